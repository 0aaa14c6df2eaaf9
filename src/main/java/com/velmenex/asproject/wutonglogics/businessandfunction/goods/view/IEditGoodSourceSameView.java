/*
 * Declares the view for editing a same-city goods source through IBaseView. A caller fills in
 * contact names, phones, addresses, car type, unit, weight, volume, goods name, expected price and
 * remark. It reads weight, volume, price and remark back as text, toggles the detail-address and
 * hint views, and passes Intents for the contact, car-type and goods-name screens.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface IEditGoodSourceSameView extends IBaseView {
    void toLinkMan(Intent linkManIntent);

    void toOperate(Intent operateIntent);

    void setFromAreaPersonName(String text);

    void setFromAreaPersonPhone(String text);

    void setFromAreaDetailText(String text);

    void setToAreaPersonName(String text);

    void setToAreaPersonPhone(String text);

    void setToAreaDetailText(String text);

    void toRequireCarType(Intent carTypeIntent);

    void setRequireType(String text);

    /**
     * The second argument is an int color, so the unit label's text and color are set in one call.
     */
    void setUnit(String text, int color);

    void setWeight(String text);

    void setVolume(String text);

    /**
     * Weight, volume, price and remark are read back as raw Strings, so parsing numbers and
     * handling empty input is left to the caller.
     */
    String getWeight();

    String getVolume();

    void setGoodName(String text);

    void toGoodName(Intent goodNameIntent);

    void setExceptPrice(String text);

    String getExceptPrice();

    String getRemark();

    void setRemark(String text);

    void showFromAreaDetail();

    void hideFromAreaDetail();

    void showFromAreaHint();

    void hideFromAreaHint();

    void showToAreaDetail();

    void hideToAreaDetail();

    void showToAreaHint();

    void hideToAreaHint();

    void finishThis();

    @Override
    void showShortString(String text);

}
