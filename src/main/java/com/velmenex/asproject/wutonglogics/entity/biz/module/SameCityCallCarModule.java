/*
 * Contract for same-city car calling with four requests: a price trial, loading car source prices,
 * adding or editing, and deleting. Each request takes a string parameter map and has its own
 * listener. All four listeners share the same three outcomes: Success with a list or a message,
 * Failed, and NetError. This lets callers tell a server rejection from a connection problem.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.SameCityCarSourcePrice;
import com.velmenex.asproject.wutonglogics.entity.bean.SameCityPriceTrial;

import java.util.List;
import java.util.Map;

public interface SameCityCallCarModule {
    void requestPriceTrialFromServer(Map<String, String> params, OnPriceTrialListener priceTrialListener);
    void requestCarSourceFromServer(Map<String, String> params, OnCarSourceListener carSourceListener);
    void requestAddOrEditFromServer(Map<String, String> params, OnAddOrEditListener addOrEditListener);
    void requestDeleteFromServer(Map<String, String> params, OnDeleteListener deleteListener);
    interface OnPriceTrialListener{
        void Success(List<SameCityPriceTrial> list);
        void Failed(String message);
        void NetError(String message);
    }
    interface OnCarSourceListener{
        void Success(List<SameCityCarSourcePrice> list);
        void Failed(String message);
        void NetError(String message);
    }
    interface OnAddOrEditListener{
        void Success(String message);
        void Failed(String message);
        void NetError(String message);
    }
    interface OnDeleteListener{
        void Success(String message);
        void Failed(String message);
        void NetError(String message);
    }
}
