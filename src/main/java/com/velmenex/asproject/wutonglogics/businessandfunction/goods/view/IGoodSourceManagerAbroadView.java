/*
 * Shows GoodsSource entries for abroad goods sources. A caller sets the adapter first, sends
 * refreshed lists, and reports when there is no more data.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.ArrayList;

public interface IGoodSourceManagerAbroadView extends IBaseView{
    /**
     * The lists are typed as ArrayList rather than List.
     */
    void refreshData(ArrayList<GoodsSource> goodsList);
    void initAdapter(ArrayList<GoodsSource> goodsList);
    void showNoMoreData();
}
