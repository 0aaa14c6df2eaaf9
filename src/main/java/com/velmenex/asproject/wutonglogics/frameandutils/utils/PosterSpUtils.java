/*
 * Stores one poster footer text per template position in a preferences file named after the
 * current user id, so each account keeps its own edits. The file is resolved on every call, so a
 * user switch takes effect at once.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;

/**
 * 海报底部用户自己编辑的内容（“电话|介绍”），按海报位置、按用户保存
 */
public class PosterSpUtils {

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(
                "poster_" + WTUserManager.INSTANCE.getCurrentUser().getUserId(), Context.MODE_PRIVATE);
    }

    public static void putBottomBody(int position, String body) {
        sp().edit().putString("bottomBody" + position, body).apply();
    }

    public static String getBottomBody(int position) {
        // null means nothing was saved; PosterUtils then falls back to company data and expects
        // the text as "phone|intro".
        return sp().getString("bottomBody" + position, null);
    }
}
