/*
 * Queries the update endpoint for two things: whether a newer app version exists, and the advert
 * to show while loading. Both requests send a GET with type "wlandroid" and the current time in
 * milliseconds as endTime. The version check adds the app version code, the user id and a device
 * class derived from screen density. The advert check adds remindType "getImg" instead. Each
 * result goes to its own listener interface, and network failures are posted to Bugly's
 * CrashReport before the listener is told.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookingForUpdate {
    /**
     * Used only by checkUpdate, to read the version code and the screen density.
     */
    private Context context;

    public LookingForUpdate(Context context) {
        this.context = context;
    }

    public void checkUpdate(final VersionCheckUpdateListener listener) {

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        Map<String, String> map = new HashMap<>();
        map.put("type", "wlandroid");
        map.put("endTime", System.currentTimeMillis() + "");
        map.put("version", WtHeader.getVersionCode(context) + "");
        // With no user logged in, the current user is an empty one and custID is 0; checkAdvert
        // sends no user.
        map.put("custID", user.userId + "");
        // device kind by screen density
        int densityDpi = PhoneUtils.getDensityDpi(context);
        String deviceKind;
        // Three classes by densityDpi: below 480 gives "1", 480 through 720 gives "2", and above
        // 720 gives "3". For example, 440 maps to "1", 640 to "2" and 800 to "3".
        if (densityDpi < 480) {
            deviceKind = 1 + "";
        } else {
            if (densityDpi >= 480 && densityDpi <= 720) {
                deviceKind = 2 + "";
            } else {
                deviceKind = 3 + "";
            }
        }
        map.put("deviceKind", deviceKind);
        HttpRequest.instance().sendGet("https://api.logistics-app.example/update.ashx?", map, LookingForUpdate.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                listener.versionErrorRet(code, errorMsg);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.LogEInfo("hudadage", result);
                // A successful response goes through the same method as errors, with ret 0 and the
                // raw body as the message. Reading the update details from that body is left to
                // the listener.
                listener.versionErrorRet(0, result);
            }

            @Override
            public void onNetError(Exception e) {
                // The request URL is prefixed to the exception text, so the crash report shows
                // which call failed.
                CrashReport.postCatchedException(new Exception("https://api.logistics-app.example/update.ashx?" + e.toString()));
                listener.versionErrorRet(5, "网络错误");
            }
        });
    }


    public void checkAdvert(final AdvertListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "wlandroid");
        map.put("endTime", System.currentTimeMillis() + "");
        map.put("remindType", "getImg");
        HttpRequest.instance().sendGet("https://api.logistics-app.example/update.ashx?", map, LookingForUpdate.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(code, errorMsg);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.LogEInfo("hudadage", result);
                try {
                    // fastjson parses the body as an array of LoadingNewAdvert; only the first
                    // element is passed on and any others are ignored.
                    List<LoadingNewAdvert> loadingNewAdverts = JSON.parseArray(result, LoadingNewAdvert.class);
                    if (loadingNewAdverts != null && loadingNewAdverts.size() > 0) {
                        listener.onLoadingAdvert(loadingNewAdverts.get(0));
                    } else {
                        // 102 means a null or empty list. 101 covers any exception thrown while
                        // parsing, including one thrown from inside the listener's
                        // onLoadingAdvert, because that call is also within the try.
                        listener.onError(102, "data为空");
                    }
                } catch (Exception e) {
                    listener.onError(101, "json解析异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                CrashReport.postCatchedException(new Exception("https://api.logistics-app.example/update.ashx?" + e.toString()));
                listener.onError(5, "网络错误");
            }
        });
    }


    /**
     * Receives either the first advert or an error code with a message; codes are 101 and 102 for
     * parse and empty results, 5 for network failure, or the HTTP layer's own code.
     */
    public interface AdvertListener {
        void onLoadingAdvert(LoadingNewAdvert loadingNewAdvert);

        void onError(int code, String msg);
    }


    /**
     * Single callback for checkUpdate; ret is 0 for a response, the HTTP layer's code for an
     * error, or 5 for a network failure.
     */
    public interface VersionCheckUpdateListener {
        void versionErrorRet(int ret, String exception);
    }


}
