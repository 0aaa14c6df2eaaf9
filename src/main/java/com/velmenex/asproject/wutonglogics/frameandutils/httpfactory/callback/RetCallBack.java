package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback;

import okhttp3.Response;

public abstract class RetCallBack extends ResultCallBack {
    public RetCallBack() {
        super();
    }
    @Override
    public void onResponse(Object response) {
        if(response instanceof Response){
            // Only okhttp Response objects are forwarded; any other object is silently dropped.
            onResponse(((Response) response).body().toString());
        }

    }
    /**
     * Receives the text produced from the body by toString, not the body content.
     */
    public abstract void onResponse(String response);
}
