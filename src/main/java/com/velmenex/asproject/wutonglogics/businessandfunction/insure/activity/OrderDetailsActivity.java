/*
 * Shows one insurance order passed in through the launching Intent and lets the user pay for it.
 * onCreate binds the views first and only then fills them from the order, because initData writes
 * into the TextViews and the pay Button that initView looks up. Three clickable rows act as a
 * single-choice group over the check boxes. The pay Button acts on whichever box is ticked:
 * logistics coin goes straight to an HTTP post, WeChat fetches a prepay order and hands off to the
 * WeChat client, and Alipay only shows a notice. The weChatPay field, set when a WeChat payment
 * starts, is what onResume uses to collect the result when the user comes back.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsureOrder;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.RechargeNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag built from the runtime class name with a dash prefix, so log lines from this screen
     * can be filtered; it is also passed to the HTTP request as its tag.
     */
    private final String TAG = "----" + getClass().getSimpleName();

    TextView tvTitle,
    tv_goods_name,
    tv_package_number,
    tv_invoice_amt,
    tv_totalAmt,
    tv_invoiceNo,
    tv_waybillNo,
    tv_goods_type,
    tv_pack_type,
    tv_traffic_type,
    tv_traffic_tool,
    tv_place_start,
    tv_place_end,
    tv_date_start,
    tv_insComName,
    tv_main_risks,
    tv_compName,
    tv_orgNo,
    tv_addTime,
    tv_startDate,
    tv_contactName,
    tv_email,
    tv_addressComp,
    tv_phone,
    tv_costIns,
    tv_costIns1,
    tv_total,
    tv_total1;
    /**
     * The order being shown, read once in initData from the "order" extra; every label and both
     * payment paths read from it, so it must be set before any click can reach payNow.
     */
    private InsureOrder mOrder;

    /**
     * Only one of these is ticked after any row tap, since each row handler sets its own box and
     * clears the other two; payNow checks them in the order wlb, Alipay, WeChat.
     */
    CheckBox
            cbWlb, cbAli, cbWx;

    Button btnPay;

    /**
     * Stays null until the user starts a WeChat payment; onResume relies on that to skip result
     * polling on a normal first start.
     */
    WeChatPay weChatPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_details_order);
        // Views must be bound before initData, which writes straight into them and would throw a
        // NullPointerException on an unbound field.
        initView();
        initData();
    }


    private void initView() {
        getView(R.id.im_back).setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTitle.setText(getString(R.string.detailsOrder));

        //订单详情
        tv_goods_name = (TextView) getView(R.id.tv_goods_name);
        tv_package_number = (TextView) getView(R.id.tv_package_number);
        tv_invoice_amt = (TextView) getView(R.id.tv_invoiceAmt);
        tv_totalAmt = (TextView) getView(R.id.tv_totalAmt);
        tv_invoiceNo = (TextView) getView(R.id.tv_invoiceNo);
        tv_waybillNo = (TextView) getView(R.id.tv_waybillNo);
        tv_goods_type = (TextView) getView(R.id.tv_goods_type);
        tv_pack_type = (TextView) getView(R.id.tv_pack_type);
        tv_traffic_type = (TextView) getView(R.id.tv_traffic_type);
        tv_traffic_tool = (TextView) getView(R.id.tv_traffic_tool);
        tv_place_start = (TextView) getView(R.id.tv_place_start);
        tv_place_end = (TextView) getView(R.id.tv_place_end);
        tv_date_start = (TextView) getView(R.id.trial_date_start_tv);
        tv_insComName = (TextView) getView(R.id.tv_insComName);
        tv_main_risks = (TextView) getView(R.id.tv_main_risks);
        tv_compName = (TextView) getView(R.id.tv_comName);
        tv_orgNo = (TextView) getView(R.id.tv_orgNo);
        tv_addTime = (TextView) getView(R.id.tv_addTime);
        tv_startDate = (TextView) getView(R.id.tv_startDate);
        tv_contactName = (TextView) getView(R.id.tv_contactName);
        tv_email = (TextView) getView(R.id.tv_email);
        tv_addressComp = (TextView) getView(R.id.tv_addressComp);
        tv_phone = (TextView) getView(R.id.tv_phone);
        tv_costIns = (TextView) getView(R.id.tv_costIns);
        tv_costIns1 = (TextView) getView(R.id.tv_costIns1);
        tv_total = (TextView) getView(R.id.tv_total);
        tv_total1 = (TextView) getView(R.id.tv_total1);

        LinearLayout ll_wlb = (LinearLayout) getView(R.id.ll_wlb);
        ll_wlb.setOnClickListener(this);

        LinearLayout ll_pay = (LinearLayout) getView(R.id.ll_pay);
        ll_pay.setOnClickListener(this);

        LinearLayout ll_wxpay = (LinearLayout) getView(R.id.ll_wechat_pay);
        ll_wxpay.setOnClickListener(this);

        cbWlb = (CheckBox) getView(R.id.cb_wlb);
        cbAli = (CheckBox) getView(R.id.cb_rmb);
        cbWx = (CheckBox) getView(R.id.cb_wx);
        btnPay = (Button) getView(R.id.btn_pay);
        btnPay.setOnClickListener(this);
    }

    private void initData() {
        // getSerializableExtra returns null when the extra is missing, so launching this screen
        // without an "order" extra makes the next line throw.
        mOrder = (InsureOrder) getIntent().getSerializableExtra("order");
        tv_goods_name.setText(getString(R.string.goodsName) + "\t" + mOrder.getDescription());
        tv_goods_type.setText(mOrder.getCategoryTwo());
        tv_pack_type.setText(getString(R.string.packType_colon) + "\t" + mOrder.getDescription());
        tv_invoiceNo.setText(getString(R.string.invoiceNo) + "\t" + mOrder.getInvoiceNo());
        tv_waybillNo.setText(getString(R.string.waybillNo) + "\t" + mOrder.getWaybillNo());
        tv_package_number.setText(getString(R.string.goodsNumber) + "\t" + mOrder.getAuantityAndPackage());
        tv_traffic_type.setText(getString(R.string.trafficType_colon) + "\t" + mOrder.getConveyanceOne());
        tv_traffic_tool.setText(getString(R.string.trafficTool_colon) + "\t" + mOrder.getConveyanceTwo());
        // Start and end places are shown as province and city joined by a tab, with no caption in
        // front.
        tv_place_start.setText(mOrder.getFromPointPro() + "\t" + mOrder.getFromPointCity());
        tv_place_end.setText(mOrder.getToPointPro() + "\t" + mOrder.getToPointCity());
        tv_insComName.setText(getString(R.string.insComName) + "\t" + mOrder.getInsComName());
        tv_main_risks.setText(getString(R.string.mainRisks) + "\t" + mOrder.getMainRisks());
        tv_invoice_amt.setText(getString(R.string.invoiceAmt) + "\t" + mOrder.getInvoiceAmt() + getString(R.string.yuan));
        tv_totalAmt.setText(getString(R.string.totalAmt) + "\t" + mOrder.getInvoiceAmt() + getString(R.string.yuan));
        tv_compName.setText(getString(R.string.compName) + "\t" + mOrder.getComName());
        tv_email.setText(getString(R.string.email) + "\t" + mOrder.getEmail());
        tv_addressComp.setText(getString(R.string.detail_company_address) + "\t" + mOrder.getAddress());
        tv_phone.setText(getString(R.string.detail_company_link_phone) + "\t" + mOrder.getMobile());
        tv_contactName.setText(getString(R.string.register_name) + "\t" + mOrder.getName());
        tv_orgNo.setText(getString(R.string.orgNo) + "\t" + mOrder.getOrgNo());
        tv_addTime.setText(getString(R.string.addTime) + "\t" + mOrder.getAddTime());
        tv_startDate.setText(getString(R.string.startDate_colon) + "\t" + mOrder.getStartDate());
        // The same order price fills four labels, two with a caption and two bare, each followed
        // by the currency unit string.
        tv_costIns.setText(getString(R.string.costIns) + "\t" + mOrder.getOrderPrice() + getString(R.string.yuan));
        tv_costIns1.setText(mOrder.getOrderPrice() + getString(R.string.yuan));
        tv_total.setText(getString(R.string.total) + "\t" + mOrder.getOrderPrice() + getString(R.string.yuan));
        tv_total1.setText(mOrder.getOrderPrice() + getString(R.string.yuan));
        // The pay button shows only for orders whose status is exactly the pending-payment text;
        // equals is called on the status, so a null status throws here.
        if (mOrder.getStatus().equals("待支付")) {
            btnPay.setVisibility(View.VISIBLE);
        } else {
            btnPay.setVisibility(View.GONE);
        }
        // Runs after the status check and can only hide, so an order whose start date is already
        // past never shows the button even while pending; for example, a start date of yesterday
        // hides it whatever the status is.
        if (DateUtils.getDateMills(mOrder.getStartDate()) < System.currentTimeMillis()){
            btnPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_pay:
                payNow();
                break;
            case R.id.ll_wlb:
                // Tapping a row, not the box itself, drives the selection; the three setChecked
                // calls keep exactly one method chosen.
                cbWlb.setChecked(true);
                cbAli.setChecked(false);
                cbWx.setChecked(false);
                break;
            case R.id.ll_pay:
                cbWlb.setChecked(false);
                cbAli.setChecked(true);
                cbWx.setChecked(false);
                break;
            case R.id.ll_wechat_pay:
                cbWlb.setChecked(false);
                cbAli.setChecked(false);
                cbWx.setChecked(true);
                break;
        }
    }



    private void payNow() {
        // Checked in fixed order, so if more than one box were ticked the logistics coin path
        // would win; with none ticked only a hint is shown and nothing is paid.
        if (cbWlb.isChecked()) {
            payWtCoin(mOrder);
        } else if (cbAli.isChecked()) {
            showShortString("支付宝正在开发中，请选择其他方式~");
        } else if (cbWx.isChecked()) {
            doWeChatPay();
        } else {
            showShortString("请选择一种付款方式");
        }
    }

    private void doWeChatPay() {
        // A new WeChatPay is created on each attempt and kept in the field so onResume can later
        // ask it for the result.
        weChatPay = new WeChatPay(this);
        showProgressDialog();
        // The listener is registered before buyInsurance starts the request, so the order callback
        // cannot be missed; both branches close the progress dialog shown just above.
        weChatPay.setGetOrderListener(new WeChatPay.GetOrderListener() {
            @Override
            public void success(WeChatPay.WXOrder wxOrder) {
                dismissProgressDialog();
                weChatPay.doWeChatPay(wxOrder);
            }

            @Override
            public void failed(String msg) {
                dismissProgressDialog();
                showShortString(msg);
            }
        });
        // The price goes out as its String.valueOf text together with the order id.
        weChatPay.buyInsurance(String.valueOf(mOrder.getOrderPrice()), mOrder.getWtOrderId());
    }


    private void payWtCoin(InsureOrder order) {
        // Coins cost ten per unit of price: an order price of 12.5 needs 125.0 coins, and that
        // same double is later sent as the sum text "125.0".
        double pxCount = order.getOrderPrice() * 10;
        // Compares against the balance the WtPxImpl singleton holds at this moment; when short,
        // the dialog offers to open the recharge screen and nothing is posted.
        if (WtPxImpl.getInstance().getUserTotalPx() < pxCount) {
            //余额不足
            showDialog("提示", "您没有足够的物流币，请充值", 0, "取消", "去充值", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    dismissDialog();
                    startActivity(new Intent().setClass(OrderDetailsActivity.this, RechargeNewActivity.class));
                }

                @Override
                public void onNegative() {
                    dismissDialog();
                }
            });
        } else {
            //余额充足
            String userPwd = WTUserManager.INSTANCE.getLatestUser().getUserPwd();
            String wtOrderNo = order.getWtOrderId();
            Map<String, String> paramMaps = new HashMap();
            // The numeric userId becomes text by concatenating it with an empty string.
            paramMaps.put("userId", WTUserManager.INSTANCE.getCurrentUser().userId + "");
            paramMaps.put("userPwd", userPwd);
            paramMaps.put("sum", pxCount + "");
            paramMaps.put("wtOrderId", wtOrderNo);
            paramMaps.put("type", "bxWliubi");
            // Every parameter is logged except userPwd, which the loop skips by key.
            for (Map.Entry<String, String> entry : paramMaps.entrySet()) {
                if ("userPwd".equals(entry.getKey())) {
                    continue;
                }
                Log.i(TAG, "payWtCoin: " + entry.getKey() + "\t" + entry.getValue());
            }
            showProgressDialog();
            // All three callbacks switch to the UI thread before touching the dialog or showing
            // text, since Android views and dialogs must be changed on the main thread.
            HttpRequest.instance().sendPost("https://android.shipping-portal.example/ComServer.ashx", paramMaps, TAG, new StringCallBack() {
                @Override
                public void onError(int errorId, String errorStr) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showShortString("操作失败");
                        }
                    });
                }

                @Override
                public void onResponse(String response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response text is not read; reaching this callback is enough to
                            // report success, return RESULT_OK to any activity that started this
                            // one for a result, and close the screen.
                            dismissProgressDialog();
                            showShortString("支付成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }

                @Override
                public void onNetError(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showShortString("网络错误,请重试");
                        }
                    });
                }
            });

        }
    }

    @Override
    public void HandlerMsg(Message message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming after the WeChat client returns is when the result is asked for; both
        // conditions must hold, so a resume with another box ticked, or before any WeChat attempt,
        // does nothing.
        if (cbWx.isChecked() && weChatPay != null) {
            weChatPay.payResult(new WeChatPay.PayResultListener() {
                @Override
                public void success() {
                    showShortString("付款成功");
                }

                @Override
                public void failed() {
                    showShortString("支付失败");
                }
            });
        }
    }
}
