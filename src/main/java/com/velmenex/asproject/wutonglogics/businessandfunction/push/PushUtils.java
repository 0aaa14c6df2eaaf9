/*
 * Talks to the server's push endpoints through HttpUtils.loadUrlNew. Every request starts from
 * device(), which holds the phone's channel code and device id. The company-bound calls add
 * cust_id from the current user, so they need a logged-in user, while unregisterPush sends the
 * device fields alone. registerPush and updatePushType pass the caller's callback; unregisterPush
 * and tj send with none.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.push;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DeviceIdUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's side of push with the server: which push channel this phone uses, binding the phone
 * to the logged-in company (after login) and unbinding it (on logout), switching the new-goods
 * notifications on or off, and reporting which pushed goods arrived and were opened.
 */
public class PushUtils {
    private static final String PUSH_API = "https://webapi.logistics.example/aegisapi/api/AppPush/";

    /** JPush, the channel of every phone that is not a Xiaomi or Huawei one. */
    public static final String TYPE_JPUSH = "0";
    public static final String TYPE_XIAOMI = "1";
    public static final String TYPE_HUAWEI = "3";

    /**
     * The channel pushes reach this phone through, by maker: "1" Xiaomi (MiPush), "3" Huawei (HMS),
     * otherwise "0" (JPush). The same codes mark the channel in the statistics (tj).
     */
    public static String getPushType() {
        // String.valueOf turns a null maker into the text "null", and lower-casing with ROOT makes
        // the match case-free whatever the device locale, so a maker given in capitals still
        // matches its lower-case name.
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return TYPE_XIAOMI;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return TYPE_HUAWEI;
        }
        return TYPE_JPUSH;
    }

    private static HashMap<String, String> device() {
        HashMap<String, String> map = new HashMap<>();
        map.put("push_type", getPushType());
        map.put("imei", DeviceIdUtils.getDeviceId());
        return map;
    }

    /**
     * Read at each call, so it reflects whoever is the current user when the request is built.
     */
    private static String custId() {
        return String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId());
    }

    public static void registerPush() {
        // Same as registerPush(cb) with no callback, so the result is not reported.
        registerPush(null);
    }

    /**
     * Binds this phone (device id, channel, Huawei token when there is one) to the logged-in company
     * so that its pushes come here. The login callbacks call this before they make the user
     * current, so the company is read once the callback running now has finished.
     */
    public static void registerPush(HttpUtils.CallBack2 cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            HashMap<String, String> map = device();
            map.put("cust_id", custId());
            map.put("cust_kind", "物流公司");
            // An empty string is sent when no token has been stored.
            map.put("deviceToken", PreferenceUtils.getPrefString(MyApplication.getContext(), "huawei_token", "huawei_token", ""));
            HttpUtils.loadUrlNew(PUSH_API + "RegisterPush", map, cb);
        });
    }

    /** Unbinds this phone, so that no company's pushes come here any more. */
    public static void unregisterPush() {
        // Sends only device(), with no cust_id, so it does not read the current user.
        HttpUtils.loadUrlNew(PUSH_API + "UnRegisterPush", device(), (HttpUtils.CallBack2) null);
    }

    /**
     * Switches the new-goods notifications for the logged-in company: "2" on, "-2" off.
     */
    public static void updatePushType(String pushType, HttpUtils.CallBack2 cb) {
        HashMap<String, String> map = device();
        map.put("cust_id", custId());
        map.put("pushhuo", pushType);
        HttpUtils.loadUrlNew(PUSH_API + "UpdatePushType", map, cb);
    }

    /**
     * Reports one pushed goods source.
     *
     * @param isClick "0" the notification arrived, "1" it was opened
     * @param channel the channel it came through ("0" JPush, "1" Xiaomi, "3" Huawei)
     * @param goodsId the goods source it names
     */
    public static void tj(String isClick, String channel, String goodsId) {
        HashMap<String, String> map = device();
        map.put("cust_id", custId());
        map.put("is_click", isClick);
        // Replaces the phone's own channel code that device() put under push_type with the channel
        // the push came through, so a phone whose maker gives "3" still reports "0" for a push
        // that arrived by channel 0.
        map.put("push_type", channel);
        map.put("goods_id", goodsId);
        HttpUtils.loadUrlNew(PUSH_API + "PushStatistics", map, (HttpUtils.CallBack2) null);
    }
}
