/*
 * Shows the user's collected car sources in a pull-to-refresh list, fetched from the server in
 * pages of 20. Page 1 is loaded on creation, on every resume and on pull-down, and each of these
 * replaces the list. Load-more raises pid and sets isLoadMore so the next success appends to the
 * list instead of replacing it. After every successful page, setAdapter rebuilds the adapter
 * around the accumulated list and wires item clicks to the detail screen, the delivery button to
 * the publish-goods screen, and the call button to dialing plus a throttled call report.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.CarSourceInfoNewRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarSourceOfCollectionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private Handler handler = new Handler();
    private CarSourceInfoNewRecyclerAdapter mAdapter;
    /**
     * Page number of the most recent request; it is reset to 1 by setRefresh and moved up or back
     * by load-more.
     */
    private int pid = 1;
    /**
     * Read by the success callback to choose between appending and replacing, and cleared by both
     * callbacks so a later refresh is not treated as an append.
     */
    private boolean isLoadMore = false;
    private PullToOperateRecyclerView mRecyclerView;
    private int mCurrentPosition = -1;
    private FrameLayout flContent;
    /**
     * Rows accumulated over all pages loaded since the last refresh; each new adapter is built
     * over this list.
     */
    private List<CarNewSource.ItemsBean> carSourceSearches;

    /**
     * Time in milliseconds of the last reported call; it starts at 0, so the first report always
     * passes the two-second check.
     */
    private long firstTimes = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_of_collection);
        initView();
        getCollectionCarSource(pid);
        setRecyclerView();
        setListener();
        showProgressDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground resets the list and page and reloads page 1, so the list
        // matches the server at that moment.
        setRefresh();
    }

    private void setListener() {
        imgBack.setOnClickListener(this);
    }

    private void setRecyclerView() {
        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.collection_car_source_info_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setRefresh() {
        // Starts a fresh list before page 1 arrives; since isLoadMore is false here, the success
        // callback replaces the list anyway.
        carSourceSearches = new ArrayList<>();
        pid = 1;
        getCollectionCarSource(1);
    }

    private void setAdapter() {
        // A new adapter is created after every successful page and wraps the whole accumulated
        // list, so it always shows pages 1 through pid.
        mAdapter = new CarSourceInfoNewRecyclerAdapter(this, carSourceSearches);
        mAdapter.setOnItemClickListener(new CarSourceInfoNewRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarNewSource.ItemsBean item, int position) {
                // The detail screen gets "chezhu" when the item's customer kind equals the fixed
                // label, and an empty string otherwise.
                ActivityUtils.startCarDetail(CarSourceOfCollectionActivity.this,
                        "车主".equals(item.getCustKind()) ? "chezhu" : "", item);
            }
        });
        mAdapter.setOnDeliveryButtonClickListener(new CarSourceInfoNewRecyclerAdapter.OnDeliveryButtonClickListener() {
            @Override
            public void onDeliveryButtonClick(CarNewSource.ItemsBean bean) {
                // The publish screen is opened only when gotoLoginActivity returns false.
                if(!ActivityUtils.gotoLoginActivity(CarSourceOfCollectionActivity.this)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
                    // Fills a new PublishGoodNewBean from the collected car source, then forces
                    // lineType to 0 before it is sent as Gson JSON under the key
                    // "PublishGoodInfo".
                    PublishGoodNewBean converted = publishGoodNewBean.convertCarSourceSearch2PublishGoodNewBean(bean, publishGoodNewBean);
                    converted.lineType = 0;
                    bundle.putString("PublishGoodInfo", new Gson().toJson(converted));
                    intent.putExtras(bundle);
                    intent.setClass(CarSourceOfCollectionActivity.this, PublishNewGoodActivity.class);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnCallListner(new CarSourceInfoNewRecyclerAdapter.onCallListner() {
            @Override
            public void onCallPhone(String phone, CarNewSource.ItemsBean item) {
                doCall(phone, item);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setRefresh();
                setRefresh();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request and is rolled back when the
                // request fails, so the next load-more asks for that page again.
                pid++;
                showProgressDialog();
                // Set before the request goes out, so the success callback appends this page to
                // the rows already shown.
                isLoadMore = true;
                getCollectionCarSource(pid);
            }
        });
    }

    private void doCall(String phone, CarNewSource.ItemsBean item) {
        // An empty phone only shows a toast; a non-empty one is reported first and then dialed.
        if(!TextUtilWT.isEmpty(phone)) {
            callRecord(phone, item);
            PhoneUtils.callPhone(this, phone);
        }
        else showShortString("暂无联系方式");
    }

    // Reports the call to the server, at most once every two seconds
    private void callRecord(String phone, CarNewSource.ItemsBean item){
        if (System.currentTimeMillis() - firstTimes > 2000) {
            // The timestamp is updated before the request is sent, so a failed report still starts
            // a new two-second window. For example, with taps at 0 ms, 1500 ms and 2500 ms after
            // the last report, only the first and last are sent.
            firstTimes = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            map.put("phone", "" + phone);
            if(TextUtilWT.isEmpty(phone)) return;
            map.put("resourceID", "" + item.getChelineId());
            map.put("custID", "" + item.getCustId());
            map.put("interviewee", "" + userId);
            // The resource type is always "2" here, with the car line id as the resource and the
            // current user as interviewee.
            map.put("resourceType", "2");
            map.put("type", "dataRecords");
            map.put("source", "Android");
            HttpRequest.instance().sendPost("https://android.logistics.example/addData.ashx", map, CarSourceImpl.class,
                    new StringCallBack() {
                        @Override
                        public void onError(int what, String reason) {
                            LogUtils.LogEInfo("zhefuing", reason);
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.LogEInfo("zhefuing", response);
                        }

                        @Override
                        public void onNetError(Exception e) {
                            LogUtils.LogEInfo("zhefuing", e.getMessage());
                        }
                    });
        }
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.collection_image_car_source_info_back);
        carSourceSearches = new ArrayList<>();
        flContent = (FrameLayout) getView(R.id.fl_car_source_of_collection);
    }

    private void getCollectionCarSource(int page) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("pageNumber", String.valueOf(page));
        // With a fixed page size of 20, page n covers rows 20(n-1)+1 to 20n; for example, page 3
        // returns rows 41 to 60.
        stringStringHashMap.put("pageSize", "20");
        HttpUtils.loadUrlNew("https://webapi.logistics.example/202/api/ManageCheLine/CollectionCheLineList",
                stringStringHashMap,
                new HttpUtils.CallBack2() {
                    @Override
                    public void success(String response) throws Exception {
                        // The list is replaced unless this is an append; the null check makes sure
                        // there is a list to add to.
                        if(!isLoadMore || carSourceSearches == null){
                            carSourceSearches = new ArrayList<>();
                        }
                        List<CarNewSource.ItemsBean> items =
                                JSON.parseArray(response, CarNewSource.ItemsBean.class);
                        carSourceSearches.addAll(items);
                        mRecyclerView.setViewBack();
                        setAdapter();
                        dismissProgressDialog();
                        // The empty hint appears only when the whole list is empty, so an empty
                        // later page leaves the existing rows in place.
                        if(carSourceSearches.isEmpty())
                            showNoDataHint(flContent, "没有车源数据", null, null);
                        isLoadMore = false;
                    }

                    @Override
                    public void fail() {
                        if (isLoadMore) {
                            pid--;
                        }
                        // The rows already loaded stay in the list; only the pull state, the
                        // dialog and a network hint over the content change.
                        mRecyclerView.setViewBack();
                        dismissProgressDialog();
                        showNoDataHint(flContent, "网络异常，请重试", null, null);
                        isLoadMore = false;
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The back image is the only view that has this activity as its listener.
        if(v.getId() == R.id.collection_image_car_source_info_back)finish();
    }


    @Override
    public void HandlerMsg(Message msg) {

    }
}
