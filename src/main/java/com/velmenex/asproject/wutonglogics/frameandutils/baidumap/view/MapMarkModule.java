/*
 * Contract the map view presenter uses to ask for markers.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view;

/**
 * Describe:展示地图视图
 */
public interface MapMarkModule {

    void addMark();
}
