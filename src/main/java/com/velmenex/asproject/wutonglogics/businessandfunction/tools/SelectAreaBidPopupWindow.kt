/*
 * Shows a drop-down popup where the user picks a province, then a city, then a county, and
 * optionally a township. The first three levels are built from a list of bid areas, and townships
 * are read through AreaImpl. show() stores the anchor CheckBox and the bid list, then initData()
 * rebuilds the province level. Each click in the upper grid loads the next level into the same
 * headerAdapter, while townships go to a second grid below it. adapterType records which level the
 * upper grid shows, so backPress() can step back using the cached level lists. A final pick
 * dismisses the popup and reports to SelectAreaListener, and every dismissal unchecks the anchor.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectAreaAdapter
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.BidAreaResult
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl

/**
 * 地区选择 popupwindow
 */
class SelectAreaBidPopupWindow(context: Context, type: Int) {
    /**
     * Upper grid adapter, reused for provinces, cities and counties by swapping its data list.
     */
    private lateinit var headerAdapter: SelectAreaAdapter
    /**
     * Lower grid adapter, used only for townships held in headerTown.
     */
    private lateinit var footerAdapter: SelectAreaAdapter
    private var selectAreaListener: SelectAreaListener? = null
    /**
     * Level caches. After a click, each cache is refilled with the clicked list, selection flags
     * included, so backPress() can restore a level with the last pick still highlighted.
     */
    private var headerPro: ArrayList<SelectAreaBean> = arrayListOf()
    private var headerTown: ArrayList<SelectAreaBean> = arrayListOf()
    private var headerCity: ArrayList<SelectAreaBean> = arrayListOf()
    private var headerArea: ArrayList<SelectAreaBean> = arrayListOf()
    /**
     * Built on first use from parentView, so it must not be read before init inflates the layout.
     * The final true makes the popup focusable.
     */
    private val mPopupWindow: PopupWindow by lazy {
        PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }
    /**
     * Created lazily through SelectAreaBidPopupAreaImplFactory, so no AreaImpl exists until a
     * county or township lookup needs one.
     */
    private val areaImpl: AreaImpl by lazy(SelectAreaBidPopupAreaImplFactory)
    private var mContext: Context = context
    /**
     * Anchor passed to show(). It is unchecked on every dismissal and handed back with each
     * result.
     */
    private var clickView: CheckBox? = null

    /**
     * A value of 0 stops selection at the county level. Any other value goes on to townships.
     */
    private var showType: Int? = type
    /**
     * Holds 0, 1 or 2 for the level the upper grid currently shows. backPress() reads it to decide
     * how far to step back.
     */
    private var adapterType: Int = 0
    /**
     * Stays null until show() is called. While it is null, every level list is left empty, without
     * even its leading catch-all row.
     */
    private var bidList: List<BidAreaResult>? = null

    var parentView: View? = null
    var fragmentRecycler: RecyclerView? = null
    var fragmentRecyclerTownship: RecyclerView? = null
    var tvFooterPro: TextView? = null
    var tvFooterCity: TextView? = null
    var tvFooterArea: TextView? = null
    var tvTownSelect: TextView? = null
    var tv1: TextView? = null
    var tv2: TextView? = null
    var backView: TextView? = null

    /**
     * Order matters here. Views are looked up first, then initView() creates the adapters that
     * initData() writes to. Because initData() runs here with bidList still null, the grid starts
     * empty until show().
     */
    init {
        parentView = LayoutInflater.from(context).inflate(R.layout.select_area_popup_window_layout, null)
        fragmentRecycler = parentView?.findViewById(R.id.fragment_recycler)
        fragmentRecyclerTownship = parentView?.findViewById(R.id.fragment_recycler_township)
        tvFooterPro = parentView?.findViewById(R.id.tv_footer_pro)
        tvFooterCity = parentView?.findViewById(R.id.tv_footer_city)
        tvFooterArea = parentView?.findViewById(R.id.tv_footer_area)
        tvTownSelect = parentView?.findViewById(R.id.tv_title_township)
        tv1 = parentView?.findViewById(R.id.tv1)
        tv2 = parentView?.findViewById(R.id.tv2)
        backView = parentView?.findViewById(R.id.tv_back)

        backView?.visibility = View.GONE
        // A tap on hp_view closes the popup, which also unchecks the anchor through the dismiss
        // listener.
        parentView?.findViewById<View>(R.id.hp_view)?.setOnClickListener {

            mPopupWindow.dismiss()
        }
        initView()
        initData()
    }

    /**
     * Creates both four-column grids and wires all click handlers. It must run before any call
     * that uses headerAdapter or footerAdapter, because both are lateinit.
     */
    fun initView() {
        tvTownSelect?.visibility = View.GONE
        headerAdapter = SelectAreaAdapter(R.layout.item_area_select_layout, headerPro)
        footerAdapter = SelectAreaAdapter(R.layout.item_area_select_layout, headerTown)
        fragmentRecycler?.layoutManager = GridLayoutManager(mContext, 4)
        fragmentRecycler?.setNestedScrollingEnabled(false)
        fragmentRecycler?.adapter = headerAdapter
        fragmentRecyclerTownship?.setNestedScrollingEnabled(false)
        fragmentRecyclerTownship?.layoutManager = GridLayoutManager(mContext, 4)
        fragmentRecyclerTownship?.adapter = footerAdapter
        backView?.setOnClickListener({ view ->
            backPress()
        })
        headerAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                when (view.id) {
                    R.id.tv_content -> {
                        // Copies the rows into a fresh list, so the list handed to the adapter is
                        // separate from the level cache that is cleared and refilled below. Only
                        // row i ends up marked selected.
                        val data: MutableList<Any> = arrayListOf()
                        data.addAll(adapter.getData() as ArrayList<SelectAreaBean>)
                        data.forEach {
                            (it as SelectAreaBean).setSelected(false)
                        }
                        (data[i] as SelectAreaBean).setSelected(true)
                        adapter.setNewData(data)
                        val item: SelectAreaBean = adapter.getItem(i) as SelectAreaBean
                        // selectRank tells which level the clicked bean belongs to, because one
                        // adapter serves all three levels.
                        when (item.selectRank) {
                            0 -> {//点击的省份
                                tvFooterPro?.text = item.name
                                headerPro.clear()
                                headerPro.addAll(data as ArrayList<SelectAreaBean>)
                                if ("全国".equals(item.name) || "香港".equals(item.name) || "澳门".equals(item.name) || "台湾".equals(item.name)) {//全国及港澳台直接回调，不再选下级
                                    mPopupWindow.dismiss()
                                    selectAreaListener?.selectAreaOk(item, clickView)
                                } else {
                                    // Any other province row goes on to its cities. The !! throws
                                    // if the bean carries no province.
                                    val province: String = item.province!!
                                    getCityByPro(province)
                                }
                            }
                            1 -> {//点击的城市
                                tvFooterCity?.text = item.name
                                tv1?.visibility = View.VISIBLE
                                tvFooterCity?.setTextColor(Color.parseColor("#0D79FF"))
                                headerCity.clear()
                                headerCity.addAll(data as ArrayList<SelectAreaBean>)
                                if ("全省".equals(item.name) || "全市".equals(item.name) || "全区".equals(item.name)) {//选择全省、全市或全区时直接回调，不再选下级
                                    mPopupWindow.dismiss()
                                    selectAreaListener?.selectAreaOk(item, clickView)
                                } else {
                                    // Any other city row goes on to the counties that match both
                                    // its province and its city.
                                    val province: String = item.province!!
                                    val city: String = item.city!!
                                    getCountyByCity(proStr = province, cityStr = city)
                                }
                            }
                            2 -> {//点击的区
                                tvFooterArea?.text = item.name
                                tv2?.visibility = View.VISIBLE
                                tvFooterArea?.setTextColor(Color.parseColor("#0D79FF"))
                                headerArea.clear()
                                headerArea.addAll(data as ArrayList<SelectAreaBean>)
                                //判断选择好省市区后是否继续选择街道乡镇
                                if (showType == 0) {
                                    mPopupWindow.dismiss()
                                    selectAreaListener?.selectAreaOk(item, clickView)
                                } else {
                                    // Here the township grid appears below, while the upper grid
                                    // keeps the county list and adapterType stays 2.
                                    tvTownSelect?.visibility = View.VISIBLE
                                    fragmentRecyclerTownship?.visibility = View.VISIBLE
                                    // The township lookup is keyed by the county's areaID. The
                                    // bid list's county beans carry none, so it is looked up by name.
                                    val selectAreaID: String = item.areaID
                                            ?: areaImpl.selectAreaByPct(item.province, item.city, item.county).areaId
                                    getTownByAreaID(selectAreaID)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
        footerAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                when (view.id) {
                    R.id.tv_content -> {
                        // Marks only row i as selected before redrawing. A township pick ends the
                        // selection, so no level cache is updated.
                        val data: MutableList<Any> = adapter.getData() as ArrayList<Any>
                        data.forEach {
                            (it as SelectAreaBean).setSelected(false)
                        }
                        (data[i] as SelectAreaBean).setSelected(true)
                        adapter.setNewData(data)
                        val item: SelectAreaBean = adapter.getItem(i) as SelectAreaBean
                        mPopupWindow.dismiss()
                        // A township pick sends the clicked township bean along with the anchor
                        // CheckBox.
                        selectAreaListener?.selectAreaOk(item, clickView)
                    }
                    else -> {
                    }
                }
            }
        })
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
                // Runs on every dismissal, including after a result is sent, so the anchor
                // CheckBox is unchecked whenever the popup closes.
                clickView?.isChecked = false
            }
        )

    }

    /**
     * Resets the popup to the province level. It rebuilds headerPro from bidList, hides the city
     * and county markers and the township grid, clears the townships and empties the three footer
     * labels.
     */
    fun initData() {
        getAllProvince()
        tv1?.visibility = View.GONE
        tv2?.visibility = View.GONE
        tvTownSelect?.visibility = View.GONE
        fragmentRecyclerTownship?.visibility = View.GONE

        headerTown.clear()
        tvFooterPro?.text = ""
        tvFooterCity?.text = ""
        tvFooterArea?.text = ""
    }

    /**
     * 获取省
     */
    private fun getAllProvince() {
        headerPro.clear()
        if (bidList != null) {
            val bean1 = SelectAreaBean()
            bean1.name = "全国"
            bean1.province = "全国"
            bean1.city = ""
            bean1.county = ""
            bean1.selectRank = 0
            bean1.setSelected(false)
            headerPro.add(bean1)

            // Keeps only the first bid row per province, so each province appears once, in bid
            // order, after 全国. That bean also carries the first row's city and area. For rows
            // (A,X,1), (A,X,2), (B,Y,3) the grid shows 全国, A, B.
            val set = HashSet<String?>()
            bidList!!.forEach {
                val add: Boolean = set.add(it.province)
                if (add) {
                    val bean1 = SelectAreaBean()
                    bean1.name = it.province
                    bean1.province = it.province
                    bean1.city = it.city
                    bean1.county = it.area
                    bean1.selectRank = 0
                    bean1.setSelected(false)
                    headerPro.add(bean1)
                }
            }
        }
        // Level 0 makes a back press close the popup.
        adapterType = 0
        headerAdapter.setNewData(headerPro)
        backView?.visibility = View.GONE
    }


    private fun getCityByPro(pro: String) {
        headerCity.clear()
        if (bidList != null) {
            // The leading catch-all row is named from the province's suffix. For example, 北京市
            // gives 全市 and 广西壮族自治区 gives 全区. An empty name, one ending in 省, or any other ending
            // keeps 全省.
            var firstItem = "全省"
            if (TextUtils.isEmpty(pro) || pro.endsWith("省")) {
                firstItem = "全省"
            } else if (pro.endsWith("市")) {
                firstItem = "全市"
            } else if (pro.endsWith("区")) {
                firstItem = "全区"
            }
            val bean1 = SelectAreaBean()
            bean1.name = firstItem
            bean1.province = pro
            bean1.city = firstItem
            bean1.county = ""
            bean1.selectRank = 1
            bean1.setSelected(false)
            headerCity.add(bean1)

            // Lists each distinct city among rows whose province equals pro, in bid order. For
            // rows (A,X,1), (A,X,2), (A,Y,3) and pro A, the grid shows 全省, X, Y.
            val set = HashSet<String?>()
            bidList!!.forEach {
                if (pro == it.province) {
                    val add: Boolean = set.add(it.city)
                    if (add) {
                        val bean1 = SelectAreaBean()
                        bean1.name = it.city
                        bean1.province = it.province
                        bean1.city = it.city
                        bean1.county = it.area
                        bean1.selectRank = 1
                        bean1.setSelected(false)
                        headerCity.add(bean1)
                    }
                }
            }
        }
        // Level 1 makes a back press return to the cached province list.
        adapterType = 1
        headerAdapter.setNewData(headerCity)
        backView?.visibility = View.VISIBLE
    }


    private fun getCountyByCity(proStr: String, cityStr: String) {
        headerArea.clear()
        if (bidList != null) {
            // A 全市 row always leads the county list, with its county also set to 全市.
            val bean = SelectAreaBean()
            bean.name = "全市"
            bean.province = proStr
            bean.city = cityStr
            bean.county = "全市"
            bean.selectRank = 2
            bean.setSelected(false)
            headerArea.add(bean)

            // Lists each distinct area among rows matching both proStr and cityStr, in bid order.
            // These beans are given no areaID.
            val set = HashSet<String?>()
            bidList!!.forEach {
                if (proStr == it.province && cityStr == it.city) {
                    val add: Boolean = set.add(it.area)
                    if (add) {
                        val bean1 = SelectAreaBean()
                        bean1.name = it.area
                        bean1.province = it.province
                        bean1.city = it.city
                        bean1.county = it.area
                        bean1.selectRank = 2
                        bean1.setSelected(false)
                        headerArea.add(bean1)
                    }
                }
            }
        }
        adapterType = 2
        headerAdapter.setNewData(headerArea)
        backView?.visibility = View.VISIBLE
    }

    /**
     * 获取街道乡镇
     */
    private fun getTownByAreaID(areaId: String) {
        headerTown.clear()
        // Township rows come from AreaImpl by areaId rather than from bidList. A null result is
        // treated the same as an empty one.
        val byAreaID: List<Area>? = areaImpl.selectByAreaID(areaId)
        byAreaID?.forEach {
            val bean1 = SelectAreaBean()
            bean1.name = it.town
            bean1.province = it.sheng
            bean1.city = it.shi
            bean1.county = it.xian
            bean1.areaID = it.areaId.toString()
            bean1.id = it.id.toString()
            bean1.selectRank = 3
            bean1.setSelected(false)
            // Rows whose town name is null or empty are dropped. So a county whose rows all lack
            // names is handled as if it had no townships.
            if (!TextUtils.isEmpty(bean1.name)) {
                headerTown.add(bean1)
            }
        }
        // When there are no townships, the popup closes and the listener gets a null address.
        if (headerTown.size > 0) {
            // Townships fill the lower grid, and the popup stays open until one is clicked.
            footerAdapter.setNewData(headerTown)
        } else {
            mPopupWindow.dismiss()
            selectAreaListener?.selectAreaOk(null, clickView)
        }
    }

    /**
     * Must be called before the grid has any rows. It stores the anchor and the bid list, and
     * initData() rebuilds the province level from them before the popup drops below the anchor.
     */
    fun show(view: CheckBox, list: List<BidAreaResult>) {
        this.clickView = view
        this.bidList = list
        initData()
        mPopupWindow!!.showAsDropDown(view)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setSelectAreaListener(selectAreaListener: SelectAreaListener) {
        this.selectAreaListener = selectAreaListener
    }

    /**
     * Steps the upper grid back one level using the cached lists. From provinces it closes the
     * popup, and from cities it restores headerPro and clears the city label. From counties it
     * restores headerCity, hides the township grid and clears only the county label.
     */
    private fun backPress() {
        when (adapterType) {
            0 -> mPopupWindow.dismiss()
            1 -> {
                headerAdapter.setNewData(headerPro)
                adapterType = 0
                tvFooterCity?.text = ""
                tv1?.visibility = View.GONE
                backView?.visibility = View.GONE
            }
            2 -> {
                tvTownSelect?.visibility = View.GONE
                fragmentRecyclerTownship?.visibility = View.GONE
                headerAdapter.setNewData(headerCity)
                adapterType = 1
                tvFooterArea?.text = ""
                tv2?.visibility = View.GONE
                backView?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 选择地区后回调
     */
    interface SelectAreaListener {
        /**
         * address is null when a county has no townships. Otherwise it is the clicked province,
         * city, county or township bean. parentView is the CheckBox passed to show().
         */
        fun selectAreaOk(address: SelectAreaBean?, parentView: View?)
    }
}
