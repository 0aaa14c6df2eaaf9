/*
 * Shows a web page in a WebView, taking the address and an optional header title from the
 * launching Intent's "url" and "title" extras. JavaScript is on and file access is off; setting a
 * plain WebViewClient keeps link navigation inside this view, and back steps through the page
 * history before the screen closes.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 网页：协议、积分商城、活动页等（extra url、title）
 */
public class AgentWebActivity extends BaseActivity {
    private WebView webView;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        ImageButton imBack = getView(R.id.im_back);
        imBack.setOnClickListener(v -> onBackPressed());
        tvTitle = getView(R.id.tv_title);
        webView = getView(R.id.wb);
        Intent intent = getIntent();
        // A missing title leaves the header blank until the page reports its own.
        tvTitle.setText(intent.getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebChromeClient(new WebChromeClient() {
            // Called whenever the page reports its title; TextUtils.isEmpty treats both a missing
            // extra and an empty string as absent.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有传标题时用网页自己的标题
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    tvTitle.setText(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, and only with no earlier page does the activity
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
