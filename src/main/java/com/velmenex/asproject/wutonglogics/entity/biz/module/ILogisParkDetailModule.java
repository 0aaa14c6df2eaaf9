/*
 * Declares one logistics park detail query keyed by a parameter map. It answers with one
 * LogisParkDetailBean or a failure message, and the inherited setter covers network errors.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkDetailBean;

import java.util.HashMap;

public interface ILogisParkDetailModule extends IOnInternetErrorModule {
    //获取物流园详情信息
    void getLogisParkDetail(HashMap<String, String> params, onGetLogisParkDetailListener callBack);

    interface onGetLogisParkDetailListener {
        void Success(LogisParkDetailBean parkBean);

        void Failed(String msg);
    }
}
