/*
 * Declares pricing and bidding operations for three kinds of listing: dedicated lines, goods
 * sources and vehicle sources. Each kind has query, place, cancel, start and pause calls. Results
 * come back only through callbacks, since every method returns void. OnGetMaxBidListener serves
 * both price summaries and plain operations. OnGetBidDataListener serves paged bid lists, and
 * OnGetTooHighListener serves the over-priced line list. The interface also inherits
 * setInternetErrorListener, a separate channel for no-data, network and timeout errors.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;
import com.velmenex.asproject.wutonglogics.entity.bean.Bidding;

import java.util.ArrayList;
import java.util.List;

public interface IBiddingModule extends IOnInternetErrorModule {
    /**
     * Adapter with empty bodies for every callback, so a caller overrides only what it needs.
     * onSuccess(String) is not declared by OnGetMaxBidListener, so code that holds the listener by
     * that interface type cannot reach it.
     */
    abstract class OnGetMaxBid2Listener implements OnGetMaxBidListener {
        public void onSuccess(String max_price) {

        }

        @Override
        public void Success(String max_price, String min_price, String my_price) {

        }

        @Override
        public void Failed(String msg) {

        }
    }

    /**
     * Shared by the price queries and by every bid operation (place, one-key, edit, cancel, start,
     * pause), so one callback shape covers both summaries and plain outcomes.
     */
    interface OnGetMaxBidListener {
        void Success(String max_price, String min_price, String my_price);

        void Failed(String msg);
    }

    /**
     * Delivers a list of Bidding records for the page-number string passed to the list calls.
     */
    interface OnGetBidDataListener {
        void Success(ArrayList<Bidding> bids);

        void Failed(String msg);
    }

    /**
     * Returns BidNotifyBean entries for getBidTooHighList, one page per current_page value.
     */
    interface OnGetTooHighListener {
        void Success(List<BidNotifyBean> bids);

        void Failed(String msg);
    }

    //计价专线定价列表(推送)
    void getSpeLineMaxBidPush(String line_id, String br_start_code, String br_destination_code, OnGetMaxBidListener onGetMaxBidListener);

    //获取专线报价信息
    void getSpeLineMaxBid(String line_id, String br_start_code, String br_destination_code, OnGetMaxBidListener onGetMaxBidListener);

    //获取专线报价列表
    void getSpeLineBidData(String line_id, String current_page, OnGetBidDataListener onGetBidDataListener);

    //专线定价
    void speLineBid(String number_id, String price, OnGetMaxBidListener onGetMaxBidListener);

    //一键定价
    void oneKeyBid(String line_id, OnGetMaxBidListener onGetMaxBidListener);

    //修改定价
    void editSpeLineBid(String number_id, String price, OnGetMaxBidListener onGetMaxBidListener);

    //取消定价
    void deleteSpeLineBid(String number_id, OnGetMaxBidListener onGetMaxBidListener);

    //开启专线竞价
    void startSpeLineBid(String line_id, OnGetMaxBidListener onGetMaxBidListener);

    //暂停专线竞价
    void stopSpeLineBid(String line_id, OnGetMaxBidListener onGetMaxBidListener);

    //获取货源报价信息
    void getGoodSourceMaxBid(String number_id, String br_start_code, OnGetMaxBidListener onGetMaxBidListener);

    //获取货源报价列表
    void getGoodSourceBidData(String number_id, String current_page, OnGetBidDataListener onGetBidDataListener);

    //货源定价
    void goodSourceBid(String number_id, String price, OnGetMaxBidListener onGetMaxBidListener);

    //取消定价
    void deleteGoodBid(String number_id, OnGetMaxBidListener onGetMaxBidListener);

    //开启货源竞价
    void startGoodBid(String number_id, OnGetMaxBidListener onGetMaxBidListener);

    //暂停货源竞价
    void stopGoodBid(String number_id, OnGetMaxBidListener onGetMaxBidListener);

    //获取车源报价信息
    void getCarSourceMaxBid(String number_id, String usefulLife, OnGetMaxBidListener onGetMaxBidListener);

    //车源定价
    void carSourceBid(String number_id, String price, OnGetMaxBidListener onGetMaxBidListener);

    //取消车源定价
    void deleteCarBid(String number_id, OnGetMaxBidListener onGetMaxBidListener);

    //开启车源竞价
    void startCarBid(String number_id, OnGetMaxBidListener onGetMaxBidListener);

    //暂停车源竞价
    void stopCarBid(String number_id, OnGetMaxBidListener onGetMaxBidListener);

    //获取车源定价列表
    void getCarSourceBidData(String number_id, String current_page, OnGetBidDataListener onGetBidDataListener);

    //获取报价太高的专线列表
    void getBidTooHighList(String current_page, OnGetTooHighListener onGetTooHighListener);
}
