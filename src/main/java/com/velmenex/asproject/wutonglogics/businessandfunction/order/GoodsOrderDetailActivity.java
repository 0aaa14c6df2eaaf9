/*
 * Shows one freight order's details and handles the actions on it: rob (抢单), quoting a price,
 * editing a quote, confirming with a transaction code, throwing the order back with a reason, and
 * calling. handleLaunchIntent reads the launch extras. It either hands a parsed push notification
 * to OrderPresenter, or fills the screen at once from a GoodsSource passed as JSON. Presenter
 * results come back through the callback and view methods, chiefly onOrderDetailLoaded. The loaded
 * GoodsSource is kept in a field that later clicks and dialogs read, and the throw, offer and
 * success dialogs reuse views built once in onCreate. Rob mode hides goodsNomLayout, shows the rob
 * button and disables calling; own-order mode does the reverse.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PriceInputDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.OrderOfferPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.OrderPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.view.OrderActionView;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.view.OrderDataCallback;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.FormatUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.NumberUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.push.MyNotification;

import java.util.List;

/**
 * Acts as click listener for its own views, as OrderDataCallback for loaded data and as
 * OrderActionView for the presenters. onOrdersLoaded, onMessage, onOrderListLoaded, onLoadFailed,
 * onOrderListRefreshed and onEmpty are empty here, so list results and load failures leave the
 * screen as it was.
 */
public class GoodsOrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDataCallback, OrderActionView {
    TextView contactText;
    TextView phoneText;
    private ImageView callImage;
    TextView fromAreaText;
    TextView toAreaText;
    TextView goodsNameText;
    TextView priceText;
    TextView weightText;
    TextView bulkText;
    TextView goodsTypeText;
    TextView callTimeText;
    TextView transTypeText;
    TextView attentionText;
    TextView remarkText;
    TextView validityTimeText;
    Button confirmOrderButton;
    Button throwOrderButton;
    Button throwOrderTextButton;
    Button robButton;
    TextView offerPriceText;
    TextView editPriceText;
    ImageButton backButton;
    LinearLayout goodsNomLayout;
    private LinearLayout priceLayout;
    /**
     * Replaced by a new PriceInputDialog on each showPriceInputDialog call; the edit-price
     * listener dismisses whichever one is current.
     */
    private PriceInputDialog priceInputDialog;
    private EditText codeInput;
    private Button offerSureButton;
    private Button offerCancelButton;
    private EditText offerPriceInput;
    private TextView offerRemark;
    private TextView offerCharge;
    private TextView offerBulk;
    private TextView offerWeightUnit;
    private TextView offerWeight;
    private TextView offerGoodsName;
    private TextView offerToArea;
    private TextView offerFromArea;
    /**
     * Rebuilt with a fresh layout each time the confirm button is tapped, so codeInput always
     * points at the field in the latest dialog.
     */
    private EtDialog confirmDialog;
    private View confirmDialogView;
    /**
     * The order currently shown. It is set from the launch JSON, by fillOrderDetail and by
     * onOrderDetailLoaded. The rob click, the edit-price request (its goods id) and resetRobState
     * all read it, so one of those must have run first.
     */
    private GoodsSource goodsSource;
    /**
     * Obtained from HttpRequest.instance() only when order details are filled, so the edit-price
     * request depends on an earlier fill.
     */
    private HttpRequest httpManager;
    OrderPriceRequest orderPriceRequest;
    private OrderPresenter orderPresenter;
    private AlertDialog throwDialog;
    private View throwDialogView;
    private RadioGroup reasonGroup;
    private RadioButton reasonRadio1;
    private RadioButton reasonRadio2;
    private RadioButton reasonRadio3;
    private RadioButton reasonRadio4;
    private RadioButton reasonRadio5;
    /**
     * Built during field initialization while the five radio fields are still null, so every slot
     * starts as null. initThrowDialog stores the found views straight into the slots, and
     * highlightReason and the checked-change listener work only through this array.
     */
    RadioButton[] reasonRadios = {reasonRadio1, reasonRadio2, reasonRadio3, reasonRadio4, reasonRadio5};
    /**
     * The reason number sent to the presenter, 1 to 5, which is one more than the array index of
     * the chosen radio.
     */
    private int selectedReason;
    private Drawable checkedIcon;
    private Drawable normalIcon;
    private EtDialog offerDialog;
    /**
     * Inflated once in initOfferDialog and placed into a new EtDialog on each offer. The dismiss
     * listener detaches it so that the next dialog can take it, because an Android view can have
     * only one parent.
     */
    private View offerDialogView;
    private OrderOfferPresenter offerPresenter;
    private Dialog successDialog;
    /**
     * Inflated once and shown in a new AlertDialog on each success; it is detached on dismiss for
     * the same one-parent reason as offerDialogView.
     */
    private View successView;
    private Button successCallButton;
    private Button successDetailButton;
    /**
     * Extras of the intent that started this activity, or of the last one re-delivered to it;
     * handleLaunchIntent reads only this field.
     */
    private Bundle launchExtras;
    private TextView successPhoneText;

    /**
     * Loads the checked and normal icons, creates the single throw AlertDialog and inflates the
     * reason layout for it. Reason 1 starts selected: its radio is checked, highlighted by index 0
     * and recorded as selectedReason 1. The wait button only dismisses. The confirm button passes
     * selectedReason to OrderPresenter.selectReason and then dismisses. This must run before
     * showThrowDialog or highlightReason, since both use what it sets up.
     */
    private void initThrowDialog() {
        checkedIcon = getResources().getDrawable(R.drawable.icon_single_checked);
        normalIcon = getResources().getDrawable(R.drawable.icon_single_normal);
        throwDialog = new AlertDialog.Builder(this).create();
        throwDialogView = View.inflate(this, R.layout.dialog_order_throw, null);
        Button waitCallButton = throwDialogView.findViewById(R.id.btn_dialog_wait_call);
        Button throwSureButton = throwDialogView.findViewById(R.id.btn_dialog_throw_sure);
        reasonRadios[0] = throwDialogView.findViewById(R.id.rb_dialog_throw_reason_1);
        reasonRadios[1] = throwDialogView.findViewById(R.id.rb_dialog_throw_reason_2);
        reasonRadios[2] = throwDialogView.findViewById(R.id.rb_dialog_throw_reason_3);
        reasonRadios[3] = throwDialogView.findViewById(R.id.rb_dialog_throw_reason_4);
        reasonRadios[4] = throwDialogView.findViewById(R.id.rb_dialog_throw_reason_5);
        reasonRadios[0].setChecked(true);
        highlightReason(0);
        selectedReason = 1;
        reasonGroup = throwDialogView.findViewById(R.id.rg_dialog_order_throw);
        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its 1-based reason and its 0-based highlight index; for
                // example, rb_dialog_throw_reason_3 gives selectedReason 3 and highlights slot 2.
                // Any other id leaves the current choice unchanged.
                switch (checkedId) {
                    case R.id.rb_dialog_throw_reason_1:
                        selectedReason = 1;
                        reasonRadios[0].setChecked(true);
                        highlightReason(0);
                        break;
                    case R.id.rb_dialog_throw_reason_2:
                        selectedReason = 2;
                        reasonRadios[1].setChecked(true);
                        highlightReason(1);
                        break;
                    case R.id.rb_dialog_throw_reason_3:
                        selectedReason = 3;
                        reasonRadios[2].setChecked(true);
                        highlightReason(2);
                        break;
                    case R.id.rb_dialog_throw_reason_4:
                        selectedReason = 4;
                        reasonRadios[3].setChecked(true);
                        highlightReason(3);
                        break;
                    case R.id.rb_dialog_throw_reason_5:
                        selectedReason = 5;
                        reasonRadios[4].setChecked(true);
                        highlightReason(4);
                        break;
                }
            }
        });

        waitCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                throwDialog.dismiss();
            }
        });

        throwSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPresenter.selectReason(selectedReason);
                throwDialog.dismiss();
            }
        });

    }

    /**
     * Inflates the offer layout and the rob-success layout once and caches their child views in
     * fields. showRobOfferDialog and showSuccessDialog only fill and show these, so this must run
     * before either of them. Nothing is shown here.
     */
    private void initOfferDialog() {
        offerDialogView = View.inflate(this, R.layout.dialog_rob_order_offer, null);
        offerFromArea = offerDialogView.findViewById(R.id.txt_from_area);
        offerToArea = offerDialogView.findViewById(R.id.txt_to_area);
        offerGoodsName = offerDialogView.findViewById(R.id.tv_goods_name);
        offerWeight = offerDialogView.findViewById(R.id.tv_goods_weight);
        offerWeightUnit = offerDialogView.findViewById(R.id.tv_goods_weight_unit);
        offerBulk = offerDialogView.findViewById(R.id.tv_goods_bulk);
        offerCharge = offerDialogView.findViewById(R.id.tv_charge);
        offerSureButton = offerDialogView.findViewById(R.id.btn_dialog_offer_sure);
        offerCancelButton = offerDialogView.findViewById(R.id.btn_dialog_offer_cancel);
        offerPriceInput = offerDialogView.findViewById(R.id.et_dialog_order_offer);
        offerRemark = offerDialogView.findViewById(R.id.tv_goods_remark);
        //初始化抢单成功弹窗视图
        successView = View.inflate(this, R.layout.dialog_rob_order_success, null);
        successDetailButton = successView.findViewById(R.id.btn_dialog_show_order_detail);
        successCallButton = successView.findViewById(R.id.btn_dialog_free_call);
        successPhoneText = successView.findViewById(R.id.tv_cust_phone);

    }

    /**
     * Keeps the date part of a deadline string and turns slashes into dashes. With a space, the
     * text before the first space is used, so "yyyy/MM/dd HH:mm" becomes "yyyy-MM-dd". With no
     * space but a dash, the whole string is returned with any slashes replaced. Anything else,
     * including an empty string, gives "". The input must not be null, because contains is called
     * on it.
     */
    private String formatDeliveryDate(String originalDeliveryDate) {
        String formattedDate = "";

        if (originalDeliveryDate.contains(" ")) {
            String[] dates = originalDeliveryDate.split(" ");//只取空格前的日期部分
            formattedDate = dates[0].replace("/", "-");
        } else if (originalDeliveryDate.contains("-")) {
            formattedDate = originalDeliveryDate.replace("/", "-");
        }

        return formattedDate;
    }

    /**
     * Looks up the views with getView and registers this activity as click listener for the six
     * clickable ones, all routed through onClick. throwOrderButton and throwOrderTextButton both
     * bind btn_throw_order, so they name the same button, and confirmOrderButton is looked up
     * twice to the same view.
     */
    private void bindViews() {
        confirmOrderButton = getView(R.id.btn_confirm_order);
        throwOrderButton = getView(R.id.btn_throw_order);
        callImage = getView(R.id.iv_order_detail_call);
        contactText = getView(R.id.tv_order_detail_contact);
        phoneText = getView(R.id.tv_order_detail_phone);
        fromAreaText = getView(R.id.txt_from_area);
        toAreaText = getView(R.id.txt_to_area);
        goodsNameText = getView(R.id.tv_order_detail_goods_name);
        priceText = getView(R.id.tv_order_detail_price);
        weightText = getView(R.id.tv_order_detail_weight);
        bulkText = getView(R.id.tv_order_detail_bulk);
        goodsTypeText = getView(R.id.tv_order_detail_goods_type);
        transTypeText = getView(R.id.tv_order_detail_trans_type);
        attentionText = getView(R.id.tv_order_detail_attention);
        remarkText = getView(R.id.tv_order_detail_remark);
        validityTimeText = getView(R.id.tv_order_detail_validity_time);
        callTimeText = getView(R.id.tv_order_call_time);
        confirmOrderButton = getView(R.id.btn_confirm_order);
        throwOrderTextButton = getView(R.id.btn_throw_order);
        backButton = getView(R.id.im_back);
        goodsNomLayout = getView(R.id.ll_goods_nom);
        robButton = getView(R.id.btn_goods_rob);
        offerPriceText = getView(R.id.tv_baojia);
        editPriceText = getView(R.id.tv_edit_baojia);

        robButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        throwOrderButton.setOnClickListener(this);
        confirmOrderButton.setOnClickListener(this);
        callImage.setOnClickListener(this);
        editPriceText.setOnClickListener(this);
    }

    /**
     * 处理从其他Activity传来的数据
     */
    private void handleLaunchIntent() {
        // Chooses a mode from the "origin" extra. Missing extras, or an origin other than the two
        // literals below, leave the screen unchanged.
        if (launchExtras != null) {
            String intentFrom = launchExtras.getString("origin");
            // Push path: the "notification" extra is parsed from JSON into MyNotification and
            // given to the presenter, whose result arrives later through the callbacks. Meanwhile
            // the progress dialog is shown and calling is disabled with the gray icon.
            if ("pushServive".equals(intentFrom)) {
                String notificationJson = launchExtras.getString("notification");
                Gson gson = new Gson();
                MyNotification myNotification = gson.fromJson(notificationJson, MyNotification.class);
                goodsNomLayout.setVisibility(View.GONE);
                robButton.setVisibility(View.VISIBLE);
                showProgressDialog();
                orderPresenter.loadNotification(myNotification);
                callImage.setImageResource(R.drawable.icon_call_gray);
                callImage.setEnabled(false);
            } else if ("MyGoosOrder".equals(intentFrom)) {
                // Own-order path: the "data" extra is a GoodsSource in JSON. It is handed to the
                // presenter and also shown at once through fillOrderDetail, which is also where
                // httpManager is obtained.
                String data = launchExtras.getString("data");
                Gson gson = new Gson();
                goodsSource = gson.fromJson(data, GoodsSource.class);
                orderPresenter.loadOrder(goodsSource);
                goodsNomLayout.setVisibility(View.VISIBLE);
                robButton.setVisibility(View.GONE);
                callImage.setImageResource(R.drawable.icon_call_circle_green);
                callImage.setEnabled(true);

                fillOrderDetail(goodsSource);
            }
        }
    }

    /**
     * 打开修改报价对话框
     */
    private void showEditPriceDialog() {

        // 点击我的货源修改运费
        showPriceInputDialog(0, "取消", "确定", new PriceInputDialog.PriceInputListener() {
            @Override
            public void onCancel() {
                priceInputDialog.dismiss();
            }


            /**
             * 确认，并且发送请求
             * @param price1 输入的报价
             */
            @Override
            public void onConfirm(String price1) {
                // Parses the typed price as a float; text that is not a number shows a toast and
                // returns before the dialog is dismissed.
                float price;
                try {
                    price = Float.parseFloat(price1);
                } catch (NumberFormatException e) {
                    showShortString("请输入正确的价格");
                    return;
                }
                //发送修改报价请求
                orderPriceRequest = new OrderPriceRequestBuilder();
                // Sends the goods id and the parsed price, built by OrderPriceRequestBuilder, as a
                // POST. On success the quote text becomes the float's string form with no 元
                // suffix, so input "100" shows "100.0". onError shows a toast and onNetError does
                // nothing.
                httpManager.sendPost("https://android.freight.example/OrderForm.ashx",
                        orderPriceRequest.build(goodsSource.getGoodsId(), price),
                        "TAG", new StringCallBack() {
                            @Override
                            public void onResponse(String data) {
                                // Posting through a main-looper Handler keeps the TextView update
                                // and the toast on the UI thread, whichever thread delivers the
                                // callback.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        offerPriceText.setText(price + "");
                                        showShortString("修改报价成功");
                                    }
                                });


                            }

                            @Override
                            public void onError(int code, String message) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast("抢单失败");
                                    }
                                });
                            }

                            @Override
                            public void onNetError(Exception e) {

                            }
                        });

                // Dismissed right after the request is sent, before any response, so the outcome
                // is reported only by toast.
                priceInputDialog.dismiss();
            }
        });

    }

    /**
     * 弹出确认订单的交易码输入对话框
     */
    private void showConfirmCodeDialog() {
        // Builds a new dialog and layout on each call, so the listeners below bind to this call's
        // views. A code that is empty after trimming shows a toast and keeps the dialog open. A
        // non-empty code goes to OrderPresenter.confirmOrder and closes the dialog.
        confirmDialog = new EtDialog(this);
        confirmDialogView = View.inflate(this, R.layout.dialog_order_confirm, null);

        Button cancelCodeButton = (Button) confirmDialogView.findViewById(R.id.btn_dialog_cancel_code);
        Button confirmCodeButton = (Button) confirmDialogView.findViewById(R.id.btn_dialog_confirm_code);
        codeInput = (EditText) confirmDialogView.findViewById(R.id.et_dialog_code);

        cancelCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getText().toString().trim();
                if (code == null || "".equals(code)) {
                    ToastUtils.showToast("交易码为空");
                } else {
                    orderPresenter.confirmOrder(code);
                    confirmDialog.dismiss();
                }

            }
        });

        confirmDialog.show();
        confirmDialog.setContentView(confirmDialogView);

        // Clears the code field on every dismiss, whether by cancel or by confirm, so a reopened
        // dialog starts empty.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                codeInput.setText("");
            }
        });
    }

    /**
     * Builds a new PriceInputDialog with the given starting price and listener, then shows it. A
     * RuntimeException from show is caught and only logged, and the button texts are applied
     * afterwards in either case. contentText and rightText are passed to setButtonTexts in that
     * order.
     */
    public void showPriceInputDialog(int price, String contentText, final String rightText, final PriceInputDialog.PriceInputListener priceInputListener) {
        priceInputDialog = new PriceInputDialog(this, price);
        priceInputDialog.setListener(priceInputListener);
        try {
            priceInputDialog.show();
        } catch (RuntimeException runtimeException) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        priceInputDialog.setButtonTexts(contentText, rightText);
    }

    @Override
    public void onOrdersLoaded(int count, List<GoodsSource> orders) {

    }

    @Override
    public void onMessage(Message msgObj) {

    }

    /**
     * Fills the screen from the GoodsSource given by the own-order launch path, reading the text
     * variants getTrans_mode_str and getGoods_type_str. Most text views are set only when their
     * value is non-null, so absent fields keep what was shown before. At the end a DdState of "0"
     * disables the throw button and "2" disables the confirm button; nothing here re-enables them.
     * A null argument only stores it and fetches httpManager.
     */
    public void fillOrderDetail(GoodsSource result) {
        goodsSource = result;
        httpManager = HttpRequest.instance();
        if (goodsSource != null) {
            if (goodsSource.getHuo_contact() != null)
                contactText.setText(goodsSource.getHuo_contact());
            if (goodsSource.getHuo_phone() != null)
                phoneText.setText(goodsSource.getHuo_phone());

            // The three area parts are joined with the space_1 string resource and written only
            // when all three are non-null.
            if (result.getFrom_sheng() != null && result.getFrom_shi() != null && result.getFrom_xian() != null) {
                fromAreaText.setText(result.getFrom_sheng() + getResources().getString(R.string.space_1) + result.getFrom_shi() +
                        getResources().getString(R.string.space_1) + result.getFrom_xian());
            }

            if (result.getTo_sheng() != null && result.getTo_shi() != null && result.getTo_xian() != null) {
                toAreaText.setText(result.getTo_sheng() + getResources().getString(R.string.space_1) + result.getTo_shi() +
                        getResources().getString(R.string.space_1) + result.getTo_xian());
            }

            // "面议" is shown as it is; any other non-empty rate gets 元 appended, so "3000" shows
            // "3000元". An empty or null rate clears the text.
            if (goodsSource.getHuo_freight_rates() != null && !TextUtils.isEmpty(goodsSource.getHuo_freight_rates())) {
                if (goodsSource.getHuo_freight_rates().equals("面议"))
                    priceText.setText(goodsSource.getHuo_freight_rates());
                else
                    priceText.setText(goodsSource.getHuo_freight_rates() + "元");
            } else {
                priceText.setText("");
            }
            LinearLayout layout = getView(R.id.ll_bao_jia);
            /**
             * 根据结单里面的数据判断接口返回的抢单报价是否为空，为空就隐藏这部分的布局
             * 显示我已抢单的界面
             */
            if (TextUtils.isEmpty(result.getBaoJia_JieDan())) {
                offerPriceText.setText("");
                layout.setVisibility(View.GONE);
            } else {
                offerPriceText.setText(result.getBaoJia_JieDan() + "元");
                layout.setVisibility(View.VISIBLE);
            }
            /**
             * 零单不显示已抢单一栏
             */
            if (!result.getTrans_mode_str().equals("整车配货")) {
                layout.setVisibility(View.GONE);
            }

            if (goodsSource.getHuounit() != null) {
                // Weight is shown only when FormatUtils.cleanNumber of it is non-empty. The raw
                // weight text is used unconverted, with a unit chosen from huounit: "0" or "公斤"
                // gives 公斤, "吨" gives 吨, and any other code, "1" included, gives no unit. So
                // "2500" with "公斤" shows "2500公斤".
                String cleanWeight = FormatUtils.cleanNumber(result.getZaizhong());
                if (cleanWeight.equals(""))
                    weightText.setText("");
                else {
                    String unit = "";
                    if (goodsSource.getHuounit().equals("0") || goodsSource.getHuounit().equals("公斤")) {
                        unit = "公斤";
                    } else if (goodsSource.getHuounit().equals("0") || goodsSource.getHuounit().equals("吨")) {
                        unit = "吨";
                    }

                    if (goodsSource.getZaizhong() != null)
                        weightText.setText(goodsSource.getZaizhong() + unit);
                }

            }


            if (goodsSource.getTiji() != null) {
                // Volume follows the same pattern: the cleaned text decides between a blank and
                // the raw value followed by 立方米.
                String cleanVolume = FormatUtils.cleanVolume(goodsSource.getTiji());

                if (cleanVolume.equals(""))
                    bulkText.setText("");
                else
                    bulkText.setText(goodsSource.getTiji() + "立方米");
            }

            // getDaoqi_time must not be null, because formatDeliveryDate calls contains on it.
            String deliveryDate = formatDeliveryDate(goodsSource.getDaoqi_time());
            validityTimeText.setText(deliveryDate);

            if (goodsSource.getTrans_mode_str() != null)
                transTypeText.setText(goodsSource.getTrans_mode_str());

            if (goodsSource.getGoods_type_str() != null)
                goodsTypeText.setText(goodsSource.getGoods_type_str());

            if (goodsSource.getGoods_name() != null)
                goodsNameText.setText(goodsSource.getGoods_name());

            // Joins the texts of the set attention flags with "、". Each of flags 1 to 3 adds its
            // string plus a separator. Flag 4 adds its string with no separator; if flag 4 is not
            // set, the trailing separator is cut instead. Flags 1 and 3 give "A、C", and flags 1
            // and 4 give "A、D". All four getters must return non-null.
            String attention = "";
            if (goodsSource.getItslong1().equals("1"))
                attention += getResources().getString(R.string.islong1) + "、";

            if (goodsSource.getItslong2().equals("1"))
                attention += getResources().getString(R.string.islong2) + "、";

            if (goodsSource.getItslong3().equals("1"))
                attention += getResources().getString(R.string.islong3) + "、";

            if (goodsSource.getItslong4().equals("1"))
                attention += getResources().getString(R.string.islong4);
            else if (attention.length() > 0)
                attention = attention.substring(0, attention.length() - 1);

            attentionText.setText(attention);

            if (goodsSource.getShuo_ming() != null)
                remarkText.setText(goodsSource.getShuo_ming());

            //根据货源状态，取消相应的两种button
            if ("0".equals(goodsSource.getDdState())) {
                //状态为0，则取消“抛单”button
                throwOrderTextButton.setEnabled(false);
            } else if ("2".equals(goodsSource.getDdState())) {
                //状态为2，则取消“确认订单”button
                confirmOrderButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onOrderListLoaded(List<GoodsSource> orderList, int remaining) {

    }

    /**
     * Fills the screen from a presenter result, mostly as fillOrderDetail does. It reads
     * getTrans_mode and getGoods_type instead of the _str variants, converts weights to tons, and
     * keeps the quote row in priceLayout. The same DdState rule applies at the end: "0" disables
     * the throw button and "2" disables the confirm button. It also obtains httpManager for later
     * price edits.
     */
    @Override
    public void onOrderDetailLoaded(GoodsSource result) {
        goodsSource = result;
        httpManager = HttpRequest.instance();

        if (goodsSource != null) {
            if (goodsSource.getHuo_contact() != null)
                contactText.setText(goodsSource.getHuo_contact());
            if (goodsSource.getHuo_phone() != null)
                phoneText.setText(goodsSource.getHuo_phone());

            if (result.getFrom_sheng() != null && result.getFrom_shi() != null && result.getFrom_xian() != null) {
                fromAreaText.setText(result.getFrom_sheng() + getResources().getString(R.string.space_1) + result.getFrom_shi() +
                        getResources().getString(R.string.space_1) + result.getFrom_xian());
            }

            if (result.getTo_sheng() != null && result.getTo_shi() != null && result.getTo_xian() != null) {
                toAreaText.setText(result.getTo_sheng() + getResources().getString(R.string.space_1) + result.getTo_shi() +
                        getResources().getString(R.string.space_1) + result.getTo_xian());
            }

            if (goodsSource.getHuo_freight_rates() != null && !TextUtils.isEmpty(goodsSource.getHuo_freight_rates())) {
                if (goodsSource.getHuo_freight_rates().equals("面议"))
                    priceText.setText(goodsSource.getHuo_freight_rates());
                else
                    priceText.setText(goodsSource.getHuo_freight_rates() + "元");
            } else {
                priceText.setText("");
            }
            // The only assignment of priceLayout. The offer confirm in showRobOfferDialog makes
            // this row visible, so that confirm relies on this callback having run.
            priceLayout = getView(R.id.ll_bao_jia);
            /**
             * 根据结单里面的数据判断接口返回的抢单报价是否为空，为空就隐藏这部分的布局
             * 显示我已抢单的界面
             */
            if (TextUtils.isEmpty(result.getBaoJia_JieDan())) {
                offerPriceText.setText("");
                priceLayout.setVisibility(View.GONE);
            } else {
                offerPriceText.setText(result.getBaoJia_JieDan() + "元");
                priceLayout.setVisibility(View.VISIBLE);
            }
            /**
             * 零单不显示已抢单一栏
             */
            if (!result.getTrans_mode().equals("整车配货")) {
                priceLayout.setVisibility(View.GONE);
            }
            // Only huounit "0"/"公斤" and "1"/"吨" set the weight; other codes leave the previous
            // text. The ton branch needs getZaizhong to be numeric text, because
            // Double.parseDouble throws NumberFormatException otherwise.
            if (goodsSource.getHuounit() != null) {
                if ("0".equals(goodsSource.getHuounit()) || "公斤".equals(goodsSource.getHuounit())) {
                    weightText.setText(NumberUtils.formatDecimal(goodsSource.getZaizhong()) + "公斤");
                }

                if ("1".equals(goodsSource.getHuounit()) || "吨".equals(goodsSource.getHuounit())) {
                    // The server weight is in kilograms and is shown here in tons. Decimal text is
                    // accepted and the division keeps the fraction, so "2500" becomes 2.5.
                    double weight = Double.parseDouble(goodsSource.getZaizhong()) / 1000;//返回的是公斤、接单传过来的是吨
                    weightText.setText(NumberUtils.formatDecimal(String.valueOf(weight)) + "吨");
                }
            }

            if (goodsSource.getTiji() != null) {
                String cleanVolume = FormatUtils.cleanVolume(goodsSource.getTiji());

                if (cleanVolume.equals(""))
                    bulkText.setText("");
                else
                    bulkText.setText(goodsSource.getTiji() + "立方米");
            }

            String deliveryDate = formatDeliveryDate(goodsSource.getDaoqi_time());
            validityTimeText.setText(deliveryDate);

            if (goodsSource.getGoods_type() != null)
                goodsTypeText.setText(goodsSource.getGoods_type());

            if (goodsSource.getTrans_mode() != null)
                transTypeText.setText(goodsSource.getTrans_mode());

            if (goodsSource.getGoods_name() != null)
                goodsNameText.setText(goodsSource.getGoods_name());

            // Same attention-flag joining as in fillOrderDetail, with the same requirement that
            // all four flags be non-null.
            String attention = "";
            if (goodsSource.getItslong1().equals("1"))
                attention += getResources().getString(R.string.islong1) + "、";

            if (goodsSource.getItslong2().equals("1"))
                attention += getResources().getString(R.string.islong2) + "、";

            if (goodsSource.getItslong3().equals("1"))
                attention += getResources().getString(R.string.islong3) + "、";

            if (goodsSource.getItslong4().equals("1"))
                attention += getResources().getString(R.string.islong4);
            else if (attention.length() > 0)
                attention = attention.substring(0, attention.length() - 1);

            attentionText.setText(attention);

            if (goodsSource.getShuo_ming() != null)
                remarkText.setText(goodsSource.getShuo_ming());

            //根据货源状态，取消相应的两种button
            if ("0".equals(goodsSource.getDdState())) {
                //状态为0，则取消“抛单”button
                throwOrderTextButton.setEnabled(false);
            } else if ("2".equals(goodsSource.getDdState())) {
                //状态为2，则取消“确认订单”button
                confirmOrderButton.setEnabled(false);
            }

        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {

    }

    @Override
    public void onOrderListRefreshed(List<GoodsSource> orderList, int remaining) {

    }

    /**
     * Puts the checked icon as the right-hand drawable of the radio at index and the normal icon
     * on the other four, so index 2 marks the third reason. It needs initThrowDialog to have
     * filled reasonRadios and loaded both icons. An index outside 0 to 4 leaves every radio with
     * the normal icon.
     */
    public void highlightReason(int index) {
        for (int i = 0; i < reasonRadios.length; i++) {
            if (index == i) {
                reasonRadios[i].setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
            } else {
                reasonRadios[i].setCompoundDrawablesWithIntrinsicBounds(null, null, normalIcon, null);
            }
        }
    }

    /**
     * Fills the cached offer view from source and shows it in a new EtDialog. Confirming with
     * empty input shows a toast and keeps the dialog open. Otherwise it shows progress, sends the
     * price through OrderOfferPresenter.offer and closes. It then writes the price with 元 into the
     * quote row and makes priceLayout visible, without waiting for the offer result.
     */
    public void showRobOfferDialog(final GoodsSource source) {
        offerDialog = new EtDialog(this);
        offerFromArea.setText(source.getFrom_sheng() + "   " + source.getFrom_shi() + "    " + source.getFrom_xian());
        offerToArea.setText(source.getTo_sheng() + "   " + source.getTo_shi() + "    " + source.getTo_xian());
        offerGoodsName.setText(source.getGoods_name());
        // The unit label is cleared because the unit is appended to the weight text itself.
        offerWeightUnit.setText("");

        // Only the two known unit codes set the weight. For any other code, the weight text from
        // an earlier offer dialog stays, since the view is reused.
        if (source.getHuounit() != null) {
            if ("0".equals(source.getHuounit()) || "公斤".equals(source.getHuounit())) {
                offerWeight.setText(NumberUtils.formatDecimal(source.getZaizhong()) + "公斤");
            }
            if ("1".equals(source.getHuounit()) || "吨".equals(source.getHuounit())) {
                // This is the same kilogram-to-ton conversion as the detail view, kept as a double.
                // For example, "5000" gives 5 and is then shown with the 吨 suffix.
                double weight = Double.parseDouble(source.getZaizhong()) / 1000;//返回的是公斤、接单传过来的是吨
                offerWeight.setText(NumberUtils.formatDecimal(String.valueOf(weight)) + "吨");
            }
        }

        // Volume, charge and remark are shown exactly as given, without units or formatting.
        offerBulk.setText(source.getTiji());
        offerCharge.setText(source.getYunJia());
        offerRemark.setText(source.getShuo_ming());

        offerCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offerDialog.dismiss();
            }
        });
        offerSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = offerPriceInput.getText().toString();
                if (price == null || "".equals(price)) {
                    ToastUtils.showToast("报价不能为空");
                } else {
                    showProgressDialog();
                    offerPresenter.offer(source, price);
                    offerDialog.dismiss();
                    offerPriceText.setText(price + "元");
                    priceLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        offerDialog.show();
        offerDialog.setContentView(offerDialogView);
        // On dismiss, the price input is cleared and offerDialogView is detached from its parent.
        // The next call can then place it in a new dialog without Android's error for a child that
        // already has a parent.
        offerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                offerPriceInput.setText("");
                ViewParent parent = offerDialogView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(offerDialogView);
                }
            }
        });

    }

    /**
     * Shows the cached success view in a new AlertDialog, filling in the current user's link phone
     * when a user is present. The detail button only closes the dialog. The call button closes it
     * and asks OrderPresenter.freeCall for source. The listeners are set again on every call, so
     * they always capture the latest source.
     */
    @Override
    public void showSuccessDialog(final GoodsSource source) {
        if (WTUserManager.INSTANCE.getCurrentUser() != null) {
            successPhoneText.setText(WTUserManager.INSTANCE.getCurrentUser().getLinkPhone());
        }

        successDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
            }
        });

        successCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                orderPresenter.freeCall(source);
            }
        });
        successDialog = new AlertDialog.Builder(this).create();
        // The content view is set after show because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        successDialog.show();
        successDialog.setContentView(successView);
        // Detaching successView on dismiss lets the next success dialog reuse it.
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewParent parent = successView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(successView);
                }
            }
        });

    }

    /**
     * Reuses the single dialog built in initThrowDialog, again setting the content view after
     * show. The reason chosen last time stays selected between openings.
     */
    public void showThrowDialog() {
        throwDialog.show();
        throwDialog.setContentView(throwDialogView);

    }

    @Override
    public void goToMain() {
        Intent intent = new Intent(GoodsOrderDetailActivity.this, MainActivity.class);
        intent.putExtra("pagePosition", "11");
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void hideCallButton() {
        callImage.setEnabled(false);
        goodsNomLayout.setVisibility(View.GONE);
        robButton.setVisibility(View.GONE);
        findViewById(R.id.ll_bao_jia).setVisibility(View.GONE);
    }

    @Override
    public void resetRobState() {
        successDetailButton.setText("稍后再打");
        goodsNomLayout.setVisibility(View.VISIBLE);
        robButton.setVisibility(View.GONE);
        callImage.setImageResource(R.drawable.icon_call_circle_green);
        callImage.setEnabled(true);
        throwOrderTextButton.setEnabled(true);
        orderPresenter.loadOrder(goodsSource);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToMain();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                goToMain();
                break;

            case R.id.iv_order_detail_call:
                orderPresenter.callPhone();
                break;

            case R.id.tv_edit_baojia:
                showEditPriceDialog();
                break;

            case R.id.btn_confirm_order:
                showConfirmCodeDialog();
                break;

            case R.id.btn_throw_order:
                showThrowDialog();
                break;

            case R.id.btn_goods_rob:

                // Reads goodsSource.getTrans_mode, so goodsSource and its mode must be set before
                // the rob button is tapped.
                if (!goodsSource.getTrans_mode().equals("整车配货")) {//零单直接抢单
                    orderPresenter.robOrder(goodsSource);
                } else {//整车抢单需要弹窗输入报价
                    showRobOfferDialog(goodsSource);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detail);

        bindViews();
        offerPresenter = new OrderOfferPresenter(this, this);
        offerPresenter.start();
        orderPresenter = new OrderPresenter(this);
        orderPresenter.start();

        launchExtras = getIntent().getExtras();
        handleLaunchIntent();

        initThrowDialog();
        initOfferDialog();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchExtras = intent.getExtras();
        handleLaunchIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
