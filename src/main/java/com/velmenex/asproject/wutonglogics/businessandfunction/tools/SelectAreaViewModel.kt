/*
 * Builds the four levels of an area picker (ranks 0 to 3) as SelectAreaBean rows and publishes
 * them through LiveData. Each loader clears its backing ArrayList and then reads rows. It uses
 * ZxdtAreaUtils when that singleton's isExist flag is true and AreaImpl otherwise. It maps every
 * row into a bean and posts that same list instance. The caller drives the order: provinces first,
 * then getCityByPro with a chosen province, getCountyByCity with province and city, and
 * getTownByAreaID with a county's areaID. getAreaDetail resolves one id to an Area, choosing its
 * source the same way.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils

class SelectAreaViewModel : ViewModel() {
    // 已选中的地区
    var selectedAreaBean = MutableLiveData<SelectAreaBean>()
    /**
     * Starts false, and no method here changes it, so the owner sets it when the town level should
     * be shown.
     */
    var showTown = MutableLiveData(false)
    /**
     * Label text for the city and county steps, which starts as prompt text until the owner writes
     * a chosen name.
     */
    var selectedCity = MutableLiveData("选择市 > ")
    var selectedArea = MutableLiveData("选择区县")

    // 省、市、区、镇列表数据
    var listHeaderPro = MutableLiveData<ArrayList<SelectAreaBean>>()
    var listHeaderCity = MutableLiveData<ArrayList<SelectAreaBean>>()
    var listHeaderArea = MutableLiveData<ArrayList<SelectAreaBean>>()
    var listHeaderTown = MutableLiveData<ArrayList<SelectAreaBean>>()

    // 省
    var headerPro: ArrayList<SelectAreaBean> = arrayListOf()

    // 市
    var headerCity: ArrayList<SelectAreaBean> = arrayListOf()

    // 县（区）
    var headerArea: ArrayList<SelectAreaBean> = arrayListOf()

    // 镇（街道）
    var headerTown: ArrayList<SelectAreaBean> = arrayListOf()
    /**
     * Built on first use, so AreaImpl is only created once some call takes an else branch.
     */
    private val areaImpl by lazy { AreaImpl() }

    fun getAllProvince() {
        // Clearing first keeps a repeated call from appending a second copy of every province to
        // the earlier result.
        headerPro.clear()
        if (ZxdtAreaUtils.getInstance().isExist) {
            val allProvince = ZxdtAreaUtils.getInstance().allProvince
            allProvince?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    this.name = it.sheng
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    // Province rows use their own id as areaID, while the city, county and town
                    // loaders copy the row's areaId instead.
                    this.areaID = it.id.toString()
                    this.id = it.id.toString()
                    this.selectRank = 0
                    this.selected = false
                }
                headerPro.add(selectAreaBean)
            }
        } else {
            val allProvince = areaImpl.allProvince
            allProvince?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    this.name = it.sheng
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    this.areaID = it.id.toString()
                    this.id = it.id.toString()
                    this.selectRank = 0
                    this.selected = false
                }
                headerPro.add(selectAreaBean)
            }
        }
        // postValue delivers the list on the main thread later, so this may be called from a
        // background thread. Several posts made before delivery collapse into the last one.
        listHeaderPro.postValue(headerPro)
    }

    fun getCityByPro(pro: String) {
        headerCity.clear()
        if (ZxdtAreaUtils.getInstance().isExist) {
            ZxdtAreaUtils.getInstance().selectByProvince(pro)?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    this.name = it.shi
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    this.areaID = it.areaId.toString()
                    this.id = it.id.toString()
                    // Rank 1 marks the city level; provinces use 0, counties 2 and towns 3.
                    this.selectRank = 1
                    this.selected = false
                }
                headerCity.add(selectAreaBean)
            }
        } else {
            areaImpl.selectByProvince(pro)?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    this.name = it.shi
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    this.areaID = it.areaId.toString()
                    this.id = it.id.toString()
                    this.selectRank = 1
                    this.selected = false
                }
                headerCity.add(selectAreaBean)
            }
        }
        listHeaderCity.postValue(headerCity)
    }

    fun getCountyByCity(pro: String, city: String) {
        headerArea.clear()
        if (ZxdtAreaUtils.getInstance().isExist) {
            ZxdtAreaUtils.getInstance().selectByCity(pro, city)?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    // The display name is taken from xian at this level, from shi for cities, from
                    // sheng for provinces and from town for towns.
                    this.name = it.xian
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    this.areaID = it.areaId.toString()
                    this.id = it.id.toString()
                    this.selectRank = 2
                    this.selected = false
                    // send is copied only in the ZxdtAreaUtils branch; beans built from AreaImpl
                    // rows keep whatever default SelectAreaBean gives send.
                    this.send = it.send
                }
                headerArea.add(selectAreaBean)
            }
        } else {
            areaImpl.selectByCity(pro, city)?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    this.name = it.xian
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    this.areaID = it.areaId.toString()
                    this.id = it.id.toString()
                    this.selectRank = 2
                    this.selected = false
                }
                headerArea.add(selectAreaBean)
            }
        }
        listHeaderArea.postValue(headerArea)
    }

    fun getTownByAreaID(areaID: String) {
        headerTown.clear()
        if (ZxdtAreaUtils.getInstance().isExist) {
            // Towns are looked up by the area id alone, not by province or city names.
            ZxdtAreaUtils.getInstance().selectByAreaID(areaID)?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    this.name = it.town
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    this.areaID = it.areaId.toString()
                    this.id = it.id.toString()
                    this.selectRank = 3
                    this.selected = false
                    this.send = it.send
                }
                // TextUtils.isEmpty is true for both null and zero length, so rows without a town
                // name are dropped. A county whose rows all lack one posts an empty list.
                if (!TextUtils.isEmpty(selectAreaBean.name)) {
                    headerTown.add(selectAreaBean)
                }
            }
        } else {
            areaImpl.selectByAreaID(areaID)?.forEach {
                val selectAreaBean = SelectAreaBean().apply {
                    this.name = it.town
                    this.province = it.sheng
                    this.city = it.shi
                    this.county = it.xian
                    this.areaID = it.areaId.toString()
                    this.id = it.id.toString()
                    this.selectRank = 3
                    this.selected = false
                }
                if (!TextUtils.isEmpty(selectAreaBean.name)) {
                    headerTown.add(selectAreaBean)
                }
            }
        }
        listHeaderTown.postValue(headerTown)
    }

    fun getAreaDetail(areaId: String): Area {
        return if (ZxdtAreaUtils.getInstance().isExist) {
            // areaId.toInt() throws NumberFormatException for text that is not a whole number,
            // such as "12a", before either source is queried.
            ZxdtAreaUtils.getInstance().getAreaById(areaId.toInt())
        } else {
            areaImpl.getAreaById(areaId.toInt())
        }
    }
}
