/*
 * Lets a presenter give a logistics park screen an address text, a refreshed or further list of
 * LogisParkBean items, and a call to dismiss header and footer indicators.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;

import java.util.List;

public interface ILogisParkView extends IBaseView{

    void setAddress(String address);

    void reFreshList(List<LogisParkBean> list);

    void loadMoreList(List<LogisParkBean> list);

    void dismissHeaderFooter();

}
