/*
 * Reactive-streams counterpart of DataCommonObserver for publishers that emit many Common values.
 * Each onNext goes through the same success/error split and lands in mData, so observers see the
 * latest result. An error maps through ExceptionEngine into an error Common. onComplete adds
 * nothing, so the last published value stays in mData.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory

import androidx.lifecycle.MediatorLiveData

import com.example.baselibrary.ThreadUtils
import com.example.baselibrary.network.ApiException
import com.example.baselibrary.network.ExceptionEngine
import com.example.baselibrary.network.ServerException
import com.velmenex.asproject.wutonglogics.entity.bean.Common

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class DataSubscriber<T> : Subscriber<Common<T>> {

    val mData: MediatorLiveData<Common<T>> = MediatorLiveData<Common<T>>()

    private var ex: ApiException? = null



    override fun onSubscribe(s: Subscription?) {
        // Requests Int.MAX_VALUE items up front, so the publisher can keep emitting without
        // further requests. Without any request, a compliant publisher would send nothing. A null
        // subscription is skipped.
        s?.request(Int.MAX_VALUE.toLong())
    }

    override fun onNext(data: Common<T>) {
        if (data.isSuccess) {
            set(data)
        } else{
            // A non-success item becomes a ServerException from ret and msg and is reported like a
            // stream error, but the subscription stays active for later items.
            ex = ExceptionEngine.handleException(ServerException(data.ret, data.msg)) //服务器异常
            getErrorCommon(ex)
        }
    }

    override fun onComplete() {

    }

    /**
     * Errors are turned into an error Common and pushed to mData when the stream fails.
     */
    override fun onError(e: Throwable) {
        ex = ExceptionEngine.handleException(e)
        getErrorCommon(ex)
    }

    fun set(common: Common<T>?) {
        if (common == null) return
        if (ThreadUtils.isMainThread())
            mData.value = common
        else
            mData.postValue(common)
    }

    fun get(): MediatorLiveData<Common<T>> {
        return mData
    }

    /**
     * A null ex makes the code the text "null", never a null reference.
     */
    private fun getErrorCommon(ex: ApiException?) {
        set(Common("${ex?.code}", ex?.msg))
    }

}
