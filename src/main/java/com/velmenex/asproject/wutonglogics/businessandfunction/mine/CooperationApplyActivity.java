/*
 * Collects a company name, contact person, phone and optional message, checks that the first three
 * are not empty, and posts them with the current user's id. None of the request callbacks touch
 * views. Each one posts a Message to myHandler: what 0 for a response and what 1 for an error or
 * network failure. HandlerMsg then closes the progress dialog, shows the message's text and
 * finishes the screen only on what 0. A link on the screen opens the cooperation description.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请合作界面
 */
public class CooperationApplyActivity extends BaseActivity {
    /**
     * Passed as the request tag to sendPost.
     */
    private final String TAG = CooperationApplyActivity.class.getSimpleName();

    private ImageButton imBack;
    private TextView tvTitle;
    private EditText et_company_name;
    private EditText et_link_man;
    private EditText et_phone;
    private EditText et_content;
    private WtUser user;
    private MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_apply);

        // The user is read once at creation, and the submit button later uses this object's id.
        user = WTUserManager.INSTANCE.getCurrentUser();

        // The handler comes from BaseActivity and delivers the posted messages to HandlerMsg.
        myHandler = GetHandler(this);

        initView();
    }

    private void initView() {
        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("申请合作");
        getView(R.id.tv_cooperation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CooperationApplyActivity.this, CooperationDescriptionActivity.class));
            }
        });
        et_company_name = (EditText) getView(R.id.et_company_name);
        et_link_man = (EditText) getView(R.id.et_link_man);
        et_phone = (EditText) getView(R.id.et_phone);
        et_content = (EditText) getView(R.id.et_content);
        getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked in order and the first empty one stops the submit with
                // its own toast, so only one problem is reported per tap.
                String company_name = et_company_name.getText().toString().trim();
                if(TextUtils.isEmpty(company_name)) {
                    showShortString("公司名称不能为空");
                    return;
                }
                String user_name = et_link_man.getText().toString().trim();
                if(TextUtils.isEmpty(user_name)) {
                    showShortString("联系人不能为空");
                    return;
                }
                String phone = et_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)) {
                    showShortString("联系电话不能为空");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("type", "shenqinghezuo");
                map.put("user_id", user.getUserId() + "");
                map.put("company_name", company_name);
                map.put("user_name", user_name);
                map.put("cell", phone);
                // The message field is optional and, unlike the other fields, is sent without
                // trimming.
                map.put("content", et_content.getText().toString());
                showProgressDialog();
                HttpRequest.instance().sendPost("https://android.logistics.example/Addinfo.ashx", map, TAG, new StringCallBack() {
                    @Override
                    public void onError(int what, String reason) {
                        Message message = myHandler.obtainMessage();
                        message.what = 1;
                        message.obj = reason;
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response) {
                        Message message = myHandler.obtainMessage();
                        // Any response counts as success here, whatever its content, and carries
                        // the fixed confirmation text.
                        message.what = 0;
                        message.obj = "已提交，静候佳音";
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        Message message = myHandler.obtainMessage();
                        message.what = 1;
                        // A network failure shows the app's network error string instead of the
                        // exception text.
                        message.obj = getString(R.string.error_network);
                        myHandler.sendMessage(message);
                    }
                });
            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {
        // This closes the dialog opened before the request, whichever way the request ended.
        dismissProgressDialog();
        showShortString(msg.obj.toString());
         if (msg.what == 0) {
             finish();
        }
    }
}
