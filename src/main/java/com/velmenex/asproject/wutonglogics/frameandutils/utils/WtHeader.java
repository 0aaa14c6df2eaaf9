/*
 * Gathers values for request headers and tracks locally stored versions. Version name and code
 * come from the package manager and fall back to "" and 0 when the package info cannot be read.
 * The user agent is "Android&" plus the device id, encrypted with DES using a key kept in the
 * "WtKey" preferences. The "WtVersion" preferences hold two markers, the app version and the area
 * database version. The Dif methods compare these with current values, and only the matching write
 * methods update them.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.config.MyApplication;

/**
 * 请求头信息：设备标识、版本号、用户代理；以及本地记录的版本（引导页、区域数据库）
 */
public class WtHeader {

    private static final String VERSION_SHARE = "WtVersion";

    public static String getIMEI(Context context) {
        // The context argument is unused; the id comes from DeviceIdUtils alone.
        return DeviceIdUtils.getDeviceId();
    }

    public static String getVersionName() {
        return getVersionName(MyApplication.getContext());
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A value of 0 means the package info was unavailable.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用本地保存的安全key（服务器key的MD5）加密 "Android&设备标识" 得到用户代理；没有key时为空
     */
    public static String getUserAgentOnlyByShare(Context context) {
        String key = context.getSharedPreferences("WtKey", Context.MODE_PRIVATE).getString("key", "");
        if (TextUtils.isEmpty(key)) {
            // Without a stored key no encryption is attempted, and the header value is empty.
            return "";
        }
        return DESUtils.encrypt("Android&" + getIMEI(context), key);
    }

    /**
     * 当前版本与上次记录的版本不同（新安装或升级后）
     */
    public static boolean versionDif(Context context) {
        // A missing entry reads as null, so a fresh install reports a difference. The result stays
        // true until writeVersionToShare records the current name.
        return !getVersionName(context).equals(share(context).getString("version", null));
    }

    public static void writeVersionToShare(Context context) {
        share(context).edit().putString("version", getVersionName(context)).apply();
    }

    /**
     * 服务器区域数据库版本与本地的不同
     */
    public static boolean versionDbDif(Context context, String dbVersion) {
        // TextUtils.equals treats two nulls as equal, so a null server version with nothing stored
        // reports no difference.
        return !TextUtils.equals(dbVersion, share(context).getString("dbVersion", null));
    }

    public static void writeVersionDbToShare(Context context, String dbVersion) {
        share(context).edit().putString("dbVersion", dbVersion).apply();
    }

    private static SharedPreferences share(Context context) {
        return context.getSharedPreferences(VERSION_SHARE, Context.MODE_PRIVATE);
    }
}
