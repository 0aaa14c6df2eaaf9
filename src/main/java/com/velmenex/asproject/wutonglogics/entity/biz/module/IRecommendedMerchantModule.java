/*
 * Contract for paging through recommended merchants between a start and end Area, using a page
 * index and an id string; the listener receives the list or a failure message.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendedMerchant;

import java.util.List;

public interface IRecommendedMerchantModule {
    void getMerchantList(Area startArea, Area endArea, int index, String id, OnGetMerchantListListener onGetMerchantListListener);

    interface OnGetMerchantListListener {
        void Success(List<RecommendedMerchant> list);
        void Failed(String message);
    }
}
