/*
 * Declares one logistics park list query. It takes a parameter map and returns LogisParkBean items
 * or a failure message, and the inherited network-error setter also applies.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;

import java.util.HashMap;
import java.util.List;

public interface ILogisParkModule extends IOnInternetErrorModule {
    //获取物流园信息
    void getLogisPark(HashMap<String, String> params, onGetLogisParkListener callBack);

    interface onGetLogisParkListener {
        void Success(List<LogisParkBean> parks);

        void Failed(String msg);
    }
}
