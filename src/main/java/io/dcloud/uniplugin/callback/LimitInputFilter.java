/*
 * Filters each insertion down to the parts a regular expression matches. filter runs the pattern
 * over the inserted range and joins every match in order. When nothing was removed it returns
 * null, so the text goes in unchanged.
 */
package io.dcloud.uniplugin.callback;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps only the typed or pasted characters that the given pattern matches; everything else is
 * dropped from the input.
 */
public class LimitInputFilter implements InputFilter {
    private final Pattern pattern;

    public LimitInputFilter(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        // Scans only the newly inserted range, not the text already in dest. Example: with [0-9]
        // and a paste of "a1b2", "12" is inserted.
        Matcher matcher = pattern.matcher(source.subSequence(start, end));
        while (matcher.find()) {
            kept.append(matcher.group());
        }
        // null keeps the input as it is
        return kept.length() == end - start ? null : kept.toString();
    }
}
