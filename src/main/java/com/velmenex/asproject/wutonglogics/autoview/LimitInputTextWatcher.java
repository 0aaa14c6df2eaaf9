/*
 * Wraps the inherited length-capping watcher and sorts the optional second view by type. A
 * TextView becomes this class's counter and the base gets null; any other view goes to the base.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Caps an input at maxLength characters with the video module's watcher (text past the cap is cut
 * back and msg is shown). The second view is either a counter (a TextView, showing "n/max") or a
 * clear button. Every change marks the form as edited in isEdit.
 */
public class LimitInputTextWatcher extends io.dcloud.uniplugin.callback.LimitInputTextWatcher {
    /**
     * Set by any watched input once its text changes; a screen resets it when it opens and reads
     * it before leaving to ask whether to save.
     */
    public static boolean isEdit;

    private final TextView counter;
    private final int maxLength;

    public LimitInputTextWatcher(EditText et, int maxLength, String msg) {
        this(et, null, maxLength, msg);
    }

    public LimitInputTextWatcher(EditText et, View view, int maxLength, String msg) {
        // Button extends TextView, so a Button here becomes the counter; a clear button must be
        // another type, such as ImageView.
        super(et, view instanceof TextView ? null : view, maxLength, msg);
        this.counter = view instanceof TextView ? (TextView) view : null;
        this.maxLength = maxLength;
        // Shows the starting count, such as 0/20 for an empty field with maxLength 20.
        showCount(et.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The base runs first, so the count reflects the text after the base has acted on it.
        super.afterTextChanged(s);
        isEdit = true;
        showCount(s.length());
    }

    private void showCount(int length) {
        if (counter != null) {
            counter.setText(length + "/" + maxLength);
        }
    }
}
