/*
 * Shows three kinds of search results: delivery, moving-house and logistics-park entries. Each
 * kind has its own refresh call and load-more call, and one call with no list clears the shared
 * header and footer.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseBean;

import java.util.List;

public interface ICompanySearchView extends IBaseView {

    void reFreshDeliveryList(List<DeliveryBean> list);

    void reFreshHouseList(List<MoveHouseBean> list);

    void reFreshLogisList(List<LogisParkBean> list);

    void loadMoreDeliveryList(List<DeliveryBean> list);

    void loadMoreLogisList(List<LogisParkBean> list);

    void loadMoreHouseList(List<MoveHouseBean> list);

    /**
     * This call takes no list, so one call serves whichever of the three kinds was just loaded.
     */
    void dismissHeaderFooter();

}
