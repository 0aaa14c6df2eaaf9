/*
 * Static helpers that move the user between the app's screens. They cover hand-off of a pending
 * goods id from a deep link or push, login gating, dispatch of route strings, and web pages. They
 * also run the goods-contact flows, which ask the server whether the user may call or take an
 * order before opening PopupCall or PopupJieDan. A pending goods id lives in the static huoId:
 * checkLoading sets it, checkMainLoading reads it, and checkHuoState or startGoodsDetail clears it
 * once their request ends. Results that arrive on OkHttp threads are moved to the main thread
 * before any dialog or activity is shown. The lazily created singleton holds only the activity
 * given to init and two flags; a set of getters and setters keeps small UI flags in the FIRST_DATA
 * preferences file.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.velmenex.asproject.wutonglogics.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.CarSourceSearchListActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceDetailNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.PublishLineActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.CouponActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IdentyfyWebActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.ScanLargePicActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupCall;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupJieDan;
import com.velmenex.asproject.wutonglogics.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonglogics.businessandfunction.tghk.TghkListActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.zxdt.ZxdtListActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.BindTelResult;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSourceDetail;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsCallRecordResult;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsOrderResult;
import com.velmenex.asproject.wutonglogics.entity.bean.IdentifyBean;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.WdZxCountResult;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.PostJsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Most helpers are static. The instance part, reached through getInstance and init, serves
 * startPersonAuth and finishFh, which both act on the activity stored in mAct.
 */
public class ActivityUtils {

    /**
     * Created on the first getInstance call and reused afterwards, so mAct, isUpdate and isFh are
     * shared by every caller.
     */
    private static ActivityUtils instance;

    /**
     * Lazy creation with no locking. Callers chain the returned instance, e.g.
     * getInstance().init(this).startPersonAuth().
     */
    public static ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    /**
     * Plain flag that no method in this class reads. Callers set and query it through the chaining
     * setter and getter below.
     */
    private boolean isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    public ActivityUtils setUpdate(boolean update) {
        this.isUpdate = update;
        return this;
    }

    /**
     * When set, finishFh closes mAct, but only if mAct is a PublishNewGoodActivity.
     */
    private boolean isFh;

    public boolean isFh() {
        return isFh;
    }

    public ActivityUtils setFh(boolean fh) {
        isFh = fh;
        return this;
    }

    /**
     * Clears the flag before finishing, so a second call does nothing until setFh(true) is called
     * again. If mAct is some other activity, the flag is still consumed and nothing is closed.
     */
    public void finishFh() {
        try {
            if (isFh) {
                isFh = false;
                if (mAct != null && mAct instanceof PublishNewGoodActivity) {
                    mAct.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Target activity for startPersonAuth and finishFh. It stays referenced until init is called
     * with another activity.
     */
    private Activity mAct;

    /**
     * Must be called before startPersonAuth or finishFh, because both do nothing when mAct is null
     * or of the wrong type.
     */
    public ActivityUtils init(Activity activity) {
        mAct = activity;
        return this;
    }

    /**
     * Bound to the main looper, so the listener callbacks in startPersonAuth post here and the
     * dialog and activity calls run on the main thread, whatever thread the listener is invoked
     * on. Returning false lets Handler fall through to its own empty handleMessage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 200 shows the progress dialog. 201 carries the success text in msg.obj, and 202
            // carries the failure message. Only BaseActivity and WTBaseActivity are recognised, so
            // for any other activity type no dialog is shown.
            switch (msg.what) {
                case 200:
                    if (mAct instanceof BaseActivity) {
                        ((BaseActivity) mAct).showProgressDialog();
                    } else if (mAct instanceof WTBaseActivity) {
                        ((WTBaseActivity) mAct).showProgressDialog();
                    }
                    break;
                case 201:
                    if (mAct instanceof BaseActivity) {
                        ((BaseActivity) mAct).dismissProgressDialog();
                    } else if (mAct instanceof WTBaseActivity) {
                        ((WTBaseActivity) mAct).dismissProgressDialog();
                    }
                    // The result is parsed into an IdentifyBean. A non-empty getWebrtcVerifyV2
                    // value is opened as linkUrl in IdentyfyWebActivity. An empty value, bad JSON
                    // or any other exception ends with the same failure toast.
                    try {
                        String result = (String) msg.obj;
                        IdentifyBean bean = IdentifyBean.setData(new JSONObject(result));
                        if (!TextUtils.isEmpty(bean.getWebrtcVerifyV2())) {
                            Intent intent = new Intent(mAct, IdentyfyWebActivity.class);
                            intent.putExtra("linkUrl", bean.getWebrtcVerifyV2());
                            mAct.startActivity(intent);
                        } else {
                            ToastUtils.showToast("获取实名认证信息失败！");
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast("获取实名认证信息失败！");
                        e.printStackTrace();
                    }
                    break;
                case 202:
                    String result = (String) msg.obj;
                    if (mAct instanceof BaseActivity) {
                        ((BaseActivity) mAct).dismissProgressDialog();
                    } else if (mAct instanceof WTBaseActivity) {
                        ((WTBaseActivity) mAct).dismissProgressDialog();
                    }
                    // A null or empty failure message is replaced by the default failure text, so
                    // the user always sees a toast.
                    ToastUtils.showToast(TextUtils.isEmpty(result) ? "获取实名认证信息失败！" : result);
                    break;
            }
            return false;
        }
    });

    /**
     * Sends message 200 before starting the request. Messages to one handler are processed in
     * order, so the dialog is always shown before the 201 or 202 message dismisses it, even if the
     * listener answers at once.
     */
    public void startPersonAuth() {
        if (mAct != null) {
            handler.sendMessage(handler.obtainMessage(200));
            WtUserImpl.getInstance().getIndentifyInfo(new IWtUserModule.OnPostListener() {
                @Override
                public void Success(String result) {
                    handler.sendMessage(handler.obtainMessage(201, result));
                }

                @Override
                public void Failed(String message) {
                    handler.sendMessage(handler.obtainMessage(202, message));
                }
            });
        }
    }

    /**
     * Logs the user out locally. It blanks the token through PermissionUtils, marks the next
     * launch as a first launch and clears the role type. If a current user exists, its id is reset
     * to 0, the user is saved back, and push is unregistered. Push stays registered when there is
     * no current user.
     */
    public static void exitLogin() {
        PermissionUtils.setToken("");
        MyApplication.getInstance().setFirstLaunch(true);

        MyApplication.getInstance().setRoleType("");
        WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (wtUser != null) {
            wtUser.setUserId(0);
            WTUserManager.INSTANCE.updateCurrentUser(wtUser);
            PushUtils.unregisterPush();
        }
    }

    /**
     * Loads one vehicle source's line detail with a GET, then opens CarSourceSearchListActivity
     * with it. The progress dialog is dismissed on both success and failure.
     */
    public static void startCarDetail(BaseActivity mAct, String type, CarNewSource.ItemsBean item) {
        mAct.showProgressDialog();
        String url;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getId() + "");
        map.put("source", "app");
        // Only the "chezhu" type sends area ids and isoften to the first endpoint. Any other type
        // sends just id and source to the second endpoint.
        if ("chezhu".equals(type)) {
            // A positive area id is used as it is. A zero or negative id is resolved from the
            // province, city and county names through the local area database. For example,
            // fromareaId 0 with names A/B/C sends the id of the Area row matching those names.
            if (item.getFromareaId() > 0) {
                map.put("fromid", item.getFromareaId() + "");
            } else {
                Area area = AreaDbUtils.newInstance().queryAreaByName(item.getFrompro(), item.getFromcity(), item.getFromcounty());
                map.put("fromid", area.getId() + "");
            }
            if (item.getToareaId() > 0) {
                map.put("toid", item.getToareaId() + "");
            } else {
                Area area = AreaDbUtils.newInstance().queryAreaByName(item.getTopro(), item.getTocity(), item.getTocounty());
                map.put("toid", area.getId() + "");
            }
            map.put("isoften", item.getIsOften() + "");
            url = "https://webapi.freight.example/202/api/TruckDetail/CheZhuLineinfo";
        } else {
            url = "https://webapi.freight.example/202/api/TruckDetail/PeiHuoLineinfo";
        }
        // The success body is parsed with fastjson into CarNewSourceDetail. Only its line data and
        // the rzinfo value are passed on, together with the caller's type.
        HttpUtils.loadUrlGetNew(url, map, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) throws Exception {
                mAct.dismissProgressDialog();
                CarNewSourceDetail detail = JSON.parseObject(result, CarNewSourceDetail.class);
                Intent intent = new Intent(mAct, CarSourceSearchListActivity.class);
                intent.putExtra("car_source", detail.getCheline());
                intent.putExtra("type", type);
                // rzinfo may be absent, in which case an empty xingCheHao is sent instead of
                // dereferencing null.
                intent.putExtra("xingCheHao", detail.getRzinfo() != null ? detail.getRzinfo().getXingCheHao() : "");
                mAct.startActivity(intent);
            }

            @Override
            public void fail() {
                mAct.dismissProgressDialog();
            }
        });
    }

    /**
     * True while a goods id taken from a deep link or push has not yet been through the login
     * prompt. checkMainLoading uses it to show the login page once and to drop the id on a later
     * pass.
     */
    private static boolean isFirstLogin;

    /**
     * Pending goods id shared by checkLoading, checkMainLoading, startGoodsDetail and
     * checkHuoState. An empty value means nothing is pending.
     */
    private static String huoId;

    /**
     * Called by an entry activity. It captures a goods id from the launch intent and, when
     * MainActivity already exists, hands off and finishes itself, returning true. It returns false
     * when MainActivity does not exist yet or an exception occurs, so the caller continues its
     * normal start.
     */
    public static boolean checkLoading(Activity activity) {
        try {
            Intent intent = activity.getIntent();
            Uri data = intent.getData();
            // Sources are checked in a fixed order: the huoId query parameter of the intent data,
            // then a "goods" push with goodsID, then push_goods_id. Each is read only while huoId
            // is still empty, so an id already pending from an earlier launch is never
            // overwritten.
            if (TextUtils.isEmpty(huoId)) {
                if (data != null) {
                    isFirstLogin = true;
                    huoId = data.getQueryParameter("huoId");
                }
            }
            if (TextUtils.isEmpty(huoId)) {
                if (!TextUtils.isEmpty(intent.getStringExtra("pushKind")) && "goods".equals(intent.getStringExtra("pushKind"))) {
                    isFirstLogin = true;
                    huoId = intent.getStringExtra("goodsID");
                    // Reports the push-open through PushUtils.tj with the goods id. This happens
                    // only on the goods-push path.
                    PushUtils.tj("1", "3", huoId);
                }
            }
            if (TextUtils.isEmpty(huoId)) {
                if (!TextUtils.isEmpty(intent.getStringExtra("push_goods_id"))) {
                    isFirstLogin = true;
                    huoId = intent.getStringExtra("push_goods_id");
                }
            }
            // With MainActivity alive, this activity always finishes. When an id is pending and
            // the user is logged in, MainActivity is started again so it can pick up huoId. When
            // an id is pending and the user is not logged in, the login page opens and
            // isFirstLogin is cleared.
            if (WTActivityManager.INSTANCE.existMain()) {
                if (!TextUtils.isEmpty(huoId)) {
                    if (!gotoLoginActivity(activity)) {
                        Intent intent1 = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent1);
                    } else {
                        isFirstLogin = false;
                    }
                }
                activity.finish();
                return true;
            }
        } catch (Exception e) {
            // Any failure drops the pending id, so a broken intent is not replayed later by
            // checkMainLoading.
            huoId = null;
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called from MainActivity to act on huoId. If no user is logged in, the first pass opens the
     * login page and keeps the id, and a later pass discards it. If a user is logged in,
     * checkHuoState is run for the id with the goods-detail kind.
     */
    public static void checkMainLoading(MainActivity activity) {
        try {
            if (!TextUtils.isEmpty(huoId)) {
                // hadUserLogin is true when there is no logged-in user, so this branch is the
                // logged-out case.
                if (hadUserLogin()) {
                    if (isFirstLogin) {
                        isFirstLogin = false;
                        gotoLoginActivity(activity);
                    } else {
                        huoId = null;
                    }
                } else {
                    // The id must be numeric. For example "12345" becomes goods 12345, while "abc"
                    // throws NumberFormatException, which the catch turns into clearing huoId.
                    // checkHuoState itself clears huoId once its request ends.
                    checkHuoState(activity, Integer.parseInt(huoId));
                }
            } else {
                huoId = null;
            }
        } catch (Exception e) {
            huoId = null;
            e.printStackTrace();
        }
    }

    /**
     * Fetches one goods record by id and opens GoodSourceDetailNewActivity. isLogin becomes the
     * showPhone extra, and cantype and canmsg become strState and strMsg, as passed by
     * checkHuoState.
     */
    public static void startGoodsDetail(BaseActivity mAct, String huoId, boolean isLogin, String cantype, String canmsg) {
        mAct.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("huoId", huoId);
        HttpUtils.loadUrlNew("https://webapi.freight.example/203/api/HuoDetails/GetAppHuoDetail", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) throws Exception {
                // The parameter huoId hides the static field, so the class name is needed here.
                // Clearing it on both success and failure stops the pending deep-link id from
                // triggering again.
                ActivityUtils.huoId = null;
                mAct.dismissProgressDialog();
                GoodsNewSource.ListDTO dto = JSON.parseObject(result, GoodsNewSource.ListDTO.class);
                Intent intent = new Intent(mAct, GoodSourceDetailNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("good_source", dto);
                bundle.putBoolean("showPhone", isLogin);
                bundle.putString("strState", cantype);
                bundle.putString("strMsg", canmsg);
                intent.putExtras(bundle);
                mAct.startActivity(intent);
            }

            @Override
            public void fail() {
                ActivityUtils.huoId = null;
                mAct.dismissProgressDialog();
            }
        });
    }

    /**
     * With needCheckLogin set and no user logged in, the login page opens and carries the route in
     * ROUTE for use after login. Otherwise the route is started at once through startRoute.
     */
    public static void checkRoute(Activity activity, boolean needCheckLogin, String route) {
        try {
            if (needCheckLogin && hadUserLogin()) {
                Intent intent = new Intent();
                intent.setClass(activity, LoginNewActivity.class);
                intent.putExtra("ROUTE", route);
                intent.putExtra("canBack", true);
                activity.startActivity(intent);
            } else {
                startRoute(activity, route);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers the route to MainActivity, passing it and the login requirement as extras, and
     * finishes the calling activity. Any exception, including from finish, is only printed.
     */
    public static void startRouteMain(Activity activity, String route, boolean needCheckLogin) {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("ROUTE", route);
            intent.putExtra("NEED_LOGIN", needCheckLogin);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A route is a target, optionally followed by "|" and a payload. With a single part, the whole
     * string is a fully qualified activity class started with no extras. Unknown classes throw
     * ClassNotFoundException, which is caught so nothing opens.
     */
    public static void startRoute(Activity activity, String route) {
        try {
            // "|" must be escaped because split takes a regular expression; an unescaped pipe
            // would split between every character.
            String[] strs = route.split("\\|");
            if (strs.length > 1) {
                // AgentWebActivity routes take three forms: "AgentWebActivity|AdPage" opens the
                // logged-in ad page, "AgentWebActivity|title|url" opens a titled page, and
                // "AgentWebActivity|url" opens the URL with an empty title.
                if ("AgentWebActivity".equals(strs[0])) {
                    if ("AdPage".equals(strs[1])) {
                        startAdPage(activity);
                    } else if (strs.length > 2) {
                        startAdPage(activity, strs[1], strs[2]);
                    } else {
                        startAdPage(activity, "", strs[1]);
                    }
                } else if ("WebActivity".equals(strs[0])) {
                    String url = strs[1];
                    // Only an empty custID value, written as "custID=&", is filled in, with
                    // MD5Utils.getJiaMiUserId of the current user id. A URL that already has a
                    // value, or ends in "custID=", is opened unchanged.
                    if (url.contains("custID=&")) {
                        url = url.replace("custID=&", "custID=" + MD5Utils.getJiaMiUserId(WTUserManager.INSTANCE.getCurrentUser().getUserId()) + "&");
                    }
                    activity.startActivity(new Intent(activity, WebActivity.class).putExtra("linkUrl", url));
                } else {
                    // Generic form "full.class.Name|k1=v1,k2=v2". Each pair becomes a String
                    // extra, e.g. "id=5,type=a" gives extras id="5" and type="a".
                    Class<?> clazz = Class.forName(strs[0]);
                    Intent intent = new Intent(activity, clazz);
                    // Every pair needs an "=". A pair without one throws
                    // ArrayIndexOutOfBoundsException before startActivity, so the route is
                    // abandoned. With more than one "=", as in "a=b=c", only "b" is kept as the
                    // value.
                    String[] strs2 = strs[1].split(",");
                    for (String key : strs2) {
                        String[] strs3 = key.split("=");
                        intent.putExtra(strs3[0], strs3[1]);
                    }
                    activity.startActivity(intent);
                }
            } else {
                activity.startActivity(new Intent(activity, Class.forName(route)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the ad or share page only for a logged-in user, adding the user id and name to the
     * page URL. When no user is logged in, the call does nothing.
     */
    public static void startAdPage(Activity activity) {
        try {
            if (!hadUserLogin()) {
                if (activity != null) {
                    WtUser user = WTUserManager.INSTANCE.getCurrentUser();
                    activity.startActivity(
                            new Intent(activity, AgentWebActivity.class)
                                    .putExtra("title", "")
                                    .putExtra("url", "https://m.freight.example/AppPages/share/dist/index.html#/?uid=" + user.userId + "&uname=" + user.userName)
                                    .putExtra("isJava", true)
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no user is logged in, the login page opens instead of the ad page. Otherwise it behaves
     * like startAdPage(activity).
     */
    public static void startAdPageOrLogin(Activity activity) {
        try {
            if (!gotoLoginActivity(activity)) {
                startAdPage(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the given URL in AgentWebActivity with the isShopping flag and a fixed title. A null
     * activity is ignored.
     */
    public static void startAdPage(Activity activity, String url) {
        try {
            if (activity != null) {
                activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("isShopping", true).putExtra("title", "积分商城").putExtra("url", url).putExtra("isJava", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL in AgentWebActivity with the caller's title. startRoute uses it with an empty
     * title when the route carries only a URL.
     */
    public static void startAdPage(Activity activity, String title, String url) {
        try {
            if (activity != null) {
                activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("title", title).putExtra("url", url).putExtra("isJava", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the poster page of the current user and opens it in AgentWebActivity. A
     * missing shareposterurl field is sent as an empty string by optString.
     */
    public static void startPosterSharePage(BaseActivity mAct) {
        try {
            if (mAct != null) {
                HashMap<String, String> parms = new HashMap<>();
                parms.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                mAct.showProgressDialog();
                HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/AppAggregation/GetAppSharePosterInfo", parms, new HttpUtils.CallBack2() {
                    @Override
                    public void success(String result) throws Exception {
                        mAct.dismissProgressDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        mAct.startActivity(
                                new Intent(mAct, AgentWebActivity.class)
                                        .putExtra("url", jsonObject.optString("shareposterurl"))
                                        .putExtra("isJava", true)
                        );
                    }

                    @Override
                    public void fail() {
                        mAct.dismissProgressDialog();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every preference helper below reads or writes one key in the private FIRST_DATA file. Writes
     * use apply, which updates the in-memory values at once and saves to disk in the background,
     * so a getter called right after its setter sees the new value. Most boolean keys default to
     * true when they have never been written.
     */
    public static boolean isFirstStart() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("FIRST", true);
    }

    public static void setFirstStart(boolean value) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("FIRST", value).apply();
    }

    public static boolean isAutoLogin() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("autoLogin", true);
    }

    public static void setAutoLogin(boolean value) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("autoLogin", value).apply();
    }

    /**
     * The count defaults to 0 when never set.
     */
    public static int getLineTipsNum() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getInt("lineTipsNum", 0);
    }

    public static void setLineTipsNum(int num) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putInt("lineTipsNum", num).apply();
    }

    public static boolean isLineSong() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("lineSong", true);
    }

    public static void setLineSong(boolean isLineSong) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("lineSong", isLineSong).apply();
    }

    /**
     * The line tip and line note strings default to empty when never set.
     */
    public static String getLineTips() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getString("lineTips", "");
    }

    public static void setLineTips(String lineTips) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putString("lineTips", lineTips).apply();
    }

    public static String getLineNote() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getString("lineNote", "");
    }

    public static void setLineNote(String lineNote) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putString("lineNote", lineNote).apply();
    }

    public static boolean isShowZxdtPm() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("showZxdtPm", true);
    }

    public static void setShowZxdtPm(boolean isShow) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("showZxdtPm", isShow).apply();
    }

    public static boolean isShowTghkYll() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("showTghkYll", true);
    }

    public static void setShowTghkYll(boolean isShow) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("showTghkYll", isShow).apply();
    }

    public static boolean isPopLineTips() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("popLineTips", true);
    }

    public static void setPopLineTips(boolean isPop) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("popLineTips", isPop).apply();
    }

    public static boolean isLineRedPoint() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("lineRedPoint", true);
    }

    public static void setLineRedPoint(boolean isRed) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("lineRedPoint", isRed).apply();
    }

    public static boolean isPosterRedPoint() {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        return settings.getBoolean("posterRedPoint", true);
    }

    public static void setPosterRedPoint(boolean isRed) {
        SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("FIRST_DATA",
                Context.MODE_PRIVATE);
        settings.edit().putBoolean("posterRedPoint", isRed).apply();
    }

    /**
     * Activity对象是否已经销毁
     */
    public static boolean isDestroy(Activity activity) {
        // isDestroyed only exists from API level 17. On older systems, only null and isFinishing
        // are checked.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }

    /**
     * 未登录则跳转到登录页
     */
    public static boolean gotoLoginActivity(Context context) {
        // Returns true when there was no user or only a null user and it opened LoginNewActivity
        // with canBack set. It returns false without doing anything when a user is logged in. Many
        // callers use false as "continue".
        WtUser currentLoginUser = WTUserManager.INSTANCE.getCurrentUser();
        if (currentLoginUser == null || currentLoginUser.isNullUser()) {
            Intent intent = new Intent();
            intent.setClass(context, LoginNewActivity.class);
            intent.putExtra("canBack", true);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 当前用户是否未登录
     */
    public static boolean hadUserLogin() {
        // Despite its wording, this returns true when there is NO logged-in user, i.e. the current
        // user is null or isNullUser, and false when a user is present.
        WtUser currentLoginUser = WTUserManager.INSTANCE.getCurrentUser();
        return currentLoginUser == null || currentLoginUser.isNullUser();
    }

    /**
     * 调用不同户端
     */
    public static void LunchOtherApplication(Context context, int app) {
        // Numbers 1 to 4 select a package and its launcher activity, and the same number must be
        // used in both maps. Any other number gives a null package, so the ComponentName
        // constructor throws and the code falls back to the web page.
        HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
        HashMap<Integer, String> hashMapPackage = new HashMap<Integer, String>();
        // 编号对应各客户端的启动页与包名
        hashMap.put(1, "com.velmenex.android.main.LoadingActivity");
        hashMap.put(2, "com.velmenex.asproject.wutonghuozhu.businessandfunction.aboutinit.LoadingActivity");
        hashMap.put(3, "com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity");
        hashMap.put(4, "com.velmenex.asproject.wutongphxxb.main.LoadingActivity");

        hashMapPackage.put(1, "com.velmenex.android");
        hashMapPackage.put(2, "com.velmenex.asproject.wutonghuozhu");
        hashMapPackage.put(3, "com.velmenex.asproject.wutonglogics");
        hashMapPackage.put(4, "com.velmenex.asproject.wutongphxxb");
        try {
            Intent intent = new Intent();
            String classString = hashMap.get(app);

            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the app.
            // RESET_TASK_IF_NEEDED brings an existing task of that app to its launch state.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(new ComponentName(hashMapPackage.get(app),
                    classString));

            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when the target app is not installed or the launch fails in any other way.
            // The mobile site is then opened with ACTION_VIEW. An exception thrown here is not
            // caught.
            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_VIEW);

            Uri content_url = Uri.parse("http://home.freight.example/mobile/default.aspx");
            intent.setData(content_url);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. If none exists, or the URL is null, the
     * exception is printed and nothing opens.
     */
    public static void startNormalWeb(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ZxdtListActivity for a logged-in member whose getUserVip is 1 and who has at least one
     * line counted by the server. Members without lines get a dialog leading to
     * PublishLineActivity. Non-members get a closable dialog leading to the membership web page.
     */
    public static void startZxdt(Activity activity) {
        try {
            if (!gotoLoginActivity(activity)) {
                WtUser user = WTUserManager.INSTANCE.getCurrentUser();
                if (user.getUserVip() == 1) {
                    // The count is fetched asynchronously, so the surrounding try only covers the
                    // synchronous part. Exceptions inside success, such as a parse failure, are
                    // not caught by it.
                    MyHttpUtils.postWdZxCount(activity, new HttpUtils.CallBack() {
                        @Override
                        public void success(String result) {
                            WdZxCountResult wdZxCountResult = JSON.parseObject(result, WdZxCountResult.class);
                            // Any count above 0 opens the list. For example, 0 lines shows the
                            // publish-line dialog, and 3 lines opens ZxdtListActivity.
                            if (wdZxCountResult.getWshimainlineexaminecount() > 0) {
                                activity.startActivity(new Intent(activity, ZxdtListActivity.class));
                            } else {
                                DialogUtils.showDialog(activity, "", "使用专线动态功能，请先发布线路并通过审核哦~", "取消",
                                        "去发布线路", 0, new DialogUtils.CallBack() {
                                            @Override
                                            public void onClickListener(boolean isConfirm) {
                                                if (isConfirm) {
                                                    activity.startActivity(new Intent(activity, PublishLineActivity.class));
                                                }
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    DialogUtils.showDialogClose(activity, "", "开通物信通可以随时随地推广专线，货源接不停",
                            "", "立即了解物信通", 1,
                            new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isConfirm) {
                                    if (isConfirm) {
                                        activity.startActivity(new Intent(activity, WebActivity.class)
                                                .putExtra("linkUrl", "http://m.freight.example/LunBo/VipIntroduce?custID="
                                                        + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating as startZxdt, but the target is TghkListActivity, reached only after a
     * statistics event is recorded.
     */
    public static void startTghk(Activity activity) {
        try {
            if (!gotoLoginActivity(activity)) {
                WtUser user = WTUserManager.INSTANCE.getCurrentUser();
                if (user.getUserVip() == 1) {
                    MyHttpUtils.postWdZxCount(activity, new HttpUtils.CallBack() {
                        @Override
                        public void success(String result) {
                            WdZxCountResult wdZxCountResult = JSON.parseObject(result, WdZxCountResult.class);
                            if (wdZxCountResult.getWshimainlineexaminecount() > 0) {
                                // Records a "home_tghk" event with count 1 through StatService,
                                // before the list opens.
                                StatService.onEvent(activity, "home_tghk", "首页推广获客", 1);
                                activity.startActivity(new Intent(activity, TghkListActivity.class));
                            } else {
                                DialogUtils.showDialog(activity, "", "您还没有发布线路，请先发布线路哦~", "取消",
                                        "去发布线路", 0, new DialogUtils.CallBack() {
                                            @Override
                                            public void onClickListener(boolean isConfirm) {
                                                if (isConfirm) {
                                                    activity.startActivity(new Intent(activity, PublishLineActivity.class));
                                                }
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    DialogUtils.showDialogClose(activity, "", "开通物信通可以随时随地推广专线，货源接不停",
                            "", "立即了解物信通", 1,
                            new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isConfirm) {
                                    if (isConfirm) {
                                        activity.startActivity(new Intent(activity, WebActivity.class)
                                                .putExtra("linkUrl", "http://m.freight.example/LunBo/VipIntroduce?custID="
                                                        + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                    }
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same membership check as startZxdt, but does not open the login page first and does
     * not ask the server for a line count.
     */
    public static void startCoupon(Activity activity) {
        try {
            WtUser user = WTUserManager.INSTANCE.getCurrentUser();
            if (user.getUserVip() == 1) {
                activity.startActivity(new Intent(activity, CouponActivity.class));
            } else {
                DialogUtils.showDialogClose(activity, "", "营销活动可以带来更多货主关注，开通物信通后即可参与",
                        "", "立即了解物信通", 1,
                        new DialogUtils.CallBack() {
                            @Override
                            public void onClickListener(boolean isConfirm) {
                                if (isConfirm) {
                                    activity.startActivity(new Intent(activity, WebActivity.class)
                                            .putExtra("linkUrl", "http://m.freight.example/LunBo/VipIntroduce?custID="
                                                    + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request with the goods id, the user id and the device id, with no callback and no
     * toast, so the result is ignored. checkHuoState calls it for goods whose state is "4".
     */
    public static void payWuLiuBi(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("huoID", orderId);
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("imei", DeviceIdUtils.getDeviceId());
        HttpUtils.loadUrlNoToast("https://webapi.freight.example/wlpageview/BuckleLC/ClickGnLineApp", map, null);
    }

    /**
     * Result of getBindTel. The first argument is the entry with isedit 1. The second is the entry
     * with isedit 0 and may be null.
     */
    public interface CallBack {
        void onSuccess(BindTelResult bean, BindTelResult bean2);

        void onFail();
    }

    /**
     * Returns the phone-binding list from the cache in BindTelSpUtils, or from the server when
     * isRefresh is set or nothing is cached. A null callBack is allowed; the network path still
     * refreshes the cache.
     */
    public static void getBindTel(boolean isRefresh, CallBack callBack) {
        String bindTelStr = BindTelSpUtils.getBindTel();
        if (isRefresh || TextUtils.isEmpty(bindTelStr)) {
            HashMap<String, String> loadXmlForPost = new HashMap<>();
            loadXmlForPost.put("source", "android");
            HttpUtils.loadUrlNew("https://webapi.freight.example/203/api/PhoneBinding/GetPhoneBindingList", loadXmlForPost, new HttpUtils.CallBack2() {
                @Override
                public void success(String result) throws Exception {
                    List<BindTelResult> bindTelResults = JSON.parseArray(result, BindTelResult.class);
                    BindTelResult editTelBean = null;
                    BindTelResult otherBean = null;
                    // If several entries share an isedit value, the last one wins, and values
                    // other than 0 and 1 are ignored. For example, [{isedit:0},{isedit:1}] gives
                    // onSuccess(second, first).
                    for (BindTelResult item : bindTelResults) {
                        if (item.getIsedit() == 1) {
                            editTelBean = item;
                        } else if (item.getIsedit() == 0) {
                            otherBean = item;
                        }
                    }
                    if (editTelBean != null) {
                        if (callBack != null) {
                            callBack.onSuccess(editTelBean, otherBean);
                        }
                        // The response is cached only after it is known to contain an editable
                        // entry, so a list without one is fetched again next time instead of being
                        // served from the cache.
                        BindTelSpUtils.putBindTel(result);
                    } else {
                        if (callBack != null) {
                            callBack.onFail();
                        }
                    }
                }

                @Override
                public void fail() {
                    if (callBack != null) {
                        callBack.onFail();
                    }
                }
            });
        } else {
            // The cached path repeats the same selection. Because only lists with an editable
            // entry are ever cached, this normally reaches onSuccess.
            List<BindTelResult> bindTelResults = JSON.parseArray(bindTelStr, BindTelResult.class);
            BindTelResult editTelBean = null;
            BindTelResult otherBean = null;
            for (BindTelResult item : bindTelResults) {
                if (item.getIsedit() == 1) {
                    editTelBean = item;
                } else if (item.getIsedit() == 0) {
                    otherBean = item;
                }
            }
            if (editTelBean != null) {
                if (callBack != null) {
                    callBack.onSuccess(editTelBean, otherBean);
                }
            } else {
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        }
    }

    /**
     * Same as the full overload, with isMustFinishSelf set to false.
     */
    public static void showCallTel(BaseActivity mAct, GoodsNewSource.ListDTO goodsSource,
                                   boolean isGetJieDan, boolean isNeedTakeOrder, boolean isFinishSelf,
                                   boolean isShowTop, String zsDianHua) {
        showCallTel(mAct, goodsSource, isGetJieDan, isNeedTakeOrder, isFinishSelf,
                isShowTop, false, zsDianHua);
    }

    /**
     * Without isNeedTakeOrder, PopupCall opens at once. With it, the server is first asked to take
     * the order with kind "0", and the popup opens only if status is 1000. Other statuses lead to
     * the membership dialog, a refresh-and-finish path or a toast.
     */
    public static void showCallTel(BaseActivity mAct, GoodsNewSource.ListDTO goodsSource,
                                   boolean isGetJieDan, boolean isNeedTakeOrder, boolean isFinishSelf,
                                   boolean isShowTop, boolean isMustFinishSelf, String zsDianHua) {
        if (isNeedTakeOrder) {
            mAct.showProgressDialog();
            HashMap<String, String> serviceParams = new HashMap<>();
            serviceParams.put("huoid", String.valueOf(goodsSource.getGoodsId()));
            serviceParams.put("price", "1");
            serviceParams.put("kind", "0");
            serviceParams.put("source", "android");
            Request request = new PostJsonRequest("https://webapi.freight.example/203/api/Carrier/TakeOrders",
                    MyApplication.getUserAgent(), serviceParams, HttpUtils.class).getRequest();
            // The call is enqueued, so both callbacks run on an OkHttp background thread. The
            // dialog is dismissed through the main-thread variant, and the body is read on that
            // background thread before the UI work is posted to the main thread.
            HttpRequest.instance().getOkHttpClient().newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.showMainToast("网络出错啦");
                            mAct.dismissProgressDialogInMainThead();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            mAct.dismissProgressDialogInMainThead();
                            String result = response.body().string();
                            RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Log.e("ActivityUtils", "https://webapi.freight.example/203/api/Carrier/TakeOrders" + "==" + result);
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.optInt("status");
                                        // The status is taken with optInt, so a missing status
                                        // reads as 0 and ends in the final toast branch.
                                        if (status == 1000) {
                                            PopupCall.getInstance().create(mAct)
                                                    .setGoodsSource(goodsSource)
                                                    .setJieDan(isGetJieDan)
                                                    .setShowTop(isShowTop)
                                                    .setZsDianHua(zsDianHua)
                                                    .show();
                                        } else if (status == 1401) {
                                            DialogUtils.showDialog(mAct, "",
                                                    jsonObject.optString("detail", "升级物信通可联系货主，更多好货任你选"), "",
                                                    "了解物信通", 1, new DialogUtils.CallBack() {
                                                        @Override
                                                        public void onClickListener(boolean isConfirm) {
                                                            if (isConfirm) {
                                                                mAct.startActivity(new Intent(mAct, WebActivity.class)
                                                                        .putExtra("linkUrl", "http://m.freight.example/LunBo/VipIntroduce?custID="
                                                                                + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                                            }
                                                        }
                                                    });
                                        } else if (status == 1403) {
                                            // For 1403, a toast appears when isXuNiCall,
                                            // isMustFinishSelf or a false isFinishSelf holds. The
                                            // goods-order refresh event is always posted.
                                            if (Tools.isXuNiCall()
                                                    || isMustFinishSelf
                                                    || !isFinishSelf) {
                                                ToastUtils.showMainToast(jsonObject.optString("detail", "系统错误"));
                                            }
                                            EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER");
                                            // Parsed as (isFinishSelf && isXuNiCall) ||
                                            // isMustFinishSelf. Example: isFinishSelf true,
                                            // isXuNiCall false, isMustFinishSelf false shows no
                                            // toast, does not finish, and posts the FAIL event.
                                            if (isFinishSelf && Tools.isXuNiCall() || isMustFinishSelf) {
                                                mAct.finish();
                                            } else {
                                                EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER_FAIL");
                                            }
                                        } else {
                                            ToastUtils.showMainToast(jsonObject.optString("detail", "系统错误"));
                                        }
                                    } catch (Exception e) {
                                        ToastUtils.showMainToast("JSON解析异常");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
        } else {
            PopupCall.getInstance().create(mAct)
                    .setGoodsSource(goodsSource)
                    .setJieDan(isGetJieDan)
                    .setShowTop(isShowTop)
                    .setZsDianHua(zsDianHua)
                    .show();
        }
    }

    /**
     * Registers a call binding for this user, the given phone and the goods owner, then passes the
     * server's result string to PhoneUtils.callPhone. The progress dialog is dismissed on both
     * outcomes.
     */
    public static void callTel(BaseActivity mAct, GoodsNewSource.ListDTO goodsSource,
                               String fromPhone, boolean isFinishSelf) {
        mAct.showProgressDialog();
        HashMap<String, String> loadXmlForPost = new HashMap<>();
        loadXmlForPost.put("fromcust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        loadXmlForPost.put("from_phone", fromPhone);
        loadXmlForPost.put("cust_id", goodsSource.getCust_id());
        loadXmlForPost.put("typeId", goodsSource.getGoodsId());
        loadXmlForPost.put("source", "wtapp");
        loadXmlForPost.put("type", "1");
        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/WXQRCode/binddingphone", loadXmlForPost, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) throws Exception {
                mAct.dismissProgressDialog();
                PhoneUtils.callPhone(mAct, result, goodsSource, isFinishSelf);
            }

            @Override
            public void fail() {
                mAct.dismissProgressDialog();
            }
        });
    }

    /**
     * The order-taking counterpart of showCallTel, opening PopupJieDan. A null goodsSource means
     * the goods cached in GoodsCacheUtils are used, with their phone taken from
     * PhoneUtils.getPhone, and the popup is marked as isQuLianXi.
     */
    public static void showJieDan(BaseActivity mAct,
                                  GoodsNewSource.ListDTO goodsSource, boolean isNeedTakeOrder,
                                  boolean isFinishSelf, boolean isShowTop, String zsDianHua) {
        boolean isQuLianXi = false;
        if (goodsSource == null) {
            isQuLianXi = true;
            goodsSource = GoodsCacheUtils.getInstance().getGoodsSource();
            zsDianHua = PhoneUtils.getPhone(goodsSource, "");
        }
        if (isNeedTakeOrder) {
            mAct.showProgressDialog();
            HashMap<String, String> serviceParams = new HashMap<>();
            serviceParams.put("huoid", String.valueOf(goodsSource.getGoodsId()));
            serviceParams.put("price", "1");
            // kind "1" is sent here, where showCallTel sends "0". The other parameters are the
            // same.
            serviceParams.put("kind", "1");
            serviceParams.put("source", "android");
            Request request = new PostJsonRequest("https://webapi.freight.example/203/api/Carrier/TakeOrders",
                    MyApplication.getUserAgent(), serviceParams, HttpUtils.class).getRequest();
            // goodsSource and zsDianHua may have been reassigned above, so they are not
            // effectively final. The anonymous callback can only capture these final copies.
            GoodsNewSource.ListDTO finalGoodsSource = goodsSource;
            boolean finalIsQuLianXi = isQuLianXi;
            String finalZsDianHua = zsDianHua;
            HttpRequest.instance().getOkHttpClient().newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.showMainToast("网络出错啦");
                            mAct.dismissProgressDialogInMainThead();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            mAct.dismissProgressDialogInMainThead();
                            String result = response.body().string();
                            RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Log.e("ActivityUtils", "https://webapi.freight.example/203/api/Carrier/TakeOrders" + "==" + result);
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.optInt("status");
                                        if (status == 1000) {
                                            PopupJieDan.getInstance().create(mAct)
                                                    .setGoodsSource(finalGoodsSource)
                                                    .setQuLianXi(finalIsQuLianXi)
                                                    .setFinishSelf(isFinishSelf)
                                                    .setShowTop(isShowTop)
                                                    .setZsDianHua(finalZsDianHua)
                                                    .show();
                                        } else if (status == 1401) {
                                            DialogUtils.showDialog(mAct, "",
                                                    jsonObject.optString("detail", "升级物信通可联系货主，更多好货任你选"), "",
                                                    "了解物信通", 1, new DialogUtils.CallBack() {
                                                        @Override
                                                        public void onClickListener(boolean isConfirm) {
                                                            if (isConfirm) {
                                                                mAct.startActivity(new Intent(mAct, WebActivity.class)
                                                                        .putExtra("linkUrl", "http://m.freight.example/LunBo/VipIntroduce?custID="
                                                                                + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                                            }
                                                        }
                                                    });
                                        } else if (status == 1403) {
                                            // For 1403 there is no isMustFinishSelf, so a toast
                                            // appears only for isXuNiCall or a false isFinishSelf.
                                            // Finishing requires both isFinishSelf and isXuNiCall;
                                            // otherwise the FAIL event is posted.
                                            if (Tools.isXuNiCall() || !isFinishSelf) {
                                                ToastUtils.showMainToast(jsonObject.optString("detail", "系统错误"));
                                            }
                                            EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER");
                                            if (isFinishSelf && Tools.isXuNiCall()) {
                                                mAct.finish();
                                            } else {
                                                EventBus.getDefault().post("EVENT_FLAG_FLUSH_GOODS_ORDER_FAIL");
                                            }
                                        } else if (status == 1404) {
                                            // For status 1404 the flow switches to showCallTel
                                            // with both isGetJieDan and isNeedTakeOrder true,
                                            // which sends a second request with kind "0" for the
                                            // same goods.
                                            showCallTel(mAct, finalGoodsSource, true, true,
                                                    isFinishSelf, isShowTop, finalZsDianHua);
                                        } else {
                                            ToastUtils.showMainToast(jsonObject.optString("detail", "系统错误"));
                                        }
                                    } catch (Exception e) {
                                        ToastUtils.showMainToast("JSON解析异常");
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
        } else {
            PopupJieDan.getInstance().create(mAct)
                    .setGoodsSource(goodsSource)
                    .setQuLianXi(isQuLianXi)
                    .setFinishSelf(isFinishSelf)
                    .setShowTop(isShowTop)
                    .setZsDianHua(zsDianHua)
                    .show();
        }
    }

    /**
     * Builds the goods-source bean used by the popups from an order-list item. Numeric ids, unit
     * and state are turned into strings, and the from and to places become nested FromDTO and
     * ToDTO objects.
     */
    public static GoodsNewSource.ListDTO changeToGoodsSource(GoodsOrderResult.ListDTO oldBean) {
        GoodsNewSource.ListDTO bean = new GoodsNewSource.ListDTO();
        bean.setGoodsId(String.valueOf(oldBean.getGoodsId()));
        bean.setCust_id(String.valueOf(oldBean.getCust_id()));
        GoodsNewSource.ListDTO.FromDTO from = new GoodsNewSource.ListDTO.FromDTO();
        from.setProvince(oldBean.getFrompro());
        from.setCity(oldBean.getFromcity());
        from.setArea(oldBean.getFromcounty());
        bean.setFrom(from);
        GoodsNewSource.ListDTO.ToDTO to = new GoodsNewSource.ListDTO.ToDTO();
        to.setProvince(oldBean.getTopro());
        to.setCity(oldBean.getTocity());
        to.setArea(oldBean.getTocounty());
        bean.setTo(to);
        bean.setGoods_name(oldBean.getGoods_name());
        bean.setZaizhong(oldBean.getZaizhong());
        bean.setHuounit(String.valueOf(oldBean.getHuounit()));
        bean.setTiji(oldBean.getTiji());
        bean.setCarLength(oldBean.getCarLength());
        bean.setCarType(oldBean.getCarType());
        bean.setData_time(oldBean.getData_time());

        // The order-list form carries call and phone fields, so they are copied here. The
        // call-record overload below leaves them unset.
        bean.setIsCallTrue(oldBean.getIsCallTrue());
        bean.setHuo_phone(oldBean.getHuo_phone());
        bean.setHuo_fixed_phone(oldBean.getHuo_fixed_phone());
        bean.setCustKind(oldBean.getCustKind());

        bean.setState(String.valueOf(oldBean.getState()));
        bean.setShuliang(oldBean.getShuliang());
        bean.setPacking(oldBean.getPacking());

        return bean;
    }

    /**
     * Same mapping for a call-record item, whose getters use huoId, custId and the camel-case
     * place names. isCallTrue and the phone fields are not copied.
     */
    public static GoodsNewSource.ListDTO changeToGoodsSource(GoodsCallRecordResult.ListDTO oldBean) {
        GoodsNewSource.ListDTO bean = new GoodsNewSource.ListDTO();
        bean.setGoodsId(String.valueOf(oldBean.getHuoId()));
        bean.setCust_id(String.valueOf(oldBean.getCustId()));
        GoodsNewSource.ListDTO.FromDTO from = new GoodsNewSource.ListDTO.FromDTO();
        from.setProvince(oldBean.getFromPro());
        from.setCity(oldBean.getFromCity());
        from.setArea(oldBean.getFromCounty());
        bean.setFrom(from);
        GoodsNewSource.ListDTO.ToDTO to = new GoodsNewSource.ListDTO.ToDTO();
        to.setProvince(oldBean.getToPro());
        to.setCity(oldBean.getToCity());
        to.setArea(oldBean.getToCounty());
        bean.setTo(to);
        bean.setGoods_name(oldBean.getGoods_name());
        bean.setZaizhong(oldBean.getZaizhong());
        bean.setHuounit(String.valueOf(oldBean.getHuounit()));
        bean.setTiji(oldBean.getTiji());
        bean.setCarLength(oldBean.getCarLength());
        bean.setCarType(oldBean.getCarType());
        bean.setData_time(oldBean.getData_time());

        bean.setCustKind(oldBean.getCustKind());

        bean.setState(String.valueOf(oldBean.getState()));
        bean.setShuliang(oldBean.getShuliang());
        bean.setPacking(oldBean.getPacking());

        return bean;
    }

    /**
     * Shortcut for kind 2, the goods-detail flow, with isJieDan set.
     */
    public static void checkHuoState(BaseActivity act, GoodsNewSource.ListDTO bean) {
        checkHuoState(act, 2, true, bean);
    }

    /**
     * Builds a bean holding only the goods id. This is enough for kind 2, whose flow reads nothing
     * but getGoodsId.
     */
    public static void checkHuoState(BaseActivity act, int huoId) {
        GoodsNewSource.ListDTO bean = new GoodsNewSource.ListDTO();
        bean.setGoodsId(String.valueOf(huoId));
        checkHuoState(act, 2, true, bean);
    }

    public static void checkHuoState(BaseActivity act, int kind, boolean isJieDan,
                                     GoodsNewSource.ListDTO goodsSource) {
        checkHuoState(act, kind, isJieDan, goodsSource, null);
    }

    /**
     * Asks the server whether the user may act on this goods item, sending its id, the user's city
     * and county, and the user id, then branches on status and kind. Status 1000 runs kind 0 call,
     * 1 take order, 2 detail, or 3 call with callback. Statuses 2001 and 2002 open the detail page
     * in a restricted state for kind 2, or show a dialog for other kinds.
     */
    public static void checkHuoState(BaseActivity mAct, int kind, boolean isJieDan,
                                     GoodsNewSource.ListDTO goodsSource, HttpUtils.CallBack callBack) {
        mAct.showProgressDialog();
        // The location comes from GetUserLocation. Its city and county become the city and area
        // parameters.
        Area location = new GetUserLocation().getLocationArea();
        HashMap<String, String> serviceParams = new HashMap<>();
        serviceParams.put("huo_id", String.valueOf(goodsSource.getGoodsId()));
        serviceParams.put("city", location.getShi());
        serviceParams.put("area", location.getXian());
        serviceParams.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        Request request = new PostJsonRequest("https://webapi.freight.example/203/api/GoodsVerification/HuoyuanCheck",
                MyApplication.getUserAgent(), serviceParams, HttpUtils.class).getRequest();
        HttpRequest.instance().getOkHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        huoId = null;
                        ToastUtils.showMainToast("网络出错啦");
                        mAct.dismissProgressDialogInMainThead();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The pending deep-link id is cleared on both failure and response,
                        // whatever the status, so checkMainLoading never replays it.
                        huoId = null;
                        mAct.dismissProgressDialogInMainThead();
                        String result = response.body().string();
                        RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.e("ActivityUtils", "https://webapi.freight.example/203/api/GoodsVerification/HuoyuanCheck" + "==" + result);
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.optInt("status");
                                    if (status == 1000) {
                                        // The phone is read from "cell" and falls back to "phone".
                                        // Both default to empty when absent.
                                        String cell = jsonObject.optString("cell", "");
                                        if (TextUtils.isEmpty(cell)) {
                                            cell = jsonObject.optString("phone", "");
                                        }
                                        // Only kinds 0 to 3 are handled. Any other kind with
                                        // status 1000 does nothing after the dialog is dismissed.
                                        if (kind == 0) {
                                            // 打电话
                                            showCallTel(mAct, goodsSource, isJieDan,
                                                    true, false, false,
                                                    PhoneUtils.getPhone(goodsSource, cell));
                                        } else if (kind == 1) {
                                            // 接单
                                            showJieDan(mAct, goodsSource, true, false, false,
                                                    PhoneUtils.getPhone(goodsSource, cell));
                                        } else if (kind == 2) {
                                            // 显示货源详情
                                            startGoodsDetail(mAct, goodsSource.getGoodsId(), true, "", "");
                                        } else if (kind == 3) {
                                            // 电话反填
                                            if (callBack != null) {
                                                callBack.success(cell);
                                            }
                                            // Only goods whose state string is exactly "4" trigger
                                            // payWuLiuBi before the call is placed.
                                            if ("4".equals(goodsSource.getState())) {
                                                payWuLiuBi(String.valueOf(goodsSource.getGoodsId()));
                                            }
                                            PhoneUtils.callPhone(mAct, goodsSource, isJieDan,
                                                    true, false, false, cell);
                                        }
                                    } else if (status == 2001) {
                                        String detail = jsonObject.optString("detail", "请先完善认证资料，认证后福利多多");
                                        // For kind 2, the detail page opens without the phone,
                                        // with strState "1" and the server's message. For other
                                        // kinds, a dialog leads to CompleteInfoActivity. Status
                                        // 2002 below does the same, with strState "0" and the
                                        // membership page.
                                        if (kind == 2) {
                                            startGoodsDetail(mAct, goodsSource.getGoodsId(), false,
                                                    "1", detail);
                                        } else {
                                            DialogUtils.showDialog(mAct, "", detail, "", "去完善资料", 1, new DialogUtils.CallBack() {
                                                @Override
                                                public void onClickListener(boolean isConfirm) {
                                                    if (isConfirm) {
                                                        mAct.startActivity(new Intent().setClass(mAct, CompleteInfoActivity.class));
                                                    }
                                                }
                                            });
                                        }
                                    } else if (status == 2002) {
                                        String detail = jsonObject.optString("detail", "升级物信通可联系货主，更多好货任你选");
                                        if (kind == 2) {
                                            startGoodsDetail(mAct, goodsSource.getGoodsId(), false, "0", detail);
                                        } else {
                                            DialogUtils.showDialog(mAct, "", detail, "", "了解物信通", 1, new DialogUtils.CallBack() {
                                                @Override
                                                public void onClickListener(boolean isConfirm) {
                                                    if (isConfirm) {
                                                        mAct.startActivity(new Intent(mAct, WebActivity.class)
                                                                .putExtra("linkUrl", "http://m.freight.example/LunBo/VipIntroduce?custID="
                                                                        + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        ToastUtils.showMainToast(jsonObject.optString("detail", "系统错误"));
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showMainToast("JSON解析异常");
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Wraps each URL in an ImageShowInfo, in list order, and opens ScanLargePicActivity at the
     * given index. An empty list still opens the viewer, with nothing to show.
     */
    public static void startImagesShow(Context context, List<String> urlLi, int position) {
        ArrayList<ImageShowInfo> largePicList = new ArrayList<>();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        for (int i = 0; i < urlLi.size(); i++) {
            ImageShowInfo info = new ImageShowInfo();
            info.setImgPath(urlLi.get(i));
            largePicList.add(info);
        }
        bundle.putParcelableArrayList(ScanLargePicActivity.LARGE_PIC_PATH_LIST, largePicList);
        //当前展示的大图坐标，指car_item的什么位置
        bundle.putInt(ScanLargePicActivity.CURRENT_POSITION, position);
        intent.setClass(context, ScanLargePicActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
