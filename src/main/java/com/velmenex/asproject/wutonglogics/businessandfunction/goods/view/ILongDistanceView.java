/*
 * Declares the view for a long-distance goods order. A caller fills both trip ends, goods name,
 * weight, unit, volume, price, car requirement and remarks, and reads back weight, volume, price,
 * remark, the checked index and two ids. It shows recommended cars and lines separately, together
 * or as added pages, and opens the contact and area screens through Intents.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendLineForLongDistance;

import java.util.List;

public interface ILongDistanceView extends IBaseView {
    void startResultForLinkMan(Intent linkManIntent);

    void startResultForAreaInfo(Intent areaInfoIntent);

    /**
     * The int tag goes with the Intent so the returned area result can be matched to its request.
     */
    void startNewResultForAreaInfor(Intent infoIntent, int tag);

    void setFromAreaPersonName(String name);

    void setFromAreaPersonPhone(String phone);

    void setFromAreaDetailText(String detailText);

    void hideFromAreaDetail();

    void showFromAreaDetail();

    void setToAreaPersonName(String name);

    void setToAreaPersonPhone(String phone);

    void setToAreaDetailText(String detailText);

    void hideToAreaDetail();

    FrequentLinkMan getDefault();

    void showToAreaDetail();

    void setGoodName(String name);

    void toSelectGoodName();

    /**
     * Both weight setters take a String, so an implementation has to provide both.
     */
    void setGoodWight(String weight);

    void setGoodWeight(String weight);

    //获取货物重量
    String getGoodWeight();

    void setGoodUnit(String unit);

    void setGoodVolume(String volume);

    /**
     * The type and length arrays are passed side by side in one call.
     */
    void setSelectTypeLengthArray(String[] typeArray, String[] lengthArray);

    //获取货物体积
    String getGoodVolume();

    String getExceptPrice();

    void setExceptPrice(String price);

    void setCarRequirement(String carRequirement);

    String getRemark();

    void setRemark(String remark);

    /**
     * The checked index is an int whose values are not set by this contract.
     */
    int getChecked();

    void finishThis();


    void toManager();

    /**
     * Car and line lists arrive together here, or alone through the next two calls.
     */
    void showAllMatchInfo(List<RecommendCar> carList, List<RecommendLineForLongDistance> lineList);

    void showCarInfoList(List<RecommendCar> carList);

    void showLineInfoList(List<RecommendLineForLongDistance> lineList);

    void showMoreLineInfo(List<RecommendLineForLongDistance> lineList);

    void showMoreCarInfo(List<RecommendCar> carList);

    /**
     * Both ids come back as Strings with no format set here.
     */
    String getCustId();

    String getCheId();

    void showShowShortToast(String text);

    void setPublishRemark(String value);

    void showDiatance(String value);
}
