/*
 * Runs the login screen and leaves the login logic to LoginPresenter, which reads and writes the
 * form through the LoginView methods here (getUsername, getPassword, isAutoLoginChecked,
 * setUsername, onLoginSuccess). On creation it shows the app title and version and prefills the
 * username from the last stored local user. The history button opens a popup of saved accounts,
 * and picking one hands that account to the presenter and closes the popup. The back key needs two
 * presses within two seconds, and the second press stops the location service and finishes every
 * activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.AccountHistoryAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.LoginPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.LoginView;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.data.impl.SignInRequest;
import com.velmenex.asproject.wutonglogics.entity.bean.LocalUser;
import com.velmenex.asproject.wutonglogics.frameandutils.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 登录界面
 */
public class LoginActivity extends WTBaseActivity implements LoginView {
    /**
     * Static, so the flag is shared by every instance. The first back press sets it to true and a
     * timer clears it after 2000 ms, so a second press inside that window takes the exit branch of
     * onKeyDown.
     */
    private static Boolean isExit = false;
    private MyApplication myApplication;
    private CheckBox cb_show, cb_AutoLogin;
    private EditText et_password, et_username;
    private TextView tv_version, tv_title;
    /**
     * Kept as a field so the account-selected listener built in clickHistory can dismiss the
     * window. It is replaced each time the history popup opens.
     */
    PopupWindow popupWindow;

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Login and clickHistory cast presenter to LoginPresenter, so this override must keep
     * returning one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initViews has to follow setContentView because findView looks ids up in the inflated
        // layout. initData comes after initViews because it writes into those views.
        initViews();
        initData();
    }

    private void initViews() {
        // The application object is kept so onKeyDown can reach its locationService when the app
        // exits.
        myApplication = (MyApplication) getApplicationContext();
        tv_title = findView(R.id.tv_title);
        tv_version = findView(R.id.tv_login_web_version);
        et_username = findView(R.id.et_login_username);
        et_password = findView(R.id.et_login_password);
        cb_AutoLogin = findView(R.id.cb_auto_login);
        cb_show = findView(R.id.cb_login_password_state);
        cb_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener runs after the box has toggled, so isChecked gives the new
                // state: checked shows the password in plain text, and unchecked masks it again.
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
    }

    private void initData() {
        tv_title.setText(getString(R.string.app_name));
        // The label is the web_version string with the device version name appended directly.
        String version_text = getResources().getText(R.string.web_version) + DeviceUtils.getVersionName(this);
        tv_version.setText(version_text);

        SignInRequest userRequest = new SignInRequest(this);
        ArrayList<LocalUser> users = userRequest.getLocalUsers();
        if (!users.isEmpty()) {
            // Only the last entry of the stored user list prefills the username. An empty list
            // leaves the field as the layout defines it.
            LocalUser localUser = users.get(users.size() - 1);
            et_username.setText(localUser.getUserName());
        }
    }


    /**
     * The View argument is not used. The presenter pulls the username, password and auto-login
     * state back through this view's getters.
     */
    @Override
    public void Login(View v) {
        ((LoginPresenter) presenter).login();
    }

    @Override
    public int isAutoLoginChecked() {
        // Reports the checkbox as an int flag, 1 for checked and 0 for unchecked, not as a
        // boolean.
        return cb_AutoLogin.isChecked() ? 1 : 0;
    }

    @Override
    public void setUsername(final String username) {
        et_username.setText(username);
    }

    public void clickHistory(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_account_history,
                null);
        RecyclerView rv_account = popupView.findViewById(R.id.rv_account);
        rv_account.setLayoutManager(new LinearLayoutManager(this));
        final AccountHistoryAdapter accountHistoryAdapter = new AccountHistoryAdapter(this);
        accountHistoryAdapter.setOnAccountSelectedListener(new AccountHistoryAdapter.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(LocalUser account) {
                ((LoginPresenter) presenter).selectAccount(account);
                popupWindow.dismiss();
            }
        });
        rv_account.setAdapter(accountHistoryAdapter);

        // Full width, 340 pixels high, and focusable (the last argument), so the popup takes input
        // focus while it is shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                340, true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false never consumes a touch, so the popup's normal touch handling
                // still runs.
                return false;
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // Shows the popup anchored below the view that was clicked.
        popupWindow.showAsDropDown(view);
    }

    @Override
    public String getUsername() {
        return et_username.getText().toString();
    }

    @Override
    public String getPassword() {
        return et_password.getText().toString();
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Runs after MainActivity is started, so this activity is passed to WTActivityManager only
        // once the next screen has been launched.
        WTActivityManager.INSTANCE.popOneActivity(this);
    }

    @Override
    public void toForgetPassWord(View view) {
        startActivity(new Intent().setClass(this, ForgetPassWordActivity.class));
    }

    @Override
    public void toRegister(View view) {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed with true. Every other key returns false without calling super,
        // so the default key handling never runs for them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //两秒内再次按返回键才退出
            if (!isExit) {
                isExit = true;
                showToast("再按一次退出程序");
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                // The location service is stopped only when the application holds one, and this
                // happens before all activities are finished.
                if (myApplication.locationService != null) {
                    myApplication.locationService.stop();
                }
                WTActivityManager.INSTANCE.finishAllActivity();
            }
            return true;
        }
        return false;
    }
}
