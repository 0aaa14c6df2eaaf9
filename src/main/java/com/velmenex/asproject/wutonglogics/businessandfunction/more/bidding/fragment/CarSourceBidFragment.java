/*
 * Lists the current user's car-source bids page by page in a pull-to-refresh list, and lets the
 * user delete a bid, start or pause it, or open its detail screen. Every module callback only
 * posts a Message with a code, and mHandler applies the UI change, so the list and the adapter are
 * changed only in handleMessage. The isRefresh and isLoadMore flags and the page number pid record
 * which fetch is pending. The handler uses them to replace or append rows and to roll pid back
 * when a load-more fails. The biddings field must mirror the adapter's rows, because click
 * positions index into it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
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

public class CarSourceBidFragment extends BaseFragment implements IBidView {
    private View view;
    private PullToOperateRecyclerView mRecyclerView;
    private FrameLayout flContent;
    /**
     * Rows in the same order as the adapter. Adapter positions passed to delete, startBid, stopBid
     * and toBidDetail index into this list.
     */
    private ArrayList<Bidding> biddings = new ArrayList<>();
    private BidRecyclerAdapter mAdapter;
    /**
     * Set before a pull refresh. The handler clears it in cases 0, 1 and 1235.
     */
    private boolean isRefresh = false;
    /**
     * Set before a load-more. The handler clears it in cases 0, 1 and 1235.
     */
    private boolean isLoadMore = false;
    private WtUser wtUser;
    /**
     * The page number sent to the server, 1-based. It is reset to 1 for the first load and for
     * refresh.
     */
    private int pid = 1;
    private IBiddingModule biddingModule;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // The view must exist before initView, which looks its children up, and initView must run
        // before initData, whose results touch mRecyclerView.
        view = inflater.inflate(R.layout.fragment_bid_manager,container,false);
        // Each view creation starts from an empty list, so rows from an earlier view are not shown
        // again.
        biddings = new ArrayList<>();
        initView();
        initData();
        return view;
    }


    /**
     * This also runs again after a delete and after returning from the detail screen. It makes a
     * new module instance and fetches page 1 again.
     */
    @Override
    protected void initData() {
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        biddingModule = new BiddingImpl(mActivity);
        // Network errors and timeouts both map to code 1234. An empty result maps to code 1235.
        biddingModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message msg =mHandler.obtainMessage();
                msg.what= 1234;
                mHandler.sendMessage(msg);
            }

            @Override
            public void noData() {
                Message msg =mHandler.obtainMessage();
                msg.what= 1235;
                mHandler.sendMessage(msg);
            }

            @Override
            public void timeOut() {
                Message msg =mHandler.obtainMessage();
                msg.what= 1234;
                mHandler.sendMessage(msg);
            }
        });
        pid = 1;
        getData();
    }

    /**
     * The fl argument is ignored and flContent is always used, which is why the call in case 1235
     * can pass null.
     */
    @Override
    public void showNoDataHint(FrameLayout fl, String txtPrompt, String txtbtn, OnInternetErrClickListener listener) {
        super.showNoDataHint(flContent, txtPrompt,txtbtn,listener);
    }

    private void getData(){
        // A pull refresh skips the progress dialog, but the first load and load-more show it. The
        // handler dismisses it for every message code.
        if(!isRefresh){
            showProgressDialog();
        }
        // The user id and the page number are sent as strings by concatenation.
        biddingModule.getCarSourceBidData("" + wtUser.userId, "" + pid, new IBiddingModule.OnGetBidDataListener() {
            @Override
            public void Success(ArrayList<Bidding> biddings) {
                // The fetched page goes to the handler, which replaces the field with it or, on
                // load-more, appends it so that the field matches the adapter positions.
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                msg.obj = biddings;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String fialed) {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
    }

    private void refreshData(){
        isRefresh = true;
        pid = 1;
        getData();
    }

    /**
     * pid is advanced before the fetch and rolled back on failure. For example, with pages 1 and 2
     * loaded pid is 2, load-more makes it 3, and a failure returns it to 2.
     */
    private void loadMoreData(){
        isLoadMore = true;
        pid++;
        getData();
    }
    @Override
    protected void initView() {
        mRecyclerView = (PullToOperateRecyclerView) getChildView(view, R.id.rv_bid_manager);
        mRecyclerView.setCanParentScroll(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        flContent = (FrameLayout) getChildView(view, R.id.fl_content);
    }

    /**
     * Builds a new adapter from biddings, which the adapter copies, and wires all listeners again.
     * This runs on the first load, on refresh, and when a failed load leaves the list empty.
     */
    @Override
    public void initAdapter() {
        mAdapter = new BidRecyclerAdapter(biddings, mActivity);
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
            public void onCheckedChange(int position, boolean isChecked) {
                // isChecked is the checkbox state after the tap. true calls stopBid and false
                // calls startBid.
                if (isChecked) {
                    stopBid(position);
                } else {
                    startBid(position);
                }
            }
        });

        mRecyclerView.setRootView(view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // setRefresh is called on the list before the fetch starts.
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
    public void delete(int position) {
        showProgressDialog();
        // The position comes from the adapter, and the lookup goes through biddings, which holds
        // the same rows.
        biddingModule.deleteCarBid("" + biddings.get(position).getLine_id(), new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String address, String sessionId, String lat) {
                Message msg = mHandler.obtainMessage();
                msg.what = 2;
                msg.obj = address;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String fialed) {
                Message msg = mHandler.obtainMessage();
                msg.what = 3;
                msg.obj = fialed;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void startBid(int position) {
        showProgressDialog();
        biddingModule.startCarBid("" + biddings.get(position).getLine_id(), new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String address, String sessionId, String lat) {
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                msg.obj = "开始竞价成功";
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String fialed) {
                Message msg = mHandler.obtainMessage();
                msg.what = 5;
                msg.obj = fialed;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void stopBid(int position) {
        showProgressDialog();
        biddingModule.stopCarBid("" + biddings.get(position).getLine_id(), new IBiddingModule.OnGetMaxBidListener() {
            @Override
            public void Success(String address, String sessionId, String lat) {
                Message msg = mHandler.obtainMessage();
                msg.what = 4;
                msg.obj = "暂停竞价成功";
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String fialed) {
                Message msg = mHandler.obtainMessage();
                msg.what = 16;
                msg.obj = fialed;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void toBidDetail(int position) {
        Bidding bidding = biddings.get(position);
        Intent intent = new Intent().setClass(mActivity, BidDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bid_type", 0);
        bundle.putString("from_area", "" + bidding.getFrom_area_id());
        bundle.putString("to_area", "" + bidding.getTo_area_id());
        bundle.putString("AREA_DATA", AreaUtils.formatAreaSpace(bidding, " ", true) + "    [IMG]    " + AreaUtils.formatAreaSpace(bidding, " ", false));
        bundle.putString("line_id", "" + bidding.getLine_id());
        bundle.putInt("bidState", bidding.getState());
        bundle.putInt("bidPX", bidding.getPx());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Codes: 0 page loaded, 1 page failed, 2 delete succeeded, 3 delete failed, 4 start or pause
     * succeeded, 5 start failed, 16 pause failed, 1234 network error or timeout, 1235 no data.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Dismissing here covers every code, including those with no branch. The later
            // per-case dismiss calls repeat it.
            dismissProgressDialog();
            switch (msg.what) {
                case 0: {
                    dismissNoDataHint();
                    dismissProgressDialog();
                    ArrayList<Bidding> page = (ArrayList<Bidding>) msg.obj;
                    // A refresh replaces the rows and builds a new adapter. Load-more appends. Any
                    // other fetch, such as the first load or the reload after a delete, replaces
                    // the rows and builds a new adapter.
                    if (isRefresh) {
                        biddings = page;
                        mRecyclerView.setViewBack();
                        initAdapter();
                    } else if (isLoadMore) {
                        // The page is appended both to a new field list and to the adapter so
                        // positions stay equal. For example, 20 rows plus a 20-row page gives 40
                        // in each.
                        ArrayList<Bidding> all = new ArrayList<>(biddings);
                        all.addAll(page);
                        biddings = all;
                        mAdapter.addData(page);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        biddings = page;
                        initAdapter();
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    break;
                }
                case 1:{
                    dismissProgressDialog();
                    ArrayList<Bidding> emptyList = new ArrayList<>();
                    // An empty adapter is built only when nothing is shown yet. Rows already on
                    // screen stay after a failed refresh or load-more.
                    if (biddings.size() < 1) {
                        biddings = emptyList;
                        initAdapter();
                    }
                    if (isLoadMore) {
                        pid--;
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    break;
                }
                case 2:{
                    dismissProgressDialog();
                    showShortToast("删除成功");
                    // initData refetches page 1 and the rows are replaced when code 0 arrives. The
                    // notify below runs on the current adapter before that data comes back.
                    initData();
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                case 3:{
                    dismissProgressDialog();
                    String errMsg = (String) msg.obj;
                    showShortToast(errMsg);
                    break;
                }

                case 4:{
                    dismissProgressDialog();
                    String resultMsg = (String) msg.obj;
                    showShortToast(resultMsg);
                    break;
                }

                case 5:{
                    dismissProgressDialog();
                    String errMsg = (String) msg.obj;
                    // The text "null" is treated like a missing message and replaced by the
                    // default toast.
                    if (errMsg != null && !errMsg.equals("null")) {
                        showShortToast("" + msg.obj);
                    } else {
                        showShortToast("开始竞价失败");
                    }

                    break;
                }

                case 16:{
                    dismissProgressDialog();
                    String errMsg = (String) msg.obj;
                    if (errMsg != null && !errMsg.equals("null")) {
                        showShortToast("" + msg.obj);
                    } else {
                        showShortToast("暂停竞价失败");
                    }
                    break;
                }
                case 1234:{
                    dismissProgressDialog();
                    // The page number is rolled back the same way as in case 1.
                    if (isLoadMore) {
                        pid--;
                    }
                    mRecyclerView.setViewBack();
                    showSingleButtonDialog("提示", "网络不给力，请检查网络",
                            "好的", new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    dismissDialog();
                                }
                            });
                    break;
                }
                case 1235:{
                    dismissProgressDialog();
                    // With rows already shown, an empty result means paging has reached the end
                    // and only a toast appears. With no rows, the empty-state hint is shown in
                    // flContent.
                    if(biddings.size() > 0){
                        showShortString("已经加载全部数据");
                    }else{
                        showNoDataHint(null, "没有竞价的车源数据", "去竞价",new OnInternetErrClickListener() {
                            @Override
                            public void reload() {

                            }
                        });
                    }
                    isRefresh = false;
                    isLoadMore = false;
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from the detail screen in any way reloads
        // page 1.
        if (requestCode == 0) {
            initData();
        }
    }
}
