/*
 * Declares home-page and logistics search queries. It covers banners, logistics park lists,
 * international routes by mode (air, sea full-container, bulk, less-than-container, rail, road),
 * delivery methods, a vehicle list and a call request. Apart from getInterListHome, each query
 * takes its filters as a HashMap of strings, and getLogisList adds an isRefresh flag. Each
 * international mode has a list call and a detail call, answered by onGetListListener and
 * onGetDataListener.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterListHomeBean;

import java.util.HashMap;
import java.util.List;

public interface IFindLogisModule extends IOnInternetErrorModule {
    //获取banner图
    void getBanner(HashMap<String, String> params, onGetBannerListener callBack);

    interface onGetBannerListener {
        void Success(List<BannerNewBean> banners);

        void Failed(String msg);
    }

    //获取物流园列表
    void getLogisList(boolean isRefresh, HashMap<String, String> params, onGetLogisListener callBack);

    interface onGetLogisListener {
        void Success(List<FindLogisBean> logis);

        void Failed(String msg);
    }

    //国际线路首页数据
    void getInterListHome(onGetInterListHomeListener callBack);

    interface onGetInterListHomeListener {
        void Success(InterListHomeBean data);

        void Failed(String msg);
    }

    //空运专线
    void getInterListAir(HashMap<String, String> params, onGetListListener callBack);

    //空运专线详情页
    void getInterListAirDetail(HashMap<String, String> params, onGetDataListener callBack);

    //海运整柜列表
    void getInterListSeaFCL(HashMap<String, String> params, onGetListListener callBack);

    //海运整柜详情页
    void getInterListSeaFCLDetial(HashMap<String, String> params, onGetDataListener callBack);

    //海运散货列表
    void getInterListSeaBulk(HashMap<String, String> params, onGetListListener callBack);

    //海运散货详情页
    void getInterListSeaBulkDetail(HashMap<String, String> params, onGetDataListener callBack);

    //海运拼箱
    void getInterListSeaLCL(HashMap<String, String> params, onGetListListener callBack);

    //拼箱详情
    void getInterListSeaLCLDetail(HashMap<String, String> params, onGetDataListener callBack);

    //国际铁路专线
    void getInterListRail(HashMap<String, String> params, onGetListListener callBack);

    //国际铁路专线详情页
    void getInterListRailDetail(HashMap<String, String> params, onGetDataListener callBack);

    //国际公路专线
    void getInterListRoad(HashMap<String, String> params, onGetListListener callBack);

    //国际公路专线详情页
    void getInterListRoadDetail(HashMap<String, String> params, onGetDataListener callBack);

    //交货方式
    void getDelivery(HashMap<String, String> params, onGetListListener callBack);

    //交货方式详情
    void getDeliveryDetail(HashMap<String, String> params, onGetDataListener callBack);

    /**
     * Generic over the item type, but the methods accept it as a raw type, so the element type is
     * not checked at compile time. A caller that declares onGetListListener<X> gets a
     * ClassCastException on use if an item is not an X.
     */
    interface onGetListListener<T> {
        void Success(List<T> logis);

        void Failed(String msg);
    }

    /**
     * Same raw-type use as onGetListListener, here for single detail objects. The parameter name
     * airlines is shared by every detail call, not only the air one.
     */
    interface onGetDataListener<T> {
        void Success(T airlines);

        void Failed(String msg);
    }

    interface OnGetResponseDataListener {
        void Success(String msg);

        void Failed(String msg);
    }

    /**
     * Answers through doCallRequest, whose onSuccess/onFailed names differ from the Success/Failed
     * used by the other listeners here.
     */
    void getCall(HashMap<String, String> params, doCallRequest request);

    interface doCallRequest {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    //车源列表
    void getCarList(HashMap<String, String> params, onGetCarListListener callBack);

    /**
     * Typed to CarSourceSearch, unlike the raw generic listeners above, so the element type is
     * checked at compile time.
     */
    interface onGetCarListListener {
        void Success(List<CarSourceSearch> cars);

        void Failed(String msg);
    }
}
