/*
 * Shows GoodsSource entries for choosing an international area, or a no-data view when the caller
 * finds nothing.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.ArrayList;

public interface ISelectInterAreaView extends IBaseView {
    void showNoDate();

    void initAdapter(ArrayList<GoodsSource> goodsList);
}
