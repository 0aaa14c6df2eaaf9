/*
 * Builds an OkHttp POST with a form-encoded body made from the signed parameter map. It adds the
 * same client headers and bearer access token as the JSON and GET builders.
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

import okhttp3.FormBody;

public class PostRequest extends OkHttpRequest {

    public PostRequest(String url, String userAgent, Map<String, String> params, Object tag) {
        super(url, userAgent, params, tag);
    }

    @Override
    protected void initBuilder() {
        FormBody.Builder RequestBody = new FormBody.Builder();
        // Signing runs before the form is filled, so any entries it adds are sent as form fields.
        SignUtil.addSign(url,params);
        LogUtils.LogEInfo("zhefu","request params = " + new Gson().toJson(params));
        // params must not be null here, since its entry set is read without a check. Each entry
        // becomes one form field in the map's iteration order, so a=1 and b=2 encode as a=1&b=2.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            RequestBody.add(entry.getKey(),
                    entry.getValue());
        }
        FormBody formBody = RequestBody.build();

        if(TextUtils.isEmpty(userAgent)) {
            builder.url(url)
                    .header("User-Agent", "")
                    .post(formBody);
        } else {
            builder.url(url)
                    .header("User-Agent", userAgent)
                    .post(formBody);
        }
        // header replaces an earlier value of the same name. url and post are set again to the
        // values the builder already holds.
        builder.url(url).header("AppVersion",WtHeader.getVersionName(MyApplication.getContext())).post(formBody);
        builder.url(url).header("SystemName", "android");
        builder.url(url).header("SystemVersion", "" + Build.VERSION.SDK_INT);
        builder.url(url).header("PhoneModel", Build.MODEL);
        builder.url(url).header("AppType", "wlandroid");
        builder.url(url).header("accesstoken", "Bearer " + PermissionUtils.getToken());
        LogUtils.LogEInfo("zhefu", "request URL = " + url);
    }
}
