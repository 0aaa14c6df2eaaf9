// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency position) {
    }

    /**
     * Ignored here; the real axis flips its values.
     */
    public void setInverted(boolean enabled) {
    }
}
