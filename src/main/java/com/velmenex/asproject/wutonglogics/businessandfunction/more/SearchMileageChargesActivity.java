/*
 * Loads the mileage charge tool page in a WebView and exposes this activity to its scripts as
 * "agent", whose only method, backObjcView, closes the screen. The inner WebViewThis decides each
 * clicked link: https links on PORTAL_DOMAIN or its subdomains load in place, and anything else is
 * sent to an external app.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.https.BasicWebViewClientEx;

public class SearchMileageChargesActivity extends BaseActivity {
    private static final String PORTAL_DOMAIN = "freight-portal.example";
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_count);
        initView();
        initData();
    }

    private void initView() {
        webView=(WebView) getView(R.id.search_count_webview);
    }
    private void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, "agent");
        webView.setWebViewClient(new WebViewThis());
        webView.loadUrl("https://android.freight-portal.example/app/tools/mileageCharge.html");

        // Content debugging is enabled only for debuggable builds on KitKat or later, where the
        // API exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @JavascriptInterface
    public void backObjcView(){
        finish();
    }

    /**
     * Requires the https scheme and a host equal to PORTAL_DOMAIN or ending in "." followed by it,
     * so an http link, or a host that only ends with the domain text, goes to openExternally.
     */
    private boolean isPortalUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && (host.equalsIgnoreCase(PORTAL_DOMAIN) || host.toLowerCase().endsWith("." + PORTAL_DOMAIN));
    }

    /**
     * Null or empty URLs are ignored; if no app can open the link, the exception is only printed.
     */
    private void openExternally(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
    private class WebViewThis extends BasicWebViewClientEx{


        /**
         * Always returns true, so the WebView never follows a link by itself; portal links are
         * loaded explicitly and all others leave the app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isPortalUrl(url)) {
                view.loadUrl(url);
            } else {
                openExternally(url);
            }
            return true;
        }
    }
}
