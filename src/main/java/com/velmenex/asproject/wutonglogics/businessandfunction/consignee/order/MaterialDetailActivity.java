/*
 * Shows one material order passed as a Serializable extra and offers the evaluation step for
 * signed orders. onCreate fills the order number, state, route, goods, carrier and shipper lines,
 * wires a tap-to-call on the shipper and sets up the tracking list. The evaluation screen is
 * opened for a result. When it reports RESULT_OK, this screen passes RESULT_OK on to its own
 * caller and closes, which lets a list that opened it for a result reload.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MaterrialTrackAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation.EvaluationActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

/**
 * 物资详情：一张物资订单（extra "Receipt"）的订单号、路线、货物、承运方和物流跟踪；
 * 已签收未评价的订单可去评价，评价成功后返回 RESULT_OK
 */
public class MaterialDetailActivity extends BaseActivity {

    /**
     * Request code for the evaluation screen; onActivityResult checks it before forwarding
     * success.
     */
    private static final int REQUEST_EVALUATE = 1;
    private Receipt receipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail);
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("物资详情");
        getView(R.id.im_back).setOnClickListener(v -> finish());
        receipt = (Receipt) getIntent().getSerializableExtra("Receipt");
        // With no order in the intent, only the title and back button are bound.
        if (receipt == null) {
            return;
        }
        ((TextView) getView(R.id.tv_order_number)).setText("订单号：" + receipt.getOrderNumber());
        ((TextView) getView(R.id.tv_state)).setText(stateText(receipt.getZhuangTai()));
        ((TextView) getView(R.id.tv_from)).setText(AreaUtils.formatAreaSpace(receipt.getFrom_sheng(), receipt.getFrom_shi(), receipt.getFrom_xian(), " "));
        ((TextView) getView(R.id.tv_to)).setText(AreaUtils.formatAreaSpace(receipt.getTo_sheng(), receipt.getTo_shi(), receipt.getTo_xian(), " "));
        ((TextView) getView(R.id.tv_goods_info)).setText(receipt.getHuoLei() + "，" + receipt.getZhongLiang() + "吨，" + receipt.getTiJi() + "立方米");
        ((TextView) getView(R.id.tv_carrier)).setText("承运商：" + nullToEmpty(receipt.getChengYunShang()));
        ((TextView) getView(R.id.tv_car_number)).setText("车号：" + nullToEmpty(receipt.getCheHao()));
        TextView tvContact = getView(R.id.tv_contact);
        // Name and phone are shown side by side; either one, if missing, becomes empty rather than
        // "null".
        tvContact.setText("发货人：" + nullToEmpty(receipt.getFaHuoRen()) + " " + nullToEmpty(receipt.getFaHuoRenShouJi()));
        tvContact.setOnClickListener(v -> {
            // Tapping with no phone only shows a toast; otherwise the dialer is started with the
            // shipper's number.
            if (TextUtils.isEmpty(receipt.getFaHuoRenShouJi())) {
                showShortString("暂无联系方式");
            } else {
                PhoneUtils.callPhone(this, receipt.getFaHuoRenShouJi());
            }
        });
        RecyclerView rvTrack = getView(R.id.rv_track);
        rvTrack.setLayoutManager(new LinearLayoutManager(this));
        // The tracking adapter is given only the context; no track data from the order is passed
        // to it here.
        rvTrack.setAdapter(new MaterrialTrackAdapter(this));
        TextView tvEvaluate = getView(R.id.tv_evaluate);
        // 4 已签收：可评价
        tvEvaluate.setVisibility(receipt.getZhuangTai() == 4 ? View.VISIBLE : View.GONE);
        // The order goes along under the same "Receipt" key that this screen reads.
        tvEvaluate.setOnClickListener(v -> startActivityForResult(new Intent(this, EvaluationActivity.class)
                .putExtra("Receipt", receipt), REQUEST_EVALUATE));
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** 1 货已发出,2 运输中,3 货已到达,4 已签收,5 已评价 */
    private static String stateText(int zhuangTai) {
        // Maps the numeric state to its label, e.g. 3 gives 货已到达. Codes outside 1 to 5 give an
        // empty label rather than an error.
        switch (zhuangTai) {
            case 1:
                return "货已发出";
            case 2:
                return "运输中";
            case 3:
                return "货已到达";
            case 4:
                return "已签收";
            case 5:
                return "已评价";
            default:
                return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful evaluation counts; a cancel leaves this screen open and unchanged.
        if (requestCode == REQUEST_EVALUATE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
