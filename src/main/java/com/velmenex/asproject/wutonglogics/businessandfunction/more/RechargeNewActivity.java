/*
 * Hosts the recharge web page in a BridgeWebView and connects it to two payment paths. The page
 * calls native handlers over the JS bridge: "buyWlb" starts a WeChat order through doPay,
 * "goToWxt" opens another page in WebActivity, and "returnIndex" closes the screen. Alipay links
 * are caught in the inner WebViewClient and handed to PayTask, whose result code picks a toast and
 * a page to reload. WeChat results are read in onResume from the weChatPay object that doPay
 * stored, and urlHome is the page that error retries and successful payments reload.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeFontActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.https.BasicWebViewBridgeClientEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 充值新页面使用WebView的
 */
public class RechargeNewActivity extends BaseMeFontActivity {
    /**
     * Nulled in onDestroy, which is why loadUrlOnUI checks it before loading.
     */
    private BridgeWebView webView;
    private View mViewStatusBarPlace;
    private LinearLayout llError;
    /**
     * Null until the first doPay call; onResume returns early while it is null, so no WeChat
     * result is checked before a payment has started.
     */
    private WeChatPay weChatPay;
    /**
     * Set just before WebActivity is launched, so the next onResume skips the WeChat result check
     * once and then clears the flag.
     */
    private boolean flag = false;
    /**
     * Built in initView from the current user's id; the error retry, the Alipay result handling
     * and the WeChat success path all reload this same address.
     */
    private String urlHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_new);
        // With a translucent status bar the content is drawn underneath the bar, so this
        // placeholder view is given the bar's height to push the page below it.
        mViewStatusBarPlace = findViewById(R.id.view_title_bar);
//        设置占位的高度为状态栏的高度
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);

        webView = findViewById(R.id.webView_reCharge);
        llError = findViewById(R.id.html_error);

        initView();

    }

    /**
     * 获取状态栏的高度
     * @return
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the dimension is not found, and the method then returns a
        // height of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
    private void initView() {
        // Tapping the error view retries: it shows the progress dialog, swaps the error view back
        // for the WebView and reloads urlHome; onPageFinished or onReceivedError dismisses the
        // dialog again.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                llError.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(urlHome);
            }
        });

        WebSettings webSettings = webView.getSettings();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
        //设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(MyApplication.getUserAgent());

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(true);//h5页面可以使用localStorage缓存

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加入对原生方法的监听
        //微信充值
        webView.registerHandler("buyWlb", new BridgeHandler() {
            @Override
            public void handler(String productId, CallBackFunction function) {
                LogUtils.LogEInfo("zhefu_money", productId);
                String productId_new = "";
                String money = "";
                try {
                    JSONObject jsonObject = new JSONObject(productId);
                    productId_new = jsonObject.optString("ProductId", "0");
                    money = jsonObject.optString("money", "0");
                    doPay(productId_new, money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("goToWxt", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = null;
                String url = "";
                try {
                    jsonObject = new JSONObject(data);
                    url = jsonObject.optString("url", "");
                    Intent intent = new Intent(RechargeNewActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("linkUrl", url);
                    intent.putExtras(bundle);
                    flag=true;
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("returnIndex", new BridgeHandler() {
            @Override
            public void handler(String productId, CallBackFunction function) {
                finish();
            }
        });

        webView.setWebViewClient(new WebViewClient(webView));

        // 充值界面

        urlHome = "https://m.freight-portal.example/AppPages/chongzhi/pay.aspx?custid=" + WTUserManager.INSTANCE.getCurrentUser().userId + "&userAgent=android&type=1";
        webView.loadUrl(urlHome);

    }


    /**
     * Shadows android.webkit.WebViewClient by name; URLs it does not handle fall through to the
     * bridge client's own shouldOverrideUrlLoading.
     */
    public class WebViewClient extends BasicWebViewBridgeClientEx {

        public WebViewClient(BridgeWebView bridgeWebView) {
            super(bridgeWebView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.LogEInfo("zhefu_ali","网页链接 = "+url);
            // "tel:" links are dialed through doCall and consumed, so the WebView never tries to
            // load them.
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                doCall(url);
                return true;
            }
            //支付宝的链接
            if (!TextUtils.isEmpty(url) && url.contains("mobilepay.htm")) {
                PayTask task = new PayTask(RechargeNewActivity.this);
                task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(H5PayResultModel result) {
                        LogUtils.LogEInfo("zhefu_alipay","result = "+result.getResultCode()+" result url = "+result.getReturnUrl());
                        // 支付结果返回
                        final String code = result.getResultCode();
                        // The result code is mapped to a local payCode; for example "6001" becomes
                        // 4 and shows the cancel toast, while any unlisted code becomes -1 and
                        // shows no toast. The helpers below post to the UI thread, so this
                        // callback does not have to run on it.
                        int payCode = 0;
                        switch (code) {
                            case "9000":
                                payCode = 0;
                                break;
                            case "8000":
                                payCode = 1;
                                break;
                            case "4000":
                                payCode = 2;
                                break;
                            case "5000":
                                payCode = 3;
                                break;
                            case "6001":
                                payCode = 4;
                                break;
                            case "6002":
                                payCode = 5;
                                break;
                            default:
                                payCode = -1;
                                break;

                        }
                        switch (payCode) {
                            case 0: //代表成功
                                // Success goes through loadUrlOnUI with num 1, which also shows
                                // the success toast and refreshes the current user.
                                loadUrlOnUI(urlHome,1);
                                break;
                            case 1: // 处理中
                                showShortToastOnUI("正在处理中");
                                break;
                            case 2: // 支付失败
                                showShortToastOnUI("订单支付失败");
                                break;
                            case 3:// 重复请求
                                showShortToastOnUI("重复请求");
                                break;
                            case 4:// 取消
                                showShortToastOnUI("您已取消支付");
                                break;
                            case 5:// 连接错误
                                showShortToastOnUI("网络连接出错");
                                break;

                        }
                        // 返回的链接
                        String url = result.getReturnUrl();
                        // The Alipay return URL is loaded when it is non-empty and the code is not
                        // "9000"; otherwise urlHome is loaded, so a "9000" result requests urlHome
                        // a second time, here with num 0.
                        if (!TextUtilWT.isEmpty(url) && !result.getResultCode().equals("9000"))
                            loadUrlOnUI(url,0);
                        else{
                            loadUrlOnUI(urlHome,0);
                        }
                    }
                });
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            dismissProgressDialog();
            BridgeUtil.webViewLoadLocalJs(webView, "WebViewJavascriptBridge.js");
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            dismissProgressDialog();
            // The parameter shadows the field, so the activity's own WebView is reached through
            // RechargeNewActivity.this and hidden behind the error view.
            llError.setVisibility(View.VISIBLE);
            RechargeNewActivity.this.webView.setVisibility(View.GONE);
        }
    }

    //启动微信充值
    private void doPay(String productId, String money) {
        // A new WeChatPay is created for every payment and kept in the field so that onResume can
        // ask it for the result once the WeChat app hands control back.
        weChatPay = new WeChatPay(RechargeNewActivity.this);
        showProgressDialog();
        // The order listener is set before buyPx starts the request; on success the order goes to
        // doWeChatPay, and on failure the error text is shown.
        weChatPay.setGetOrderListener(new WeChatPay.GetOrderListener() {
            @Override
            public void success(WeChatPay.WXOrder wxOrder) {
                dismissProgressDialog();
                weChatPay.doWeChatPay(wxOrder);
            }

            @Override
            public void failed(String err) {
                dismissProgressDialog();
                showShortString(err);
            }
        });
        weChatPay.buyPx(productId, money);
    }

    private void doCall(String num) {
        // Strips the scheme, so "tel:123" is dialed as "123".
        String numReal = num.replace("tel:", "");
        PhoneUtils.callPhone(RechargeNewActivity.this, numReal);
    }

    private void showShortToastOnUI(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortString(msg);
            }
        });
    }

    //充值成功后刷新链接
    private void loadUrlOnUI(final String url,int num) {
        // Only the load is posted to the UI thread; when num is 1 the success toast is posted too,
        // but the user refresh runs at once on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
        if (num==1){
            showShortToastOnUI("订单支付成功");
            WTUserManager.INSTANCE.updateCurrentUser();
        }
    }

    //微信支付结果
    @Override
    protected void onResume() {
        super.onResume();
        // Skips one check after returning from WebActivity, because no WeChat payment was started
        // on that trip.
        if (flag){
            flag=false;
            return;
        }
        if (weChatPay == null) {
            return;
        }
        // Asks the stored WeChatPay for the outcome of the last payment; on success the recharge
        // page is reloaded and the cached user data is refreshed.
        weChatPay.payResult(new WeChatPay.PayResultListener() {
            @Override
            public void success() {
                showShortString("付款成功");
                webView.loadUrl(urlHome);
                WTUserManager.INSTANCE.updateCurrentUser();//充值成功需更新用户信息
            }

            @Override
            public void failed() {
                showShortString("支付失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The blank page, cleared history and removal from the parent all happen before destroy,
        // since the view cannot be used afterwards; the field is then nulled so that any pending
        // loadUrlOnUI post skips it.
        if (webView != null) {
            //销毁前加载空白页面
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
