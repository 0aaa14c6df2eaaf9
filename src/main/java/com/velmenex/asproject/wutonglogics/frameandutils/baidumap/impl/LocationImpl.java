/*
 * Implements LocationModule and holds a per-instance list of map points; loadMarkLaltng takes one
 * point plus an OnFinishedListener meant to report success or failure.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.impl;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.module.LocationModule;

import java.util.ArrayList;
import java.util.List;

public class LocationImpl implements LocationModule {

    List <LatLng> mlist = new ArrayList <>();
    @Override
    public void loadMarkLaltng(LatLng laltng, OnFinishedListener listener) {


    }
}
