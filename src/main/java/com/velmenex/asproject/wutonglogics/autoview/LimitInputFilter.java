/*
 * Only gives the inherited filter this package's name; the regex is passed through unchanged.
 */
package com.velmenex.asproject.wutonglogics.autoview;

/**
 * Input filter of the app's forms: keeps only the typed or pasted characters that the regex
 * matches. The rule is the video module's filter; this is the app's name for it.
 */
public class LimitInputFilter extends io.dcloud.uniplugin.callback.LimitInputFilter {

    public LimitInputFilter(String regex) {
        super(regex);
    }
}
