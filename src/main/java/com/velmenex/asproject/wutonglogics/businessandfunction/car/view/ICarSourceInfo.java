/*
 * Extends IBaseView with one callback that receives an id string.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface ICarSourceInfo extends IBaseView {
    void getSelectOverData(String id);
}
