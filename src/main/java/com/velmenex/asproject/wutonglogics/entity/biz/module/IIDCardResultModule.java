/*
 * Declares two ways to fetch identity-check results. The listener, typed in IDCardResultImpl, is
 * set once through a setter rather than passed with each call.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.biz.impl.IDCardResultImpl;

public interface IIDCardResultModule {
    void getByAlipay(String certify_id);

    void getByPx();

    void setOnGetIDCardResultListener(IDCardResultImpl.OnGetIDCardResultListener onGetIDCardResultListener);
}
