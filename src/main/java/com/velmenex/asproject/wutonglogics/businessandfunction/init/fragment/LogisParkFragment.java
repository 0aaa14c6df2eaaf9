/*
 * Lists logistics parks for an area, with pull-to-refresh and load-more. LogisParkPresenter does
 * the fetching and calls back through the ILogisParkView methods to fill the adapter and stop the
 * refresh animations. On creation the fragment asks the location service for one position and
 * hands it to the presenter, or null on failure. The area dropdown replaces the presenter's area,
 * and the search row opens CompanySearchActivity. Tapping a park opens its detail with the area's
 * coordinates, and the call action dials a contact number, both only after the login check lets
 * them through.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.CompanySearchActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.LogisParkDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.LogisParkAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.LogisParkPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.ILogisParkView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.List;

public class LogisParkFragment extends BaseFragment implements ILogisParkView, View.OnClickListener {
    private View rootView;
    protected SmartRefreshLayout smartLayout;
    private RecyclerView recyclerView;
    private LogisParkAdapter adapter;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private LinearLayout llChooseArea;
    private CheckBox cbChooseArea;
    private LinearLayout llSearch;
    private Area3LSelectionDialog fromWindow;
    private FrameLayout flContent;


    private LogisParkPresenter presenter;
    private MyApplication myApplication;
    private String strPhoneNum;
    boolean refreshListAreaChange=false;
    private Area chooseArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_logis_park, container, false);
        // The application context is what locale() hands to BTLocation.
        myApplication = (MyApplication) mActivity.getApplicationContext();
        initView();
        initData();
        initListeners();
        return rootView;
    }

    @Override
    protected void initView() {
        flContent = getChildView(rootView, R.id.fl_logis_park_body);
        smartLayout = getChildView(rootView, R.id.smartLayout);
        header = getChildView(rootView, R.id.huo_head);
        footer = getChildView(rootView, R.id.huo_foot);
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        // presenter is assigned later, in initData; these lambdas read it only when a gesture
        // fires, after onCreateView has finished.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            presenter.refresh();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadMore();
        });
        recyclerView = getChildView(rootView, R.id.rcy_logis_park);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        llChooseArea = getChildView(rootView, R.id.ll_search_park_list_area);
        cbChooseArea = getChildView(rootView, R.id.cb_search_factory_list_from);
        llSearch = getChildView(rootView, R.id.ll_search_park_list);
    }

    @Override
    protected void initData() {
        adapter = new LogisParkAdapter(getContext());
        adapter.setOnClickListener(new LogisParkAdapter.onClickListener() {
            @Override
            public void toDetail(String id) {
                // When gotoLoginActivity returns true the tap stops here and no detail screen
                // opens.
                if (ActivityUtils.gotoLoginActivity(getActivity())) return;
                getDetail(id);
            }

            @Override
            public void CallPhone(String contactPhone, String contactMobile, String contactQQ, String contactWeChat, String userId) {
                if (ActivityUtils.gotoLoginActivity(getActivity())) return;
                // The landline number wins over the mobile; QQ, WeChat and userId are not used for
                // dialing. If both numbers are empty, strPhoneNum keeps whatever an earlier tap
                // stored, which is null on the first tap.
                if (!TextUtilWT.isEmpty(contactPhone)) {
                    strPhoneNum = contactPhone;
                } else if (!TextUtilWT.isEmpty(contactMobile)) {
                    strPhoneNum = contactMobile;
                }
                PhoneUtils.callPhone(requireActivity(), strPhoneNum);
            }
        });
        recyclerView.setAdapter(adapter);
        // Created before locale(), so the location callbacks always have a presenter to report to.
        presenter = new LogisParkPresenter(getContext(), this);
        locale();
    }

    private void initListeners() {
        cbChooseArea.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    /**
     * Location is taken once: either outcome stops the client first, then passes bdLocation, or
     * null on failure, to the presenter.
     */
    private void locale() {
        BTLocation btLocation = new BTLocation(myApplication);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation bdLocation) {
                btLocation.stop();
                presenter.setLocation(bdLocation);
            }

            @Override
            public void failed() {
                btLocation.stop();
                presenter.setLocation(null);
            }
        });
        btLocation.start();
    }

    /**
     * Coordinates come from the presenter's current area and are sent as strings, so a longitude
     * of 116.4 arrives as "116.4".
     */
    private void getDetail(String logisID) {
        Intent intent = new Intent(getContext(), LogisParkDetailActivity.class);
        intent.putExtra("logisID", logisID);
        Area area = presenter.getArea();
        intent.putExtra("lng", "" + area.getLng());
        intent.putExtra("lat", "" + area.getLat());
        startActivity(intent);
    }

    @Override
    public void setAddress(String address) {
        cbChooseArea.setText(address);
    }

    /**
     * Shows the no-data hint for a null or empty page, then sets the adapter's noMore flag by page
     * size: up to 6 items gives false, 7 to 9 gives true, and null or 10 or more gives false. For
     * example, 8 results set it to true and 6 set it to false. The page then goes to addList and
     * the list scrolls back to the top.
     */
    @Override
    public void reFreshList(List<LogisParkBean> data) {
        if (data == null || data.size() == 0) {
            showNoDataHint(flContent, "抱歉，未找到合适的信息，换个条件试试~", null, null);
        }
        if (data != null && data.size() <= 6) {
            adapter.setNoMore(false);
        } else if (data != null && data.size() < 10) {
            adapter.setNoMore(true);
        } else {
            adapter.setNoMore(false);
        }
        adapter.addList(data);
        recyclerView.scrollToPosition(0);
    }

    /**
     * A page of under 10 items sets noMore to true. The page is appended to the adapter's own
     * list, and the combined list is handed back through addList. If the total is still 6 or
     * fewer, noMore is reset to false; for example, 4 existing items plus 2 new ones give 6, so
     * noMore ends up false even though the page was short.
     */
    @Override
    public void loadMoreList(List<LogisParkBean> data) {
        Boolean noMore = false;
        if (data != null && data.size() < 10) {
            adapter.setNoMore(true);
        } else {
            adapter.setNoMore(noMore);
        }
        List<LogisParkBean> list = adapter.getList();
        list.addAll(data);
        if (list.size() <= 6) {
            adapter.setNoMore(noMore);
        }
        adapter.addList(list);
    }

    /**
     * Only one animation is finished: a running refresh comes first, and load-more is ended only
     * when no refresh is running.
     */
    @Override
    public void dismissHeaderFooter() {
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_search_factory_list_from:
                // The dialog is built on the first tap and reused on later taps.
                if (fromWindow == null) {
                    initFromWindow(v);
                }
                fromWindow.showPopWindow(v);
                break;
            case R.id.ll_search_park_list:
                Intent intent = new Intent(getContext(), CompanySearchActivity.class);
                intent.putExtra("searchType","1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initFromWindow(View v) {
        fromWindow = new Area3LSelectionDialog(getContext(), v);
        fromWindow.setActivity((AppCompatActivity) getActivity());
        // The dialog opens with the presenter's current area already selected.
        fromWindow.setSelectedArea(presenter.getArea());
        fromWindow.setOnClickListener(() -> cbChooseArea.setChecked(false));
        fromWindow.setSelectAreaListener((chooseArea, view) -> {
            // Only selections made for the area checkbox are applied: the chosen area's last level
            // becomes the label, and presenter.setArea receives the area.
            if (view.getId() == R.id.cb_search_factory_list_from) {
                refreshListAreaChange=true;
                this.chooseArea = chooseArea;
                cbChooseArea.setText(AreaUtils.lastArea(chooseArea));
                presenter.setArea(chooseArea);
            }
        });
    }
}
