/*
 * Holds a route search's state as separate MutableLiveData fields: numeric from/to ids, city
 * names, a title, and location, origin and destination Area records, plus a list type and a
 * search-origin code.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.model

import androidx.lifecycle.MutableLiveData

import com.velmenex.asproject.wutonglogics.db.Area

class SearchFactoryModel {

    /**
     * 从哪到哪类型
     */
    var fromID = MutableLiveData<Int>()
    var toID = MutableLiveData<Int>()

    /**
     * 搜索类型
     */
    var listType = MutableLiveData<String>()

    var fromCity = MutableLiveData<String>()

    var toCity = MutableLiveData<String>()

    var lineTitle = MutableLiveData<String>()

    var locationArea = MutableLiveData<Area>()

    var fromArea = MutableLiveData<Area>()

    var toArea = MutableLiveData<Area>()

    /**
     * 来自哪里的搜索
     */
    var showWhat = MutableLiveData<Int>()
}
