/*
 * Declares vehicle-source operations: a location-filtered search, plus edit, delete, republish,
 * fetch, publish and mark-as-frequent calls. Listener types are nested in CarSourceImpl. All five
 * write calls share OnCarSourceOperation.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.CarSource;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarSourceImpl;

public interface ICarSourceModule extends IOnInternetErrorModule {
    /**
     * Takes every filter as a string: the start point as lng/lat, start and end codes, radius,
     * code_mode and showMileage. Both page and current_page are passed.
     */
    void FindCarSourceFromServer(String page, String start_lng, String start_lat, String start_code, String end_code,String radius,
            String current_page, String code_mode,String showMileage, CarSourceImpl.OnFindCarSourceListener onFindCarSourceConditionListener);

    void CarsourceAlert(CarSource carSource, CarSourceImpl.OnCarSourceOperation onCarSourceAlertListener);

    void CarSourceDeleteFromServer(String carsource_id, CarSourceImpl.OnCarSourceOperation onCarSourceDeleteListener);

    void CarSourceRetransmissionFromServer(String carsource_id, CarSourceImpl.OnCarSourceOperation onCarSouceRetransmissionlistener);

    void getCarSourceFromServer(String carsource_id, CarSourceImpl.OnGetCarSourceListener onGetCarSourceAlertListener);

    void CarSourcePublish(CarSource carSource, CarSourceImpl.OnCarSourceOperation onCarSouceUpdatePublishlistener);

    void SetOftenCarFromServer(String carsource_id, CarSource carSource, CarSourceImpl.OnCarSourceOperation onSetOftenCarListener);
}
