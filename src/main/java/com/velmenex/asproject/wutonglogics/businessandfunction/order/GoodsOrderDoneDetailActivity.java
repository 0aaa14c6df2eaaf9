/*
 * Shows one carried order and lets the carrier confirm its arrival. onCreate reads a JSON extra
 * named data, uses Gson to turn it into a GoodsSource held in goods, and fills the views from it.
 * Clicks close the screen, dial the shipper or receiver, show a print toast, or start
 * confirmArrival. confirmArrival checks the order state locally, then posts to the server. A
 * successful reply broadcasts REFRESH_DATA and closes the screen. A network error goes through the
 * AppHandler to onMessage, which shows a dialog.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog2;
import com.velmenex.asproject.wutonglogics.config.AppHandler;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.http.HttpClient;
import com.velmenex.asproject.wutonglogics.frameandutils.http.callback.HttpCallback2;
import com.velmenex.asproject.wutonglogics.frameandutils.util.Logger;
import com.velmenex.asproject.wutonglogics.frameandutils.util.NumberUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * *******************************************************************************
 * Description: 这是我的承运 订单详情
 * *******************************************************************************
 */
public class GoodsOrderDoneDetailActivity extends BaseActivity implements View.OnClickListener {

    // 现在使用的类
    private GoodsSource goods;

    // 回单类型布局
    LinearLayout returnLayout;
    // 订单编号
    TextView orderNumView;
    // 到货
    Button doneButton;
    // 收货人电话
    ImageView callImage;
    // 发货人
    TextView shipperView;
    // 发货人电话
    TextView shipperPhoneView;
    // 发货人地址
    TextView shipperAddressView;
    // 收货人
    TextView receiveView;
    // 收货人电话
    TextView receivePhoneView;
    // 收货人地址
    TextView receiveAddressView;
    // 需要车型
    TextView carTypeView;
    // 里程
    TextView mileageView;
    // 优惠券
    TextView privilegeView;
    // 支付方式
    TextView payTypeView;
    // 代收款
    TextView daiNumView;
    // 状态
    TextView stateView;
    // 保价
    TextView baoPayView;
    // 应付
    TextView payView;
    // 打印
    Button printButton;
    // 支持回单
    TextView returnTypeView;
    // 回单份数
    TextView receiptNumView;
    // 拨打发货人电话
    TextView callView;
    // 返回
    ImageView backImage;
    // 发起通讯的handler
    private AppHandler handler;

    /**
     * Fills each view from the order. Money, count and distance fields use NumberUtils.isEmpty to
     * pick a placeholder or a unit suffix. Text fields are set only when non-null, so a null value
     * leaves whatever the layout shows.
     */
    private void showOrderDetail(GoodsSource goodsSource) {
        Logger.log("----已承运-->", goodsSource.toString());
        // State "3" means already arrived. The arrival button is hidden and printing becomes a
        // reprint; any other state shows the button again.
        if ("3".equals(goodsSource.getDdState())) {
            // 已到达，无需操作，改为补打订单
            doneButton.setVisibility(View.GONE);
            printButton.setText("补打订单");
        } else {
            doneButton.setVisibility(View.VISIBLE);
            printButton.setText("打印订单");
        }
        // 代收款
        if (NumberUtils.isEmpty(goodsSource.getDaishou_Money())) {
            daiNumView.setText(getString(R.string.price_default));
        } else {
            // For example, a Daishou_Money of 200 is shown as 200元.
            daiNumView.setText(goodsSource.getDaishou_Money() + "元");
        }
        // 回单份数
        if (NumberUtils.isEmpty(goodsSource.getReceipt_Num())) {
            receiptNumView.setText("");
        } else {
            receiptNumView.setText(goodsSource.getReceipt_Num() + "份");
        }
        // 保价
        if (NumberUtils.isEmpty(goodsSource.getBaoJia())) {
            baoPayView.setText(getString(R.string.price_default));
        } else {
            baoPayView.setText(goodsSource.getBaoJia() + "元");
        }
        // 支持回单类型
        if (goodsSource.getReceipt_Type().equals("0")) {
            returnTypeView.setText("不支持回单");
            returnLayout.setVisibility(View.GONE);
        } else if (goodsSource.getReceipt_Type().equals("1")) {
            returnTypeView.setText("支持回单:原件");
            returnLayout.setVisibility(View.VISIBLE);
        } else if (goodsSource.getReceipt_Type().equals("2")) {
            returnTypeView.setText("支持回单:传真件");
            returnLayout.setVisibility(View.VISIBLE);
        }
        // 订单编号
        if (goodsSource.getDdNumber() != null) {
            orderNumView.setText(goodsSource.getDdNumber());
        }
        // 状态
        if (goodsSource.getDdState() != null) {
            stateView.setText(goodsSource.getDdState());
        }
        // The state code is written into the view but the view is always hidden, because the raw
        // code is not meant for display here.
        stateView.setVisibility(View.GONE); // 隐藏状态
        // 需要车型
        if (goodsSource.getCarType() != null) {
            carTypeView.setText(goodsSource.getCarType());
        }
        // 发货人
        if (goodsSource.getHuo_contact() != null) {
            shipperView.setText(goodsSource.getHuo_contact());
        }
        // 发货电话
        if (goodsSource.getHuo_phone() != null) {
            shipperPhoneView.setText(goodsSource.getHuo_phone());
        }
        // 发货地址
        if (goodsSource.getFrom_detail_address() != null) {
            shipperAddressView.setText(goodsSource.getFrom_detail_address());
        }
        // 收货人
        if (goodsSource.getDaoHuo_contact() != null) {
            receiveView.setText(goodsSource.getDaoHuo_contact());
        }
        // 收货电话
        if (goodsSource.getDaoHuo_phone() != null) {
            receivePhoneView.setText(goodsSource.getDaoHuo_phone());
        }
        // 收货地址
        if (goodsSource.getTo_detail_address() != null) {
            receiveAddressView.setText(goodsSource.getTo_detail_address());
        }
        // 里程
        if (NumberUtils.isEmpty(goodsSource.getLiCheng())) {
            mileageView.setText("");
        } else {
            // For example, LiCheng "12.5" shows as 12.5 公里, and an empty value clears the text.
            mileageView.setText(goodsSource.getLiCheng() + " 公里");
        }
        // 优惠券
        if (goodsSource.getYhjState() != null) {
            privilegeView.setText(goodsSource.getYhjState());
        }
        // 支付方式
        if (goodsSource.getZfType() != null) {
            payTypeView.setText(goodsSource.getZfType());
        }
        // 应付款
        if (NumberUtils.isEmpty(goodsSource.getSfJia())) {
            payView.setText(getString(R.string.price_default));
        } else {
            payView.setText(goodsSource.getSfJia() + "元");
        }

    }

    /**
     * 点击提交确认【货已送达】
     *
     * @param db
     */
    private void confirmArrival(final GoodsSource db) {
        // The loading view is shown first, so each rejection branch below has to hide it again.
        showLoading();
        // A null state, the literal text "null", or an empty state all block the request. JSON
        // data can carry "null" as a string.
        if (db.getDdState() == null || db.getDdState().equals("null") || "".equals(db.getDdState())) {
            hideLoading();//取消
            Toast.makeText(GoodsOrderDoneDetailActivity.this, "暂不能够提交【货已到达】", Toast.LENGTH_SHORT).show();
        } else if ("-2".equals(db.getDdState())) {
            ToastUtil.show(GoodsOrderDoneDetailActivity.this, "承运中出现问题客服介入，不能提交【货已到达】");
            hideLoading();
        } else if ("3".equals(db.getDdState())) {
            ToastUtil.show(GoodsOrderDoneDetailActivity.this, "暂时不能提交【货已到达】");
            hideLoading();
        } else {

            // 接口参数
            Map<String, String> params = new HashMap<>();
            // Reads the user fresh from the user manager. The request identifies the member, the
            // order and both areas, and type and authCode select the server action.
            params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
            params.put("type", "huoArrive");
            // 运单ID
            params.put("goodsId", String.valueOf(db.getGoodsId()));
            params.put("authCode", "confirmDan");
            // 出发地
            params.put("from_area", String.valueOf(db.getFrom_area()));
            // 目的地
            params.put("to_area", String.valueOf(db.getTo_area()));

            HttpClient.getInstance().post("https://android.freight.example/OrderForm.ashx",params, "HUOOVER",new HttpCallback2(){

                @Override
                public void onError(Exception e) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(int reason, String responseString) {
                    // The callbacks run off the main thread, so the server's text is copied into a
                    // final local and shown via runOnUiThread.
                    final String str = responseString;
                    GoodsOrderDoneDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(GoodsOrderDoneDetailActivity.this, "错误:" + str);
                            hideLoading();//取消
                        }
                    });
                }

                @Override
                public void onSuccess(String t) {
                    try {
                        // Success is judged only by ddState in the reply being "3". getString
                        // throws JSONException if the key is absent, and that lands in the catch
                        // below.
                        JSONObject jsonObject = new JSONObject(t);
                        String type = jsonObject.getString("ddState");
                        // ddState 为 "3" 时表示确认成功
                        if (type == null || !"3".equals(type)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    ToastUtil.show(GoodsOrderDoneDetailActivity.this, "确认货已送达失败");
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(GoodsOrderDoneDetailActivity.this, "确认货已送达成功");
                                    hideLoading();
                                    // 刷新我的承运订单列表
                                    Intent intent = new Intent("REFRESH_DATA");
                                    GoodsOrderDoneDetailActivity.this.sendBroadcast(intent);
                                    finish();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }


    }

    /**
     * 初始化view
     */
    private void initViews() {
        orderNumView = (TextView) findView(R.id.tv_order_num);
        doneButton = (Button) findView(R.id.btn_goods_over);
        shipperView = (TextView) findView(R.id.tv_shipper);
        shipperPhoneView = (TextView) findView(R.id.tv_shipper_phone);
        shipperAddressView = (TextView) findView(R.id.tv_shipper_address);
        receiveView = (TextView) findView(R.id.tv_goods_receive);
        receivePhoneView = (TextView) findView(R.id.tv_receive_phone);
        receiveAddressView = (TextView) findView(R.id.tv_receive_address);
        carTypeView = (TextView) findView(R.id.tv_car_type);
        mileageView = (TextView) findView(R.id.tv_run_mileage);
        privilegeView = (TextView) findView(R.id.tv_privilege_info);
        payTypeView = (TextView) findView(R.id.tv_pay_type);
        receiptNumView = (TextView) findView(R.id.tv_receipt_num);
        daiNumView = (TextView) findView(R.id.tv_dai_num);
        baoPayView = (TextView) findView(R.id.tv_bao_pay);
        stateView = (TextView) findView(R.id.tv_state);
        payView = (TextView) findView(R.id.tv_pay);
        callImage = (ImageView) findView(R.id.iv_call);
        backImage = (ImageView) findView(R.id.im_back);
        printButton = (Button) findView(R.id.btn_print);
        callView = (TextView) findView(R.id.tv_call);
        returnTypeView = (TextView) findView(R.id.tv_return_type);
        returnLayout = (LinearLayout) findView(R.id.ll_return);
        backImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        callImage.setOnClickListener(this);
        callView.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_done_detail);
        // The handler has to exist before any request is sent, because onError posts to it and it
        // passes messages to onMessage.
        handler = createHandler(this);
        initViews();
        Intent intent = getIntent();
        String been = intent.getStringExtra("data");
        // A missing or empty extra leaves goods null and the views showing their layout defaults.
        if (been == null || "".equals(been)) {

        } else {
            goods = new Gson().fromJson(been, GoodsSource.class);
            showOrderDetail(goods);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Only what=1, posted by confirmArrival's onError, is handled; other codes are ignored.
        switch (msg.what) {
            // 网络不给力
            case 1: {
                hideLoading();//取消
                showTipDialog("提示", "网络不给力，请检查网络", "好的", new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dismissDialog();
                    }
                });
            }
            break;
        }
    }

    /**
     * 拨打电话 电话为货主/收货人
     *
     * @param telphone
     */
    public void dialPhone(String telphone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telphone);
        intent.setData(data);
        // When no app can handle a dial intent, resolveActivity returns null and nothing happens,
        // so startActivity cannot fail for lack of a dialer.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // The text link dials the shipper's Huo_phone, and the image dials the receiver's
            // DaoHuo_phone. An empty or null number shows a toast.
            case R.id.tv_call:
                // 拨打电话
                if (goods.getHuo_phone() != null && !"".equals(goods.getHuo_phone())) {
                    dialPhone(goods.getHuo_phone());
                } else {
                    ToastUtil.show(this, "没有找到联系号码");
                }
                break;
            case R.id.iv_call:
                if (goods.getDaoHuo_phone() != null && !"".equals(goods.getDaoHuo_phone())) {
                    dialPhone(goods.getDaoHuo_phone());
                } else {
                    ToastUtil.show(this, "没有找到联系号码");
                }
                break;
            // 打印
            case R.id.btn_print:
                // Printing only shows a toast for now; no print job is started.
                showToast("打印订单");
                break;
            // 到货
            case R.id.btn_goods_over:
                // goods is null when the data extra was missing, and then a generic error toast is
                // shown instead of a request.
                if (goods != null) {
                    confirmArrival(goods);
                } else {
                    showToast("发生错误");
                }
                break;
        }

    }
}
