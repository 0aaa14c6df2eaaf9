/*
 * Adds no methods to IBaseView; PictureSelectPresenter uses it as its view type.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface IPictureSelectShowView extends IBaseView {
}
