/*
 * Declares a map-based vehicle lookup. requestCarFromServer reports through RequestListener, which
 * keeps network errors apart from other failures. getcall answers through RequestCall with a
 * string on success or a tip on failure.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.DituCheyuan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface FindCarByMapModule {
    interface RequestListener {
        void onNetError (String errorMes);

        void onCarSucceed (List<DituCheyuan> data);

        void onCarFailed (String errorMes);
    }
    void requestCarFromServer (Map<String, String> params, RequestListener listener);

    interface RequestCall {
        void Succeed (String carTell);

        void Failed (String tip);
    }

    void getcall (HashMap<String, String> map, RequestCall requestCall);

}
