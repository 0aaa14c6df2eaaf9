/*
 * Builds a drop-down popup that walks the user through province, city and county choices, and
 * optionally a township, using rows from AreaImpl. It then reports the chosen Area row to a
 * listener together with the CheckBox that opened the popup. One header grid serves the first
 * three levels: each tap saves the flagged list, loads the next level into headerAdapter and
 * records the level in adapterType, which backPress reads to step back. With showType 0 a county
 * tap ends the choice; otherwise the township grid is filled, and a township tap, or a county with
 * no named townships, ends it. show sets clickView and resets the views before display, and
 * closing the popup unchecks that CheckBox.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectAreaAdapter
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl

/**
 * 三级联动地址选择
 */


class SelectAreaPopupWindow {

    /**
     * Shared by the province, city and county levels; getAllProvince, getCityByPro and
     * getCountyByCity each swap in their own list.
     */
    private lateinit var headerAdapter:SelectAreaAdapter// 头部adapter
    /**
     * Built over headerTown, the list that getTownByAreaID refills and initData clears.
     */
    private lateinit var footerAdapter:SelectAreaAdapter// 乡镇adapter

    /**
     * Set by each loader and read by backPress to choose the level to return to; it stays 2 while
     * townships are shown.
     */
    private var adapterType:Int = 0// 0,省 1，市 2, 县
    private var selectAreaListener: SelectAreaListener ?= null

    /**
     * Set by show, handed back with the result, and unchecked by the dismiss listener.
     */
    private var clickView: CheckBox? = null
    /**
     * Each level keeps its list so backPress can show it again; a header tap replaces the list
     * with the copy that carries the isSelected flag.
     */
    private var headerPro = ArrayList<SelectAreaBean>()
    private var headerTown = ArrayList<SelectAreaBean>()
    private var headerCity = ArrayList<SelectAreaBean>()
    private var headerArea = ArrayList<SelectAreaBean>()

    /**
     * Created on first access in initView, after the constructor has inflated parentView, so the
     * window gets the inflated layout as its content.
     */
    private val mPopupWindow  by lazy { PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true)}

    /**
     * Created on first use from SelectAreaPopupAreaImplFactory.
     */
    private val areaImpl: AreaImpl by lazy(SelectAreaPopupAreaImplFactory)

    private var  mContext:Context
    /**
     * Compared with 0 in the county branch, so any other value, including null, goes on to
     * townships.
     */
    private var showType:Int ?= 0 // 0 时选中区县即结束选择，否则继续选择乡镇

    var parentView: View? = null
    var  fragmentRecycler:RecyclerView? = null // 头部RecyclerView -- 省/ 市/ 区县
    var  fragmentRecyclerTownship:RecyclerView? = null // 尾部RecyclerView -- 乡镇
    var  tvFooterPro:TextView? = null // 头部省
    var  tvFooterCity:TextView? = null // 头部市
    var  tvFooterArea:TextView? = null // 头部区县
    var  tvTownSelect:TextView? = null // 乡镇文字
    var  tv1:TextView? = null   // 箭头1
    var  tv2:TextView? = null   // 箭头2
    var backView:TextView? = null // 返回

    /**
     * initView must run before initData, because getAllProvince calls setNewData on headerAdapter,
     * which initView creates.
     */
    constructor(context: Context,type:Int){
        this.mContext = context
        this.showType = type
        var inflater:LayoutInflater = LayoutInflater.from(this.mContext)
        parentView = inflater.inflate(R.layout.select_area_popup_window_layout,null)

        fragmentRecycler = parentView?.findViewById(R.id.fragment_recycler)
        fragmentRecyclerTownship = parentView?.findViewById(R.id.fragment_recycler_township)
        tvFooterPro = parentView?.findViewById(R.id.tv_footer_pro)
        tvFooterCity = parentView?.findViewById(R.id.tv_footer_city)
        tvFooterArea = parentView?.findViewById(R.id.tv_footer_area)
        tvTownSelect = parentView?.findViewById(R.id.tv_title_township)
        tv1 = parentView?.findViewById(R.id.tv1)
        tv2 = parentView?.findViewById(R.id.tv2)
        backView = parentView?.findViewById(R.id.tv_back)
        parentView?.findViewById<View>(R.id.hp_view)?.setOnClickListener {
            mPopupWindow.dismiss()
        }

        initView()
        initData()

    }

    /**
     * 监听
     */
    fun initView() {
        tvTownSelect?.visibility = View.GONE
        headerAdapter = SelectAreaAdapter(R.layout.item_area_select_layout,headerPro)
        footerAdapter = SelectAreaAdapter(R.layout.item_area_select_layout,headerTown)
        // Both grids show four names per row.
        fragmentRecycler?.layoutManager =  GridLayoutManager(mContext,4)
        fragmentRecycler?.isNestedScrollingEnabled = false
        fragmentRecycler?.adapter = headerAdapter
        fragmentRecyclerTownship?.isNestedScrollingEnabled = false
        fragmentRecyclerTownship?.layoutManager = GridLayoutManager(mContext,4)
        fragmentRecyclerTownship?.adapter = footerAdapter

        backView?.setOnClickListener { backPress() }

        headerAdapter.setOnItemChildClickListener { adapter, view, i ->
            //头部 item 的点击事件
            if (view.id == R.id.tv_content) {
                // A new list is handed to the adapter with only the tapped item flagged; tapping
                // index 2 of five items leaves just item 2 selected.
                var newData = ArrayList<SelectAreaBean>()
                newData.addAll(adapter.data as ArrayList<SelectAreaBean>)
                for (bean in newData) {
                    bean.isSelected = false
                }
                newData[i].isSelected = true
                adapter.setNewData(newData)

                // selectRank tells which level the tapped bean came from, since one adapter shows
                // all three.
                var currentBean: SelectAreaBean = adapter.getItem(i) as SelectAreaBean
                when (currentBean.selectRank) {
                    0 -> { // 选中省
                        tvFooterPro?.text = currentBean.name
                        // Saving the flagged list lets backPress show this level again.
                        headerPro.clear()
                        headerPro.addAll(newData)
                        getCityByPro(currentBean.province)
                    }
                    1 -> { // 选中市
                        tvFooterCity?.text = currentBean.name
                        tv1?.visibility = View.VISIBLE
                        tvFooterCity?.setTextColor(Color.parseColor("#0D79FF"))
                        headerCity.clear()
                        headerCity.addAll(newData)
                        getCountyByCity(currentBean.province,currentBean.city)
                    }
                    2 -> { // 选中区县
                        tvFooterArea?.text = currentBean.name
                        tv2?.visibility = View.VISIBLE
                        tvFooterArea?.setTextColor(Color.parseColor("#0D79FF"))
                        headerArea.clear()
                        headerArea.addAll(newData)
                        // showType 0 stops at the county; any other value fills and shows the
                        // township grid.
                        if(showType != 0){
                            tvTownSelect?.visibility = View.VISIBLE
                            fragmentRecyclerTownship?.visibility = View.VISIBLE
                            getTownByAreaID(currentBean.areaID)
                        }else{
                            mPopupWindow.dismiss()
                            // The county row is fetched by its row id, which getCountyByCity
                            // stored in bean.id.
                            selectAreaListener?.selectAreaOk(areaImpl.getAreaById(currentBean.id.toInt()),clickView)
                        }
                    }
                }

            }
        }

        // 尾部 item 的点击事件
        footerAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.tv_content) {
                // The adapter's own list is flagged here, with no copy made as in the header
                // handler.
                var newData = adapter.data as ArrayList<SelectAreaBean>
                for (bean in newData) {
                    bean.isSelected = false
                }
                newData[i].isSelected = true
                adapter.setNewData(newData)

                var currentBean: SelectAreaBean = adapter.getItem(i) as SelectAreaBean
                // 选中乡镇
                mPopupWindow.dismiss()
                // The township row id stored by getTownByAreaID is turned back into an Int for the
                // lookup.
                selectAreaListener?.selectAreaOk(areaImpl.getAreaById(currentBean.id.toInt()),clickView)
            }
        }

        //关闭时取消触发控件的选中状态
        mPopupWindow.setOnDismissListener { clickView?.isChecked = false }
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // The province list is loaded first, then the breadcrumb labels, arrows and township grid
        // are reset.
        getAllProvince() // 获取所有省地址
        tv1?.visibility = View.GONE
        tv2?.visibility = View.GONE
        tvTownSelect?.visibility = View.GONE
        fragmentRecyclerTownship?.visibility = View.GONE
        // headerTown is cleared without calling setNewData.
        headerTown.clear()
        tvFooterPro?.text = ""
        tvFooterCity?.text = ""
        tvFooterArea?.text = ""
    }

    /**
     * 获取所有省
     */
    private fun getAllProvince() {
        headerPro.clear()
        var proList = areaImpl.getAllProvince()
        // A null result leaves headerPro empty, and the grid is then set to show nothing.
        if(proList != null){
            for (area in proList) {
                var bean = SelectAreaBean()
                // The next level is queried by this province name through currentBean.province.
                bean.name = area.sheng
                bean.province = area.sheng
                bean.city = area.shi
                bean.county = area.xian
                bean.areaID = area.id.toString()
                bean.selectRank = 0
                bean.isSelected = false
                headerPro.add(bean)
            }
        }
        adapterType = 0
        headerAdapter.setNewData(headerPro)
    }

    /**
     * 获取市
     */
    private fun getCityByPro(pro:String) {
        headerCity.clear()
        // Looks up cities by province name; only the name chain, not an id, links the levels.
        var cityList = areaImpl.selectByProvince(pro)
        if(cityList != null){
            for (area in cityList) {
                var bean = SelectAreaBean()
                bean.name = area.shi
                bean.province = area.sheng
                bean.city = area.shi
                bean.county = area.xian
                bean.areaID = area.areaId
                bean.id = area.id.toString()
                bean.selectRank = 1
                bean.isSelected = false
                headerCity.add(bean)
            }
        }
        adapterType = 1
        headerAdapter.setNewData(headerCity)
    }

    /**
     * 获取县
     */
    private fun getCountyByCity(pro:String, city:String) {
        headerArea.clear()
        // Both the province and the city name are passed for the county lookup.
        var countList = areaImpl.selectByCity(pro,city)
        if(countList != null){
            for (area in countList) {
                var bean = SelectAreaBean()
                bean.name = area.xian
                bean.province = area.sheng
                bean.city = area.shi
                bean.county = area.xian
                bean.areaID = area.areaId
                bean.id = area.id.toString()
                // Rank 2 sends a tap on these beans to the county branch of the header handler.
                bean.selectRank = 2
                bean.isSelected = false
                headerArea.add(bean)
            }
        }
        adapterType = 2
        headerAdapter.setNewData(headerArea)
    }

    /**
     * 获取乡镇
     */
    private fun getTownByAreaID(areaID:String) {
        headerTown.clear()
        // Keyed by the county's areaID string set in getCountyByCity.
        var countList = areaImpl.selectByAreaID(areaID)
        if(countList != null){
            for (area in countList) {
                var bean = SelectAreaBean()
                bean.name = area.town
                bean.province = area.sheng
                bean.city = area.shi
                bean.county = area.xian
                bean.areaID = area.areaId.toString()
                bean.id = area.id.toString()
                bean.selectRank = 3
                bean.isSelected = false
                // Rows with an empty town name are skipped, so a county whose rows all lack a name
                // yields an empty list.
                if(!TextUtils.isEmpty(bean.name))headerTown.add(bean)
            }
        }
        // With no townships, selection ends at the county.
        if(headerTown.size > 0){
            footerAdapter.setNewData(headerTown)
        }else{
            // headerArea at this point holds the copy flagged by the county tap, so first finds
            // the county just chosen.
            mPopupWindow.dismiss()
            // The county is found again through the row id of the selected county bean.
            selectAreaListener?.selectAreaOk(areaImpl.getAreaById(headerArea.first { it.isSelected }.id.toInt()),clickView)
        }
    }

    /**
     * 显示Window
     */
    fun show(view: CheckBox) {
        // Each show restarts at the province level, whatever was chosen before.
        clickView = view
        initData()
        mPopupWindow.showAsDropDown(view)
    }

    /**
     * 显示Window
     */
    fun show(view: CheckBox, yoff: Int) {
        clickView = view
        initData()
        // Same as the other show, with the drop-down moved by yoff pixels vertically and no
        // horizontal offset.
        mPopupWindow.showAsDropDown(view, 0, yoff)
    }

    /**
     * 监听地区
     */
    fun setSelectAreaListener(selectAreaListener: SelectAreaListener) {
        // Without a listener, a finished choice only closes the popup.
        this.selectAreaListener = selectAreaListener
    }


    /**
     * 返回
     */
    private fun backPress() {
        // Steps back one level: at provinces it closes the popup; at cities it shows provinces
        // again; at counties it shows cities and hides the township grid. For example, back from
        // the county list sets adapterType to 1 and blanks the city and county labels.
        when(adapterType){
            0->{ // 省时退出地址选择
                // 关闭PopupWindow
                mPopupWindow.dismiss()
            }

            1->{ // 市时清空省数据
                // Flags are cleared so no province shows as chosen after going back.
                for (bean in headerPro) {
                    bean.isSelected = false
                }
                headerAdapter.setNewData(headerPro)
                adapterType = 0
                tvFooterPro?.text = ""
                tvFooterCity?.text = ""
                tv1?.visibility = View.GONE
            }

            2->{    // 县时清空市数据

                tvTownSelect?.visibility = View.GONE
                fragmentRecyclerTownship?.visibility = View.GONE

                for (bean in headerCity) {
                    bean.isSelected = false
                }
                headerAdapter.setNewData(headerCity)
                // The township grid is hidden here because townships only follow a county choice.
                adapterType = 1
                tvFooterCity?.text = ""
                tv1?.visibility = View.GONE
                tvFooterArea?.text = ""
                tv2?.visibility = View.GONE
            }
        }
    }

    interface SelectAreaListener {
        /**
         * The area argument may be null, as its type allows, and parentView carries the CheckBox
         * passed to show.
         */
        fun selectAreaOk(area: Area?, parentView: View?)
    }
}
