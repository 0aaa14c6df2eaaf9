/*
 * Contract for logistics web sites. It finds companies near a LatLng within a distance string,
 * pages through the managed web-site list, fetches a reason from a parameter map, and deletes
 * sites given as one ids string. Both list queries report through the same
 * OnGetWebSiteListListener.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;

import java.util.HashMap;
import java.util.List;

public interface WebSiteModule {
    void getNearByLogisticsCompany(LatLng latLng, String distance, OnGetWebSiteListListener listener);
    void getManagerWebSiteList(int pageIndex, OnGetWebSiteListListener listener);
    void getReson(HashMap<String, String> map,onGetReasonListener listener);
    void requestDeleteWebSites(String ids, OnDeleteListener deleteListener);
    interface OnGetWebSiteListListener{
        void Success(List<WebSite> items);
        void Failed(String message);
    }
    interface OnDeleteListener{
        void Success(String message);
        void Failed(String message);
    }
    interface onGetReasonListener{
        void Success(String message);
        void Failed(String message);
    }
}
