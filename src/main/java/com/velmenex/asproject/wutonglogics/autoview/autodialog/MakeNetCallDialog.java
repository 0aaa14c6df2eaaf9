/*
 * Asks the user to confirm a network phone call to the number shown. On confirm, it sends the
 * current user's name and password as query parameters in a GET request and reports the outcome.
 * All three network callbacks go through a Handler, which closes the dialog and shows a toast on
 * the thread that built the dialog. The view is built in the constructor, so nothing else has to
 * be called before show().
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：发起网络电话
 *
 */
public class MakeNetCallDialog extends Dialog implements View.OnClickListener {
    private String fromNumber;
    private String toNumber;

    /**
     * Assigned once in initView; every confirm sends its request to this endpoint.
     */
    private String netCallUrl;//网络电话的安卓端发送的url

    private Context context;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_net_call_dialog_off:
                dismiss();
                break;
            case R.id.bt_net_call_dialog_ok:
                sendRequest();
                break;
        }
    }

    public MakeNetCallDialog(Context context, String fromNumber, String toNumber) {
        super(context);
        this.context = context;
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
        // Has to come before setContentView, which initView calls, so this line precedes
        // initView().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initView() {
        netCallUrl = "https://calls.example/token.ashx";
        // Inflated by hand so the target number can be filled in before setContentView.
        View v = View.inflate(context, R.layout.layout_dialog_make_call, null);
        TextView tvPhoneNumber = v.findViewById(R.id.tv_dialog_make_call_number);
        tvPhoneNumber.setText(toNumber);
        Button cancel = v.findViewById(R.id.bt_net_call_dialog_off);
        Button sure = v.findViewById(R.id.bt_net_call_dialog_ok);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        setContentView(v);
    }

    private void sendRequest() {
        // Assumes someone is logged in, because the result of getCurrentUser is dereferenced
        // directly.
        WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
        String custName = currentUser.getUserName();
        String password = currentUser.getPassword();
        Map<String, String> map = new HashMap<>();
        // An empty or null name or password is left out of the query rather than sent blank.
        if (!TextUtils.isEmpty(custName)) {
            map.put("custname", custName);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }
        // The dialog stays open until a callback arrives, so each further tap on the ok button
        // sends another request.
        HttpRequest.instance().sendGet(netCallUrl, map, this, new StringCallBack() {

            @Override
            public void onError(int code, String message) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                // Falls back to a default text when the server error carries no message.
                msg.obj = TextUtils.isEmpty(message) ? "拨打电话失败,请稍后重试" : message;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                Message msg = handler.obtainMessage();
                // The three callbacks tag messages 1, 2 and 3, but handleMessage treats them all
                // the same: dismiss, then toast msg.obj.
                msg.what = 2;
                msg.obj = "电话请求已发送，注意接收哦！";
                handler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception e) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = "网络正在出小差，请稍后重试";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The field initializer runs during construction with the no-argument Handler constructor, so
     * the handler is bound to the constructing thread's Looper. dismiss and the toast therefore
     * run on that thread, whichever thread delivers the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
            ToastUtils.showToast((String) msg.obj);
        }
    };
}
