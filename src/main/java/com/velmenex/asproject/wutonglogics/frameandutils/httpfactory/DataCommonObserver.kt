/*
 * Receives one Common result and publishes it, success or failure, to the LiveData mData, which
 * callers obtain through get(). A result whose isSuccess is true goes straight to set. A failed
 * result, or any upstream error, is mapped by ExceptionEngine to an ApiException and replaced by a
 * new Common carrying that code and msg. Observers therefore see one value type for both outcomes.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory

import androidx.lifecycle.MediatorLiveData

import com.example.baselibrary.ThreadUtils
import com.example.baselibrary.network.ApiException
import com.example.baselibrary.network.ExceptionEngine
import com.example.baselibrary.network.ServerException
import com.velmenex.asproject.wutonglogics.entity.bean.Common

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class DataCommonObserver<T> : SingleObserver<Common<T>> {


    val mData: MediatorLiveData<Common<T>> = MediatorLiveData<Common<T>>()

    private var ex: ApiException? = null

    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(data: Common<T>) {
        if (data.isSuccess) {
            set(data)
        } else {
            // A server-side failure is wrapped in a ServerException built from ret and msg, so it
            // passes through the same mapping as transport errors.
            ex = ExceptionEngine.handleException(ServerException(data.ret, data.msg)) //服务器异常
            getErrorCommon(ex)
        }
    }


    /**
     * Errors thrown upstream are mapped and posted to mData as an error Common.
     */
    override fun onError(e: Throwable) {
        ex = ExceptionEngine.handleException(e)
        getErrorCommon(ex)
    }

    fun set(common: Common<T>?) {
        if (common == null) return
        // Writing value is only allowed on the main thread, so other threads use postValue. If
        // several posts arrive before the main thread runs, LiveData delivers only the last one.
        if (ThreadUtils.isMainThread())
            mData.value = common
        else
            mData.postValue(common)
    }

    fun get(): MediatorLiveData<Common<T>> {
        return mData
    }

    /**
     * ex?.code is interpolated, so a null ex yields the string "null" as the code rather than a
     * null reference.
     */
    private fun getErrorCommon(ex: ApiException?) {
        set(Common("${ex?.code}", ex?.msg))
    }
}
