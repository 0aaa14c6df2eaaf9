package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SplineBaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏的物流专线/配货专线列表页
 */
public class LogisticsLineOfCollectionActivity extends WTBaseActivity implements View.OnClickListener {

    private MyApplication app;
    private ImageButton imBack;
    private PullToOperateRecyclerView mRecyclerView;
    private SplineBaseQuickAdapter mSpLineNewAdapter;
    private int pid = 1;
    private boolean isLoadMore = false;
    private List<SpeLine> mSpLineList;
    private List<Picking> mPickingList;
    private Handler mHandler = new Handler();
    private Intent intent;
    private IAreaModule areaModule = new AreaImpl();
    private TextView tvTitle;

    private int Type = 0;

    private String lineType = "";
    private String phoneNumber = "";
    private CollectionImpl collectionImpl;
    private FrameLayout flContent;
    private List<SeachLineResponse> lineResponses = new ArrayList<>();

    private static final int GET_SPELINEDATA_SUCCCESS = 5;
    private static final int GET_SPELINEDATA_FAILED = 6;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SPELINEDATA_SUCCCESS: {
                    mRecyclerView.setViewBack();
                    setAdapter();
                    dismissProgressDialog();
                }
                break;
                case GET_SPELINEDATA_FAILED: {
                    dismissProgressDialog();
                    mRecyclerView.setViewBack();
                    if (lineResponses.size() == 0) {
                        setAdapter();
                        showNoDataHint(flContent, "没有专线数据", null, null);
                    } else {
                        showShortString("已经加载全部");
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_line);
        lineType = getIntent().getStringExtra("lineType");
        initView();
        initData();
        showProgressDialog();
        intent = getIntent();
        app = (MyApplication) getApplicationContext();
        if (!TextUtilWT.isEmpty(lineType) && lineType.equals("物流公司")) { //物流公司
            tvTitle.setText("物流专线收藏");
            getPickingLineData(1);
            Type = 1;
        }
        if (!TextUtilWT.isEmpty(lineType) && lineType.equals("整车配货")) { // 整车配货
            tvTitle.setText("配货专线收藏");
            getPickingLineData(1);
            Type = 2;
        }
    }

    private void getPickingLineData(int ispgindex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "collectList");
        map.put("pageindex", "" + ispgindex);
        map.put("type", lineType);
        map.put("custID", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
        collectionImpl.getCollectLines(map, new ICollectionModule.onSearchLineListener() {
            @Override
            public void onSuccess(List<SeachLineResponse> searchLines) {
                if (isLoadMore && lineResponses != null && searchLines != null) {
                    List<SeachLineResponse> merged = new ArrayList<>(lineResponses);
                    merged.addAll(searchLines);
                    lineResponses = merged;
                } else {
                    lineResponses = searchLines;
                }
                isLoadMore = false;
                mRecyclerView.setViewBack(); // 恢复视图
                handler.sendEmptyMessage(GET_SPELINEDATA_SUCCCESS); // 成功加载
            }

            @Override
            public void onFailed(String msg) {
                mRecyclerView.setViewBack();
                // A failed load-more steps pid back, so the next load-more asks for that page again.
                if (isLoadMore) {
                    pid--;
                }
                isLoadMore = false;
                Message message = new Message();
                message.what = GET_SPELINEDATA_FAILED;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    private void setAdapter() {
        if (mSpLineNewAdapter == null) {
            mSpLineNewAdapter = new SplineBaseQuickAdapter(this, R.layout.item_speline_list_new, null);
            mSpLineNewAdapter.setNewData(lineResponses); // 设置数据
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mSpLineNewAdapter);

            mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mRecyclerView.setRefresh(); // 设置视图
                    showProgressDialog();
                    pid = 1;
                    getPickingLineData(1);
                }
            });
            mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isLoadMore = true;
                    pid++;
                    showProgressDialog();
                    getPickingLineData(pid);
                }
            });
            mSpLineNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SeachLineResponse searchLine = mSpLineNewAdapter.getItem(position);
                    String LineId = "" + searchLine.getLineID();
                    String custID = "" + searchLine.getCompany().getCustID(); // 公司的custID
                    String custKind = "" + searchLine.getCompany().getCustKind(); // 公司的custKind
                    String phoneNum = TextUtils.isEmpty(searchLine.getCompany().getCellphoneNum()) ?
                            searchLine.getCompany().getTelephoneNum() : searchLine.getCompany().getCellphoneNum(); // 电话号码
                    switch (view.getId()) {
                        case R.id.rl_content:
                            Intent intent = new Intent(LogisticsLineOfCollectionActivity.this, SpeLineDetailNewActivity.class);
                            intent.putExtra("lineID", LineId);
                            intent.putExtra("lineCustID", custID); // 传递公司的custID
                            if (!TextUtilWT.isEmpty(custKind) && custKind.equals("配货信息部")) {
                                intent.putExtra("lineType", 2); // 传递公司类型
                            } else {
                                intent.putExtra("lineType", 1);
                            }
                            GetUserLocation getUserLocation = new GetUserLocation(LogisticsLineOfCollectionActivity.this);
                            Area area = getUserLocation.getLocationArea();
                            intent.putExtra("lng", "" + area.getLng()); // 经度
                            intent.putExtra("lat", "" + area.getLat()); // 纬度
                            startActivityForResult(intent, 2); // 跳转页面
                            break;
                        case R.id.img_phone:
                            phoneNumber = phoneNum;
                            callRecord(custID, LineId);
                            PhoneUtils.callPhone(LogisticsLineOfCollectionActivity.this, phoneNum);
                            break;
                    }
                }
            });
        }
        if (lineResponses != null) {
            mRecyclerView.setViewBack(); // 恢复视图
            mSpLineNewAdapter.setNewData(lineResponses); // 设置数据
        } else {
            ToastUtils.showToast("已经加载全部");
        }
    }

    private long firstTimes = 0;

    private void callRecord(String custId, String LineID) {
        if (System.currentTimeMillis() - firstTimes > 2000) {
            firstTimes = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            if (WTUserManager.INSTANCE.getCurrentUser() != null) {
                map.put("interviewee", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
            }
            map.put("phone", "" + phoneNumber);
            if (TextUtilWT.isEmpty(phoneNumber)) {
                showShortString("");
                return;
            }
            map.put("resourceID", LineID);
            map.put("custID", custId);
            map.put("resourceType", "3");
            map.put("type", "dataRecords");
            map.put("source", "Android");
            collectionImpl.getCall(map, new ICollectionModule.CallRequest() {
                @Override
                public void Success(String reason) {

                }

                @Override
                public void Failed(String reason) {
                }
            });
        }
    }

    private void initView() {
        mSpLineList = new ArrayList<>();
        mPickingList = new ArrayList<>();
        flContent = getView(R.id.fl_logistics_line);
        tvTitle = findViewById(R.id.tv_title);
        imBack = findViewById(R.id.collection_logistics_im_back);
        mRecyclerView = findViewById(R.id.collection_logistics_rcy_speline);
        imBack.setOnClickListener(this);
    }

    private void initData() {
        collectionImpl = new CollectionImpl();
        collectionImpl.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                dismissProgressDialog();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }

            @Override
            public void noData() {
                dismissProgressDialog();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setViewBack();
                        if (mSpLineList != null) {
                            if (mSpLineList.size() == 0) {
                                mSpLineList.clear();
                                mPickingList.clear();
                                setAdapter();
                                showNoDataHint(flContent, "没有专线数据", null, null);
                            } else {
                                showShortString("已经加载全部");
                            }
                        }
                    }
                });
            }

            @Override
            public void timeOut() {
                dismissProgressDialog();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                            @Override
                            public void click() {
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_logistics_im_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                pid = 1;
                getPickingLineData(1);
                showProgressDialog();
                break;
        }
    }

    @Override
    protected WTBasePresenter createPresenter() {
        return null;
    }
}
