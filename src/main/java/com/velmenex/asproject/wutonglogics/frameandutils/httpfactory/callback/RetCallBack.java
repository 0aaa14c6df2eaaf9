/*
 * Adapts the response callback to text: subclasses implement only the String overload, which
 * receives the OkHttp response body read as a string.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class RetCallBack extends ResultCallBack {
    public RetCallBack() {
        super();
    }
    @Override
    public void onResponse(Object response) {
        // Other object types, or a failed body read, end here without calling the String overload.
        if(response instanceof Response){
            try {
                onResponse(((Response) response).body().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Receives the body content read as text.
     */
    public abstract void onResponse(String response);
}
