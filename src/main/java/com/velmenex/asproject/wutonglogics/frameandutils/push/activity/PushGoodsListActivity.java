/*
 * Shows the goods sources that match a push notification's origin and destination areas as a
 * paged, pull-to-refresh list. onCreate and onNewIntent parse the notification JSON from the
 * "notification" extra and call initData, which builds the from_area/to_area params and requests
 * page 1 through requestGoods. The request callbacks only post messages to the handler: what 1
 * carries results, 2 means failure and 3 means a network error. The handler dismisses the progress
 * dialog and then either replaces the list and builds a new adapter, or appends to the list when a
 * load-more is pending. The fields page, loadingMore, params and goodsSources are shared by
 * loadMore, requestGoods and the handler.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog2;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodsSourceAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.NewMessageActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.model.impl.GoodsSourceRequestImpl;
import com.velmenex.asproject.wutonglogics.entity.model.api.GoodsSourceRequest;
import com.velmenex.asproject.wutonglogics.entity.model.api.LoadStateCallbacks;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Logger;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PushGoodsListActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout contentLayout;
    private PullToOperateRecyclerView recyclerView;
    private ImageView backButton;

    private GoodsSourceAdapter adapter;
    private GoodsSourceRequest request;
    private List<GoodsSource> goodsSources;
    private HashMap<String, String> params;
    private View rootView;

    private Bundle extras;
    private MyNotification notification;

    /**
     * Page number sent with each request. It starts at 1, and loadMore increments it before
     * requesting. The handler decrements it again when that load fails, so it stays on the last
     * page that returned data.
     */
    private int page = 1;
    /**
     * The handler is created with the activity, so its messages run on the thread that built it;
     * every list and UI change after a request happens here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message mess) {
            // Every reply dismisses the dialog shown by initData or by the load-more listener.
            dismissProgressDialog();
            switch (mess.what) {
                case 1:
                    // When loadingMore is set, results are appended to the existing list and the
                    // adapter is notified; otherwise the list is replaced and showGoodsList builds
                    // a new adapter.
                    if (loadingMore) {
                        loadingMore = false;
                        goodsSources.addAll((List<GoodsSource>) mess.obj);
                        refreshAdapter();
                    } else {
                        // mess.obj is the ArrayList handed to onSuccess, which is why the cast on
                        // the next line holds.
                        goodsSources = (List<GoodsSource>) mess.obj;
                        showGoodsList((ArrayList<GoodsSource>) goodsSources);
                    }
                    break;
                // A failure on a first load only dismisses the dialog. During a load-more it rolls
                // the page back and shows a toast: if page 3 was requested after page 2, page
                // returns to 2, and the next pull asks for 3 again.
                case 2:
                    if (loadingMore) {
                        page--;
                        loadingMore = false;
                        showToast("已加载了全部");
                    }
                    break;
                // A network error rolls back a pending load-more the same way, then always shows a
                // confirm dialog whose button only closes it.
                case 3:
                    if (loadingMore) {
                        page--;
                        loadingMore = false;
                    }
                    showConfirmDialog("提示", "网络不给力，请检查网络", "好的", new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            closeDialog();
                        }
                    });
                    break;
            }

        }
    };

    /**
     * True from the moment loadMore sends a request until the handler receives its reply, so only
     * one page request is outstanding at a time.
     */
    private boolean loadingMore = false;

    /**
     * Only returns the pull-to-refresh view to its resting state; no request is made, so the list
     * keeps its current items.
     */
    private void refreshData() {
        resetRefreshState();

    }

    /**
     * Runs only once a notification has been parsed; each call starts a fresh list and params from
     * the first page.
     */
    protected void initData() {
        if (notification != null) {
            page = 1;
            loadingMore = false;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            request = new GoodsSourceRequestImpl(this);
            goodsSources = new ArrayList<>();
            params = new HashMap<>();
            // from_area is always added, with null sent as "". to_area is left out only when it
            // equals "", and a null to_area is sent as "".
            if (notification.getFrom_area() != null || !"".equals(notification.getFrom_area()))
                params.put("from_area", notification.getFrom_area() == null ? "" : notification.getFrom_area());
            if (notification != null && !"".equals(notification.getTo_area()))
                params.put("to_area", notification.getTo_area() == null ? "" : notification.getTo_area());
            // The dialog stays up until the handler handles one of the three replies.
            showProgressDialog();
            requestGoods(params);
        }
    }

    /**
     * Runs on every success that isn't a load-more, so each first page or re-init creates a new
     * adapter and registers the item, refresh and load-more listeners again on the same view.
     */
    public void showGoodsList(ArrayList<GoodsSource> goodsSourceList) {
        adapter = new GoodsSourceAdapter(this, goodsSourceList);
        adapter.setOnItemClickListener(new GoodsSourceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GoodsSource goodsSource) {
                openDetail(goodsSource);
            }

            @Override
            public void onDialPhone(GoodsSource goodsSource, String dial_phone) {

            }
        });
        recyclerView.setRootView(rootView);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setRefresh();
                refreshData();
            }
        });
        recyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If a load is already pending, loadMore only shows a toast, and it is that
                // pending reply that dismisses this dialog.
                showProgressDialog();
                loadMore();
            }
        });
    }

    /**
     * Passes the whole item to the detail screen as JSON under "good_source", started with request
     * code 3.
     */
    public void openDetail(GoodsSource goodsSource) {
        Intent intent = new Intent();
        intent.setClass(PushGoodsListActivity.this, GoodSourceDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("good_source", new Gson().toJson(goodsSource));
        intent.putExtras(bundle);
        PushGoodsListActivity.this.startActivityForResult(intent, 3);
    }

    protected void initViews() {
        contentLayout = (FrameLayout) findView(R.id.fl_content);
        recyclerView = (PullToOperateRecyclerView) findView(R.id.rv_good_source_list);
        backButton = (ImageView) findView(R.id.ib_back);
        backButton.setOnClickListener(this);
    }

    /**
     * 刷新适配器
     */
    public void refreshAdapter() {
        // adapter is null until showGoodsList has run for the first time.
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    public void resetRefreshState() {
        recyclerView.setViewBack();
    }

    /**
     * Ignores the call with a toast while a page is still pending. Otherwise it marks a load as
     * pending, advances page and requests with the params built by initData.
     */
    private void loadMore() {
        if (loadingMore) {
            ToastUtil.show(PushGoodsListActivity.this, "正在加载更多");
        } else {
            loadingMore = true;
            page++;
            requestGoods(params);
        }
    }

    /**
     * Registers the network-error listener again on each call, then asks for the current page with
     * the given params.
     */
    public void requestGoods(HashMap params) {
        request.setLoadStateListener(new LoadStateCallbacks.LoadStateListener() {
            @Override
            public void onNetworkError() {
                Message message = handler.obtainMessage();
                message.what = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }
        });
        // page is sent as a string; for example, page 2 becomes "2".
        request.getNearbyGoodSources(page + "", params, new GoodsSourceRequest.NearbyGoodSourceCallback() {
            @Override
            public void onFailure(String errMsg) {
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
                Logger.log("Push", "errMsg:" + errMsg);
            }

            @Override
            public void onSuccess(ArrayList<GoodsSource> goodsSourceList) {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = goodsSourceList;
                handler.sendMessage(message);
                Logger.log("Push", goodsSourceList.toString());
            }
        });
    }

    /**
     * BaseActivity's message hook is left empty, because replies are handled by the handler field
     * instead.
     */
    @Override
    public void handleMessage(Message message) {

    }

    /**
     * Back always opens NewMessageActivity and finishes this screen, the same as the ib_back
     * button.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NewMessageActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                startActivity(new Intent(this, NewMessageActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_goods_list);
        initViews();
        extras = getIntent().getExtras();
        if (extras != null) {
            String notificationString = extras.getString("notification");
            if (notificationString != null && !"".equals(notificationString)) {
                // Without a non-empty notification string, initData is not called and the list
                // stays empty.
                notification = new Gson().fromJson(notificationString, MyNotification.class);
                Logger.log("onNewIntent", "onNewIntent:" + notification.toString());
                initData();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        extras = intent.getExtras();
        if (extras != null) {
            String notificationString = extras.getString("notification");
            if (notificationString != null && !"".equals(notificationString)) {
                // A new notification delivered to this existing activity is parsed the same way,
                // and initData reloads from page 1 with fresh params.
                notification = new Gson().fromJson(notificationString, MyNotification.class);
                Logger.log("onNewIntent", "onNewIntent:" + notification.toString());
                initData();
            }
        }
    }
}
