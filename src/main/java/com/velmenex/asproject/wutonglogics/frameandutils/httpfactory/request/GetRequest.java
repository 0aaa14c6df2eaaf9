/*
 * Builds an OkHttp GET request. The parameter map is signed, flattened into a key=value query
 * string and appended to the URL, and then fixed client headers and a bearer access token are set.
 * All work happens in initBuilder, which the base constructor runs.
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

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, String userAgent, Map<String, String> params, Object tag) {
        super(url, userAgent, params, tag);
    }

    @Override
    protected void initBuilder() {
//         拼接参数
        if (params != null) {
            // Signing runs before the map is flattened, so anything it adds to the map ends up in
            // the query string.
            SignUtil.addSign(url, params);
            LogUtils.LogEInfo("zhefu", "request params Get = " + new Gson().toJson(params));
            String s = map2String(params);
            if (!TextUtils.isEmpty(s)) {
                if (url.contains("?")) {
                    url = url + "&" + s;
                } else {
                    url = url + "?" + s;
                }
            }
        }
        LogUtils.LogEInfo("zhefu", "get_url = " + url);
        if(TextUtils.isEmpty(userAgent)) {
            builder.url(url)
                    .header("User-Agent", "")
                    .build();
        } else {
            builder.url(url)
                    .header("User-Agent", userAgent)
                    .build();
        }
        // header replaces any earlier value of the same name, and each repeated url call sets the
        // same URL again.
        builder.url(url).header("AppVersion",WtHeader.getVersionName(MyApplication.getContext())).build();
        builder.url(url).header("SystemName", "android");
        builder.url(url).header("SystemVersion", "" + Build.VERSION.SDK_INT);
        builder.url(url).header("PhoneModel", Build.MODEL);
        builder.url(url).header("AppType", "wlandroid");
        builder.url(url).header("accesstoken", "Bearer " + PermissionUtils.getToken());
    }

    /**
     * Joins entries as key=value pairs in the map's iteration order, appending keys and values as
     * they are. For {a=1, b=2} it builds "a=1&b=2&" before the trailing "&" is dropped. A null
     * value appears as "null".
     */
    private String map2String(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Drops the trailing "&". An empty map leaves sb empty, with nothing to drop.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
