/*
 * A ViewFlipper holding one single-line, end-ellipsized TextView per text. startWithList rebuilds
 * the children, and flipping steps through them with the in and out animations, wrapping back to
 * the first.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velmenex.asproject.wutonglogics.R;

import java.util.List;

/**
 * One-line notice that rolls its texts upwards in turn, one every three seconds.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(context, R.anim.anim_marquee_in);
        setOutAnimation(context, R.anim.anim_marquee_out);
    }

    /**
     * Replaces the texts shown; rolling starts when there is more than one.
     */
    public void startWithList(List<String> notices) {
        // Stopping and clearing first keeps a second call from stacking children or timers; null
        // leaves the view empty and still.
        stopFlipping();
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (String notice : notices) {
            TextView tv = new TextView(getContext());
            tv.setText(notice);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(getResources().getColor(R.color.black333848));
            addView(tv);
        }
        // One text stays still and none shows nothing; three texts change every 3 s and return to
        // the first after 9 s.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
