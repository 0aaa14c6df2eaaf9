/*
 * Shows the people who grabbed an order for one goods source, and lets the user call one of them
 * or choose one to carry the goods. The goods id comes from a "GoodSource" JSON extra, or from a
 * push notification's JSON when the "origin" extra says so. getDataFromServer asks the module for
 * page pid and appends the results to robOrderPersonList. Results and failures are then routed
 * through mHandler, which updates the adapter and the pull-to-refresh view. Refresh starts a new
 * list at page 1, load more asks for the page after loadedPid, and a confirmed choice runs
 * pullGood and then refreshes. The views must be built before the first fetch, because every
 * callback touches mAdapter and rvRobOrder.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.RobOrderRecycleAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.RobOrderPerson;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.RobOrderPersonImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IRobOrderPersonModule;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotification;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RobOrderPersonsActivity extends BaseActivity {

    private RobOrderRecycleAdapter mAdapter;

    private IRobOrderPersonModule robOrderPersonModule;

    /**
     * Page index sent to the server, starting at 1; refresh resets it to 1 and load more asks for
     * the page after the last one that returned results.
     */
    private int pid = 1;
    /**
     * Last page that returned at least one person. If pages 1 and 2 had results, loadedPid is 2
     * and load more asks for page 3. If page 3 comes back empty, loadedPid stays 2, so the next
     * load more asks for page 3 again.
     */
    private int loadedPid = 1;
    /**
     * Values of Message.what, which mHandler switches on to tell a successful fetch from a failed
     * one.
     */
    private final int GET_DATA_SUCCESS = 1;
    private final int GET_DATA_FAILED = 2;

    private Handler mHandler;

    private Bundle extras;
    private GoodsSource goodsSource;
    /**
     * Shared by the adapter, the fetch callback and the item actions. refreshData replaces the
     * object, so code must read this field each time rather than keep an old reference.
     */
    private ArrayList<RobOrderPerson> robOrderPersonList;

    private PullToOperateRecyclerView rvRobOrder;

    private String phoneNum = "";
    /**
     * Set to true at the end of onCreate, so the first onResume skips a refresh that initData has
     * just started. Later resumes, such as returning from a call, refresh the list.
     */
    private boolean isFirst = false;

    public RobOrderPersonsActivity() {
        // A Handler built with no Looper binds to the thread running this constructor. Its
        // handleMessage and posted Runnables run there, so view updates from the module callbacks
        // happen on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DATA_SUCCESS: {
                        // The adapter is handed the current list object again here, so that it
                        // always shows the list the results were added to.
                        mAdapter.setRobOrderPersons(robOrderPersonList);
                        dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                        rvRobOrder.setViewBack();
                    }
                    break;
                    case GET_DATA_FAILED: {
                        showShortString("获取数据失败");
                        dismissProgressDialog();
                        rvRobOrder.setViewBack();
                    }
                    break;
                }
            }
        };
        // Created here, before onCreate, so initRecycleView has a list to hand the adapter.
        robOrderPersonList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rob_order_person);
        // Stored before initData, because checkOrigin reads it during the first fetch.
        extras = getIntent().getExtras();
        initTitle();
        // Must come before initData: the fetch started there reports back through mAdapter and
        // rvRobOrder, which are set up here.
        initRecycleView();
        initData();
        isFirst = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            refreshData();
        }
        isFirst = false;
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TextView titleTV = (TextView) getView(R.id.tv_title);
        titleTV.setText("接单人详情");
        ImageView backImg = (ImageView) getView(R.id.im_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sets the default goods source. checkOrigin may replace it just before the first request.
        String goodSourceJson = getIntent().getExtras().getString("GoodSource");
        goodsSource = new Gson().fromJson(goodSourceJson, GoodsSource.class);
        if (robOrderPersonModule == null)
            robOrderPersonModule = new RobOrderPersonImpl(this);
        // netError and timeOut also reset the pull view; noData only shows its message and closes
        // the dialog.
        robOrderPersonModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShortString("网络不给力，请您检查后重试");
                        dismissProgressDialog();
                        rvRobOrder.setViewBack();
                    }
                });
            }

            @Override
            public void noData() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShortString("没有获取到新的抢单人信息");
                        // Each of the error cases shows a message and closes the progress dialog.
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void timeOut() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showShortString("网络不给力，请您检查后重试");
                        dismissProgressDialog();
                        rvRobOrder.setViewBack();
                    }
                });
            }
        });
        initDataFromServer();
    }

    /**
     * 从服务器获取数据
     */
    private void initDataFromServer() {
        // Every branch of getDataFromServer, and every callback, closes this dialog again.
        showProgressDialog();
        checkOrigin();
        getDataFromServer();
    }

    /**
     * 检查入口，确定是从哪里进来的
     */
    private void checkOrigin() {
        if (extras != null) {
            // When the screen was opened from a push notification, the goods id inside it wins.
            // The new GoodsSource carries only that id. An empty id keeps the source read from
            // "GoodSource".
            if ("pushServive".equals(extras.getString("origin"))) {
                String notificationJson = extras.getString("notification");
                MyNotification myNotification = new Gson().fromJson(notificationJson, MyNotification.class);
                if (!myNotification.getGoodsId().equals("")) {
                    goodsSource = new GoodsSource();
                    // Integer.valueOf needs a decimal integer string; anything else throws
                    // NumberFormatException here.
                    goodsSource.setGoodsId(Integer.valueOf(myNotification.getGoodsId()));
                }
            }
        }
    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromServer() {
        if (goodsSource != null) {
            if (!String.valueOf(goodsSource.getGoodsId()).equals("")) {
                // Sends the current pid and the goods id as a string. Results are appended to the
                // list, so refreshData must reset pid and the list before calling this.
                robOrderPersonModule.getRobOrderPerson(pid, String.valueOf(goodsSource.getGoodsId()), new IRobOrderPersonModule.IGetDataListener() {
                    @Override
                    public void Success(List<RobOrderPerson> robOrderPerson) {
                        robOrderPersonList.addAll(robOrderPerson);
                        // loadedPid moves forward only on a non-empty page, which keeps load more
                        // from skipping past the last page that held data.
                        if (!robOrderPerson.isEmpty()) loadedPid = pid;
                        Message message = mHandler.obtainMessage();
                        message.what = GET_DATA_SUCCESS;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void Failed(String errorInfo) {
                        // The error text is ignored; the handler shows a fixed message instead.
                        Message message = mHandler.obtainMessage();
                        message.what = GET_DATA_FAILED;
                        mHandler.sendMessage(message);
                    }
                });
            } else {
                // This branch and the one below close the dialog but leave the pull view alone.
                ToastUtils.showToast("没有获得货物id");
                dismissProgressDialog();
            }
        } else {
            ToastUtils.showToast("没有获得货物信息");
            dismissProgressDialog();
        }
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        rvRobOrder = (PullToOperateRecyclerView) getView(R.id.rv_rob_list);
        rvRobOrder.setLayoutManager(new LinearLayoutManager(this));
        // Given the application context rather than the activity.
        mAdapter = new RobOrderRecycleAdapter(getApplicationContext());
        mAdapter.setRobOrderPersons(robOrderPersonList);
        mAdapter.setOnItemOperateListener(new RobOrderRecycleAdapter.OnItemOperateListener() {
            @Override
            public void Call(String phone) {
                phoneNum = phone;
                PhoneUtils.callPhone(RobOrderPersonsActivity.this, phone);
            }

            @Override
            public void Pull(final int position, String price) {
                // The person is taken now, while position still matches the list the user tapped.
                final RobOrderPerson person = robOrderPersonList.get(position);
                String priceStr = "";
                // An empty price, or "0", "0.0" or "0.00", is shown as 面议. Any other text gets 元
                // added, so "150" shows as "150元" and "0.000" as "0.000元".
                if (!TextUtils.isEmpty(price)) {
                    if (price.equals("0.0") || price.equals("0") || price.equals("0.00")) {
                        priceStr = "面议";
                    } else {
                        priceStr = price + "元";
                    }
                } else {
                    priceStr = "面议";
                }
                showDialog("", "您所选车辆的报价为" + priceStr + "，您确定要选择该车辆吗？", 0, "取消", "确定", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        // The chosen person is looked up again when the user confirms, so the
                        // position matches the current list, and nothing is chosen if absent.
                        int index = robOrderPersonList.indexOf(person);
                        if (index >= 0) {
                            showProgressDialog();
                            pullGood(index);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog();
                    }
                });
            }
        });
        rvRobOrder.setAdapter(mAdapter);
        rvRobOrder.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvRobOrder.setRefresh();
                refreshData();
            }
        });
        rvRobOrder.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fewer than 10 people in the list is taken to mean everything is loaded, and no
                // request is sent. With 7 people only the message appears; with 10 or more, page
                // loadedPid + 1 is requested.
                if (robOrderPersonList.size() < 10) {
                    showShortString("已加载全部抢单人信息");
                } else {
                    loadMoreData();
                }
            }
        });
    }

    /**
     * sawipe刷新数据
     */
    private void refreshData() {
        // loadedPid is not reset here. It only moves again once page 1 returns people, so a load
        // more before that asks for the page after the old value.
        pid = 1;
        // A new list is created instead of clearing the old one, and the adapter is given it at
        // once.
        robOrderPersonList = new ArrayList<>();
        mAdapter.setRobOrderPersons(robOrderPersonList);
        mAdapter.notifyDataSetChanged();
        showProgressDialog();
        getDataFromServer();
    }

    /**
     * sawipe加载更多数据
     */
    private void loadMoreData() {
        // Built from loadedPid, not pid, so a page that came back empty is asked for again.
        pid = loadedPid + 1;
        showProgressDialog();
        getDataFromServer();
    }

    /**
     * 选择承运该货
     */
    private void pullGood(int position) {
        // Success and failure both close the dialog and reload the list from page 1, so the screen
        // shows the server's state after the choice either way.
        robOrderPersonModule.pullGood(robOrderPersonList.get(position), new IRobOrderPersonModule.IPullResultListener() {
            @Override
            public void Success() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        refreshData();
                    }
                });
            }

            @Override
            public void Failed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showShortString("网络不给力，请您检查后重试");
                        refreshData();
                    }
                });
            }
        });
    }

    /**
     * Does nothing here; this screen handles its messages through mHandler instead.
     */
    @Override
    public void HandlerMsg(Message message) {

    }
}
