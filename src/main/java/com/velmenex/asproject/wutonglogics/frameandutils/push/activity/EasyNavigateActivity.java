/*
 * Shows a web page in a WebView, under a title chosen from an int "type" extra or from a push
 * notification passed as JSON. init reads the stored Intent, settles the type, sets the title,
 * configures the WebView and loads a URL. Both onCreate and onNewIntent store the Intent before
 * calling init, so a reused instance shows the new message. Leaving through the back button, or
 * through the back key once the WebView history is empty, opens NewMessageActivity with origin
 * "push" and finishes this screen.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.NewMessageActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotification;

public class EasyNavigateActivity extends Activity implements View.OnClickListener{
	
	private ImageButton back;
	private WebView webView;
	private TextView tv_title;
	private ProgressBar progressBar;
	/**
	 * init reads this field. onNewIntent replaces it because getIntent() would still return the
	 * first Intent.
	 */
	private Intent intent;
	private MyNotification myNotification;
	private String URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_easynavigate);
		intent = getIntent();
		init();
	}
	
	/**
	 * 复用当前实例时，根据新的 Intent 重新加载页面。
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.intent = intent;
		init();
	}
	
	private void init() {
		
		int type = intent.getIntExtra("type", 0);
		// Reset these fields so that a previous notification's URL or title cannot carry over into
		// a new Intent that lacks them.
		myNotification = null;
		URL = null;
		if (intent.getExtras() != null) {
			// getString with a default returns "" both when "notification" is missing and when it
			// maps to null. In either case no JSON parse is tried.
			String notificationString = intent.getExtras().getString("notification", "");
			if (!"".equals(notificationString)) {
				Gson gson = new Gson();
				myNotification = gson.fromJson(notificationString, MyNotification.class);
			}
		}
		// A non-empty URL overrides any type extra. For example, type 1 plus a URL becomes type 3,
		// so the notification's title is shown instead of 网址导航.
		if (null != myNotification && null != myNotification.getURL() && !myNotification.getURL().equals("")) {
			URL = myNotification.getURL();
			type = 3;
		}
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		if (1 == type) {
			tv_title.setText("网址导航");
		}else if (2 == type) {
			tv_title.setText("帮助中心");
		}else if (3 == type){//推送
			// In type 3 with no title, tv_title keeps its current text. That is the layout's text,
			// or the previous title when the instance is reused.
			if (myNotification != null && myNotification.getTitle() != null && !"".equals(myNotification.getTitle())) {
				tv_title.setText(myNotification.getTitle());
			}
		}else if (4 == type) {
			tv_title.setText("速达网战略合作");
		} else if (5 == type) {
			tv_title.setText("速达广告服务");
		}
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		progressBar = (ProgressBar) findViewById (R.id.pb);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);//设置可以运行JavaScript
		// setSafeBrowsingEnabled exists only from API level 26, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= 26){
			settings.setSafeBrowsingEnabled(false);
		}
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓冲
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress runs from 0 to 100. The bar is shown at 0 and hidden at 100; values in
				// between only move the bar.
				progressBar.setProgress(newProgress);
				if (newProgress == 0) {
					progressBar.setVisibility(View.VISIBLE);
				}else if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
		//网页中点击链接，默认行为是从默认浏览器中打开。设置如下后，将会在当前WebView中打开所点击的链接
        webView.setWebViewClient(new WebViewClient() {
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// Loading the link here and returning true keeps navigation inside this WebView.
        		// It also builds the WebView's history, which onKeyDown walks back through.
        		view.loadUrl(url);
        		return true;
        	}
        });
		// Types 1, 2 and 4 only set a title and load nothing here. Type 3 loads only a non-empty
		// URL. Type 5 loads the "webUrl" extra.
		if (3 == type) {
			if (URL != null && !"".equals(URL)) {
				webView.loadUrl(URL);
			}
		} else if (5 == type) {
			String url = intent.getStringExtra("webUrl");
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			// Opens the message list with origin "push" and then finishes this screen.
			Intent intent = new Intent(EasyNavigateActivity.this,NewMessageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("origin","push");
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key first steps back through WebView history. Only when there is no history
			// left does it leave, the same way onClick does. Returning true stops the default back
			// handling from also running.
			if (webView.canGoBack()) {
				webView.goBack();
			}else{
				Intent intent = new Intent(EasyNavigateActivity.this,NewMessageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("origin","push");
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with StatService.onPause so the statistics service sees when this page is visible.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
