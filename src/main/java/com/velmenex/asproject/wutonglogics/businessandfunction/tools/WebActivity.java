/*
 * Hosts a JsBridge web view that loads a link taken from the launching Intent and lets the page
 * call back into the app. Pages reach native code through bridge handlers registered in setWebView
 * (openCamera, closeIndex) and through methods exposed under the script name agent. A photo goes
 * through takePhone, onActivityResult, compression in editPicture on a worker thread, and a
 * handler message to HandlerMsg. upLoadImg then returns the compressed paths as JSON through the
 * callback saved in funUpDataImg. The inner WebViewClient cancels on SSL errors, sends tel: links
 * to the dialer and pushes the version and user id into each finished page.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeFontActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UriUtils;

import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class WebActivity extends BaseMeFontActivity {

    private ProgressBar progressBar;
    private BridgeWebView webView;
    private TextView tvTitle;
    private ImageButton imgBack;
    private String linkUrl;
    private Intent intent;
    /**
     * Callback of the latest openCamera request; it is set only there and answered in upLoadImg.
     */
    private CallBackFunction funUpDataImg;
    private static final int REQUEST_CAMERA = 7;
    private MyHandler mHandler;
    private Timer timer;
    /**
     * Delay in milliseconds before the page timer task runs, here 10 seconds.
     */
    private long timeout = 10000;
    private final int COMPRESS_IMAGE_FINISH =4;
    /**
     * Photo target path, set in takePhone and read again in onActivityResult and the compression
     * thread.
     */
    private String file_path = "";
    private String phonePath = "take_phone.png";
    private String phoneCall="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        mHandler = GetHandler(this);
        // getData must run before setWebView, which reads linkUrl to load the page and to check
        // permission requests; initView must run before setWebView and setListener, which use the
        // found views.
        getData();
        initView();
        setWebView();
        setListener();
    }

    @Override
    public void HandlerMsg(Message msg) {
        // Runs on the handler's thread after compression ends; obj holds the compressed image
        // paths.
        if (msg.what == COMPRESS_IMAGE_FINISH) {
            ArrayList<String> list = (ArrayList<String>) msg.obj;
            upLoadImg(list);
        }
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
    }

    private void getData() {
        if (this.getIntent() != null) {
            intent = this.getIntent();
            // The whole Intent is turned into text so a push-launched Intent can be recognised by
            // the word pushKind.
            String intentData = this.getIntent().toUri(Intent.URI_INTENT_SCHEME);
            if (intentData != null && intentData.contains("pushKind")) {
                // Keeps the text after the 13-character key activityLink= up to the first #Intent
                // marker; otherwise the linkUrl extra is used, and with neither linkUrl stays
                // null.
                linkUrl = intentData.substring(intentData.indexOf("activityLink=") + 13, intentData.indexOf("#Intent"));
            } else {
                if (intent.getSerializableExtra("linkUrl") != null) {
                    linkUrl = String.valueOf(intent.getSerializableExtra("linkUrl"));
                }
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUserAgentString(MyApplication.getUserAgent());
        //  不显示webview内置的缩放控件
        webSettings.setDisplayZoomControls(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        //显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);//是否允许javascript打开新窗口
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSettings.setAppCacheEnabled(true);//缓存设置
        webSettings.setDomStorageEnabled(true);//开启本地DOM存储
        // Remote debugging is switched on only for debuggable builds on KITKAT or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Removes the interface named searchBoxJavaBridge_ on API levels above
            // GINGERBREAD_MR1.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Exposes this activity to page scripts as agent; only methods marked @JavascriptInterface
        // can be called from them.
        webView.addJavascriptInterface(WebActivity.this, "agent");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles longer than 10 characters use 18sp, others 20sp; a 12-character title is
                // shown at 18sp.
                if (title.length() > 10) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                tvTitle.setText(title);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants the requested resources only when the requesting origin has the same
                // scheme and host as linkUrl; a null origin or any mismatch is denied.
                Uri origin = request.getOrigin();
                Uri home = Uri.parse(linkUrl);
                if (origin != null && TextUtils.equals(origin.getScheme(), home.getScheme())
                        && TextUtils.equals(origin.getHost(), home.getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载进度发生改变时调用此方法
                super.onProgressChanged(view, newProgress);
                // The bar is hidden with GONE at 100, and the branch below shows it again only
                // when it is INVISIBLE.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);  //更新进度
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.registerHandler("openCamera", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Keeps the callback so the compressed images can be returned after the camera and
                // compression steps finish.
                funUpDataImg = function;
                LogUtils.LogEInfo("zhefu_web_take", "picture");
                takePhone();
            }
        });
        webView.registerHandler("closeIndex", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WebActivity.this.finish();
            }
        });

        webView.setWebViewClient(new WebViewClient(webView));
        // The parameter is joined with &, extending an existing query string.
        if (linkUrl.contains("AppPages/authentication")) {
            linkUrl = linkUrl + "&userAgent=android";
        }
        webView.loadUrl(linkUrl);
    }


    @JavascriptInterface
    public void openWindow(boolean loginAlready, String url, boolean closePreWeb) {
        try {
            ActivityUtils.checkRoute(this, loginAlready, url);
            if (closePreWeb) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openCoupon() {
        ActivityUtils.startCoupon(this);
    }

    @JavascriptInterface
    public void openZxdt() {
        ActivityUtils.startZxdt(this);
    }

    @JavascriptInterface
    public void checkUpdateApp() {
        checkVersion();
    }

    @JavascriptInterface
    public void jsMsgWithUserId() {
        try {
            // Builds id|name|物流公司 from the current user, then posts the script call to the web
            // view's thread, since interface methods are called off the UI thread.
            String userId = WTUserManager.INSTANCE.getCurrentUser().getUserId() + "|" + WTUserManager.INSTANCE.getCurrentUser().getUserName() + "|" + "物流公司";
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:refreshMsgWithUserId('" + userId + "')");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void takePhone() {
        // Camera work starts only when the permission callback reports true.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Camera, PermissionUtils.CameraMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isChange) {
                if (isChange) {
                    String sdStaus = Environment.getExternalStorageState();
                    if (sdStaus == null || !sdStaus.equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtils.showToast("没有SD卡信息");
                    } else {
                        //  执行拍照前，应该先判断SD卡是否存在
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // A yyyyMMddHHmmssSSS stamp in front of take_phone.png gives each photo
                        // its own file name.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
                        String date = dateFormat.format(new Date());
                        file_path = WebActivity.this.getExternalCacheDir() + File.separator + date + phonePath;
                        final File file = new File(file_path);
                        // The camera app writes the image to this Uri; onActivityResult reads it
                        // through file_path, not from the result Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(WebActivity.this, file));
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result whose file exists is processed; otherwise funUpDataImg
        // gets no answer.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            File file = new File(file_path);
            if (!file.exists()) {
                return;
            }
            showProgressDialog();
            // Compression runs on a worker thread; its end is posted to mHandler, which brings the
            // result back to HandlerMsg.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> imgList = new ArrayList<String>();
                    imgList.add(file_path);
                    editPicture(imgList);
                }
            }).start();

        }
    }

    public void upLoadImg(List<String> list) {
        Gson gs = new Gson();
        String images = gs.toJson(list);
        // Logs the JSON size in whole KB by integer division, so 1500 bytes shows as 1.
        LogUtils.LogEInfo("zhefu_img", " 图片大小 = " + (images.getBytes().length / 1024));
        funUpDataImg.onCallBack(images);
    }

    private void editPicture(List<String> localMediaPaths) {
        LuBanUtils.compressImages(this,localMediaPaths, new LuBanUtils.CallBack2(){
            @Override
            public void onCompressEnd(List<String> list) {
                // Sending the list through mHandler makes HandlerMsg call upLoadImg; the progress
                // dialog shown in onActivityResult is closed here.
                Message message = mHandler.obtainMessage();
                message.what = COMPRESS_IMAGE_FINISH;
                message.obj = list;
                mHandler.sendMessage(message);
                dismissProgressDialog();
            }
        });
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar_web_view);
        webView = (BridgeWebView) findViewById(R.id.webView);
        tvTitle = (TextView) findViewById(R.id.tv_web_title);
        imgBack = (ImageButton) findViewById(R.id.image_web_back);
    }

    private void doCall(final String phone) {
        // Strips the tel: prefix, so tel:123 dials 123.
        String tel = phone.replace("tel:", "");
        PhoneUtils.callPhone(this, tel);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_web_back:
                finish();
                break;
        }
    }


    /**
     * Each override calls through to BridgeWebViewClient except the SSL one, which cancels
     * instead.
     */
    public class WebViewClient extends BridgeWebViewClient {

        public WebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: 链接交给拨号处理
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                // Returning true keeps the web view from loading the tel: link itself.
                phoneCall = url;
                doCall(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        //请求资源的一些异常
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start replaces the previous timer, so at most one is pending.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            final Timer pageTimer = new Timer();
            timer = pageTimer;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    // The task cancels its own timer on its first run, so the 1 ms period never
                    // repeats.
                    pageTimer.cancel();
                    pageTimer.purge();
                }
            };
            timer.schedule(task, timeout, 1);//10秒后执行任务
        }

        //页面加载结束时调用
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finished page stops the timer, so its task runs only when a load lasts longer than
            // timeout.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's versionId function with the fixed value 106.
                    webView.loadUrl("javascript:versionId('106')");
                }
            });

            // Same id|name|物流公司 string as jsMsgWithUserId, pushed after every finished load.
            String userId = WTUserManager.INSTANCE.getCurrentUser().getUserId() + "|" + WTUserManager.INSTANCE.getCurrentUser().getUserName() + "|" + "物流公司";
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:refreshMsgWithUserId('" + userId + "')");
                }
            });
        }
    }


}
