/*
 * Contract for retrieving long-distance recommended line data from a parameter map; the listener
 * gets either RecommendLineForLongDistance items or an error message.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.RecommendLineForLongDistance;

import java.util.List;
import java.util.Map;

public interface IRecommendLineModule {
    void getLineDataFromServer(Map<String, String> map, OnGetDataListener onGetDataListener);

    interface OnGetDataListener {
        void Success(List<RecommendLineForLongDistance> list);
        void Failed(String message);
    }
}
