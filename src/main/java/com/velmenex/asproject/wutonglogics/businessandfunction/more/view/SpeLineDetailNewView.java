/*
 * View contract for the special-line detail page: the presenter refreshes the nearby-outlet list
 * and the service information separately, and fills the page as a whole.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.DetailServiceResult;
import com.velmenex.asproject.wutonglogics.entity.bean.MoreWdResult;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;

import java.util.List;

/**
 * 专线详情页面
 */
public interface SpeLineDetailNewView extends IBaseView {

    /**
     * 刷新更多网店
     *
     * @param data
     */
    void flushMoreWangDian(List<MoreWdResult> data);

    /**
     * 刷新详情服务信息
     *
     * @param detailServiceResult
     */
    void flushDetailService(DetailServiceResult detailServiceResult);

    /**
     * Takes a whole SpeLineDetailRP, the same type SpeLineModule.getSpelineDetailNew delivers to
     * its listener.
     */
    void initData(SpeLineDetailRP data);
}
