/*
 * Shows the current user's collected goods sources in a pull-to-refresh list that loads one page
 * at a time. onCreate registers with EventBus, finds the views, creates the presenter and requests
 * page 1. Each response either appends to goodsSources and notifies the adapter (load-more) or
 * builds a new list and a new adapter (first load or refresh). Item taps and call actions go
 * through ActivityUtils.checkHuoState, and the call path then sends a call record through the
 * presenter. showDialog belongs to the view interface handed to that presenter, and the EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.InfoTipsDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.InfoTipsHighDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodSourceRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IMyCollectionGoodsView;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter.MyCollectGoodsPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodSourceOfCollectionActivity extends BaseActivity implements View.OnClickListener, IMyCollectionGoodsView {
    private ImageView imgBack;
    private PullToOperateRecyclerView rvGoodSourceList;
    /**
     * Backing list for the adapter: a load-more appends to it, and any other successful response
     * replaces it with a new list.
     */
    private List<GoodsNewSource.ListDTO> goodsSources;
    private FrameLayout flContent;
    private GoodSourceRecyclerAdapter mAdapter;
    /**
     * Page number sent as "pid". It starts at 1, is reset to 1 by refresh and by the flush events,
     * and is raised by load-more.
     */
    private int pid = 1;
    /**
     * Set just before a load-more request and cleared at the end of both callbacks. success reads
     * it to choose between appending and rebuilding.
     */
    private boolean isLoadMore = false;
    private MyCollectGoodsPresenter presenter;
    /**
     * Created once in initData and reused by every showDialog call.
     */
    private InfoTipsHighDialog dialog;

    /**
     * Either flush message reloads from page 1. Registration in onCreate comes before initView, so
     * the null check covers an event arriving while the list field is still unset.
     */
    @Subscribe
    public void event(String msg) {
        if ("EVENT_FLAG_FLUSH_GOODS_ORDER".equals(msg) || "EVENT_FLAG_FLUSH_GOODS_COLLECT".equals(msg)) {
            if (rvGoodSourceList != null) {
                rvGoodSourceList.setRefresh();
            }
            pid = 1;
            getCollectionGoodSource(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_good_source_of_collection);
        initView();
        presenter = new MyCollectGoodsPresenter(this, this);
        // First page load. Its success path calls setAdapter, which attaches the adapter and the
        // refresh and load-more listeners.
        getCollectionGoodSource(pid);
        showProgressDialog();
        initData();
        setListener();
    }

    private void setAdapter() {
        // Called after every response except a load-more with a new adapter built over the whole
        // list. The listeners are set again each time, so nothing here relies on keeping the old adapter.
        mAdapter = new GoodSourceRecyclerAdapter(this, goodsSources);
        mAdapter.setOnGoodSourceItemClickListener(new GoodSourceRecyclerAdapter.OnGoodSourceItemClickListener() {
            @Override
            public void Click(GoodsNewSource.ListDTO listDTO) {
                ActivityUtils.checkHuoState(GoodSourceOfCollectionActivity.this, listDTO);
            }

            @Override
            public void Call(GoodsNewSource.ListDTO listDTO, String hintPhone) {
                // The call action also passes through checkHuoState, here with the extra arguments
                // 3 and true. The callback receives a phone string s, and doCall reports the call
                // with that string.
                ActivityUtils.checkHuoState(GoodSourceOfCollectionActivity.this, 3, true, listDTO, s -> doCall(listDTO, s));
            }
        });
        rvGoodSourceList.setAdapter(mAdapter);
        rvGoodSourceList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging at page 1. isLoadMore is not set here, so success replaces the
                // list and builds a new adapter.
                rvGoodSourceList.setRefresh();
                pid = 1;
                getCollectionGoodSource(1);
            }
        });

        rvGoodSourceList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request. If the request fails, pid is moved
                // back, so the next load-more asks for the same page again.
                GoodSourceOfCollectionActivity.this.pid++;
                GoodSourceOfCollectionActivity.this.showProgressDialog();
                isLoadMore = true;
                getCollectionGoodSource(GoodSourceOfCollectionActivity.this.pid);
            }
        });
    }

    private void initData() {
        rvGoodSourceList.setLayoutManager(new LinearLayoutManager(this));
        dialog = new InfoTipsHighDialog(this, R.style.base_dialog);
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
    }


    private void initView() {
        goodsSources = new ArrayList<>();
        imgBack = findViewById(R.id.collection_image_good_source_info_back);
        flContent = findViewById(R.id.collection_fl_content);
        rvGoodSourceList = findViewById(R.id.collection_rv_good_source_list);
    }

    /**
     * Requests one page of collected sources for the current user: the fixed values select
     * collected entries, and pid picks the page. Both callbacks restore the list with setViewBack,
     * hide the progress dialog and clear isLoadMore.
     */
    private void getCollectionGoodSource(int pid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("pid", String.valueOf(pid));
        map.put("collectType", "2");//1历史查看 2收藏
        map.put("xianzhi", "2");
        map.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        HttpUtils.loadUrlNew("https://webapi.freight.example/203/api/HuoList/GetAppHuoCollectList", map
                , new HttpUtils.CallBack2() {
                    @Override
                    public void success(String result) throws Exception {
                        // Only a load-more keeps the existing entries. For example, with 10 items
                        // shown, a load-more whose page 2 returns 10 items leaves 20, while a
                        // refresh starts from an empty list so page 1 is not added twice.
                        if (!isLoadMore || goodsSources == null) {
                            goodsSources = new ArrayList<>();
                        }
                        GoodsNewSource source = JSON.parseObject(result, GoodsNewSource.class);
                        goodsSources.addAll(source.getList());
                        rvGoodSourceList.setViewBack();
                        // A load-more with an adapter already present only notifies it of the
                        // change; any other success goes through setAdapter.
                        if (isLoadMore && mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            setAdapter();
                        }
                        dismissProgressDialog();
                        // The hint depends on the whole list, so a load-more page that returns
                        // nothing keeps the earlier items on screen and shows no hint.
                        if (!goodsSources.isEmpty()) dismissNoDataHint();
                        else
                            showNoDataHint(flContent, "没有货源数据", null,
                                    null);
                        isLoadMore = false;
                    }

                    @Override
                    public void fail() {
                        rvGoodSourceList.setViewBack();
                        showNoDataHint(flContent, "网络异常，请重试", null,
                                null);
                        dismissProgressDialog();
                        // A failed first load or refresh keeps pid at 1. The network hint is shown
                        // over flContent whichever request failed.
                        if (isLoadMore) {
                            GoodSourceOfCollectionActivity.this.pid--;
                        }
                        isLoadMore = false;
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_image_good_source_info_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the call-record request. The phone from checkHuoState's callback is used unless it is
     * empty, in which case getHuo_phone of the item is used. custID comes from the item and
     * interviewee is the current user's id.
     */
    private void doCall(GoodsNewSource.ListDTO itemBean, String phone) {
        HashMap<String, String> params = new HashMap<>();
        int currentUserID = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        params.put("phone", TextUtils.isEmpty(phone) ? (itemBean.getHuo_phone() + "") : phone);
        params.put("resourceID", itemBean.getGoodsId() + "");
        params.put("custID", itemBean.getCust_id() + "");
        params.put("interviewee", currentUserID + "");
        params.put("resourceType", "1");
        params.put("type", "dataRecords");
        params.put("source", "Android");
        presenter.getCall(params);
    }

    @Override
    public void showDialog(String state, String message) {
        dialog.show();
        if (state.equals("1")) {
            dialog.setBtnText(message, "去完善资料");
        } else {
            dialog.setBtnText(message, "加入物信通");
        }
        dialog.setOnSureListener(new InfoTipsDialog.onSureListener() {
            @Override
            public void onSureListener() {
                dialog.dismiss();
                if (state.equals("1")) {
                    startActivity(new Intent().setClass(GoodSourceOfCollectionActivity.this,
                            CompleteInfoActivity.class));
                } else {
                    Intent intent = new Intent(GoodSourceOfCollectionActivity.this, WebActivity.class);
                    intent.putExtra("linkUrl", "https://m.freight.example/LunBo/VipIntroduce?from=android?jump=bottom");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
