package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

/**
 * Shows a price breakdown. Each optional fee has a show/hide pair and a setter, and a hidden row
 * should not display a stale value.
 */
public interface ICostDetailView extends IBaseView {
    /**
     * 设置总价格
     *
     * @param totalPrice
     */
    void setTotalPrice(String totalPrice);

    /**
     * 显示提货价格
     */
    void showPickPrice();

    /**
     * 隐藏提货价格
     */
    void hidePickPrice();

    /**
     * 设置提货价格
     *
     * @param pickPrice
     */
    void setPickPrice(String pickPrice);

    /**
     * 显示配送价格
     */
    void showSendPrice();

    /**
     * 隐藏配送价格
     */
    void hideSendPrice();

    /**
     * 设置配送价格
     *
     * @param sendPrice
     */
    void setSendPrice(String sendPrice);

    /**
     * 显示保护价格
     */
    void showProtectPrice();

    /**
     * 隐藏保护价格
     */
    void hideProtectPrice();

    /**
     * 设置保护价格
     *
     * @param protectPrice
     */
    void setProtectPrice(String protectPrice);

    /**
     * 隐藏长途价格
     */
    void hideLine();

    /**
     * 设置长途价格
     *
     * @param linePrice
     */
    void setLinePrice(String linePrice);

    /**
     * 结束
     */
    void finishThis();

    /**
     * 跳转管理货源页面
     */
    void toManagerGood();
}
