/*
 * View callbacks driven by ImageNewShowPresenter: a first page split into two lists, appended
 * later pages, an empty state and network errors.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;

import java.util.List;

public interface IImageNewShowView extends IBaseView {
    void setAdapterData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> showImages,List<CompanyAllImagesBean.DataBean.DisplayImgsBean> updateImgs);
    /**
     * Receives only the other-images list, and only for pages after the first.
     */
    void loadMoreData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> displayImgsBeans);
    void showEmptyView();
    void showNetWorkError();
}
