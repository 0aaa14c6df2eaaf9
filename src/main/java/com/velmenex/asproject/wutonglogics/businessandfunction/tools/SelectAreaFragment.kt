/*
 * Presents a drill-down area picker with province, city and county levels in one grid and an
 * optional township grid below, and reports the final pick as an Area to a SelectAreaListener. A
 * tap stores the chosen SelectAreaBean in the view model's selectedAreaBean, and its observer
 * updates the title row and loads the next level. In normal mode the next level comes from view
 * model loaders; when a REQUEST_DATA argument is present it comes from a background
 * AreaDataRequest, whose JSON results are handled in myHandler. Each level's list lives in view
 * model LiveData whose observers swap the grid data, so initView must run before initData.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectAreaAdapter
import com.velmenex.asproject.wutonglogics.config.BaseFragment
import com.velmenex.asproject.wutonglogics.config.WTUserManager
import com.velmenex.asproject.wutonglogics.databinding.FragmentSelectAreaBinding
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.Address
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils
import java.io.Serializable

/**
 * Serves as the click listener for the title row; only the province and city titles have branches,
 * and any other id falls to the empty case.
 */
class SelectAreaFragment(type: Int) : BaseFragment(), View.OnClickListener {
    // For the fragment manager, which restores the picker through this after a turn or a process
    // restore; such a copy has lost its listener and removes itself in onCreate.
    constructor() : this(0)

    internal lateinit var binding: FragmentSelectAreaBinding
    /**
     * Created with this fragment as the owner, so the lists and the selection are scoped to the
     * fragment rather than the host activity.
     */
    private val mViewModel: SelectAreaViewModel by lazy {
        ViewModelProvider(this).get(SelectAreaViewModel::class.java)
    }

    // 类型  0 只选到区县级  其他继续选到乡镇级
    internal var showType: Int? = type
    /**
     * Shows the province, city and county levels in turn; the observers of listHeaderPro,
     * listHeaderCity and listHeaderArea each replace its data, so only one level is visible at a
     * time.
     */
    internal lateinit var headerAdapter: SelectAreaAdapter
    /**
     * Backs the township grid, which is filled only through listHeaderTown.
     */
    internal lateinit var footerAdapter: SelectAreaAdapter
    internal var selectAreaListener: SelectAreaListener? = null
    /**
     * True when the arguments carry a REQUEST_DATA string; in that case every level is fetched
     * through update() instead of the view model loaders.
     */
    internal var isUpdate: Boolean = false
    /**
     * Set by showArea when a preset Area is passed in; it blocks the province and city title taps
     * so the preset levels stay fixed.
     */
    private var isHaveArea: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host adds a new picker with its listener in its place.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be decided before initData runs, because that method picks the data source from
        // this flag.
        isUpdate = arguments?.getString(SelectAreaNewActivity.REQUEST_DATA) != null
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_select_area, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mViewModel = mViewModel
        initView()
        initData()

        // An Area stored under the R.string.area key opens the picker already at the county level
        // of that area's city.
        val area = arguments?.getSerializable(resources.getString(R.string.area)) //查询进入

        if (area != null) showArea(area as Area)
        return binding.root
    }

    override fun initView() {
        headerAdapter = SelectAreaAdapter(R.layout.item_area_select_layout, mViewModel.headerPro)
        footerAdapter = SelectAreaAdapter(R.layout.item_area_select_layout, mViewModel.headerTown)
        binding.fragmentRecycler.layoutManager = GridLayoutManager(context, 4)
        binding.fragmentRecycler.isNestedScrollingEnabled = false
        binding.fragmentRecyclerTownship.isNestedScrollingEnabled = false
        binding.fragmentRecycler.adapter = headerAdapter
        binding.fragmentRecyclerTownship.layoutManager = GridLayoutManager(context, 4)
        binding.fragmentRecyclerTownship.adapter = footerAdapter
        binding.tvTitlePro.setOnClickListener(this)
        binding.tvTitleCity.setOnClickListener(this)
        binding.tvTitleArea.setOnClickListener(this)
        headerAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_content) {
                val list = adapter.data as ArrayList<SelectAreaBean>
                val bean = adapter.getItem(position) as SelectAreaBean
                // 区县级选择时，限制只能选一次“市辖区”，且不能选已发布过文章的线路
                val areaExist = ZxdtAreaUtils.getInstance().isExist()
                if (areaExist) {
                    val areaDetail = mViewModel.getAreaDetail(list[position].id)
                    if (ZxdtAreaUtils.getInstance().isSxq && "市辖区" == areaDetail.xian && bean.selectRank == 2
                    ) {
                        ToastUtils.showToast("为避免抢占线路排名，出发地和到达地只能选择一次“市辖区”哦")
                        return@setOnItemChildClickListener
                    } else if (ZxdtAreaUtils.getInstance().isSelect() && areaDetail.send == 1 && bean.selectRank == 2) {
                        ToastUtils.showToast("这条线路已经发布过文章了哦，换一条线路试试吧~")
                        return@setOnItemChildClickListener
                    }
                }

                // Exactly one item in the level ends up marked. The list is posted to the LiveData
                // for its rank, so the matching observer redraws the grid with the new highlight.
                list.forEach {
                    it.selected = false
                }
                list[position].selected = true
                when (bean.selectRank) {
                    0 -> {
                        mViewModel.listHeaderPro.postValue(list)
                    }
                    1 -> {
                        mViewModel.listHeaderCity.postValue(list)
                    }
                    2 -> {
                        mViewModel.listHeaderArea.postValue(list)
                    }
                    else -> {
                    }
                }
                // postValue delivers later on the main thread, so the selectedAreaBean observer
                // loads the next level after this click handler returns.
                mViewModel.selectedAreaBean.postValue(bean)
            }
        }

        footerAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_content) {
                val list = adapter.data as ArrayList<SelectAreaBean>
                list.forEach {
                    it.selected = false
                }
                list[position].selected = true
                // Unlike the upper grid, the township grid is refreshed directly here rather than
                // through a LiveData list.
                adapter.setNewData(list)
                val bean = adapter.getItem(position) as SelectAreaBean
                mViewModel.selectedAreaBean.postValue(bean)
            }
        }
    }

    override fun initData() {
        if (isUpdate) {
            update(0, "")
        } else mViewModel.getAllProvince()  // 网络请求省级数据

        // Drives the drill-down. Rank 0 loads cities, rank 1 loads counties, rank 2 either
        // finishes (showType 0) or loads townships, and rank 3 finishes. In update mode the tapped
        // name is passed on, so picking a province calls update(1, name).
        mViewModel.selectedAreaBean.observe(viewLifecycleOwner, Observer {
            when (it.selectRank) {
                0 -> {
                    binding.tvTitlePro.text = it.name + " > "
                    if (isUpdate) {
                        update(1, it.name)
                    } else mViewModel.getCityByPro(it.province)
                }
                1 -> {
                    binding.tvTitleCity.text = it.name + " > "
                    binding.tvTitleCity.setTextColor(Color.parseColor("#0D79FF"))
                    if (isUpdate) {
                        update(2, it.name)
                    } else mViewModel.getCountyByCity(it.province, it.city)
                }
                2 -> {
                    binding.tvTitleArea.text = it.name
                    binding.tvTitleArea.setTextColor(Color.parseColor("#0D79FF"))
                    if (showType == 0) {
                        selectAreaListener?.selectedArea(mViewModel.getAreaDetail(it.id))
                    } else {
                        mViewModel.getTownByAreaID(it.id)
                    }
                }
                3 -> { // 乡镇级
                    selectAreaListener?.selectedArea(mViewModel.getAreaDetail(it.id))
                }
                else -> {
                }
            }
        })
        mViewModel.listHeaderPro.observe(viewLifecycleOwner, Observer {
            headerAdapter.setNewData(it)
        })
        mViewModel.listHeaderCity.observe(viewLifecycleOwner, Observer {
            headerAdapter.setNewData(it)
        })
        mViewModel.listHeaderArea.observe(viewLifecycleOwner, Observer {
            headerAdapter.setNewData(it)
        })
        mViewModel.listHeaderTown.observe(viewLifecycleOwner, Observer {
            // An empty township list means the county has no lower level, so the currently
            // selected county is reported instead.
            if (it.size > 0) {
                footerAdapter.setNewData(it)
                mViewModel.showTown.postValue(true)
            } else {
                selectAreaListener?.selectedArea(mViewModel.getAreaDetail(mViewModel.selectedAreaBean.value!!.id))
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_title_pro -> {
                // With a preset area, the province and city levels cannot be reopened.
                if (isHaveArea) return
                mViewModel.selectedCity.postValue("选择市 > ")
                mViewModel.selectedArea.postValue("选择区县")
                headerAdapter.setNewData(mViewModel.listHeaderPro.value)
                mViewModel.showTown.postValue(false)
            }
            R.id.tv_title_city -> {
                if (isHaveArea) return
                // Ignored while the province title still shows its 选择 placeholder, that is, before
                // any province has been chosen.
                if (binding.tvTitlePro.text.contains("选择")) return
                mViewModel.selectedArea.postValue("选择区县")
                headerAdapter.setNewData(mViewModel.listHeaderCity.value)
                mViewModel.showTown.postValue(false)
            }
            else -> {

            }
        }
    }

    fun setListener(listener: SelectAreaListener) {
        selectAreaListener = listener
    }

    /**
     * Handles the preset entry: it writes the province title and city label, then loads the
     * counties of that city, skipping the province and city steps.
     */
    private fun showArea(area: Area) {
        isHaveArea = true
        binding.tvTitlePro.text = area.sheng + " > "
        mViewModel.selectedCity.postValue(area.shi + " > ")

        mViewModel.getCountyByCity(area.sheng, area.shi)
    }

    /**
     * Shows a progress dialog that myHandler dismisses on every message it receives; index selects
     * the level in the same way as in getParams.
     */
    private fun update(index: Int, address: String) {
        showProgressDialog()
        Thread(AreaDataRequest(this, index, address)).start()
    }

    /**
     * Bound to the main looper, so the LiveData and adapter work below runs on the UI thread even
     * though the request runs on its own thread. msg.what picks the branch: ERROR shows m.result
     * as a toast, 0 handles provinces, 1 cities, and 2 counties.
     */
    val myHandler = Handler(
        Looper.getMainLooper(),
        Handler.Callback { msg ->
            dismissProgressDialog()
            val m = msg.obj as Msg
            val what = msg.what
            if (what == SelectAreaNewActivity.ERROR) {
                showShortToast(m.result)
            } else if (what == 0) {
                mViewModel.headerPro.clear()
                val address = Gson().fromJson(m.result, Address::class.java)
                // Provinces arrive in one comma-separated field. For example, pro "A,B" yields two
                // rank-0 beans, each with name and province set to the same text.
                for (s in address.pro.split(",")) {
                    val bean = SelectAreaBean()
                    bean.name = s
                    bean.province = s
                    bean.selectRank = 0
                    bean.selected = false
                    mViewModel.headerPro.add(bean)
                }
                mViewModel.listHeaderPro.postValue(mViewModel.headerPro)
            } else if (what == 1) {
                mViewModel.headerCity.clear()
                val address = Gson().fromJson(m.result, Address::class.java)
                for (s in address.city.split(",")) {
                    val bean = SelectAreaBean()
                    bean.name = s
                    bean.city = s
                    bean.selectRank = 1
                    bean.selected = false
                    mViewModel.headerCity.add(bean)
                }
                mViewModel.listHeaderCity.postValue(mViewModel.headerCity)
            } else if (what == 2) {
                mViewModel.headerArea.clear()
                // Counties arrive as a JSON array of Address objects. Each bean therefore carries
                // the full province, city and county, plus the id used later by getAreaDetail.
                val list = JSON.parseArray(m.result, Address::class.java)
                for (address in list) {
                    val bean = SelectAreaBean()
                    bean.name = address.area
                    bean.province = address.pro
                    bean.city = address.city
                    bean.county = address.area
                    // Stored as text; the header click reads it back from list[position].id for
                    // getAreaDetail.
                    bean.id = address.id.toString()
                    bean.selectRank = 2
                    bean.selected = false
                    mViewModel.headerArea.add(bean)
                }
                mViewModel.listHeaderArea.postValue(mViewModel.headerArea)
            }
            // Returning false lets the Handler go on to its own handleMessage, which is not
            // overridden here.
            false
        }
    )

    /**
     * The payload type that msg.obj is cast to; only result is read in this fragment.
     */
    class Msg : Serializable {
        var address: String? = null
        var result: String? = null
    }

    /**
     *  更新地址数据的请求参数
     */
    public fun getParams(index: Int, address: String): Map<String, String?> {
        // The base fields are the same for every level, and index adds the level. 0 asks for
        // provinces, 1 for the cities of the province named by address, and 2 for the counties of
        // the city named by address.
        val map: MutableMap<String, String?> = HashMap()
        map["type"] = "GetWebsiteListNew"
        map["huiyuan_id"] = "" + WTUserManager.getCurrentUser().userId
        // Falls back to REQUEST_DATA_FROM when that key is missing; requireArguments throws if the
        // fragment has no arguments bundle at all.
        map["wshiType"] = requireArguments().getString(
            SelectAreaNewActivity.REQUEST_DATA,
            SelectAreaNewActivity.REQUEST_DATA_FROM
        )
        when (index) {
            0 -> {
                map["areaType"] = "pro"
            }
            1 -> {
                map["areaType"] = "city"
                map["pro"] = address
            }
            2 -> {
                map["areaType"] = "area"
                // The province is read back from the title text set by the rank-0 observer. For
                // example, "A > " becomes "A".
                map["pro"] = binding.tvTitlePro.text.toString().replace(" > ", "")
                map["city"] = address
            }
            else -> {
            }
        }
        return map
    }

    /**
     * Receives the final pick from the selectedAreaBean observer or the township observer; if no
     * listener has been set, the pick goes nowhere.
     */
    interface SelectAreaListener {
        fun selectedArea(area: Area)
    }

}
