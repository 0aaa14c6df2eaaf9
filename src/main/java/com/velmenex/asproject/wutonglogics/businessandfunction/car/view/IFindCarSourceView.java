/*
 * Callbacks for a car-source search screen: areas arrive as name and id pairs, returned Intents
 * come through the startResultFor methods, and searches report a result list with its pid, or a
 * timeout, network error or no data.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.entity.bean.CarSourceSearch;

import java.util.ArrayList;

public interface IFindCarSourceView {
    void setAreaInfoFrom(String areaName, String areaId);
    void setAreaInfoTo(String areaName, String areaId);

    // 页面跳转
    void startResultForFromAreaInfo(Intent data);
    void startResultForToAreaInfo(Intent data);

    // 搜索车源成功或失败后调用
    void FindCarSourceSuccess(ArrayList<CarSourceSearch> carSourceSearches, int pid);
    void FindCarSourceFailed(ArrayList<CarSourceSearch> carSourceSearches, int pid);

    void onTimeOut();

    void onNetError();

    void onNoData();
}
