/*
 * Launch screen that decides where the app goes after start-up. On first start, an agreement popup
 * must be accepted before the SDK is initialised. On later starts, each onResume runs initRestart,
 * which initialises the database, then sets the user agent and routes the launch intent. A
 * "bidDetail" deep link goes to BidToHighActivity or to login. A SINGLE_TOP intent with
 * credentials starts a CRM login, and any other intent asks the presenter for adverts. The
 * ILoadingView methods below are the view side the presenter gets through `this`: they show the
 * navigation fragment, the advert image and countdown, and dialogs, or open MainActivity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.LoadingPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.ILoadingView;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.BidToHighActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupXieYi;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

/**
 *  启播页
 */
public class LoadingActivity extends WTBaseActivity<ILoadingView,LoadingPresenter> implements ILoadingView {
    private ImageView ivAdvert;
    private TextView tvCount;
    private LinearLayout ll_zd;
    /**
     * Set lazily in createPresenter. The click handlers, onPause and onDestroy reach the presenter
     * through this field, while initData and the navigation callback use mPresenter.
     */
    private LoadingPresenter loadingPresenter;
    private FragmentContainerView fragmentContainerView;
    /**
     * Begun once in initView and committed in showAdverts.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    /**
     * Set on the navigation fragment's first page-finish callback, so the navigation config,
     * version write and initAdverts run only once even if that callback fires again.
     */
    private boolean loginHaveDone = false;

    /**
     * userName, userPass and crmId are filled only from a SINGLE_TOP launch intent in initData.
     */
    private String userName;

    private String userPass;

    private String crmId;

    @Override
    protected LoadingPresenter createPresenter() {
        // A repeated call returns the same instance, so the field and the returned presenter stay
        // one object.
        if (loadingPresenter==null){
            loadingPresenter = new LoadingPresenter(this);
        }
        return loadingPresenter;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyApplication.APP_STATUS = 1;
        // Window features must be requested before any content is set, so this call precedes
        // setContentView; Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this)
                .statusBarAlpha(0)
                .init();
        setContentView(R.layout.activity_loading);
        initView();
        super.onCreate(savedInstanceState);


        //保存屏幕尺寸信息
        DisplayMetrics dm2 = new DisplayMetrics();
        // Metrics of the default display, kept in WTUserManager for use outside this screen.
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        WTUserManager.INSTANCE.setMetric(dm2);


        // On first start nothing else runs until the popup callback fires, because onResume skips
        // initRestart while the first-start flag is set. The callback clears the flag first, then
        // initialises the SDK and enters the same initRestart path.
        if (ActivityUtils.isFirstStart()){
            PopupXieYi.getInstance().create(this).setNext(true).setCallBack(view->{
                ActivityUtils.setFirstStart(false);
                MyApplication.getInstance().initSdk();
                createPre();
                initRestart();
            }).show();
        }
    }

    private void initView() {
        ll_zd = getView(R.id.ll_zd);
        ivAdvert = getView(R.id.iv_advert);
        tvCount = getView(R.id.iv_count);
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingPresenter.clickTvCount();
            }
        });
        ivAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingPresenter.clickIvAdvert();
            }
        });
        fragmentContainerView = getView(R.id.fragment_loading);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
    }


    private void initData() {

        Intent intent = getIntent();

        // Deep links are checked before anything else. A match starts the next activity, finishes
        // this one and returns, so no advert or login work runs.
        if (intent.getData()!=null){

            String kind = intent.getData().getQueryParameter("webKind");

            // A substring test, so any webKind containing the text matches, e.g. "bidDetail_1" as
            // well as "bidDetail".
            if (!TextUtilWT.isEmpty(kind) && kind.contains("bidDetail")){
                //定义跳转至详情页
                if (WTUserManager.INSTANCE.getCurrentUser()!=null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()){
                    // Counts as logged in only with a stored user that is not a null user;
                    // otherwise login opens with canBack set.
                    Intent toDetailIntent = new Intent(this,BidToHighActivity.class);
                    // BidToHighActivity is started and this activity finishes, as the login
                    // branch does.
                    toDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    toDetailIntent.putExtra("formType","webUrl");
                    startActivity(toDetailIntent);
                    finish();

                }else {
                    Intent toLogin = new Intent(this,LoginNewActivity.class);
                    toLogin.putExtra("canBack",true);
                    startActivity(toLogin);
                    finish();
                }


                return;
            }
        }


        // An equality test, not a bit test: the flags must be exactly FLAG_ACTIVITY_SINGLE_TOP. An
        // intent carrying that flag plus any other falls through to initAdverts.
        if (intent.getFlags() == Intent.FLAG_ACTIVITY_SINGLE_TOP){

            userName = intent.getStringExtra("userName");

            userPass = intent.getStringExtra("userPass");

            crmId = intent.getStringExtra("crmId");

            String roleType = intent.getStringExtra("roleType");

            LogUtils.LogEInfo("zhefu_cem_login","userName = "+userName+" crmId = "+crmId+" roleType = "+roleType);

            // With either credential empty the method returns without calling the presenter, so
            // this screen starts neither the login nor the adverts.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPass)){
                return;
            }

            MyApplication.getInstance().setRoleType(roleType);

            mPresenter.initAdvertsFormCrm(true,userName,userPass,crmId);

        }else {
            mPresenter.initAdverts();
        }
    }

    @Override
    public void toMainActivity() {
        // Finishes this screen so that back from MainActivity does not return here.
        Intent intent=new Intent();
        intent.setClass(this,MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (loadingPresenter!=null) {
            // Stops the presenter's timer so the countdown does not run on while the screen is
            // paused.
            loadingPresenter.stopTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on first start, where the agreement popup callback calls initRestart instead.
        if (!ActivityUtils.isFirstStart()){
            initRestart();
        }
    }

    private void initRestart(){
            // When checkLoading returns true, nothing else runs on this resume.
            if (ActivityUtils.checkLoading(this)){
                return;
            }

        //同步防护
        RunOnThreadSwitchUtils.getInstance().onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
            @Override
            public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                WTDataBaseManager.getsInstance().initDatabase(LoadingActivity.this);
                return null;
            }

            @Override
            public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                allPermissionHadGranted();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingPresenter!=null) {
            loadingPresenter.onDestory();
        }
    }

    @Override
    public void hideAdverts() {
        fragmentContainerView.setVisibility(View.GONE);
    }

    @Override
    public void showAdverts() {
        // Visible means the fragment was already added; returning here keeps a second
        // NavigationNewFragment out of the container.
        if (fragmentContainerView.getVisibility()==View.VISIBLE){
            return;
        }
        fragmentContainerView.setVisibility(View.VISIBLE);

        NavigationNewFragment navigationNewFragment = new NavigationNewFragment();

        navigationNewFragment.setOnPageFinishListener(new NavigationNewFragment.OnPageFinishListener() {
            @Override
            public void onPageFinish() {
                // The progress dialog appears on every page finish, but the setup below runs only
                // on the first.
                showProgressDialog();
                if (!loginHaveDone){
                    NavigationConfig.createNavigationConfig(LoadingActivity.this);
                    WtHeader.writeVersionToShare(LoadingActivity.this);
                    mPresenter.initAdverts();
                    loginHaveDone = true;
                }
            }
        });

        transaction.add(R.id.fragment_loading,navigationNewFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setAdvertShow(){
        ll_zd.setVisibility(View.VISIBLE);
        ivAdvert.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void setIvAdvert(String advert,boolean isGif) {
        try {
            // Glide rejects a destroyed activity, so the load is skipped once the screen is
            // finishing or destroyed.
            if (!LoadingActivity.this.isFinishing() && !LoadingActivity.this.isDestroyed()) {
                if (!isGif) {
                    Glide.with(LoadingActivity.this).load(advert).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAdvert);
                } else {
                    Glide.with(LoadingActivity.this).asGif().load(advert).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAdvert);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        try {
            // Runs even when the image load was skipped or threw, since each step has its own try.
            loadingPresenter.initAdvert();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void setTvCount(String time) {
        tvCount.setText(time);
    }

    /**
     * Shared by unCancelDialog, showDialog and dismissDialog. Each new dialog replaces the
     * reference without dismissing the one held before.
     */
    private Dialog sampleDialog;
    @Override
    public void unCancelDialog(String en_title, String ch_title, int type, String button1, String button2, SampleDialog.OnClickListener onDialogButtonClickListener) {
        sampleDialog = new SampleDialog(this, en_title, ch_title, type);
        sampleDialog.setCancelable(false);
        ((SampleDialog) sampleDialog).setOnClickListener(onDialogButtonClickListener);
        try {
            // show can throw a RuntimeException such as WindowManager.BadTokenException when the
            // window is no longer valid. It is logged, and the button text below is still set.
            sampleDialog.show();
        }catch (RuntimeException e){
            Log.d("debug_msg","Dialog没有有效的引用");
        }
        ((SampleDialog) sampleDialog).setButtonText(button1, button2);
    }
    @Override
    public void showDialog(String en_title, String ch_title, int type,String button1,String button2, SampleDialog.OnClickListener onDialogButtonClickListener) {
        try{
            // Type 2 shows a plain hint: an EtDialog whose content is replaced after show by one
            // white text of ch_title. en_title, the button texts and the listener are unused in
            // this branch.
            if (type==2){
                sampleDialog = new EtDialog(this, R.style.DialogTransparentStyle);
                sampleDialog.show();
                sampleDialog.setCanceledOnTouchOutside(false);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setBackgroundResource(R.drawable.shape_semicircle_hint);
                TextView textView = new TextView(this);
                textView.setText(ch_title);
                textView.setTextSize(20);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(60,20,60,20);
                linearLayout.addView(textView);
                sampleDialog.setContentView(linearLayout);
            }else {
                sampleDialog = new SampleDialog(this, en_title, ch_title, type);
                sampleDialog.setCanceledOnTouchOutside(false);
                ((SampleDialog) sampleDialog).setCanceledOnTouchOutside(false);
                ((SampleDialog) sampleDialog).setOnClickListener(onDialogButtonClickListener);
                // The button text is set after show.
                sampleDialog.show();
                ((SampleDialog) sampleDialog).setButtonText(button1,button2);
            }
        }catch (Exception e){e.printStackTrace();}
    }
    @Override
    public void dismissDialog() {
        if (sampleDialog != null) {
            sampleDialog.dismiss();
            // Cleared so a second call does nothing.
            sampleDialog=null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Back finishes every activity through WTActivityManager, not only this one; returning
            // true consumes the key.
            WTActivityManager.INSTANCE.finishAllActivity();
            return true;
        }else
            return super.onKeyDown(keyCode, event);
    }

    private void allPermissionHadGranted(){
        try {
            // A failure while reading the user agent is printed and does not stop initData.
            MyApplication.setUserAgent(WtHeader.getUserAgentOnlyByShare(this));
        }catch (Exception e){e.printStackTrace();}
        initData();
    }
}
