/*
 * Shows pages of GoodsNewSource.ListDTO entries and sets the departure area from an Area record.
 * It also switches between the no-data, no-more-data and connection-failure views.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;

import java.util.List;

public interface IGoodSourceListView extends IBaseView {
    void showData(List<GoodsNewSource.ListDTO> listDTO);

    void loadMore(List<GoodsNewSource.ListDTO> listDTO);

    void showNoDataHint();

    void setFromArea(Area area);

    void setViewBack();

    void showNoMoreData();//显示没有更多数据页面

    void showInternetErr();//显示连接服务器失败

    /**
     * This call is kept apart from loadMore so that the first extra page can be handled
     * differently from later ones.
     */
    void firstLoadMore(List<GoodsNewSource.ListDTO> listDTO);//第一次加载更多
}
