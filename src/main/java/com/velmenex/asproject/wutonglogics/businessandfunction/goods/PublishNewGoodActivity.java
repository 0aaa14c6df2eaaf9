/*
 * Hosts a goods-publishing web page in a WebView and trades data with it through methods the page
 * calls on the JavaScript object "agent". On create it builds a user-data bean (login fields, app
 * version, first-launch guide flag, GPS state) and a goods bean, which may be prefilled from the
 * "PublishGoodInfo" extra with area ids expanded into province, city, county and coordinates. The
 * page pulls both beans through getNativeUserData and sendGoodsExtraData, which answer by running
 * refreshUserData and refreshSendGoodsExtraData on the UI thread. When a Sonic session exists,
 * loading and resource requests go through its client; otherwise the URL loads directly. Other
 * page callbacks open line search, identity verification or the goods manager, dial numbers,
 * recolor the status bar, or close the screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.example.baselibrary.network.NetWorkUtils;
import com.example.baselibrary.web.SonicJavaScriptInterface;
import com.example.baselibrary.web.SonicSessionClientImpl;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeFontActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchNewFactoryActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodUserDataBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.https.BasicWebViewClientExX5;

import org.json.JSONObject;

public class PublishNewGoodActivity extends BaseMeFontActivity {


    /**
     * Injected by ButterKnife.bind in onCreate; every page callback and every javascript: call
     * goes through this view.
     */
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Serialized into jsonUser for the page; setNativeUserData replaces the whole object with the
     * page's own data.
     */
    private PublishGoodUserDataBean userDataBean;

    /**
     * Cached JSON of userDataBean, rebuilt in initData and getNativeUserData and embedded inside a
     * single-quoted JavaScript string literal.
     */
    private String jsonUser = "";
    /**
     * Page loaded at start-up and key of the Sonic session; its host also decides in
     * isOriginalHost which links stay inside the WebView.
     */
    private String originalUrl = "https://shipping.example/Mobile/index.html";
    /**
     * Never null once initData returns; isDataInput tells the page whether the fields came
     * prefilled from the intent.
     */
    private PublishGoodNewBean goodNewBean;

    private String version;
    private WtUser userInfo;
    private AreaImpl area= new AreaImpl();
    private String phoneNumber="";
    private IWtUserModule wtUserModule;
    /**
     * True only on the first launch, because onCreate stores false right after reading it.
     */
    private boolean isShowGuide=false;
    private LocationManager locationManager ;
    private LocationClient mLocationClient;

    /**
     * Null when the engine does not create a session; then page loads and resource requests skip
     * Sonic.
     */
    private SonicSession sonicSession;
    /**
     * Non-null only when sonicSession was created, and initWebView uses it to pick the load path.
     */
    private SonicSessionClientImpl sonicSessionClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //修改状态栏
        ImmersionBar.with(this).statusBarColor("#FFFFFF").statusBarDarkFont(true).init();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tencent_web_view);
        ButterKnife.bind(this);

        // Without a network it shows a message and calls finish.
        if (!NetWorkUtils.Companion.checkNetworkAvailable(this)) {
            showShortString("请检查您的网络环境~");
            finish();
        }
        // The session is keyed by originalUrl and uses the default configuration.
        sonicSession = SonicEngine.getInstance().createSession(originalUrl, new SonicSessionConfig.Builder().build());
        if (null != sonicSession) {
            sonicSessionClient = new SonicSessionClientImpl();
            sonicSession.bindClient(sonicSessionClient);
        }
        // If construction throws, mLocationClient stays null, which enableBTLocation and onDestroy
        // both check for.
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        }catch (Exception e){e.printStackTrace();}
        // Read with default true, then overwritten with false, so only the first opening of this
        // screen reports the guide.
        this.isShowGuide= PreferenceUtils.getPrefBoolean(this,"publishGood","firstLoad",true);
        PreferenceUtils.setPrefBoolean(this,"publishGood","firstLoad",false);
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Dismissed in onPageFinished once the page has loaded.
        showProgressDialog();
        // Must come after locationManager is assigned, because initData reads the GPS provider
        // state.
        initData();
    }

    private void initData() {
        userDataBean=new PublishGoodUserDataBean();
        version= WtHeader.getVersionName(this);
        userInfo= WTUserManager.INSTANCE.getCurrentUser();
        // A user counts as logged in only with a non-empty name and a non-zero id; otherwise the
        // bean carries just the version and user type 3.
        if(!TextUtils.isEmpty(userInfo.userName)&&userInfo.userId!=0) {
            userDataBean.custName=userInfo.userName;
            userDataBean.custID=userInfo.userId;
            userDataBean.userType=userInfo.getUserType();
            userDataBean.versionName=version;
            userDataBean.identifyisshow=userInfo.isIdentifyisshow();
            userDataBean.identifyisclose=userInfo.isIdentifyisclose();
            userDataBean.accesstoken=PermissionUtils.getToken();
        }else {
            userDataBean.versionName=version;
            userDataBean.userType=3;
        }
        userDataBean.isShowGuide=isShowGuide;
        userDataBean.isOpenGPS=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // This snapshot is what the page receives; later user changes reach it only through
        // getNativeUserData.
        jsonUser = new Gson().toJson(userDataBean);
        // The extra is a JSON form of PublishGoodNewBean, used to prefill an edit of an existing
        // goods entry.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("PublishGoodInfo"))){///发布的货源信息
            goodNewBean=new Gson().fromJson(getIntent().getStringExtra("PublishGoodInfo"),PublishGoodNewBean.class);
            if (!TextUtils.isEmpty(goodNewBean.from_area)){
                // from_area holds a numeric area id; its record supplies the start province, city,
                // county, latitude and longitude.
                Area area1=area.getAreaById(Integer.parseInt(goodNewBean.from_area));
                goodNewBean.fPro=area1.getSheng();
                goodNewBean.fCity=area1.getShi();
                goodNewBean.fArea=area1.getXian();
                goodNewBean.flat= area1.getLat();
                goodNewBean.flng= area1.getLng();
            }
            if (!TextUtils.isEmpty(goodNewBean.to_area)){
                // Same lookup for the destination, filling the t-prefixed fields from to_area.
                Area area1=area.getAreaById(Integer.parseInt(goodNewBean.to_area));
                goodNewBean.tPro=area1.getSheng();
                goodNewBean.tCity=area1.getShi();
                goodNewBean.tArea=area1.getXian();
                goodNewBean.tlat= area1.getLat();
                goodNewBean.tlng= area1.getLng();
            }
        }
        // With no prefill the page gets an empty bean with line type 1; a prefilled bean keeps its
        // own lineType.
        if(goodNewBean==null){
            goodNewBean = new PublishGoodNewBean();
            goodNewBean.isDataInput=false;
            goodNewBean.lineType=1;
        }else{
            goodNewBean.isDataInput=true;
        }
        //从搜索的编辑中进入，判断是否国际线路
        String intentType = getIntent().getStringExtra("intentType");
        // Coming from search with intentType "inter" forces line type 3 even over prefilled data,
        // e.g. a bean with lineType 1 is sent as 3.
        if(!TextUtils.isEmpty(intentType) && intentType.equals("inter")){
            goodNewBean.lineType=3;
        }

        // The WebView is set up last so both beans exist before the page can ask for them.
        initWebView();

    }

    private void initWebView(){
        // Cache and history are cleared and caching is turned off, so every opening fetches the
        // page fresh.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings=webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this activity's @JavascriptInterface methods to the page; they are called off
        // the UI thread, which is why UI work below is posted or run on the UI thread.
        webView.addJavascriptInterface(this,"agent");

        Intent intent =getIntent();
        // The load timestamp rides in the intent handed to the Sonic JavaScript bridge registered
        // as "sonic".
        intent.putExtra("loadUrlTime",System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, intent), "sonic");
        webView.setWebViewClient(new WebViewThis());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Every geolocation prompt is answered with allow, without retaining the choice.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // Remote debugging of page content is turned on only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // With a Sonic client the session drives the load once the view is bound and clientReady
        // is called; otherwise originalUrl loads directly.
        if(sonicSessionClient!=null){
            sonicSessionClient.bindWebView(webView);
            sonicSessionClient.clientReady();
        }else{
            webView.loadUrl(originalUrl);
        }
        // Location updates start together with the page load.
        enableBTLocation();
    }

    @JavascriptInterface
    public void redirectLogisticsLine(String infos){//网页传回起止地区的json，跳转到专线搜索
        try {
            JSONObject jsonObject=new JSONObject(infos);
            int startAreaId=jsonObject.optInt("fromAreaId",0);
            int endAreaId=jsonObject.optInt("toAreaId",0);
            Bundle bundle=new Bundle();
            bundle.putInt("show_what", 13);
            if (startAreaId!=0){
                bundle.putSerializable("beginLocation", AreaDbUtils.newInstance().queryAreaById(startAreaId));
            }
            if (endAreaId!=0){
                bundle.putSerializable("endLocation",AreaDbUtils.newInstance().queryAreaById(endAreaId));
            }
            if (startAreaId!=0||endAreaId!=0){
                bundle.putBoolean("withLocation",true);
            }
            startActivity(new Intent(this, SearchNewFactoryActivity.class).putExtras(bundle));
            // This screen closes, so back from the search does not return here; on any exception
            // it stays open and shows the message instead.
            finish();
        }catch (Exception e){
            ToastUtils.showMainToast("出了一点问题呢~"+e.getMessage());
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void redirectPersonVerify(String infos){
        ActivityUtils.getInstance().init(this).setFh(true).startPersonAuth();
    }

    @JavascriptInterface
    public void enableBTLocation(){
        LogUtils.LogEInfo("PublishNewGood","enableBTLocation:");
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }


    @JavascriptInterface
    public void disableBTLocation(){

        LogUtils.LogEInfo("PublishNewGood","disableBTLocation:");

    }

    /**
     * Re-reads the current user but refreshes only identifyisshow; all other fields keep their
     * values from initData or setNativeUserData.
     */
    @JavascriptInterface
    public void getNativeUserData() {

        try {
            userInfo= WTUserManager.INSTANCE.getCurrentUser();
            userDataBean.identifyisshow=userInfo.isIdentifyisshow();
            jsonUser = new Gson().toJson(userDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.LogEInfo("PublishNewGood","getNativeUserData:");
        // loadUrl must run on the UI thread, so the call to refreshUserData is posted to the view.
        webView.post(() -> webView.loadUrl("javascript:refreshUserData('"+jsonUser+"')"));

    }
    /**
     * Sends the goods bean built in initData to the page through refreshSendGoodsExtraData.
     */
    @JavascriptInterface
    public void sendGoodsExtraData() {
        if (goodNewBean != null) {
            String allDataBean = new Gson().toJson(goodNewBean);
            LogUtils.LogEInfo("PublishNewGood","sendGoodsExtraData:"+allDataBean);
            webView.post(() -> webView.loadUrl("javascript:refreshSendGoodsExtraData('"+allDataBean+"')"));
        }
    }

    /**
     * Waits one second, sets RESULT_OK, opens the goods manager with type 0 and closes this
     * screen.
     */
    @JavascriptInterface
    public void backManageCNGoods(){
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.LogEInfo("PublishNewGood","backManageCNGoods:"+e.getMessage());
        }
        setResult(RESULT_OK);
        Intent intent=new Intent(this,GoodSourceManagerActivity.class);
        intent.putExtra("type",0);/////////0国内 1国际
        startActivity(intent);
        finish();

    }


    /**
     * Same as backManageCNGoods but with RESULT_CANCELED and manager type 1.
     */
    @JavascriptInterface
    public void backManageINTGoods(){
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.LogEInfo("PublishNewGood","backManageINTGoods:"+e.getMessage());
        }
        setResult(RESULT_CANCELED);
        Intent intent=new Intent(this, GoodSourceManagerActivity.class);
        intent.putExtra("type",1);/////////0国内 1国际
        startActivity(intent);
        finish();

    }

    /**
     * Replaces userDataBean with the page's JSON and logs that user in; if parsing fails the old
     * bean stays and only a log line is written. jsonUser is not rebuilt here.
     */
    @JavascriptInterface
    public void setNativeUserData(String userData) {

        LogUtils.LogEInfo("PublishNewGood","setNativeUserData:");

        if (!TextUtils.isEmpty(userData)) {
            try {
                userDataBean = new Gson().fromJson(userData, PublishGoodUserDataBean.class);
                loginNewUser(userDataBean);
            } catch (Exception e) {

                LogUtils.LogEInfo("PublishNewGood","json 解析失败 ");
            }
        }
    }


    @JavascriptInterface
    public void backObjcView() {

        LogUtils.LogEInfo("PublishNewGood","backObjcView:");

        finish();
    }

    @JavascriptInterface
    public void callMake(String phone) {

        LogUtils.LogEInfo("PublishNewGood","callMake:"+phone);

        PhoneUtils.callPhone(this,phone);
    }

    /**
     * Expects JSON such as {"color":"#FFFFFF","colorDian":1}; colorDian 1 gives dark icons, and a
     * missing color throws inside the try and leaves the bar unchanged.
     */
    @JavascriptInterface
    public void setWebNavColor(String colorData) {
        runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(colorData);
                int colorDian=jsonObject.optInt("colorDian");
                ImmersionBar.with(this)
                        .statusBarColor(jsonObject.getString("color"))
                        .statusBarDarkFont(colorDian==1)
                        .fitsSystemWindows(true)
                        .init();
            }catch (Exception e){

                e.printStackTrace();
            }

        });

    }

    /**
     * Uses passwordHash when given, otherwise the MD5 of password, to fetch the user; success
     * makes that user current and stores the id under "pushService", failure is only logged.
     */
    private void loginNewUser(PublishGoodUserDataBean userDataBean){
        if (TextUtils.isEmpty(userDataBean.passwordHash)) {
            userDataBean.passwordHash=MD5Utils.MD5(userDataBean.password);
        }
        wtUserModule =new WtUserImpl(this);
        wtUserModule.getUserFromServer(userDataBean.custName, userDataBean.passwordHash, new WtUserImpl.OnGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(WtUser user) {

                WTUserManager.INSTANCE.setCurrentUser(user);
                PreferenceUtils.setPrefInt(PublishNewGoodActivity.this,"pushService",
                        "userId",user.getUserId());

            }
            @Override
            public void onGetUserInfoFailed(String message) {
                LogUtils.LogEInfo("PublishNewGood",message);
            }
        });
    }


    /**
     * Routes navigation: app-launch markers, tel links, same-host pages and external links, and
     * hands loading and resource requests to Sonic when a session exists.
     */
    private class WebViewThis extends BasicWebViewClientExX5 {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtils.LogEInfo("PublishNewGood",url);
            if(!TextUtils.isEmpty(url)) {
                // The launch markers are checked before tel and host handling, so any URL
                // containing one opens the other app and never loads.
                if (url.contains("openwutonglogics")) {
                    ActivityUtils.LunchOtherApplication(PublishNewGoodActivity.this, 3);
                    return true;
                }else if (url.contains("openwutongphxxb")) {
                    ActivityUtils.LunchOtherApplication(PublishNewGoodActivity.this, 4);
                    return true;
                }else if (url.contains("openwutongchezhu")) {
                    ActivityUtils.LunchOtherApplication(PublishNewGoodActivity.this, 1);
                    return true;
                }else if (url.startsWith("tel")) {//调取打电话
                    callPhone(url);
                    return true;
                }

                // Only http or https URLs on the original host load in this view; everything else
                // goes to an external app, and a missing handler is just logged.
                if (isOriginalHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.LogEInfo("PublishNewGood", "no activity for:" + url);
                    }
                }
                return true;
            }
            // Returning true in every branch, including an empty URL, means the WebView never
            // navigates on its own.
            return true;


        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // The progress dialog from onCreate is closed here, and the Sonic client is told the
            // page finished.
            runOnUiThread(() -> dismissProgressDialog());
            if (sonicSession != null) {
                sonicSession.getSessionClient().pageFinish(url);
            }

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Sonic may answer from its session data; returning null lets the WebView fetch the
            // resource normally.
            if (sonicSession != null) {
                return (WebResourceResponse) sonicSession.getSessionClient()
                        .requestResource(url);
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The request-based overload delegates to the URL-string version so both go through
            // the same Sonic lookup.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

    }

    private boolean isOriginalHost(String url) {
        Uri target = Uri.parse(url);
        Uri original = Uri.parse(originalUrl);
        String scheme = target.getScheme();
        return target.getHost() != null
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && target.getHost().equalsIgnoreCase(original.getHost());
    }

    private void callPhone(String url) {

        // Removes every "tel:" occurrence, so "tel:12345" dials 12345.
        phoneNumber = url.replace("tel:", "");
        PhoneUtils.callPhone(this,phoneNumber);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the WebView has history, back is handed to the page's androidGoBack instead of
        // native history; otherwise the default back behavior runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                back();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {

        if(webView != null) {
            webView.loadUrl("javascript:androidGoBack();");
        }
    }


    @Override
    protected void onDestroy() {

        // The Sonic session is destroyed and nulled first, so callbacks arriving afterwards skip
        // it; the location client and the WebView are released before super.onDestroy.
        if(sonicSession != null){
            sonicSession.destroy();
            sonicSession = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();

    }

    /**
     * Messages sent to this activity's handler are ignored.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }
}
