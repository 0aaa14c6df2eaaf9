/*
 * Declares the view for a company special-line order. Most methods are show and hide pairs for
 * parts of the form: detail address, hint, tip, selection, description, tag, return order, money,
 * agreement, service, the instead-price fields and the expert and recommendation list. Getters
 * return the goods name, unit, weight, volume, count and three check states, and setters write
 * contacts, addresses, prices, distance and a warning. Recommended merchants come in through three
 * list calls, and the Intent-taking methods open the contact, goods-name, area, instead-price and
 * return-order screens.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendedMerchant;

import java.util.List;

public interface IForCompanySpeLine extends IBaseView {
    void setGoodName(String text);

    void setFromName(String text);

    void setFromPhone(String text);

    void setToName(String text);

    void setToPhone(String text);

    void setFromAddressDetail(String text);

    void setToAddressDetail(String text);

    void showFromDetail();

    void setGoodResult(String text);

    void hideFromDetail();

    void hideFromHint();

    void showFromHint();

    void showToDetail();

    void hideToDetail();

    void hideToHint();

    void showToHint();

    void showTip();

    void hideTip();

    void showSelect();

    void hideSelect();

    void setBtnAcceptText(String text);

    void showGoodDescription();

    void hideGoodDescription();

    void showInsteadDescription();

    void hideInsteadDescription();

    void showTag();

    void hideTag();

    String getGoodName();

    String getUnit();

    String getSumWeight();

    String getSumVolume();

    String getSumCount();

    void showReturnDetail();

    void hideReturnDetail();

    void hideMoney();

    void showMoney();

    void showReturnTag();

    void hideReturnTag();

    void showReturnOrder();

    void hideReturnOrder();

    /**
     * Two int indexes and a String go in one call; this contract does not set the range of the
     * indexes, so the caller must supply values the implementation accepts.
     */
    void setReturnOrder(int unitIndex, int toIndex, String arr);

    void hideToNamePhone();

    void showToNamePhone();

    /**
     * The three check states come back as booleans, so each one reports only on or off.
     */
    boolean getKeepPriceCheck();

    boolean getBackListCheck();

    boolean getInsteadPriceCheck();

    /**
     * The keep-price percent is written as a String here and read back through getkeepPrice, also
     * as a String.
     */
    void setKeepPricePercent(String keepPrice);

    void setProtectPrice(String protectPrice);

    void hideAgreement();

    void showAgreement();

    void hideService();

    void showServiceTag();

    void showInsteadPrice();

    void hideInsteadPrice();

    void showInsteadPriceTag();

    void hideInsteadPriceTag();

    void hideExpert();

    void showExpert();

    /**
     * The three booleans are matched by position, so swapping two arguments flips the wrong
     * options.
     */
    void showSupportService(boolean k, boolean b, boolean i);


    /**
     * All five prices go in as Strings in one call, in a fixed order: extra, take, send, protect,
     * line. Passing them in another order puts each value in the wrong field.
     */
    void setInsteadPrice(String extraPrice, String takePrice, String sendPrice, String protectPrice, String linePrice);

    /**
     * Like showSupportService, the three flags are matched by position.
     */
    void setSelcetChecked(boolean is50, boolean isAll, boolean isZero);

    void startActivityFromLinkMan(Intent intent);

    /**
     * The three merchant-list calls take the same element type; the difference between initial,
     * appended and replaced lists lies in the implementation.
     */
    void initAdapter(List<RecommendedMerchant> list);

    void loadMoreData(List<RecommendedMerchant> list);

    void setAdapterList(List<RecommendedMerchant> list);

    void startActivityForGoodName(Intent intent);

    void startActivityForAreaInfo(Intent intent);

    void startActivityForInsteadPrice(Intent intent);

    void startActivityForReturnOrder(Intent intent);

    void showList();

    void hideList();

    void finishThis();

    String getkeepPrice();

    void toActivity(Intent intent);

    void showDiatance(String value);

    void showWaring(String dis);
}
