/*
 * Shows the call log of goods sources in a SmartRefreshLayout list. onCreate registers with
 * EventBus, binds the adapter, wires the listeners and then loads through initData.
 * Pull-to-refresh and the order-flush event call initData again, and each call replaces the whole
 * list rather than paging. Item taps open the source through checkHuoState unless its state is 1,
 * and the tv_jiedan child view converts the record for ActivityUtils.showJieDan.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyGoodsCallRecordAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsCallRecordResult;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsCallRecordActivity extends BaseMeActivity {
    private SmartRefreshLayout srl;
    private RecyclerView rl;
    private MyGoodsCallRecordAdapter adapter;
    private TextView tv_bottom_msg;

    /**
     * Only the order-flush message reloads here. The collect-flush message that
     * GoodSourceOfCollectionActivity also handles is ignored.
     */
    @Subscribe
    public void event(String msg) {
        if ("EVENT_FLAG_FLUSH_GOODS_ORDER".equals(msg)) {
            initData();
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
        setContentView(R.layout.activity_goods_call_record);
        init();
        initClick();
        initData();
    }

    private void initClick() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is first converted by changeToGoodsSource because showJieDan takes a
                // GoodsNewSource.ListDTO. PhoneUtils.getPhone with an empty string supplies the
                // phone argument, and the three flags are passed as false.
                if (view.getId() == R.id.tv_jiedan) {
                    GoodsNewSource.ListDTO changeToGoodsSource = ActivityUtils.changeToGoodsSource(GoodsCallRecordActivity.this.adapter.getData().get(position));
                    ActivityUtils.showJieDan(GoodsCallRecordActivity.this, changeToGoodsSource, false,
                            false,false,PhoneUtils.getPhone(changeToGoodsSource,""));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records whose state is 1 ignore taps. Any other record is passed to
                // checkHuoState by its huo id alone.
                if (GoodsCallRecordActivity.this.adapter.getData().get(position).getState()==1)return;
                ActivityUtils.checkHuoState(GoodsCallRecordActivity.this,
                        GoodsCallRecordActivity.this.adapter.getData().get(position).getHuoId());
            }
        });
    }

    private void initData() {
        // The request carries an empty parameter map, so no page or user field is sent from here.
        // Each response replaces the adapter's data as a whole.
        HttpUtils.loadUrlNew("https://webapi.freight.example/203/api/HuoList/GetHuoCallLog", new HashMap<String, String>(), new HttpUtils.CallBack2() {

            @Override
            public void success(String result) throws Exception {
                // Both the refresh and load-more indicators are finished, on success and on
                // failure alike, so the layout stops whichever one is running.
                srl.finishRefresh().finishLoadMore();
                GoodsCallRecordResult goodsCallRecordResult = JSON.parseObject(result, GoodsCallRecordResult.class);
                adapter.setNewData(goodsCallRecordResult.getList(), "暂无通话记录", R.color.grayF6F6F6, "");
                tv_bottom_msg.setText(goodsCallRecordResult.getBottomShowTxt());
            }

            @Override
            public void fail() {
                srl.finishRefresh().finishLoadMore();
                // On failure, null data goes to the adapter with a network message, and
                // tv_bottom_msg keeps whatever text it already had.
                adapter.setNewData(null, "网络异常，请刷新重试", R.color.grayF6F6F6, "");
            }
        });
    }

    private void init() {
        tv_bottom_msg = (TextView) findViewById(R.id.tv_bottom_msg);
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        rl = (RecyclerView) findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGoodsCallRecordAdapter();
        // The adapter must exist here, because initClick sets its listeners right after init in
        // onCreate.
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;

        }
    }
}
