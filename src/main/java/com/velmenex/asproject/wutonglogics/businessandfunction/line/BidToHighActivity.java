/*
 * Lists the user's overtaken bids. onCreate builds the list and asks BidTooHighPresenter for the
 * current user's data. The presenter answers through BidTooHighView, either with beans for the
 * adapter or by calling turnToManager. Tapping change opens BidDetailActivity for a result, and
 * any RESULT_OK return reloads the list. formType decides only where turnToManager sends the user.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.BidToHighAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.presenter.BidTooHighPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.BidTooHighView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;

import java.util.List;

/**
 * My lines whose bid was overtaken ("竞价被超"), each with the bid, the coins it fell behind by
 * and a button to change the bid. Opened from the tip bar of the "my lines" tab (formType
 * "manager") and from a push/web link (formType "webUrl"). With nothing to show it goes back to
 * the line manager.
 */
public class BidToHighActivity extends BaseActivity implements BidTooHighView {
    private BidTooHighPresenter presenter;
    private BidToHighAdapter adapter;
    /**
     * Read from the "formType" extra. It is null when the extra is absent, and turnToManager
     * treats that like any source other than "manager".
     */
    private String formType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_too_high);
        formType = getIntent().getStringExtra("formType");
        ((TextView) findViewById(R.id.tv_title)).setText("竞价被超线路");
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_bid_too_high);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BidToHighAdapter(this);
        adapter.setOnClickListener(new BidToHighAdapter.onClickListener() {
            @Override
            public void goChange(BidNotifyBean bean) {
                // BidDetailPresenter reads the line, its areas, state and bid from "bidJSON".
                Intent intent = new Intent(BidToHighActivity.this, BidDetailActivity.class);
                // The bean is serialized to a JSON string with Gson, so the details screen works
                // on a copy rather than on the object held by the adapter.
                intent.putExtra("bidJSON", new Gson().toJson(bean));
                startActivityForResult(intent, 0);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new BidTooHighPresenter(this, this);
        presenter.getDataList(String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, since 0 is the only request this screen starts; a
        // RESULT_OK return fetches the list again for the same user.
        if (resultCode == RESULT_OK) {
            presenter.getDataList(String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        }
    }

    @Override
    public void initAdapter(List<BidNotifyBean> bidNotifyBeanList) {
        adapter.AddList(bidNotifyBeanList);
    }

    @Override
    public void turnToManager() {
        // When opened from the manager tab, finishing alone returns the user there. From any other
        // source, such as "webUrl" or a missing extra, MainActivity is started first with RADIO
        // set to rb_goods, and only then does this screen finish.
        if (!"manager".equals(formType)) {
            startActivity(new Intent(this, MainActivity.class).putExtra("RADIO", R.id.rb_goods));
        }
        finish();
    }
}
