/*
 * Callbacks a presenter uses to fill the out-bid list with BidNotifyBean items and to send the
 * user on to line management.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;

import java.util.List;

/**
 * View contract of the list of my out-bid lines (BidToHighActivity), driven by BidTooHighPresenter.
 */
public interface BidTooHighView extends IBaseView {
    void initAdapter(List<BidNotifyBean> bidNotifyBeanList);

    void turnToManager();
}
