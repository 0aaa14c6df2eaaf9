/*
 * Builds request maps for line searches, paid phone views and call records, and hands them to
 * SpeLineImpl or CollectionImpl. Search results come back through a listener and are posted to
 * lineList, so observers receive them on the main thread even when the callback runs elsewhere.
 * recordPhone keeps its own timestamp to throttle repeated calls.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.baidu.mapapi.model.LatLng
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule
import com.velmenex.asproject.wutonglogics.config.WTUserManager
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT

class LineListFragmentViewModel : ViewModel() {

    /**
     * Holds the latest search page only; each successful getList replaces the list rather than
     * appending to it.
     */
    val lineList: MediatorLiveData<MutableList<SeachLineResponse>> by lazy {
        MediatorLiveData<MutableList<SeachLineResponse>>()
    }

    //是否展示没有数据时的 空布局
    var showEmpty: MutableLiveData<Boolean> = MutableLiveData()

    var showText: MutableLiveData<String> = MutableLiveData()

    var errorMsg: MutableLiveData<String>? = null

    val collectionModule: ICollectionModule by lazy {
        CollectionImpl()
    }

    private val speLineImpl: SpeLineImpl by lazy {
        SpeLineImpl()
    }

    fun getList(type: String, pageIndex: Int, fromArea: String, toArea: String) {
        // An area id equal to the text "null" ends the call with no request, so nothing is posted
        // and observers keep their current value.
        if (fromArea == "null" || toArea == "null") {
            return
        }
        val searchLine: MutableMap<String, String> = HashMap()
        searchLine["linetype"] = type
        // Page size is fixed at 15, while pageIndex is sent as given, e.g. pageIndex 2 becomes
        // "2".
        searchLine["pagesize"] = "15"
        searchLine["pageindex"] = "" + pageIndex.toString()
        searchLine["fromareaid"] = "" + fromArea
        searchLine["toareaid"] = "" + toArea
        searchLine["usertype"] = "物流公司"
        searchLine["listarea"] = "2"

        speLineImpl.getSeacerLineList(searchLine, object : SpeLineModule.onSearchLineListener {
            override fun onSuccess(msg: MutableList<SeachLineResponse>) {
                // postValue may be called off the main thread; if several results are posted
                // before the main thread runs, only the last one reaches observers.
                lineList.postValue(msg)
            }

            override fun onFailed(msg: String) {
                errorMsg?.postValue(msg)
            }

        })
    }

    //付费查看电话
    fun payForCallPhone(px: String, isWl: Boolean, lineID: Int, lineCustID: Int) {
        val speLine = SpeLine()
        speLine.lineId = lineID
        speLine.cust_id = lineCustID

        // isWl selects the charge type sent with the request: true sends "2", false sends "3".
        speLineImpl.requestCharge(px, if (isWl) "2" else "3", speLine, true, object : SpeLineModule.RequestChargeListener {
            override fun onSuccess() {

            }

            override fun onFailed() {

            }
        })
    }

    /*
    给客户允许联系电话通知
     */
    private var firstTime: Long = 0
    /**
     * Only one call per 2000 ms is accepted. firstTime starts at 0, so the first call always
     * passes. Because firstTime updates only on accepted calls, calls at 10000 and 11500 send
     * once, and a call at 12100 sends again.
     */
    fun recordPhone(lineID: Int, custID: Int, custKind: String?, phoneNumber: String) {
        if (System.currentTimeMillis() - firstTime > 2000) {
            firstTime = System.currentTimeMillis()
            val recordPhone: HashMap<String, String> = HashMap()
            // With no current user, the interviewee key is left out of the map rather than sent
            // empty.
            WTUserManager.getCurrentUser()?.let {
                recordPhone["interviewee"] = "" + it.userId.toString()
            }
            recordPhone["phone"] = "" + phoneNumber
            recordPhone["resourceID"] = "" + lineID.toString()
            recordPhone["custID"] = "" + custID.toString()
            recordPhone["resourceType"] = "3"
            recordPhone["type"] = "dataRecords"

            // A null, empty or any other custKind falls to the logic_ uri.
            if (!TextUtilWT.isEmpty(custKind) && custKind == "配货信息部") {
                recordPhone["uri"] = "phxxb_line_list_huozhu_android"
            } else {
                recordPhone["uri"] = "logic_line_list_huozhu_android"
            }
            recordPhone["source"] = "Android"

            collectionModule.getCall(recordPhone, object : ICollectionModule.CallRequest {
                override fun Success(data: String) {
                }

                override fun Failed(msg: String) {
                }
            })
        }
    }

    /**
     * 获取当前用户位置
     */

    fun getLatLng(): LatLng {
        // A new GetUserLocation is created on each call, and its area's lat and lng are converted
        // to Double for the map LatLng.
        val area = GetUserLocation().locationArea
        return LatLng(area.lat.toDouble(), area.lng.toDouble())
    }


}
