/*
 * Process-wide holder for the goods source most recently contacted by phone, with a pending flag
 * kept as a call timestamp. setGoodsSource stores the source and stamps the time, and isAlsoCall
 * reports a pending call. flushTime clears only the timestamp, so the source stays readable
 * afterwards.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;

/**
 * 记住最近一次通过虚拟号联系的货源：通话结束回到应用时，BaseActivity 据此弹出接单界面
 */
public class GoodsCacheUtils {

    private static GoodsCacheUtils instance;

    private GoodsNewSource.ListDTO goodsSource;

    /**
     * 拨出虚拟号的时间，0 表示没有待处理的通话
     */
    private long callTime = 0;

    public static synchronized GoodsCacheUtils getInstance() {
        if (instance == null) {
            instance = new GoodsCacheUtils();
        }
        return instance;
    }

    /**
     * 记下正在联系的货源（拨打虚拟号之前调用）
     */
    public void setGoodsSource(GoodsNewSource.ListDTO goodsSource) {
        this.goodsSource = goodsSource;
        this.callTime = System.currentTimeMillis();
    }

    public GoodsNewSource.ListDTO getGoodsSource() {
        return goodsSource;
    }

    /**
     * 是否有联系过货源、还没弹出接单界面的通话
     */
    public boolean isAlsoCall() {
        // Both conditions are needed: setGoodsSource(null) still stamps a time, yet this returns
        // false.
        return callTime > 0 && goodsSource != null;
    }

    /**
     * 接单界面已处理本次通话
     */
    public void flushTime() {
        callTime = 0;
    }
}
