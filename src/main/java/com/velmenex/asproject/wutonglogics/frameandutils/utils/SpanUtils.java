/*
 * Builds styled text with SpannableStringBuilder: it colours substrings, makes them clickable,
 * appends or substitutes a centred icon, and tags names with a coloured role. Colour arguments are
 * colour resource ids, which color resolves through the application context; changeTextKind
 * instead uses the caller's context. Only the first occurrence of each target is styled, and an
 * empty or missing target leaves the text unstyled instead of failing.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.ImageSpanCenter;
import com.velmenex.asproject.wutonglogics.config.MyApplication;

/**
 * 富文本：部分文字变色、可点击，插入图标
 */
public class SpanUtils {

    /**
     * 把 text 中第一次出现的 highlight 改为 color 颜色
     */
    public static SpannableStringBuilder changeTextColor(String text, int color, String highlight) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text gives an empty builder, never null.
            return SpannableStringBuilder.valueOf("");
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (TextUtils.isEmpty(highlight)) {
            return style;
        }
        int start = text.indexOf(highlight);
        if (start < 0) {
            return style;
        }
        // The span is exclusive at its start and inclusive at its end, so text inserted right
        // after the highlight also takes the colour.
        style.setSpan(new ForegroundColorSpan(color(color)), start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * 把 highlights[i] 改为 color 颜色并可点击，点击交给 spans[i]
     */
    public static SpannableStringBuilder changeTextColorAndClick(ClickableSpan[] spans, String text, int color, String... highlights) {
        if (TextUtils.isEmpty(text)) {
            return SpannableStringBuilder.valueOf("");
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Highlights and spans are paired by index, and the loop stops at the shorter array, so
        // extra entries in either array are ignored.
        for (int i = 0; i < highlights.length && i < spans.length; i++) {
            int start = text.indexOf(highlights[i]);
            if (TextUtils.isEmpty(highlights[i]) || start < 0) {
                continue;
            }
            int end = start + highlights[i].length();
            // Each match gets the caller's ClickableSpan and a colour span over the same range.
            // Clicks only reach the span if the TextView has a movement method such as
            // LinkMovementMethod.
            style.setSpan(spans[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(color(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * 专线动态标题：出发地 + “到” + 目的地 + 称谓词 + 关键词 + 长尾词
     */
    public static void changeTextColor(TextView tv, String from, String to, String ci1, String ci2, String ci3) {
        changeTextColor(tv, from, to, ci1, ci2, ci3, 0);
    }

    /**
     * 同上，并把刚改动的部分（1 出发地、2 目的地、3 称谓词、4 关键词、5 长尾词）标为蓝色
     */
    public static void changeTextColor(TextView tv, String from, String to, String ci1, String ci2, String ci3, int index) {
        // The six pieces are appended in order; position 1 is the fixed word 到 between origin and
        // destination.
        String[] parts = {Tools.getString(from), "到", Tools.getString(to), Tools.getString(ci1), Tools.getString(ci2), Tools.getString(ci3)};
        SpannableStringBuilder style = new SpannableStringBuilder();
        // This array maps index to a position in parts: 1 maps to 0 (origin), 2 maps to 2
        // (destination), and 3, 4 and 5 map to themselves. Position 1 is therefore never
        // highlighted, and an index of 0 or one out of range highlights nothing.
        int[] partOfIndex = {0, 0, 2, 3, 4, 5};
        for (int i = 0; i < parts.length; i++) {
            int start = style.length();
            style.append(parts[i]);
            // Empty pieces get no span. The span covers the builder length from before the append
            // to after it.
            if (index > 0 && index < partOfIndex.length && partOfIndex[index] == i && parts[i].length() > 0) {
                style.setSpan(new ForegroundColorSpan(color(R.color.blue0d79ff)), start, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(style);
    }

    /**
     * 地址后面加导航图标
     */
    public static SpannableStringBuilder changeTextNav(Context context, String address) {
        SpannableStringBuilder style = new SpannableStringBuilder(Tools.getString(address));
        // " [nav]" is six characters and the span covers the last five, so the bracketed text is
        // drawn as the icon and the leading space stays as a gap. For address "A" the text is "A
        // [nav]" with length 7, and the span runs from 2 to 7.
        style.append(" [nav]");
        style.setSpan(new ImageSpanCenter(context, R.drawable.icon_address_nav, 2), style.length() - 5, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * 名称后加身份：1 车主 2 货主 3 物流公司 4 配货经纪人
     */
    public static SpannableStringBuilder changeTextKind(Context context, String name, String custKind) {
        String kind;
        switch (Tools.getString(custKind)) {
            case "1":
                kind = "车主";
                break;
            case "2":
                kind = "货主";
                break;
            case "3":
                kind = "物流公司";
                break;
            case "4":
                kind = "配货经纪人";
                break;
            default:
                kind = "";
                break;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(Tools.getString(name));
        if (!TextUtils.isEmpty(kind)) {
            // The +1 skips the full-width opening bracket, so only the role word is blue. For the
            // name 张三 (length 2) the result is 张三（车主） with the span from 3 to 5. Unknown kinds,
            // including an empty one, add nothing.
            int start = style.length() + 1;
            style.append("（").append(kind).append("）");
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue0d79ff)), start, start + kind.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * 把 text 中的占位符 tag 换成图片 resId
     */
    public static SpannableStringBuilder insertImgToText(String text, int resId, String tag) {
        SpannableStringBuilder style = new SpannableStringBuilder(Tools.getString(text));
        // Only the first occurrence of tag is covered by the image. The tag characters stay in the
        // text underneath the span.
        int start = style.toString().indexOf(tag);
        if (TextUtils.isEmpty(tag) || start < 0) {
            return style;
        }
        style.setSpan(new ImageSpanCenter(MyApplication.getContext(), resId, 2), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    private static int color(int colorRes) {
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }
}
