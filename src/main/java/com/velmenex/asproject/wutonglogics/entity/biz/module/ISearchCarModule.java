/*
 * Contract for searching cars and for a call request, both driven by string parameter maps. Search
 * results arrive as SearchCar lists, while the call request reports a plain string on success or
 * failure.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.SearchCar;

import java.util.ArrayList;
import java.util.Map;

public interface ISearchCarModule {
    void getDataFromServer(Map<String, String> map, RequestResult requestResult);
    void getCall(Map<String, String> map,CallRequest callRequest);

    interface RequestResult {
        void onSuccess(ArrayList<SearchCar> result);
        void onFailed(String result);
    }

    interface CallRequest{
        void onSuccess(String result);
        void onFailed(String result);
    }
}
