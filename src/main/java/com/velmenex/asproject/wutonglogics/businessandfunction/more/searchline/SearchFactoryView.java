/*
 * Contract for the line-search screen, which callers drive through plain setters and
 * notifications. They fill in the origin and destination areas, the map position and its point
 * overlays, and the list pages (a first page, load-more pages, or a no-data hint). Screen changes
 * are handed back as an Intent. The interface extends IBaseView, so any implementation also
 * supplies that base behaviour.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSiteLine;

import java.util.List;

public interface SearchFactoryView extends IBaseView {
    //获取视图上的城市信息
    //设置出发地的值
    void setFromArea(String areaId);

    //设置目的地的值
    void setToArea(String areaId);

    //Map模块
    //显示导航图标
    void showToWindow();

    //设置定位的位置
    void setLocationState(LatLng latLng);

    //定位出错
    void onLocationFailed();

    //跳转到指定点
    void mapMoveTo(LatLng latlng);

    //添加点覆盖物
    void addLogisticsOverLay(List<SpeLine> spelineList, List<WebSiteLine> websitelineList);

    //获取map城市信息
    //设置出发地id
    void setMapFromID(String from);


    //设置目的地id
    void setMapToID(String to);

    //设置定位信息
    void setMapLocation(BDLocation location);

    /**
     * Fills the same map-overlay role as addLogisticsOverLay, but takes Picking records instead of
     * WebSiteLine records alongside the SpeLine list.
     */
    void addAllotOverLay(List<SpeLine> spelineList, List<Picking> pickingLinkedList);


    //页面基础模块
    //设置标题
    void setTitle(String title);

    //设置页面返回
    void setViewBack();

    //  数据返回回来 若无数据则显示无数据界面
    void showNoDataHint();

    // 设置list数据
    void setListNew(List<SeachLineResponse> orderBeen);

    // 加载更多 list数据
    void setListMoreNew(List<SeachLineResponse> orderBeen);

    //数据 刷新
    void notifyRefresh(List<SpeLine> speLineList);

    //列表刷新
    void notifyRecyclerView(List<SpeLine> speLineList);

    /*通过百度地图显示当前位置*/
    void notifyLocation(BDLocation location);

    //新建信息
    void toPublishGood(Intent intent);

    //传递数据
    void addData2Intent(SpeLine speLine,int j);




}
