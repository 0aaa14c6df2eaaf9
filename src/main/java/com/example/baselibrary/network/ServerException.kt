package com.example.baselibrary.network

/**
 * 服务器返回的业务错误：ret 不是成功值时，带上服务器的 ret 和 msg
 */
class ServerException(val code: String, override val message: String?) : RuntimeException(message)
