/*
 * View callbacks driven by ImageEditShowPresenter: filling the two picture lists, showing an empty
 * or network-error state, and the follow-ups after a display-order upload succeeds and after a
 * deletion succeeds.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView;

import com.velmenex.asproject.wutonglogics.config.IBaseView;
import com.velmenex.asproject.wutonglogics.entity.bean.CompanyAllImagesBean;

import java.util.List;

public interface IImageEditShowView extends IBaseView {
    void setAdapterData(List<CompanyAllImagesBean.DataBean.DisplayImgsBean> showImages,List<CompanyAllImagesBean.DataBean.DisplayImgsBean> updateImgs);

    void showEmptyView(String msg);

    void showNetWorkError();

    void uploadDeleteImgs();

    void finishSelfWithResult();
}
