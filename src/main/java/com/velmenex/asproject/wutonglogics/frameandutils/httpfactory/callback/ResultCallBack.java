/*
 * Base for request callbacks: parseNetworkResponse turns the raw response into T for onResponse,
 * while failures go to onError. onNetError forwards to onError with code -1 unless overridden.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback;

import okhttp3.Response;

/**
 * 网络请求回调基类：T 为解析后的结果类型
 */
public abstract class ResultCallBack<T> {

    /**
     * 把服务器响应解析为结果（在网络线程执行）
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /**
     * 服务器返回错误：ret 非0，或数据无法解析
     */
    public abstract void onError(int code, String errorMsg);

    public abstract void onResponse(T response);

    /**
     * 网络不通、超时等；默认按错误处理
     */
    public void onNetError(Exception e) {
        onError(-1, "网络异常，请检查网络");
    }
}
