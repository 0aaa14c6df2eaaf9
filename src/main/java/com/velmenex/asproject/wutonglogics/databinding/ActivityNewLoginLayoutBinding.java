/*
 * Declares the typed view holder for the login layout: it keeps a final reference to each view
 * with an id, holds the login view model as a bindable field, and offers static inflate and bind
 * methods. Each factory method ends in ViewDataBinding's inflateInternal or bind with the same
 * layout resource and casts the result to this type. The subclass supplies setMViewModel, and
 * getMViewModel only returns what that setter stores in mMViewModel.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.LoginActivityViewModel;

/**
 * Abstract because setMViewModel and the binding logic live in a subclass; callers hold this type.
 */
public abstract class ActivityNewLoginLayoutBinding extends ViewDataBinding {

	/**
	 * Each view field is public and final, and the constructor sets it once from the argument of
	 * the same name.
	 */
	@NonNull
	public final TextView btnLogin;

	@NonNull
	public final TextView callService;

	@NonNull
	public final CheckBox cbLoginPasswordState;

	@NonNull
	public final ConstraintLayout clParent;

	@NonNull
	public final EditText etInvitationCode;

	@NonNull
	public final EditText etLoginPassword;

	@NonNull
	public final EditText etLoginUsername;

	@NonNull
	public final TextView etUserLocation;

	@NonNull
	public final ImageButton imBack;

	@NonNull
	public final ImageView imgAgree;

	@NonNull
	public final ImageView imgHistory;

	@NonNull
	public final ImageView imgInvitationCode;

	@NonNull
	public final ImageView ivOneKeyLogin;

	@NonNull
	public final LinearLayout llImgAgree;

	@NonNull
	public final LinearLayout llInvitationCode;

	@NonNull
	public final LinearLayout llPassword;

	@NonNull
	public final LinearLayout llPhone;

	@NonNull
	public final LinearLayout llUserLocation;

	@NonNull
	public final RadioButton rbLoginMobile;

	@NonNull
	public final RadioButton rbLoginUsername;

	@NonNull
	public final RadioGroup rgLoginType;

	@NonNull
	public final TextView tvAgree;

	@NonNull
	public final TextView tvCallService;

	@NonNull
	public final TextView tvCompanyLogo;

	@NonNull
	public final TextView tvForgetPwd;

	@NonNull
	public final TextView tvInputInvitationCode;

	@NonNull
	public final TextView tvInvitationCode;

	@NonNull
	public final TextView tvLabelAccount;

	@NonNull
	public final TextView tvLabelPwd;

	@NonNull
	public final TextView tvOneKeyLogin;

	@NonNull
	public final TextView tvUserLocation;

	@NonNull
	public final TextView tvVerificationCode;

	@NonNull
	public final TextView tvVersion;

	@Bindable
	protected LoginActivityViewModel mMViewModel;

	/**
	 * Views arrive in alphabetical order of their field names, and that order must match the
	 * subclass's call.
	 */
	protected ActivityNewLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                        TextView btnLogin, TextView callService, CheckBox cbLoginPasswordState, ConstraintLayout clParent,
	                                        EditText etInvitationCode, EditText etLoginPassword, EditText etLoginUsername, TextView etUserLocation,
	                                        ImageButton imBack, ImageView imgAgree, ImageView imgHistory, ImageView imgInvitationCode,
	                                        ImageView ivOneKeyLogin, LinearLayout llImgAgree, LinearLayout llInvitationCode, LinearLayout llPassword,
	                                        LinearLayout llPhone, LinearLayout llUserLocation, RadioButton rbLoginMobile, RadioButton rbLoginUsername,
	                                        RadioGroup rgLoginType, TextView tvAgree, TextView tvCallService, TextView tvCompanyLogo,
	                                        TextView tvForgetPwd, TextView tvInputInvitationCode, TextView tvInvitationCode, TextView tvLabelAccount,
	                                        TextView tvLabelPwd, TextView tvOneKeyLogin, TextView tvUserLocation, TextView tvVerificationCode,
	                                        TextView tvVersion) {
		// _localFieldCount sizes the base class's table of observed fields before any view is
		// stored.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnLogin = btnLogin;
		this.callService = callService;
		this.cbLoginPasswordState = cbLoginPasswordState;
		this.clParent = clParent;
		this.etInvitationCode = etInvitationCode;
		this.etLoginPassword = etLoginPassword;
		this.etLoginUsername = etLoginUsername;
		this.etUserLocation = etUserLocation;
		this.imBack = imBack;
		this.imgAgree = imgAgree;
		this.imgHistory = imgHistory;
		this.imgInvitationCode = imgInvitationCode;
		this.ivOneKeyLogin = ivOneKeyLogin;
		this.llImgAgree = llImgAgree;
		this.llInvitationCode = llInvitationCode;
		this.llPassword = llPassword;
		this.llPhone = llPhone;
		this.llUserLocation = llUserLocation;
		this.rbLoginMobile = rbLoginMobile;
		this.rbLoginUsername = rbLoginUsername;
		this.rgLoginType = rgLoginType;
		this.tvAgree = tvAgree;
		this.tvCallService = tvCallService;
		this.tvCompanyLogo = tvCompanyLogo;
		this.tvForgetPwd = tvForgetPwd;
		this.tvInputInvitationCode = tvInputInvitationCode;
		this.tvInvitationCode = tvInvitationCode;
		this.tvLabelAccount = tvLabelAccount;
		this.tvLabelPwd = tvLabelPwd;
		this.tvOneKeyLogin = tvOneKeyLogin;
		this.tvUserLocation = tvUserLocation;
		this.tvVerificationCode = tvVerificationCode;
		this.tvVersion = tvVersion;
	}

	public abstract void setMViewModel(@Nullable LoginActivityViewModel MViewModel);

	@Nullable
	public LoginActivityViewModel getMViewModel() {
		return mMViewModel;
	}

	@NonNull
	public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default component registered through DataBindingUtil, which is null when none
		// was set.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot true the inflated tree is added to root; with false, root only
		// supplies layout params. A layout mapped to another binding class would fail the cast.
		return (ActivityNewLoginLayoutBinding) inflateInternal(inflater, R.layout.activity_new_login_layout, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityNewLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// No parent is given, so the root view gets no layout params from a container until the
		// caller adds it somewhere.
		return (ActivityNewLoginLayoutBinding) inflateInternal(inflater, R.layout.activity_new_login_layout, null, false, bindingComponent);
	}

	public static ActivityNewLoginLayoutBinding bind(@NonNull View view) {
		// view must be the root of an already inflated activity_new_login_layout; this binds to it
		// instead of inflating.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityNewLoginLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The argument order differs from inflate: component first, then view and layout id, as
		// ViewDataBinding.bind expects.
		return (ActivityNewLoginLayoutBinding) bind(bindingComponent, view, R.layout.activity_new_login_layout);
	}
}
