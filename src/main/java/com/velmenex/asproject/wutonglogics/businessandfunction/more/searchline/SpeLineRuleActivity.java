/*
 * Shows a help page of pricing-priority rules inside a WebView, with a progress bar that tracks
 * loading and disappears when the page is done. onCreate binds the views and then loads the page.
 * Any click on a registered view closes the screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;

public class SpeLineRuleActivity extends BaseActivity implements View.OnClickListener{

    private ImageButton backButton;
    private TextView titleView;
    private WebView webView;
    private ProgressBar progressBar;

    private void initViews(){
        backButton = (ImageButton) findViewById(R.id.im_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv_spline_rule);
        progressBar = (ProgressBar) findViewById(R.id.pb_spline_rule);
    }

    private void loadRulePage(){
        titleView.setText("运价优先规则");

        WebSettings setting = webView.getSettings();
        // JavaScript is on for the page's scripts, and LOAD_NO_CACHE makes every opening fetch the
        // page again instead of reusing a stored copy.
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                progressBar.setProgress(newProgress);
                // The bar is shown at progress 0 and hidden at 100; values in between only move
                // its fill.
                if (newProgress == 0){
                    progressBar.setVisibility(View.VISIBLE);
                }else if (newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        String url = "http://m.freight.example/Mobile/wtapp_help/yxgz.html";
        webView.loadUrl(url);
    }

    public void onMessage(Message msg) {
        // Empty
    }

    /**
     * Only the back button is registered with this listener, so every click ends the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spline_rule);

        initViews();

        loadRulePage();
    }
}
