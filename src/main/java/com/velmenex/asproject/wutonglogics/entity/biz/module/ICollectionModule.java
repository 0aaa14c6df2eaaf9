/*
 * Declares the favourites API. It covers counts and summary info, and paged record lists for five
 * kinds of item: dedicated lines, logistics parks, vehicle sources, goods sources and companies.
 * Each kind also has add and cancel calls. List calls deliver a raw Gson JsonArray and leave
 * parsing to the caller. Add and cancel use OnOperateCollectionListener, which passes no message
 * either way. getCollectLines is the one typed list call and returns SeachLineResponse items.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.google.gson.JsonArray;
import com.velmenex.asproject.wutonglogics.entity.bean.MineCollectBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse;

import java.util.HashMap;
import java.util.List;

public interface ICollectionModule extends IOnInternetErrorModule {

    /**
     * getCall is overloaded on the listener type. A bare null listener matches both overloads and
     * will not compile without a cast.
     */
    void getCall(HashMap<String, String> map, CallRequest request);

    /**
     * This overload reports only success or failure, without the message that CallRequest carries.
     */
    void getCall(HashMap<String, String> map, OnOperateCollectionListener onOperateCollectionListener);

    /**
     * Failed takes no argument, so the reason an add or cancel failed is not passed on.
     */
    interface OnOperateCollectionListener {
        void Success();

        void Failed();
    }

    interface CallRequest {
        public void Success(String msg);

        public void Failed(String msg);
    }

    /**
     * Also has a no-argument Failed. It returns a single MineCollectBean for getCollectionInfo.
     */
    interface OnGetCollectionListener {
        void Success(MineCollectBean mineCollectBean);

        void Failed();
    }

    /**
     * Serves the count call and all five list calls with the same untyped JsonArray, so each
     * caller must know the element shape for its kind.
     */
    interface OnGetCollectionListListener {
        void Success(JsonArray object);

        void Failed();
    }

    //获取收藏数量
    void getCollectionCounts(OnGetCollectionListListener callMe);

    //获取收藏信息
    void getCollectionInfo(OnGetCollectionListener onGetCollectionListListener);

    //获取专线记录
    void getCollectionListAllotLine(String current_page, OnGetCollectionListListener onGetCollectionListListener);

    //获取物流园记录
    void getCollectionListLogicLine(String current_page, OnGetCollectionListListener onGetCollectionListListener);

    //获取全部车源记录
    void getCollectionListCarSource(String current_page, OnGetCollectionListListener onGetCollectionListListener);

    //获取全部货源记录
    void getCollectionListGoodSource(String current_page, OnGetCollectionListListener onGetCollectionListListener);

    //获取全部企业信息
    void getCollectionListCompany(String current_page, OnGetCollectionListListener onGetCollectionListListener);

    //新增专线收藏
    void confirmCollectionAllotLine(String br_start_code, OnOperateCollectionListener onOperateCollectionListener);

    //新增物流园收藏
    void confirmCollectionLogicLine(String wl_start_code, OnOperateCollectionListener onOperateCollectionListener);

    //新增车源收藏
    void confirmCollectionCarSource(String source_id, String code_mode, OnOperateCollectionListener onOperateCollectionListener);

    //新增货源收藏
    void confirmCollectionGoodSource(String source_id, OnOperateCollectionListener onOperateCollectionListener);

    //新增企业收藏
    void confirmCollectionCompany(String com_lins, OnOperateCollectionListener onOperateCollectionListener);

    //取消专线收藏
    void cancelCollectionAllotLine(String br_start_code, OnOperateCollectionListener onOperateCollectionListener);

    //取消物流园收藏
    void cancelCollectionLogicLine(String wl_start_code, OnOperateCollectionListener onOperateCollectionListener);

    //取消车源收藏
    void cancelCollectionCarSource(String source_id, String code_mode, OnOperateCollectionListener onOperateCollectionListener);

    //取消货源收藏
    void cancelCollectionGoodSource(String source_id, OnOperateCollectionListener onOperateCollectionListener);

    //取消企业收藏
    void cancelCollectionCompany(String com_lins, OnOperateCollectionListener onOperateCollectionListener);


    // 获取收藏的专线数据
    void getCollectLines(HashMap<String, String> params, onSearchLineListener onSearchLineListener);

    /**
     * Unlike OnOperateCollectionListener and the two Get listeners, its onFailed carries a message
     * string.
     */
    interface onSearchLineListener {
        void onSuccess(List<SeachLineResponse> seachLineResponseList);

        void onFailed(String msg);
    }
}
