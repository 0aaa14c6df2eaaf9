/*
 * Declares plate-number checking and fetching. Both calls take listener types nested in
 * CarNumberImpl, so this interface depends on that class.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarNumberImpl;

public interface ICarNumberModule {
    void CheckCarNumberFromServer(String car_code, CarNumberImpl.OnCheckCarNumberListener onCheckCarNumberListener);

    void getCarNumberFromServer(CarNumberImpl.OnGetCarNumberListener onGetCarNumberListener);
}
