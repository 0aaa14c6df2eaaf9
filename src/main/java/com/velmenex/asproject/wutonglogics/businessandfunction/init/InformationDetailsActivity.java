/*
 * Shows a news detail page in a data-bound WebView. onCreate reads the "url" extra and calls
 * setWebView. setWebView turns on JavaScript and zoom, links a progress bar to load progress, and
 * uses post to delay the actual load. flag ties the progress callback to the activity's life:
 * onDestroy clears it so later callbacks stop using the binding.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.databinding.ActivityInformationDetailsLayoutBinding;

/**
 * 物通资讯详情
 */
public class InformationDetailsActivity extends BaseActivity {

    private ActivityInformationDetailsLayoutBinding binding;
    private String url;
    /**
     * True while the activity is alive; onDestroy sets it to false so progress callbacks do
     * nothing after that.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_information_details_layout);
        binding.tvTitle.setText("物通资讯");
        binding.imBack.setOnClickListener(v -> finish());

        url = getIntent().getStringExtra("url");
        setWebView();
    }

    private void setWebView() {
        WebSettings webSettings = binding.infoWeb.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.infoWeb.getSettings().setSafeBrowsingEnabled(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);

        binding.infoWeb.getSettings().setSupportZoom(true);
        binding.infoWeb.getSettings().setBuiltInZoomControls(true); //启用内置缩放控件

        //移除searchBoxJavaBridge_接口，避免远程任意执行命令漏洞
        binding.infoWeb.removeJavascriptInterface("searchBoxJavaBridge_");

        // 实现网页进度条
        binding.infoWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (flag) {
                    if (newProgress == 100) {
                        binding.progressBarWebView.setVisibility(View.GONE);
                    } else {
                        // Only an INVISIBLE bar is shown again here. A bar set to GONE at 100 is
                        // left hidden by this branch, though its progress value still updates.
                        if (binding.progressBarWebView
                                .getVisibility() == View.INVISIBLE) {
                            binding.progressBarWebView.setVisibility(View.VISIBLE);
                        }
                        binding.progressBarWebView.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            }

        });

        // The load runs after the view is attached. A url containing "velmenex" loads; any other
        // url shows a short "加载失败" message and leaves the view blank.
        binding.infoWeb.post(() -> {
            if (url.contains("velmenex")) {
                binding.infoWeb.loadUrl(url);
            } else {
                showShortString("加载失败");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag = false;
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
