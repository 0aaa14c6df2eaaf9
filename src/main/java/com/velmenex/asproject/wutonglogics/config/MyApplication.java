/*
 * Keeps app-wide state (the user agent, role type, first-launch flag and latest location) and
 * starts the HTTP and download layers on every process start. Third-party SDKs and continuous
 * location start only through initSdk: here for users who already accepted the agreement,
 * otherwise later when consent is given. showOneLogin handles a 401 from any request by clearing
 * the token and role and opening the login page once.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.downloader.PRDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.WTCrashHandler;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 应用入口：保存全局状态（用户代理、角色、定位），初始化网络层；
 * 用到个人信息或会起线程的第三方SDK在用户同意协议后才由 initSdk 初始化。
 */
public class MyApplication extends Application {

    /**
     * 1 = 经启动页正常启动；其他值表示进程被回收后重建，BaseActivity 会回到启动页
     */
    public static int APP_STATUS = 0;

    /**
     * Set in onCreate, so getInstance and getContext return null only before the Application has
     * been created.
     */
    private static MyApplication instance;

    private static String userAgent = "";

    private static final String BUGLY_APP_ID = "BUGLY_APP_ID_PLACEHOLDER";

    private String roleType = "";

    /**
     * 本次启动是否还未弹过首页的完善资料/认证提示
     */
    private boolean firstLaunch = true;

    public BDLocation bdLocation;

    /**
     * 应用的持续定位，定位结果保存到 bdLocation；退出应用时停止
     */
    public BTLocation btLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // These run on every start, before consent, so HTTP and downloads work on the agreement
        // screen itself.
        HttpRequest.instance().initializeContext(this);
        PRDownloader.initialize(this);
        // 已同意过协议的用户，启动时直接初始化SDK；首次启动由协议弹窗同意后调用
        if (!ActivityUtils.isFirstStart()) {
            initSdk();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 初始化第三方SDK（用户同意隐私协议之后）
     */
    public void initSdk() {
        // Each call creates and starts a new BTLocation and replaces btLocation, so it is meant to
        // be called once per process.
        WTCrashHandler.getWtInstance().initWTCrash(this);
        SDKInitializer.initialize(this);
        CrashReport.initCrashReport(this, BUGLY_APP_ID, false);
        QbSdk.initX5Environment(this, null);
        startLocation();
    }

    private void startLocation() {
        btLocation = new BTLocation(this);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                // Only successful fixes are stored; failures are ignored, so bdLocation keeps the
                // last fix, or stays null until the first one.
                setBdLocation(location);
            }

            @Override
            public void failed() {
            }
        });
        btLocation.start();
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        // Null is stored as "", so getRoleType never returns null.
        this.roleType = roleType == null ? "" : roleType;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    /**
     * 接口返回401（登录失效、账号在别处登录）：清除令牌，提示原因，打开一次登录页
     *
     * @param body 401 的返回内容，可能带 msg / detail 说明
     */
    public void showOneLogin(String body) {
        LogUtils.LogEInfo("dev_login", "401 = " + body);
        Activity top = WTActivityManager.INSTANCE.currentActivity();
        // 登录页已在最上层时不再重复打开
        if (top != null && top.getClass().getName().equals(LOGIN_ACTIVITY)) {
            return;
        }
        PermissionUtils.setToken("");
        setFirstLaunch(true);
        setRoleType("");
        String msg = "登录失效，请重新登录";
        try {
            JSONObject json = new JSONObject(body);
            // "detail" is preferred over "msg". For example {"msg":"x"} shows x, while an empty
            // value or a non-JSON body keeps the default text.
            String detail = json.optString("detail", json.optString("msg", ""));
            if (!TextUtils.isEmpty(detail)) {
                msg = detail;
            }
        } catch (Exception e) {
            // 非JSON内容，使用默认提示
        }
        ToastUtils.showToast(msg);
        // 登录页属于启动流程，这里按类名打开，使应用类不依赖具体页面
        Intent intent = new Intent();
        intent.setClassName(this, LOGIN_ACTIVITY);
        intent.putExtra("canBack", false);
        // NEW_TASK is required to start an activity from the application context. CLEAR_TOP reuses
        // a login page already in the task and finishes the pages above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Resolved by name at runtime; if the class is renamed or not declared, startActivity throws
     * ActivityNotFoundException.
     */
    private static final String LOGIN_ACTIVITY = "com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity";
}
