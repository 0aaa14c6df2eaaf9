/*
 * Turns a list of bid strings into MPAndroidChart line data and styles a LineChart to show it.
 * initSingleLineChart builds one entry and one circle colour per bid, and reports the first bid
 * equal to the caller's value to the static listener set through setPoint. initDataStyle then sets
 * up the axes and hands that data to the chart.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the single-line chart of a route's bids: one point per bid (x from 1, y the bid in
 * coins); the user's own bid is reported through onGetPoint with its 0-based index.
 */
public class LineChartManager {

    /**
     * One listener is shared by every call and setPoint replaces it; while it is null, the
     * matching bid is still coloured but no one is told.
     */
    private static onGetPoint point;

    public interface onGetPoint {
        void DrawPoint(int x);
    }

    public static void setPoint(onGetPoint onGetPoint) {
        point = onGetPoint;
    }

    public static LineData initSingleLineChart(Context context, List<String> coords, int coordY) {
        List<Entry> values = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        boolean found = false;
        for (int i = 0; i < coords.size(); i++) {
            // A blank or non-numeric string throws NumberFormatException here, before any data set
            // is built.
            float y = Float.parseFloat(coords.get(i));
            values.add(new Entry(i + 1, y));
            // Only the first match counts, and y is truncated before the comparison. With coords
            // "30", "20.9", "20" and coordY 20, index 1 is marked and DrawPoint(1) runs, although
            // its entry sits at x = 2.
            boolean mine = !found && (int) y == coordY;
            circleColors.add(mine ? Color.parseColor("#fe6c00") : Color.parseColor("#2a8cff"));
            if (mine) {
                found = true;
                if (point != null) {
                    point.DrawPoint(i);
                }
            }
        }
        LineDataSet dataSet = new LineDataSet(values, "竞价");
        dataSet.setColor(Color.parseColor("#2a8cff"));
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(4f);
        // circleColors holds one colour per entry in the same order as values, so each circle
        // matches its point.
        dataSet.setCircleColors(circleColors);
        dataSet.setDrawValues(false);
        dataSet.setHighLightColor(Color.parseColor("#fe6c00"));
        return new LineData(dataSet);
    }

    /**
     * maxY is the first (highest) bid: the y axis runs from 0 to it.
     */
    public static void initDataStyle(LineChart lineChart, LineData lineData, Context context, String maxY) {
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        YAxis left = lineChart.getAxisLeft();
        left.setAxisMinimum(0f);
        // The top is 1.2 times maxY, so a first bid of "50" gives an axis up to 60 and leaves room
        // above the highest point.
        left.setAxisMaximum(Float.parseFloat(maxY) * 1.2f);
        lineChart.getAxisRight().setEnabled(false);

        lineChart.setData(lineData);
        // Caps the view at six x units and comes after setData, since the limit is taken against
        // the data's range; with scaling off, dragging reaches the rest.
        lineChart.setVisibleXRangeMaximum(6);
    }
}
