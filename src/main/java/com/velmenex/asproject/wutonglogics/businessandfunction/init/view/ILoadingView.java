/*
 * Launch-screen contract: show or hide an advert and set its image from a file URL, display
 * countdown text, raise a two-button SampleDialog, and move on to the main activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.view;

import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.config.IBaseView;

public interface ILoadingView extends IBaseView {

    void showAdverts();

    void hideAdverts();

    void setAdvertShow();

    void setIvAdvert(String fileUrl, boolean quiet);

    void setTvCount(String countTime);

    void unCancelDialog(String title, String desc, int imageId, String cancelText, String enterText,
            SampleDialog.OnClickListener onClickListener);

    void toMainActivity();

}
