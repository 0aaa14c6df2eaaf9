/*
 * Holds a static home-page hint flag and posts the count request for the current user's outlets
 * and lines through HttpUtils. The raw result is left to the caller's callback.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.Activity;

import com.velmenex.asproject.wutonglogics.config.WTUserManager;

import java.util.HashMap;

/**
 * 网点、专线数量等首页提示用的请求
 */
public class MyHttpUtils {

    /**
     * 刚提交过资料后回到首页时的提示：0 无，1 完善了个人资料，2 提交了公司资料（首页再提示“提交成功”）
     */
    public static int isShowType = 0;

    /**
     * 我的网点数、专线数、审核通过的专线数（WdZxCountResult）
     */
    public static void postWdZxCount(Activity activity, HttpUtils.CallBack cb) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "android");
        // custId is read from the current user, so a user must be set before this call.
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        HttpUtils.loadUrlNew("https://webapi.freight.example/msem/ManageWshiMainLine/GetWshiMainLineCount", map, cb);
    }
}
