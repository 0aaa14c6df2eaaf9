/*
 * Provides a shared base for the app's screens: on creation it sends the user to LoadingActivity
 * unless MyApplication.APP_STATUS is 1, and otherwise registers itself with WTActivityManager and
 * starts StatService. Subclasses get helpers for placeholder overlays, toasts, several dialogs
 * tracked through one field, and a loading dialog; onPause dismisses the loading dialog and the
 * tracked dialog. checkVersion starts the update path: server reply, prompt, APK download with
 * progress, signature check, then the system installer and the closing of all registered
 * activities. onActivityResult routes picker results to the PopupCall and PopupWangDian singletons
 * by request code.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleNewDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.LoadingDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupCall;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupWangDian;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.BindTelResult;
import com.velmenex.asproject.wutonglogics.entity.bean.UpdateAppResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GoodsCacheUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import io.dcloud.uniplugin.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Inflated once and added only to the FrameLayout of the first call; later calls just toggle
     * its visibility, so it stays in that first container.
     */
    protected View noDataHintView = null;
    protected View internetErrView = null;

    /**
     * Request codes that onActivityResult matches to decide which popup singleton receives the
     * returned data.
     */
    public static final int BIND_TEL_CODE = 0x9988;
    public static final int WANG_DIAN_AREA_CODE = 0x9989;
    public static final int WANG_DIAN_ADDRESS_CODE = 0x9990;
    public static final int WANG_DIAN_IMG_CODE = 0x9991;

    /**
     * Holds whichever dialog the showDialog, showDialogNew or showSingleButtonDialog methods
     * opened last; dismissDialog closes only this one.
     */
    private Dialog sampleDialog;
    /**
     * Created once and reused, so its title and button label come from the first
     * showSingleButtonDialog call.
     */
    SampleSingleButtonDialog sampleSingleDialog;

    private LoadingDialog loadingDialog;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before pushOneActivity and initStatService, so such an instance is never
        // registered, while onDestroy still calls popOneActivity for it.
        if (MyApplication.APP_STATUS != 1) {
            // NEW_TASK together with CLEAR_TASK discards the current task's activities, so
            // LoadingActivity starts in a fresh task.
            startActivity(new Intent(this, LoadingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return;
        }

        WTActivityManager.INSTANCE.pushOneActivity(this);

        initStatService();
    }

    /**
     * Each call builds a new MyHandler whose runOnMain callback forwards every message to
     * HandlerMsg, so a subclass handles messages by overriding HandlerMsg.
     */
    protected MyHandler GetHandler(Activity activity) {
        MyHandler myHandler = new MyHandler(activity);
        myHandler.setRunInMain(new MyHandler.RunInMain() {
            @Override
            public void runOnMain(Message msg) {
                HandlerMsg(msg);
            }
        });
        return myHandler;
    }

    /**
     * Empty by default; GetHandler routes messages here.
     */
    public void HandlerMsg(Message msg) {
    }

    private void initStatService() {
        // Statistics are configured and started only when ActivityUtils.isFirstStart() is false;
        // onResume and onPause apply the same check before reporting.
        if (!ActivityUtils.isFirstStart()) {
            StatService.setSessionTimeOut(30);
            StatService.setOn(this, 1);
            StatService.setLogSenderDelayed(1);
            StatService.start(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ActivityUtils.isFirstStart()) {
            StatService.onResume(this);
        }

        //虚拟号通话后，延时弹出接单界面
        if (Tools.isXuNiCall() && GoodsCacheUtils.getInstance().isAlsoCall()) {
            // The loading dialog covers the 2000 ms wait; the delayed task closes it first and
            // then opens the order screen through showJieDan.
            GoodsCacheUtils.getInstance().flushTime();
            showProgressDialog();
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    ActivityUtils.showJieDan(BaseActivity.this, null, true, false, false, "");
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WTActivityManager.INSTANCE.popOneActivity(this);
    }

    /**
     * 数据为空，显示占位图
     */
    public void showNoDataHint(FrameLayout fl, String noDataHint, String btnText, BaseFragment.OnInternetErrClickListener noDataHintListener) {
        TextView btnReload = null;

        // On the first call the view is inflated, its hint and button text are set and the click
        // listener is bound; on later calls btnReload stays null, so only visibility changes and
        // the text and listener from the first call remain.
        if (noDataHintView == null) {
            noDataHintView = View.inflate(getBaseContext(), R.layout.dialog_no_data_hint, null);
            fl.addView(noDataHintView);

            btnReload = noDataHintView.findViewById(R.id.btn_reload);

            TextView tvHit = noDataHintView.findViewById(R.id.tv_hint);
            tvHit.setText(noDataHint);
            btnReload.setText(btnText);

        } else {
            noDataHintView.setVisibility(View.VISIBLE);
        }

        // An empty or null button label hides the reload button; this check only acts on the first
        // call, when btnReload exists.
        if (btnText == null || "".equals(btnText)) {
            if (btnReload != null) {
                btnReload.setVisibility(View.GONE);
            }
        } else {
            if (btnReload != null) {
                btnReload.setVisibility(View.VISIBLE);
            }
        }

        if (btnReload != null) {
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint is hidden after reload() runs, so the listener's reload work starts
                    // while the placeholder is still on screen.
                    noDataHintListener.reload();
                    noDataHintView.setVisibility(View.GONE);
                }
            });
        }

        ///保证占位图在最上层
        noDataHintView.bringToFront();
    }

    /**
     * 吧占位图隐藏
     */
    public void dismissNoDataHint() {
        if (noDataHintView != null) {
            noDataHintView.setVisibility(View.GONE);
        }
    }

    /**
     * 接口数据返回失败，包括无网络，没绑定手机号，访问超时等
     */
    public void showInternetErr(FrameLayout fl, BaseFragment.OnInternetErrClickListener listener) {
        // A null container returns at once, since the error view needs a parent to be added to.
        if (fl == null) {
            return;
        }

        try {
            TextView btnReload = null;

            // Like the no-data view, the listener is bound only when the view is first inflated;
            // later calls only make it visible again.
            if (internetErrView == null) {
                internetErrView = View.inflate(this, R.layout.dialog_internet_err, null);
                fl.addView(internetErrView);

                btnReload = internetErrView.findViewById(R.id.btn_reload);

            } else {
                internetErrView.setVisibility(View.VISIBLE);
            }

            if (btnReload != null) {
                btnReload.setOnClickListener(v -> {
                    listener.reload();

                    internetErrView.setVisibility(View.GONE);
                });
            }

            ///保证占位图在最上层
            internetErrView.bringToFront();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 吧占位图隐藏
     */
    public void dismissInternetErr() {
        if (internetErrView != null) {
            internetErrView.setVisibility(View.GONE);
        }
    }


    /**
     * Generic wrapper whose type parameter lets callers assign the result without an explicit
     * cast.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /**
     * 短时间显示Toast
     *
     * @param info 显示的内容
     */
    public void showShortString(String info) {
        ToastUtils.showToast(info);
    }

    /**
     * 长时间显示Toast
     *
     * @param info 显示的内容
     */
    public void showLongString(String info) {
        // Calls the same ToastUtils.showToast as showShortString, with no separate duration
        // argument.
        ToastUtils.showToast(info);
    }


    public void showDialogNew(String title, String msg, String submit, SampleNewDialog.OnClickListener listener) {
        // Replaces the tracked dialog reference, so a dialog opened earlier is no longer reached
        // by dismissDialog.
        sampleDialog = new SampleNewDialog(BaseActivity.this, title, msg, submit);
        ((SampleNewDialog) sampleDialog).setOnClickListener(listener);
        sampleDialog.show();
    }

    public void showDialog(String title, String msg, int buttonType, String button1, String button2,
                           final SampleDialog.OnClickListener listener) {

        // buttonType 2 skips SampleDialog and its listener: it shows a bare EtDialog whose content
        // is a code-built bubble of white 20-size text, so title, buttons and listener are
        // ignored.
        if (buttonType == 2) {
            // 特殊情况，直接简单提示
            sampleDialog = new EtDialog(BaseActivity.this, R.style.DialogTransparentStyle);

            sampleDialog.show();

            LinearLayout linearLayout = new LinearLayout(BaseActivity.this);
            linearLayout.setBackgroundResource(R.drawable.shape_semicircle_hint);
            TextView tv = new TextView(this);
            tv.setText(msg);
            tv.setTextSize(20f);
            tv.setTextColor(0xffffffff);
            tv.setPadding(60, 20, 60, 20);
            linearLayout.addView(tv);

            // The content view is set after show() has already been called on this dialog.
            sampleDialog.setContentView(linearLayout);

        } else {
            sampleDialog = new SampleDialog(this, title, msg, buttonType);
            SampleDialog sampleDialog1 = (SampleDialog) sampleDialog;
            sampleDialog1.setOnClickListener(listener);

            // show() can throw when the activity window is no longer valid; the exception is
            // logged and the method goes on to set the button labels.
            try {
                sampleDialog.show();

            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }

            // Button labels are applied after show(), whether or not show() succeeded.
            sampleDialog1.setButtonText(button1, button2);

        }
    }

    public void showSingleButtonDialog(String title, String msg, String button,
                                       SampleSingleButtonDialog.OnClickListener listener) {

        if (sampleSingleDialog == null) {
            sampleSingleDialog = new SampleSingleButtonDialog(this, title, msg, button);
        }

        // Only the listener and the message are refreshed on each call; title and button keep
        // their first values.
        sampleSingleDialog.setOnClickListener(listener);

        sampleSingleDialog.setMsg(msg);

        // Pointing the tracked field at the single-button dialog lets dismissDialog and onPause
        // close it too; dismissDialog clears only the tracked field, so the instance is reused
        // next time.
        this.sampleDialog = sampleSingleDialog;

        // Skipping show() while the dialog is visible avoids a second show on the same instance
        // when calls repeat.
        if (!sampleDialog.isShowing()) {
            try {
                sampleDialog.show();

            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }


    public void dismissDialog() {
        if (sampleDialog != null) {
            try {
                sampleDialog.dismiss();

            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            // The reference is cleared even when dismiss() threw, so a later call does not retry a
            // dead dialog.
            sampleDialog = null;

        }
    }

    ///在主线程取消进度条
    public void dismissProgressDialogInMainThead() {
        // Posts the dismiss to the UI thread so worker-thread callers, such as network callbacks,
        // can close the loading dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    public void showProgressDialog() {
        try {
            // One LoadingDialog per activity, shown only if it is not already visible, so repeated
            // calls never stack dialogs.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The message is ignored; this overload shows the same loading dialog as the no-argument one.
     */
    public void showProgressDialog(String msg) {
        showProgressDialog();
    }

    public void dismissProgressDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both dialogs are closed when the activity leaves the foreground, so none stays attached
        // to a window that may go away; the keyboard is hidden as well.
        dismissProgressDialog();
        dismissDialog();

        if (!ActivityUtils.isFirstStart()) {
            StatService.onPause(this);
        }

        KeyboardUtils.hide(this);
    }


    /**
     * 检测app版本是否有更新，默认是提示的
     */
    public void checkVersion() {
        checkVersion(true);
    }

    /**
     * @param showTip true：版本已经是最新的情况下给予提示，false：版本是最新的情况下不提示
     */
    public void checkVersion(boolean showTip) {
        HashMap<String, String> map = new HashMap<>();
        // The version is sent as a fixed value rather than read from the package info, so it has
        // to be changed here when the app version changes.
        String curVersion = String.valueOf(106);
        map.put("versionCode", curVersion);
        map.put("type", "wlandroid");

        HttpUtils.loadUrlGet("https://update.logistics-app.example/update.ashx?remindType=androidUpdate", map, res -> {

            // A JSON reply that fastjson cannot map, or that parses to null, makes this callback
            // throw before any dialog is shown.
            UpdateAppResult resultBean = JSON.parseObject(res, UpdateAppResult.class);
            // Upgradetype 1 offers "取消" and "去升级"; 2 passes an empty cancel label; any other value
            // shows the up-to-date note only when showTip is true. In both prompt cases only a
            // confirm starts the download.
            if (resultBean.getUpgradetype() == 1) {
                DialogUtils.showDialogUpdate(BaseActivity.this, "升级提示",
                        resultBean.getUpgradecontent(), "取消", "去升级", 1, confirm -> {
                            if (confirm) {
                                showApkDialog();
                            }
                        });

            } else if (resultBean.getUpgradetype() == 2) {
                DialogUtils.showDialogUpdate(BaseActivity.this, "升级提示",
                        resultBean.getUpgradecontent(),
                        "", "去升级", 1, confirm -> {
                            if (confirm) {
                                showApkDialog();
                            }
                        });

            } else {
                if (showTip) {
                    DialogUtils.showDialogUpdate(BaseActivity.this, "",
                            "当前版本已是最新版本，无需升级", "", "好的", 1, null);
                }
            }
        });

    }

    private void showApkDialog() {
        try {
            // The ProgressDialog is reused across downloads, so its progress is reset below before
            // each new run.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("更新进度");
            progressDialog.setCancelable(false);

            // incrementProgressBy with the negated current value returns the bar to zero; for
            // example a leftover 40 is incremented by -40 to give 0.
            progressDialog.incrementProgressBy(-progressDialog.getProgress());

            progressDialog.show();

            // A random number is appended as a query parameter so each download request uses a
            // different URL; the file is always saved as wtwlgs.apk in
            // FileUtils.getVideoCachePath(), which startInstall reads back.
            PRDownloader.download("https://update.logistics-app.example/downloads/app.apk?r="
                    + (Math.random() * 100000), FileUtils.getVideoCachePath(), "wtwlgs.apk")
                    .build()
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Converts bytes to a percent of the bar's max of 100; for example 512
                            // of 2048 bytes gives 512*100/2048 = 25.
                            progressDialog.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The dialog is closed before the signature check and installer
                            // launch, which happen in startInstall.
                            progressDialog.dismiss();
                            startInstall();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            progressDialog.dismiss();

                            ToastUtils.showToast("网络异常，下载失败");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始安装
    private void startInstall() {
        try {
            File file = new File(FileUtils.getVideoCachePath(), "wtwlgs.apk");
            // A file that fails the package and signature check is deleted, so the next download
            // starts from a fresh file rather than the rejected one.
            if (!matchesAppSignature(file)) {
                file.delete();
                ToastUtils.showToast("安装包校验失败，请重新下载");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this, "com.velmenex.asproject.wutonglogics.fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);

            // All activities registered with WTActivityManager are finished once the installer has
            // been launched.
            WTActivityManager.INSTANCE.finishAllActivity();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //安装包须与当前应用包名一致且签名相同
    private boolean matchesAppSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the package name and signatures from the downloaded archive and from the
            // installed app, and compares them.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // A missing archive or empty signature list on either side counts as a failure, so an
            // unreadable or unsigned file is never installed.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            if (!getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Comparing HashSets ignores signature order and duplicates; both sides must hold the
            // same distinct signatures, so an extra or a missing one fails the check.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only successful results that carry an Intent are handled; cancelled picks and
            // results without data are ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (requestCode == BIND_TEL_CODE) {
                    PopupCall.getInstance().setBindTelResult((BindTelResult) data.getSerializableExtra("BIND_TEL"));

                } else if (requestCode == WANG_DIAN_AREA_CODE) {
                    String val = data.getStringExtra("selectedArea");
                    PopupWangDian.getInstance().setArea(JSON.parseObject(val, Area.class));

                } else if (requestCode == WANG_DIAN_ADDRESS_CODE) {
                    PopupWangDian.getInstance().setAddress(data.getStringExtra("address"));

                } else if (requestCode == WANG_DIAN_IMG_CODE) {
                    // Only the first selected item is used; an empty selection returns without
                    // touching PopupWangDian.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList == null || localMediaList.isEmpty()) {
                        return;
                    }

                    // Prefers the real path and falls back to getPath() when the real path is
                    // empty.
                    String path = localMediaList.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = localMediaList.get(0).getPath();
                    }

                    PopupWangDian.getInstance().setImage(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新计算状态栏高度
     */
    public void remeasureBar(Activity activity) {
        try {
            // Expects a view with id v_ztl inside a LinearLayout in the given activity; a missing
            // view or other layout params throws and is only printed. The height is read through
            // this activity rather than the one passed in.
            View vZhuangtailan = activity.findViewById(R.id.v_ztl);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vZhuangtailan.getLayoutParams();
            params.height = ImmersionBar.getStatusBarHeight(BaseActivity.this);
            vZhuangtailan.setLayoutParams(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
