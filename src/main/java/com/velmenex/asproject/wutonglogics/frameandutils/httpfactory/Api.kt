/*
 * Builds one request's Single from a ServiceApi. RetrofitHttpRequest.connect throws if null is
 * returned.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory

import com.velmenex.asproject.wutonglogics.wxapi.ServiceApi

import io.reactivex.Single

interface Api<T> {
    fun request(api: ServiceApi): Single<T>?
}
