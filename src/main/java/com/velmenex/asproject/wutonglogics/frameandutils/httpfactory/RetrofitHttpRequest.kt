/*
 * Connects an Api to the Retrofit ServiceApi: it runs the request on the io scheduler, delivers
 * the result on the main thread, and hands back the observer whose mData callers watch.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory

import com.example.baselibrary.network.RetrofitClient
import com.velmenex.asproject.wutonglogics.entity.bean.Common
import com.velmenex.asproject.wutonglogics.wxapi.ServiceApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RetrofitHttpRequest {

    fun <T> connect(api: Api<Common<T>>) : DataCommonObserver<T>{
         val request = RetrofitClient.getInstance().create(ServiceApi::class.java);
         // The !! throws NullPointerException at once if api.request returns null, before anything
         // is subscribed.
         val observable = api.request(request)!!
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
        val observer: DataCommonObserver<T> = DataCommonObserver<T>()
         // Subscribing starts the request now, but the result arrives asynchronously after connect
         // returns. Callers must observe the returned observer's get() rather than expect data
         // immediately.
         observable.subscribe(observer)

         return observer
    }
}
