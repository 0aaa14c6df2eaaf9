// Stand-in for the Baidu Map SDK (com.baidu.mapapi.utils.CoordinateConverter). The app's
// coordinates are already taken as Baidu coordinates here, so convert() returns the point unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON
    }

    private LatLng coord;

    /**
     * The type is ignored here, whereas Baidu's converter picks its conversion by it.
     */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
