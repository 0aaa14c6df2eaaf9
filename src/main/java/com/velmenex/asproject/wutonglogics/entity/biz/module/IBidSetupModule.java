/*
 * Contract for reading, setting and cancelling a bid-maximum window. All three calls report
 * through one listener, whose onSuccess carries the open flag, kept bid and time range as strings.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

public interface IBidSetupModule {
    interface OnGetBidInfoListener {
        void onSuccess(String is_open_max, String keep_bid, String open_time, String close_time);

        void onFailed(String msg);
    }

    void getBidInfo(OnGetBidInfoListener onGetBidInfoListener);

    void setUpBidMax(String open_time, String close_time, OnGetBidInfoListener onGetBidInfoListener);

    void cancelBidMax(OnGetBidInfoListener onGetBidInfoListener);
}
