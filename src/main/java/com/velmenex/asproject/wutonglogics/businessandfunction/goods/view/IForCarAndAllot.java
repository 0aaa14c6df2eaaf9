/*
 * Gives a caller the screen's Bundle, the default contact and the entered goods fields. It also
 * gives a checked index and lets the caller set addresses, contacts, distance and the lists of
 * recommended cars and lines. Car and line results can be shown apart, together, or added on as
 * more arrive.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;
import android.os.Bundle;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendLineForLongDistance;

import java.util.List;

public interface IForCarAndAllot extends IBaseView {

    Bundle getBundle();

    void initView();

    FrequentLinkMan getDefault();

    String getGoodName();

    String getWeight();

    String getVolume();

    /**
     * The unit is returned as an int, while the other goods fields come back as Strings.
     */
    int getUnit();

    String getExceptPrice();

    String getCarRequirement();

    String getRemark();

    /**
     * The checked index goes in and out as an int through this setter and getChecked, so both
     * sides must use the same numbering.
     */
    void setChecked(int checked);

    int getChecked();

    void finishThis();

    /**
     * The two arrays are passed side by side, so their order matters to whatever pairs them.
     */
    void setSelectTypeLengthArray(String[] goodsName, String[] lengthName);

    /**
     * The int tag travels with the Intent and lets the screen tell one area request from another
     * when the result returns.
     */
    void startNewResultForAreaInfor(Intent infoIntent, int tag);

    void setFromAreaDetailText(String text);

    void setToAreaDetailText(String text);

    void setLinkManFrom(FrequentLinkMan man);

    void setLinkManTo(FrequentLinkMan man);

    void setCarRequirement(String text);

    void showDiatance(String distance);

    void showCarInfoList(List<RecommendCar> list);

    void showLineInfoList(List<RecommendLineForLongDistance> list);

    void showAllMatchInfo(List<RecommendCar> carList, List<RecommendLineForLongDistance> lineList);

    void showMoreCarInfo(List<RecommendCar> list);

    void showMoreLineInfo(List<RecommendLineForLongDistance> list);

    void toManager();

}
