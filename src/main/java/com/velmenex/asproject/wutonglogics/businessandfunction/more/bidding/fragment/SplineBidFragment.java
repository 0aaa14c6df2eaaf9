/*
 * Shows the current user's special-line bids in a pull-to-refresh list and lets the user start,
 * pause, delete or open a single bid, or start or pause all bids at once. Every network call goes
 * through a BiddingImpl module. Its callbacks only post Message codes to mHandler, and the handler
 * then updates the views, the shared biddings list and the page counter pid. Loading is paged:
 * page 1 replaces the list and higher pages append to it. The isRefresh and isLoadMore flags tell
 * the handler whether to rebuild the adapter or only notify it. onCreateView runs initView before
 * initData because the handler's cases touch the views found there.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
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
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;

/**
 * 竞价线路管理
 *
 */
public class SplineBidFragment extends BaseFragment implements IBidView, View.OnClickListener {

    /**
     * Root of the inflated layout. initView looks up every child view in it, and initAdapter hands
     * it to the recycler through setRootView.
     */
    private View view;
    private FrameLayout flContent;
    private PullToOperateRecyclerView mRecyclerView;
    private BidRecyclerAdapter mAdapter;
    /**
     * Shared by the whole fragment: fetched pages replace or extend it, the adapter is given it,
     * and the position-based actions read line ids from it.
     */
    private ArrayList<Bidding> biddings = new ArrayList<>();
    private IBiddingModule biddingModule;
    private WtUser wtUser;
    /**
     * Page number sent with each list request, starting at 1. loadMoreData raises it before
     * fetching, and the failure cases lower it again.
     */
    private int pid = 1;
    private boolean isRefresh = false;//是否是刷新事件 如果不是则展示进度图
    private boolean isLoadMore = false;//是否是加载更多事件
    /**
     * Result codes for the one-key open and pause actions. The handler also switches on literal
     * codes: 0, 1 and 1235 for list loads, 1234 for network errors and timeouts, 2 and 3 for
     * delete, 4, 5 and 16 for single start and pause.
     */
    private final int OPEN_BID_FAILED = 6;
    private final int OPEN_BID_SUCCESS = 7;
    private final int STOP_BID_SUCCESS = 8;
    private final int STOP_BID_FAILED = 9;
    private View tv_open;
    private View tv_close;
    private View ll_onkey;
    private LinearLayout llTip;
    private TextView tvInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bid_manager, null);
        // A fresh list each time the view is created, so rows from an earlier view are not kept.
        biddings = new ArrayList<>();
        initView();
        initData();
        return view;
    }

    @Override
    protected void initData() {
        // The user is read here once per initData, and its userId goes into every page request
        // made by getData.
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (biddings != null) {
            biddings.clear();
        }
        // Resets to the first page so the getData call below replaces the list instead of
        // appending to it.
        pid = 1;
        // A new module is built on every initData call, including the reloads after a delete and
        // after returning from the detail screen. The error listener is registered on it here.
        biddingModule = new BiddingImpl(mActivity);
        // Network errors and timeouts both post 1234, so the handler treats them the same way. An
        // empty result posts 1235.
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
        // When both flags are false, as on first creation, this fetch shows the progress dialog,
        // and its success path ends in initAdapter.
        getData();
    }

    /**
     * Sends the user id and pid as strings. Success is posted as code 0 and failure as code 1 with
     * no text, so a failed fetch never shows the server's message.
     */
    private void getData() {
        if (!isRefresh) {
            showProgressDialog();
        }

        biddingModule.getSpeLineBidData(wtUser.userId + "", pid + "", new IBiddingModule.OnGetBidDataListener() {
            @Override
            public void Success(ArrayList<Bidding> bids) {
                // On page 1 the list reference is replaced by the server's list. That is why the
                // handler passes it to the adapter again with setBiddings. Later pages append:
                // with pid 3, the third page is added after the first two.
                if (pid == 1) {
                    biddings.clear();
                    biddings = bids;
                } else {
                    biddings.addAll(bids);
                }
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String msgStr) {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * The single place where results reach the UI. The no-argument Handler binds to the looper of
     * the thread that builds the fragment, so the view updates run on that thread whichever thread
     * sends the message.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //每次有效更新之前必须关闭提示菊花
            dismissProgressDialog();
            switch (msg.what) {
                // A successful list load. A refresh resets the pull view and hands the new list to
                // the existing adapter. A load-more only hands over the list. Any other load
                // builds a new adapter.
                case 0:
                    dismissProgressDialog();
                    if (biddings != null && biddings.size() > 0) {
                        // The one-key bar is shown only when there are rows, and this case never
                        // hides it.
                        ll_onkey.setVisibility(View.VISIBLE);
                    }
                    dismissNoDataHint();
                    if (isRefresh) {
                        mRecyclerView.setViewBack();
                        mAdapter.setBiddings(biddings);
                        mAdapter.notifyDataSetChanged();
                    } else if (isLoadMore) {
                        mAdapter.setBiddings(biddings);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        initAdapter();
                    }
                    // Both flags are cleared after each result, so the next request counts as a
                    // plain load unless a caller sets a flag again.
                    isRefresh = false;
                    isLoadMore = false;
                    break;
                // A failed list load. If nothing is loaded yet, an adapter is built over a new
                // empty list. A failed load-more rolls pid back, so pid going from 2 to 3 and
                // failing returns to 2 and the next attempt asks for page 3 again.
                case 1:
                    dismissProgressDialog();
                    ArrayList<Bidding> biddingsNull = new ArrayList<>();
                    if (biddings.size() < 1) {
                        biddings = biddingsNull;
                        initAdapter();
                    }
                    if (isLoadMore) {
                        pid--;
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    break;
                // A successful delete reloads from page 1 through initData, which also builds a
                // new module and listener.
                case 2:
                    dismissProgressDialog();
                    showShortToast("删除成功");
                    initData();
                    mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    dismissProgressDialog();
                    String deleteFaileStr = (String) msg.obj;
                    showShortToast(deleteFaileStr);
                    break;
                case 4:
                    dismissProgressDialog();
                    // Success of a single start or stop re-fetches from page 1 with no flag
                    // set, so it shows the progress dialog and ends in initAdapter.
                    pid = 1;
                    getData();
                    String successStr = (String) msg.obj;
                    showShortToast(successStr);
                    break;

                // A failed single start. The server text is shown unless it is null or the literal
                // text "null", in which case a fixed message is used.
                case 5:
                    dismissProgressDialog();
                    String faileStr = (String) msg.obj;
                    if (faileStr == null || faileStr.equals("null")) {
                        showShortToast("开始竞价失败");
                    } else {
                        showShortToast("" + msg.obj);
                    }
                    break;
                // A failed single pause, with the same null and "null" check as the start failure
                // but a pause message.
                case 16:
                    dismissProgressDialog();
                    String stopfaileStr = (String) msg.obj;
                    if (stopfaileStr == null || stopfaileStr.equals("null")) {
                        showShortToast("暂停竞价失败");
                    } else {
                        showShortToast("" + msg.obj);
                    }
                    break;
                // A network error or timeout. It undoes a pending load-more page, hides the
                // one-key bar, resets the pull view and shows a one-button dialog that only closes
                // itself.
                case 1234:
                    dismissProgressDialog();
                    if (isLoadMore) {
                        pid--;
                        isLoadMore = false;
                    }
                    ll_onkey.setVisibility(View.GONE);
                    mRecyclerView.setViewBack();
                    showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            dismissDialog();
                        }
                    });
                    break;
                // No data came back. With rows already loaded this means the last page was
                // reached. With no rows, an empty hint appears whose button opens MainActivity
                // with RADIO set to rb_goods and finishes the current activity.
                case 1235:
                    dismissProgressDialog();
                    if (biddings.size() > 0) {
                        ll_onkey.setVisibility(View.VISIBLE);
                        showShortString("已经加载全部数据");
                    } else {
                        ll_onkey.setVisibility(View.GONE);
                        showNoDataHint(null, "您还没有竞价的专线信息", "去竞价", new OnInternetErrClickListener() {
                            @Override
                            public void reload() {
                                startActivity(new Intent(mActivity, MainActivity.class).putExtra("RADIO", R.id.rb_goods));
                                mActivity.finish();
                            }
                        });
                    }

                    break;
                // A failed one-key open. A failure text that contains "成功" still refreshes the
                // list before it is shown. An empty text, or an obj that is not a String, gets a
                // fixed message.
                case OPEN_BID_FAILED://一键开启失败后
                    dismissProgressDialog();
                    if (msg.obj instanceof String) {
                        String str = (String) msg.obj;
                        if (!TextUtils.isEmpty(str)) {
                            if (str.contains("成功"))
                                refreshData();
                            showShortToast(str);
                        } else {
                            showShortToast("一键开启竞价失败");
                        }
                    } else {
                        showShortToast("一键开启竞价失败");
                    }
                    break;

                // Both one-key success cases refresh from page 1 with isRefresh set, so getData
                // shows no progress dialog and the existing adapter is reused.
                case OPEN_BID_SUCCESS://一键开启竞价成功后
                    dismissProgressDialog();
                    refreshData();
                    showShortToast("一键开启竞价成功");
                    break;

                case STOP_BID_SUCCESS://一键停止成功后
                    dismissProgressDialog();
                    refreshData();
                    showShortToast("一键暂停竞价成功");
                    break;

                // A failed one-key pause only shows a message, with no refresh, whatever the text
                // contains.
                case STOP_BID_FAILED://一键暂停失败后
                    dismissProgressDialog();

                    if (msg.obj instanceof String) {
                        String str = (String) msg.obj;
                        if (!TextUtils.isEmpty(str)) {
                            showShortToast(str);
                        } else {
                            showShortToast("一键暂停竞价失败");
                        }
                    } else {
                        showShortToast("一键暂停竞价失败");
                    }
                    break;
            }
        }
    };

    //刷新并获取数据
    private void refreshData() {
        // Setting isRefresh makes getData skip the progress dialog and makes the success case
        // reuse the adapter instead of building a new one.
        this.isRefresh = true;
        pid = 1;
        biddings.clear();
        getData();
    }

    //加载更多获取数据
    private void loadMoreData() {
        // pid is raised before the request. Failure and network-error results lower it again, so a
        // failed page is requested again on the next load-more.
        this.isLoadMore = true;
        pid++;
        getData();
    }

    /**
     * All views are looked up in the inflated root. The tip bar that initAdapter's message
     * listener shows is hidden by its close button.
     */
    @Override
    protected void initView() {
        mRecyclerView = (PullToOperateRecyclerView) getChildView(view, R.id.rv_bid_manager);
        mRecyclerView.setCanParentScroll(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        flContent = (FrameLayout) getChildView(view, R.id.fl_content);
        ll_onkey = getChildView(view, R.id.ll_onkey);
        tv_open = getChildView(view, R.id.tv_open);
        tv_open.setOnClickListener(this);
        tv_close = getChildView(view, R.id.tv_close);
        tv_close.setOnClickListener(this);
        llTip = (LinearLayout) getChildView(view, R.id.ll_tip);
        tvInfo = (TextView) getChildView(view, R.id.tv_info);
        ((ImageView) getChildView(view, R.id.img_close_tip)).setOnClickListener(view -> {
            llTip.setVisibility(View.GONE);
        });
    }

    /**
     * The FrameLayout argument is ignored and the fragment's own flContent is always used, which
     * lets the no-data case pass null.
     */
    @Override
    public void showNoDataHint(FrameLayout flContent, String noDataStr, String btn, OnInternetErrClickListener listener) {
        super.showNoDataHint(this.flContent, noDataStr, btn, listener);
    }


    /**
     * index is a position into biddings, and its line id is sent as a string. Success posts code
     * 2, and failure posts code 3 with the server's text for the toast.
     */
    @Override
    public void delete(int index) {
        showProgressDialog();
        biddingModule.deleteSpeLineBid(biddings.get(index).getLine_id() + "", new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String maxPrice, String nextLowPrice, String remain) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = maxPrice;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String msg) {

                Message message = new Message();
                message.what = 3;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Builds a new adapter over the current biddings on every call and routes its row callbacks
     * back to this fragment's delete, edit and start/stop methods. It also registers the
     * recycler's pull-refresh and load-more listeners again.
     */
    @Override
    public void initAdapter() {
        mAdapter = new BidRecyclerAdapter(biddings, mActivity);
        mAdapter.setGetMSGListener(msg -> {
            // The tip bar is shown only for a non-empty message, and an empty one leaves the bar
            // as it is.
            if (!TextUtilWT.isEmpty(msg)) {
                llTip.setVisibility(View.VISIBLE);
                tvInfo.setText(msg);
            }
        });
        mAdapter.setOnRefreshListener(new BidRecyclerAdapter.OnRefreshListener() {
            @Override
            public void retreshData() {
                // The adapter's refresh request fetches the current pid again with whatever flags
                // are set.
                getData();
            }
        });
        mAdapter.setOnDeleteClickListener(new BidRecyclerAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                delete(position);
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
            public void onCheckedChange(int position, boolean isOpen) {
                // 开启状态：点击后走的停止竞价。关闭状态点击后走开始竞价
                if (isOpen) {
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
                // The recycler is put into its refreshing state first. refreshData then reloads
                // page 1 without the progress dialog.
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

    /**
     * A successful start posts code 4, which reloads from page 1 and shows the start text. A
     * failure posts code 5 with the server's text.
     */
    @Override
    public void startBid(int index) {
        showProgressDialog();
        biddingModule.startSpeLineBid(biddings.get(index).getLine_id() + "", new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String maxPrice, String nextLowPrice, String remain) {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = "开始竞价成功";
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = 5;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * A successful pause shares code 4 with start and carries its own text. A failure posts code
     * 16.
     */
    @Override
    public void stopBid(int index) {
        showProgressDialog();
        biddingModule.stopSpeLineBid(biddings.get(index).getLine_id() + "", new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String maxPrice, String nextLowPrice, String remain) {
                Message msg = new Message();
                msg.what = 4;
                msg.obj = "暂停竞价成功";
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = 16;
                message.obj = msg;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Positions outside the list are ignored. Otherwise the row's area ids, line id, state and px
     * go into the extras with bid_type 1. AREA_DATA is the from-area text, then "[IMG]" with four
     * spaces on each side, then the to-area text. Request code 0 ties this launch to
     * onActivityResult.
     */
    @Override
    public void toBidDetail(int position) {
        if (biddings == null || biddings.size() == 0 || position >= biddings.size()) {
            return;
        }
        Bidding bid = biddings.get(position);
        Intent intent = new Intent().setClass(mActivity, BidDetailActivity.class);
        Bundle b = new Bundle();
        b.putInt("bid_type", 1);
        b.putString("from_area", bid.getFrom_area_id() + "");
        b.putString("to_area", bid.getTo_area_id() + "");
        b.putString("AREA_DATA", AreaUtils.formatAreaSpace(bid, " ", true) + "    [IMG]    " + AreaUtils.formatAreaSpace(bid, " ", false));
        b.putString("line_id", bid.getLine_id() + "");
        b.putInt("bidState", bid.getState());
        b.putInt("bidPX", bid.getPx());
        intent.putExtras(b);
        startActivityForResult(intent, 0);
    }

    /**
     * Any result for request 0 reloads the list from page 1, whatever the resultCode is and even
     * if data is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                initData();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // oneKeyBid is called with "0" to open every bid and "1" to pause them. Neither success
        // callback reads its arguments; each only posts its code.
        if (view.equals(tv_open)) {
            showProgressDialog();
            biddingModule.oneKeyBid("0", new IBiddingModule.OnGetMaxBidListener() {
                @Override
                public void Success(String remain, String nextLowPrice, String msg) {
                    Message msg1 = new Message();
                    msg1.what = OPEN_BID_SUCCESS;
                    mHandler.sendMessage(msg1);
                }

                @Override
                public void Failed(String msg) {

                    Message message = new Message();
                    message.what = OPEN_BID_FAILED;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        } else if (view.equals(tv_close)) {
            showProgressDialog();
            biddingModule.oneKeyBid("1", new IBiddingModule.OnGetMaxBidListener() {
                @Override
                public void Success(String remain, String nextLowPrice, String msg) {
                    Message msg1 = new Message();
                    msg1.what = STOP_BID_SUCCESS;
                    mHandler.sendMessage(msg1);
                }

                @Override
                public void Failed(String msg) {

                    Message message = new Message();
                    message.what = STOP_BID_FAILED;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        }
    }
}
