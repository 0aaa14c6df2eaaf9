/*
 * Extends IBaseView with callbacks to show a resident-area text, take a new list of SearchCar
 * rows, end a refresh and show a message.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.SearchCar;

import java.util.ArrayList;

public interface ISearchCarView extends IBaseView {

    void setResidentArea(String msg);
    void changeListData(ArrayList<SearchCar> searchCarArrayList);

    void setRefreshFinish();

    void showMsg(String msg);

}
