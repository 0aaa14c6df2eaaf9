/*
 * Lists goods sources that can be filtered by origin area, destination area, car type and car
 * length. Each filter checkbox opens a lazily created popup picker whose selection updates the
 * checkbox text, sets the matching filter on GoodSourceListPresenter and triggers a reload. The
 * presenter supplies list data through showGoodSourceList and refreshGoodSourceList and ends
 * refresh or load-more cycles with onLoadComplete. Tapping a source either offers a VIP upgrade or
 * opens a detail screen with the source serialized as JSON.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.popup.AreaPicker;
import com.velmenex.asproject.wutonglogics.autoview.popup.CarLengthPicker;
import com.velmenex.asproject.wutonglogics.autoview.popup.CarTypePicker;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodsSourceAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.GoodSourceListPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.GoodSourceListView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.OpenVipActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

import java.util.ArrayList;

/**
 *  货源列表页
 */

public class FirstGoodSourceFragment extends BaseFragment implements View.OnClickListener,GoodSourceListView {
    private View rootView;
    private FrameLayout contentLayout;
    private PullToOperateRecyclerView goodSourceListView;
    private CheckBox fromCheckBox, toCheckBox, carTypeCheckBox, carLengthCheckBox;
    private GoodsSourceAdapter goodSourceAdapter;
    private AreaPicker areaPicker;
    private CarTypePicker carTypePicker;
    private CarLengthPicker carLengthPicker;
    private GoodSourceListPresenter presenter;
    private WtUser currentUser;

    @Override
    protected void initView() {
        contentLayout = (FrameLayout) findView(rootView,R.id.fl_content);
        goodSourceListView = (PullToOperateRecyclerView) findView(rootView, R.id.rv_good_source_list);
        fromCheckBox = (CheckBox) findView(rootView,R.id.cb_good_source_list_from);
        fromCheckBox.setOnClickListener(this);
        toCheckBox = (CheckBox) findView(rootView,R.id.cb_good_source_list_to);
        toCheckBox.setOnClickListener(this);
        carTypeCheckBox = (CheckBox) findView(rootView,R.id.cb_good_source_list_car_type);
        carTypeCheckBox.setOnClickListener(this);
        carLengthCheckBox = (CheckBox) findView(rootView,R.id.cb_good_source_list_car_length);
        carLengthCheckBox.setOnClickListener(this);
    }

    @Override
    public void showDialog(FrameLayout layout,String title,String content, FragmentCallback cb){
        super.showDialog(contentLayout, title, content, cb);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        goodSourceListView.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter exists before the views are bound, but init and loadData run only after
        // initView and initData, so the list already has its layout manager when data arrives.
        rootView = inflater.inflate(R.layout.fragment_good_source_list, container, false);
        presenter = new GoodSourceListPresenter(activity,this);

        currentUser = WTUserManager.INSTANCE.getCurrentUser();

        initView();
        initData();

        presenter.init();
        presenter.loadData();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_good_source_list_from:
                // One AreaPicker serves both origin and destination. It is created with whichever
                // checkbox is tapped first, and show receives the tapped view each time.
                if (areaPicker == null) {
                    setupAreaPicker(view);
                }
                areaPicker.show(view);
                break;

            case R.id.cb_good_source_list_to:
                if (areaPicker == null) {
                    setupAreaPicker(view);
                }
                areaPicker.show(view);
                break;

            case R.id.cb_good_source_list_car_type:
                if (carTypePicker == null) {
                    setupCarTypePicker();
                }
                carTypePicker.show(view);
                break;

            case R.id.cb_good_source_list_car_length:
                if (carLengthPicker == null) {
                    setupCarLengthPicker();
                }
                carLengthPicker.show(view);
                break;

            default:
                break;
        }
    }

    private void setupAreaPicker(View view) {
        areaPicker = new AreaPicker(activity, view);
        areaPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area, View v) {
                // The view passed back decides which filter is updated, so the same listener
                // handles both checkboxes.
                switch (v.getId()) {
                    case R.id.cb_good_source_list_from:
                        fromCheckBox.setText(area.getShi());
                        presenter.setFromArea(area);
                        presenter.reload();
                        break;

                    case R.id.cb_good_source_list_to:
                        toCheckBox.setText(area.getShi());
                        presenter.setToArea(area);
                        presenter.reload();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void setupCarTypePicker() {
        carTypePicker = new CarTypePicker(activity);
        carTypePicker.setOnCarTypeSelectedListener(new CarTypePicker.OnCarTypeSelectedListener() {
            @Override
            public void onCarTypeSelected(int carTypeId, String carType) {
                carTypeCheckBox.setText(carType);
                // The picker's id is shifted down by one before being sent as a string, for
                // example id 3 becomes "2".
                presenter.setCarType(String.valueOf(carTypeId - 1));
                presenter.reload();
            }
        });
    }

    private void setupCarLengthPicker() {
        carLengthPicker = new CarLengthPicker(activity);
        carLengthPicker.setOnCarLengthSelectedListener(new CarLengthPicker.OnCarLengthSelectedListener() {
            @Override
            public void onCarLengthSelected(int carLengthId, String carLength) {
                carLengthCheckBox.setText(carLength);
                // Unlike car type, the length filter is sent as the displayed text, not its id.
                presenter.setCarLength(carLength);
                presenter.reload();
            }
        });
    }

    @Override
    public void showGoodSourceList(ArrayList<GoodsSource> data) {
        goodSourceAdapter = new GoodsSourceAdapter(activity, data);
        goodSourceAdapter.setItemClickListener(new GoodsSourceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GoodsSource goodSource) {
                onGoodSourceClick(goodSource);
            }

            @Override
            public void onItemActionClick(GoodsSource goodSource, String type) {
                onGoodSourceClick(goodSource);
            }
        });
        goodSourceListView.setRootView(rootView);
        goodSourceListView.setAdapter(goodSourceAdapter);
        goodSourceListView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                goodSourceListView.setRefresh();
                presenter.setLoading(true);
                presenter.reload();
            }
        });
        goodSourceListView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.setLoading(true);
                presenter.loadMore();
            }
        });
    }

    @Override
    public void setFromAreaText(Area area) {
        fromCheckBox.setText(area.getShi());
    }

    @Override
    public void refreshGoodSourceList(ArrayList<GoodsSource> data) {
        // Does nothing if showGoodSourceList has not yet created an adapter.
        if (goodSourceAdapter != null) {
            goodSourceAdapter.setData(data);
            goodSourceAdapter.d();
        }
    }

    @Override
    public void onLoadComplete() {
        goodSourceListView.setViewBack();
        presenter.setLoading(false);
    }

    /**
     * Reads the user at tap time and does nothing when no user is logged in. If both the user and
     * the source have a VIP value of 0, it offers the VIP page; otherwise it opens the detail
     * screen.
     */
    public void onGoodSourceClick(GoodsSource goodSource){
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user !=null) {
            int userVip = user.getUserVip();
            int goodVip = goodSource.getIsvip();
            if (userVip == 0 && goodVip == 0) {
                showConfirmDialog("温馨提示","星运会员可查看全部货源，是否开通？",1,"取消","确定",new ConfirmDialog.ConfirmListener(){
                    @Override
                    public void onConfirm(){
                        startActivity(new Intent().setClass(activity, OpenVipActivity.class));
                        dismissConfirmDialog();
                        // The hosting activity is closed after the VIP page is started.
                        activity.finish();
                    }

                    @Override
                    public void onCancel(){
                        dismissConfirmDialog();
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, GoodSourceDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the whole source as a Gson JSON string under the key
                // "good_source".
                String goodsource = new Gson().toJson(goodSource);
                bundle.putString("good_source", goodsource);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
