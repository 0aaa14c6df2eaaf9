/*
 * Contract for fetching pickings near a latitude and longitude within a radius, all given as
 * strings, with the outcome reported to a listener.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.Picking;

import java.util.ArrayList;

public interface IPickingModule {
    void getNearByPicking(String myLatitude, String myLongitude, String radius,OnGetPickingListListener listener);
    interface OnGetPickingListListener{
        void Success(ArrayList<Picking> items);
        void Failed(String message);
    }
}
