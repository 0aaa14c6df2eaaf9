package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

/**
 * View contract for editing a long-distance goods source. Getters return raw user text that may be
 * empty.
 */
public interface IEditGoodSourceLongView extends IBaseView {
    /**
     * 获取期望价格
     *
     * @return
     */
    String getExceptPrice();

    /**
     * 设置期望价格
     *
     * @param exceptPrice
     */
    void setPrice(String exceptPrice);

    /**
     * 设置单位
     *
     * @param unit
     * @param unitName
     */
    void setUnit(String unit, String unitName);

    /**
     * 设置出发地
     *
     * @param from
     */
    void setProvinceFrom(String from);

    /**
     * 出发地联系人
     *
     * @param name
     */
    void setNameFrom(String name);

    /**
     * 出发地联系电话
     *
     * @param phone
     */
    void setPhoneFrom(String phone);

    /**
     * 显示出发详细地址
     */
    void showDetailFrom();

    /**
     * 目的地
     *
     * @param to
     */
    void setProvinceTo(String to);

    /**
     * 目的地联系人
     *
     * @param nameTo
     */
    void setNameTo(String nameTo);

    /**
     * 目的地联系电话
     *
     * @param phoneTo
     */
    void setPhoneTo(String phoneTo);

    /**
     * 显示目的地详细地址
     */
    void showDetailTo();

    /**
     * 设置货物名字
     *
     * @param name
     */
    void setGoodName(String name);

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

    /**
     * 设置体积
     */
    void setVolume(String volume);

    /**
     * 设置用车要求
     *
     * @param requirement
     */
    void setCarRequirement(String requirement);

    /**
     * 结束
     */
    void finishThis();

    /**
     * 获取备注
     *
     * @return
     */
    String getRemark();

    /**
     * 设置备注
     *
     * @param remark
     */
    void setRemark(String remark);

    /**
     * 显示出发地地址提示
     */
    void showHintFrom();

    /**
     * 隐藏出发地地址提示
     */
    void hideHintFrom();

    /**
     * 显示目的地地址提示
     */
    void showHintTo();

    /**
     * 隐藏目的地地址提示
     */
    void hideHintTo();

    /**
     * 隐藏出发地详细地址
     */
    void hideDetailFrom();

    /**
     * 隐藏目的地详细地址
     */
    void hideDetailTo();

    /**
     * Starts a screen for a result. The hosting screen owns the request code and handles the
     * reply.
     */
    void startResultForAreaInfo(Intent intent);

    void startResultForLinkMan(Intent intent);
}
