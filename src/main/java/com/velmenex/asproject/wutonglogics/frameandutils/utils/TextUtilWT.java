/*
 * Provides string helpers that treat null and the texts "", "null", "0" and "0.0" as empty, plus
 * label justification with stretched spaces and phone masking. The int and string value helpers
 * all go through isEmpty, so they share that definition of empty.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ScaleXSpan;

public class TextUtilWT {
    public static boolean isEmpty(String data) {
        boolean flag = false;
        boolean flag2 = false;
        if (data == null || data.equals("") || data.equals("null")) {
            flag = true;
        }
        if(data == null || data.equals("0") ||  data.equals("0.0")){
            flag2 = true;
        }
        return flag || flag2;
    }

    public static int isEmptyInt(String data) {
        int result = 0;
        if (!isEmpty(data)) {
            // Empty-like input gives 0. Non-integer text such as 1.5 throws NumberFormatException.
            result = Integer.parseInt(data);
        }
        return result;
    }

    public static String isEmptyString(String data) {
        String result = "";
        if (!isEmpty(data)) {
            result = data;
        }
        return result;
    }

    public static String getStringEmpty(String data){
        String result = "";
        if (!isEmpty(data)){
            result = data;
        }
        return result;
    }

    public static int getInteger(Integer result) {
        // Unboxes the value, mapping null to 0.
        if (result == null || result == 0) {
            return 0;
        } else {
            return result;
        }
    }

    public static SpannableStringBuilder justifyString(String str, int labelWidth) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (isNull(str)) {
            return ssb;
        } else {
            char[] charArray = str.toCharArray();
            int length = charArray.length;
            // Only strings shorter than labelWidth and longer than one character are padded.
            // Others are appended unchanged.
            if (length < labelWidth && charArray.length != 1) {
                int lastIndex = length - 1;
                for (int i = 0; i < length; i++) {
                    ssb.append(charArray[i]);
                    if (i != lastIndex) {
                        SpannableString spannableString = new SpannableString("　");
                        // A full-width space goes between characters, scaled so the gaps fill
                        // labelWidth. For 姓名 with labelWidth 4 there is one gap, scaled by (4-2)/1
                        // = 2.
                        ScaleXSpan scaleXSpan = new ScaleXSpan((float) (labelWidth - length) / (float) lastIndex);
                        spannableString.setSpan(scaleXSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(spannableString);
                    }
                }
                return ssb;
            }

            return ssb.append(str);
        }
    }
    public static boolean isNull(String str) {
        // Null input throws NullPointerException.
        return str.length() <= 0;
    }

    /**
     * 隐藏部分手机号码
     * @param phone
     * @return
     */
    public static String getHidePhone(String phone) {
        if(phone == null || phone.equals("") || phone.equals("null")){
            return "";
        }
        if (phone != null && (phone.equals("0") ||  phone.equals("0.0"))){
            return "";
        }
        StringBuilder builder = new StringBuilder(phone);
        if (REUtils.isMobilePhoneNum(phone)) {
            // A mobile number keeps its first three and last four digits, so 13812345678 becomes
            // 138****5678.
            builder.replace(3, 7, "****");
        } else {
            int length = phone.length();
            if (length >= 7) {
                // Other numbers mask the four characters ending two before the end, so 0571123456
                // becomes 0571****56. Numbers shorter than seven characters give an empty string.
                builder.replace(length - 6, length - 2, "****");
            } else {
                return "";
            }
        }
        return builder.toString();
    }
}
