/*
 * Lists the page operations that presenters call: loading dialog, toasts, one- and two-button
 * dialogs, and the "no data" overlay. The method signatures match BaseFragment's public methods,
 * and the overlay callback reuses BaseFragment.OnInternetErrClickListener.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.widget.FrameLayout;

import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;

/**
 * MVP 中页面的公共能力，由 BaseActivity / BaseFragment 实现
 */
public interface IBaseView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showShortString(String info);

    void showDialog(String title, String msg, int buttonType, String button1, String button2,
                    SampleDialog.OnClickListener listener);

    void showSingleButtonDialog(String title, String msg, String button,
                                SampleSingleButtonDialog.OnClickListener listener);

    void dismissDialog();

    /**
     * Implementations in BaseFragment fix the text, button and listener on the first call, and
     * only re-show the overlay afterwards.
     */
    void showNoDataHint(FrameLayout fl, String noDataHint, String btnText,
                        BaseFragment.OnInternetErrClickListener listener);

    void dismissNoDataHint();
}
