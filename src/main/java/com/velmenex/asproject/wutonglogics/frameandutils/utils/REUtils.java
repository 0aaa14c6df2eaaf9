/*
 * Static validators built on precompiled patterns, each returning false for null or empty input
 * first. Further helpers treat empty, "null" and zero strings as missing values. checkOldPwd
 * applies checkPassword to the stored password to prompt for a change once per process.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.businessandfunction.mine.AlterPasswordActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

import java.util.regex.Pattern;

/**
 * 正则校验：手机号、座机、邮箱、车牌、身份证、密码；数值字符串的处理
 */
public class REUtils {

    /**
     * 11 digits: a leading 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A leading 0 and 2 or 3 more area digits, an optional hyphen, then 7 or 8 digits; a 4-digit
     * area code, hyphen and 8 digits make 13 characters.
     */
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * One province character, one letter, 4 or 5 letters or digits, then a final letter, digit or
     * special suffix: 7 or 8 characters in all.
     */
    private static final Pattern CAR_NO = Pattern.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    /**
     * The lookaheads demand at least one digit and one letter; only ASCII letters and digits are
     * allowed.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,20}$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[0-9Xx]$");

    /**
     * 本次启动是否已提示过修改弱密码
     */
    private static boolean oldPwdChecked = false;

    public static boolean isMobilePhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isTelNum(String tel) {
        return !TextUtils.isEmpty(tel) && TEL.matcher(tel).matches();
    }

    public static boolean isPhoneAndMobile(String phone) {
        return isMobilePhoneNum(phone) || isTelNum(phone);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    public static boolean isCarNo(String carNo) {
        // Upper-casing first lets lower-case letters pass, and Chinese characters are unaffected.
        return !TextUtils.isEmpty(carNo) && CAR_NO.matcher(carNo.toUpperCase()).matches();
    }

    /**
     * 密码由8-20位字母+数字组成
     */
    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * 身份证号：15位，或18位且校验码正确
     */
    public static boolean checkIDCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // 15-digit numbers are accepted on their form alone, with no checksum.
        if (ID_CARD_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // ID_CARD_18 has already guaranteed that the first 17 characters are digits.
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        // The weighted sum modulo 11 picks the expected last character: a sum of 189 leaves 2, so
        // the last character must be X. A lower-case x passes after upper-casing.
        return Character.toUpperCase(idCard.charAt(17)) == check[sum % 11];
    }

    /**
     * 空、"null" 或 0（如 "0"、"0.00"）都算没有数值
     */
    public static boolean isZeroData(String data) {
        if (isEmptyData(data)) {
            return true;
        }
        try {
            // Runs only after isEmptyData, so data is not null here. "0.00" and "-0" parse to zero
            // and count as zero, while text such as "abc" does not.
            return Double.parseDouble(data.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 空、"null" 或 "0"（没有选择时的编号）都算没有数据
     */
    public static boolean isEmptyData(String data) {
        // Whitespace-only text counts as empty. "0" matches only exactly after trimming, so "00"
        // and "0.0" are left to isZeroData.
        return TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim())
                || "null".equalsIgnoreCase(data.trim()) || "0".equals(data.trim());
    }

    /**
     * 去掉小数末尾的0和小数点："3.50" 得 "3.5"，"3.00" 得 "3"
     */
    public static String subZeroAndDot(String s) {
        if (s == null) {
            return "";
        }
        // indexOf > 0 skips text without a dot and text that starts with one, like ".50", so
        // integers such as "100" keep their zeros.
        if (s.indexOf(".") > 0) {
            // Because of the end anchor, the lazy quantifier still takes every trailing zero:
            // "3.00" becomes "3.", and the next line drops the dot.
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 登录用户的密码不符合现在的规则（8-20位字母+数字）时，提示修改（每次启动提示一次）
     */
    public static void checkOldPwd(Activity activity) {
        if (oldPwdChecked) {
            return;
        }
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user == null || user.isNullUser() || TextUtils.isEmpty(user.getPassword())) {
            return;
        }
        // Set only once a user with a password exists, so calls before login do not use up the
        // single prompt; a valid password also marks the check as done.
        oldPwdChecked = true;
        if (checkPassword(user.getPassword())) {
            return;
        }
        DialogUtils.showDialog(activity, "温馨提示", "您的密码过于简单，为了账号安全，请修改为8-20位字母+数字组合", "以后再说", "去修改", 1,
                isConfirm -> {
                    if (isConfirm) {
                        activity.startActivity(new Intent(activity, AlterPasswordActivity.class));
                    }
                });
    }
}
