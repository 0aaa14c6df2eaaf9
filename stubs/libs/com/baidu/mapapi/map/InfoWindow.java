// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.InfoWindow): a view shown over a map point.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }

    /**
     * All arguments are dropped here, so the listener never runs.
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
    }

    /** The view this window shows (null for a bitmap window), for tests. */
    public View getView() {
        return view;
    }
}
