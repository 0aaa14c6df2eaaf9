/*
 * Callbacks through which a presenter pushes delivery data to a screen: the origin area, a first
 * or further list of DeliveryBean items, one detail record, and an end-of-refresh signal.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean;

import java.util.List;

public interface IDeliveryView extends IBaseView {

    void setFromArea(String area);

    void setList(List<DeliveryBean> list);

    void setListMore(List<DeliveryBean> list);

    void dismissRefreshLoad();

    void setDetail(DeliveryDetailBean detailBean);
}
