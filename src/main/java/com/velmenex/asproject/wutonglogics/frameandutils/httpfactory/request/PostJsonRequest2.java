/*
 * Builds an OkHttp POST whose JSON body is the signed map of object values, so Gson can serialise
 * numbers, lists or nested maps, not only strings. The headers match those of the string-map JSON
 * request.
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

public class PostJsonRequest2 extends OkHttpRequest2 {

    public PostJsonRequest2(String url, String userAgent, Map<String, Object> params, Object tag) {
        super(url, userAgent, params, tag);
    }

    @Override
    protected void initBuilder() {
        // Uses the object-map signing variant, run before serialisation so any entries it adds
        // reach the body.
        SignUtil.addSign2(url, params);
        Gson gson = new Gson();
        LogUtils.LogEInfo("zhefu", "request params = " + gson.toJson(params));
        // The body is created once and reused by every post call below. A map holding n=1 as an
        // Integer is sent as {"n":1}.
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
        // header replaces an earlier value of the same name. The repeated url and post calls set
        // the URL and body that the builder already holds.
        builder.url(url).header("AppVersion",WtHeader.getVersionName(MyApplication.getContext())).post(mBody);
        builder.url(url).header("SystemName", "android");
        builder.url(url).header("SystemVersion", "" + Build.VERSION.SDK_INT);
        builder.url(url).header("PhoneModel", Build.MODEL);
        builder.url(url).header("AppType", "wlandroid");
        builder.url(url).header("accesstoken", "Bearer " + PermissionUtils.getToken());

        LogUtils.LogEInfo("zhefu", "request URL = " + url);
    }

}
