/*
 * Hosts the main tabs: a bottom RadioGroup switches four fragments kept in the fl_main container.
 * It hides the current fragment and shows or adds the next instead of replacing it. Every tab but
 * home first goes through ActivityUtils.gotoLoginActivity, and a true result reverts the
 * selection. onCreate starts the push service, stores the user id, checks the database and
 * version, and selects a tab from the "RADIO" extra; onNewIntent repeats the check and the
 * selection for later intents. onResume pre-adds hidden fragments and initialises the X5
 * environment at most once. The back key needs two presses within two seconds to exit.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.smtt.sdk.QbSdk;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.HomeNewFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.MineFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.PhxxbMainPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IPhxxbMainView;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.ManageLineFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.ManagerWebSiteFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.config.VelmenexService;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面
 */
public class MainActivity extends WTBaseActivity<IPhxxbMainView, PhxxbMainPresenter> implements IPhxxbMainView, RadioGroup.OnCheckedChangeListener {
    private MyApplication app;
    private RadioGroup mRadioGroup;
    private RadioButton rbHome;
    private Fragment mCurrentFragment;
    private FragmentManager manager;
    // 是否退出
    private static Boolean isExit = false;
    private HomeNewFragment homeNewFragment;
    private ManageLineFragment manageLineFragment;
    private ManagerWebSiteFragment managerWebSiteFragment;
    private MineFragment mineFragment;
    private int currentId;
    /**
     * Static, so X5 initialisation is attempted at most once per process, on the first resume
     * where hadUserLogin returns false.
     */
    private static boolean isCheckLogin = true;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.checkUpdateDataBase();

        // Reads the new intent directly, since setIntent is not called and getIntent() still
        // returns the original.
        checkRadio(intent);
    }


    private void checkRadio(Intent data){
        if (data!=null){
            // 0 means no tab was requested. Any other value is used as a RadioButton id, and
            // check() fires onCheckedChanged, which applies the same login gate as a tap.
            int checkId = data.getIntExtra("RADIO",0);
            if (checkId!=0){
                mRadioGroup.check(checkId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate and the content, so the window uses a translucent pixel
        // format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtmain);

        manager = getSupportFragmentManager();


        mPresenter.updateLoginTime();


        PreferenceUtils.setPrefBoolean(this, "app_run_first", "app_run_first_flag", true);
        initView();
        initData();

        Intent pushIntent = new Intent(this,VelmenexService.class);
        startService(pushIntent);

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // Stays 0 when there is no current user, so "currentIdPush" is written in every case.
        int userId =0;
        if (user != null) {
            userId = user.userId;

        }
        LogUtils.LogEInfo("pushservice", "userId:" + userId);
        PreferenceUtils.setPrefInt(this, "pushService", "currentIdPush", userId);


        mPresenter.checkUpdateDataBase();


        checkVersion(false);

        checkRadio(getIntent());
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {

        // Catches fragments the FragmentManager re-attaches, e.g. after the activity is recreated,
        // so the null checks elsewhere reuse them instead of adding a second instance. Only the
        // first of each type is kept.
        if (homeNewFragment==null && childFragment instanceof HomeNewFragment ){
            homeNewFragment = (HomeNewFragment) childFragment;
        }

        if (managerWebSiteFragment==null && childFragment instanceof ManagerWebSiteFragment) {
            managerWebSiteFragment = (ManagerWebSiteFragment) childFragment;
        }


        if (manageLineFragment==null && childFragment instanceof ManageLineFragment) {
            manageLineFragment = (ManageLineFragment) childFragment;
        }

        if (mineFragment == null && childFragment instanceof MineFragment){
            mineFragment = (MineFragment) childFragment;
        }
    }

    protected void initView() {
        app = (MyApplication) getApplicationContext();
        mRadioGroup = getView(R.id.rg_bottom);
        rbHome = getView(R.id.rb_home);
    }

    protected void initData() {

        if (homeNewFragment==null)
            homeNewFragment = new HomeNewFragment();

        // mCurrentFragment is home before showFragment, so the first transaction hides and then
        // adds and shows the same fragment.
        mCurrentFragment = homeNewFragment;

        // Starting at rb_home makes onCheckedChanged ignore a check of home.
        currentId = R.id.rb_home;

        mRadioGroup.setOnCheckedChangeListener(this);
        showFragment(homeNewFragment);


        rbHome.setOnClickListener(v -> {
            // Tapping home while it is shown resets it. onCheckedChanged does not fire then,
            // because a click on a checked RadioButton does not change the selection.
            if (homeNewFragment.isVisible()){
                homeNewFragment.resetView();
            }
        });

        // NEED_LOGIN defaults to false, and ROUTE is null when the extra is absent.
        ActivityUtils.checkRoute(this, getIntent().getBooleanExtra("NEED_LOGIN",false),getIntent().getStringExtra("ROUTE"));

    }

    private void addFragment() {
        // Pre-adds only when hadUserLogin returns false. Each fragment is added hidden in its own
        // commit, and isAdded keeps later resumes from adding it again.
        if (!ActivityUtils.hadUserLogin()){

            if (managerWebSiteFragment == null)
                managerWebSiteFragment = new ManagerWebSiteFragment();

            if (manageLineFragment==null)
                manageLineFragment = new ManageLineFragment();

            if (mineFragment == null)
                mineFragment = new MineFragment();


            if (!managerWebSiteFragment.isAdded())
                manager.beginTransaction().add(R.id.fl_main,managerWebSiteFragment).hide(managerWebSiteFragment).commit();

            if (!manageLineFragment.isAdded())
                manager.beginTransaction().add(R.id.fl_main,manageLineFragment).hide(manageLineFragment).commit();

            if (!mineFragment.isAdded())
                manager.beginTransaction().add(R.id.fl_main,mineFragment).hide(mineFragment).commit();

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Also stops re-entry: setCheckedID calls check() with the previous id, which fires this
        // method again with checkedId equal to currentId.
        if (currentId == checkedId) {
            return;
        }
        boolean isChange=true;

        // Example: on home, tapping rb_mine when gotoLoginActivity returns true calls
        // setCheckedID(rb_home). The nested callback returns at the check above, isChange is
        // false, and currentId stays rb_home.
        switch (checkedId) {
            case R.id.rb_home:
                //显示首页
                if (homeNewFragment==null)
                    homeNewFragment = new HomeNewFragment();
                showFragment(homeNewFragment);
                break;
            case R.id.rb_goods:
                //显示货源
                if (ActivityUtils.gotoLoginActivity(this)){
                    setCheckedID(currentId);
                    isChange = false;
                }else {

                    if (manageLineFragment == null)
                        manageLineFragment = new ManageLineFragment();
                    showFragment(manageLineFragment);
                }

                break;

            case R.id.rb_nearby:


                if (ActivityUtils.gotoLoginActivity(this)) {
                    isChange = false;
                    //跳转至登录
                    setCheckedID(currentId);
                } else {
                    if (managerWebSiteFragment == null)
                        managerWebSiteFragment = new ManagerWebSiteFragment();
                    showFragment(managerWebSiteFragment);
                }


                break;

            case R.id.rb_mine:
                //我的页面
                if (ActivityUtils.gotoLoginActivity(this)) {
                    isChange = false;
                    //跳转至登录
                    setCheckedID(currentId);
                } else {
                    if (mineFragment == null)
                        mineFragment = new MineFragment();
                    showFragment(mineFragment);
                }
                break;
        }

        if (isChange){
            currentId = checkedId;
        }


    }


    private void setCheckedID(int currentId) {
        // Only rb_home and rb_nearby are checked again; for any other id the group is left as it
        // is.
        switch (currentId){
            case R.id.rb_home:mRadioGroup.check(R.id.rb_home);break;
            case R.id.rb_nearby:mRadioGroup.check(R.id.rb_nearby);break;
        }
    }

    public void showFragment(Fragment fragment) {
        // A fragment already in the manager is only shown. Otherwise it is added to fl_main in the
        // same transaction that hides the current one. commit() is asynchronous, so the change
        // applies when the manager runs pending transactions.
        if (fragment.isAdded()) {
            manager.beginTransaction()
                    .hide(mCurrentFragment)
                    .show(fragment)
                    .commit();
        } else {
            manager.beginTransaction()
                    .hide(mCurrentFragment)
                    .add(R.id.fl_main, fragment)
                    .show(fragment)
                    .commit();
        }
        mCurrentFragment = fragment;


        // MineFragment refreshes its data each time it becomes the shown tab.
        if (fragment instanceof MineFragment){
            ((MineFragment) fragment).refreshData();

        }
    }

    @Override
    protected PhxxbMainPresenter createPresenter() {
        // Builds a new presenter on each call, unlike LoadingActivity, which caches its presenter.
        return new PhxxbMainPresenter(this,this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press only arms the exit and shows a hint. A second press before the timer
            // clears isExit runs the exit steps.
            if (!isExit) {
                isExit = true;
                showShortString("再按一次退出程序");
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
                // Before exiting, the notification with this id is cancelled and btLocation is
                // stopped when it is set.
                notificationManager.cancel(111123);
                if (app.btLocation != null) {
                    app.btLocation.stop();
                }
                WTActivityManager.INSTANCE.finishAllActivity();
            }
            return true;
        }else
            return false;
    }



    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtils.checkMainLoading(this);
        /**
         * 刷新用户积分
         */
        WtPxImpl.getInstance().flushUserPx();
        // Runs on every resume; the isAdded guards make repeated calls add nothing new.
        addFragment();
        REUtils.checkOldPwd(this);
        if (isCheckLogin && !ActivityUtils.hadUserLogin() ){
            isCheckLogin = false;
            QbSdk.initX5Environment(this,null);
        }
    }

    /**
     * The two-argument overload runs only for activities persisted across reboots. It is empty and
     * does not call super, while the one-argument onSaveInstanceState is inherited unchanged.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
