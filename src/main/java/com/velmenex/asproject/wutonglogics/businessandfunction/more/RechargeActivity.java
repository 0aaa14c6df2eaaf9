/*
 * Runs the screen where the signed-in user buys px and sees the px balance. onCreate loads the
 * current user and wires the views, then shows the starting balance. Typing a count updates the
 * shown cost at one tenth of the count. The accept button goes to submitPayment: an Alipay choice
 * only shows a notice, while a WeChat choice builds a PxBuyer that creates an order and then pays
 * it. When the screen comes back into view, onResume asks that same PxBuyer for the result and
 * updates the shown balance. The handler and startPayment form a second route, driven by a
 * PayOrder, that confirms the cost in a dialog and then pays through PayHelper.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.pay.PayHelper;
import com.velmenex.asproject.wutonglogics.frameandutils.pay.PayOrder;
import com.velmenex.asproject.wutonglogics.frameandutils.pay.PxBuyer;

//充值物流币
public class RechargeActivity extends BaseActivity{

    private TextView titleView;
    private ImageButton backButton;
    private TextView linkView;
    private EditText pxInput;
    private TextView costView;
    private TextView currentPxView;
    private Button acceptButton;
    private CheckBox aliCheckBox;
    private CheckBox wxCheckBox;

    /**
     * Read once in onCreate and used for every balance sum; it is not reloaded after a purchase,
     * so sums add the bought count to this snapshot.
     */
    private WtUser currentUser;
    /**
     * Kept in a field because onResume needs the buyer from the latest submit to check that
     * purchase's result.
     */
    private PxBuyer pxBuyer;
    private PayOrder payOrder;

    /**
     * The what codes the handler switches on; order codes come with a PayOrder in obj, pay codes
     * carry no payload.
     */
    private final int CODE_ORDER_OK = 0;
    private final int CODE_ORDER_FAILED = 1;
    private final int CODE_PAY_OK = 2;
    private final int CODE_PAY_FAILED = 3;

    /**
     * Created during construction on the main thread, so messages sent from pay callbacks run
     * their UI updates on the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CODE_ORDER_OK:
                    hideLoading();
                    acceptButton.setClickable(true);
                    // Saved in a field so the dialog's confirm callback can pass the same order to
                    // startPayment.
                    payOrder = (PayOrder) msg.obj;

                    String costText = String.valueOf(payOrder.getTotalFee());
                    costView.setText(costText);
                    showConfirmDialog("支付提示", "本次购买" + pxInput.getText().toString() + "个物流币,花费" +
                            payOrder.getTotalFee() + "元,是否确认购买？", 1, "取消", "确定",
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dismissDialog();
                                    startPayment(payOrder);
                                }

                                @Override
                                public void onCancel() {
                                    dismissDialog();
                                }
                            });
                    break;
                case CODE_ORDER_FAILED:
                    hideLoading();
                    acceptButton.setClickable(true);
                    showToast("没有获取到订单信息，请重试");
                    break;
                case CODE_PAY_OK:
                    showToast("支付成功");

                    // This assumes the input still holds the digits that were bought.
                    // Integer.parseInt throws if the field has been emptied since then.
                    int buyCount = Integer.parseInt(pxInput.getText().toString().trim());
                    // The balance counts both present_px and px. For example, present 20 plus px
                    // 100 plus 500 bought shows 620.
                    int pxs = currentUser.getPresent_px() + currentUser.getPx();
                    String px = String.valueOf(buyCount + pxs);

                    String payText = px;
                    currentPxView.setText(payText);

                    // Asks the user manager to reload the user, so later screens are not left with
                    // the old balance.
                    WTUserManager.INSTANCE.updateCurrentUser();
                    break;
                case CODE_PAY_FAILED:
                    showToast("支付失败，请重试");
                    break;
            }
        }
    };

    /**
     * A null order shows the choose-a-payment-method toast and sends no request. Otherwise the
     * result comes back as a handler message, and a cancel is reported the same way as a failure
     * (CODE_PAY_FAILED).
     */
    private void startPayment(PayOrder order){
        if (order == null){
            showToast("请选择支付方式");
        }else {
            PayHelper payHelper = new PayHelper(this, order);
            payHelper.setPayListener(new PayHelper.PayListener() {
                @Override
                public void onSuccess() {
                    Message msg = new Message();
                    msg.what = CODE_PAY_OK;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure() {
                    Message msg = new Message();
                    msg.what = CODE_PAY_FAILED;
                    handler.sendMessage(msg);
                }

                @Override
                public void onCancel() {
                    Message msg = new Message();
                    msg.what = CODE_PAY_FAILED;
                    handler.sendMessage(msg);
                }
            });
            payHelper.pay();
        }
    }

    /**
     * Leaves the base class's message hook empty; this screen's messages go through its own
     * handler field.
     */
    @Override
    public void onMessage(Message msg) {

    }

    private void initViews(){
        linkView = (TextView) findView(R.id.tv_link_velmenex);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number shown in the link text filled in,
                // and the user still has to place the call.
                Uri tel = Uri.parse("tel:" + linkView.getText().toString().trim());
                Intent intent = new Intent(Intent.ACTION_DIAL, tel);
                startActivity(intent);
            }
        });
        aliCheckBox = (CheckBox) findView(R.id.cb_recharge_ali);
        wxCheckBox = (CheckBox) findView(R.id.cb_recharge_wx);
        backButton = (ImageButton) findView(R.id.im_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findView(R.id.tv_title);
        pxInput = (EditText) findView(R.id.et_recharge_px);
        costView = (TextView) findView(R.id.tv_recharge_cost);
        currentPxView = (TextView) findView(R.id.tv_recharge_current_px);
        acceptButton = (Button) findView(R.id.btn_recharge_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayment();
            }
        });
        pxInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field skips the update, so the cost view keeps the last value it
                // showed.
                if (s.length() > 0){
                    String buy = s.toString();
                    // 价格为数量的十分之一，保留两位小数
                    float paySum = Math.round(Float.valueOf(buy) / 10.0F * 100.0) / 100.0F;

                    // String.valueOf on a float drops trailing zeros. For example, 500 gives 50.0,
                    // and 1234 gives 123.4.
                    String pay = String.valueOf(paySum);
                    costView.setText(pay);
                }
            }
        });
    }

    private void submitPayment(){
        // The Alipay box is checked first, so it wins if both boxes are somehow checked.
        if (aliCheckBox.isChecked()){
            showToast("支付宝正在开发中,请选择其他支付方式~");
        }else if (wxCheckBox.isChecked()){
            // A new buyer is made on every submit and replaces the one onResume will query.
            pxBuyer = new PxBuyer(this);
            int buy = getBuyCount();
            // getBuyCount returns 0 for an empty field or a count under 500, so both cases reach
            // this toast.
            if (buy < 500){
                showToast("最少购买500个物流币");
            }else {
                showLoading();
                pxBuyer.setBuyListener(new PxBuyer.BuyListener() {
                    @Override
                    public void onOrderCreated(PxBuyer.PxOrder order) {
                        // The loading view closes once the order exists, and paying then goes
                        // through the same buyer.
                        hideLoading();
                        pxBuyer.pay(order);
                    }

                    @Override
                    public void onFailed() {
                        hideLoading();
                        showToast("获取订单失败");
                    }
                });
                pxBuyer.buyPx(buy);
            }
        }else {
            showToast("请选择一种付款方式");
        }
    }

    private void showTitleAndBalance(){
        titleView.setText("充值物流币");
        showCurrentBalance();
    }

    private void showCurrentBalance(){
        int pxs = currentUser.getPresent_px() + currentUser.getPx();
        String s1 = "目前您有";
        String s2 = String.valueOf(pxs);
        String s3 = "个物流币";
        String color = s1 + s2 +s3;
        currentPxView.setText(color);
    }

    /**
     * Returns 0 when the field is blank or the count is under 500. For example, 499 gives 0 and
     * 500 gives 500. Text that is not a plain int, such as a count above 2147483647, makes
     * Integer.valueOf throw.
     */
    private int getBuyCount(){
        int buy = 0;
        if (!pxInput.getText().toString().trim().equals("")){
            buy = Integer.valueOf(pxInput.getText().toString().trim());
            if (buy < 500){
                buy = 0;
            }
        }
        return buy;
    }

    /**
     * Takes a View so it can act as a click handler, and keeps the two payment boxes mutually
     * exclusive.
     */
    public void aliPay(View view) {
        aliCheckBox.setChecked(true);
        wxCheckBox.setChecked(false);
    }

    public void weChatPay(View view) {
        aliCheckBox.setChecked(false);
        wxCheckBox.setChecked(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // This must run before showTitleAndBalance, which reads currentUser.
        currentUser = WTUserManager.INSTANCE.getCurrentUser();

        initViews();
        showTitleAndBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pxBuyer is null until a WeChat submit happens, so the first resume and any resume
        // without a purchase skip the check. After a submit, the result is checked again on every
        // resume.
        if (wxCheckBox.isChecked() && pxBuyer != null){
            pxBuyer.checkPayResult(new PxBuyer.PayResultListener() {
                @Override
                public void onSuccess() {
                    showToast("付款成功");

                    // Same sum as the handler's pay-success case. Here the text keeps the
                    // surrounding wording used by showCurrentBalance.
                    int buyCount = Integer.parseInt(pxInput.getText().toString().trim());
                    int pxs = currentUser.getPresent_px() + currentUser.getPx();
                    String s1 = "目前您有";
                    String s2 = String.valueOf(buyCount + pxs);
                    String s3 = "个物流币";
                    String color = s1 + s2 +s3;
                    currentPxView.setText(color);

                    WTUserManager.INSTANCE.updateCurrentUser();
                }

                @Override
                public void onFailure() {
                    showToast("支付失败");
                }
            });
        }
    }

}
