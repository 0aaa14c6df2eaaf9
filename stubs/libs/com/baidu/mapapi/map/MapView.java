// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView): a blank view group (no map tiles,
// no zoom or scale controls) holding a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    /** Scale-bar distance in metres for zoom levels 0..21. */
    private static final int[] SCALES = {10000000, 5000000, 2000000, 1000000, 500000, 200000, 100000, 50000,
            25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5, 2};

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    /** The scale-bar distance (metres) at the map's current zoom. */
    public final int getMapLevel() {
        int level = Math.round(map.getMapStatus().zoom);
        return SCALES[Math.max(0, Math.min(SCALES.length - 1, level))];
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    /**
     * Does nothing here, unlike the SDK's MapView, which releases the map when destroyed.
     */
    public final void onDestroy() {
    }
}
