/*
 * Loads lines near a start area for map display, using showWhat to pick between two request kinds.
 * Results go to webSitesList or pickingList, and errors go to failedMsg or netErrorMsg. Each value
 * is posted, so a screen observes one LiveData per result kind.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine2

class LineListMapViewModel : ViewModel() {

    private val speLineImpl: SpeLineImpl by lazy {
        SpeLineImpl()
    }

    val webSitesList: MediatorLiveData<MutableList<SpeLine2>> by lazy {
        MediatorLiveData<MutableList<SpeLine2>>()
    }
    val pickingList: MediatorLiveData<MutableList<SpeLine2>> by lazy {
        MediatorLiveData<MutableList<SpeLine2>>()
    }
    /**
     * Server failures and network errors are kept apart so a screen can react to each differently.
     */
    var failedMsg: MutableLiveData<String> = MutableLiveData()
    var netErrorMsg: MutableLiveData<String> = MutableLiveData()

    fun getListFromServer(
        range: Int, pageIndex: Int, fromArea: Area?, toArea: Area?,
        showWhat: Int?
    ) {
        // If either area is missing, the call returns early and nothing is posted.
        if (fromArea == null||toArea==null){
            return
        }

        val searchLine: MutableMap<String, String> = HashMap<String, String>()

        searchLine["range"] = "" + range.toString()
        // The position sent is the start area's lat and lng; toArea only contributes its id.
        searchLine["lat"] = "" + fromArea.lat.toString()
        searchLine["lng"] = "" + fromArea.lng.toString()
        searchLine["fromareaid"] = "" + fromArea.id.toString()
        searchLine["toareaid"] = "" + toArea.id.toString()
        searchLine["listarea"] = "2"

        // A null showWhat builds the map but sends no request, so no LiveData changes.
        if (showWhat != null) {
            // Only 13 selects the logistics request into webSitesList; any other non-null value,
            // e.g. 0 or 12, takes the allot request into pickingList.
            if (showWhat == 13) {
                    //这里是获取物流公司:
                    searchLine["linetype"] = "物流公司"
                    speLineImpl.getNearbyLogistics(
                        searchLine,
                        object : SpeLineModule.OnGetNearByWebsiteListener {
                            override fun Success(speLines: MutableList<SpeLine2>) {
                                webSitesList.postValue(speLines)
                            }

                            override fun Failed(msg: String) {
                                // Both request kinds share failedMsg and netErrorMsg, so these
                                // values alone do not tell which request failed.
                                failedMsg.postValue(msg)
                            }

                            override fun onNetError(msg: String) {
                                netErrorMsg.postValue(msg)
                            }
                        })
                } else {
                    //这里是获取配货信息部
                    searchLine["linetype"] = "配货信息部"

                    speLineImpl.getNearbyAllot(
                        searchLine,
                        object : SpeLineModule.OnGetNearByWebsiteListener {
                            override fun Success(speLines: MutableList<SpeLine2>) {
                                pickingList.postValue(speLines)
                            }

                            override fun Failed(msg: String) {
                                failedMsg.postValue(msg)
                            }

                            override fun onNetError(msg: String) {
                                netErrorMsg.postValue(msg)
                            }
                        })
                }
            }


    }

}
