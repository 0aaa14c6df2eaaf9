/*
 * Shows an ID-card lookup web page in a Tencent X5 WebView and logs it in by appending the current
 * user's encoded name and password as the n and p query parameters, plus k=1. The page calls back
 * through the injectedObject bridge to open the login screen, ask for a reload, or pass an order
 * id before an Alipay or WeChat payment. Those bridge calls set flags (gologin, goWeChat,
 * goAliPay) and fields (userInfo, oldID, aliOid). onResume and the Alipay result callback later
 * read them to rebuild the page URL. Link clicks go through shouldOverrideUrlLoading, which dials
 * tel: links, passes mobilepay.htm to the Alipay interceptor, hands weixin pay links to another
 * app, and reloads anything else with a Referer header.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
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
import com.velmenex.asproject.wutonglogics.autoview.autodialog.IdentifyDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class NewSearchIDCardActivity extends AppCompatActivity {
    private WebView webView;

    private static final int FILECHOOSER_RESULTCODE = 102;
    private static ProgressBar progressBar;
    private ImageButton imgBack;
    /**
     * The base URL ends in "?" so setWebView can append "n=..." straight after it; setWebView then
     * reassigns it with the credentials, and onPermissionRequest reads its host.
     */
    private String url = "https://m.logistics-app.example/AppPages/sfz/idcardselect.aspx?";
    /**
     * Stays null until the first fall-through in shouldOverrideUrlLoading builds a map holding the
     * Referer; onResume and startRefresh reuse whatever map is current at the time.
     */
    private Map extraHeaders;
    private String linkUrl;
    private IdentifyDialog identifyDialog;
    private String userName;
    private String password;
    /**
     * WeChat order id, set by getWeChatOid or taken from the oid query parameter of any
     * intercepted URL; onResume appends it after a WeChat return, and while still empty the URL
     * simply ends in "oid=".
     */
    private String oldID = "";
    /**
     * Set by startFunction before the login screen opens and cleared by the next onResume, which
     * then reloads the page with fresh credentials.
     */
    private boolean gologin = false;
    private boolean goAliPay = false;
    /**
     * Set by getWeChatOid and cleared by onResume, which reloads the page with oldID appended;
     * when gologin is also set, the login branch runs instead.
     */
    private boolean goWeChat = false;
    /**
     * Text the page passes to startFunction; it goes back to the page's setval() after each page
     * load and after the login reload, and before any call it is null, so the script becomes
     * setval('null').
     */
    private String userInfo;
    private String phoneCall = "";
    private String aliOid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_idcard);
        // initView must run first because setWebView uses the webView it finds.
        initView();
        setWebView();
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar_web_view);
        webView = findViewById(R.id.web_tx);
        imgBack = findViewById(R.id.image_web_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置WebView
     */
    private void setWebView() {
        //WebView  设置
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互
        webSettings.setJavaScriptEnabled(true);
        // No-cache mode together with clearCache below makes each load fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        //支持js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        // 清缓存
        webView.clearCache(true);

        // Remote debugging of the page is turned on only for debuggable builds running KitKat or
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        //关闭webview中缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // Wide viewport with overview mode makes the page fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // SDK_INT above 10 means API 11 and up; this removes the searchBoxJavaBridge_ object from
        // the page's reach.
        if (Build.VERSION.SDK_INT > 10) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //在这里执行你想调用的js函数
                webView.loadUrl("javascript:setval()");
                super.onPageFinished(view, url);
            }
        };
        // 设置监听
        webView.addJavascriptInterface(new MyJavascriptInterface(this), "injectedObject");
        webView.setWebViewClient(new WebViewClient() {
            private String referer = "https://m.logistics-app.example";

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page finishes, calls the page's setval with userInfo wrapped in
                // single quotes.
                view.loadUrl("javascript:setval('" + userInfo + "')");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("zhefu_weixin", url);
                // Checks run in order: tel first; the oid step does not return, so the same URL
                // still goes through the payment checks below.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    phoneCall = url;
                    doCall(url);
                    return true;
                }
                // For example, "...pay.aspx?oid=123" sets oldID to "123"; a URL that only contains
                // "oid" in some other place gives a null parameter and leaves oldID unchanged.
                if (url.contains("oid")) {
                    Uri oidUri = Uri.parse(url);
                    // getQueryParameter throws on opaque URIs such as mailto:, so only
                    // hierarchical ones are queried.
                    String oidValue = oidUri.isHierarchical() ? oidUri.getQueryParameter("oid") : null;
                    if (oidValue != null) {
                        oldID = oidValue;
                    }
                    Log.e("zhefu_weixin", oldID);
                }

                if (!TextUtils.isEmpty(url) && url.contains("mobilepay.htm")) {
                    final PayTask task = new PayTask(NewSearchIDCardActivity.this);
                    task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            LogUtils.LogEInfo("zhefu_alipay", "result = " + result.getResultCode() + " result url = " + result.getReturnUrl());
                            // Built from the userName and password values held before the refresh
                            // just below, so that refresh affects only later loads; aliOid comes
                            // from getAlipayOid.
                            String result_url = "https://m.logistics-app.example/AppPages/sfz/idcardselect.aspx?n=" + Uri.encode(userName)
                                    + "&p=" + Uri.encode(password) + "&k=1&oid=" + aliOid;
                            if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                                userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
                                password = WTUserManager.INSTANCE.getCurrentUser().getPassword();
                            } else {
                                userName = "";
                                password = "";
                            }
                            goAliPay = true;
                            String finalRequest_url = result_url;
                            // WebView calls must run on the UI thread, so the result page load is
                            // posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(finalRequest_url);
                                    Log.e("runOnUiThread", "url=" + finalRequest_url);
                                }
                            });
                        }
                    });

                    // Returning true stops the WebView from loading the pay URL itself.
                    return true;
                }
                // The weixin pay link goes to the system as ACTION_VIEW; if no app handles it, the
                // exception is logged and the page stays. The reload on return is driven by
                // goWeChat in onResume.
                if (url.startsWith("weixin://wap/pay?")) {
                    LogUtils.LogEInfo("zhefu_alipay", "weixin://wap/pay?");
                    try {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(in);
                    } catch (Exception e) {
                        Log.e("无支付app", e.toString());
                    }
                    return true;
                }
                LogUtils.LogEInfo("zhefu_alipay", "url = " + url);
                // A fresh map on every fall-through replaces the one shared with onResume and
                // startRefresh.
                extraHeaders = new HashMap();
                extraHeaders.put("Referer", referer);
                // The WebView loads the URL itself with the Referer header and returns true, so
                // the default load does not also run.
                webView.loadUrl(url, extraHeaders);
                return true;
            }
        });
        webView.setWebChromeClient(new MyWebClient());

        // The current user counts only when present and not a null user; otherwise both
        // credentials are empty strings. The same choice is repeated in onResume, startRefresh and
        // the Alipay callback.
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
            password = WTUserManager.INSTANCE.getCurrentUser().getPassword();
        } else {
            userName = "";
            password = "";
        }
        Log.e("password", "userName=" + userName);
        // Example: user "abc" with password "p&1" gives "n=abc&p=p%261&k=1", because Uri.encode
        // escapes the ampersand.
        url = url + "n=" + Uri.encode(userName) + "&p=" + Uri.encode(password) + "&k=1";
        // extraHeaders has not been built yet on this first load.
        webView.loadUrl(url, extraHeaders);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // webView is null after onDestroy, so a late resume does nothing.
        if (webView != null) {
            if (gologin) {
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
                    password = WTUserManager.INSTANCE.getCurrentUser().getPassword();
                } else {
                    userName = "";
                    password = "";
                }
                gologin = false;
                String url = "https://m.logistics-app.example/AppPages/sfz/idcardselect.aspx?n="
                        + Uri.encode(userName)
                        + "&p=" + Uri.encode(password)
                        + "&k=1";
                // Reloads without an oid; the setval script below runs at once, and onPageFinished
                // calls setval again when the new page is done.
                webView.loadUrl(url, extraHeaders);
                webView.loadUrl("javascript:setval('" + userInfo + "')");
            } else if (goWeChat) {
                if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                    userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
                    password = WTUserManager.INSTANCE.getCurrentUser().getPassword();
                } else {
                    userName = "";
                    password = "";
                }
                goWeChat = false;
                String url = "https://m.logistics-app.example/AppPages/sfz/idcardselect.aspx?n="
                        + Uri.encode(userName)
                        + "&p=" + Uri.encode(password)
                        + "&k=1&oid=" + oldID;
                // Same reload as the login branch but with oldID appended, so the page can show
                // the WeChat order's state.
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    /**
     * 浏览器点击页面按钮监听
     */
    public class MyJavascriptInterface {
        private Activity context;

        public MyJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void startFunction(String userInfo) {
            Log.e("startunction", "" + userInfo);

            NewSearchIDCardActivity.this.userInfo = userInfo;
            Intent intentWeb = new Intent(context, LoginNewActivity.class);
            gologin = true;
            intentWeb.putExtra("canBack", true);
            startActivity(intentWeb);
        }

        @JavascriptInterface
        public void startRefresh() {
            if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                userName = WTUserManager.INSTANCE.getCurrentUser().getUserName();
                password = WTUserManager.INSTANCE.getCurrentUser().getPassword();
            } else {
                userName = "";
                password = "";
            }
            String url = "https://m.logistics-app.example/AppPages/sfz/idcardselect.aspx?n="
                    + Uri.encode(userName)
                    + "&p=" + Uri.encode(password)
                    + "&k=1";
            webView.loadUrl(url, extraHeaders);
        }

        @JavascriptInterface
        public void getAlipayOid(final String oid) {
            goAliPay = true;
            aliOid = oid;
            Log.e("getalipayoid", "oid=" + oid);
        }

        @JavascriptInterface
        public void getWeChatOid(final String oid) {
            goWeChat = true;
            oldID = oid;
            Log.e("getalipayoid", "oid=" + oid);
        }
    }

    private class MyWebClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // 授予web调用权限
            Log.e("zhefu_permission", request.toString());
            Uri origin = request.getOrigin();
            String pageHost = Uri.parse(NewSearchIDCardActivity.this.url).getHost();
            // A permission request is granted only when its origin host equals the host of the url
            // field; a null origin, a null host or any other host is denied.
            if (origin == null || pageHost == null || !pageHost.equals(origin.getHost())) {
                request.deny();
                return;
            }
            request.grant(request.getResources());

            // The dialog is shown on the UI thread and only if one has been set.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (identifyDialog != null) {
                        identifyDialog.show();
                    }

                }
            });
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar becomes GONE; later updates show it again only when it is INVISIBLE,
            // so once it is GONE they only change its progress value.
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

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title.length() > 0) {

            }
        }

        //扩展浏览器上传文件
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        }


        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Console messages go to the empty three-argument overload, and returning true marks
            // them handled.
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

    }


    /**
     * Posts the toast to the UI thread so it can be called from any thread.
     */
    private void showShortToastOnUI(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortString(msg);
            }
        });
    }

    private void showShortString(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Loads the URL on the UI thread; a payResult of 1 also shows a payment-success toast and
     * refreshes the current user, while any other value only loads.
     */
    private void loadUrlOnUI(final String url, int payResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
        if (payResult == 1) {
            showShortToastOnUI("订单支付成功");
            WTUserManager.INSTANCE.updateCurrentUser();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroy; nulling the field makes onResume skip its work.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void toActivity(String type) {
        // Both branches start LoginNewActivity, so type does not change the outcome.
        if (TextUtils.equals(type, "a")) {
            startActivity(new Intent(this, LoginNewActivity.class));
        } else {
            startActivity(new Intent(this, LoginNewActivity.class));
        }

    }

    private void doCall(String url) {
        // Strips the scheme, so "tel:123" passes "123" to PhoneUtils.callPhone.
        PhoneUtils.callPhone(this, url.replace("tel:", ""));
    }
}
