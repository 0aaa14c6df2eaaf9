/*
 * Declares the asynchronous operations for special lines (专线): fetching logistics, allot and
 * filtered personal line lists, publishing, editing, republishing, reordering and deleting lines,
 * charging, nearby-site lookups, detail, search and line marks. Every method returns void and
 * hands its outcome to a listener passed in, so callers react inside callbacks rather than on
 * return values. The nested listener interfaces differ in naming (onSuccess/onFailed versus
 * Success/Failed) and in whether a network error is reported apart from other failures.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.LineMarkResult;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine2;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;

import java.util.List;
import java.util.Map;

/**
 * 专线model
 */
public interface SpeLineModule {
    /**
     * 获取物流专线列表
     *
     * @param pid
     * @param state
     * @param listener
     */
    void getLogisticsSpeLineListFromServer(String huiyuan_id, String pid, String state, OnGetSpeLineListListener listener);

    /**
     * Takes the same huiyuan_id, pid and state arguments as the logistics list call and reports
     * through the same OnGetSpeLineListListener, so one callback implementation can serve both
     * lists.
     */
    void getAllotGoodSpeLineListFromServer(String huiyuan_id, String pid, String state, OnGetSpeLineListListener listener);

    /**
     * 根据筛选条件 从服务器获取我的专线数据
     *
     * @param type
     * @param listener
     * @param listener2
     */
    void getMySpeLineListFromServer(SelectAreaBean start, SelectAreaBean end, int pid, String type,
                                    String state, OnGetSpeLineListListener listener, hasMultipleUnreadListener listener2);

    /**
     * 一键刷新
     *
     * @param listener
     */
    void oneKeyReFreshSpeLine(OnGetSpeLineResponseListener listener);

    /**
     * 发布一条专线 我的物流
     *
     * @param params
     * @param listener
     */
    void publishSpeLine(Map<String, String> params, OnGetSpeLineResponseListener listener);

    /**
     * 修改一条专线
     *
     * @param params
     * @param listener
     */
    void editSpeLine(Map<String, String> params, OnGetSpeLineResponseListener listener);

    /**
     * 专线置顶
     *
     * @param lineId
     * @param priority
     * @param listener
     */
    void changeSpeLinePriority(String lineId, int priority, OnGetSpeLineResponseListener listener);

    /**
     * 删除专线
     *
     * @param lineId
     * @param listener
     */
    void deleteSpeLine(String lineId, OnGetSpeLineResponseListener listener);

    /**
     * 请求收费
     *
     * @param speLine
     * @param isLogistics
     */
    void requestCharge(SpeLine speLine, boolean isLogistics, RequestChargeListener listener);

    /**
     * The result reaches getUserInfoListener.onSuccess as a raw string; failures carry an int
     * error code besides the message.
     */
    void getUserInfoByArea(Area area, getUserInfoListener listener);

    /**
     * Takes no filter arguments; the marks arrive as a list of LineMarkResult.DataDTO.
     */
    void getLineMark(onGetLineMarkListener listener);

    interface onGetLineMarkListener {

        void onSuccess(List<LineMarkResult.DataDTO> list);

        void onFail(String msg);

    }

    interface getUserInfoListener {
        void onSuccess(String s);

        void onFailed(int errorCode, String msg);
    }

    /**
     * Neither callback carries data or a reason, so a caller can only tell success from failure.
     */
    interface RequestChargeListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Search criteria go in as a plain string map; matches come back as SeachLineResponse items.
     */
    void getSeacerLineList(Map<String, String> params, onSearchLineListener listener);

    /**
     * Used only by getMySpeLineListFromServer, as a second callback beside the list listener, to
     * report a single yes/no flag.
     */
    interface hasMultipleUnreadListener {
        void hasMultipleUnread(boolean has);
    }

    interface onSearchLineListener {
        void onSuccess(List<SeachLineResponse> data);

        void onFailed(String reason);
    }

    /**
     * 获取专线列表响应的回调接口
     */
    interface OnGetSpeLineListListener {
        /**
         * Delivers the lines together with a separate Picking list; onNetError is kept apart from
         * onFailed so callers can tell network errors from other failures.
         */
        void onSuccess(List<SpeLine> speLineList, List<Picking> picking);

        void onFailed(String error);

        void onNetError(String error);
    }

    /**
     * 获取附近网点
     *
     * @param params
     * @param listener
     */
    void getNearbyLogistics(Map<String, String> params, OnGetNearByWebsiteListener listener);

    /**
     * Same parameter map and listener type as getNearbyLogistics.
     */
    void getNearbyAllot(Map<String, String> params, OnGetNearByWebsiteListener listener);

    void getSpelineDetailNew(Map<String, String> params, onSpelineDetailListener listener);

    /**
     * Republishes an existing line from its id alone, unlike publishSpeLine, which needs a full
     * parameter map.
     */
    void rePublishSpeLine(String mLineId, OnGetSpeLineResponseListener listener);

    void publishSpeLineMore(Map<String, String> params, OnGetSpeLineResponseListener listener);
    interface onSpelineDetailListener {
        void onSuccess(SpeLineDetailRP data);

        void onFailed(String error);
    }

    /**
     * Reports through the listener declared in WebSiteModule rather than one of the listeners
     * nested here.
     */
    void getWebSiteList(WebSiteModule.OnGetWebSiteListListener listener);

    /**
     * 获取附近网点的回调接口
     */
    interface OnGetNearByWebsiteListener {
        /**
         * Implementers must use these capitalised names; they do not follow the onSuccess/onFailed
         * pattern of the other listeners.
         */
        void Success(List<SpeLine2> data);

        void Failed(String data);

        void onNetError(String error);
    }

    /**
     * Shared by the refresh, publish (both forms), edit, priority, delete and republish calls; the
     * response body is passed as a raw string, and onNetError receives the Exception itself rather
     * than a message.
     */
    interface OnGetSpeLineResponseListener {
        void Success(String data);
        void Failed(String data);
        void onNetError(Exception error);
    }
}
