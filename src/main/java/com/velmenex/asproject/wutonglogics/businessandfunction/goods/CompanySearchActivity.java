/*
 * Searches one of three kinds of listing, chosen by the "searchType" extra: "1" logistics parks,
 * "2" moving companies, "3" delivery companies. onCreate binds views with ButterKnife and sets the
 * input hint. It then builds the three adapters, attaches only the one for this type, and creates
 * a CompanySearchPresenter for that type. Next it wires search, clear, pull-to-refresh and
 * load-more, and starts a one-shot location request. The search button passes the trimmed text to
 * the presenter, which calls back through the ICompanySearchView methods: the reFresh methods show
 * a new first page, the loadMore methods append a page, and dismissHeaderFooter ends the running
 * animation; each page callback also turns load-more on or off by page size, with 10 treated as a
 * full page.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.DeliveryAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.MoveHouseAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.CompanySearchPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.ICompanySearchView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.DeliveryDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MoveHouseDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.LogisParkAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseBean;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 公司查询界面
 */
public class CompanySearchActivity extends BaseActivity implements ICompanySearchView, View.OnClickListener {
    //appliction对象
    private MyApplication myApplication;
    /**
     * Default "1", overwritten in onCreate by the intent extra; this one string selects the hint,
     * the attached adapter, the presenter mode and the detail screen opened on tap.
     */
    private String searchType = "1";

    @BindView(R.id.iv_company_search_back)
    ImageView ivBack;

    @BindView(R.id.et_company_search_content)
    EditText etContent;

    @BindView(R.id.tv_company_search_search)
    TextView tvSearch;

    @BindView(R.id.fl_company_search_body)
    FrameLayout flContent;

    @BindView(R.id.smartLayout_company_search)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.huo_head_company_search)
    ClassicsHeader header;

    @BindView(R.id.rcy_company_search)
    RecyclerView rvCompanyList;

    @BindView(R.id.huo_foot_company_search)
    ClassicsFooter footer;

    @BindView(R.id.iv_del)
    ImageView iv_del;


    private LogisParkAdapter parkAdapter;
    private MoveHouseAdapter houseAdapter;
    private DeliveryAdapter deliveryAdapter;

    /**
     * Created in initData, before initListeners attaches the refresh and load-more callbacks that
     * call it; search also uses it.
     */
    private CompanySearchPresenter presenter;

    //搜索词
    private String searchContent = "";

    /**
     * Coordinates kept as strings, "0" until the location request succeeds, so a detail screen
     * opened before the first fix receives "0".
     */
    private String lat = "0";
    private String lng = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        ButterKnife.bind(this);

        myApplication = (MyApplication) getApplicationContext();//获取应用程序的ApplicationContext

        // Replaces the default; this value decides the hint below and the adapter choice in
        // initData.
        searchType = getIntent().getStringExtra("searchType");

        if ("1".equals(searchType)) {
            etContent.setHint("请输入物流园名称");
        } else {
            etContent.setHint("请输入公司名称");
        }

        initData();

        initListeners();

        locale();
    }


    /**
     * 加载页面数据
     */
    private void initData() {
        parkAdapter = new LogisParkAdapter(getBaseContext());
        parkAdapter.setOnClickListener(new LogisParkAdapter.onClickListener() {
            @Override
            public void toDetail(String logisID) {
                // Park items carry no customer id or recommend flag, so "" and 0 are passed; only
                // the park branch of getDetail uses the id, as logisID.
                getDetail(logisID, "", 0);
            }

            @Override
            public void CallPhone(String identification, String callphone_str, String rowid, String cust_id, String user_phone_number) {
                callPhone(identification, callphone_str);
            }
        });

        houseAdapter = new MoveHouseAdapter(getBaseContext());
        houseAdapter.setOnClickListener(new MoveHouseAdapter.onClickListener() {
            @Override
            public void toDetail(String id, String custId, int isRecommend) {
                getDetail(id, custId, isRecommend);
            }

            @Override
            public void CallPhone(String identification, String callphone_str, String rowid, String cust_id, String user_phone_number) {
                callPhone(identification, callphone_str);
            }
        });

        deliveryAdapter = new DeliveryAdapter(getBaseContext());
        deliveryAdapter.setOnClickListener(new DeliveryAdapter.onClickListener() {
            @Override
            public void onClick(String telPhone, String phoneKeeper) {
                // Delivery items pass telPhone as the preferred number and phoneKeeper as the
                // fallback for callPhone.
                callPhone(telPhone, phoneKeeper);
            }

            @Override
            public void toDetail(String custid, String id) {
                getDetail(id, custid, 0);
            }
        });

        // Only the adapter matching the type is attached to the list; a type other than "1", "2"
        // or "3" leaves the list without an adapter.
        switch (searchType) {
            case "1":
                rvCompanyList.setAdapter(parkAdapter);
                break;
            case "2":
                rvCompanyList.setAdapter(houseAdapter);
                break;
            case "3":
                rvCompanyList.setAdapter(deliveryAdapter);
                break;
        }

        rvCompanyList.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        presenter = new CompanySearchPresenter(this, this, searchType, new Area(), new Area());

    }

    //拨打电话
    private String strPhoneNum = "";

    /**
     * Dials identification unless it is empty or "—", otherwise callphone_str under the same test.
     * If both fail, strPhoneNum keeps whatever an earlier call left, initially "", because it is a
     * field that is not reset per call. Example: ("—", "12345") dials "12345".
     */
    private void callPhone(String identification, String callphone_str) {
        if (TextUtilWT.isEmpty(identification) || "—".equals(identification)) {
            if (!TextUtilWT.isEmpty(callphone_str) && !"—".equals(callphone_str)) {
                strPhoneNum = callphone_str;
            }
        } else {
            strPhoneNum = identification;
        }
        PhoneUtils.callPhone(this, strPhoneNum);
    }

    /**
     * 初始化事件
     */
    private void initListeners() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                iv_del.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged above, which hides the icon again.
                etContent.setText("");
            }
        });


        // Load-more starts enabled, but every page callback resets it from the size of the page
        // received.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        // The lambdas read presenter when they fire, so they delegate to whichever presenter
        // initData created.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.refresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.loadMore());
    }

    /**
     * 开启百度定位
     */
    private void locale() {
        //实例化BTLocation
        final BTLocation btLocation = new BTLocation(myApplication);
        // One-shot: the locator is stopped on success and on failure, so only the first fix
        // updates the coordinates.
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                btLocation.stop();
                // String concatenation turns the double into text, e.g. 30.5 becomes "30.5".
                lat = "" + location.getLatitude();
                lng = "" + location.getLongitude();
            }

            @Override
            public void failed() {
                btLocation.stop();
            }
        });
        btLocation.start();
    }

    /**
     * 跳转到详情页面
     *
     * @param id
     * @param custid
     * @param auth
     */
    private void getDetail(String id, String custid, int auth) {
        // Each branch sends the keys its detail screen reads: parks get logisID plus coordinates,
        // moving companies get id, custid and auth as isRecommend, and delivery companies get
        // custid, id and coordinates.
        Intent intent = null;
        switch (searchType) {
            case "1"://物流园
                intent = new Intent(getBaseContext(), LogisParkDetailActivity.class);
                intent.putExtra("logisID", id);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                break;
            case "2"://搬家公司
                intent = new Intent(getBaseContext(), MoveHouseDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("custid", custid);
                intent.putExtra("isRecommend", auth);
                break;
            case "3"://快递公司
                intent = new Intent(getBaseContext(), DeliveryDetailActivity.class);
                intent.putExtra("custid", custid);
                intent.putExtra("id", id);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    /*******
     * 物流园
     ******/
    @Override
    public void reFreshLogisList(List<LogisParkBean> list) {
        // A null or empty page shows the no-data hint in flContent, but the method continues; a
        // null list falls through to the final branch, which enables load-more.
        if (list == null || list.size() == 0) {
            showNoDataHint(flContent, "抱歉，未找到合适的信息，换个条件试试~", null, null);
        }
        // Worked cases: 5 items turn load-more off with noMore false, 8 items turn it off with
        // noMore true, and 10 or more turn it on; any page shorter than 10 is treated as the last.
        if (list != null && list.size() <= 6) {
            smartRefreshLayout.setEnableLoadMore(false);
            parkAdapter.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            parkAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            parkAdapter.setNoMore(false);
        }
        parkAdapter.addList(list);
        // Returns to the top so a new search result is shown from its first item.
        rvCompanyList.scrollToPosition(0);
    }

    @Override
    public void loadMoreLogisList(List<LogisParkBean> list) {
        // Any page under 10 items is taken as the last one; a null list falls to the else branch.
        if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            parkAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            parkAdapter.setNoMore(false);
        }
        // The new page is appended to the adapter's own list object, and the merged list is handed
        // back, so earlier pages stay shown.
        List<LogisParkBean> oldList = parkAdapter.getList();
        oldList.addAll(list);
        parkAdapter.addList(oldList);
    }

    /********
     * 搬家公司
     ********/
    @Override
    public void reFreshHouseList(List<MoveHouseBean> list) {
        if (list == null || list.size() == 0) {
            showNoDataHint(flContent, "暂无搬家公司数据", null, null);
        }
        // Same rules as the park list, but the cutoff is 7: 7 items give load-more off with noMore
        // false, and 8 or 9 give noMore true.
        if (list != null && list.size() <= 7) {
            smartRefreshLayout.setEnableLoadMore(false);
            houseAdapter.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            houseAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            houseAdapter.setNoMore(false);
        }
        houseAdapter.addList(list);
        rvCompanyList.scrollToPosition(0);
    }

    @Override
    public void loadMoreHouseList(List<MoveHouseBean> list) {
        if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            houseAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            houseAdapter.setNoMore(false);
        }
        List<MoveHouseBean> oldList = houseAdapter.getList();
        oldList.addAll(list);
        houseAdapter.addList(oldList);
    }

    /********
     * 快递公司
     ********/
    @Override
    public void reFreshDeliveryList(List<DeliveryBean> list) {
        if (list == null || list.size() == 0) {
            showNoDataHint(flContent, "暂无快递公司数据", null, null);
        }
        if (list != null && list.size() <= 6) {
            smartRefreshLayout.setEnableLoadMore(false);
            deliveryAdapter.setNoMore(false);
        } else if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            deliveryAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            deliveryAdapter.setNoMore(false);
        }
        // The delivery adapter takes the page through setList, while the other two use addList.
        deliveryAdapter.setList(list);
        rvCompanyList.scrollToPosition(0);
    }

    @Override
    public void loadMoreDeliveryList(List<DeliveryBean> list) {
        if (list != null && list.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
            deliveryAdapter.setNoMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            deliveryAdapter.setNoMore(false);
        }
        List<DeliveryBean> oldList = deliveryAdapter.getList();
        // The adapter may hold no list yet, for example if no first page was set, so merging
        // starts from an empty list.
        if (oldList == null) {
            oldList = new ArrayList<>();
        }
        oldList.addAll(list);
        deliveryAdapter.setList(oldList);
    }

    @Override
    public void dismissHeaderFooter() {
        // Refreshing is checked first, so at most one finish call is made, for whichever animation
        // is running.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        } else if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_company_search_back:
                finish();
                break;
            case R.id.tv_company_search_search:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Trimmed so that a query of only spaces counts as empty and is stopped by the check
        // below.
        searchContent = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            if ("1".equals(searchType)) {
                showShortString("请输入物流园名称！");
            } else {
                showShortString("请输入公司名称！");
            }
            return;
        }

        // The text is stored on the presenter before the request is started; results come back
        // through the reFresh callbacks.
        presenter.setSearchContent(searchContent);
        presenter.getSearchList();
    }
}
