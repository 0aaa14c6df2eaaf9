/*
 * Adds no methods to IBaseView; IdentifyCardPresenter uses it as its view type.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface IIdentifyCardView extends IBaseView {

}
