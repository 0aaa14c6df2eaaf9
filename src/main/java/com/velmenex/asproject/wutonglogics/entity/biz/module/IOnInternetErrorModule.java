/*
 * Base contract that lets a caller register one listener for no-data, network and timeout errors,
 * separate from each request's own callback.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

public interface IOnInternetErrorModule {
    interface InternetErrorListener {
        void noData();

        void netError();

        void timeOut();
    }

    void setInternetErrorListener(InternetErrorListener onInternetErrorListener);
}
