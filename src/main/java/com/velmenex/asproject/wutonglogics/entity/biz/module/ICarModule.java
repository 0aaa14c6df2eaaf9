/*
 * Declares vehicle management for a user. It covers a paged car list, adding or editing a car
 * along with contract, licence and handheld image URLs, deleting a car, and binding or unbinding
 * GPS. Three listener shapes match the result kinds: a car list, a bare success, or a success
 * message. The inherited setInternetErrorListener gives a separate error channel.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.Car;

import java.util.ArrayList;

public interface ICarModule extends IOnInternetErrorModule {
    interface OnGetMyCarListListener {
        void Success(ArrayList<Car> carList);

        void Failed(String msg);
    }

    interface OnOperateCarListener {
        void Success();

        void Failed(String msg);
    }

    interface OnAddOrEditCarListener {
        void Success(String msg);

        void Failed(String msg);
    }

    //我的车辆列表
    void getMyCarList(String page, String userId, String page_size, OnGetMyCarListListener onGetMyCarListListener);

    //添加新车
    void addNewCar(Car car, String current_freight_contract_url, String current_driving_licence_url, String current_driver_handheld_url,
                   String other, OnAddOrEditCarListener onAddCarListener);

    //修改车辆信息
    void editCar(Car car, String current_freight_contract_url, String current_driving_licence_url, String current_driver_handheld_url,
                 String other, OnAddOrEditCarListener onEditCarListener);

    //删除车辆
    void deleteCar(String cityId, OnOperateCarListener onDeleteCarListener);

    //GPS绑定
    void gpsBind(String cityId, OnOperateCarListener onGpsBindListener);

    //GPS解绑
    void gpsUnBind(String cityId, OnOperateCarListener onGpsUnBindListener);
}
