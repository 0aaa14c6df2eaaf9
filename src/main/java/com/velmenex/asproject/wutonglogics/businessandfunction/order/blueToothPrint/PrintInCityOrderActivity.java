/*
 * City order print screen: it fills a printable waybill layout for one order and lets the user
 * print it or choose another order. The order arrives as the "Goods" intent extra and is
 * immediately requested again from the server with type "PrintAgain". The server's copy replaces
 * it, is shown in the views and is handed to the order dialog. Choosing an order in that dialog
 * posts a "Print" request carrying weight, volume and unit, and on success it becomes the current
 * order. Network callbacks move every view update and progress-dialog change onto the UI thread
 * with runOnUiThread.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.OrderSelectDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint.bluetooth.BarcodeGenerator;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.http.callback.HttpCallback2;
import com.velmenex.asproject.wutonglogics.frameandutils.http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page :市内打印
 */

public class PrintInCityOrderActivity extends BasePrintActivity implements View.OnClickListener {
    private ImageView barcodeImage = null;
    private TextView orderIdBarText = null;
    private TextView orderIdText = null;
    private TextView printTimeText = null;
    private TextView carNumberText = null;
    private TextView carTypeText = null;

    private TextView driverText = null;
    private TextView driverPhoneText;
    private TextView senderText = null;
    private TextView senderPhoneText = null;
    private TextView senderAddressText = null;
    private TextView receiverText = null;
    private TextView receiverPhoneText = null;
    private TextView receiverAddressText = null;
    private TextView goodsNameText = null;
    private TextView goodsPackageText = null;
    private TextView goodsWeightText = null;
    private TextView goodsVolumeText = null;
    private CheckBox originalCheckBox = null;
    private CheckBox faxCheckBox = null;
    private TextView returnNumText = null;
    private TextView signedRequestText = null;
    private TextView returnFeeText = null;
    private TextView goodsCountText = null;
    private TextView distanceText = null;
    private TextView totalFeeText = null;
    private TextView payTypeText = null;
    private TextView remarkText = null;
    private ImageView qrBarcodeImage = null;
    private boolean menuEnabled = true;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Starts as the intent's copy, then is replaced by the parsed server response in
     * requestReprint and by the chosen order in requestPrint.
     */
    private GoodsSource currentGoods;
    private boolean reprintRequested = false;
    private OrderSelectDialog orderDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_in_city_order;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected void initViews() {
        // The base class captures this ScrollView for printing, so it must wrap the whole waybill
        // layout.
        scrollView = (ScrollView) findView(R.id.scrollView);
        barcodeImage = (ImageView) findView(R.id.imgBarcode);
        orderIdBarText = (TextView) findView(R.id.tvOrderIdBar);
        orderIdText = (TextView) findView(R.id.tvOrderId);
        printTimeText = (TextView) findView(R.id.tvPrintTime);
        carNumberText = (TextView) findView(R.id.tvCarNumber);
        carTypeText = (TextView) findView(R.id.tvCarType);
        driverText = (TextView) findView(R.id.tvDriver);
        driverPhoneText = (TextView) findView(R.id.tvDriverPhone);
        senderText = (TextView) findView(R.id.tvGoodsSender);
        senderPhoneText = (TextView) findView(R.id.tvGoodsSenderPhone);
        senderAddressText = (TextView) findView(R.id.tvGoodsSenderAddress);
        receiverText = (TextView) findView(R.id.tvGoodsReceiver);
        receiverPhoneText = (TextView) findView(R.id.tvGoodsRecevicerPhone);
        receiverAddressText = (TextView) findView(R.id.tvGoodsRecevicerAddress);
        goodsNameText = (TextView) findView(R.id.tvGoodsName);
        goodsPackageText = (TextView) findView(R.id.tvGoodsPackage);
        goodsWeightText = (TextView) findView(R.id.tvGoodsWeight);
        goodsVolumeText = (TextView) findView(R.id.tvGoodsVolume);
        originalCheckBox = (CheckBox) findView(R.id.cbOriginal);
        faxCheckBox = (CheckBox) findView(R.id.cbFax);
        returnNumText = (TextView) findView(R.id.tvOrderReturnNum);
        signedRequestText = (TextView) findView(R.id.tvSignedRequest);
        returnFeeText = (TextView) findView(R.id.tvOrderReturnFee);
        goodsCountText = (TextView) findView(R.id.tvGoodsCount);
        distanceText = (TextView) findView(R.id.tvDistance);
        totalFeeText = (TextView) findView(R.id.tvTotalFee);
        payTypeText = (TextView) findView(R.id.tvPayType);
        remarkText = (TextView) findView(R.id.tvRemark);
        qrBarcodeImage = (ImageView) findView(R.id.ivQRBarcode);

        // Only the menu button is wired here; the popup's own buttons are wired later by
        // initFloatingMenu, which loadData calls.
        menuButton = (ImageButton) findView(R.id.btnMenu);
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // The extra may be absent, leaving currentGoods null; requestReprint then sends nothing
        // and the views stay unfilled.
        currentGoods = (GoodsSource) intent.getSerializableExtra("Goods");
        // This only starts the request. initFloatingMenu and initOrderDialog run right after it on
        // the same thread, so the menu and the dialog exist before the user can act.
        requestReprint();
        initFloatingMenu();
        // This uses the intent's copy, so the reprint label depends on the printNum passed in and
        // not on the server's reply.
        updateReprintButton(currentGoods);

        initOrderDialog();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the order dialog first and leaves the screen only when the dialog is
            // already closed. The method returns true for every key, so no key reaches the default
            // handling.
            if (orderDialog.isShowing()) {
                orderDialog.dismiss();
            } else {
                finish();

            }
        }
        return true;
    }

    private void requestReprint() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "PrintAgain");
        params.put("cust_id", String.valueOf(currentUser.getUserId()));
        if (null != currentGoods) {
            showProgressDialog();
            params.put("goodsId", String.valueOf(currentGoods.getGoodsId()));
            // onSuccess parses the body on the callback's thread and then posts the view updates
            // through runOnUiThread. A JSON parse error is reported with the same network-error
            // toast as onFailure.
            HttpClient.getInstance().post("https://android.logistics.example/ComServer.ashx?", params, this, new HttpCallback2() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // The parsed server copy replaces the intent's order, so later prints and
                        // dialog edits use the server values.
                        currentGoods = GoodsSource.parseGoodSource(jsonObject);
                        orderDialog.setGoodsSource(currentGoods);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                fillOrderInfo(currentGoods);
                            }
                        });
                    } catch (JSONException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showToast("网络异常，请稍后重试");
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showToast(msg);
                        }
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showToast("网络异常，请稍后重试");
                        }
                    });
                }
            });
        }
    }

    private void initOrderDialog() {
        orderDialog = new OrderSelectDialog(this);
        orderDialog.setOnOrderSelectListener(new OrderSelectDialog.OnOrderSelectListener() {
            @Override
            public void onOrderSelected(View view, GoodsSource order) {
                orderDialog.dismiss();
                requestPrint(order);
            }
        });
    }

    @Override
    protected void showEditDialog() {
        orderDialog.show();
    }

    /**
     * Every selection is sent with printNum "1", together with the edited tiji and zaizhong values
     * as volume and weight.
     */
    private void requestPrint(final GoodsSource goods) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "Print");
        params.put("cust_id", String.valueOf(currentUser.getUserId()));
        params.put("goodsId", String.valueOf(goods.getGoodsId()));
        params.put("printNum", "1");
        params.put("tiji", goods.getTiji());
        params.put("weight", goods.getZaizhong());
        // The unit code is "0" only when the order's unit text equals 公斤; every other unit,
        // including null, sends "1".
        params.put("unit", "公斤".equals(goods.getHuounit()) ? "0" : "1");

        showProgressDialog();

        HttpClient.getInstance().post("https://android.logistics.example/ComServer.ashx?", params, this, new HttpCallback2() {
            @Override
            public void onSuccess(String body) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // On success the chosen order becomes current. Only the weight and volume
                        // texts are refreshed, showing the raw values without the unit suffixes
                        // that fillOrderInfo appends.
                        currentGoods = goods;
                        goodsWeightText.setText(goods.getZaizhong());
                        goodsVolumeText.setText(goods.getTiji());
                    }
                });
            }

            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showToast("网络异常，请稍后重试");
                    }
                });
            }
        });
    }

    private void fillOrderInfo(GoodsSource goods) {

        // The Code128 barcode and the text line above it both encode getDdNumber, so a scanned
        // code matches the printed order number.
        barcodeImage.setImageBitmap(BarcodeGenerator.generateCode128(getApplicationContext(), String.valueOf(goods.getDdNumber())));
        qrBarcodeImage.setImageBitmap(BarcodeGenerator.generateQrCode(this, "http://m.logistics.example/d.aspx"));
        orderIdBarText.setText(String.valueOf(goods.getDdNumber()));
        orderIdText.setText(String.valueOf(goods.getDdNumber()));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The print time is the moment the view is filled, to the minute, not a time taken from
        // the order.
        printTimeText.setText(df.format(new Date()));
        carNumberText.setText(goods.getChengyunChehao());
        carTypeText.setText(goods.getCarType());

        driverText.setText(goods.getChengyuanSiJi());
        driverPhoneText.setText(goods.getChengyunSiJiDianhua());

        senderText.setText(goods.getHuo_contact());
        senderPhoneText.setText(goods.getHuo_phone());
        senderAddressText.setText(goods.getFrom_detail_address());

        receiverText.setText(goods.getDaoHuo_contact());
        receiverPhoneText.setText(goods.getDaoHuo_phone());
        receiverAddressText.setText(goods.getTo_detail_address());

        goodsNameText.setText(goods.getGoods_name());
        goodsPackageText.setText(goods.getGoodsPacking());

        // Units are added by string concatenation, so a weight "500" with unit "公斤" shows as
        // "500公斤". A null part appears as the text "null".
        goodsWeightText.setText(goods.getZaizhong() + goods.getHuounit());
        goodsVolumeText.setText(goods.getTiji() + "立方米");

        // The receipt section is filled before the count, distance, fee and payment lines; the two
        // sets of views are independent.
        fillReceiptInfo(goods);

        goodsCountText.setText(goods.getShuliang() + goods.getDanwei());
        distanceText.setText(goods.getLiCheng() + "千米");
        totalFeeText.setText(goods.getSfJia() + "元");
        payTypeText.setText(goods.getZfType());
        remarkText.setText(goods.getBei_zhu());
    }

    private void fillReceiptInfo(GoodsSource goods) {
        // Receipt type "1" checks the original box and "2" checks the fax box, and only the
        // matching box is set, so the other keeps its earlier state. Any other value, including
        // null, clears both boxes.
        if ("1".equals(goods.getReceipt_Type())) {
            originalCheckBox.setChecked(true);
        } else if ("2".equals(goods.getReceipt_Type())) {
            faxCheckBox.setChecked(true);
        } else {
            originalCheckBox.setChecked(false);
            faxCheckBox.setChecked(false);
        }
        returnNumText.setText(goods.getReceipt_Num());
        signedRequestText.setText(goods.getReceipt_Remark());
        returnFeeText.setText(goods.getCost_Receipt());
    }
}
