/*
 * Watches touches in dispatchTouchEvent, which sees every event before the content does, so drags
 * are reported even when a child handles them. Reporting consumes nothing: every event still
 * continues to the refresh layout, and its result is returned.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh layout that also tells whether the user is dragging its content: every move of a touch
 * reports onScrolling, the end of the touch reports onScrollStop.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {
    private OnScrollStatusListener onScrollStatusListener;

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onScrollStatusListener != null) {
            // The masked action makes a second finger's moves still count as ACTION_MOVE; DOWN and
            // pointer events report nothing.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    onScrollStatusListener.onScrolling();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap with no move still reports stop, and a fling still moving after the
                    // finger lifts is not reported.
                    onScrollStatusListener.onScrollStop();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }
}
