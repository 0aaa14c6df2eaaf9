/*
 * Shows GoodsSource entries for home goods sources. The adapter is set up once, then later lists
 * come through refreshData. Bid details open from an Intent, and showNoMoreData ends paging.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.ArrayList;

public interface IGoodSourceManagerHomeView extends IBaseView{
    /**
     * 初始化适配器
     * @param goodsList
     */
    void initAdapter(ArrayList<GoodsSource> goodsList);

    /**
     * 加载更多数据
     * @param goodsList
     */
    void refreshData(ArrayList<GoodsSource> goodsList);
    /**
     * The caller builds the Intent, so the view only starts it.
     */
    void toBidDetail(Intent intent);
    void showNoMoreData();
}
