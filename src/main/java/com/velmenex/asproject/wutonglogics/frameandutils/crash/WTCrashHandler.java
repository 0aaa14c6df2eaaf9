/*
 * Installs itself as the process-wide uncaught exception handler and turns any crash into a stored
 * error record, a toast and process termination. initWTCrash must run first, because it saves the
 * context and creates the storage object that uncaughtException uses. The handler joins the
 * exception's message chain, adds device, version and user details, writes the record, waits so
 * the toast can appear, then closes all activities and kills the process.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.biz.ErrorMsgBiz;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.biz.IErrorMsgBiz;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DateUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

/**
 * Describe:全局捕获Exception
 */
public class WTCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly and exposed through getWtInstance; the private constructor leaves this as
     * the only instance.
     */
    private static WTCrashHandler wtInstance = new WTCrashHandler();
    //上下文环境
    private Context context;

    //系统默认的UncaughtException 处理器
    private Thread.UncaughtExceptionHandler mDefaultWTCrashHandler;

    private IErrorMsgBiz errorMsgBiz;

    private WTCrashHandler() {
    }

    public static WTCrashHandler getWtInstance() {
        return wtInstance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void initWTCrash(Context context) {
        //获取系统默认的
        mDefaultWTCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Keeps the application context so the handler does not hold an activity for the life of
        // the process.
        this.context = context.getApplicationContext();
        errorMsgBiz = new ErrorMsgBiz(context);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        //1.收集错误信息
        String errorStr = e.getMessage() == null ? "" : e.getMessage();
        Throwable cause = e.getCause();
        while (cause != null) {
            errorStr += cause.getMessage();
            cause = cause.getCause();
        }
        // Single quotes become spaces, so the stored text contains none.
        errorStr = errorStr.replace("'", " ");
        // Keeps at most 179 characters; a 200-character message keeps indices 0 to 178.
        if(errorStr.length()>179){
            errorStr =errorStr.substring(0,179);
        }
        //机型
        String mobil_model = Build.MODEL;
        //系统版本
        String system_version = Build.VERSION.RELEASE;
        //程序版本
        String version_name = "";
        //用户id
        String userId = "";
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // With no logged-in user, user_id is left empty in the record.
        if (user != null){
            userId = String.valueOf(user.userId);
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If the lookup throws, version_name stays empty and the record is still written.
            version_name = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        ErrorMsg errorMsg = new ErrorMsg();
        // Packs the device details into one semicolon-separated key=value string.
        errorMsg.setUrl("version=" + version_name + ";user_id=" + userId + ";mobile_model=" + mobil_model + ";system_version" + "=" + system_version);
        errorMsg.setMsg(errorStr);
        errorMsg.setImei(WtHeader.getIMEI(context));
        errorMsg.setTime(DateUtils.getyMdhmsDateString());
        // Written before the tip and the kill so the record is saved before the process ends.
        errorMsgBiz.writeErrorToShare(errorMsg);
        //2.提示用户
        showTip();
        //3.杀死应用
        try {
            // The three-second wait gives the toast thread time to show its message before the
            // process is killed.
            Thread.sleep(3000);
        } catch (InterruptedException e1) {
        }
        WTActivityManager.INSTANCE.finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void showTip() {
        // A Toast needs a thread with a Looper. The crashing thread may be the main thread, whose
        // loop has stopped, so a new thread prepares its own Looper. loop() then blocks that
        // thread until the process is killed.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtils.showToast("哦，哪里出错了，重新启动试试!");
                Looper.loop();
            }
        }.start();

    }
}
