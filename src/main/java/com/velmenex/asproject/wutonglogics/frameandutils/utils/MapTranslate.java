/*
 * Converts one BD-09 point to GCJ-02 by removing a fixed offset, then correcting its radius and
 * its angle with small sine and cosine terms.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度坐标（BD-09）转高德/腾讯坐标（GCJ-02）
 */
public class MapTranslate {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng baidu2AMap(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so the sine component becomes the latitude and the cosine
        // component the longitude.
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
