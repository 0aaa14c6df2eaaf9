/*
 * Shows a popup with three map-app rows and, when one is tapped, launches a driving route between
 * two named points in that app. The class is itself a PopupWindow, but the visible content lives
 * in the inner mPopupWindow built from parentView. showAtLocation shows that inner window and dims
 * the activity, and dismissing it leads back to dismiss, which restores full opacity. Each row
 * first checks mapList: it either passes a message to callBack or starts an activity with a route
 * URI.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.frameandutils.utils.FileUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MapTranslate

/**
 * 点击地址打开地图的popupWindow
 * @param latLngFrom BD-09 地址
 */
class OpenLocalMapPopupWindow(
    val context: Activity,
    val fromText: String,
    val toText: String,
    val latLngFrom: LatLng,
    val latLngTo: LatLng
) : PopupWindow(context), View.OnClickListener {
    var parentView: View? = null
    var tvBaiduMap: TextView? = null
    var tvGaodeMap: TextView? = null
    var tvTencentMap: TextView? = null
    var tvCancel: TextView? = null
    /**
     * Converted with MapTranslate.baidu2AMap on first use. Only the second and third apps' URIs
     * read these values; getBaiduUri uses the raw BD-09 points.
     */
    val latLngFromTranslate by lazy { MapTranslate.baidu2AMap(latLngFrom) }
    val latLngToTranslate by lazy { MapTranslate.baidu2AMap(latLngTo) }

    /**
     * The order matters: onClick reads mapList[0], [1] and [2] as the entries for these packages
     * in turn.
     */
    val mapNames = arrayOf(
        "com.baidu.BaiduMap",
        "com.autonavi.minimap",
        "com.tencent.map"
    )
    /**
     * This is lazy, so it captures parentView at first access; init therefore assigns parentView
     * before touching it. The last argument makes the popup focusable.
     */
    val mPopupWindow by lazy {
        PopupWindow(
            parentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
    }

    /**
     * The installed apps are queried on the first click, not at construction, and the result is
     * then cached for later clicks.
     */
    val mapList: IntArray by lazy { FileUtils.getAvilibleMaps(context, mapNames) }


    init {
        parentView = LayoutInflater.from(context).inflate(R.layout.select_map_popup_window_layout, null)
        mPopupWindow.isOutsideTouchable = true
        initView()
    }

    fun initView() {

        tvBaiduMap = parentView?.findViewById(R.id.tv_baidu_map)
        tvGaodeMap = parentView?.findViewById(R.id.tv_gaode_map)
        tvTencentMap = parentView?.findViewById(R.id.tv_tencent_map)
        tvCancel = parentView?.findViewById(R.id.tv_popup_cancel)

        tvBaiduMap?.setOnClickListener(this)
        tvTencentMap?.setOnClickListener(this)
        tvGaodeMap?.setOnClickListener(this)
        tvTencentMap?.setOnClickListener(this)
        tvCancel?.setOnClickListener(this)

        // Closing the inner popup, by an outside touch or the cancel row, lands in this class's
        // dismiss, which resets the activity's alpha.
        mPopupWindow.setOnDismissListener {
            dismiss()
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.tv_baidu_map -> {
                // A zero entry is treated as the app being absent: the message goes to callBack,
                // and if no callback is set the tap has no visible effect.
                if (mapList[0] == 0) {
                    callBack?.showShortString("请确认您手机里安装了百度地图哦~")
                } else {
                    val baiduUri = getBaiduUri()
                    // Only the data URI is set, so the handler is resolved from the URI scheme
                    // alone.
                    val intent = Intent()
                    intent.data = baiduUri
                    context.startActivity(intent)
                }
            }

            R.id.tv_gaode_map -> {
                if (mapList[1] == 0) {
                    callBack?.showShortString("请确认您手机里安装了高德地图哦~")
                } else {
                    val intent = Intent()
                    intent.`package` = "com.autonavi.minimap"
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = getGaodeUri()
                    context.startActivity(intent)
                }
            }

            R.id.tv_tencent_map -> {
                if (mapList[2] == 0) {
                    callBack?.showShortString("请确认您手机里安装了腾讯地图哦~")
                } else {
                    val intent = Intent()
                    intent.data = getTencentUri()
                    context.startActivity(intent)
                }
            }

            R.id.tv_popup_cancel -> {
                if (mPopupWindow.isShowing) {
                    mPopupWindow.dismiss()
                }
            }

        }
    }


    /**
     * 高德地图的uri
     */
    private fun getGaodeUri(): Uri {
        // Names go through Uri.encode so that spaces, '&' and non-ASCII text cannot break the
        // query. Coordinates are the converted values appended as Double text; for example, 39.9
        // gives &slat=39.9.
        val slat = "&slat=" + latLngFromTranslate.latitude
        val slon = "&slon=" + latLngFromTranslate.longitude
        val sname = "&sname=" + Uri.encode(fromText)
        val sidStr = slat + slon + sname

        val dlat = "&dlat=" + latLngToTranslate.latitude
        val dlon = "&dlon=" + latLngToTranslate.longitude
        val dname = "&dname=" + Uri.encode(toText)
        val didStr = dlat + dlon + dname

        val sid = "sid="
        val did = "&did="
        val dev = "&dev=0"
        val t = "&t=0"
        return Uri.parse("amapuri://route/plan/?$sid$sidStr" + didStr + did + dev + t)
    }

    /**
     * 腾讯地图的uri地址
     */
    private fun getTencentUri(): Uri {
        val from = "&from=" + Uri.encode(fromText)
        val fromCoord = "&fromcoord=${latLngFromTranslate.latitude}, ${latLngFromTranslate.longitude}"
        val to = "&to=" + Uri.encode(toText)
        val toCoord = "&tocoord=${latLngToTranslate.latitude} ,${latLngToTranslate.longitude}"

        return Uri.parse(
            "qqmap://map/routeplan?type=drive" +
                    from + fromCoord + to + toCoord + "&policy=1&referer=myapp"
        )
    }

    /**
     * 获取百度的导航uri地址
     */
    private fun getBaiduUri(): Uri {
        val nameFinal = "origin=name:" + Uri.encode(fromText) + "|"
        // The raw BD-09 coordinates are used here, matching coord_type=bd09ll in the query; for
        // example, the origin becomes origin=name:A|latlng:39.9,116.4.
        val latLngStr = "latlng:" + latLngFrom.latitude + "," + latLngFrom.longitude
        val strFrom = nameFinal + latLngStr

        val nameFinalTo = "&destination=name:" + Uri.encode(toText) + "|"
        val latLngStrTo = "latlng:" + latLngTo.latitude + "," + latLngTo.longitude
        val strTo = nameFinalTo + latLngStrTo

        //调百度要记得设置包名
        val baiduPackage = "com.velmenex.asproject.wutonglogics"
        val baiduUri = Uri.parse(
            "baidumap://map/direction?" +
                    strFrom + strTo + "&coord_type=bd09ll&mode=driving&src=$baiduPackage"
        )

        return baiduUri
    }


    /**
     * Stays null until addCallBack is called; while it is null, the not-installed messages are
     * dropped.
     */
    var callBack: PopupWindowCallBack? = null

    fun addCallBack(callBack: PopupWindowCallBack) {
        this.callBack = callBack
    }

    override fun showAtLocation(
        parent: View?,
        gravity: Int,
        x: Int,
        y: Int
    ) {
        mPopupWindow.showAtLocation(parent, gravity, x, y)

        // Dims the host activity's window to 70% opacity behind the popup; dismiss sets it back to
        // 1.
        val attributes = context.window.attributes
        attributes.alpha = 0.7f
        context.window.attributes = attributes
    }

    override fun dismiss() {
        // Reached both from the inner popup's dismiss listener and from direct calls, so closing
        // that popup also restores full opacity.
        super.dismiss()

        val attributes = context.window.attributes
        attributes.alpha = 1f
        context.window.attributes = attributes
    }

    interface PopupWindowCallBack {
        fun showShortString(msg: String)
    }
}
