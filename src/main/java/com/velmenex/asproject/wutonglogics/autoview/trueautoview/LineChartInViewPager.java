/*
 * Extends a LineChart to record where each touch starts and, during a move, may ask its parent to
 * stop intercepting touches, so horizontal drags reach the chart instead of the parent. Every
 * event still goes on to the chart's own touch handling.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * @Description: 可以在viewpager中滑动的线性图
 */
public class LineChartInViewPager extends LineChart {
    PointF downPoint = new PointF();
    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The parent is only asked when the view's scaleX is above 1 and the finger has
                // moved more than 5 px horizontally from the down point.
                if (getScaleX() > 1) {
                    if (Math.abs(event.getX() - downPoint.x) > 5) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
