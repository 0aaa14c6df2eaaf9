/*
 * Shows a transparent WebView that loads a verification page and passes its outcome back to the
 * calling activity. The page reports through the JavaScript interface registered as
 * "testInterface", whose listener receives a VerifyBean. A pass returns result code 101 with extra
 * "flag" true and closes the screen, while pressing back returns code 101 with "flag" false. The
 * listener is attached before the interface is added and the page loaded, so it is in place when
 * the page calls it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.VerifyBean;
import com.velmenex.asproject.wutonglogics.autoview.testJsInterface;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.https.BasicWebViewClientEx;

public class AliActivity extends Activity {
    private WebView testWebview;
    private testJsInterface testJsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali);
        testWebview = findViewById(R.id.webview);
        //让背景透明
        testWebview.setBackgroundColor(0);
        testWebview.getBackground().setAlpha(0);
        //供页面调用的js接口
        testJsInterface = new testJsInterface();
        //js结果回调
        testJsInterface.setOnClickListener(new testJsInterface.onClickListener() {
            @Override
            public void onclick(VerifyBean verifyBean) {
                // On a pass the activity finishes with result 101 and flag true; on a fail no
                // result is set and the activity stays open.
                if (verifyBean.isIsPass()) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", true);
                    setResult(101, intent);
                    finish();
                    // Passing zero for both animations turns off the exit animation.
                    overridePendingTransition(0, 0);
                } else {
                    overridePendingTransition(0, 0);
                }
            }
        });
        testWebview.getSettings().setUseWideViewPort(true);
        testWebview.getSettings().setLoadWithOverviewMode(true);
        // With no cache, each load fetches the page from the network.
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        testWebview.getSettings().setUserAgentString(MyApplication.getUserAgent());
        testWebview.setWebViewClient(new WebViewThis());
        WebSettings webSettings = testWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is enabled just above, and the page reaches the listener through the global
        // name "testInterface".
        testWebview.addJavascriptInterface(testJsInterface, "testInterface");
        testWebview.loadUrl("https://android.logistics.example/app/analyzeNvc.html?userAgent=android");
    }

    private class WebViewThis extends BasicWebViewClientEx {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            view.loadUrl(url);
            // Returning true marks the URL as handled, since view.loadUrl has already loaded it in
            // this WebView.
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes and sends the result set
        // by then, so the caller receives flag false.
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        setResult(101, intent);
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
