/*
 * Adds a title-and-message dialog method to IBaseView for MyCollectGoodsPresenter's view.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface IMyCollectionGoodsView extends IBaseView {
    void showDialog(String title,String message);
}
