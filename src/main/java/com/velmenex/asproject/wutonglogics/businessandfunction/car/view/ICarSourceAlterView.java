/*
 * Callbacks that a car-source editing screen implements: areas and the car number arrive as name
 * and id pairs, returned Intents come through the startResultFor methods, and an edit ends in
 * AlterCarSourceSuccess or AlterCarSourceFailed.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.entity.bean.CarNumber;

public interface ICarSourceAlterView {
    void setDialogMessage(String msg);

    void setMessage(String msg);

    void setAreaInfoFrom(String areaName, String areaId);
    void setAreaInfoTo(String areaName, String areaId);

    void setCarNumber(String carNumber, String carNumberId);

    void setDialogCarNumber(CarNumber carNumber);

    void startResultForFromAreaInfo(Intent data);

    void startResultForToAreaInfo(Intent data);

    void startResultForFromCarNumberInfo(Intent data);

    void AlterCarSourceSuccess();

    void AlterCarSourceFailed(String msg);

}
