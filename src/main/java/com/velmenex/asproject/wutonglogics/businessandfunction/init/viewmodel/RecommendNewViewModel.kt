/*
 * Supplies the home screen with data. The banner and hot-line lists are fetched by building a
 * signed query URL and passing a request object to RetrofitHttpRequest, which returns a
 * MediatorLiveData for the caller to observe. The tool, header and district lists come from a
 * lazily created RecommendFragmentModel, or, for tools, from a JSON cache in preferences. The
 * model's selectedItem is set in init and later read by getHomeHotList, so it is the state shared
 * between construction and requests.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.example.baselibrary.network.NetWorkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.init.model.RecommendFragmentModel
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsUtils
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean
import com.velmenex.asproject.wutonglogics.entity.bean.Common
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean
import com.velmenex.asproject.wutonglogics.entity.bean.ToolsBean
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.Api
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.RetrofitHttpRequest
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.SignUtil
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT
import com.velmenex.asproject.wutonglogics.wxapi.ServiceApi

import io.reactivex.Single

/**
 * 首页viewmodel
 */
class RecommendNewViewModel : ViewModel() {

    private val mModel by lazy {  RecommendFragmentModel()}

    init {
        // This runs before any request, so getHomeHotList always has a selectedItem to build its
        // type parameter from.
        mModel.selectedItem.set("物流公司")
    }

     fun getHomeBannerList(context: Context): MediatorLiveData<Common<List<BannerNewBean>>>? {
         val url="https://android.chinawutong.com/ManageData.ashx"
         val parm = HashMap<String, String>()
         parm["type"] = "BannerList"
         parm["userType"] ="3"
         parm["navbarItem"] ="index"
         parm["userAreaID"] ="9"
         parm["ver_version"] ="1"
         // Keep this before map2String: the map is serialised only afterwards, so anything addSign
         // puts into parm reaches newUrl.
         SignUtil.addSign(url, parm)
         val mapString = NetWorkUtils.map2String(parm)
         val newUrl = "$url?$mapString"
         // The anonymous Api captures the finished newUrl, so the query is fixed at the moment
         // this method is called.
         return RetrofitHttpRequest.connect(object : Api<Common<List<BannerNewBean>>> {
             override fun request(api: ServiceApi): Single<Common<List<BannerNewBean>>>? {
                 return api.getHomeBanner(url = newUrl)
             }
         }).get()
     }

    fun getHomeBottomList(itemNames: String) {
        LogUtils.LogEInfo("hudadage", "getHomeBottomList --- $itemNames")
    }

    /**
     * 功能模块初始化
     */
    fun initTools(context: Context): List<ToolsBean>? {
        val def = ""
        val preferString: String? =
            PreferenceUtils.getPrefString(context, "Home_Tools", "Tool", def)
        // If the preference holds text, the cached tool list is used; otherwise the model's
        // default list is returned instead.
        return if (!TextUtilWT.isEmpty(preferString)) {
            val gson = Gson()
            //1、获取sp中的json缓存
            val spToolsBeans: ArrayList<ToolsBean> = gson.fromJson(
                preferString,
                object : TypeToken<List<ToolsBean>>() {}.type
            )
            //2、获取图标map集合
            val toolsGray: Map<String, Int?> = ToolsUtils.getToolsGray()
            //3、使用名字搜索到图标，去修改icon的值
            for (item in spToolsBeans) {
                // Every cached name must be a key in the getToolsGray map, because a missing name
                // gives null and the !! throws.
                item.icon = (toolsGray[item.name]!!.toInt())
            }
            //4、增加了一个固定的"更多工具"选项，在此处添加
            val item = ToolsBean()
            item.icon = (R.drawable.icon_home_tools_all)
            item.name = "更多工具"
            // This entry is added after the icon loop, so it needs no icon lookup and is always
            // last in the returned list.
            spToolsBeans.add(item)
            spToolsBeans
        } else {
            mModel.getToolsList()
        }
    }


    /**
     * 常规功能初始化
     */
    val homeHeaderItems: List<String>? get() = mModel.getHomeHeaderItems()

    /**
     * 片区信息
     */
    fun initDistrict(): List<ToolsBean>? {
        return mModel.getDistrictItems()
    }

    /**
     * 根据不同类型请求不同的接口
     */
    fun getHomeHotList(): MediatorLiveData<Common<List<FindLogisBean>>>? {
        val url = "https://android.chinawutong.com/LogisticsLine.ashx"
        val params = HashMap<String, String>()
        // The type sent to the server comes from the model's selectedItem, so changing that
        // selection before this call changes the request.
        params["type"] = mModel.selectedItem.toString()
        params["fromAreaID"] = "9"
        params["pageindex"] = "1"
        params["toAreaID"] = "0"
        params["action"] = "list"
        params["userType"] = "3"
        // As in getHomeBannerList, signing must come before serialisation so that the signed map
        // is the one sent in newUrl.
        SignUtil.addSign(url, params)
        val mapString = NetWorkUtils.map2String(params)
        val newUrl = "$url?$mapString"
        return RetrofitHttpRequest.connect(object : Api<Common<List<FindLogisBean>>> {
            override fun request(api: ServiceApi): Single<Common<List<FindLogisBean>>>? {
                return api.getHomeHotList(url = newUrl)
            }

        }).get()
    }

}
