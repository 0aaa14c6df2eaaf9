// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor): a marker icon.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }

    /**
     * Does nothing here.
     */
    public void recycle() {
    }
}
