package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 驾车路线规划并画在地图上（同 WTRoutePlanSearchNew）
 */
public class WTRoutePlanSearch extends WTRoutePlanSearchNew {

    public WTRoutePlanSearch(Context context, BaiduMap baiduMap) {
        super(context, baiduMap);
    }
}
