package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.NewMessage;
import com.velmenex.asproject.wutonglogics.entity.bean.NewsCenter;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.NewMessageImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.INewMessageModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMessageActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton imbBack;
    private RelativeLayout llMessage;
    private RelativeLayout llGood;
    private RelativeLayout rlLeave;
    private Intent intent;
    private WtUser user;
    private TextView tvTitle;
    private INewMessageModule newMessageModule;
    private ArrayList<NewMessage> newMessageArrayList;
    private ImageView ivHuoPoint;
    private ImageView ivLeavePoint;
    private ImageView ivSysPoint;
    private NewsCenter newsCenter;

    private final int INIT_MESSAGE_SUCCESS = 0;
    private final int INIT_MESSAGE_FAILED = 1;
    private final int INIT_MEDDAGE_NETERROR = 2;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                case INIT_MESSAGE_SUCCESS:
                    String result = (String) msg.obj;
                    handleData(result);
                    updataViewState();
                    break;
                case INIT_MESSAGE_FAILED:
                    ToastUtils.showToast("数据更新失败");
                    break;
                case INIT_MEDDAGE_NETERROR:
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的",
                            new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    dismissDialog();
                                }
                            });
                    break;

                default:
                    break;
            }
        }

    };

    private void updataViewState() {
        if(newsCenter == null) return;
        if (newsCenter.getLeaveMsg() != null && "0".equals(newsCenter.getLeaveMsg().getTopReaded())) {
            ivLeavePoint.setVisibility(View.GONE);
        } else {
            ivLeavePoint.setVisibility(View.VISIBLE);
        }

        if (newsCenter.getNewGoods() != null && "0".equals(newsCenter.getNewGoods().getTopReaded())) {
            ivHuoPoint.setVisibility(View.GONE);
        } else {
            ivHuoPoint.setVisibility(View.VISIBLE);
        }

        if (newsCenter.getSysNews() != null && "0".equals(newsCenter.getSysNews().getTopReaded())) {
            ivSysPoint.setVisibility(View.GONE);
        } else {
            ivSysPoint.setVisibility(View.VISIBLE);
        }

    }

    private void handleData(String result) {
        try {
            newsCenter = new NewsCenter();
            JSONArray jsonArray = new JSONArray(result);
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                LogUtils.LogEInfo("news", jsonObject.toString());
                String topReaded = jsonObject.getString("topReaded");
                String kind = jsonObject.getString("kind");
                String topTitle = jsonObject.getString("topTitle");

                if("0".equals(kind)) {
                    NewsCenter.NewGoods newGoods = newsCenter.new NewGoods(
                            topReaded, kind, topTitle);
                    newsCenter.setNewGoods(newGoods);
                } else if("1".equals(kind)) {
                    NewsCenter.LeaveMsg leaveMsg = newsCenter.new LeaveMsg(
                            topReaded, kind, topTitle);
                    newsCenter.setLeaveMsg(leaveMsg);
                } else if("2".equals(kind)) {
                    NewsCenter.SysNews sysNews = newsCenter.new SysNews(
                            topReaded, kind, topTitle);
                    newsCenter.setSysNews(sysNews);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        initView();
        initData();

        setListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                checkOrigin();
                finish();
                break;
            case R.id.ll_message_center_message:
                intent = new Intent().setClass(this, MessageThreeTypeActivity.class);
                intent.putExtra("message_type", "2");
                startActivity(intent);
                break;
            case R.id.ll_message_center_good:
                intent = new Intent().setClass(this, MessageThreeTypeActivity.class);
                intent.putExtra("message_type", "0");
                startActivity(intent);
                break;
            case R.id.ll_message_leave:
                intent = new Intent().setClass(this, MessageThreeTypeActivity.class);
                intent.putExtra("message_type", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void checkOrigin() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String origin = bundle.getString("origin");
            if ("push".equals(origin)) {//从推送进入时打开主页面
                Intent intent = new Intent(NewMessageActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }
    }

    private void initView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.im_back);
        llMessage = (RelativeLayout) getView(R.id.ll_message_center_message);
        llGood = (RelativeLayout) getView(R.id.ll_message_center_good);
        rlLeave = (RelativeLayout) getView(R.id.ll_message_leave);

        ivHuoPoint = (ImageView) getView(R.id.iv_huo_point);
        ivLeavePoint = (ImageView) getView(R.id.iv_liu_point);
        ivSysPoint = (ImageView) getView(R.id.iv_sys_point);
    }

    private void initData() {
        user = WTUserManager.INSTANCE.getCurrentUser();
        newMessageModule = new NewMessageImpl();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromServer();
    }

    private void setListener() {
        imbBack.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llGood.setOnClickListener(this);
        rlLeave.setOnClickListener(this);
    }

    private void initTitle() {
        tvTitle.setText("消息中心");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        checkOrigin();
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    public Map<String, String> getMapParams() {
        Map<String, String> params = new HashMap<>();

        params.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        params.put("type", "GetSysAndGoodsTopInfo");

        return params;
    }

    public void getDataFromServer() {
        String url = "https://android.logistics-app.example/ManageData.ashx";
        HttpRequest.instance().sendGet(url, getMapParams(), "TAG", new StringCallBack() {
            @Override
            public void onError(int requestType, String string) {
                LogUtils.LogEInfo("news", "onError" + string);
                Message msg = new Message();
                msg.obj = string;
                msg.what = INIT_MESSAGE_FAILED;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("news", "onResponse" + response);
                Message msg = new Message();
                msg.obj = response;
                msg.what = INIT_MESSAGE_SUCCESS;
                handler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception ex) {
                LogUtils.LogEInfo("news", "onNetError:" + ex.getMessage());
                Message msg = new Message();
                msg.obj = ex.getMessage();
                msg.what = INIT_MEDDAGE_NETERROR;
                handler.sendMessage(msg);
            }
        });
    }
}
