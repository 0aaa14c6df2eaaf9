/*
 * Single callback handing a MoveHouseDetailBean to a detail screen; every other member is
 * inherited from IBaseView.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseDetailBean;

public interface MoveHouseDetailView extends IBaseView{

    void initData(MoveHouseDetailBean detailBean);


}
