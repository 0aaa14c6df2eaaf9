/*
 * Carries the original cause, a string code and a settable message.
 */
package com.example.baselibrary.network

/**
 * 统一的接口错误：code 为服务器的 ret 或 ExceptionEngine 的错误码，msg 为给用户看的说明
 */
class ApiException(throwable: Throwable, val code: String) : Exception(throwable) {
    var msg: String? = null
}
