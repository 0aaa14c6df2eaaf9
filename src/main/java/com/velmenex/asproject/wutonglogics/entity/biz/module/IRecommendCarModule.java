/*
 * Contract for loading recommended cars from a string parameter map; OnGetDataListener receives
 * either the RecommendCar list or a failure message.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.RecommendCar;

import java.util.List;
import java.util.Map;

public interface IRecommendCarModule {
    void getRecommendCarListFromServer(Map<String, String> map, OnGetDataListener onGetDataListener);
    interface OnGetDataListener{
        void Success(List<RecommendCar> list);
        void Failed(String message);
    }
}
