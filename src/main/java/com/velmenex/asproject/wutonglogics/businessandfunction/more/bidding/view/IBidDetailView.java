/*
 * Declares what a bid-detail screen must offer: reading and setting the price input, setting the
 * total, top and advised prices (the latter two as styled text), the source and title, a high-bid
 * flag, a ranking given as name and price lists plus an int, and returning to the manager screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.view;

import android.text.SpannableString;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

import java.util.List;

public interface IBidDetailView extends IBaseView {
    void setTotalPx(int totalPx);

    String getEtPx();

    void setEtPx(int i, int length, String text);

    void backToManager();

    void setTopPx(SpannableString s);

    void setAdvicePx(SpannableString s);

    void setFrom(String goodsSource);

    //for 从管理跳转，显示图表
    void fromWhere(boolean ifManager);

    void showChart();

    void setTitle(String sfc_title);

    void setHasHigh(boolean hasHigh);

    void setBidRank(List<String> names, List<String> prices, int my);
}
