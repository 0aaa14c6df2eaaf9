/*
 * Declares a call that takes a map point and reports its outcome through OnFinishedListener, which
 * has one success and one failure callback.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.module;

import com.baidu.mapapi.model.LatLng;

/**
 * @description: 获得坐标
 */
public interface LocationModule {
    // 百度地图获取坐标
    void loadMarkLaltng(LatLng laltng, OnFinishedListener listener);

    public interface OnFinishedListener{
        void onSucceedd();
        void onFailed();
    }
}
