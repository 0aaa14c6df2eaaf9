/*
 * Declares the view for adding or editing one contact address. Setters and getters cover name,
 * phone, area, street, extra detail and full address. A default flag is read and written as a
 * boolean. Search, POI list, street, extra and detail views have show and hide pairs, and two init
 * calls set the page up for the departure end or the destination end.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velmenex.asproject.wutonglogics.config.IBaseView;

import java.util.List;

public interface ILinkManOperateView extends IBaseView {
    void setNameToHint(String hint);

    void setPhoneToHint(String hint);

    void setPersonName(String personName);

    void setPersonPhone(String personPhone);

    void setAddressDetail(String addressDetail);

    void setAreaInfo(String areaInfo);

    void setStreet(String store);

    void setMore(String more);

    /**
     * The default flag is a plain boolean both ways, so there is no unset state.
     */
    boolean getDefault();

    void setDefault(boolean value);

    void hideSearch();

    void showSearch();

    void showPoiList();

    void hidePoiList();

    void initFromPage();

    void initToPage();

    String getPersonName();

    String getPersonPhone();

    String getAreaInfo();

    String getStreet();

    String getMore();

    String getAddressDetail();

    void showMore();

    void hideMore();

    void showStreet();

    void hideStreet();

    void goToLinkMan(Intent intent);

    /**
     * The list holds PoiInfo results from the Baidu Map search SDK.
     */
    void initPoiList(List<PoiInfo> poiInfoList);

    void showDetail();

    void hideDetail();

    /**
     * The caller builds the result Intent for the publish screen.
     */
    void backToPublishGood(Intent intent);
}
