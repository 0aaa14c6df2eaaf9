/*
 * Shows a full-screen, focusable popup where the user types a query and picks an Area from a
 * filtered list. The constructor inflates the layout, finds its views and attaches every listener.
 * Each text change queries ZxdtAreaUtils when its isExist() is true, and AreaImpl otherwise.
 * setNewData turns the matching Area rows into SearchRegionBean items in the shared data list that
 * the adapter shows. Tapping an item resolves its Area by id and passes it to the
 * SelectAreaListener; dismiss() and the close views hide the keyboard before the popup is
 * dismissed.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SearchRegionAdapter
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.SearchRegionBean
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils

class SearchRegionPopupWindow(context : Activity, type : Int) {
    var mContext : Activity? = null
     var parentView : View? = null
     var recyclerView : RecyclerView? = null
     var rlSearchParent: RelativeLayout? = null
     var imgDelete: ImageView? = null
     var imgEmpty: ImageView? = null
     var tv_close: TextView? = null
     var v_top: View? = null
     var etSearch: EditText? = null
     var showType : Int? = null
    /**
     * One list is reused for the whole lifetime: the adapter is built with it, and both setNewData
     * and the empty-query branch clear and refill it.
     */
    private var data  = ArrayList<SearchRegionBean>()
    private val mAdapter : SearchRegionAdapter by lazy {
        SearchRegionAdapter(R.layout.item_search_region,data)
    }

    private val areaImpl: AreaImpl by lazy {
        AreaImpl()
    }

    /**
     * Created on first access, which only comes after init has assigned parentView. The true
     * argument makes the window focusable, so the EditText can take keyboard input.
     */
    private val mPopupWindow : PopupWindow by lazy {

        PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true)

    }
    init {
        mContext = context
        showType = type
        parentView = LayoutInflater.from(context).inflate(R.layout.search_region_popup_window,null)
        recyclerView = parentView?.findViewById(R.id.rv_search_area)
        rlSearchParent = parentView?.findViewById(R.id.rl_search_view)
        imgDelete = parentView?.findViewById(R.id.img_delete)
        imgEmpty = parentView?.findViewById(R.id.img_empty)
        tv_close = parentView?.findViewById(R.id.tv_close)
        v_top = parentView?.findViewById(R.id.v_top)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = mAdapter
        etSearch = parentView?.findViewById(R.id.et_search)
        // Returning false leaves the touch unconsumed, so the list still scrolls and its items
        // still get clicks; touching it only hides the keyboard.
        recyclerView?.setOnTouchListener { v, event ->
            KeyboardUtils.hide(mPopupWindow)
            false
        }
       // isExist() is read once here, so the hint does not change if that state changes after
       // construction.
       if(ZxdtAreaUtils.getInstance().isExist()){
           etSearch?.hint = "在您已发布的专线中搜索城市"
       }
        etSearch?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A non-empty query is run and its text is also passed on as the highlight string.
                // Deleting back to an empty string takes the else branch instead.
                if(s != null){
                    if(!TextUtils.isEmpty(s.toString())){
                        if(ZxdtAreaUtils.getInstance().isExist()){
                            setNewData(ZxdtAreaUtils.getInstance().selectByAreaInput(s.toString()),s.toString())
                        }else{
                            setNewData(areaImpl.selectByAreaInput(s.toString()),s.toString())
                        }
                        imgDelete?.visibility = View.VISIBLE
                    }else{
                        // The list is cleared here directly rather than through setNewData, so
                        // imgEmpty stays hidden for a blank query.
                        data.clear()
                        mAdapter.setNewData(data)
                        imgDelete?.visibility = View.GONE
                        imgEmpty?.visibility = View.GONE
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        rlSearchParent?.setOnClickListener {
            KeyboardUtils.show(etSearch!!)
        }
        tv_close?.setOnClickListener {
            KeyboardUtils.hide(mPopupWindow)
            mPopupWindow.dismiss()
        }
        v_top?.setOnClickListener {
            KeyboardUtils.hide(mPopupWindow)
            mPopupWindow.dismiss()
        }

        // Setting empty text runs the empty-query branch of the watcher before the popup closes,
        // so the list is blank the next time it is shown.
        imgEmpty?.setOnClickListener {
            etSearch?.setText("")
            KeyboardUtils.hide(mPopupWindow)
            mPopupWindow.dismiss()
        }


        // Only clicks on the ll_parent child count. areaId was stored as a String in setNewData
        // and is turned back into an Int here.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.ll_parent){
                val bean = adapter.getItem(position) as SearchRegionBean
                if(ZxdtAreaUtils.getInstance().isExist()){
                    val area = ZxdtAreaUtils.getInstance().getAreaById(bean.areaId.toInt())
                    // On the ZxdtAreaUtils path, each of these two checks can show a toast and
                    // return early without calling the listener.
                    if(ZxdtAreaUtils.getInstance().isSxq() && "市辖区" == area.xian){
                        ToastUtils.showToast("为避免抢占线路排名，出发地和到达地只能选择一次“市辖区”哦")
                        return@setOnItemChildClickListener
                    }
                    if(ZxdtAreaUtils.getInstance().isSelect()){
                        if(area.send == 1){
                            ToastUtils.showToast("这条线路已经发布过文章了哦，换一条线路试试吧~")
                            return@setOnItemChildClickListener
                        }
                    }
                    listener?.choseArea(area)
                }else{
                    listener?.choseArea(areaImpl.getAreaById(bean.areaId.toInt()))
                }

            }
        }
        // Clearing the text runs the empty-query branch, which hides imgDelete itself; the
        // keyboard is then reopened for a new query.
        imgDelete?.setOnClickListener {
            etSearch?.setText("")
            KeyboardUtils.show(etSearch!!)
        }
    }

    /**
     * Builds regionDetail by joining the parts with "-". For sheng "A", shi "B", xian "C" and an
     * empty town this gives "A-B-C"; with town "D" it gives "A-B-C-D". A showType of 0 keeps only
     * rows with an empty town, while any other value, null included, keeps every row. A bean is
     * built even when its row is then dropped.
     */
    fun setNewData(dataArea : List<Area>, heightLightString : String){
        data.clear()
        dataArea.forEach {
            val bean = SearchRegionBean()
            if(TextUtils.isEmpty(it.town)){
                bean.regionDetail =  "${it.sheng}-${it.shi}-${it.xian}"
            }else{
                bean.regionDetail =  "${it.sheng}-${it.shi}-${it.xian}-${it.town}"
            }
            bean.areaId = it.id.toString()
            bean.heightString = heightLightString
            if(showType == 0){
                if(TextUtils.isEmpty(it.town))
                    data.add(bean)
            }else{
                data.add(bean)
            }
        }
        mAdapter.setNewData(data)
        // imgEmpty is shown only when a non-empty query matched nothing, or when every match was
        // filtered out.
        if(data.isEmpty()){
            imgEmpty?.visibility = View.VISIBLE
        }else{
            imgEmpty?.visibility = View.GONE
        }
    }

    fun show(){
        mPopupWindow.showAtLocation(View.inflate(mContext, R.layout.activity_wtmain, null), Gravity.CENTER, 0, 0)
        // The keyboard request is posted 100 ms after showAtLocation, so it runs after the popup
        // has been shown.
        etSearch!!.postDelayed({
            KeyboardUtils.show(etSearch!!)
        },100)
    }
    /**
     * When no listener is set, the safe calls make item selections do nothing.
     */
    var listener : SelectAreaListener? = null

    fun setSelectAreaListener(selectAreaListener : SelectAreaListener){
        listener = selectAreaListener
    }

    fun dismiss(){
        KeyboardUtils.hide(mPopupWindow)
        mPopupWindow.dismiss()
    }
    fun isShow() : Boolean{
        // Reading this creates the PopupWindow through its lazy delegate if nothing has accessed
        // it yet.
        return mPopupWindow.isShowing
    }
    interface SelectAreaListener{
        fun choseArea(area : Area)
    }
}
