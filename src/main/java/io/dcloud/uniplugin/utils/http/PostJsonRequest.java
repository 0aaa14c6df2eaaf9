/*
 * Gives the video module's JSON POST its own name. It passes url, user agent, parameters and tag
 * straight to PostJsonRequest2 and adds nothing.
 */
package io.dcloud.uniplugin.utils.http;

import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.request.PostJsonRequest2;

import java.util.Map;

/**
 * The video module's signed JSON POST: the app's request of the same kind (nested values such as
 * label lists go out as JSON arrays), with the same headers and signature.
 */
public class PostJsonRequest extends PostJsonRequest2 {

    public PostJsonRequest(String url, String userAgent, Map<String, Object> params, Object tag) {
        super(url, userAgent, params, tag);
    }
}
