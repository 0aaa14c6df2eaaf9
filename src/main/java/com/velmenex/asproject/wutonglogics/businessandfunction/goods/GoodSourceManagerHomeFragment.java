/*
 * Lists the user's goods sources with origin and destination filters, pull-to-refresh and
 * load-more, and leaves the data work to GoodSourceManagerHomePresenter. onCreateView inflates the
 * layout, creates the presenter, binds views and listeners, then asks for the first load with both
 * areas "0". The presenter answers through initAdapter for the first list, refreshData for later
 * lists, and showNoMoreData. Item buttons either pass a position to the presenter or start another
 * activity. Publishing and "once again" use request code 1 so that onActivityResult reloads the
 * list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodSourceManagerHomeRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.GoodSourceManagerHomePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceManagerHomeView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.RobOrderPersonsActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodSourceManagerHomeFragment extends BaseFragment implements IGoodSourceManagerHomeView,View.OnClickListener {

    private View view;
    private GoodSourceManagerHomePresenter mPresenter;
    private Button btnNew;
    private FrameLayout flContent;
    private RecyclerView rvManager;
    private GoodSourceManagerHomeRecyclerAdapter mAdapter;
    private Handler mHandler = new Handler();
    /**
     * Replaced by every initAdapter and refreshData call. The look-receive-person and once-again
     * callbacks index into it by adapter position.
     */
    private List<GoodsSource> mlist;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private CheckBox cbFrom, cbTo;
    /**
     * Area filters are passed to the presenter as strings. They start at "0" and are overwritten
     * with the id of the area chosen in a dialog.
     */
    private String toArea = "0";
    private String fromArea = "0";
    /**
     * Each dialog is built on its checkbox's first click and reused afterwards.
     */
    private Area3LSelectionDialog fromWindow, toWindow;


    @Override
    protected void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_good_source_home_manager, container, false);
        // mActivity comes from BaseFragment and must already be set when the view is created.
        mPresenter = new GoodSourceManagerHomePresenter(mActivity, this);
        initView();
        setListener();
        // Runs after setListener so the views and listeners exist before any presenter callback
        // arrives.
        mPresenter.initDate(fromArea, toArea);
        return view;
    }

    @Override
    protected void initView() {
        mlist=new ArrayList<>();
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        header = view.findViewById(R.id.huo_head);
        footer = view.findViewById(R.id.huo_foot);
        rvManager=view.findViewById(R.id.rv_good_source_manager);
        btnNew = (Button) view.findViewById(R.id.btn_good_source_manager);
        flContent=view.findViewById(R.id.fl_content);
        cbFrom = (CheckBox) view.findViewById(R.id.cb_search_factory_list_from);
        cbTo = (CheckBox) view.findViewById(R.id.cb_search_factory_list_to);
    }

    private void setListener(){
        btnNew.setOnClickListener(this);
        cbFrom.setOnClickListener(this);
        cbTo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_good_source_manager:
                //要登录，登录回来就可以调取后台接口进行发货
                if (!ActivityUtils.gotoLoginActivity(mActivity)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), PublishNewGoodActivity.class);
                    // Request code 1 makes onActivityResult refresh whatever the result.
                    startActivityForResult(intent, 1);

                }
                break;
            case R.id.cb_search_factory_list_from:
                if(fromWindow==null){
                    initFromWindow(v);
                }
                fromWindow.showPopWindow(v);
                break;
            case R.id.cb_search_factory_list_to:
                if(toWindow==null){
                    initToWindow(v);
                }
                toWindow.showPopWindow(v);
                break;
        }
    }

    @Override
    public void initAdapter(ArrayList<GoodsSource> data) {
        this.mlist=data;
        if(mlist.size()>0){
            dismissNoDataHint();
        }
        mAdapter=new GoodSourceManagerHomeRecyclerAdapter(getContext(),data);
        mAdapter.setOnItemClickListener(new GoodSourceManagerHomeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isTaken, String longitude, int isBidding, int goodsid) {
                Intent intent=new Intent(GoodSourceManagerHomeFragment.this.getContext(), GoodsScanRecordActivity.class);
                intent.putExtra("goodsId",goodsid);
                // Reads the item from the adapter's list by position, not from mlist.
                GoodsSource good = mAdapter.getGoodsSourceArrayList().get(position);
                String zaizhong = good.getState();
                String goodinfo = good.getGoods_name();
                String weight = StringUtils.getWeightStr(good);
                String tiji = StringUtils.volumeConvertation(good);
                String cartype = good.getCarType();
                // ASCII commas in the car type become full-width commas to match the rest of the
                // summary.
                cartype = cartype.replace(",", "，");
                String carlength = StringUtils.getCarLengthShow(good.getCarLength());

                // Builds the summary from weight W, volume V, name N, length L and type T, for
                // example "W，V，N/L米，T". Empty parts drop out, so with only a name the result is
                // just "N".
                goodinfo = (weight.equals("") ? "" : weight + "，") + (tiji.equals("") ? "" : tiji + "，") + goodinfo;
                goodinfo = carlength.equals("") ? goodinfo : goodinfo + "/" + carlength + "米，";
                goodinfo = cartype.equals("") ? goodinfo : goodinfo + cartype;

                String goodWight = good.getZaizhong();
                String goodFloor = "";
                goodFloor = good.getTiji();
                String goodType = good.getGoods_name();
                // No coin value is passed when the state is empty, "-2" or "-1". Otherwise the bid
                // price is used.
                String goodCoin = (TextUtils.isEmpty(zaizhong) || zaizhong.equals("-2") || zaizhong.equals("-1") ? "" : good.getBidpx());
                String unit = good.getHuounit();
                String goodsFrom = AreaUtils.formatAreaSpace(good, " ", true);
                String goodsTo = AreaUtils.formatAreaSpace(good, " ", false);

                intent.putExtra("goodInfo", goodinfo);
                // Uses the same key as the int put above, so the extra that arrives is this
                // String.
                intent.putExtra("goodsId", goodsid + "");
                intent.putExtra("goodsFrom", goodsFrom);
                intent.putExtra("goodsTo", goodsTo);
                intent.putExtra("goodsWeight", goodWight);
                intent.putExtra("unit", unit);
                intent.putExtra("goodsVolume", goodFloor);
                intent.putExtra("goodsType", goodType);
                intent.putExtra("goodsCoin", goodCoin);
                intent.putExtra("scanCount", good.getBrowseRecords());
                startActivity(intent);

            }
        });
        mAdapter.setOnAcceptCheckedChangeListener(new GoodSourceManagerHomeRecyclerAdapter.OnAcceptCheckedChangeListener() {
            @Override
            public void onAcceptCheckedChange(int position, boolean isClick) {
                // Accept is forwarded only when isClick is true. Bidding is forwarded on every
                // callback.
                if(isClick){
                    mPresenter.acceptGood(position);
                }

            }
        });
        mAdapter.setOnBiddingCheckedChangeListener(new GoodSourceManagerHomeRecyclerAdapter.OnBiddingCheckedChangeListener() {
            @Override
            public void onBiddingCheckedChange(int position, boolean isClick) {
                mPresenter.doBid(position);
            }
        });

        mAdapter.setOnRePublishClickListener(new GoodSourceManagerHomeRecyclerAdapter.OnRePublishClickListener() {
            @Override
            public void onRePublishClick(int position) {
                mPresenter.rePublish(position);
            }

            @Override
            public void onLookReceivePersonClick(int position) {
                //查看接单详情
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // Passes the whole item to the next screen as a JSON string under "GoodSource".
                String good=new Gson().toJson(mlist.get(position));
                bundle.putString("GoodSource",good);
                intent.putExtras(bundle);
                intent.setClass(GoodSourceManagerHomeFragment.this.getContext(),RobOrderPersonsActivity.class);
                startActivity(intent);

            }

            @Override
            public void onGoodsOnceAgainClick(int position) {
                if(mlist!=null){
                    initOnceAgainGoods(mlist.get(position));
                }

            }
        });
        rvManager.setLayoutManager(new LinearLayoutManager(getContext()));
        rvManager.setAdapter(mAdapter);

        // Header and footer come from the layout and are attached here, together with listeners
        // that reload with the current area filters.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh calls the three-argument refreshData with false.
                // onActivityResult uses the two-argument form.
                mPresenter.refreshData(fromArea,toArea,false);
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadMoreData(fromArea,toArea);
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 (bid detail) and 1 (publish) refresh regardless of the result. Codes 2 and 4
        // refresh only on RESULT_OK.
        if (requestCode == 0 || requestCode == 1) {
            mPresenter.refreshData(fromArea,toArea);
        }
        if ((requestCode == 2 || requestCode == 4) && resultCode == Activity.RESULT_OK) {
            mPresenter.refreshData(fromArea,toArea);
        }
    }

    /**
     * 再来一单
     */
    private void initOnceAgainGoods(GoodsSource item) {
        // Copies the item into a PublishGoodNewBean flagged oneMoreAgain and sends it as JSON
        // under "PublishGoodInfo". It reuses request code 1 so the list refreshes on return.
        boolean goLogin = ActivityUtils.gotoLoginActivity(mActivity);
        if (!goLogin) {
            Intent intent = new Intent(getContext(), PublishNewGoodActivity.class);
            Bundle bundle = new Bundle();
            PublishGoodNewBean bean = new PublishGoodNewBean();
            bean = bean.convertGoodsSource2PublishGoodNewBean(item, bean);
            bean.oneMoreAgain=true;
            bundle.putString("PublishGoodInfo", new Gson().toJson(bean));
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void refreshData(ArrayList<GoodsSource> data) {
        this.mlist=data;
        if(mlist.size()>0){
            dismissNoDataHint();
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        } else if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        if(mAdapter!=null){
            mAdapter.setGoodsSourceArrayList(mlist);

        }
    }

    @Override
    public void toBidDetail(Intent intent) {
        startActivityForResult(intent,0);
    }

    @Override
    public void showNoDataHint(FrameLayout view, String hint, String subHint, OnInternetErrClickListener listener) {
        super.showNoDataHint(flContent, hint, null, null);
    }
    /**
     * Dismissing the dialog unchecks cbTo. A selection is accepted only when it comes from the
     * destination checkbox; it stores the area id, labels the checkbox with the last city and
     * reloads with both filters. The origin dialog below mirrors this for cbFrom and fromArea.
     */
    private void initToWindow(View v){
        toWindow=new Area3LSelectionDialog(getContext(),v);
        toWindow.setActivity((AppCompatActivity) getActivity());
        toWindow.setOnClickListener(() -> cbTo.setChecked(false));
        toWindow.setSelectAreaListener((area, view) -> {
            if (view.getId() == R.id.cb_search_factory_list_to) {
                toArea = String.valueOf(area.getId());
                cbTo.setText(AreaUtils.lastAreaCity(area));
                mPresenter.initDate(fromArea, toArea);
            }
        });
    }
    private void initFromWindow(View v){
        fromWindow=new Area3LSelectionDialog(getContext(),v);
        fromWindow.setActivity((AppCompatActivity) getActivity());
        fromWindow.setOnClickListener(() -> cbFrom.setChecked(false));
        fromWindow.setSelectAreaListener((area, view) -> {
            if (view.getId() == R.id.cb_search_factory_list_from) {
                fromArea = String.valueOf(area.getId());
                cbFrom.setText(AreaUtils.lastAreaCity(area));
                mPresenter.initDate(fromArea, toArea);
            }
        });
    }

    @Override
    public void showNoMoreData() {
        // Ends the load-more animation and puts the footer in its no-more-data state.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
