/*
 * Declares the view for an international transport request. A caller reads the default contact,
 * weight, volume, transport types, message and end time as Strings, sets the chosen areas, car
 * types, transport type, container and goods name, and passes Intents for the area, car-type,
 * transport-type and container screens.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;

public interface IInterTransView extends IBaseView {

    FrequentLinkMan getDefault();
    /**
     * 获取货物重量
     *
     * @return
     */
    String getGoodWeight();

    /**
     * 获取货物体积
     *
     * @return
     */
    String getGoodVolume();

    void choseTrainsTypes(Intent intent);//选择车型


    void choseTranType(Intent intent);

    void choseContainerType(Intent intent);//集装箱跳转页面

    void SelectFromArea(Intent intent);

    void SelectToArea(Intent intent);

    String getAirTransType();


    void finishThis();

    void getFromArea(String text);

    void getToArea(String text);

    /**
     * Two Strings go in one call, so the car-type text and its partner value are set together.
     */
    void setCarTypes(String text, String str);

    void setTransType(String text);

    void setContainerType(String text);

    String getLeaveMessage();

    String getEndTime();

    String getGoodTransType();

    void setGoodsName(String text);

    void setTrainsTypes(String str);

    void showShowShortToast(String text);

    void toManager();

    /**
     * This repeats the IBaseView method so the interface names it directly.
     */
    @Override
    void showProgressDialog();
}
