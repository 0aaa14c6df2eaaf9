/*
 * Shows a preview of an online order's waybill. It takes the goods record passed in the launching
 * intent and posts a reprint request for that goods id. It parses the JSON reply into a
 * Print56OnlineGoods and fills the text views, barcode images and checkboxes from it. The HTTP
 * callbacks hop back to the UI thread to hide the loading indicator and then either bind the data
 * or show a toast. Service labels and server codes first become checkbox states, and those states
 * then decide which optional sections are visible. Money totals are also spelled out in Chinese
 * capital numerals.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.PrintDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint.bluetooth.BarcodeGenerator;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.Print56OnlineGoods;
import com.velmenex.asproject.wutonglogics.frameandutils.http.callback.HttpCallback2;
import com.velmenex.asproject.wutonglogics.frameandutils.http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印在线交易订单
 */

public class PrintOnlineOrderActivity extends BasePrintActivity {

    private ImageView barcodeImage = null;
    private ImageView qrCodeImage = null;
    private TextView barOrderIdText = null;
    private TextView orderIdText = null;
    private TextView printTimeText = null;
    private TextView carNumberText = null;
    private TextView carTypeText = null;
    private TextView driverText = null;
    private TextView driverPhoneText = null;
    private TextView distanceText = null;
    private TextView receiveGoodsFeesText = null;
    private TextView senderText = null;
    private TextView senderPhoneText = null;
    private TextView senderAddressText = null;
    private TextView receiverText = null;
    private TextView receiverPhoneText = null;
    private TextView receiverAddressText = null;
    private TextView logisticsText = null;
    private TextView startFromText = null;
    private TextView startPhoneText = null;
    private TextView startWebPointAddressText = null;
    private TextView reachAddressText = null;
    private TextView reachPhoneText = null;
    private TextView reachWebPointAddressText = null;
    private TextView goodsNameText = null;
    private TextView goodsPackagingText = null;
    private TextView goodsWeightText = null;
    private TextView goodsVolumeText = null;
    private TextView goodsCountText = null;
    private TextView noticeText = null;
    /**
     * These checkboxes only show state. Binding sets them to checked, and orderReturnedCheck is
     * the only one that is ever cleared. updateOptionalSections later reads insuranceCheck and
     * collectOnDeliveryCheck back to decide which sections to show.
     */
    private CheckBox homeReceiveCheck = null;
    private CheckBox selfPickupCheck = null;
    private CheckBox sendHomeCheck = null;
    private CheckBox insuranceCheck = null;
    private CheckBox orderReturnedCheck = null;
    private CheckBox collectOnDeliveryCheck = null;
    private TextView insuranceRateText = null;
    private TextView insuranceMoneyText = null;
    private TextView insuranceFeeText = null;
    private CheckBox originalCheck = null;
    private CheckBox faxCheck = null;
    private TextView returnedOrderCountText = null;
    private TextView orderSignedRequestText = null;
    private CheckBox payOnlineCheck = null;
    private CheckBox payNowCheck = null;
    private CheckBox payOnPickupCheck = null;
    private CheckBox payMonthlyCheck = null;
    private CheckBox payOnReturnCheck = null;
    private TextView collectMoneyText = null;
    private TextView collectMoneyChineseText = null;
    private TextView moneyToText = null;
    private TextView logisticsCardNumText = null;
    private TextView bankText = null;
    private TextView bankAccountText = null;
    private TextView chargeStandardText = null;
    private TextView receiveGoodsFeeText = null;
    private TextView chargeCountText = null;
    private TextView sendGoodsFeeText = null;
    private TextView transFeeText = null;
    private TextView orderReturnedFeeText = null;
    private TextView transFeeAllText = null;
    private TextView transFeeAllChineseText = null;
    private TextView remarksText = null;

    /**
     * Each optional section has a layout and a companion view, and the two are always shown or
     * hidden together.
     */
    private LinearLayout insuranceLayout = null;
    private LinearLayout orderReturnedLayout = null;
    private LinearLayout collectMoneyLayout = null;

    private View insuranceView = null;
    private View orderReturnedView = null;
    private View collectMoneyView = null;

    private PopupWindow popupWindow = null;
    private boolean showPreview = true;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Read from the intent's "goods" extra in loadOnlineGoods. Its id selects the order to fetch,
     * and loadData passes it to updateReprintButton.
     */
    private GoodsSource goodsSource = null;
    /**
     * Stays null until a request succeeds. Each successful response replaces it, and the same
     * object is handed to printDialog.
     */
    private Print56OnlineGoods onlineGoods = null;
    /**
     * Created in setupPrintDialog, so it stays null until loadData reaches that call. onKeyDown,
     * showEditDialog and the success callback all dereference it.
     */
    private PrintDialog printDialog = null;
    private boolean loading = false;

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_online_order;
    }

    /**
     * Binds each field to its view in the layout from getLayoutId. The ids must exist in that
     * layout, because menuButton is dereferenced straight away and the other views are used during
     * binding without null checks.
     */
    @Override
    protected void initViews() {
        scrollView = (ScrollView)findView(R.id.scrollView);
        orderIdText = (TextView) findView(R.id.text_order_id);
        barOrderIdText = (TextView) findView(R.id.text_orderid_bar);
        printTimeText = (TextView) findView(R.id.text_print_time);
        barcodeImage = (ImageView) findView(R.id.imgBarcode);
        qrCodeImage = (ImageView) findView(R.id.img_qrbarcode);
        menuButton = (ImageButton) findView(R.id.btnMenu);
        carNumberText = (TextView) findView(R.id.text_car_number);
        carTypeText = (TextView) findView(R.id.text_car_type);
        driverText = (TextView) findView(R.id.text_driver);
        driverPhoneText = (TextView) findView(R.id.text_driver_phone);
        distanceText = (TextView) findView(R.id.text_distance);
        receiveGoodsFeesText = (TextView) findView(R.id.text_recevice_goods_fees);
        senderText = (TextView) findView(R.id.text_sender);
        senderPhoneText = (TextView) findView(R.id.text_sender_phone);
        senderAddressText = (TextView) findView(R.id.text_sender_address);
        receiverText = (TextView) findView(R.id.text_recevicer);
        receiverPhoneText = (TextView) findView(R.id.text_recevicer_phone);
        receiverAddressText = (TextView) findView(R.id.text_recevicer_address);
        logisticsText = (TextView) findView(R.id.text_logistics);
        startFromText = (TextView) findView(R.id.text_start_from);
        startPhoneText = (TextView) findView(R.id.text_start_phone);
        startWebPointAddressText = (TextView) findView(R.id.text_start_web_point_address);
        reachAddressText = (TextView) findView(R.id.text_reach_address);
        reachPhoneText = (TextView) findView(R.id.text_reach_phone);
        reachWebPointAddressText = (TextView) findView(R.id.text_reach_web_point_address);
        goodsNameText = (TextView) findView(R.id.text_goods_name);
        goodsPackagingText = (TextView) findView(R.id.text_goods_packaging);
        goodsWeightText = (TextView) findView(R.id.text_goods_weight);
        goodsVolumeText = (TextView) findView(R.id.text_goods_volume);
        goodsCountText = (TextView) findView(R.id.text_goods_count);
        noticeText = (TextView) findView(R.id.text_notice);
        homeReceiveCheck = (CheckBox) findView(R.id.check_homed_recevice);
        selfPickupCheck = (CheckBox) findView(R.id.check_get_goods_himself);
        sendHomeCheck = (CheckBox) findView(R.id.check_send_goods_home);
        insuranceCheck = (CheckBox) findView(R.id.check_baojia);
        orderReturnedCheck = (CheckBox) findView(R.id.check_order_returned);
        collectOnDeliveryCheck = (CheckBox) findView(R.id.check_daishou);
        insuranceRateText = (TextView) findView(R.id.text_baojia_rate);
        insuranceMoneyText = (TextView) findView(R.id.text_baojia_money);
        insuranceFeeText = (TextView) findView(R.id.text_baojia_fee);
        originalCheck = (CheckBox) findView(R.id.check_original);
        faxCheck = (CheckBox) findView(R.id.check_fax);
        returnedOrderCountText = (TextView) findView(R.id.text_returned_order_count);
        orderSignedRequestText = (TextView) findView(R.id.text_order_signed_request);
        payOnlineCheck = (CheckBox) findView(R.id.check_pay_online);
        payNowCheck = (CheckBox) findView(R.id.check_pay_now);
        payOnPickupCheck = (CheckBox) findView(R.id.check_pay_when_get_himself);
        payMonthlyCheck = (CheckBox) findView(R.id.check_pay_per_month);
        payOnReturnCheck = (CheckBox) findView(R.id.check_pay_when_order_returned);
        collectMoneyText = (TextView) findView(R.id.text_money);
        collectMoneyChineseText = (TextView) findView(R.id.text_daishou_money_char);
        moneyToText = (TextView) findView(R.id.text_money_to);
        logisticsCardNumText = (TextView) findView(R.id.text_logistics_card_num);
        bankText = (TextView) findView(R.id.text_bank);
        bankAccountText = (TextView) findView(R.id.text_bank_account);
        chargeStandardText = (TextView) findView(R.id.text_charge_standar);
        receiveGoodsFeeText = (TextView) findView(R.id.text_recevice_goods_fee);
        chargeCountText = (TextView) findView(R.id.text_charge_count);
        sendGoodsFeeText = (TextView) findView(R.id.text_send_goods_fee);
        transFeeText = (TextView) findView(R.id.text_trans_fee);
        orderReturnedFeeText = (TextView) findView(R.id.text_order_returned_fee);
        transFeeAllText = (TextView) findView(R.id.text_transfee_all);
        transFeeAllChineseText = (TextView) findView(R.id.text_transfee_all_char);
        remarksText = (TextView) findView(R.id.text_remarks);

        insuranceLayout = (LinearLayout) findView(R.id.linearBaojia);
        orderReturnedLayout = (LinearLayout) findView(R.id.linearOrderReturned);
        collectMoneyLayout = (LinearLayout) findView(R.id.linearDaishouMoney);

        insuranceView = findView(R.id.viewBaojia);
        orderReturnedView = findView(R.id.viewOrderReturned);
        collectMoneyView = findView(R.id.viewDaishouMoney);

        menuButton = (ImageButton) findView(R.id.btnMenu);
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // loadOnlineGoods must run before updateReprintButton, because it is what reads
        // goodsSource from the intent; in the other order, null would be passed. setupPrintDialog
        // runs after the request is posted, so the success handler's call to printDialog.setGoods
        // relies on the response arriving after this method returns.
        menuButton.setOnClickListener(this);
        loadOnlineGoods();
        initFloatingMenu();
        setupPrintDialog();
        updateReprintButton(goodsSource);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Every key press is consumed, because the method always returns true. Only Back has an
        // effect: it closes the print dialog if it is showing, and otherwise finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(printDialog.isShowing())
                printDialog.dismiss();
            else
                finish();
        }
        return true;
    }

    private void setupPrintDialog(){
        // The item listener only dismisses the dialog, so choosing an item does no printing in
        // this class.
        printDialog = new PrintDialog(this);
        printDialog.setOnItemClickListener(new PrintDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Print56OnlineGoods goods) {
                printDialog.dismiss();
            }
        });
    }

    private void loadOnlineGoods(){
        // The intent must carry extras. If the "goods" entry is absent, goodsSource becomes null
        // and no request is sent.
        goodsSource = (GoodsSource)getIntent().getExtras().getSerializable("goods");
        Map<String, String> params = new HashMap<>();
        // Every request carries the fixed type "PrintAgain_wl" and the current user's id. goodsId
        // is added only when a goods record was supplied.
        params.put("type", "PrintAgain_wl");
        params.put("cust_id", String.valueOf(currentUser.getUserId()));

        if(goodsSource != null){
            // The loading indicator appears only when a request is actually sent. Each of the four
            // outcomes (success, JSON failure, error, exception) hides it again.
            showLoading();
            params.put("goodsId", String.valueOf(goodsSource.getGoodsId()));
            HttpClient.getInstance().post("https://android.logistics-app.example/ComServer.ashx?", params, this, new HttpCallback2() {
                @Override
                public void onSuccess(String resultData) {
                    try{
                        JSONObject object = new JSONObject(resultData);
                        // The whole reply body must parse as a JSON object. A JSONException while
                        // building or parsing it goes to the catch below, which shows the generic
                        // network toast.
                        onlineGoods = Print56OnlineGoods.parser(object);
                        //打印对话框初始化
                        printDialog.setGoods(onlineGoods);
                        // setGoods above runs directly inside the callback. Only the view updates
                        // are posted through runOnUiThread, so they run on the UI thread whichever
                        // thread delivers the response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                bindGoods(onlineGoods);
                            }
                        });
                    }catch (JSONException ex){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showToast("网络异常，请稍后重试");
                            }
                        });

                    }
                }

                @Override
                public void onError(int errorNo, final String strMsg) {
                    // strMsg is final so the anonymous Runnable can capture it, and the message is
                    // shown exactly as delivered.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast(strMsg);
                        }
                    });
                }

                @Override
                public void onException(Exception ex) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast("网络异常，请稍后重试");
                        }
                    });
                }
            });
        }
    }

    private void bindGoods(Print56OnlineGoods onlineGoods){
        // The barcode encodes the order id, while the QR code always encodes the same fixed
        // address whatever the order.
        barcodeImage.setImageBitmap(BarcodeGenerator.createBarcode(this, onlineGoods.getOrderId()));
        qrCodeImage.setImageBitmap(BarcodeGenerator.createQrCode(this, "http://m.logistics-app.example/d.aspx"));
        orderIdText.setText(onlineGoods.getOrderId());
        barOrderIdText.setText(onlineGoods.getOrderId());

        // The print time is the device's clock at binding time, not a server value, formatted as
        // year-month-day hour:minute. A new SimpleDateFormat is built on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date printTime = new Date();
        String printTimeStr = dateFormat.format(printTime);
        printTimeText.setText(printTimeStr);

        carNumberText.setText(onlineGoods.getCarNum());
        carTypeText.setText(onlineGoods.getCarType());
        driverText.setText(onlineGoods.getDriver());
        driverPhoneText.setText(onlineGoods.getDriverPhone());
        distanceText.setText(onlineGoods.getDistance());
        receiveGoodsFeesText.setText(onlineGoods.getReceviceGoodsFee());
        senderText.setText(onlineGoods.getGoodsSender());
        senderPhoneText.setText(onlineGoods.getGoodsSenderPhone());
        senderAddressText.setText(onlineGoods.getGoodsSenderAddress());

        receiverText.setText(onlineGoods.getGoodsRecevicer());
        receiverPhoneText.setText(onlineGoods.getGoodsRecevierPhone());
        receiverAddressText.setText(onlineGoods.getGoodsRecevierAddress());

        logisticsText.setText(onlineGoods.get_56Company());
        startFromText.setText(onlineGoods.getGoodsFrom());
        startPhoneText.setText(onlineGoods.getWebsiteFromPhone());
        startWebPointAddressText.setText(onlineGoods.getWebsiteFrom());

        reachAddressText.setText(onlineGoods.getGoodsTo());
        reachPhoneText.setText(onlineGoods.getWebsiteToPhone());
        reachWebPointAddressText.setText(onlineGoods.getWebsiteTo());

        goodsNameText.setText(onlineGoods.getGoodsName());
        goodsPackagingText.setText(onlineGoods.getGoodsPackging());
        // Weight and count are joined with units sent by the server, while volume always gets the
        // fixed cubic-metre suffix.
        goodsWeightText.setText(onlineGoods.getGoodsWeght() + onlineGoods.getWeightUnit());
        goodsVolumeText.setText(onlineGoods.getGoodsVolume() + "立方米");
        goodsCountText.setText(onlineGoods.getGoodsCount() + onlineGoods.getCountUnit());
        noticeText.setText(onlineGoods.getNotication());

        //检查相应服务是否被选中
        checkExtraServices(onlineGoods);
        //根据是否选择保价，代收货款是否显示保价信息，代收货款金额
        updateOptionalSections(onlineGoods);

        //检查是否为原单返回及份数
        checkOrderReturned(onlineGoods);
        //检查哪个支付方式被选中
        checkPayType(onlineGoods.getPayType());

        // Fees are printed from the server's strings with a yuan suffix. The total is also spelled
        // out by toChineseAmount, which returns an empty string for a null or empty total.
        receiveGoodsFeeText.setText(onlineGoods.getReceiveGoodsAtHome() + "元");
        sendGoodsFeeText.setText(onlineGoods.getSendToHomeFee() + "元");
        orderReturnedFeeText.setText(onlineGoods.getOrderReturnFee() + "元");
        transFeeText.setText(onlineGoods.getSendFee() + "元");
        transFeeAllText.setText(onlineGoods.getTotailFee() + "元");
        transFeeAllChineseText.setText(toChineseAmount(onlineGoods.getTotailFee()));
        chargeStandardText.setText(onlineGoods.getPayStandar());
        //显示数量
        showChargeCount(onlineGoods);
        // The remark always gets the fixed label prefix, even when no remark text came back.
        remarksText.setText("备注：" + onlineGoods.getRemark());
    }

    /**
     * Splits the extra-service string on "-" and checks the box for each recognised label. For
     * example, "上门提货-保价" checks homeReceiveCheck and insuranceCheck. Unknown labels are ignored
     * and no box is ever unchecked, so binding again only adds checks. A null or empty string
     * returns at once.
     */
    private void checkExtraServices(Print56OnlineGoods goods){
        String extraService = goods.getExtraServer();
        if(extraService == null || "".equals(extraService)){
            return;
        }

        String[] services;
        if(extraService.contains("-")){
            services = extraService.split("-");
        }else{
            services = new String[] { extraService };
        }
        for(String service : services){
            if("上门提货".equals(service)){
                homeReceiveCheck.setChecked(true);
            }else if("网点自提".equals(service)){
                selfPickupCheck.setChecked(true);
            }else if("送货上门".equals(service)){
                sendHomeCheck.setChecked(true);
            }else if("保价".equals(service)){
                insuranceCheck.setChecked(true);
            }else if("代收货款".equals(service)){
                collectOnDeliveryCheck.setChecked(true);
            }
        }
    }

    /**
     * Maps the pay-type code to one checkbox: "0" to payOnPickupCheck, "1" to payNowCheck, "2" to
     * payOnlineCheck, "3" to payMonthlyCheck and "4" to payOnReturnCheck. Any other code,
     * including null, leaves every pay checkbox as it was.
     */
    private void checkPayType(String payType){
        if("0".equals(payType)){
            payOnPickupCheck.setChecked(true);
        }else if("1".equals(payType)){
            payNowCheck.setChecked(true);
        }else if("2".equals(payType)){
            payOnlineCheck.setChecked(true);
        }else if("3".equals(payType)){
            payMonthlyCheck.setChecked(true);
        }else if("4".equals(payType)){
            payOnReturnCheck.setChecked(true);
        }
    }

    /**
     * Chooses which quantity to print from the charge-standard label: weight with the server's
     * unit, volume in cubic metres, count in pieces, or the minimum per-ticket price in yuan. A
     * null goods object, an empty standard or an unrecognised label leaves chargeCountText
     * unchanged.
     */
    private void showChargeCount(Print56OnlineGoods onlineGoods){
        String chargeStandard = "";
        if(onlineGoods != null){
            chargeStandard = onlineGoods.getPayStandar();
        }

        if(chargeStandard == null || "".equals(chargeStandard)){
            return;
        }

        if ("按重量".equals(chargeStandard)) {
            chargeCountText.setText(onlineGoods.getGoodsWeght() + onlineGoods.getWeightUnit());
        } else if ("按体积".equals(chargeStandard)) {
            chargeCountText.setText(onlineGoods.getGoodsVolume() + "立方米");
        } else if ("按件数".equals(chargeStandard)) {
            chargeCountText.setText(onlineGoods.getGoodsCount() + "件");
        } else if ("按最低一票价格".equals(chargeStandard)) {
            chargeCountText.setText(onlineGoods.getMinAgreePrice() + "元");
        }
    }

    /**
     * Spells a decimal money string in capital numerals by digit position rather than by numeric
     * value. Each integer digit gets the unit for its distance from the end, and the first two
     * fraction digits get 角 and 分. For example, "1205.5" splits into "1205" and "5". The integer
     * part gives "壹 仟 ", "贰 佰 ", then " 拾 " for the zero, then "伍 圆 ". The fraction then adds "伍 角
     * ", with no 分 because there is only one fraction digit.
     */
    private String toChineseAmount(String moneyStr){
        StringBuilder cMoney = new StringBuilder();
        if(moneyStr == null || "".equals(moneyStr)){
            return cMoney.toString();
        }

        String baseMoney;
        // With no decimal point the fraction defaults to "00". So "30" becomes "叁 拾  圆  角  分 ",
        // with the 圆, 角 and 分 units all bare.
        String angleCent = "00";
        if(moneyStr.contains(".")){
            // Only the first two pieces of the split are used. Fraction digits after the second
            // are skipped by the loop further down.
            baseMoney = moneyStr.split("\\.")[0];
            angleCent = moneyStr.split("\\.")[1];
        }else{
            baseMoney = moneyStr;
        }
        char[] baseMoneys = baseMoney.toCharArray();
        final int baseMoneysLength = baseMoneys.length;
        for(int i = 0; i < baseMoneysLength; i++){
            // For the five lowest positions (圆 through 万), a zero digit still writes its unit,
            // just without a numeral. For example, "100" becomes "壹 佰  拾  圆 ".
            if(i == baseMoneysLength - 1){
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 圆 ");
                }else{
                    cMoney.append(" 圆 ");
                }
            }else if(i == baseMoneysLength - 2){
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 拾 ");
                }else{
                    cMoney.append(" 拾 ");
                }
            }else if(i == baseMoneysLength - 3){
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 佰 ");
                }else{
                    cMoney.append(" 佰 ");
                }
            }else if(i == baseMoneysLength - 4){
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 仟 ");
                }else{
                    cMoney.append(" 仟 ");
                }
            }else if(i == baseMoneysLength - 5) {
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 万 ");
                }else{
                    cMoney.append(" 万 ");
                }
            }else if(i == baseMoneysLength - 6){
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 拾 ");
                }
            }else if(i == baseMoneysLength - 7){
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 佰 ");
                }
            }else if(i == baseMoneysLength - 8){
                if(!"0".equals(String.valueOf(baseMoneys[i]))){
                    cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 仟 ");
                }
            }else if(i == baseMoneysLength - 9) {
                cMoney.append(digitToChinese(String.valueOf(baseMoneys[i])) + " 亿 ");
            }
        }
        // Integer parts longer than nine digits have no unit beyond 亿. In that case the integer
        // text built so far is thrown away, and only the 角 and 分 parts are returned.
        if(baseMoneysLength > 9){
            cMoney.delete(0, cMoney.length());
        }

        char[] angleCents = angleCent.toCharArray();
        final int angleCentsLength = angleCents.length;
        for(int i = 0; i < angleCentsLength; i++){
            if(i == 0){
                // A zero fraction digit writes only its unit. A character that is not a decimal
                // digit maps to an empty string, which is not "零", so it too leaves the unit
                // without a numeral.
                cMoney.append(digitToChinese(String.valueOf(angleCents[i])).equals("零") ? " 角 " : digitToChinese(String.valueOf(angleCents[i])) + " 角 ");
            }else if(i == 1){
                cMoney.append(digitToChinese(String.valueOf(angleCents[i])).equals("零") ? " 分 " : digitToChinese(String.valueOf(angleCents[i])) + " 分 ");
            }
        }
        return cMoney.toString();
    }

    /**
     * Converts one digit string to its capital numeral by scanning the two parallel arrays. A
     * null, empty, multi-character or non-digit input returns an empty string.
     */
    private String digitToChinese(String digit){
        String[] englishDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String[] chineseDigits = {"零","壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String chineseDigit = "";
        if(digit == null || "".equals(digit))
            return chineseDigit;

        for(int i = 0, length = englishDigits.length; i < length; i++){
            if(digit.equals(englishDigits[i]))
                chineseDigit = chineseDigits[i];
        }
        return chineseDigit;
    }

    /**
     * Reads insuranceCheck and collectOnDeliveryCheck back, so it gives the right visibility only
     * after checkExtraServices has set them for the same goods. The insurance rate gets the
     * per-mille sign. The collected amount is shown both as the server sent it and spelled out by
     * toChineseAmount.
     */
    private void updateOptionalSections(Print56OnlineGoods onlineGoods){
        if(insuranceCheck.isChecked()){
            insuranceLayout.setVisibility(View.VISIBLE);
            insuranceView.setVisibility(View.VISIBLE);
            insuranceRateText.setText(onlineGoods.getBaojiaRate() + "‰");
            insuranceMoneyText.setText(onlineGoods.getBaojiaMoney() + "元");
            insuranceFeeText.setText(onlineGoods.getBaojiaFee() + "元");
        }else{
            insuranceLayout.setVisibility(View.GONE);
            insuranceView.setVisibility(View.GONE);
        }

        if(collectOnDeliveryCheck.isChecked()){
            collectMoneyLayout.setVisibility(View.VISIBLE);
            collectMoneyView.setVisibility(View.VISIBLE);
            collectMoneyText.setText(onlineGoods.getDaishouMoney());
            collectMoneyChineseText.setText(toChineseAmount(onlineGoods.getDaishouMoney()));
            moneyToText.setText(onlineGoods.getMoneyRecevice());
            logisticsCardNumText.setText(onlineGoods.getSignedCardNum());
            bankText.setText(onlineGoods.getBank());
            bankAccountText.setText(onlineGoods.getBankAccount());
        }else{
            collectMoneyLayout.setVisibility(View.GONE);
            collectMoneyView.setVisibility(View.GONE);
        }
    }

    /**
     * Code "0" unchecks the box and hides the section. "1" checks the original-copy box and "2"
     * the fax box. Any other value, including null, checks neither box and leaves visibility
     * unchanged, but the count and signing request are still filled in.
     */
    private void checkOrderReturned(Print56OnlineGoods onlineGoods){
        String orderReturnedType = onlineGoods.getOrderReturnedType();
        if("0".equals(orderReturnedType)){
            orderReturnedCheck.setChecked(false);
            orderReturnedLayout.setVisibility(View.GONE);
            orderReturnedView.setVisibility(View.GONE);
        }else{
            if("1".equals(orderReturnedType)){
                orderReturnedCheck.setChecked(true);
                originalCheck.setChecked(true);
            }else if("2".equals(orderReturnedType)){
                orderReturnedCheck.setChecked(true);
                faxCheck.setChecked(true);
            }
            returnedOrderCountText.setText(onlineGoods.getOrderReturnedCount());
            orderSignedRequestText.setText(onlineGoods.getOrderSignedRequest());
        }
    }

    @Override
    protected void showEditDialog() {
        printDialog.show();
    }
}
