/*
 * Contract for querying logistics orders from a string parameter map; RequestResult receives
 * either a list of HuoDan or a failure message.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.HuoDan;

import java.util.ArrayList;
import java.util.Map;

public interface IQueryLogisticsOrderModule {
    void queryLogisticsOrder(Map<String, String> map, RequestResult requestResult);

    interface RequestResult {
        void onSuccess(ArrayList<HuoDan> result);
        void onFailed(String result);
    }

}
