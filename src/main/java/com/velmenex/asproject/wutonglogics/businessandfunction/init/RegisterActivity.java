/*
 * Collects registration details, validates them, gets an SMS verification code, registers the
 * account, then logs in with the new credentials and opens MainActivity. Network callbacks never
 * touch views themselves: each sends a Message whose what is one of the constants below, and
 * handleMessage updates the UI and starts the next step. Typing a phone number of 11 or more
 * characters checks whether it is already registered and, if so, offers a dialog to log in, reset
 * the password or change the number. The get-code button calls requestAuthCode, and success starts
 * a 60-second countdown thread that sends a tick message each second. Submitting calls
 * submitRegister, then register() logs in, then navigateToMain runs. The address comes back from
 * SelectAreaActivity as JSON in onActivityResult.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.Address;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.RegisterDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaActivity;
import com.velmenex.asproject.wutonglogics.config.AppHandler;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.data.impl.SignInRequest;
import com.velmenex.asproject.wutonglogics.entity.data.api.SignInListener;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.http.HttpClient;
import com.velmenex.asproject.wutonglogics.frameandutils.http.callback.HttpCallback2;
import com.velmenex.asproject.wutonglogics.frameandutils.util.AreaFormatter;
import com.velmenex.asproject.wutonglogics.frameandutils.util.DeviceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.util.NumberUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.util.PasswordUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {
    /**
     * These what codes link the request callbacks and the countdown thread to handleMessage. They
     * are private final ints with constant initializers, so they count as compile-time constants
     * and can be used as switch case labels. Their values must stay distinct.
     */
    private final int countdownTickWhat = 0;
    private final int codeSentWhat = 2;
    private final int codeFailedWhat = 3;
    private final int registerSuccessWhat = 4;
    private final int registerFailedWhat = 5;
    private final int loginSuccessWhat = 12;
    private final int errorDialogWhat = 11;

    /**
     * Seconds left before the code can be sent again. The countdown thread decrements it and
     * handleMessage reads it on each tick.
     */
    private int countdown = 60;
    private MyApplication app;
    private AppHandler handler;
    private SignInListener userApi;
    private TextView tv_title;
    private ImageButton im_back;
    private EditText et_phone, et_password, et_confirm_password, et_name, et_company, et_code,
            et_referee;
    private CheckBox cb_show, cb_rePwd, cb_get_code, cb_accept;

    private TextView tv_address, tv_referee,tv_protocol;
    private LinearLayout ll_referee;
    private Button btn_accept;

    /**
     * Null until onActivityResult parses a selection, and submitRegister refuses to continue while
     * it is null.
     */
    private Area area;

    private void bindViews() {
        tv_title = bindView(R.id.tv_title);
        im_back = bindView(R.id.im_back);
        et_phone = bindView(R.id.et_register_phone);
        // The watcher uses userApi and handler, which onCreate creates before calling bindViews.
        et_phone.addTextChangedListener(new PhoneTextWatcher());
        et_password = bindView(R.id.et_register_password);
        cb_show = bindView(R.id.cb_register_password_state);
        cb_rePwd = bindView(R.id.cb_eye);
        et_confirm_password = bindView(R.id.et_register_confirm_password);
        et_name = bindView(R.id.et_register_name);
        et_company = bindView(R.id.et_register_company);
        tv_address = bindView(R.id.tv_register_address);
        et_code = bindView(R.id.et_register_verify_code);
        cb_get_code = bindView(R.id.cb_register_verify_code);
        tv_referee = bindView(R.id.tv_register_referee);
        ll_referee = bindView(R.id.ll_register_referee);
        et_referee = bindView(R.id.et_register_referee);
        btn_accept = bindView(R.id.btn_register_accept);
        cb_accept = bindView(R.id.cb_register_agree);
        tv_protocol = bindView(R.id.tv_register_protocol);
    }

    private void initTitle() {
        tv_title.setText("注册");
    }

    private void setListeners() {
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cb_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the login screen, the listener sees the state after the click: checked
                // shows the text and unchecked masks it.
                if (!cb_show.isChecked()) {
                    //点击后的状态为 密码不可见
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //点击后的状态为 密码可见
                    et_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
            }
        });
        cb_rePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_rePwd.isChecked()) {
                    //点击后的状态为 密码不可见
                    et_confirm_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                } else {
                    //点击后的状态为 密码可见
                    et_confirm_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
            }
        });

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, SelectAreaActivity.class);
                // Request code 0 matches the only case handled in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        cb_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox acts as a send button. A valid number fires the request and leaves
                // the box checked. An invalid one unchecks it straight away. Here the untrimmed
                // text is tested, and requestAuthCode checks the trimmed text again.
                if (NumberUtils.isPhoneNumber(et_phone.getText().toString())) {
                    requestAuthCode();
                    cb_get_code.setChecked(true);
                } else {
                    showToast("请填写正确的手机号");
                    cb_get_code.setChecked(false);
                }
            }
        });

        tv_referee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the referee input and hides the link that opened it; hideParent reverses
                // this.
                ll_referee.setVisibility(View.VISIBLE);
                tv_referee.setVisibility(View.GONE);
            }
        });

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });

        //跳转到协议
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://www.logistics.example/agreement.aspx");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The browser is started only when some activity can handle the intent, so a
                // device without one does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops. All fields are
     * trimmed before they are checked.
     */
    private void submitRegister() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !NumberUtils.isPhoneNumber(phone)) {
            showToast("请填写正确的手机号");
            return;
        }
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // Allowed length is 6 to 16 inclusive after trimming. For example, "abc12" (5 characters)
        // is rejected and "abc123" is accepted.
        if (password.length() < 6 || password.length() > 16) {
            showToast("请填写正确的密码");
            return;
        }
        String confirmPW = et_confirm_password.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPW)) {
            showToast("请输入确认密码");
            return;
        }
        if (!password.equals(confirmPW)) {
            showToast("两次填写不一致");
            return;
        }
        String username = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast("请填写您的大名");
            return;
        }
        String companyName = et_company.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            showToast("请输入公司名称");
            return;
        }
        if (area == null) {
            showToast("请选择地址");
            return;
        }
        String authCode = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            showToast("请输入验证码");
            return;
        }
        if (!cb_accept.isChecked()) {
            showToast("请勾选已阅读用户协议");
            return;
        }
        String areaId = area.getId() + "";
        String refereeName = et_referee.getText().toString().trim();
        String address;
        // When the application has a location fix, the position string joins province, city,
        // district, street and street number. Otherwise it joins the selected area's getSheng,
        // getShi and getXian values.
        if (app.getLocation() != null) {
            Address temp = app.getLocation().getAddress();
            address = temp.province + temp.city + temp.district + temp.street + temp.streetNumber;
        } else {
            address = area.getSheng() + area.getShi() + area.getXian();
        }
        String imei = DeviceUtils.getImei(this);
        HashMap<String, String> registerParams = new HashMap<>();
        registerParams.put("huiyuanType", "3");
        registerParams.put("login_name", phone);
        // The password goes through PasswordUtils.encode before it is sent. register() encodes the
        // same field the same way for the follow-up login, so the two must stay consistent.
        registerParams.put("login_passwd", PasswordUtils.encode(password));
        registerParams.put("username", username);
        registerParams.put("area", areaId);
        registerParams.put("CurrentPosition", address);
        registerParams.put("IMEI", imei);
        registerParams.put("authCode", authCode);
        registerParams.put("company_name", companyName);
        // Left empty when the referee field was never filled in.
        registerParams.put("tuijianren", refereeName);

        // Both callback paths lead to a handleMessage case that calls dismissProgress, so this
        // progress indicator is always closed.
        showProgress();
        // The callbacks only forward the outcome: obj carries the returned WtUser on success or
        // the error text on failure.
        userApi.register(registerParams, new SignInRequest.UserCallback() {
            @Override
            public void onSuccess(WtUser wtUser) {
                Message message = handler.obtainMessage();
                message.what = registerSuccessWhat;
                message.obj = wtUser;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String errorMsg) {
                Message message = handler.obtainMessage();
                message.what = registerFailedWhat;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });

    }

    private void requestAuthCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !NumberUtils.isPhoneNumber(phone)) {
            showToast("请填写正确的手机号");
            return;
        }

        // The phone number is the only parameter, sent under the key phoneGetAuthCode.
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("phoneGetAuthCode", phone);

        showProgress();
        String url = "http://android.logistics.example/Reg_do.ashx";
        // There are three outcomes. Success posts codeSentWhat. A server failure posts
        // codeFailedWhat with the server's message. An exception posts codeFailedWhat with a fixed
        // network-error message.
        HttpClient.getInstance().sendRequest(url, params2, RegisterActivity.class,
                new HttpCallback2() {
                    @Override
                    public void onSuccess(String s) {
                        Message message = handler.obtainMessage();
                        message.what = codeSentWhat;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Message message = handler.obtainMessage();
                        message.what = codeFailedWhat;
                        message.obj = errorMsg;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Exception e) {
                        Message message = handler.obtainMessage();
                        message.what = codeFailedWhat;
                        message.obj = "获取验证码失败，请检查网络";
                        handler.sendMessage(message);
                    }
                });
    }

    private class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check fires on every edit while the text is 11 or more characters long. So
            // typing an 11th digit sends one check, and each later change sends another.
            if (s.length() >= 11) {
                showProgress();
                userApi.checkPhone(s.toString(), new SignInListener.PhoneCheckCallback() {
                    @Override
                    public void onUnregistered() {
                        // Posted through the handler so that dismissProgress runs where the
                        // handler dispatches, not on the callback's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                    }

                    @Override
                    public void onRegistered() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                final RegisterDialog dialog = new RegisterDialog();
                                Bundle bundle = new Bundle();
                                // The dialog gets the current phone text under the key phoneStr.
                                bundle.putString("phoneStr", et_phone.getText().toString());
                                dialog.setArguments(bundle);

                                dialog.setRegisterDialogListener(new RegisterDialog.RegisterDialogListener() {
                                    @Override
                                    public void Login() {
                                        // Logging in from the dialog simply finishes this screen.
                                        finish();
                                    }

                                    @Override
                                    public void onForgetPassword() {
                                        startActivity(new Intent().setClass(RegisterActivity.this, ForgetPassWordActivity.class));
                                    }

                                    @Override
                                    public void onChangePhone() {
                                        dialog.a();
                                        // Clearing the field runs afterTextChanged again with
                                        // length 0, which is below 11, so no new check is sent.
                                        et_phone.setText("");
                                    }
                                });

                                dialog.a(e(), "Register");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * finish() closes the registration screen once MainActivity has been started.
     */
    private void navigateToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Logs in with the userName from the WtUser the server returned and the password field encoded
     * again.
     */
    private void register(WtUser wtUser) {
        String phoneNumber = wtUser.userName;
        String password = PasswordUtils.encode(et_password.getText().toString());
        showProgress();
        userApi.login(phoneNumber, password, new SignInRequest.UserCallback() {
            @Override
            public void onSuccess(WtUser wtUser) {
                // The user is saved and made current before the success message is sent, so both
                // are in place when navigateToMain runs.
                userApi.saveUser(wtUser);
                WTUserManager.INSTANCE.setCurrentUser(wtUser);
                Message message = handler.obtainMessage();
                message.what = loginSuccessWhat;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(String errorMsg) {
                Message message = handler.obtainMessage();
                message.what = errorDialogWhat;
                // Any login failure shows this fixed message and ignores errorMsg.
                message.obj = "用户名或密码错误";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Takes a View, which fits a click handler declared in the layout. It hides the referee input
     * again and restores the link that opens it.
     */
    public void hideParent(View view) {
        ll_referee.setVisibility(View.GONE);
        tv_referee.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the count to 60 and makes the button unclickable. The thread loops 60 times: it
     * decrements, sleeps one second, then sends a tick from the finally block, so a tick goes out
     * even when the sleep is interrupted. The first tick shows 59, and the 60th arrives with
     * countdown at 0, which re-enables the button.
     */
    private void startCountdown() {
        countdown = 60;
        cb_get_code.setClickable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 60; i++) {
                    try {
                        if (countdown > 0) {
                            countdown--;
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Message message = handler.obtainMessage();
                        message.what = countdownTickWhat;
                        handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case countdownTickWhat:
                if (countdown > 0) {
                    // For example, when countdown is 45 the button reads 45 followed by the resend
                    // text.
                    cb_get_code.setText(countdown + "S" + "后重新发送");
                } else {
                    cb_get_code.setClickable(true);
                    cb_get_code.setChecked(false);
                    cb_get_code.setText("发送验证码");
                }
                break;
            case codeSentWhat:
                dismissProgress();
                // The countdown starts only after the server confirms the code was sent, so a
                // failure never locks the button.
                startCountdown();
                showToast("耐心等待验证码");
                break;
            case codeFailedWhat:
                dismissProgress();
                // Re-enables and resets the button so the user can ask for a code again straight
                // away.
                cb_get_code.setClickable(true);
                cb_get_code.setChecked(false);
                cb_get_code.setText("发送验证码");
                showToast((String) msg.obj);
                break;
            case registerSuccessWhat:
                dismissProgress();
                showToast("注册成功");
                // A successful registration leads straight to an automatic login through
                // register().
                register((WtUser) msg.obj);
                break;
            case registerFailedWhat:
                dismissProgress();
                showToast((String) msg.obj);
                break;
            case errorDialogWhat:
                dismissProgress();
                // Both buttons only close the dialog.
                showConfirmDialog("", (String) msg.obj, 0, "取消", "确认", new ConfirmDialog
                        .ConfirmListener() {
                    @Override
                    public void onCancel() {
                        dismissConfirmDialog();
                    }

                    @Override
                    public void onConfirm() {
                        dismissConfirmDialog();
                    }
                });
                break;
            case loginSuccessWhat:
                dismissProgress();
                navigateToMain();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A cancelled selection leaves any earlier area unchanged. On RESULT_OK the JSON
                // under selectedArea is parsed into an Area and formatted into the address field.
                if (resultCode == RESULT_OK) {
                    String areaJson = data.getStringExtra("selectedArea");
                    area = new Gson().fromJson(areaJson, Area.class);
                    tv_address.setText(AreaFormatter.format(area));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        app = (MyApplication) getApplicationContext();
        // userApi and handler must exist before bindViews attaches the phone watcher and before
        // setListeners wires the buttons, because those callbacks use both.
        userApi = new SignInRequest(this);
        handler = createHandler(this);
        bindViews();
        initTitle();
        setListeners();
    }
}
