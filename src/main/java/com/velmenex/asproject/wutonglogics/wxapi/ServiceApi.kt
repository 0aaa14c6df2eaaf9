package com.velmenex.asproject.wutonglogics.wxapi

import com.velmenex.asproject.wutonglogics.config.MyApplication
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean
import com.velmenex.asproject.wutonglogics.entity.bean.Common
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * @Describe: 服务接口
 */
interface ServiceApi {


    /**
     * 首页Banner
     */
    @GET
    fun getHomeBanner(
        @Header(value = "User-Agent") agent: String = MyApplication.getUserAgent(),
        @Header(value = "AppVersion") version: String = WtHeader.getVersionName(),
        @Url url: String): Single<Common<List<BannerNewBean>>>

    /**
     * 首页热门列表
     */
    @GET
    fun getHomeHotList(@Header(value = "User-Agent") agent: String = MyApplication.getUserAgent(),
                       @Header(value = "AppVersion") version: String = WtHeader.getVersionName(),
                       @Url url: String): Single<Common<List<FindLogisBean>>>
}
