/*
 * Holds the state of a screen that searches freight lines between a start area and a destination
 * area, exposed as LiveData for a view to observe. initLocation must run first. It reads the
 * screen mode and both areas from a Bundle, or falls back to the user's located area and area id
 * 0. It copies them into AreaUtils and posts the title and city names. changeTitle then reads
 * showWhat, and checkVoice sends recognized speech to a web service and reports through
 * voiceSuccess or voiceError.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.velmenex.asproject.wutonglogics.businessandfunction.more.model.SearchFactoryModel
import com.velmenex.asproject.wutonglogics.config.MyApplication
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.VoiceBean
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT

class SearchNewFactoryViewModel : ViewModel() {

    val app by lazy { MyApplication.getContext() as MyApplication }
    private val mModel : SearchFactoryModel by lazy {
        SearchFactoryModel()
    }
    val userLocation: GetUserLocation by lazy {
        GetUserLocation()
    }
    val areaImpl: AreaImpl by lazy {
        AreaImpl()
    }
    //当前位置（默认）
    var fromArea = MutableLiveData<Area?>()
    //目的地
    var toArea = MutableLiveData<Area?>()
    //标题
    var lineTitle = MutableLiveData<String>()
    //出发城市
    var fromCity = MutableLiveData<String>()
    //目的城市
    var toCity = MutableLiveData<String>()
    //界面区分标记
    var showWhat = MutableLiveData<Int>()
    //语音按钮
    var voiceImg = MutableLiveData<Int>()
    //语音查询失败
    var voiceError = MutableLiveData<String>()
    //语音查询成功
    var voiceSuccess = MutableLiveData<VoiceBean>()
    //定位地区
    var locationArea = MutableLiveData<Area?>()


    fun initLocation(bundle: Bundle) {
        val showWhat1 = bundle.getInt("show_what")
        // getInt returns 0 when "show_what" is missing, so in that case the title and showWhat
        // keep whatever they held before.
        if (showWhat1 != 0) {
            if (showWhat1 == 13) {
                lineTitle.postValue("物流专线")
            } else {
                lineTitle.postValue("配货专线")
            }
            showWhat.postValue(showWhat1)
        }
        if (bundle.getBoolean("withLocation", false)) {
            // When withLocation is true, both areas must be in the Bundle; a missing one makes the
            // non-null cast throw.
            val fromArea1 = bundle.getSerializable("beginLocation") as Area
            val toArea1 = bundle.getSerializable("endLocation") as Area
            AreaUtils.setFromArea(fromArea1)
            AreaUtils.setToArea(toArea1)
            fromArea.postValue(fromArea1)
            toArea.postValue(toArea1)
            fromCity.postValue(AreaUtils.lastArea(fromArea1))
            // A destination with id 0 is shown as "全国" instead of its last area name.
            if (toArea1.id == 0) {
                toCity.postValue("全国")
            } else {
                toCity.postValue(AreaUtils.lastArea(toArea1))
            }
        } else {//没有设置过地区
            val locationArea = userLocation.getLocationArea()
            val toArea1 = areaImpl.getAreaById(0)
            fromArea.postValue(locationArea)
            toArea.postValue(toArea1)
            fromCity.postValue(AreaUtils.lastArea(locationArea))
            toCity.postValue(AreaUtils.lastArea(toArea1))
            AreaUtils.setFromArea(locationArea)
            // The shared destination is cleared to null here, even though toArea is posted as area
            // 0.
            AreaUtils.setToArea(null)
        }
        // This runs in both branches, so locationArea always gets the freshly located area,
        // whichever start area was chosen.
        locationArea.postValue(userLocation.getLocationArea())
    }


    fun changeTitle(isNearby: Boolean) {
        if (isNearby) {
            // value is read directly, but initLocation uses postValue. A call made right after it
            // may still see null and fall through to the 配货 titles.
            if (showWhat.value != null && showWhat.value == 13) {
                lineTitle.postValue("附近的物流公司")
            } else {
                lineTitle.postValue("附近的配货站")
            }
        } else {
            if (showWhat.value != null && showWhat.value == 13) {
                lineTitle.postValue("物流专线")
            } else {
                lineTitle.postValue("配货专线")
            }
        }
    }


    /**
     * Sends the recognized speech text to the voice search service.
     */
    fun checkVoice(result: String?) {
        // A null result posts nothing, so neither voiceError nor voiceSuccess fires.
        if (result == null) {
            return
        }
        // The suffix narrows every query to this line type; for example, "北京" is sent as "北京配货专线".
        val end: String = result + "配货专线"
        val map: MutableMap<String, String> = HashMap()
        map["text"] = TextUtilWT.getStringEmpty(end)
        map["type"] = "voiceSearch"
        HttpRequest.instance().sendPost("https://api.freight-app.example/ComServer.ashx?type=voiceSearch", map,
                SearchNewFactoryViewModel::class.java, object : StringCallBack(){
            override fun onNetError(e: Exception?) {
                voiceError.postValue("请检查您的网络！")
            }

            override fun onResponse(response: String?) {
                try {
                    // Malformed JSON lands in the catch below and is reported as a retry message,
                    // not as a network error.
                    val bean = Gson().fromJson(response, VoiceBean::class.java)
                    voiceSuccess.postValue(bean)
                } catch (e: Exception) {
                    voiceError.postValue("请重试！")
                }
            }

            override fun onError(errorRet: Int, errorMsg: String?) {
                // The server's message is passed on unchanged and may be null.
                voiceError.postValue(errorMsg)
            }

        })
    }
}
