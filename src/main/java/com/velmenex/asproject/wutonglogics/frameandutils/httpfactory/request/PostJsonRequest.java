/*
 * Builds an OkHttp POST whose body is the signed parameter map, serialised to JSON by Gson. It
 * sets the same client headers and bearer access token as the GET and form POST builders.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.SignUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostJsonRequest extends OkHttpRequest {

    public PostJsonRequest(String url, String userAgent, Map<String, String> params, Object tag) {
        super(url, userAgent, params, tag);
    }

    @Override
    protected void initBuilder() {
        // Signing runs before serialisation, so any entries it adds to the map are part of the
        // JSON body.
        SignUtil.addSign(url, params);
        Gson gson = new Gson();
        LogUtils.LogEInfo("zhefu", "request params = " + gson.toJson(params));
        // The body is created once and reused by every post call below, so each call sets the same
        // payload. A map holding a=1 is sent as {"a":"1"}.
        RequestBody mBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(params));

        if(TextUtils.isEmpty(userAgent)) {
            builder.url(url)
                    .header("User-Agent", "")
                    .post(mBody);
        } else {
            builder.url(url)
                    .header("User-Agent", userAgent)
                    .post(mBody);
        }
        // header replaces an earlier value of the same name, and the repeated url and post calls
        // set the URL and body that the builder already holds.
        builder.url(url).header("AppVersion",WtHeader.getVersionName(MyApplication.getContext())).post(mBody);
        builder.url(url).header("SystemName", "android");
        builder.url(url).header("SystemVersion", "" + Build.VERSION.SDK_INT);
        builder.url(url).header("PhoneModel", Build.MODEL);
        builder.url(url).header("AppType", "wlandroid");
        builder.url(url).header("accesstoken", "Bearer " + PermissionUtils.getToken());
        LogUtils.LogEInfo("zhefu", "request URL = " + url);
    }

}
