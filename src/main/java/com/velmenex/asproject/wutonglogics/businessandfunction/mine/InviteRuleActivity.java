/*
 * Shows a web page whose address comes from the URL extra of the starting intent, with JavaScript
 * and file access turned on. A progress dialog stays up until the page reports that it has
 * finished loading.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.https.BasicWebViewClientEx;

public class InviteRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_rule);

        ((TextView) getView(R.id.tv_title)).setText("邀请规则");//设置Title
        getView(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) getView(R.id.wb);
        // Opened before loadUrl, so it is already showing when onPageFinished closes it.
        showProgressDialog();
        Intent intent = getIntent();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());
        webView.loadUrl(intent.getStringExtra("URL"));
    }

    /**
     * Left empty because this screen sends no handler messages.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Closes the dialog opened in onCreate once the page finishes; the base client's own handling
     * runs first.
     */
    class CustomWebViewClient extends BasicWebViewClientEx {
        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            dismissProgressDialog();
        }
    }
}
