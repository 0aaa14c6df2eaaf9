/*
 * Maps any request error to an ApiException with a code and a user message. A ServerException
 * keeps the server's own code and message; HTTP, parse and connection errors get fixed codes;
 * anything else gets UNKNOWN.
 */
package com.example.baselibrary.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 把请求过程中的各种异常转成 ApiException
 */
object ExceptionEngine {

    /** 未知错误 */
    const val UNKNOWN = "1000"

    /** 数据解析错误 */
    const val PARSE_ERROR = "1001"

    /** 网络连接错误 */
    const val NETWORK_ERROR = "1002"

    /** HTTP 错误（非2xx） */
    const val HTTP_ERROR = "1003"

    fun handleException(e: Throwable): ApiException {
        // Branches are checked in order; an HTTP error puts its status in the message, so 404
        // gives 网络错误（404）.
        return when (e) {
            is ServerException -> ApiException(e, e.code).apply { msg = e.message }
            is HttpException -> ApiException(e, HTTP_ERROR).apply { msg = "网络错误（${e.code()}）" }
            is JsonParseException, is JSONException -> ApiException(e, PARSE_ERROR).apply { msg = "数据解析错误" }
            is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                ApiException(e, NETWORK_ERROR).apply { msg = "网络连接失败，请检查网络" }
            else -> ApiException(e, UNKNOWN).apply { msg = "未知错误" }
        }
    }
}
