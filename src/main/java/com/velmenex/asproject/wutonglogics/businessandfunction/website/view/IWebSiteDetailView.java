/*
 * Empty view contract whose behaviour comes only from IBaseView.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface IWebSiteDetailView extends IBaseView {

}
