/*
 * Shows the password-recovery web page in a WebView, below a title bar with a back button.
 * onCreate sets up JavaScript and no-cache loading and starts the load. It then attaches a chrome
 * client that drives the progress bar and a WebViewThis client that decides where each link goes.
 * HandlerMsg is an empty override of the BaseActivity hook.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.velmenex.asproject.wutonglogics.frameandutils.utils.https.BasicWebViewClientEx;

/**
 * Description:找回密码
 */
public class ForgetPassWordActivity extends BaseActivity {

    /**
     * The same fixed page is loaded every time the activity is created.
     */
    private final String FIND_PWD_URL = "https://android.chinawutong.com/FindPassword/findPassword.aspx";
    private TextView tvTitle;


    private WebView webView = null;
    private ImageButton btnReturn = null;
    private ProgressBar progressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);

        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText("忘记密码");

        btnReturn = (ImageButton) getView(R.id.im_back);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressBar = (ProgressBar) getView(R.id.progressBar);

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of using a stored
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存模式
        //滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(FIND_PWD_URL);

        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           // Progress runs from 0 to 100. The bar is shown at 0
                                           // and hidden at 100; values in between only move the
                                           // bar.
                                           progressBar.setProgress(newProgress);
                                           if (newProgress == 0) {
                                               progressBar.setVisibility(View.VISIBLE);
                                           } else if (newProgress == 100) {
                                               progressBar.setVisibility(View.GONE);
                                           }
                                       }
                                   }

        );
        webView.setWebViewClient(new WebViewThis());

    }


    /**
     * Routes every link the page tries to open.
     */
    private class WebViewThis extends BasicWebViewClientEx {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                //根据新的请求地址 再次加载webview
                view.loadUrl(url);
            }
            return true;
        }

    }


    @Override
    public void HandlerMsg(Message msg) {

    }
}
