/*
 * Loads a tools page in a WebView and exposes this activity to the page's scripts as "agent". The
 * page can ask for the user id, which jsMsgWithUserId sends back by calling refreshMsgWithUserId.
 * It can start a licence scan, which asks for camera permission, opens CameraActivity and, on
 * return, passes the compressed image path to takeSuccess. It can also close the screen through
 * backObjcView. Clicked links stay in the WebView only for https hosts under PORTAL_DOMAIN;
 * "bmtj:" links are dropped, and all other links go to an external app.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.camera.CameraActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

public class SearchDisrulesActivity extends BaseActivity {
    private WebView webView;
    /**
     * Read once in onCreate, so jsMsgWithUserId keeps sending the id of the user who was current
     * when the screen opened.
     */
    private int userId;
    private final int CAMERA_SCAN=1;
    private static final String PORTAL_DOMAIN = "freight-portal.example";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_disrules);
        webView=(WebView) getView(R.id.search_disrules_webview);
        userId = WTUserManager.INSTANCE.getCurrentUser().userId;
        initData();
    }

    private void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(this, "agent");
        //设置WebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is consumed by returning true: "bmtj:" links do nothing, portal links
                // are loaded here by hand, and the rest leave the app.
                if (!TextUtils.isEmpty(url) && url.startsWith("bmtj:")) {
                    return true;
                }
                if (isPortalUrl(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(url);
                }
                return true;
            }
        });

        webView.loadUrl("https://android.freight-portal.example/app/tools/addCarContent.html");

        // Remote debugging of page contents is turned on only for debuggable builds; the API does
        // not exist before KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * An https host equal to PORTAL_DOMAIN, or ending in "." followed by it, matches. The same
     * host over http does not match, and neither does a host that only ends with the domain text
     * without the dot.
     */
    private boolean isPortalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && (host.equalsIgnoreCase(PORTAL_DOMAIN) || host.toLowerCase().endsWith("." + PORTAL_DOMAIN));
    }

    /**
     * Empty URLs are ignored; when no app can handle the intent, the exception is only printed.
     */
    private void openExternally(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
    @JavascriptInterface
    public void jsMsgWithUserId(){
        // JavaScript interface methods are called on a background thread, so the script call is
        // posted to the UI thread; a userId of 42 becomes refreshMsgWithUserId('42').
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:refreshMsgWithUserId('"+userId+"')");
            }
        });
    }

    @JavascriptInterface
    public void driverLicenceScan(){

        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Camera, PermissionUtils.CameraMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean isSuccess) {
                // If permission is refused, nothing happens and the page gets no callback.
                if(isSuccess){
                    //已授予相机权限
                    Intent intent=new Intent(SearchDisrulesActivity.this,CameraActivity.class);
                    startActivityForResult(intent,CAMERA_SCAN);
                }
            }
        });
    }
    @JavascriptInterface
    public void backObjcView(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled scans are ignored; the camera's result path is
        // compressed first, and the compressed path is what the page receives.
        if(resultCode==RESULT_OK&&requestCode==CAMERA_SCAN){
            if(webView!=null){
                String path = FileUtils.compressImage(data.getStringExtra(CameraActivity.RESULT_PATH));
                Log.i("zz", "compressImage:" + path);
                webView.loadUrl("javascript:takeSuccess('"+path+"')");
            }

        }
    }
}
