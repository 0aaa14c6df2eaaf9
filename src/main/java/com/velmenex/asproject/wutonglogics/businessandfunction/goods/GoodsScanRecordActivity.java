/*
 * Shows the browse records for one goods listing: a header built from the launching intent's
 * extras and a paged list fetched from a server. onCreate reads the extras, builds the header and
 * the adapter, then requests page 1. The footer's load-more raises the page counter and asks for
 * the next page, and that page is appended to the adapter's list. The shared page counter `index`
 * is a decimal string that the request paths raise or lower, and each callback applies its view
 * and field changes through runOnUiThread. Requests are tagged with the activity and cancelled in
 * onDestroy.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodsDetailScanAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.ScanDetailBean;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsScanRecordActivity extends BaseActivity implements OnLoadMoreListener {

    protected TextView tvGoodsScanDetailFrom;
    protected TextView tvGoodsScanDetailTo;
    protected TextView tvGoodsScanDetailInfo;
    protected TextView tvGoodsScanDetailPrice;
    protected TextView tvScanTag;
    protected RecyclerView rvScanDetailRecord;

    private String goodsFrom;
    private String goodsTo;
    private String goodsCoin;
    private String goodsWeight;
    private String goodsVolume;
    private String goodsType;
    private String goodInfo;
    private String scanCount;
    private GoodsDetailScanAdapter goodsDetailScanAdapter;
    private String goodsId;
    private RefreshLayout refreshLayout;
    private ClassicsFooter footer;
    protected ImageButton imBack;
    protected TextView tvTitle;
    protected TextView tvMenuTitleMenu;
    private List<ScanDetailBean> mlist;
    /**
     * Page counter kept as a decimal string because it is sent as the pid parameter. It starts at
     * "1" and is parsed with Integer.parseInt each time it moves.
     */
    private String index = "1";
    private String unit;
    /**
     * True until the first successful reply attaches the adapter to the RecyclerView. Until a
     * reply arrives, even an empty one, the list has no adapter.
     */
    private boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_goods_scan_record);
        // initView must run first, because initTitle writes to the views and initRecycler needs
        // the RecyclerView. The first request comes last because building it needs goodsId and
        // handling its reply needs the adapter.
        initView();
        initData();
        getDetailData(index, "normal", null,true);
    }

    private void getDetailData(String page, String loadType, RefreshLayout refreshLayout,boolean showDialog) {
        int huiyuanId = WTUserManager.INSTANCE.getCurrentUser().getUserId();

        // The fixed type value names the server action. huiyuan_id is the current user's id as
        // text, huo_id is the goods id from the intent, pid is the page and search_content is sent
        // empty.
        HashMap<String, String> drivingLicenseMap = new HashMap<>();
        drivingLicenseMap.put("type", "GetGoodsBrowseRecords");
        drivingLicenseMap.put("huiyuan_id", huiyuanId + "");
        drivingLicenseMap.put("huo_id", goodsId);
        drivingLicenseMap.put("pid", page);
        drivingLicenseMap.put("search_content", "");
        // this is the request tag that onDestroy cancels. loadType decides whether the reply
        // replaces the list or extends it.
        doGet("https://api.logistics.example/ManageData.ashx", drivingLicenseMap, this, loadType, refreshLayout,showDialog);
    }

    private void doGet(String url, Map<String, String> mapParam, Object o, final String type, final RefreshLayout refreshLayout,boolean showDialog) {
        // Only the first load and the adapter's refresh ask for the blocking dialog. Load-more
        // passes false and relies on the footer animation instead.
        if(showDialog){
            showProgressDialog();
        }
        HttpRequest.instance().sendGet(url, mapParam, o, new StringCallBack() {
            @Override
            public void onError(int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                        // Undoes the increment made in onLoadMore; for example, index "3" goes
                        // back to "2".
                        if ("loadmore".equals(type)) {
                            index = String.valueOf(Integer.parseInt(index) - 1);
                        }
                        ToastUtils.showToast(errorMsg);
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                // A successful response stops the load-more footer here; the error paths stop it
                // in their own callbacks.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // The adapter is attached once, on the first reply, so later replies only
                        // swap its data.
                        if(isFirst){
                            rvScanDetailRecord.setAdapter(goodsDetailScanAdapter);
                            isFirst=false;
                        }
                        // An empty body leaves the current list untouched, but the adapter is
                        // already attached and the dialog dismissed above.
                        if (TextUtils.isEmpty(response))
                            return;
                        Type listType = new TypeToken<List<ScanDetailBean>>() {
                        }.getType();
                        // The body is parsed as a JSON array of ScanDetailBean. The parsed list is
                        // kept in mlist and also handed to the adapter.
                        mlist = new Gson().fromJson(response, listType);
                        switch (type) {
                            case "normal":
                                goodsDetailScanAdapter.setMlist(mlist);
                                break;
                            case "loadmore":
                                // Load-more appends to the adapter's current list and sets it
                                // back; for example, 10 shown plus 10 fetched gives 20.
                                List<ScanDetailBean> list = goodsDetailScanAdapter.getMlist();
                                list.addAll(mlist);
                                goodsDetailScanAdapter.setMlist(list);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                        if ("loadmore".equals(type)) {
                            index = String.valueOf(Integer.parseInt(index) - 1);
                        }
                        ToastUtils.showToast("请检查网络状态");
                    }
                });
            }
        });
    }

    private void initView() {
        tvGoodsScanDetailFrom = (TextView) findViewById(R.id.tv_goods_scan_detail_from);
        tvGoodsScanDetailTo = (TextView) findViewById(R.id.tv_goods_scan_detail_to);
        tvGoodsScanDetailInfo = (TextView) findViewById(R.id.tv_goods_scan_detail_info);
        tvGoodsScanDetailPrice = (TextView) findViewById(R.id.tv_goods_scan_detail_price);
        tvScanTag = (TextView) findViewById(R.id.tv_scan_tag);
        rvScanDetailRecord = (RecyclerView) findViewById(R.id.rv_scan_detail_record);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        footer = (ClassicsFooter) findViewById(R.id.footer);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so paging comes only from the footer through this activity's
        // onLoadMore.
        refreshLayout.setEnableRefresh(false);
        imBack = (ImageButton) findViewById(R.id.im_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMenuTitleMenu = (TextView) findViewById(R.id.tv_menu_title_menu);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("浏览记录");
        tvMenuTitleMenu.setTextSize(15);
        tvMenuTitleMenu.setText("");
    }

    private void initData() {
        // Each header value comes from a string extra of the launching intent. A missing extra
        // leaves its field null.
        goodInfo = getIntent().getStringExtra("goodInfo");
        goodsId = getIntent().getStringExtra("goodsId");
        goodsFrom = getIntent().getStringExtra("goodsFrom");
        goodsTo = getIntent().getStringExtra("goodsTo");
        goodsWeight = getIntent().getStringExtra("goodsWeight");
        unit = getIntent().getStringExtra("unit");
        goodsVolume = getIntent().getStringExtra("goodsVolume");
        goodsType = getIntent().getStringExtra("goodsType");
        goodsCoin = getIntent().getStringExtra("goodsCoin");
        scanCount = getIntent().getStringExtra("scanCount");

        initTitle();
        initRecycler();
    }

    private void initTitle() {
        //出发地
        tvGoodsScanDetailFrom.setText(StringUtils.TextDeal(goodsFrom));

        //目的地
        tvGoodsScanDetailTo.setText(StringUtils.TextDeal(goodsTo));
        StringUtils.dealWeightStr(unit,goodsWeight);
        //体积
        String volumeStr = StringUtils.volumeFormat(goodsVolume);
        if (!TextUtils.isEmpty(volumeStr)) {
            volumeStr += "方";
        }

        //货物信息
        tvGoodsScanDetailInfo.setText(goodInfo);
        // The price line is hidden when the coin value is absent or exactly "0". Otherwise, for
        // example, "50" is shown inside the bid text.
        if (TextUtils.isEmpty(goodsCoin) || goodsCoin.equals("0")) {
            tvGoodsScanDetailPrice.setVisibility(View.GONE);
        } else {
            tvGoodsScanDetailPrice.setVisibility(View.VISIBLE);
            tvGoodsScanDetailPrice.setText("竞价" + goodsCoin + "物流币");
        }
        // Same rule for the scan count. The else branch sets only the text, so the tag keeps the
        // visibility it was given in the layout.
        if (TextUtils.isEmpty(scanCount) || scanCount.equals("0")) {
            tvScanTag.setVisibility(View.GONE);
        } else {
            tvScanTag.setText("浏览记录" + "(" + "共" + scanCount + "次" + ")");
        }
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvScanDetailRecord.setLayoutManager(layoutManager);
        goodsDetailScanAdapter = new GoodsDetailScanAdapter(this);
        // The adapter's refresh click comes back here to reload from page 1.
        goodsDetailScanAdapter.setRefreshListener(new GoodsDetailScanAdapter.RefreshListener() {
            @Override
            public void refreshClick() {
                // Reloads page 1 and replaces the list, resetting index so the next load-more
                // fetches page 2.
                index = "1";
                getDetailData(index, "normal", null,true);
            }
        });
    }


    @Override
    public void HandlerMsg(Message msg) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // index is raised before the request and lowered again when it fails, so the next
        // load-more asks for the failed page again. An empty reply keeps it raised.
        index = String.valueOf(Integer.parseInt(index) + 1);
        getDetailData(index, "loadmore", refreshlayout,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops requests tagged with this activity, so replies that arrive after destruction are
        // not delivered to its callbacks.
        HttpRequest.instance().cancle(this);
    }
}
