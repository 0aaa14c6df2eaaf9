// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.ILineDataSet): a line series.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
