/*
 * View contract for a map-based nearby screen. Callers push to it toast text, the success or
 * failure of a location fix, a LatLng to add, and DiTuNewCheYuan entries to mark on the map.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.DiTuNewCheYuan;

import java.util.List;

public interface NearbyView extends IBaseView {
    void showToast(String trim);

    void onLocationSucceed(BDLocation location);

    void onLocationFailed();

    void addLocation(LatLng ll);

    void addMark2Map(List<DiTuNewCheYuan> listMark);
}
