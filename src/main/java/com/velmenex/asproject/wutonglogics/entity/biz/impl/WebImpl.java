/*
 * Requests a picture list from the ManageData endpoint with type GetDefaultPic and turns the JSON
 * array reply into WebPictureInfo beans for an OnGetWebInfoListener. The request identifies the
 * device as android with user type 3, and takes the user id from WTUserManager at call time. Each
 * callback path ends in exactly one listener call: OnGetWebInfoSuccess with the full list, or
 * OnGetWebInfoFailed with no detail for HTTP errors, network errors, empty bodies and unusable
 * JSON.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WebPictureInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWebModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebImpl implements IWebModule {


    private Context context;
    private WtUser currentUser;


    public WebImpl(Context context, WtUser currentUser) {
        this.currentUser = currentUser;
    }

    @Override
    public void getWebInfo(final OnGetWebInfoListener onGetWebInfoListener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "GetDefaultPic");
        params.put("Device", "android");
        params.put("UserType", "3");
        // Appending "" turns the int id into its decimal text, e.g. 42 becomes "42".
        params.put("custID", WTUserManager.INSTANCE.getCurrentUser().getUserId() + "");
        params.put("ver_version", "2");
        HttpRequest.instance().sendGetVersion("https://api.freight.example/ManageData.ashx", params, WebImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                onGetWebInfoListener.OnGetWebInfoFailed();
            }

            @Override
            public void onResponse(String msg) {
                // Empty, null, unparsable or non-array bodies are reported as failure.
                if (!TextUtils.isEmpty(msg)) {

                    Gson gson = new Gson();
                    ArrayList<WebPictureInfo> list = new ArrayList<>();
                    // Every element is parsed before success is reported, so a failure part-way
                    // through drops the partial list and only the failure callback fires.
                    try {
                        JsonElement jsonElement = new JsonParser().parse(msg);
                        // The response root is treated as a JSON array
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        for (JsonElement je : jsonArray) {
                            list.add(gson.fromJson(je, WebPictureInfo.class));
                        }
                    } catch (JsonParseException | IllegalStateException e) {
                        onGetWebInfoListener.OnGetWebInfoFailed();
                        return;
                    }
                    onGetWebInfoListener.OnGetWebInfoSuccess(list);
                } else {
                    onGetWebInfoListener.OnGetWebInfoFailed();
                }
            }

            @Override
            public void onNetError(Exception ex) {
                onGetWebInfoListener.OnGetWebInfoFailed();
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {

    }
}
