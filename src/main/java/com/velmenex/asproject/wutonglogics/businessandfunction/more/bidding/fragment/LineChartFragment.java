/*
 * Shows bid data as a line chart with a marker view, or a no-content panel when there is no data.
 * setLineData uses the views found in onCreateView, so it must be called after the view exists.
 * Through LineChartManager, it builds and styles the chart, then jumps to and highlights a point
 * reported by a callback.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.LineData;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyMarkerView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.LineChartInViewPager;
import com.velmenex.asproject.wutonglogics.config.LineChartManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.List;

public class LineChartFragment extends Fragment {

    LineChartInViewPager lineChart;
    LinearLayout llNoContent;
    LinearLayout llContent;
    MyMarkerView myMarkerView;
    private LineData lineData;
    /**
     * x reported by the LineChartManager point callback. The chart jumps to the point one after
     * it.
     */
    private int indexX = 0;
    private boolean flagShow = false;//一进入是否显示最后一个点的数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_chart, null);

        lineChart = (LineChartInViewPager) view.findViewById(R.id.line_chart);
        lineChart.setNoDataText("暂无竞价"); //设置没有数据时显示的文字
        lineChart.setNoDataTextColor(Color.GRAY);//设置没有数据时显示文字的颜色

        llNoContent = (LinearLayout) view.findViewById(R.id.ll_no_content);
        llContent = (LinearLayout) view.findViewById(R.id.ll_conetnt);

        myMarkerView = new MyMarkerView(getContext());
        myMarkerView.setChartView(lineChart);
        lineChart.setMarker(myMarkerView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    /**
     * An empty coords list only swaps the panels. Otherwise coords.get(0) is passed to the style
     * call, so the list must not be empty on that path.
     */
    public void setLineData(List<String> coords, int coordY) {

        if (coords.size() == 0) {
            llContent.setVisibility(View.GONE);
            llNoContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            llNoContent.setVisibility(View.GONE);


            // Registered through a static call before building the data. flagShow is only true
            // once this callback has run, whether during the calls below or during an earlier
            // setLineData.
            LineChartManager.setPoint(new LineChartManager.onGetPoint() {
                @Override
                public void DrawPoint(int x) {

                    LogUtils.LogEInfo("zhefu_draw","ondraw indexX = " + x);
                    flagShow = true;
                    indexX = x;
                }
            });
            lineData = LineChartManager.initSingleLineChart(getActivity(), coords, coordY);
            LineChartManager.initDataStyle(lineChart, lineData, getActivity(), coords.get(0));
            // If the callback reported x = 4, the chart moves to x 5 and highlights x 5 in dataset
            // 0.
            if (flagShow){
                lineChart.moveViewToX(indexX + 1);  //移动到该点
                lineChart.highlightValue(indexX + 1, 0);
            }
        }

    }

}
