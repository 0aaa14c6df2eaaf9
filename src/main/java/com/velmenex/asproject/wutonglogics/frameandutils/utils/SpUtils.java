/*
 * Stores boolean switches in the private "PER" SharedPreferences file, with generic keyed access
 * plus one dedicated flag for the contact prompt. Writes use apply, so they are saved
 * asynchronously.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmenex.asproject.wutonglogics.config.MyApplication;

/**
 * 一次性提示等本地开关
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("PER", Context.MODE_PRIVATE);
    }

    public static void setPermission(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean isPermission(String key) {
        // A key that was never written reads as false.
        return sp().getBoolean(key, false);
    }

    /**
     * 货单列表第一条“已联系”时是否还要弹出联系提示
     */
    public static boolean isLianXiHuoDanDialog() {
        // The default is true, so the prompt keeps appearing until false is stored.
        return sp().getBoolean("LianXiHuoDanDialog", true);
    }

    public static void putLianXiHuoDanDialog(boolean show) {
        sp().edit().putBoolean("LianXiHuoDanDialog", show).apply();
    }
}
