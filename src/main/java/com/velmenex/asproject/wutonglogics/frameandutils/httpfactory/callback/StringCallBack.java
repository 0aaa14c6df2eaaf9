/*
 * Parses a network response by reading its whole body as text and returning that string as the
 * callback's result.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback;

import okhttp3.Response;

public abstract class StringCallBack extends ResultCallBack<String> {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        String string = response.body().string();
        return string;
    }
}
