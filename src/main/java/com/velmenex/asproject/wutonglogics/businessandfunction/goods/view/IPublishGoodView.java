/*
 * Adds no methods of its own; IBaseView is the whole contract.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface IPublishGoodView extends IBaseView{
}
