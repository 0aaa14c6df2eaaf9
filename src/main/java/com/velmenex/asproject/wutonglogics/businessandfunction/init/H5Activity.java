/*
 * Opens the web page given in the "URL" extra and shows the "title" extra in the title bar. A
 * progress dialog from BaseActivity is shown before loading starts, and CustomWebViewClient
 * dismisses it once the page finishes.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 * 网页跳转
 */
public class H5Activity extends BaseActivity {

    TextView tvTitle;
    WebView wb;
    ImageButton imBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        imBack = (ImageButton) getView(R.id.im_back);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) getView(R.id.tv_title);
        wb = (WebView) getView(R.id.wb);
        // The dialog stays up until onPageFinished in CustomWebViewClient closes it.
        showProgressDialog();
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
        wb.getSettings().setJavaScriptEnabled(true);
        // JavaScript is allowed, but the page cannot read local files.
        wb.getSettings().setAllowFileAccess(false);
        wb.setWebChromeClient(new WebChromeClient());
        wb.setWebViewClient(new CustomWebViewClient());
        wb.loadUrl(intent.getStringExtra("URL"));
    }

    /**
     * 页面加载完成后关闭进度框
     */
    class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished can run again for later pages; calling dismiss each time keeps the
            // dialog closed.
            dismissProgressDialog();
        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
