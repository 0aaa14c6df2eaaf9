/*
 * Screen contract for finding transport, through which a presenter sets origin and destination
 * areas, a banner, and one of four result lists (goods, cars, logistics, hot logistics). It can
 * also show a toast, icons from a list of strings, or an int-driven load-all state. The goods and
 * both logistics lists take a sortBy string, and all four lists take a lazy flag.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;

import java.util.List;

public interface IFindLogisView extends IBaseView {

    void dismissHeaderFooter();

    void setFromArea(String area);

    void setToArea(String area);

    void setBanner(List<BannerNewBean> bannerBeanList);

    /**
     * sortBy and lazy come straight from the caller; what they change is decided by the
     * implementing screen.
     */
    void setGoodsList(List<GoodsNewSource.ListDTO> list, String sortBy, boolean lazy);

    void setCarList(List<CarNewSource.ItemsBean> list, boolean lazy);

    void setLogisList(List<FindLogisBean> list, String sortBy, boolean lazy);

    void setLogisHotList(List<FindLogisBean> list, String sortBy, boolean lazy);

    void showToast(String message);

    void showUpdateIcon(List<String> list);

    void showLoadAll(int i);
}
