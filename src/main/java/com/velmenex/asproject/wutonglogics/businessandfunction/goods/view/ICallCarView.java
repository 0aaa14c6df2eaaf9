/*
 * Declares what a call-a-car screen must offer through IBaseView plus its own methods. A caller
 * reads the default contact, the checked car and position, the date-time pair and three ids as
 * Strings, and pushes names, phones, addresses, distance, requirement text and price lists back
 * through the setters. Each end of the trip has matching show and hide calls for its detail
 * address and its hint, so the caller sets visibility by choosing a call. Other screens are
 * reached by handing the view an Intent to start.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.bean.SameCityPriceTrial;

import java.util.List;

public interface ICallCarView extends IBaseView {
    /**
     * Nothing in this contract says whether the returned FrequentLinkMan may be null, so a caller
     * should check it before reading its fields.
     */
    FrequentLinkMan getDefault();

    /**
     * 设置出发地名字
     *
     * @param name 设置出发地名字
     */
    void setFromAreaPersonName(String name);

    /**
     * 设置出发地电话
     *
     * @param phone 设置出发地电话
     */
    void setFromAreaPersonPhone(String phone);

    /**
     * 设置出发地详细地址
     *
     * @param detailText 设置出发地详细地址
     */
    void setFromAreaDetailText(String detailText);

    /**
     * 隐藏详细地址编辑
     */
    void hideFromAreaDetail();

    /**
     * 显示详细地址
     */
    void showFromAreaDetail();

    /**
     * 显示详细地址提示
     */
    void showFromAreaHint();

    /**
     * 隐藏详细地址提示
     */
    void hideFromAreaHint();

    /**
     * 设置目的地名字
     *
     * @param name 设置目的地名字
     */
    void setToAreaPersonName(String name);

    /**
     * 设置目的地电话
     *
     * @param phone 设置目的地电话
     */
    void setToAreaPersonPhone(String phone);

    /**
     * 设置目的地详细地址
     *
     * @param detailText 设置目的地详细地址
     */
    void setToAreaDetailText(String detailText);

    /**
     * 隐藏详细地址编辑
     */
    void hideToAreaDetail();

    /**
     * 显示详细地址
     */
    void showToAreaDetail();

    /**
     * 显示详细地址提示
     */
    void showToAreaHint();

    /**
     * 隐藏详细地址提示
     */
    void hideToAreaHint();

    String getCheckCar();

    /**
     * The date-time text and its tag are read and written as two separate Strings, so a caller
     * that changes one must also set the other to keep them in step.
     */
    String getDateTime();

    String getDateTimeTag();

    void setDateTime(String dateTime);

    void setDateTimeTag(String dateTimeTag);

    /**
     * 跳转到关联司机
     *
     * @param linkManIntent
     */
    void toLinkMan(Intent linkManIntent);

    /**
     * 跳转到司机管理
     */
    void toManager();

    /**
     * 设置用车要求
     *
     * @param extraRequirement
     */
    void setExtraRequirement(String extraRequirement);

    /**
     * 跳转到用车要求
     *
     * @param extraRequirementIntent
     */
    void toExtraRequirement(Intent extraRequirementIntent);

    void setRequireType(String requireType);

    void toRequireCarType(Intent carTypeIntent);

    void setGoodInfo(String goodInfo);

    void toGoodName(Intent goodNameIntent);

    void setDistance(String distance);

    /**
     * Both list calls take the same SameCityPriceTrial element type; by their names initCarList
     * handles the first set shown and showMoreCar handles later sets.
     */
    void initCarList(List<SameCityPriceTrial> list);

    void showMoreCar(List<SameCityPriceTrial> list);

    /**
     * 付款方式
     */
    void showPayMethod();

    /**
     * 操作联系人
     *
     * @param intent
     */
    void toOperate(Intent intent);

    /**
     * This repeats the IBaseView signature unchanged, so one method in the implementation covers
     * both interfaces.
     */
    @Override
    void showShortString(String text);

    /**
     * The ids and the checked position come back as plain Strings with no format set here, so an
     * implementation may return an empty value.
     */
    String getCarCustId();

    String getCheckPosition();

    String getCarSourceId();

    void finishThis();
}
