/*
 * Keeps an EditText at most maxLength characters long and keeps an optional clear button in step
 * with its content. The constructor sets the button's starting visibility and wires it to empty
 * the field. After that, afterTextChanged trims any excess and updates the button on every edit.
 */
package io.dcloud.uniplugin.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import io.dcloud.uniplugin.utils.ToastUtils;

/**
 * Caps an input at maxLength characters: longer text is cut back and msg is shown. An optional
 * clear button is shown while there is text and empties the input when tapped.
 */
public class LimitInputTextWatcher implements TextWatcher {
    private final EditText et;
    private final View clear;
    private final int maxLength;
    private final String msg;

    public LimitInputTextWatcher(EditText et, View clear, int maxLength, String msg) {
        this.et = et;
        this.clear = clear;
        this.maxLength = maxLength;
        this.msg = msg;
        if (clear != null) {
            // Sets the starting state here, because afterTextChanged only runs on the next edit.
            clear.setVisibility(TextUtils.isEmpty(et.getText()) ? View.GONE : View.VISIBLE);
            clear.setOnClickListener(v -> et.setText(""));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Cuts from the end, so an overflowing paste keeps its first part: with maxLength 5,
            // "abcdefg" becomes "abcde". The delete calls this watcher again, but by then the
            // length equals maxLength and nothing more is cut.
            s.delete(maxLength, s.length());
            // Puts the cursor at the end, where the cut was made.
            et.setSelection(s.length());
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(msg);
            }
        }
        if (clear != null) {
            clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
