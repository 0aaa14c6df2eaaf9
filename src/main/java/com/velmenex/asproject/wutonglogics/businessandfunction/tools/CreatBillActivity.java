/*
 * Hosts an embedded web-app runtime through EntryProxy inside the js_contaner frame and forwards
 * the activity's lifecycle, key, configuration and activity-result events to it. The page talks
 * back to native code through broadcasts handled by MyBroadCastReceiver. InitDatas pushes the
 * logged-in user's details into the page's initData JavaScript function, and SelectArea and
 * SelectBusinessName open native pickers with identifiers taken from the broadcast's description.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SelectGoodNameActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.internal.sdk.SDK;

public class CreatBillActivity extends BaseActivity {
    /**
     * Static so that the static MyBroadCastReceiver can log with it as well.
     */
    private static final String TAG = "CreatBillActivity";

    /**
     * Created in onCreate. onResume, onNewIntent, onDestroy, the key handlers and onActivityResult
     * all dereference it without a null check, so they rely on onCreate having run first.
     */
    EntryProxy mEntryProxy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_bill);

        if (mEntryProxy == null) {
            FrameLayout contentView = (FrameLayout) findViewById(R.id.js_contaner);
            // The listener is given the frame so that the runtime's views are placed inside this
            // activity's layout.
            FivePlusListener FivePlusReceiver = new FivePlusListener(this, contentView);
            mEntryProxy = EntryProxy.init(this, FivePlusReceiver);
            mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, FivePlusReceiver);
        }
    }


    @Override
    public void HandlerMsg(Message msg) {
    }

    /**
     * Static, so it holds no reference to the activity and reaches the web view and other
     * activities only through FivePlusUtil and the Context it is given. Broadcasts with any other
     * action are ignored.
     */
    public static class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.HBuilder.integrate.MY_BROADCAST")) {

                String type = intent.getStringExtra("type");
                String description = intent.getStringExtra("description");

                Log.i(TAG, "onReceive: " + type + "  description =" + description);
                switch (type) {
                    case "InitDatas":
                        // Here description is used as the identifier for looking up the target web
                        // view.
                        WebView webview = FivePlusUtil.getWebview(description).obtainWebview();
                        webview.getSettings().setJavaScriptEnabled(true);

                        initData initData = initMyData();
                        Gson gson = new Gson(); //实例化
                        String jsonString = gson.toJson(initData);
                        // the payload carries the user's password, so only its size is logged
                        Log.i(TAG, "jsonString length: " + jsonString.length());

                        // The JSON object is placed straight into the call as a JavaScript object
                        // literal, so the page receives it as the argument of its initData
                        // function.
                        String resultUrl = "javascript:initData(" + jsonString + ")";

                        webview.evaluateJavascript(resultUrl, new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                        break;
                    case "SelectArea":
                        Intent selectArea = new Intent(context, SelectAreaActivity.class);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a non-Activity context such as the one a receiver is given.
                        selectArea.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        selectArea.putExtra("CrateBill", "ok");
                        selectArea.putExtra("description", description);
                        context.startActivity(selectArea);
                        break;
                    case "SelectBusinessName":
                        String htmlId;
                        String webId;
                        String selectGoodsName = "";
                        // description has the form webId+htmlId with an optional third part; the
                        // plus is escaped because split takes a regular expression. Example:
                        // "w1+h2+Coal" gives webId w1, htmlId h2 and name Coal, while "w1+h2"
                        // leaves the name as an empty string.
                        String[] split = description.split("\\+");
                        webId = split[0];
                        htmlId = split[1];
                        if (split.length > 2) {
                            selectGoodsName = split[2];
                        }
                        Intent selectGoodName = new Intent(context, SelectGoodNameActivity.class);
                        selectGoodName.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        selectGoodName.putExtra("webId", webId);
                        selectGoodName.putExtra("htmlId", htmlId);
                        selectGoodName.putExtra("selectGoodsName", selectGoodsName);
                        context.startActivity(selectGoodName);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Builds the payload for the page from the current user. If the user has no area it
         * returns null before any database lookup; otherwise the area string is parsed as an
         * integer id for AreaImpl.
         */
        private initData initMyData() {
            initData initData = new initData();
            WtUser currentUser = WTUserManager.INSTANCE.getCurrentUser();
            initData.setCust_id(String.valueOf(currentUser.getUserId()));
            initData.setWt_username(currentUser.getUserName());
            initData.setWt_comname(currentUser.getCompany_person_name());
            initData.setWt_password(currentUser.getPassword());
            initData.setWt_linkMan(currentUser.getLinkMan());
            initData.setWt_linkphone(currentUser.getLinkPhone());
            String area = currentUser.getArea();
            if (area == null) {
                return null;
            }

            Area dbArea = new AreaImpl().getAreaById(Integer.parseInt(area));
            initData.setWt_sheng(dbArea.getSheng());
            initData.setWt_shi(dbArea.getShi());
            initData.setWt_xian(dbArea.getXian());
            // The address is the three area names joined with no separator. Example: sheng "A",
            // shi "B", xian "C" give "ABC".
            initData.setWt_address(new String(new StringBuilder(dbArea.getSheng()).append(dbArea.getShi()).append(dbArea.getXian())));
            return initData;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window's status bar color is copied into BaseInfo only while the field still
            // holds -111111. After the first copy, later resumes leave it alone.
            if (BaseInfo.mDeStatusBarBackground == -111111) {
                BaseInfo.mDeStatusBarBackground = getWindow().getStatusBarColor();
            }
        }
        mEntryProxy.onResume(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent is passed to the runtime unless its flags equal exactly this one combined
        // value.
        if (intent.getFlags() != 274726912) {
            mEntryProxy.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runtime is stopped after the activity's own teardown, once per destruction.
        mEntryProxy.onStop(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The runtime gets each key event first; only when it does not consume the event does the
        // default activity handling run. The key-up and long-press handlers below follow the same
        // rule.
        boolean intercepted = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyDown, new Object[]{keyCode, event});
        if (intercepted) {
            return intercepted;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean intercepted = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, new Object[]{keyCode, event});
        if (intercepted) {
            return intercepted;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean intercepted = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyLongPress, new Object[]{keyCode, event});
        if (intercepted) {
            return intercepted;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // The orientation is read from the activity's current resources rather than from
            // newConfig. Any exception from the runtime or from super is printed and swallowed, so
            // a configuration change never crashes the screen.
            int mOrientation = getResources().getConfiguration().orientation;
            if (mEntryProxy != null) {
                mEntryProxy.onConfigurationChanged(this, mOrientation);
            }
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities launched by the web page are forwarded to the runtime after the
        // default handling.
        mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
    }
}
