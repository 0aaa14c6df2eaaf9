/*
 * Phone helpers, with a plain dialer launcher that the other call paths end in. The goods-owner
 * path picks the number and hands off to ActivityUtils.showCallTel for the choice dialog. The
 * virtual-number path extracts the number, marks the call in GoodsCacheUtils and dials. Readers
 * for screen size, density and status bar height sit alongside.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;

import org.json.JSONObject;

/**
 * 拨打电话（直拨、联系货主、虚拟号）与屏幕信息
 */
public class PhoneUtils {

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("暂无联系电话");
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed; surrounding
        // spaces are trimmed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 联系货主：经接单确认后弹出拨号选择（直拨或虚拟号）
     */
    public static void callPhone(BaseActivity act, GoodsNewSource.ListDTO goodsSource, boolean isJieDan,
                                 boolean isNeedTakeOrder, boolean isFinishSelf, boolean isShowTop, String zsDianHua) {
        // The shorter overload always passes false for isMustFinishSelf.
        callPhone(act, goodsSource, isJieDan, isNeedTakeOrder, isFinishSelf, isShowTop, false, zsDianHua);
    }

    public static void callPhone(BaseActivity act, GoodsNewSource.ListDTO goodsSource, boolean isJieDan,
                                 boolean isNeedTakeOrder, boolean isFinishSelf, boolean isShowTop,
                                 boolean isMustFinishSelf, String zsDianHua) {
        // The number is chosen before the dialog opens, and zsDianHua wins when it is not empty.
        ActivityUtils.showCallTel(act, goodsSource, isJieDan, isNeedTakeOrder, isFinishSelf, isShowTop,
                isMustFinishSelf, getPhone(goodsSource, zsDianHua));
    }

    /**
     * 拨打绑定得到的虚拟号；记下货源，通话后回到应用时弹出接单界面
     *
     * @param result 绑定接口返回的虚拟号（字符串，或含号码的JSON）
     */
    public static void callPhone(BaseActivity act, String result, GoodsNewSource.ListDTO goodsSource, boolean isFinishSelf) {
        String number = Tools.getString(result).trim();
        // Text starting with { is read as JSON, taking virtualnumber first and then phone.
        // Malformed JSON ends in the failure toast below.
        if (number.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(number);
                number = json.optString("virtualnumber", json.optString("phone", ""));
            } catch (Exception e) {
                number = "";
            }
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast("获取号码失败，请稍后重试");
            return;
        }
        // Recorded before dialing, so the pending-call flag is already set when the dialer covers
        // the app.
        GoodsCacheUtils.getInstance().setGoodsSource(goodsSource);
        callPhone(act, number);
        if (isFinishSelf) {
            act.finish();
        }
    }

    /**
     * 货主电话：接口给出的号码优先，否则用货源上的电话
     */
    public static String getPhone(GoodsNewSource.ListDTO goodsSource, String cell) {
        if (!TextUtils.isEmpty(cell)) {
            return cell;
        }
        if (goodsSource == null) {
            return "";
        }
        return Tools.getString(goodsSource.getHuo_phone());
    }

    /**
     * 虚拟运营商号段（收不到短信验证码，改用语音验证码）
     */
    public static boolean isVoiceNumber(String prefix) {
        // Expects exactly the three-digit prefix; "1701" or a full number never matches.
        return "162".equals(prefix) || "165".equals(prefix) || "167".equals(prefix)
                || "170".equals(prefix) || "171".equals(prefix);
    }

    /**
     * 屏幕宽高 {宽, 高}
     */
    public static int[] getSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixel values from the current display metrics, width first and height second.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The dimension is looked up by name among the system's own resources; 0 is returned when
        // no id is found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
