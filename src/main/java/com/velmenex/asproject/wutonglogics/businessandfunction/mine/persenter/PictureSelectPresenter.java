/*
 * Creates an ImageShowImpl module for its IPictureSelectShowView and keeps a page index that
 * starts at 1. Its message handler takes every code through an empty default branch.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter;

import android.content.Context;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IPictureSelectShowView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.ImageShowImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IImageShowModule;

public class PictureSelectPresenter extends WTBasePresenter<IPictureSelectShowView> {
    private Context mContext;
    private IPictureSelectShowView iPictureSelectShowView;
    private IImageShowModule imageShowModule;

    /**
     * Starts at 1, the same first page ImageNewShowPresenter uses.
     */
    private int  indexPage = 1;


    public PictureSelectPresenter(Context context, IPictureSelectShowView iPictureSelectShowView){
        this.mContext = context;
        this.iPictureSelectShowView = iPictureSelectShowView;
        imageShowModule = new ImageShowImpl();
    }


    /**
     * No case is listed, so any msg.what does nothing.
     */
    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
           default:
                break;
        }
    }
}
