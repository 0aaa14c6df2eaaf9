// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MyLocationConfiguration): how "my location" is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    /**
     * All arguments are ignored here.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
