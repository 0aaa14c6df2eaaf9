/*
 * Text view that removes bad words, as found by BadWordDbUtils, from text given to
 * setText(String).
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velmenex.asproject.wutonglogics.db.BadWordDbUtils;

/**
 * Desc:脏字过滤的自定义View
 */
public class BadTextView extends androidx.appcompat.widget.AppCompatTextView {


    public BadTextView(Context context) {
        super(context);
    }

    public BadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overloads rather than overrides setText, so only calls whose argument is typed String reach
     * the filter; CharSequence arguments and XML text are shown as given.
     */
    public void setText(String text) {//在显示文字前，过滤掉脏字
        super.setText(BadWordDbUtils.newInstance().exchangeBadWord(text, ""));
    }
}
