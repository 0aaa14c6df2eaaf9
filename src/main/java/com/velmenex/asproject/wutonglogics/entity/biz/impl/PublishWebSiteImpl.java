/*
 * Sends a website-publishing form to the server and adds the current user's identity to the
 * caller's parameters. The user is read once when the object is built, and the constructor copies
 * its id, type and name into strings. publishWebSite then puts those strings into every request it
 * sends, and replies go to the listener as raw text.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.app.Activity;

import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.PublishWebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

public class PublishWebSiteImpl implements PublishWebSiteModule {
    String url = "https://android.chinawutong.com/AddData.ashx";
    /**
     * A field initializer runs before the constructor body, so the null check there sees the user
     * as of construction; a later login does not update this instance.
     */
    private WtUser user = WTUserManager.INSTANCE.getCurrentUser();
    private String uid;
    private String userType;
    private String userName;

    public PublishWebSiteImpl(Activity activity) {
        if (user != null) {
            uid = user.userId + "";
            userType = user.getUserType() + "";
            userName = user.getUserName();
        }
    }

    @Override
    public void publishWebSite(HashMap params, final OnPublishWebSiteListener onPublishWebSiteListener) {
        // The caller's map is changed in place, and these four keys overwrite any values it
        // already had; with no current user, uid, userType and userName stay null.
        params.put("type", "Website");
        params.put("huiyuan_id", uid);
        params.put("UserType", userType);
        params.put("hyming", userName);
        HttpRequest.instance().sendPost(url, params, PublishWebSiteActivity.class, new StringCallBack() {
            @Override
            public void onError(int id, String msg) {
                onPublishWebSiteListener.onFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                onPublishWebSiteListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                onPublishWebSiteListener.onNetError("网络错误");
            }
        });
    }
}
