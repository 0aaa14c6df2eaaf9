// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart): a blank view that keeps the
// chart's data, marker, description, legend, x axis and highlighted value. Nothing is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private String noDataText = "No chart data available.";
    private IMarker marker;
    private Highlight highlighted;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextColor(int color) {
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        // Kept but never read: this blank view has no touch handling, unlike the real chart.
        touchEnabled = enabled;
    }

    public void animateX(int durationMillis) {
    }

    /**
     * Highlights the entry at x in data set dataSetIndex and lets the marker show it (null entry:
     * the highlight is cleared).
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = null;
        if (mData != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
            if (set != null) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    // Needs an exact x match and takes the first such entry; the real chart picks
                    // the entry closest to x.
                    if (set.getEntryForIndex(i).getX() == x) {
                        entry = set.getEntryForIndex(i);
                        break;
                    }
                }
            }
        }
        if (entry == null) {
            highlighted = null;
        } else {
            highlighted = new Highlight(x, entry.getY(), dataSetIndex);
            // The marker is refreshed here, at once; the real chart does it when it draws the
            // highlight.
            if (marker != null) marker.refreshContent(entry, highlighted);
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted == null ? null : new Highlight[]{highlighted};
    }
}
