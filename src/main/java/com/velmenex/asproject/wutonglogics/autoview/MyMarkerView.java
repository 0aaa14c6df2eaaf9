/*
 * Chart marker inflated from a layout. Each highlight sets the text, then the base lays the marker
 * out, and getOffset places it.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.velmenex.asproject.wutonglogics.R;

/**
 * Bubble over the touched point of the bid price chart, showing its price in coins.
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyMarkerView(Context context) {
        super(context, R.layout.layout_marker_view);
        tvContent = findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Y is truncated, not rounded, so 1234.7 shows as 1234; the text is set before super so
        // the new text is measured.
        tvContent.setText((int) e.getY() + "物流币");
        super.refreshContent(e, highlight);
    }

    /**
     * Centred above the point.
     */
    @Override
    public MPPointF getOffset() {
        // Width 120 and height 60 give (-60, -60), which puts the bottom edge on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
