/*
 * Builds the home screen from a RecommendNewViewModel: a header card grid, a tools grid, a
 * district grid, a banner and a hot list. onViewCreated calls initView and then initData. initView
 * fills the three grids at once. It then registers LiveData observers tied to viewLifecycleOwner
 * for header selection, banner data and list data, so updates stop when the view is destroyed. The
 * banner and list observers ignore null results and fill their views only when the result reports
 * success.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.autoview.autodialog.InfoTipsHighDialog
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.CardViewHeaderAdapter
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.HomeGridViewAdapter
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.RecommendDedicatedAdapter
import com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.RecommendNewViewModel
import com.velmenex.asproject.wutonglogics.config.BaseFragment
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

/**
 * 首页重构
 */
class RecommendNewFragment : BaseFragment() {

    //头部
    private val cardViewHeaderAdapter by lazy {
        // Built on first use in initView, so the host activity is available by then.
        CardViewHeaderAdapter(mActivity as Context)
    }

    private val recommendNewViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes and every call here reaches the same instance.
        ViewModelProvider(this).get(RecommendNewViewModel::class.java)
    }

    private val infoTips by lazy {
        InfoTipsHighDialog(mActivity, R.style.base_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied.
        return inflater.inflate(R.layout.fragment_recommend_new, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here, after onCreateView has returned the view, which lets requireView and
        // findViewById succeed.
        initView()
        initData()
    }

    override fun initView() {
        // Header items are set before the adapter is attached to the grid.
        cardViewHeaderAdapter.setCardViewHeaderItems(recommendNewViewModel.getHomeHeaderItems())
        val gvCardViewHeader = requireView().findViewById<GridView>(R.id.gvCardViewHeader)
        gvCardViewHeader.adapter = cardViewHeaderAdapter
        // Each item selection emitted by the header adapter is passed to getHomeBottomList;
        // nothing here observes that call's result.
        cardViewHeaderAdapter.getItemSelected().observe(viewLifecycleOwner, {
            recommendNewViewModel.getHomeBottomList(it)
        })

        //更多功能列表
        val gvHomeTools = requireView().findViewById<GridView>(R.id.gvHomeTools)
        val tools = recommendNewViewModel.initTools(mActivity)
        gvHomeTools.adapter = HomeGridViewAdapter(mActivity, tools, 0)

        val gvHomeDistrict = requireView().findViewById<GridView>(R.id.gvHomeDistrict)
        val districts = recommendNewViewModel.initDistrict()
        // The same adapter class serves both grids; the third argument is 0 for the tools grid and
        // 1 for the district grid.
        gvHomeDistrict.adapter = HomeGridViewAdapter(mActivity, districts, 1)

        //轮播图
        recommendNewViewModel.getHomeBannerList(mActivity as Context).observe(viewLifecycleOwner, { common ->
            if (common == null) return@observe
            // On failure, the banner is left unconfigured.
            if (common.isSuccess) {
                requireView().findViewById<Banner>(R.id.homeBanner)
                    .addBannerLifecycleObserver(viewLifecycleOwner)
                    .setAdapter(object : BannerImageAdapter<BannerNewBean?>(common.data) {
                        override fun onBindView(holder: BannerImageHolder?, data: BannerNewBean?, position: Int, size: Int) {
                            // The image URL is read from common.data at position, the same list
                            // that was handed to the adapter.
                            Glide.with(mActivity)
                                .load(common.data[position].imageUrl)
                                .into(holder?.imageView!!)
                        }
                    })
                // The circle indicator is attached after the adapter.
                requireView().findViewById<Banner>(R.id.homeBanner).setIndicator(CircleIndicator(context))
            }
        })
        //中间列表
        recommendNewViewModel.getHomeHotList().observe(viewLifecycleOwner, { common ->
            if (common == null) return@observe
            if (common.isSuccess) {
                // Each successful emission installs a fresh layout manager and a new
                // RecommendDedicatedAdapter over the new data, replacing the previous ones.
                requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).layoutManager =
                    LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(R.id.homeRecyclerView).adapter =
                    RecommendDedicatedAdapter(requireActivity(), R.layout.item_home_list, common.data)
            }
        })
    }

    /**
     * Left empty; all data arrives through the observers registered in initView.
     */
    override fun initData() {

    }
}
