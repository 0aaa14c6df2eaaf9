/*
 * Shows the details of one logistics park, passed in a single LogisParkDetailBean.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkDetailBean;

public interface LogisParkDetailView extends IBaseView{
    void initData(LogisParkDetailBean logisParkDetailBean);
}
