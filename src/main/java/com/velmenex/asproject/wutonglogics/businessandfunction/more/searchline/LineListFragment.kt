/*
 * Shows a paged, pull-to-refresh list of line search results for the origin and destination areas
 * held in a view model shared with the host activity. initView sets up the refresh layout, the
 * adapter and the item click handling. initData observes the shared areas and the fragment view
 * model's list and error LiveData, registers load-more, and then requests page one. getList and
 * the observers share pageIndex, which decides whether a response replaces the rows or is appended
 * to them.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.autoview.LineListAdapterLoadMoreView
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SplineBaseQuickAdapter
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.LineListFragmentViewModel
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.SearchNewFactoryViewModel
import com.velmenex.asproject.wutonglogics.config.BaseFragment
import com.velmenex.asproject.wutonglogics.config.WTUserManager
import com.velmenex.asproject.wutonglogics.databinding.FragmentLineListLayoutBinding
import com.velmenex.asproject.wutonglogics.db.Area
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT
import kotlinx.android.synthetic.main.fragment_line_list_layout.*

class LineListFragment : BaseFragment() {


    private lateinit var binding: FragmentLineListLayoutBinding
    // Scoped to this fragment, whereas mActivityModel is scoped to the activity, so its fromArea,
    // toArea and showWhat are the values other fragments of that activity see.
    private val mViewModel: LineListFragmentViewModel by lazy {
        ViewModelProvider(this).get(LineListFragmentViewModel::class.java)
    }
    private val mActivityModel: SearchNewFactoryViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SearchNewFactoryViewModel::class.java)
    }
    private val lineListAdapter: SplineBaseQuickAdapter by lazy {
        SplineBaseQuickAdapter(
            mActivity,
            R.layout.item_speline_list_new,
            null
        )
    }
    // One-based page being requested. It is reset to 1 on refresh or an area change, raised on
    // load-more, and lowered again when a later page fails.
    private var pageIndex = 1
    // Lets onResume skip its redraw the first time, since initData has just loaded the list.
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_line_list_layout,
            container,
            false
        )
        binding.mViewModel = mViewModel
        // Needed so LiveData bound in the layout, such as showEmpty, updates the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter to recyclerViewList before initData registers load-more
        // against that same view.
        initView()
        initData()
    }

    override fun initView() {
        smartRefreshLayout.setEnableAutoLoadMore(false)
        smartRefreshLayout.setEnableRefresh(true)
        // Paging is driven by the adapter's load-more, not by the refresh layout's footer.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setRefreshHeader(lineListHeader)
        smartRefreshLayout.setOnRefreshListener {
            this.pageIndex = 1
            getList()
        }
        recyclerViewList.layoutManager = LinearLayoutManager(mActivity)
        lineListAdapter.setLoadMoreView(LineListAdapterLoadMoreView())
        lineListAdapter.setMyId(WTUserManager.getCurrentUser().userId)
        recyclerViewList.adapter = lineListAdapter
        lineListAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Runs only when gotoLoginActivity returns false. getCompany() is dereferenced
                // with !!, so a row without a company throws.
                R.id.img_phone -> if (!ActivityUtils.gotoLoginActivity(mActivity)) {
                    val seachLineResponse =
                        adapter.getItem(position) as SeachLineResponse
                    var mPhone =
                        seachLineResponse.getCompany()!!.getCellphoneNum()
                    // Falls back to the landline number when the cellphone number is empty.
                    if (TextUtils.isEmpty(mPhone)) {
                        mPhone =
                            seachLineResponse.getCompany()!!.getTelephoneNum()
                    }
                    // Payment and call recording need a number, but callPhone below is still
                    // reached when both numbers are empty.
                    if (!TextUtilWT.isEmpty(mPhone)) {
                        if (seachLineResponse.isClickCutPayment) {
                            // The second argument is true only when the activity's showWhat is 13,
                            // the same test getList uses to pick the customer kind.
                            mViewModel.payForCallPhone(
                                seachLineResponse.getPx().toString(),
                                mActivityModel.showWhat.value==13,
                                seachLineResponse.getLineID(),
                                seachLineResponse.getCompany()!!.getCustID()
                            )
                        }
                        mViewModel.recordPhone(
                            seachLineResponse.getLineID(),
                            seachLineResponse.getCompany()!!.getCustID(),
                            seachLineResponse.getCompany()!!.getCustKind(),
                            mPhone.toString()
                        )
                    }
                    PhoneUtils.callPhone(mActivity, mPhone)
                }
                // A tap on the row content applies the same optional payment as the phone tap,
                // then opens the detail screen for that line.
                R.id.rl_content -> run {
                    val seachLineResponse =
                        adapter.getItem(position) as SeachLineResponse
                    if (seachLineResponse.isClickCutPayment) {
                        mViewModel.payForCallPhone(
                            seachLineResponse.getPx().toString(),
                            mActivityModel.showWhat.value==13,
                            seachLineResponse.getLineID(),
                            seachLineResponse.getCompany()!!.getCustID()
                        )
                    }
                    val intent =
                        Intent(mActivity, SpeLineDetailNewActivity::class.java)
                    intent.putExtra(
                        "lineID",
                        seachLineResponse.getLineID().toString()
                    )
                    intent.putExtra(
                        "lineCustID",
                        seachLineResponse.getCompany()!!.getCustID().toString()
                    )
                    intent.putExtra("fromPage", "List")
                    // lineType is 2 only for the kind "配货信息部". Any other kind, such as "物流公司", or
                    // an empty kind gives 1.
                    if (!TextUtilWT.isEmpty(seachLineResponse.getCompany()!!.getCustKind())) {
                        if (seachLineResponse.getCompany()!!.getCustKind() == "配货信息部") {
                            intent.putExtra("lineType", 2)
                        } else {
                            intent.putExtra("lineType", 1)
                        }
                    } else {
                        intent.putExtra("lineType", 1)
                    }
                    val effectLatLng= mViewModel.getLatLng()
                    // The detail activity receives the coordinates as strings, not as numbers.
                    intent.putExtra("lng", effectLatLng.longitude.toString() + "")
                    intent.putExtra("lat", effectLatLng.latitude.toString() + "")
                    startActivity(intent)
                }
            }
        })
    }

    override fun initData() {
        showProgressDialog()
        //列表刷新
        mActivityModel.fromArea.observe(viewLifecycleOwner, Observer<Area?> {
            pageIndex = 1
            getList()
        })
        mActivityModel.toArea.observe(viewLifecycleOwner, Observer<Area?> {
            pageIndex = 1
            getList()
        })
        mViewModel.errorMsg?.observe(viewLifecycleOwner,
            Observer { s: String? ->
                smartRefreshLayout.finishRefresh()
                // Undoes the load-more increment so the failed page is asked for again. For
                // example, if page 3 fails, pageIndex goes back to 2 and the next load-more
                // requests 3.
                if (pageIndex > 1) {
                    pageIndex--
                    lineListAdapter.loadMoreFail()
                }
                showShortString(s)
                dismissProgressDialog()
                mViewModel.showEmpty.postValue(true)
            })

        mViewModel.lineList.observe(viewLifecycleOwner,
            Observer { spelineList: List<SeachLineResponse> ->
                smartRefreshLayout.finishRefresh()
                // Page 1 replaces the rows and sets the empty state. Later pages only append.
                if (pageIndex == 1) {
                    lineListAdapter.setNewData(spelineList)
                    if (spelineList.isEmpty()) {
                        mViewModel.showEmpty.postValue(true)
                    } else {
                        mViewModel.showEmpty.postValue(false)
                    }
                } else {
                    lineListAdapter.loadMoreComplete()
                    lineListAdapter.addData(spelineList)
                }
                // Treats 15 as a full page. A shorter response, for example 9 rows, marks the end
                // so load-more stops, and this holds on page 1 too.
                if (spelineList.size < 15) {
                    lineListAdapter.loadMoreEnd()
                }
                dismissProgressDialog()
            })
        // Load-more fires when the list scrolls within six items of its end.
        lineListAdapter.setPreLoadNumber(6)
        lineListAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pageIndex++
            getList()
        }, recyclerViewList)
        getList()
        // Hides the empty state while the first request is pending.
        mViewModel.showEmpty.postValue(false)
    }

    // The customer kind depends on showWhat. A null area goes through ?.getId().toString(), so the
    // literal string "null" is sent as that id.
    fun getList() {
        mViewModel.getList(
            if (mActivityModel.showWhat.value==13) "物流公司" else "配货信息部",
            pageIndex,
            mActivityModel.fromArea.value?.getId().toString(),
            mActivityModel.toArea.value?.getId().toString()
        )
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else {
            // Later resumes, such as returning from the detail activity, redraw the existing rows
            // without requesting data again.
            lineListAdapter.notifyDataSetChanged()
        }
    }
}
