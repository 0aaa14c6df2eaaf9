/*
 * Adds only progress dialog show and dismiss calls on top of IBaseView.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.view;

import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface IPhxxbMainView extends IBaseView {
    void showProgressDialog();

    void dismissProgressDialog();

}
