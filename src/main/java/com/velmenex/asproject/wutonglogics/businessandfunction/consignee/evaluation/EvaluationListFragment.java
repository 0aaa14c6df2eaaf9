/*
 * Paged list of receipts for one evaluation state, filled from the server through an
 * EvaluationImpl module. The state comes from the "tag" argument and pid tracks the page to ask
 * for. Pull-to-refresh, load-more and an OK result from the detail or evaluation screen all lead
 * into getDataFromServer, whose callbacks move to the UI thread before touching dataList and the
 * adapter. Tapping the phone action posts a throttled call record to the server and then dials the
 * receipt's FaHuoRenShouJi number.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyOrderItemAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.order.MaterialDetailActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.EvaluationImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMyOrderModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价管理物资列表
 */
public class EvaluationListFragment extends BaseFragment {
    /**
     * Request code used when launching both the detail and the evaluation screen.
     */
    public final static int REQUEST_REFRESH = 1;
    MyOrderItemAdapter mAdapter;
    /**
     * State filter sent as "state" in every list request, read from the arguments in initData.
     */
    String tag;
    private List<Receipt> dataList;
    private PullToOperateRecyclerView rvList;
    private IMyOrderModule myOrderModule;
    private View view;
    /**
     * Stays false during the first load from initData and becomes true on the first refresh or
     * load-more, after which an empty page shows a toast; nothing in this class sets it back.
     */
    private boolean isRefresh;
    /**
     * Time of the last call record sent, in milliseconds; it starts at 0, so the first tap always
     * records.
     */
    private long firstTime = 0;
    /**
     * Page number for the next request, starting at 1; load-more raises it, and a failed request
     * lowers it again when it is above 1.
     */
    private int pid = 1;
    private Receipt receiptCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_my_good_order_item, container, false);
        // The module must exist before initData, because getDataFromServer calls it; initView must
        // also run first, since the request path uses dataList, mAdapter and rvList.
        myOrderModule = new EvaluationImpl();
        initView();
        initData();
        return view;
    }

    @Override
    protected void initView() {
        dataList = new ArrayList<>();
        rvList = (PullToOperateRecyclerView) getChildView(view, R.id.rv_list);
        rvList.setRootView(view);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvList.setRefresh();
                refreshListData();
            }
        });
        rvList.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreListData();
            }
        });

        mAdapter = new MyOrderItemAdapter(getContext(), 1);
        mAdapter.setDataList(dataList);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyOrderItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(getContext(), MaterialDetailActivity.class);
                // The cast throws at runtime unless Receipt is Serializable; the row is stored
                // under the key "Receipt".
                intent.putExtra("Receipt", (Serializable) dataList.get(position));
                startActivityForResult(intent, REQUEST_REFRESH);
            }
        });
        mAdapter.setOnEvaluateClickListener(new MyOrderItemAdapter.OnEvaluateClickListener() {
            @Override
            public void onEvaluateClickListener(int position) {
                Intent intent = new Intent(getContext(), EvaluationActivity.class);
                intent.putExtra("Receipt", (Serializable) dataList.get(position));
                startActivityForResult(intent, REQUEST_REFRESH);
            }
        });
        mAdapter.setOnCallPhoneListener(new MyOrderItemAdapter.onCallPhoneListener() {
            @Override
            public void onCallClick(int position) {
                receiptCall = dataList.get(position);
                callPhone(dataList.get(position));
            }
        });
    }

    /**
     * The call record is sent before dialing and only when a number exists; with no number only a
     * toast appears.
     */
    private void callPhone(Receipt receipt) {
        if (!TextUtilWT.isEmpty(receipt.getFaHuoRenShouJi())) {
            callRecord(receipt);
            PhoneUtils.callPhone(requireActivity(), receipt.getFaHuoRenShouJi());
        } else {
            showShortString("暂无联系方式");
        }
    }

    /**
     * 上传拨打手机的记录
     */
    private void callRecord(Receipt receipt) {
        // Allows at most one record per 2000 ms: taps at 10000 and 11500 ms send one record, and a
        // tap at 12500 ms sends another.
        if (System.currentTimeMillis() - firstTime > 2000) {
            firstTime = System.currentTimeMillis();
            Map<String, String> map = new HashMap<>();
            int velmenex_id = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            map.put("phone", "" + receipt.getFaHuoRenShouJi());
            if (!TextUtilWT.isEmpty(receipt.getFaHuoRenShouJi())) {
                map.put("resourceID", "" + receipt.getChengYunId());
                map.put("custID", "" + receipt.getChengYunCustId());
                map.put("interviewee", "" + velmenex_id);
                map.put("resourceType", "1");
                map.put("type", "dataRecords");
                map.put("source", "Android");
                // Every outcome of this post is only logged, so a failed record does not stop the
                // call.
                HttpRequest.instance().sendPost("https://api.freight.example/addData.ashx",
                        map, CarSourceImpl.class, new StringCallBack() {
                            @Override
                            public void onError(int code, String message) {
                                LogUtils.LogEInfo("callRecord", message);
                            }

                            @Override
                            public void onResponse(String result) {
                                LogUtils.LogEInfo("callRecord", result);
                            }

                            @Override
                            public void onNetError(Exception error) {
                                LogUtils.LogEInfo("callRecord", error.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    protected void initData() {
        tag = getArguments().getString("tag");
        getDataFromServer();
    }

    /**
     * Clears the rows and resets pid to 1 before fetching, so the reply replaces the list instead
     * of adding to it.
     */
    private void refreshListData() {
        isRefresh = true;
        pid = 1;
        dataList.clear();
        mAdapter.setDataList(dataList);
        getDataFromServer();
    }

    private void loadMoreListData() {
        isRefresh = true;
        pid++;
        getDataFromServer();
    }

    private void getDataFromServer() {
        // The dialog opened here is dismissed in both the success and the failure callback.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("type", "GetReceiptList");
        map.put("pid", String.valueOf(pid));
        map.put("huiyuan_id", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
        map.put("state", tag);
        myOrderModule.getDataFromServer(map, new IMyOrderModule.RequestResult() {
            @Override
            public void onSuccess(List<Receipt> list) {
                // A reply can arrive after the fragment has left its activity; the result is then
                // dropped, otherwise it is handled on the UI thread because it touches views.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        rvList.setViewBack();
                        // An empty page keeps the rows already loaded: with 10 rows from page 1
                        // and an empty page 2, the list stays at 10 and the empty view stays
                        // hidden.
                        if (list.size() == 0) {
                            if (isRefresh) {
                                showShortString("未获取到数据");
                            }
                        } else {
                            dataList.addAll(list);
                            mAdapter.setDataList(dataList);
                        }
                        showEmptyView(dataList.isEmpty(), "抱歉，没有找到符合条件的信息");

                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoing the load-more increment makes the next load-more ask for the
                        // same page again: a failed page 3 leaves pid at 2, while pid 1 stays 1.
                        if (pid > 1) {
                            pid--;
                        }
                        dismissProgressDialog();
                        showShortString(msg);
                        rvList.setViewBack();
                        // The empty view with the network message is shown whatever rows are
                        // already in the list.
                        showEmptyView(true, "网络异常，请检查网络");

                    }
                });

            }
        });
    }

    private void showEmptyView(boolean isTrue, String text) {
        // Showing hides the progress bar and reveals the message layout and frame; hiding only
        // hides the outer frame.
        if (isTrue) {
            FrameLayout fl_empty = view.findViewById(R.id.fl_empty);
            LinearLayout ll_empty = view.findViewById(R.id.ll_empty);
            TextView tv_empty = view.findViewById(R.id.tv_empty);
            ProgressBar pb_empty = view.findViewById(R.id.progressBar);
            tv_empty.setText(text);
            pb_empty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            fl_empty.setVisibility(View.VISIBLE);
        } else {
            FrameLayout fl_empty = view.findViewById(R.id.fl_empty);
            fl_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launched screens use REQUEST_REFRESH, so an OK result from either reloads the list
        // from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_REFRESH) {
            refreshListData();
        }
    }
}
