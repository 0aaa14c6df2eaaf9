/*
 * Hosts an area picker: it embeds SelectAreaFragment in fragment_view and, when either that
 * fragment or the search popup reports a chosen Area, returns it as JSON under "selectedArea" with
 * RESULT_OK and finishes. initView must run before the search-bar visibility check in onCreate,
 * because initView sets isShowSearch from the REQUEST_DATA extra. On destroy, the shared
 * ZxdtAreaUtils instance is cleared.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.config.BaseActivity
import com.velmenex.asproject.wutonglogics.databinding.ActivitySelectAreaNewBinding
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils

class SelectAreaNewActivity : BaseActivity(), View.OnClickListener {
    private var mPopupWindow: SearchRegionPopupWindow?=null
    /**
     * Starts true but is overwritten in initView, where it becomes true only when no REQUEST_DATA
     * extra is given.
     */
    private var isShowSearch = true
    private lateinit var binding: ActivitySelectAreaNewBinding
    private val showType by lazy {
        0
    }

    /**
     * Created lazily so one instance receives the arguments, is added to the layout and gets the
     * listener in initView.
     */
    private val mFragment by lazy {
        SelectAreaFragment(showType)
    }

    companion object {
        /**
         * Intent extra key read in initView and forwarded to the fragment's arguments under the
         * same key.
         */
        val REQUEST_DATA = "toOrFrom"
        val REQUEST_DATA_TO = "to"
        val REQUEST_DATA_FROM = "from"
        val ERROR = 0x1111
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivitySelectAreaNewBinding>(
            this,
            R.layout.activity_select_area_new
        )
        binding.lifecycleOwner = this
        initView()
        binding.imBack.setOnClickListener { finish() }
        binding.rlSearchView.setOnClickListener(this)
        binding.etSearch.setOnClickListener(this)
        binding.imgDelete.setOnClickListener(this)
        // With a REQUEST_DATA extra, the search bar is hidden whatever SHOW_SEARCH says. Without
        // one, SHOW_SEARCH decides, and the bar is visible if that extra is absent.
        if(isShowSearch) {
            binding.rlSearchView.visibility =
                if (intent.getBooleanExtra("SHOW_SEARCH", true))
                    View.VISIBLE else View.GONE
        }else{
            binding.rlSearchView.visibility=View.GONE
        }

        val instance=ZxdtAreaUtils.getInstance()
        // The search hint is replaced only when the shared area utility reports existing data.
        if (instance.isExist()){
            binding.etSearch.hint="在您已发布的专线中搜索城市"
        }
    }


    override fun HandlerMsg(msg: Message?) {
        TODO("Not yet implemented")
    }

    fun initView() {
        val bundle = Bundle()
        val area =
            intent.getSerializableExtra(resources.getString(R.string.area))
        // A missing area extra is simply left out of the bundle, while any non-Area value would
        // fail the cast.
        if (area != null) {
            bundle.putSerializable(resources.getString(R.string.area), area as Area)
        }
        val request = intent.getStringExtra(REQUEST_DATA)
        // Null and empty strings both count as no request.
        isShowSearch=TextUtils.isEmpty(request)
       if(!TextUtils.isEmpty(request)){
           bundle.putString(REQUEST_DATA,request)
       }

        mFragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fragment_view, mFragment)
            .commit()

        mFragment.setListener(object : SelectAreaFragment.SelectAreaListener {
            override fun selectedArea(area: Area) {
                // The chosen Area is serialised with Gson, so the caller receives a JSON string
                // rather than a Serializable.
                setResult(Activity.RESULT_OK, Intent().putExtra("selectedArea", Gson().toJson(area)))
                finish()
            }
        })
    }

    override fun onClick(v: View?) {


        when (v?.id) {
            R.id.et_search -> {
                showPopupWindow()
            }
            R.id.rl_search_view -> {
                showPopupWindow()
            }
            // Clearing the text also reopens the search popup.
            R.id.img_delete -> {
                binding.etSearch.setText("")
                showPopupWindow()
            }
        }
    }

    private fun showPopupWindow() {
        // The popup is built only on the first tap, and later taps reuse it with its listener.
        if (mPopupWindow == null) {
            mPopupWindow = SearchRegionPopupWindow(this, showType)
            mPopupWindow!!.setSelectAreaListener(object : SearchRegionPopupWindow.SelectAreaListener {
                override fun choseArea(area: Area) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("selectedArea", Gson().toJson(area)))
                    finish()
                }
            })
        }
        mPopupWindow?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes, so the shared state is cleared
        // each time.
        ZxdtAreaUtils.getInstance().clear()
    }

}
