/*
 * Declares goods-source operations. It covers nearby, paged and filtered searches, manager lists,
 * several publish and edit variants (same-town, long-distance, company, international, call-car),
 * price estimates, republishing and confirming goods as sent. Record queries answer through
 * OnGetGoodSourceDataListener. Most other calls return a String through OnGetResponseDataListener,
 * and getCall uses CallRequest. setFromArea, setToArea and setMethod take no listener, unlike
 * every other method here.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.ArrayList;
import java.util.HashMap;

public interface IGoodsSourceModule extends IOnInternetErrorModule {
    interface OnGetGoodSourceDataListener {
        void onSuccess(ArrayList<GoodsSource> goods);

        void onFailed(String msg);
    }

    interface OnGetResponseDataListener {
        void Success(String msg);

        void Failed(String msg);
    }

    void getNearByGoodSource(String current_lng, String current_lat, String current_distance, OnGetGoodSourceDataListener onGetGoodSourceDataListener);

    /**
     * Both this and getGoodSourceByCondition take the page separately from the params map.
     */
    void getPrimaryDataGoodSource(String page, HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener);

    void getGoodSourceByCondition(String page, HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener);

    void getManagerList(HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener);

    void publishGoodSourceSameTown(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void editLongDistanceGood(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void publishLongDistanceGood(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void publishGoodSourceByCompany(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void publishInterGood(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void refreshGoodInter(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void getManagerAbroadList(HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener);

    /**
     * Unlike the other list queries, this takes an int page_index and returns a String through
     * OnGetResponseDataListener, so the caller parses the list.
     */
    void getGoodsListNew(int page_index, OnGetResponseDataListener onGetResponseDataListener);

    /**
     * Price-estimate calls return their result as a String rather than a typed bean.
     */
    void zeroLinePriceTrail(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void sameTownPriceTrail(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    /**
     * Identified only by the number string, as is confirmGoodWasSent.
     */
    void rePublishGood(String number, OnGetResponseDataListener onGetResponseDataListener);

    void editCallCarGood(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    void confirmGoodWasSent(String number, OnGetResponseDataListener onGetResponseDataListener);

    void getGoodDiscData(String current_page, String pageSize, OnGetGoodSourceDataListener onGetGoodSourceDataListener);

    void getInterAreaList(HashMap<String, String> params, OnGetGoodSourceDataListener onGetGoodSourceDataListener);

    void sendAcceptGoodsInter(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    /**
     * CallRequest has the same shape as OnGetResponseDataListener but different method names. The
     * two are separate types and not interchangeable.
     */
    void getCall(HashMap<String, String> params, CallRequest request);

    interface CallRequest {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    //接货派车
    void publishCallCarGood(HashMap<String, String> params,OnGetResponseDataListener onGetResponseDataListener);

    void publishGoodSourceFreeBear(HashMap<String, String> params, OnGetResponseDataListener onGetResponseDataListener);

    /**
     * These three setters take ints and no callback, the only methods here without a listener.
     */
    void setFromArea(int from_area);

    void setToArea(int to_area);

    void setMethod(int method);
}
