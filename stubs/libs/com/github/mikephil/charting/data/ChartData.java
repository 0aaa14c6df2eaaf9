// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.ChartData): the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /**
     * Keeps the given list and computes no x or y bounds from the sets, unlike MPAndroidChart.
     */
    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) return null;
        return mDataSets.get(index);
    }
}
