/*
 * Lets the user send an error report with a written suggestion and a contact phone. Submitting
 * first checks the two fields, then builds an ErrorMsg with user, app version, device and time
 * details, then sends it through ErrorMsgBiz. The send listener only posts a message to mHandler,
 * and HandlerMsg does the UI work: closing the progress dialog, showing a toast and, on success,
 * finishing the screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.biz.ErrorMsgBiz;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.biz.IErrorMsgBiz;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

/**
 * desc:   挑错有礼
 */

public class FindErrorActivity extends BaseActivity {
    /**
     * Message codes shared between the send listener and HandlerMsg; they must stay distinct.
     */
    private final int SEND_ADVICE_SUCCESS = 0;
    private final int SEND_ADVICE_FAILED = 1;
    private Button btnSubmit;
    private EditText etAdvice, etLink;
    private ImageButton imbBack;
    private TextView tvCallVelmenex, tvTitle;
    private ErrorMsg errorMsg;
    private IErrorMsgBiz errorMsgBiz;
    private MyHandler mHandler;
    private WtUser user;
    /**
     * advice and phone are filled by paramIllegal and read by initMsg, so validation must run
     * before the message is built.
     */
    private String advice;
    private String phone;

    //由类成员mHandler调用
    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
            case SEND_ADVICE_SUCCESS:
                dismissProgressDialog();    //将请求的等待dialog取消
                showShortString("感谢您的建议!");
                finish();
                break;
            case SEND_ADVICE_FAILED:
                dismissProgressDialog();    //将请求的等待dialog取消
                showShortString("操作失败，请重试");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_error);
        errorMsgBiz = new ErrorMsgBiz(this);
        // The user is captured once here and used later for the name and account in the report.
        user = WTUserManager.INSTANCE.getCurrentUser();
        mHandler = GetHandler(this);
        initView();
        initData();    //初始化数据
    }

    private void initView() {
        tvCallVelmenex = (TextView) getView(R.id.tv_find_error_link_velmenex);
        tvCallVelmenex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials a fixed service number.
                PhoneUtils.callPhone(FindErrorActivity.this, "4001234567");
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etAdvice = (EditText) getView(R.id.et_find_error_advice);
        etLink = (EditText) getView(R.id.et_find_error_link);
        btnSubmit = (Button) getView(R.id.btn_find_error_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is built and sent only when validation passes, and each field is read
                // once in paramIllegal.
                if (!paramIllegal()) {
                    initMsg();
                    sendAdvice();
                }
            }
        });
    }

    private void initData() {
        tvTitle.setText("挑错有礼");
        // The contact field is pre-filled with the current user's phone, which the user may edit.
        etLink.setText(WTUserManager.INSTANCE.getCurrentUser().getPhone());
    }

    /**
     * 初始化bug信息
     */
    private void initMsg() {
        // Stays empty if the package lookup fails, so the report is still sent with an empty
        // version.
        String version = "";
        String mobile_model = Build.MODEL;
        String system_version = Build.VERSION.RELEASE;
        //获取包管理器
        PackageManager pm = getPackageManager();
        try {
            //通过当前的包名获取包的信息
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        errorMsg = new ErrorMsg();
        errorMsg.setImei(WtHeader.getIMEI(this));
        // One semicolon-separated string that combines the user's name, account, the validated
        // phone and the trimmed advice.
        errorMsg.setMsg("(用户姓名=" + user.getCompany_person_name() + ";用户账号=" + user.userName + ";联系方式=" +
                phone + ";错误描述=" + advice + ";)");
        errorMsg.setTime(DateUtils.getyMdhmsDateString());
        // Device details go in the url field in key=value pairs, with the IMEI repeated there as
        // well as in its own field.
        errorMsg.setUrl("version=" + version + ";imei=" + WtHeader.getIMEI(this)
                + ";mobile_model=" + mobile_model + ";system_version=" + system_version);
        errorMsg.setSender(user.userName);
    }

    /**
     * 发送建议到服务器
     */
    private void sendAdvice() {
        // The dialog is closed only by HandlerMsg, so each send must end in exactly one of the two
        // listener callbacks.
        showProgressDialog();    //显示等待窗
        errorMsgBiz.sendAdviceToServer(errorMsg, new ErrorMsgBiz.OnSendErrorMsgListener() {
            @Override
            public void onSendErrorMsgSuccess() {
                Message msg = mHandler.obtainMessage();
                msg.what = SEND_ADVICE_SUCCESS;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSendErrorMsgFailed() {
                Message msg = mHandler.obtainMessage();
                msg.what = SEND_ADVICE_FAILED;
                mHandler.sendMessage(msg);
            }

        });
    }


    /**
     * 判断参数合法性.<br>
     * 建议为空<br>
     * 联系方式是否正常<br>
     *
     * @return true说明参数非法，false说明参数合法
     */
    private boolean paramIllegal() {
        // Both fields are trimmed before checking, so advice of only spaces counts as empty.
        advice = etAdvice.getText().toString().trim();
        phone = etLink.getText().toString().trim();
        if (advice.equals("")) {
            showShortString("请填写您的建议");
            return true;
        }
        // Checked only after the advice, so one toast is shown per submit for the first problem
        // found.
        if (!REUtils.isMobilePhoneNum(phone)) {
            showShortString("请输入正确的联系方式");
            return true;
        }
        return false;
    }
}
