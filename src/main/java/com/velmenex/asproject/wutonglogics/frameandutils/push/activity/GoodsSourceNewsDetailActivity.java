/*
 * Shows the detail of one pushed message. The notification JSON from the Intent is parsed into a
 * MyNotification, and its Type picks which id to send. A GET request then fetches the message, and
 * its callbacks post to handler, which closes the progress dialog. The handler then fills the
 * three TextViews, shows a toast, or shows a network dialog. onNewIntent repeats initData with the
 * new extras; myNotification and msgId keep their old values unless the new data replaces them.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotification;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotificationParse;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PushNewsDetail;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推送消息详情界面
 */

public class GoodsSourceNewsDetailActivity extends BaseActivity {
    private TextView tvNewsTitle, tvNewsTime, tvNewsContent;

    private MyNotification myNotification;
    private Bundle bundle;
    /**
     * 0 means there is nothing to request. The field keeps its earlier value when parsing fails or
     * when Type is neither 4 nor 5.
     */
    private int msgId;//接口需要
    //网络返回数据处理
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int NET_ERROR = 3;


    /**
     * A Handler built without a Looper binds to the thread creating the activity, which is the
     * main thread. That lets handleMessage touch views and dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // The dialog is dismissed before the switch, so every outcome closes the progress
            // dialog opened in initData.
            dismissProgressDialog();
            switch (msg.what) {
                case SUCCESS:
                    LogUtils.LogEInfo("push_SUCCESS", result);
                    handleEventAfterSuccess(result);
                    break;

                case ERROR:
                    LogUtils.LogEInfo("push_ERROR", result);
                    ToastUtils.showToast(result);
                    break;

                case NET_ERROR:
                    LogUtils.LogEInfo("push_NET_ERROR", result);
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            dismissDialog();
                        }
                    });
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_source_news_detail);
        initView();
        bundle = getIntent().getExtras();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bundle = intent.getExtras();
        initData();
    }

    private void initView() {
        tvNewsTitle = (TextView) getView(R.id.tv_news_title);
        tvNewsTime = (TextView) getView(R.id.tv_news_time);
        tvNewsContent = (TextView) getView(R.id.tv_news_content);
    }

    private void initData() {
        // When "notification" is missing or is not valid JSON, the JSONObject constructor throws.
        // The catch handles it, and myNotification stays as it was.
        if (null != bundle) {
            String bundleString = bundle.getString("notification");
            //json转MyNotification
            try {
                JSONObject jsonObject = new JSONObject(bundleString);
                myNotification = MyNotificationParse.parseMyNotification(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != myNotification && myNotification.getType() != 0) {
            // Example: Type 4 with Tuisong_id 37 gives msgId 37. Type 5 uses Message_id instead.
            // Any other Type keeps the earlier msgId.
            switch (myNotification.getType()) {
                case 4:
                    msgId = myNotification.getTuisong_id();
                    break;
                case 5:
                    msgId = myNotification.getMessage_id();
                    break;
                default:
                    break;
            }
        }
        // The dialog is shown before the request starts. It is dismissed in handler once a
        // callback posts its result.
        showProgressDialog();
        getDataFromService(msgId);
    }

    private void handleEventAfterSuccess(String result) {
        PushNewsDetail detail = new Gson().fromJson(result, PushNewsDetail.class);
        if (null != detail.getContent()) {//content 可能为 null，需要判断
            String contentStr = detail.getContent();
            // Example: Hi <a href="page.html" target="_blank">go</a> gives a substring from just
            // after href= up to target=, which is "page.html" with its quotes and a trailing
            // space. Adding that to the text before <a gives Hi "page.html" followed by a space.
            // All text after target= is dropped.
            int startIndex = contentStr.indexOf("href=");
            int endIndex = contentStr.indexOf("target=", startIndex);
            int indexHref = contentStr.indexOf("<a");
            // The check endIndex >= startIndex + 5 keeps the substring range valid. Content
            // without href=, a later target=, or <a is shown unchanged.
            if (startIndex >= 0 && endIndex >= startIndex + 5 && indexHref >= 0) {//没有 target= 或 <a 时保留原文
                String substring = contentStr.substring(startIndex + 5, endIndex);//5个字符，减去5，多了一个引号;
                String partOne = contentStr.substring(0, indexHref);
                detail.setContent(partOne + substring);
            }
        }
        tvNewsContent.setText(detail.getContent());
        tvNewsTime.setText(detail.getTime());
        tvNewsTitle.setText(detail.getTitle());
    }

    /**
     * An id of 0 means no message could be chosen, so no request is sent.
     */
    private void getDataFromService(int id) {
        if (id == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "GetOneMessage");
        params.put("id", String.valueOf(id));
        // The request carries type=GetOneMessage and the chosen id. Each callback only wraps its
        // string in a Message for handler, so all UI work happens in handleMessage.
        HttpRequest.instance().sendGet("https://android.logistics-app.example/ManageData.ashx", params, "TAG", new StringCallBack() {
            @Override
            public void onError(int i, String s) {
                Message message = new Message();
                message.obj = s;
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(String s) {
                Message message = new Message();
                message.obj = s;
                message.what = SUCCESS;
                handler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message message = new Message();
                // getMessage may be null. The NET_ERROR branch only logs it and shows a fixed
                // text.
                message.obj = e.getMessage();
                message.what = NET_ERROR;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Overrides BaseActivity's hook. This screen handles its messages in its own handler field
     * instead.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    //back键监听
    @Override
    public void onBackPressed() {
        // Unlike EasyNavigateActivity, back only closes this screen and opens nothing else.
        finish();
    }

    //返回按键监听
    public void onBack(View view) {
        // Takes a View so it can serve as a click handler; it closes the screen just like the back
        // key.
        finish();
    }
}
