/*
 * Loads one consumption record by the id passed in the intent, and lets the user add or remove
 * that record's IP on the bidding blacklist. onCreate reads the id, binds the views and calls
 * initData. The response is kept in detailResult and drawn into the text views. The join button's
 * label, colour and background come from detailResult's ismsd flag through flushJoin. A successful
 * add or remove request flips that flag locally and redraws the button without reloading the
 * record.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.bidding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidRecordDetailResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.HashMap;

/**
 * 消耗记录详情页
 */
public class BidRecordDetailActivity extends BaseMeActivity {

    /**
     * Stays null until the detail request succeeds; onClick ignores the join button while it is
     * null.
     */
    private BidRecordDetailResult detailResult;

    private TextView tv_num;

    private TextView tv_time;

    private TextView tv_msg;

    private TextView tv_ip;

    private TextView tv_join;

    private TextView tv_msg_title;

    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_record_detail);
        // Set to 0 when the extra is absent; it is sent as both the record id and, when adding,
        // log_id.
        id = getIntent().getIntExtra("RECORD_ID", 0);
        init();
        initData();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("id", String.valueOf(id));
        // The dialog is dismissed in both success and fail, so it does not stay on screen after
        // either outcome.
        showProgressDialog();
        HttpUtils.loadUrlNew("https://api.freight.example/aegisapi/api/ClickLog/GetClickLogDetail", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                dismissProgressDialog();
                detailResult = JSON.parseObject(response, BidRecordDetailResult.class);
                // The amount is shown as a deduction, so px 5 displays as -5.
                tv_num.setText("-" + detailResult.getPx());
                // The text is split at the full-width colon into a title and a message; for
                // example, "A：B" gives title A and message B.
                String[] split = detailResult.getText().split("：");
                tv_msg_title.setText(split[0]);
                tv_msg.setText(split[1]);
                tv_ip.setText(Tools.getIpHide(detailResult.getIp()));
                tv_time.setText(detailResult.getTime());
                flushJoin();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void flushJoin() {
        // An ismsd value of 1 is treated as already blacklisted, so the button offers removal; any
        // other value offers adding.
        tv_join.setText(detailResult.getIsmsd() == 1 ? "取消黑名单" : "加入黑名单");
        tv_join.setTextColor(getResources()
                .getColor(detailResult.getIsmsd() == 1 ? R.color.orangeFF8400 : R.color.blue0d79ff));
        tv_join.setBackgroundResource(detailResult.getIsmsd() == 1 ?
                R.drawable.shape_ff8400_2dp : R.drawable.shape_blue_2dp_x);
    }

    private void init() {
        tv_num = findViewById(R.id.tv_num);
        tv_msg = findViewById(R.id.tv_msg);
        tv_ip = findViewById(R.id.tv_ip);
        tv_join = findViewById(R.id.tv_join);
        tv_time = findViewById(R.id.tv_time);
        tv_msg_title = findViewById(R.id.tv_msg_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_join:
                if(detailResult == null) {
                    return;
                }
                String url;
                HashMap<String, String> map = new HashMap<>();
                // Removal sends only the user and the IP, while adding also sends this record's id
                // as log_id.
                if(detailResult.getIsmsd() == 1) {
                    //取消黑名单
                    url = "https://api.freight.example/aegisapi/api/BiddingPriceBlack/DeleteBiddingPriceBlack";
                    map.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                    map.put("ip", detailResult.getIp());
                } else {
                    //加入黑名单
                    url = "https://api.freight.example/aegisapi/api/BiddingPriceBlack/AddBiddingPriceBlack";
                    map.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                    map.put("log_id", String.valueOf(id));
                    map.put("ip", detailResult.getIp());
                }
                showProgressDialog();
                HttpUtils.loadUrlNew(url, map, new HttpUtils.CallBack2() {
                    @Override
                    public void success(String response) throws Exception {
                        dismissProgressDialog();
                        // The toast wording is built from the old ismsd value, before the flip
                        // below, so it names the action just performed.
                        ToastUtils.showToast("IP地址" + Tools.getIpHide(detailResult.getIp()) + "已"
                                + (detailResult.getIsmsd() == 1 ? "取消":"加入") + "黑名单");
                        // This local toggle mirrors the server change without refetching the
                        // record, so repeated taps alternate between add and remove.
                        detailResult.setIsmsd(detailResult.getIsmsd() == 1 ? 0 : 1);
                        flushJoin();
                    }

                    @Override
                    public void fail() {
                        // On failure only the dialog is hidden; ismsd and the button stay as they
                        // were.
                        dismissProgressDialog();
                    }
                });
                break;
        }
    }
}
