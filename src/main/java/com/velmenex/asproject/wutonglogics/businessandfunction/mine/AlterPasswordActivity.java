/*
 * Lets the signed-in user change the login password in one of two modes, chosen by isExchange:
 * proving the current password, or proving the registered phone with an SMS code. Before a code is
 * requested, AliActivity is started for a result, and only a true "flag" in its reply lets getCode
 * run, which then locks the code button behind a 60-second countdown. Submitting checks the
 * fields, sends MD5Utils hashes to the UpdatePwd endpoint, and on update status 1 calls loginOut,
 * which wipes the session and reopens the login screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AliActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.EditPwdResult;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改 登录密码
 */
public class AlterPasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Rows swapped by the mode toggle: the mm views belong to current-password mode and the sj
	 * views to SMS mode, and each toggle shows one group and hides the other.
	 */
	private LinearLayout ll_mm1, ll_mm2, ll_sj1, ll_sj2;
	private View v_mm3;
	private TextView tv_sj3, tv_get_code, tv_phone;
	private EditText et_code;
	private TextView tvTitle;
	private CheckBox cbPwdState, cbPwdState2, cbPwdState3;
	private ImageButton imBack;
	private TextView etUserName;
	private EditText etPassword;
	private EditText etPassword2;
	private EditText etPassword3;
	private Button btnBinding;
	
	
	/**
	 * Read once from the MUST_EDIT extra; while true, finishSelf shows a warning instead of
	 * closing, so neither the back key nor the back button leaves this screen.
	 */
	private boolean isMustEdit;//是否必须修改密码
	private boolean isExchange;//默认是原密码验证 1，手机号验证
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_pwd);
		isMustEdit = getIntent().getBooleanExtra("MUST_EDIT", false);
		initview();
		initData();
		initListener();
		// With MUST_EDIT set, the warning dialog appears as soon as the screen opens, after the
		// views and listeners are ready.
		if (isMustEdit) finishSelf();
	}
	
	private void initview() {
		ll_mm1 = (LinearLayout) findViewById(R.id.ll_mm1);
		ll_mm2 = (LinearLayout) findViewById(R.id.ll_mm2);
		ll_sj1 = (LinearLayout) findViewById(R.id.ll_sj1);
		ll_sj2 = (LinearLayout) findViewById(R.id.ll_sj2);
		v_mm3 = findViewById(R.id.v_mm3);
		tv_sj3 = (TextView) findViewById(R.id.tv_sj3);
		tv_get_code = (TextView) findViewById(R.id.tv_get_code);
		et_code = (EditText) findViewById(R.id.et_code);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		cbPwdState = (CheckBox) findViewById(R.id.cb_login_password_state);
		cbPwdState2 = (CheckBox) findViewById(R.id.cb_login_password_state2);
		cbPwdState3 = (CheckBox) findViewById(R.id.cb_login_password_state3);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		imBack = (ImageButton) findViewById(R.id.im_back);
		etUserName = (TextView) findViewById(R.id.et_user_name);
		etPassword = (EditText) findViewById(R.id.et_password);
		etPassword2 = (EditText) findViewById(R.id.et_password2);
		etPassword3 = (EditText) findViewById(R.id.et_password3);
		btnBinding = (Button) findViewById(R.id.btn_binding);
	}
	
	private void initData() {
		tv_phone.setText(WTUserManager.INSTANCE.getCurrentUser().getZcrtel());
				etUserName.setText(WTUserManager.INSTANCE.getCurrentUser().getUserName());
				etUserName.setClickable(false);
		
		tvTitle.setText("修改密码");
		// Every checkbox starts unchecked and every field masked, which keeps them in step with
		// the listeners below, where checked means plain text.
		cbPwdState.setChecked(false);
		cbPwdState2.setChecked(false);
		cbPwdState3.setChecked(false);
		etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		etPassword3.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}
	
	private void initListener() {
		imBack.setOnClickListener(this);
		btnBinding.setOnClickListener(this);
		
		// A checkbox toggles its state before its click listener runs, so isChecked already holds
		// the new state: checked reveals the text and unchecked masks it again.
		cbPwdState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!cbPwdState.isChecked()) {
					etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
		cbPwdState2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!cbPwdState2.isChecked()) {
					etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
		cbPwdState3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!cbPwdState3.isChecked()) {
					etPassword3.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					etPassword3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.im_back:
				finishSelf();
				break;
			case R.id.btn_binding:
				// Checks run in a fixed order, and the first failure shows its toast and returns:
				// the proof field of the current mode, a non-empty new password, the REUtils
				// format rule, a matching confirmation, and finally that the new password differs
				// from the text in the current-password field.
				if (!isExchange && TextUtils.isEmpty(etPassword.getText().toString())) {
					ToastUtils.showToast("请输入当前密码");
					return;
				}
				if (isExchange && TextUtils.isEmpty(et_code.getText().toString())) {
					ToastUtils.showToast("验证码不能为空");
					return;
				}
				if (TextUtils.isEmpty(etPassword2.getText().toString())) {
					ToastUtils.showToast("请输入新密码");
					return;
				}
				if (!REUtils.checkPassword(etPassword2.getText().toString())) {
					ToastUtils.showToast("密码由8-20位字母+数字组成");
					return;
				}
				if (!TextUtils.equals(etPassword2.getText().toString(), etPassword3.getText().toString())) {
					ToastUtils.showToast("两次新密码不一致");
					return;
				}
				if (etPassword.getText().toString().equals(etPassword2.getText().toString())) {
					ToastUtils.showToast("新密码和原密码不能一样");
					return;
				}
				// Phone mode sends type "1" with the registered phone and the typed code but no
				// old password, then returns early so the password-mode request below is skipped.
				if (isExchange) {
					String newPassword = MD5Utils.MD5(String.valueOf(etPassword2.getText()));
					Map<String, String> params = new HashMap<>();
					params.put("type", "1");
					params.put("source", "android");
					params.put("phone", WTUserManager.INSTANCE.getCurrentUser().getZcrtel());
					params.put("verifyCode", et_code.getText().toString());
					params.put("newEncryptPassword", newPassword);
					showProgressDialog();
					HttpUtils.loadUrlNew("https://webapi.freight-app.example/aegisapi/api/Token/UpdatePwd", params, new HttpUtils.CallBack3() {
						@Override
						public void success(String response) throws Exception {
							dismissProgressDialog();
							EditPwdResult editPwdResult = JSON.parseObject(response, EditPwdResult.class);
							// Only status 1 counts as success; any other value shows the server's
							// own message and leaves the user here to try again.
							if (editPwdResult.getUpdateStatus() == 1){//密码修改成功
								loginOut();
							} else {
								ToastUtils.showToast(editPwdResult.getUpdatePwdMsg());
							}
						}

						@Override
						public void fail(String error) {
							dismissProgressDialog();
						}
					});
					return;
				}
				// Password mode sends type "2" with hashes of both the current and the new
				// password, and no phone or code.
				String oldPassword = MD5Utils.MD5(String.valueOf(etPassword.getText()));
				String newPassword = MD5Utils.MD5(String.valueOf(etPassword2.getText()));
				Map<String, String> params = new HashMap<>();
				params.put("type", "2");
				params.put("source", "android");
				params.put("oldEncryptPassword", oldPassword);
				params.put("newEncryptPassword", newPassword);
				showProgressDialog();
				HttpUtils.loadUrlNew("https://webapi.freight-app.example/aegisapi/api/Token/UpdatePwd", params, new HttpUtils.CallBack3() {
					@Override
					public void success(String response) throws Exception {
						dismissProgressDialog();
						EditPwdResult editPwdResult = JSON.parseObject(response, EditPwdResult.class);
						if (editPwdResult.getUpdateStatus() == 1){//密码修改成功
							loginOut();
						} else {
							ToastUtils.showToast(editPwdResult.getUpdatePwdMsg());
						}
					}

					@Override
					public void fail(String error) {
						dismissProgressDialog();
					}
				});
				break;
			case R.id.tv_exchange:
				// Flipping the flag also changes which field the submit checks read: the code
				// field in phone mode, the current-password field otherwise. The new label names
				// the mode that the next click would switch to.
				isExchange = !isExchange;
				if (isExchange) {//切换--短信认证
					((TextView) view).setText("原密码验证>>");
					ll_mm1.setVisibility(View.GONE);
					ll_mm2.setVisibility(View.GONE);
					v_mm3.setVisibility(View.GONE);
					ll_sj1.setVisibility(View.VISIBLE);
					ll_sj2.setVisibility(View.VISIBLE);
					tv_sj3.setVisibility(View.VISIBLE);
				} else {//切换--原密码验证
					((TextView) view).setText("手机号验证>>");
					ll_sj1.setVisibility(View.GONE);
					ll_sj2.setVisibility(View.GONE);
					tv_sj3.setVisibility(View.GONE);
					ll_mm1.setVisibility(View.VISIBLE);
					ll_mm2.setVisibility(View.VISIBLE);
					v_mm3.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.tv_get_code://获取验证码
				KeyboardUtils.hide(this);
				// The reply arrives in onActivityResult, which must match this same request code
				// before it asks for the SMS.
				startActivityForResult(new Intent(AlterPasswordActivity.this, AliActivity.class), 768);
				break;
			default:
				break;
		}
	}

	@Override
	public void HandlerMsg(Message msg) {
	
	}
	/**
	 * 密码修改成功后，退出登录
	 */
	private void loginOut() {
		ToastUtils.showToast("修改成功，请重新登录");
		// Resets the token, the recommendation flag, the launch and role state held by
		// MyApplication, and auto-login, before the user record is touched.
		PermissionUtils.setToken("");
		RecommendFragment.isNote = false;
		MyApplication.getInstance().setFirstLaunch(true);
		MyApplication.getInstance().setRoleType("");
		ActivityUtils.setAutoLogin(false);

		WtUser user = WTUserManager.INSTANCE.getCurrentUser();
		// When a user is present, its id is set to 0 and saved back, then all of this app's
		// notifications are cancelled and push is unregistered; with no user, these three steps
		// are skipped.
		if (user != null) {
			user.setUserId(0);
			WTUserManager.INSTANCE.updateCurrentUser(user);

			// 取消所有通知
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancelAll();

			PushUtils.unregisterPush();
		}

		Intent intent = new Intent().setClass(this, LoginNewActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity from the task, so pressing back
		// on the login screen cannot return to screens of the old session.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		AlterPasswordActivity.this.startActivity(intent);
		AlterPasswordActivity.this.finish();

	}
	
	/**
	 * Single exit path for the back button, the back key and onCreate: it finishes only when a
	 * password change is not mandatory.
	 */
	private void finishSelf() {
		if (isMustEdit) {
			DialogUtils.showDialog(this, "",
					"您的密码过于简单,为了保障信息安全，请按照提示要求修改"
					, "", "立即修改",
					1, null);
		} else {
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		finishSelf();
	}
	
	/**
	 * Runs for 60 seconds and ticks once a second; each tick shows the whole seconds left, so
	 * 59400 ms left shows "59s". When it ends, the button shows the retry label and takes clicks
	 * again.
	 */
	private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			tv_get_code.setText((millisUntilFinished / 1000) + "s");
		}
		
		@Override
		public void onFinish() {
			tv_get_code.setText("重新获取");
			tv_get_code.setClickable(true);
		}
	};
	
	
	private void getCode() {
		// The button is disabled before the request; a failure enables it again at once, while a
		// success keeps it disabled until the countdown ends.
		tv_get_code.setClickable(false);
		showProgressDialog();
		HashMap<String, String> param = new HashMap<>();
		param.put("phoneNum", WTUserManager.INSTANCE.getCurrentUser().getZcrtel());
		param.put("captchaType", "0");
		param.put("nvcVal", "");
		param.put("type", "3");
		HttpUtils.loadUrlNew("https://webapi.freight-app.example/aegisapi/api/Sms", param, new HttpUtils.CallBack2() {
			@Override
			public void success(String response) throws Exception {
				dismissProgressDialog();
				timer.start();
			}
			
			@Override
			public void fail() {
				dismissProgressDialog();
				tv_get_code.setClickable(true);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.LogEInfo("zhefu_ali", "ALI_BY_NAME：flag == $flag===" + (data == null));
		// Only a true "flag" returned for this request code leads to getCode; a null result Intent
		// or a false flag sends no SMS request.
		if (data != null && requestCode == 768) {
			boolean flag = data.getBooleanExtra("flag", false);
			LogUtils.LogEInfo("zhefu_ali", "ALI_BY_NAME：flag == $flag");
			if (flag) {
				getCode();
			}
		}
	}
	
}
