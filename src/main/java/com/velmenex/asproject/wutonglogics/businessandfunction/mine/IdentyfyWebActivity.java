/*
 * Hosts a web identity-verification page in a com.tencent.smtt WebView. It loads the "linkUrl"
 * intent extra and ties link navigation and media permissions to that URL's host. Page script
 * calls back through the object registered as "injectedObject" to store the verification result on
 * the current user, check camera permission, and close the screen, optionally opening
 * PublishNewGoodActivity when the ActivityUtils Fh flag is set. A file-input request from the page
 * is answered with a camera photo: the chrome client stores the pending callback, requestCamera
 * asks for permission, takePhone launches the camera, and onActivityResult hands back one Uri and
 * clears the callback.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeFontActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UriUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 功能:web认证页面
 */
public class IdentyfyWebActivity extends BaseMeFontActivity {

    private WebView webView;
    private static TextView tvTitle;
    private static ProgressBar progressBar;
    private ImageButton imgBack;
    //需要跳转的地址
    private String linkUrl;

    /**
     * Pending single-Uri file-input callback from the openFileChooser path; it is nulled once
     * answered, so each page request gets exactly one reply.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser; onActivityResult checks it before
     * mUploadMessage, so when both are set only this one is answered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Absolute path of the last photo target built by takePhone; the value actually returned to
     * the page is mCapturedImageURI.
     */
    private String file_path;

    /**
     * Request code that ties the camera launch in takePhone to its result in onActivityResult;
     * results with other codes are ignored there.
     */
    private final static int FILECHOOSER_RESULTCODE = 102;
    /**
     * Uri passed to the camera as EXTRA_OUTPUT, and returned to the page when the camera result
     * carries no data Uri.
     */
    private Uri mCapturedImageURI;
    /**
     * Suffix for photo file names, appended after a millisecond timestamp.
     */
    private String phonePath = "take_phone.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_web);
        initView();
        setWebView();
        // The customer-service row dials a fixed number through PhoneUtils.
        findViewById(R.id.ll_kf).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.callPhone(IdentyfyWebActivity.this, "4000105656");
                    }
                }
        );
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar_web_view);
        webView = findViewById(R.id.web_tx);
        tvTitle = findViewById(R.id.tv_web_title);
        imgBack = findViewById(R.id.image_web_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });
    }

    /**
     * The activity finishes only when the dialog callback reports false; a true result leaves the
     * verification page open.
     */
    private void showFinishDialog() {
        DialogUtils.showDialog(this, "",
                "退出将会导致此次认证中断，再次认证需要重新开始", "确定退出", "继续认证", 1, new DialogUtils.CallBack() {
                    @Override
                    public void onClickListener(boolean isConfirm) {
                        if (!isConfirm) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Back presses go through the same confirmation as the back button instead of leaving
     * directly.
     */
    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    private void setWebView() {

        // Settings are applied before linkUrl is loaded at the end of this method, so the first
        // page already runs with them.
        WebSettings mSettings = webView.getSettings();
        //是否启用html5的本地存储api
        mSettings.setDomStorageEnabled(false);

        //设置网络缓存
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //启动JS
        mSettings.setJavaScriptEnabled(true);

        //启用调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging of page content is switched on only for debuggable builds on API 19
            // and above.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Drops any object registered under this name on API levels above 10.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        //js与本地交互
        MyJavascriptInterface myJavascrip = new MyJavascriptInterface(this);
        // Page script reaches the @JavascriptInterface methods of MyJavascriptInterface as
        // window.injectedObject.
        webView.addJavascriptInterface(myJavascrip, "injectedObject");

        //点击超级链接还在当前webView显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only links whose host equals linkUrl's host, compared case-insensitively, are
                // loaded here. Returning true in every case means other links, and URLs without a
                // host, are never opened. For example, with linkUrl on host a.test, a link to
                // A.TEST loads and a link to b.test does nothing.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(linkUrl).getHost())) {
                    webView.loadUrl(url);
                }
                return true;
            }

        });

        webView.setWebChromeClient(new MyWebClient());

        // linkUrl is read after the clients are installed but before the load, so the navigation
        // and permission checks that parse it already see it set.
        linkUrl = getIntent().getStringExtra("linkUrl");
        webView.loadUrl(linkUrl);
    }

    private class MyWebClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Forwards to the empty three-argument overload and returns true, marking each console
            // message as handled.
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
            return true;
        }

        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Titles longer than 10 characters get 18sp and others get 20sp: a 12-character title
            // shows at 18sp, a 10-character one at 20sp.
            int len = title.length();
            if (len > 10) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            tvTitle.setText(title);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Runs on the UI thread. A request is granted all its resources only when its origin's
            // scheme and host both match linkUrl's. For example, https on linkUrl's https host is
            // granted, while http on that host, https on another host, or a null origin is denied.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Uri origin = request.getOrigin();
                        Uri home = Uri.parse(linkUrl);
                        if (origin != null && TextUtils.equals(origin.getScheme(), home.getScheme())
                                && TextUtils.equals(origin.getHost(), home.getHost())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is removed from layout with GONE; below 100 an INVISIBLE bar is shown
            // again and its progress is set.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.INVISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Older-API file chooser entry, which the other two overloads funnel into: it stores the
         * single-Uri callback and starts the camera flow, ignoring the accept type. Any exception
         * is only shown as a toast.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            try {
                requestCamera();
            } catch (Exception e) {
                ToastUtils.showToast("Exception:" + e);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = uploadMsg;
            try {
                requestCamera();
            } catch (Exception e) {
                ToastUtils.showToast("Exception:" + e);
            }
            return true;
        }
    }

    public void requestCamera() {
        // On grant the camera opens. On denial, whichever callbacks are pending are answered with
        // Uri.EMPTY and cleared, so the page's file input does not stay waiting.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Camera,
                PermissionUtils.CameraMsg, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isAgree) {
                        if (isAgree) {
                            //已获得相机权限
                            takePhone();
                        } else {
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.EMPTY});
                                mUploadCallbackAboveL = null;
                            }

                            if (mUploadMessage != null) {
                                mUploadMessage.onReceiveValue(Uri.EMPTY);
                                mUploadMessage = null;
                            }
                        }
                    }
                });
    }

    /**
     * context is the hosting activity, which every startFunction call finishes.
     */
    public class MyJavascriptInterface {
        private Activity context;

        public MyJavascriptInterface(Activity context) {
            this.context = context;
        }

        //允许js调用 后的 跳转发布货源界面
        @JavascriptInterface
        public void startFunction() {
            // When the Fh flag is set, it is cleared and the goods publishing screen is opened;
            // the activity finishes afterwards whether that branch ran, was skipped or threw.
            try {
                if (ActivityUtils.getInstance().isFh()) {
                    ActivityUtils.getInstance().finishFh();
                    Intent intent = new Intent();
                    intent.setClass(IdentyfyWebActivity.this, PublishNewGoodActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.finish();
        }

        //保存认证后的信息
        @JavascriptInterface
        public void setPersonVerifyData(String jsonData) {
            try {
                // Reads isPassVerify with a default of false: {"isPassVerify":true} sets the
                // user's identify flag true and a missing key stores false. Unparseable JSON only
                // shows a toast and leaves the user unchanged.
                JSONObject jsonObject = new JSONObject(jsonData);
                boolean isPassVerify = jsonObject.optBoolean("isPassVerify", false);
                WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
                wtUser.setIdentifyisshow(isPassVerify);
                WTUserManager.INSTANCE.updateCurrentUser(wtUser);
            } catch (Exception e) {
                ToastUtils.showMainToast("出了一点问题呢~");
                e.printStackTrace();
            }
        }

        //开始人脸识别
        @JavascriptInterface
        public boolean isOpenCamera() {
            // Returns true only if the camera permission is already held. Otherwise it starts a
            // permission request with no callback and returns false, so the page has to call again
            // after the user answers.
            if (AndPermission.hasPermissions(context, PermissionUtils.Camera)) {
                return true;
            } else {
                PermissionUtils.getInstance().permissionCall(IdentyfyWebActivity.this, PermissionUtils.Camera,
                        PermissionUtils.CameraMsg, null);
                return false;
            }
        }
    }

    public void takePhone() {
        // The camera is launched only when external storage reports the "mounted" state.
        String status = Environment.getExternalStorageState();
        if (status != null && status.equals("mounted")) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
            //这里为文件文件名的命名格式，我选择用时间命名
            @SuppressLint("SimpleDateFormat") SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
            String timeStamp = timeStampFormat.format(new Date());
            //file_path为图片的路径
            file_path = getExternalCacheDir() + File.separator + timeStamp + phonePath;
            File outPutFileDirectory = new File(file_path);
            // The Uri from UriUtils is both the camera's output target and the fallback answer in
            // onActivityResult.
            Uri uri = UriUtils.getUri(this, outPutFileDirectory);
            mCapturedImageURI = uri;
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, FILECHOOSER_RESULTCODE);
        } else {
            ToastUtils.showToast("没有SD卡信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The array callback is preferred. The chosen Uri is the intent's data Uri, or
        // mCapturedImageURI when there is none. A cancelled capture or a null result becomes
        // Uri.EMPTY, and the callback is nulled after use so it is answered once.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null != mUploadCallbackAboveL) {
                Uri result = null;
                if (resultCode == RESULT_OK) {
                    try {
                        if (data == null || data.getData() == null) {
                            //data为空时图片照片的地址就是file_path
                            result = mCapturedImageURI;
                        } else {
                            result = data.getData();
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast("activity :" + e);
                    }
                }
                if (result == null) {
                    result = Uri.EMPTY;
                }
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                mUploadCallbackAboveL = null;
            } else if (null != mUploadMessage) {
                Uri result = null;
                if (resultCode == RESULT_OK) {
                    try {
                        if (data == null || data.getData() == null) {
                            //data为空时图片照片的地址就是file_path
                            result = mCapturedImageURI;
                        } else {
                            result = data.getData();
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast("activity :" + e);
                    }
                }
                if (result == null) {
                    result = Uri.EMPTY;
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and dropped before the superclass teardown.
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Clearing the Fh flag on destroy means a later startFunction call opens the publishing
        // screen only if the flag is set again.
        ActivityUtils.getInstance().setFh(false);
    }
}
