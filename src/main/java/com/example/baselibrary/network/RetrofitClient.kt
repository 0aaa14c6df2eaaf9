/*
 * Provides one shared Retrofit instance backed by a lazily built OkHttpClient. newClient stacks
 * the optional host rewrite from redirect, fixed timeouts and an interceptor that adds common
 * headers. getInstance then wires that client to a fixed base URL with an RxJava2 call adapter and
 * a Gson converter.
 */
package com.example.baselibrary.network

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import android.os.Build
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private const val wtServerString = "http://192.168.0.31:3366" //接口地址
    private const val wtServerStringH5 = "https://m.mobile-site.example"
    var retrofit: Retrofit? = null
    private val logInterceptor = HttpLoggingInterceptor()
        .setLevel(HttpLoggingInterceptor.Level.BODY)
    /**
     * The redirect interceptor reads server() on every request, so the property can still take
     * effect after this client is built.
     */
    private val mClient: OkHttpClient by lazy { newClient() }

    /**
     * The one setting that points the app at another server: the system property "wutong.server"
     * (a base URL such as http://127.0.0.1:8080). When it is set, every request of a client built
     * here or in HttpRequest goes to it, keeping its path and query; unset, the app's own hosts.
     */
    @JvmStatic
    fun server(): String? = System.getProperty("wutong.server")

    @JvmStatic
    fun redirect(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // A missing or unparsable value leaves the request untouched. Otherwise only the scheme,
        // host and port are replaced, so a request on port 443 moves to the base's scheme and port
        // but keeps its path and query.
        return builder.addInterceptor { chain ->
            val base = server()?.let { HttpUrl.parse(it) }
                ?: return@addInterceptor chain.proceed(chain.request())
            val url = chain.request().url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

    internal fun newClient(): OkHttpClient {
        val builder = redirect(OkHttpClient.Builder())
        // Connecting may take up to 30 seconds, and each read or write up to 20.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)

        //添加公共请求头
        builder.addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("SystemName", "android")
                .addHeader("SystemVersion", "" + Build.VERSION.SDK_INT)
                .addHeader("PhoneModel", android.os.Build.MODEL)
                .addHeader("AppType", "wlandroid").build()
            // addHeader appends rather than replaces, so a request that already carries one of
            // these header names sends both values.
            chain.proceed(request)
        }

        return builder.build()
    }


    fun getInstance(): Retrofit {

        // Double-checked under the class lock so that concurrent first callers build only one
        // Retrofit. Later calls return the stored instance without taking the lock.
        if (retrofit == null) {
            synchronized(RetrofitClient::class.java) {
                if (retrofit == null) {
                    retrofit = Retrofit.Builder()
                        .client(mClient)
                        .baseUrl(wtServerString)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).build()
                }
            }
        }
        return retrofit!!
    }
}
