/*
 * Contract for fetching web picture info with no parameters. Success yields a WebPictureInfo list,
 * failure carries no message, and it extends IOnInternetErrorModule.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.WebPictureInfo;

import java.util.ArrayList;

public interface IWebModule extends IOnInternetErrorModule {
    void getWebInfo(OnGetWebInfoListener onGetWebInfoListener);
    interface OnGetWebInfoListener{
        void OnGetWebInfoSuccess(ArrayList<WebPictureInfo> webPictureInfos);
        void OnGetWebInfoFailed();
    }
}
