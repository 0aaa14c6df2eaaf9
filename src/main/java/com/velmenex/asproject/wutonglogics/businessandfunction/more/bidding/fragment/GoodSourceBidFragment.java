/*
 * Shows the current user's goods-source bids as a paged, pull-to-refresh list and lets rows be
 * deleted, started, paused or opened in BidDetailActivity. Each call to the bidding module answers
 * on another callback, which posts a Message code to mHandler, and every view update happens in
 * handleMessage. The fields pid, isRefresh and isLoadMore are shared by the fetch methods and the
 * handler: they choose whether a fetched page replaces the list or is appended, and they are reset
 * once a page or error arrives. The adapter is only built once the first answer comes back, so
 * initView must run before any data is handled.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.adapter.BidRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.view.IBidView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Bidding;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.BiddingImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IBiddingModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.ArrayList;

public class GoodSourceBidFragment extends BaseFragment implements IBidView {
    private View view;
    private WtUser wtUser;
    /**
     * Row positions from the adapter index into this list, so it must hold the same rows, in the
     * same order, as the adapter.
     */
    private ArrayList<Bidding> biddings = new ArrayList<>();
    /**
     * One-based page number sent with each fetch. Load-more raises it and a failed load-more
     * lowers it again.
     */
    private int pid = 1;
    private PullToOperateRecyclerView mRecyclerView;
    private BidRecyclerAdapter mAdapter;
    /**
     * Set by refreshData so the next success replaces the list and the fetch runs without the
     * progress dialog.
     */
    private boolean isRefresh = false;
    /**
     * Set by loadMoreData so the next success appends the page instead of replacing the list.
     */
    private boolean isLoadMore = false;
    private IBiddingModule biddingModule;
    private FrameLayout flContent;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen always refetches from page 1.
        pid = 1;
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is not created here. It is built by initAdapter when the first fetch result
        // reaches the handler.
        view = inflater.inflate(R.layout.fragment_carsource, null);
        biddings = new ArrayList<>();
        initView();

        return view;
    }

    @Override
    public void showNoDataHint(FrameLayout mRootLayout, String topHint, String middleText, OnInternetErrClickListener monErrClickListener) {
        super.showNoDataHint(flContent, topHint, middleText, monErrClickListener);
    }

    /**
     * Runs on every resume and after BidDetailActivity returns. Each run re-reads the current
     * user, makes a new module and installs its error listener before fetching.
     */
    @Override
    protected void initData() {
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        biddingModule = new BiddingImpl(mActivity);
        // Network errors and timeouts both map to 1234. An empty result maps to 1235 so the
        // handler can tell the end of the list from a first empty load.
        biddingModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }

            @Override
            public void noData() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1235;
                mHandler.sendMessage(msg);
            }

            @Override
            public void timeOut() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }
        });

        getData();


    }

    /**
     * Sends the user id and the current pid as strings. The callbacks only post codes 0 or 1, and
     * the handler picks replace or append from the flags.
     */
    private void getData() {
        // Pull-to-refresh skips the progress dialog. Load-more and plain loads show it until the
        // handler dismisses it.
        if (!isRefresh) {
            showProgressDialog();
        }

        biddingModule.getGoodSourceBidData(wtUser.userId + "",
                pid + "", new IBiddingModule.OnGetBidDataListener() {
                    @Override
                    public void Success(ArrayList<Bidding> bidData) {
                        // Posts only the fetched page. On load-more the handler appends it to the
                        // field and the adapter, otherwise it replaces the field and rebuilds.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        msg.obj = bidData;
                        GoodSourceBidFragment.this.mHandler.sendMessage(msg);
                    }

                    @Override
                    public void Failed(String error) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        GoodSourceBidFragment.this.mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Order matters here: the flags and pid must be set before getData, because the answer is
     * handled against them.
     */
    private void refreshData() {
        isRefresh = true;
        pid = 1;
        biddings.clear();
        getData();

    }

    /**
     * If pid is 3, this requests page 4. If that request fails, case 1 or 1234 sets it back to 3,
     * so the next load-more asks for page 4 again.
     */
    private void loadMoreData() {
        isLoadMore = true;
        pid++;
        getData();

    }

    @Override
    protected void initView() {
        mRecyclerView = (PullToOperateRecyclerView) getChildView(view, R.id.rv_bid_manager);
        mRecyclerView.setCanParentScroll(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Container for the no-data hint shown by showNoDataHint.
        flContent = (FrameLayout) getChildView(view, R.id.fl_content);
    }

    @Override
    public void delete(int position) {

        showProgressDialog();
        //删除线路
        biddingModule.deleteGoodBid(biddings.get(position).getLine_id() + "",
                new IBiddingModule.OnGetMaxBidListener() {
                    @Override
                    public void Success(String msg, String maxBidingPrice, String maxBidingName) {
                        Message message = mHandler.obtainMessage();
                        message.what = 2;
                        message.obj = msg;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String msg) {

                        Message message = mHandler.obtainMessage();
                        message.what = 3;
                        message.obj = msg;
                        mHandler.sendMessage(message);

                    }
                });
    }

    @Override
    public void initAdapter() {
        mAdapter = new BidRecyclerAdapter(biddings, mActivity);
        mAdapter.setOnDeleteClickListener(new BidRecyclerAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                delete(position);
            }
        });
        mAdapter.setOnRefreshListener(new BidRecyclerAdapter.OnRefreshListener() {
            @Override
            public void retreshData() {
                // Refetches with whatever pid and flags are current, without resetting them.
                getData();
            }
        });
        mAdapter.setOnEditClickListener(new BidRecyclerAdapter.OnEditClickListener() {
            @Override
            public void onEdit(int position) {
               toBidDetail(position);
            }
        });

        mAdapter.setOnStartCheckedChangeListener(new BidRecyclerAdapter.OnStartCheckedChangeListener() {
            @Override
            public void onCheckedChange(int position, boolean isChecked) {
                // A checked switch calls stopBid and an unchecked one calls startBid.
                if (isChecked) {
                    stopBid(position);
                } else {
                    startBid(position);
                }

            }
        });
        mRecyclerView.setRootView(view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setCanParentScroll(true);
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefresh is called on the view before the refresh starts. The handler later
                // calls setViewBack on the same view.
                mRecyclerView.setRefresh();
                refreshData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }

    @Override
    public void startBid(int position) {
        showProgressDialog();
        //开始竞价
        biddingModule.startGoodBid(biddings.get(position).getLine_id() + "", new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String msg, String maxBidingPrice, String maxBidingName) {
                Message message = mHandler.obtainMessage();
                message.what = 4;
                message.obj = "开始竞价成功";
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String msg) {

                Message message = mHandler.obtainMessage();
                message.what = 5;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void stopBid(int position) {
        showProgressDialog();
        //暂停竞价
        biddingModule.stopGoodBid(biddings.get(position).getLine_id() + "", new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String msg, String maxBidingPrice, String maxBidingName) {
                Message message = mHandler.obtainMessage();
                message.what = 4;
                message.obj = "暂停竞价成功";
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String msg) {

                Message message = mHandler.obtainMessage();
                message.what = 16;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void toBidDetail(int position) {

        Bidding bidData = biddings.get(position);
        Intent intent = new Intent().setClass(mActivity, BidDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bid_type", 2);
        bundle.putString("from_area", bidData.getFrom_area_id() + "");
        bundle.putString("to_area", bidData.getTo_area_id() + "");
        bundle.putString("AREA_DATA", AreaUtils.formatAreaSpace(bidData, " ", true) +
                "    [IMG]    " + AreaUtils.formatAreaSpace(bidData, " ", false));
        bundle.putString("line_id", bidData.getLine_id() + "");
        bundle.putInt("bidState", bidData.getState());
        bundle.putInt("bidPX", bidData.getPx());
        intent.putExtras(bundle);

        startActivityForResult(intent, 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return with request code 0 reloads, whatever resultCode is.
        if (requestCode == 0) {
            initData();
        }

    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so module
     * callbacks reach the views on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every code dismisses the progress dialog first, so no branch can leave it showing.
            dismissProgressDialog();

            switch (msg.what) {
                case 0: // 获取数据成功
                    dismissNoDataHint();
                    ArrayList<Bidding> page = (ArrayList<Bidding>) msg.obj;
                    if (isRefresh) {
                        // A refresh replaces the field with the new page, so the list starts again
                        // from page 1.
                        biddings = page;
                        mRecyclerView.setViewBack();
                        initAdapter();
                    } else if (isLoadMore) {
                        // Copies the old rows into a new list before appending. The field then
                        // matches the adapter, which gets the same page through addData, and
                        // positions stay aligned.
                        biddings = new ArrayList<>(biddings);
                        biddings.addAll(page);
                        mAdapter.addData(page);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        biddings = page;
                        initAdapter();
                    }

                    dismissProgressDialog();
                    isRefresh = false;
                    isLoadMore = false;
                    break;
                case 1: // 获取数据失败
                    // After a failed first load the list is empty, so an adapter over an empty
                    // list is still built. A list that already has rows is left as it is.
                    ArrayList<Bidding> tempData = new ArrayList<>();
                    if (biddings.size() < 1) {
                        biddings = tempData;
                        initAdapter();
                    }
                    // Undoes the page increment made by loadMoreData.
                    if (isLoadMore) {
                        pid--;
                    }

                    dismissProgressDialog();
                    isRefresh = false;
                    isLoadMore = false;

                    break;
                case 2: // 删除成功
                    dismissProgressDialog();
                    // The list is emptied before refreshData, which clears it again and refetches
                    // from page 1.
                    biddings.clear();
                    showShortString("删除成功");
                    refreshData();
                    break;
                case 3: // 删除失败
                    dismissProgressDialog();
                    String error = (String) msg.obj;
                    showShortToast(error);
                    break;
                case 4: // 开始/暂停竞价成功
                    dismissProgressDialog();
                    // Refetches from page 1 to show the new bid state. isRefresh and
                    // isLoadMore are both false here, so the adapter is rebuilt.
                    pid = 1;
                    // The toast is shown right after the refetch starts, not after it finishes.
                    getData();
                    String successMsg = (String) msg.obj;
                    showShortToast(successMsg);
                    break;
                case 5: // 开始竞价失败
                    dismissProgressDialog();
                    error = (String) msg.obj;
                    if (error != null && !error.equals("null")) {
                        showShortToast(msg.obj + "");
                    } else {
                        showShortToast("开始竞价失败");
                    }
                    break;
                case 16: // 暂停竞价失败
                    dismissProgressDialog();
                    error = (String) msg.obj;
                    if (error != null && !error.equals("null")) {
                        showShortToast(msg.obj + "");
                    } else {
                        showShortToast("暂停竞价失败");
                    }
                    break;
                case 1234: // 网络错误或超时
                    dismissProgressDialog();
                    mRecyclerView.setViewBack();
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            dismissDialog();
                        }
                    });
                    // Same page rollback as case 1, because loadMoreData has already raised pid.
                    if (isLoadMore) {
                        pid--;
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    break;
                case 1235: // 没有数据
                    dismissProgressDialog();
                    // With rows already shown, an empty answer means the last page was passed, so
                    // only a toast is shown. With no rows, the empty-state hint appears, and its
                    // button opens GoodSourceManagerActivity.
                    if (biddings.size() > 0) {
                        showShortString("已经加载全部");
                    } else {
                        showNoDataHint(null, "您还没有竞价的货源信息", "去竞价", new BaseFragment.OnInternetErrClickListener() {
                            @Override
                            public void reload() {
                                GoodSourceBidFragment.this.startActivity(new Intent().setClass(mActivity, GoodSourceManagerActivity.class));
                            }
                        });
                    }

                    break;
            }
        }
    };


}
