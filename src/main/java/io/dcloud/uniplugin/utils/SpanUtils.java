/*
 * Builds SpannableStringBuilders that color one range of a string. The range is chosen either by
 * the first occurrence of a substring or by explicit indices. Colors are resource ids resolved
 * through VideoBox's context, and any failure returns the text uncolored.
 */
package io.dcloud.uniplugin.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    public static SpannableStringBuilder changeTextColor(String text, int color, String step) {

        try {
            if (TextUtils.isEmpty(text)) {
                return SpannableStringBuilder.valueOf("");
            }

            if (TextUtils.isEmpty(step)) {
                return SpannableStringBuilder.valueOf(text);
            }

            // Only the first occurrence is colored. For example, text "a-b-b" with step "b" colors
            // index 2 to 3.
            int start = text.indexOf(step);
            if (start < 0) {
                return SpannableStringBuilder.valueOf(text);
            }

            int end = start + step.length();

            SpannableStringBuilder style = new SpannableStringBuilder(text);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(VideoBox.getInstance().getContext().getResources().getColor(color));
            // EXCLUSIVE_INCLUSIVE makes text inserted right after the range take the color too.
            style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return style;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was thrown above.
        return SpannableStringBuilder.valueOf(text);
    }

    public static SpannableStringBuilder changeTextColor(String text, int color, int start, int end) {

        try {
            if (TextUtils.isEmpty(text)) {
                return SpannableStringBuilder.valueOf("");
            }

            SpannableStringBuilder style = new SpannableStringBuilder(text);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(VideoBox.getInstance().getContext().getResources().getColor(color));
            // Indices outside the text make setSpan throw; this is caught and the plain text is
            // returned.
            style.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return style;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SpannableStringBuilder.valueOf(text);
    }
}
