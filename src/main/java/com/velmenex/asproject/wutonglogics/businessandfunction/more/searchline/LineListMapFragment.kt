/*
 * Places line entries (SpeLine2) on a Baidu map as coloured markers, and lets the user open a
 * line's detail or publish goods from a popup over a marker. The activity-scoped view model holds
 * the from and to areas and showWhat. Each area change clears the map, resets the zoom state,
 * recentres, and requests the list through the fragment-scoped view model. Its LiveData results
 * become markers that carry a Bundle describing their line. Finished zoom changes choose a range
 * level from 1 to 3 and request that level's list, gated by three flags that initMapOptions
 * resets.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.LineListMapViewModel
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.SearchNewFactoryViewModel
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.InitLineListMapViewInfo
import com.velmenex.asproject.wutonglogics.config.BaseFragment
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine2
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT

/**
 * 地图选线fragment
 */
class LineListMapFragment : BaseFragment(), BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * Assigned in initView; every observer registered in initData uses it, so initView must run
     * first.
     */
    private lateinit var mBaiduMap: BaiduMap
    /**
     * Holds only the current-location marker added by initLocation; the list observers use their
     * own local variable.
     */
    private var options: OverlayOptions? = null
    /**
     * Both buttons live inside viewInfo, and their click listeners are replaced on every marker
     * tap.
     */
    private lateinit var btnGotoDetail: Button
    private lateinit var btnGotoPublishGoods: Button
    /**
     * Fragment-scoped view model that loads the lists and reports errors.
     */
    private val mViewModel: LineListMapViewModel by lazy {
        ViewModelProvider(this).get(LineListMapViewModel::class.java)
    }
    /**
     * Activity-scoped, so it is shared with anything else that uses the same activity's
     * ViewModelProvider; it supplies the areas, showWhat, app and locationArea.
     */
    private val mActivityModel: SearchNewFactoryViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchNewFactoryViewModel::class.java)
    }

    //默认的地图缩放级别
    private val zoom: MapStatusUpdate by lazy(DefaultZoomUpdateFactory)
    /**
     * One inflated view is reused for every info window, so each marker tap overwrites what the
     * previous popup showed.
     */
    private val viewInfo: View by lazy {
        View.inflate(requireActivity(), R.layout.layout_line_list_view_info, null)
    }

    /**
     * Passed to getList on area changes and at start; no code in this class changes it from 1.
     */
    private var range = 1
    /**
     * Sent with every request; no code in this class changes it.
     */
    private var pageIndex = 1
    /**
     * Each flag turns false the first time its zoom band is entered and stays false until
     * initMapOptions resets it, so each band can set zoomValue at most once per area.
     */
    private var isMapChangeLegal_1 = true
    private var isMapChangeLegal_2 = true
    private var isMapChangeLegal_3 = true
    /**
     * zoomValue is the level chosen by zoom. currentZoomValue is the level whose list was last
     * shown; a request is made only while they differ.
     */
    private var zoomValue = 1
    private var currentZoomValue = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent view.
        return inflater.inflate(R.layout.fragment_line_map_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first because initData's observers use mBaiduMap and the buttons.
        initView()
        initData()
    }

    override fun initView() {
        requireView().findViewById<MapView>(R.id.mapViewLineList).apply {
            showScaleControl(true)
            showZoomControls(false)
        }
        mBaiduMap = requireView().findViewById<MapView>(R.id.mapViewLineList).map
        mBaiduMap.apply {
            setMapStatus(zoom)
            setOnMapStatusChangeListener(this@LineListMapFragment)
            setOnMarkerClickListener(this@LineListMapFragment)
            setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapPoiClick(p0: MapPoi?) {

                }

                // Tapping empty map closes any open popup.
                override fun onMapClick(p0: LatLng?) {
                    mBaiduMap.hideInfoWindow()
                }

            })
        }
        btnGotoDetail = viewInfo.findViewById(R.id.bt_infowin_to)
        btnGotoPublishGoods = viewInfo.findViewById(R.id.bt_infowin_detail)
    }

    override fun initData() {

        // A new from-area clears all markers, requests the list, resets the zoom state and
        // recentres; the !! throws if null is posted.
        mActivityModel.fromArea.observe(viewLifecycleOwner, Observer {
            mBaiduMap.clear()
            getList(range)
            initMapOptions()
            initLocation(it!!)
        })

        // A to-area change recentres on the from-area, so fromArea must already hold a value here.
        mActivityModel.toArea.observe(viewLifecycleOwner, Observer {
            mBaiduMap.clear()
            getList(range)
            initMapOptions()
            initLocation(mActivityModel.fromArea.value!!)
        })

        mViewModel.netErrorMsg.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            showShortString(it)
        })

        mViewModel.failedMsg.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            // The server's no-data message is dropped without a toast; every other failure is
            // shown.
            if (it == "没有数据返回") return@Observer
            showShortString(it)
        })

        // Each entry becomes a marker whose Bundle holds show_what 13 and the line. onMarkerClick
        // reads both.
        mViewModel.webSitesList.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            if (it == null) return@Observer
            // A colorType other than 1, 2 or 3 leaves options as it was from the previous entry,
            // or null for the first entry.
            var options: OverlayOptions? = null
            for (i in it.indices) {

                val bundle = Bundle()
                bundle.putInt("show_what", 13)
                bundle.putSerializable("speline", it[i])

                when (it[i].colorType) {
                    1 -> options = MarkerOptions()
                            .icon(blueDescriptor)
                            .position(LatLng(it[i].company.lat, it[i].company.lng))
                            .extraInfo(bundle)
                    2 ->
                        //标记类型为红色
                        options = MarkerOptions()
                                .icon(redDescriptor)
                                .position(LatLng(it[i].company.lat, it[i].company.lng))
                                .extraInfo(bundle)
                    3 ->
                        //标记类型为绿色
                        options = MarkerOptions()
                                .icon(greenDescriptor)
                                .position(LatLng(it[i].company.lat, it[i].company.lng))
                                .extraInfo(bundle)
                }
                mBaiduMap.addOverlay(options)
            }

            // Centres on the first entry; an empty list leaves the view where it was.
            if (it.isNotEmpty()) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(it[0].company.lat, it[0].company.lng)))
            }
            // Marks the chosen level as shown, so onMapStatusChangeFinish stops asking for it.
            currentZoomValue = zoomValue
        })

        // Picking entries all use the allot icon and carry show_what 15.
        mViewModel.pickingList.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            if (it == null) return@Observer
            for (i in it.indices) {
                val bundle = Bundle()
                bundle.putInt("show_what", 15)
                bundle.putSerializable("speline", it[i])
                val options: OverlayOptions = MarkerOptions()
                        .icon(allotDescriptor)
                        .position(LatLng(it[i].company.lat, it[i].company.lng))
                        .extraInfo(bundle)
                mBaiduMap.addOverlay(options)
            }

            if (it.isNotEmpty()) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(it[0].company.lat, it[0].company.lng)))
            }
            currentZoomValue = zoomValue
        })

        // Initial request with range 1, made when the view is created.
        getList(range)
    }

    /**
     * Must follow each area change so every zoom band can trigger a request again for the new
     * area. Both levels are reset to 1, so level 1 is treated as already shown.
     */
    fun initMapOptions() {
        isMapChangeLegal_3 = true
        isMapChangeLegal_2 = true
        isMapChangeLegal_1 = true
        mBaiduMap.setMapStatus(zoom)
        currentZoomValue = 1
        zoomValue = 1
    }

    /**
     * Passes the shared view model's current from, to and showWhat values, which may be null.
     */
    fun getList(i: Int) {
        showProgressDialog()
        mViewModel.getListFromServer(i, pageIndex, mActivityModel.fromArea.value, mActivityModel.toArea.value, mActivityModel.showWhat.value)
    }

    /**
     * Uses the device location only when the app holds one and it matches the area's province and
     * city, and either the district matches or xian is "市辖区". Otherwise the area's own coordinates
     * are used. With no app location at all, GetUserLocation's area coordinates are used instead.
     */
    fun initLocation(area: Area) {
        val latLng: LatLng = if (mActivityModel.app.bdLocation != null) {
            val myLocation = mActivityModel.app.bdLocation
            if ((area.sheng == myLocation.province) && (area.shi == myLocation.city)) {
                if ((area.xian == myLocation.district) || (area.xian == "市辖区")) {
                    LatLng(myLocation.latitude, myLocation.longitude)
                } else LatLng(area.lat.toDouble(), area.lng.toDouble())
            } else LatLng(area.lat.toDouble(), area.lng.toDouble())
        } else {
            val myLocation = GetUserLocation(context)
            LatLng(myLocation.locationArea.lat.toDouble(), myLocation.locationArea.lng.toDouble())
        }
        val update = MapStatusUpdateFactory.newLatLng(latLng)
        mBaiduMap.setMapStatus(update)
        // Adds the current-location marker; it carries no extraInfo, so taps on it are ignored.
        options = MarkerOptions().position(latLng).icon(mDescriptor)
        mBaiduMap.addOverlay(options)
    }


    //当前位置标记
    private val mDescriptor: BitmapDescriptor by lazy(LocationMarkerIconFactory)

    //标记类型为蓝色
    private val blueDescriptor: BitmapDescriptor by lazy(BlueMarkerIconFactory)

    //标记类型为绿色
    private val greenDescriptor: BitmapDescriptor by lazy(GreenMarkerIconFactory)

    //标记类型为红色
    private val redDescriptor: BitmapDescriptor by lazy(RedMarkerIconFactory)

    //配货线路标记
    private val allotDescriptor: BitmapDescriptor by lazy(AllotMarkerIconFactory)


    override fun onMapStatusChangeStart(p0: MapStatus) {

    }

    override fun onMapStatusChangeStart(p0: MapStatus, p1: Int) {

    }

    /**
     * Traced example after a reset: zooming to 14 sets level 1, which equals currentZoomValue, so
     * nothing is requested. Zooming to exactly 12 sets level 2, which differs, so getList(2) runs.
     * Zooming back above 13 changes nothing, because flag 1 is already false. Zooms of 12.5 or 13
     * match no band.
     */
    override fun onMapStatusChangeFinish(p0: MapStatus) {
        val currentZoom = mBaiduMap.mapStatus.zoom
        if ((currentZoom > 13) and isMapChangeLegal_1) {
            zoomValue = 1
            isMapChangeLegal_1 = false
        } else if ((currentZoom == 12.toFloat()) and isMapChangeLegal_2) {
            isMapChangeLegal_2 = false
            zoomValue = 2
        } else if ((currentZoom <= 11.toFloat()) and isMapChangeLegal_3) {
            isMapChangeLegal_3 = false
            zoomValue = 3
        }

        // Only the block matching the present zoomValue can fire. It fires again on every finished
        // change until the list observer updates currentZoomValue.
        if (!isMapChangeLegal_1) {
            if (zoomValue == 1 && zoomValue != currentZoomValue) {
                getList(zoomValue)
            }
        }
        if (!isMapChangeLegal_2) {
            if ((zoomValue == 2) and (zoomValue != currentZoomValue)) {
                getList(zoomValue)
            }
        }
        if (!isMapChangeLegal_3) {
            if ((zoomValue == 3).and(zoomValue != currentZoomValue)) {
                getList(zoomValue)
            }
        }
    }

    override fun onMapStatusChange(p0: MapStatus?) {

    }

    /**
     * Returns true for every marker, so the map never applies its default marker handling. Markers
     * without a Bundle are consumed with no effect.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        val bundle = marker?.extraInfo
        if (null != bundle) {
            mBaiduMap.hideInfoWindow()
            // Created per tap and captured by the detail button's new listener, so the extras set
            // below travel with it.
            val gotoDetailIntent = Intent()
            val mSpeLine = bundle.getSerializable("speline") as SpeLine2?
            if (bundle.getInt("show_what") == 13) {
                // Both marker kinds show the same popup 47 pixels above the company position.
                val pt = LatLng(mSpeLine!!.company.lat, mSpeLine.company.lng)
                InitLineListMapViewInfo.initInfoWindow(mSpeLine, viewInfo)
                val mInfoWindow =
                        InfoWindow(viewInfo, pt, -47)
                mBaiduMap.showInfoWindow(mInfoWindow)
                gotoDetailIntent.putExtra("lineType", 1)
            } else if (bundle.getInt("show_what") == 15) {
                InitLineListMapViewInfo.initInfoWindow(mSpeLine, viewInfo)
                val pt = LatLng(mSpeLine!!.company.lat, mSpeLine.company.lng)
                val mInfoWindow = InfoWindow(viewInfo, pt, -47)
                mBaiduMap.showInfoWindow(mInfoWindow)
                // For picking markers, lineType is 2 when custKind is "配货信息部" and 1 otherwise. The
                // detail button recomputes it the same way before starting the activity.
                if (mSpeLine.company.custKind == "配货信息部") {
                    gotoDetailIntent.putExtra("lineType", 2)
                } else gotoDetailIntent.putExtra("lineType", 1)
            }
            // Rebinding on every tap makes both buttons act on the most recently tapped line.
            btnGotoPublishGoods.setOnClickListener {
                //判断当前用户状态是否是已登录状态
                if (!ActivityUtils.gotoLoginActivity(mActivity)) {
                    val intent = Intent()
                    val mBundle = Bundle()
                    val maps = PublishGoodNewBean()
                    // lineType is 1 when the shared showWhat is 13 and 0 in every other case,
                    // including null.
                    val publishBean = maps.convertSpeLine2PublishGoodNewBean(mSpeLine, maps)
                    if (mActivityModel.showWhat.value != null && mActivityModel.showWhat.value == 13) {
                        publishBean.lineType = 1
                    } else publishBean.lineType = 0
                    // The bean crosses to PublishNewGoodActivity as a Gson JSON string under
                    // "PublishGoodInfo".
                    mBundle.putString("PublishGoodInfo", Gson().toJson(publishBean))
                    intent.putExtras(mBundle)
                    intent.setClass(mActivity, PublishNewGoodActivity::class.java)
                    startActivity(intent)
                }
            }
            btnGotoDetail.setOnClickListener{
                // A null mSpeLine turns into the text "null" here. The same happens for lat and
                // lng below when locationArea holds no value.
                gotoDetailIntent.putExtra("lineID",mSpeLine?.lineID.toString())
                if (!TextUtilWT.isEmpty(mSpeLine?.company?.custKind)) {
                    val string = mSpeLine?.company?.custKind
                    if (string == "配货信息部") {
                        gotoDetailIntent.putExtra("lineType", 2)
                    } else gotoDetailIntent.putExtra("lineType", 1)
                } else gotoDetailIntent.putExtra("lineType", 1)
                gotoDetailIntent.putExtra("lat", mActivityModel.locationArea.value?.lat.toString())
                gotoDetailIntent.putExtra("lng", mActivityModel.locationArea.value?.lng.toString())
                gotoDetailIntent.setClass(mActivity,SpeLineDetailNewActivity::class.java)
                startActivity(gotoDetailIntent)
            }
        }
        return true
    }
}
