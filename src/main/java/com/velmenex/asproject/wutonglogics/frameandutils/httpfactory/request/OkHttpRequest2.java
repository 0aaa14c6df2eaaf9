/*
 * Base for requests whose parameters may be any objects. The constructor stores url, user agent,
 * params and tag, then calls the subclass's initBuilder to fill the shared builder. getRequest
 * builds the request from that builder.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request;

import java.util.Map;

import okhttp3.Request;

/**
 * Same as OkHttpRequest, with Object values for JSON bodies that hold numbers, lists or objects.
 */
public abstract class OkHttpRequest2 {

    protected Request.Builder builder = new Request.Builder();

    protected String url;

    protected String userAgent;

    protected Map<String, Object> params;

    protected Object tag;

    public OkHttpRequest2(String url, String userAgent, Map<String, Object> params, Object tag) {
        this.url = url;
        this.userAgent = userAgent;
        this.params = params;
        this.tag = tag;
        // Called from the constructor, so subclass fields declared with initializers are not yet
        // set when initBuilder runs.
        initBuilder();

    }

    protected abstract void initBuilder();

    /**
     * Each call builds a new Request from the same builder state.
     */
    public Request getRequest() {
        return builder.build();
    }

}
