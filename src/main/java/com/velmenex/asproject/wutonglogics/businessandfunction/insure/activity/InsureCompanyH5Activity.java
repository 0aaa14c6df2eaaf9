/*
 * Shows one web page in a WebView, taking its title and address from the "title" and "URL" extras
 * that the caller puts on the Intent. A progress dialog opens before loading and closes when
 * CustomWebViewClient sees the page finish. HandlerMsg is empty because this screen sends no
 * messages.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

/**
 *
 * 有关保险-险种H5加载
 *
 */
public class InsureCompanyH5Activity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_company_h5);
        initView();
        initData();
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    private void initData() {

        // Only onPageFinished closes this dialog.
        showProgressDialog();

        Intent intent = getIntent();

        tvTitle.setText(intent.getStringExtra("title"));

        // 支持js
        wb.getSettings().setJavaScriptEnabled(true);
        // 允许读取文件
        wb.getSettings().setAllowFileAccess(true);
        wb.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        wb.setWebViewClient(new CustomWebViewClient());
        wb.loadUrl(intent.getStringExtra("URL"));
    }

    private void initView() {

        getView(R.id.im_back).setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);

        wb = (WebView) getView(R.id.wb);

    }

    class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // onPageFinished can fire more than once, for example on redirects, so the dismiss may
            // run again after the dialog is already closed.
            dismissProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.im_back:
                finish();
                break;

            default:
                break;

        }

    }

}
