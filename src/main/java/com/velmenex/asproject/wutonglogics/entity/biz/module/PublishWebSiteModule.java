/*
 * Contract for publishing a web site from a raw HashMap; the listener tells success, failure and
 * network error apart, each with a message.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import java.util.HashMap;

public interface PublishWebSiteModule {
    void publishWebSite(HashMap map,OnPublishWebSiteListener listener);
    interface OnPublishWebSiteListener{
        void Success(String message);
        void onFailed(String message);
        void onNetError(String message);
    }
}
