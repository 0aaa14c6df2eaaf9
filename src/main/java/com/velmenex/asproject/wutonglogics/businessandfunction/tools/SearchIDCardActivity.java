/*
 * Checks a name against an ID card number for a fee, paid from the user's coin balance, by Alipay
 * or by WeChat. The search button validates the form in paramIllegal, then pay acts on the checked
 * payment box. Coin payment goes straight to doSearch, Alipay fetches an order and pays before
 * calling doSearch, and WeChat pays in another app and is picked up again in onResume.
 * Asynchronous results become numbered messages on mHandler and are handled in HandlerMsg, which
 * closes the progress dialog and shows the outcome in idCardDialog or in a toast.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.IDCardDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.RechargeNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.IDCardResultImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WTAliPay;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WTAlipayGetOrder;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;

/**
 *  身份证 查询 activity
 */

public class SearchIDCardActivity extends BaseActivity implements View.OnClickListener{
    /**
     * One dialog is reused for every result; setMsg fills it with the result text plus the entered
     * name and number before each show.
     */
    IDCardDialog idCardDialog;

    private CheckBox cbPx;
    private CheckBox cbRmb;
    private CheckBox cbWeChat;

    private EditText etName;//姓名
    private EditText etNum ;//身份证号

    private EditText etMail;//手机号

    /**
     * Obtained from the base class in initView; every asynchronous callback in this class reports
     * back only by sending a message through it.
     */
    private Handler mHandler;

    /**
     * Set only by payByWeChat; doSearch and onResume read it on the WeChat path, so that path
     * needs an earlier payByWeChat call.
     */
    private WeChatPay weChatPay;
    private TextView tvTitle;

    /**
     * Holds the last Alipay order string received with message 11.
     */
    private String order;//存储订单信息

    IDCardResultImpl idCardResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_idcard);

        initView();
        initData();

    }

    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what) {
            // Message codes are 11 order received, 12 order request failed, 13 order parameters
            // rejected, 23 query succeeded and 24 query failed; all are sent from payByRmb and
            // doSearch.
            case 11:
                dismissProgressDialog();
                order = (String) msg.obj;

                // Pays the received order string; only a successful payment goes on to run the
                // query.
                WTAliPay pay = new WTAliPay(this,order);
                pay.setOnWtPayListener(new WTAliPay.OnWtPayListener() {
                    @Override
                    public void onWtPaySuccess() {
                        doSearch();
                    }

                    @Override
                    public void onWtPayFailed() {
                        Looper.prepare();
                        new Handler().post(new Runnable() {
                            public void run() {
                                showShortString("支付失败");
                            }
                        });
                    }

                    @Override
                    public void onWtPayIsChecked() {

                    }
                });

                pay.Pay();
                break;
            case 12:
                dismissProgressDialog();
                showShortString("获取订单失败");
                break;
            case 13:
                dismissProgressDialog();
                showShortString("库中无此信息，请核对");
                break;
            case 24:
                // A failed query hides the notice that case 23 reveals.
                TextView tv1=(TextView)getView(R.id.tv_result_tip);
                tv1.setVisibility(View.GONE);

                dismissProgressDialog();

                String result1 = (String) msg.obj;
                // Only the mismatch result opens the dialog with the entered name and number; any
                // other failure text becomes a toast.
                if (result1.equals("不一致")) {

                    idCardDialog.setMsg(result1,etName.getText().toString().trim(),etNum.getText().toString().trim());
                    idCardDialog.show();
                } else {
                    showShortString(result1);
                }
                break;
            case 23:
                dismissProgressDialog();

                String result = (String) msg.obj;

                // A successful query shows the result dialog and reveals a fixed notice under the
                // form.
                idCardDialog.setMsg(result,etName.getText().toString().trim(),etNum.getText().toString().trim());
                idCardDialog.show();

                TextView tv=(TextView)getView(R.id.tv_result_tip);
                tv.setVisibility(View.VISIBLE);
                tv.setText("尊敬的用户,您好: \n接全国公民身份证号码查询服务中心的通知，从2014年5月9号起，全国身份证号码验证服务不再提供被验证人照片，由此给您带来的不便，敬请谅解！");

                break;
        }
    }

    private void initView() {
        // The dialog, the query helper and the handler are created before any listener is
        // attached, because the click paths and callbacks use them.
        idCardDialog=new IDCardDialog(this);
        idCardResult=new IDCardResultImpl();
        mHandler = GetHandler(this);

        getView(R.id.im_back).setOnClickListener(this);
        tvTitle = (TextView) getView(R.id.tv_title);

        getView(R.id.ll_search_id_card_wlb).setOnClickListener(this);
        getView(R.id.ll_serarch_idcard_pay).setOnClickListener(this);
        ((LinearLayout)getView(R.id.ll_search_idcard_wechat_pay)).setOnClickListener(this);

        cbPx = (CheckBox) getView(R.id.cb_search_id_card_wlb);
        cbRmb = (CheckBox) getView(R.id.cb_search_id_card_rmb);
        cbWeChat = (CheckBox) getView(R.id.cb_search_idcard_wx);

        etName= (EditText) getView(R.id.et_search_id_card_name);
        etNum= (EditText) getView(R.id.et_search_id_card_num);
        etMail= (EditText) getView(R.id.et_search_id_card_mail);

        getView(R.id.btn_search_id_card_search).setOnClickListener(this);
    }

    private void initData() {
        tvTitle.setText("身份证查询");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_search_id_card_wlb:
                // Each payment row checks its own box and clears the other two, so after any row
                // tap exactly one option is selected.
                cbPx.setChecked(true);
                cbRmb.setChecked(false);
                cbWeChat.setChecked(false);
                break;
            case R.id.ll_serarch_idcard_pay:
                cbPx.setChecked(false);
                cbRmb.setChecked(true);
                cbWeChat.setChecked(false);
                break;
            case R.id.ll_search_idcard_wechat_pay:
                cbPx.setChecked(false);
                cbRmb.setChecked(false);
                cbWeChat.setChecked(true);
                break;
            case R.id.btn_search_id_card_search:
                // Each validation failure has already shown its own toast, so nothing else happens
                // here.
                if(!paramIllegal()){
                    pay();
                }
                break;
        }
    }

    private void pay() {
        // These are independent checks, not else-if, so every checked option starts its flow; the
        // row handlers keep that to one.
        if (cbPx.isChecked()) {
            payByPx();
        }
        if (cbRmb.isChecked()) {
            payByRmb();
        }
        if (cbWeChat.isChecked()) {
            payByWeChat();
        }
    }

    private void payByWeChat() {
        weChatPay = new WeChatPay(this);
        showProgressDialog();

        // The listener is set before searchIdCard sends the order request; on success the WeChat
        // payment is launched, and its outcome is read later in onResume.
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

        // These values are sent untrimmed, unlike the trimmed ones that paramIllegal checked.
        String mail = etMail.getText().toString();
        String name = etName.getText().toString();
        String num = etNum.getText().toString();

        weChatPay.searchIdCard(mail,name,num);
    }

    private void payByPx() {

        // A balance under 40 stops here with a recharge prompt whose positive button opens
        // RechargeNewActivity; with 40 or more, no order is created and the query is sent
        // directly.
        if (WtPxImpl.getInstance().getUserTotalPx() < 40) {
            showDialog("提示", "您没有足够的物流币，请充值", 0, "取消", "去充值", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    dismissDialog();
                    startActivity(new Intent().setClass(SearchIDCardActivity.this, RechargeNewActivity.class));
                }

                @Override
                public void onNegative() {
                    dismissDialog();
                }
            });

            return;
        }

        doSearch();
    }

    private void payByRmb() {
        // The order is keyed by the current user's id as text, so id 7 gives "7"; results come
        // back on mHandler as codes 13, 11 and 12.
        WTAlipayGetOrder order = new WTAlipayGetOrder(this,
                "" + WTUserManager.INSTANCE.getCurrentUser().userId);
        order.setOnWTGetOrderListener(new WTAlipayGetOrder.OnWTGetOrderListener() {
            @Override
            public void OnParamsIllegal() {
                Message msg = mHandler.obtainMessage();
                msg.what = 13;
                mHandler.sendMessage(msg);
            }

            @Override
            public void OnGetOrderSuccess(String order) {
                Message msg = mHandler.obtainMessage();
                msg.what = 11;
                msg.obj = order;
                mHandler.sendMessage(msg);
            }

            @Override
            public void OnGetOrderFailed() {
                Message msg = mHandler.obtainMessage();
                msg.what = 12;
                mHandler.sendMessage(msg);
            }
        });
        // The progress dialog stays up until HandlerMsg handles one of those codes.
        showProgressDialog();
        order.WTGetCarIdOrder("",
                etMail.getText().toString().trim(),
                etName.getText().toString().trim(),
                etNum.getText().toString().trim());
    }

    private boolean paramIllegal() {
        // Checks run in order and stop at the first failure, each with its own toast: empty name,
        // empty number, number format, mobile number format, then payment choice. Returns true
        // when the form must not be submitted.
        if (etName.getText().toString().trim().equals("")) {
            showShortString("请输入正确的姓名");
            return true;
        }

        if (etNum.getText().toString().trim().equals("")) {
            showShortString("请输入正确的身份证号");
            return true;
        }

        if (!REUtils.checkIDCard(etNum.getText().toString().trim())) {
            showShortString("请输入正确的身份证号");
            return true;
        }

        // The field named etMail is validated as a mobile number here.
        if(!REUtils.isMobilePhoneNum(etMail.getText().toString().trim()))
        {
            showShortString("请输入正确的手机号");
            return true;
        }

        if (!cbPx.isChecked() && !cbRmb.isChecked()&&!cbWeChat.isChecked()) {
            showShortString("请选择一种支付方式");
            return true;
        }

        return false;
    }

    private void doSearch()
    {
        // The query uses the trimmed name, number and phone, and its listener turns success into
        // code 23 and failure into code 24.
        idCardResult.setMsg(etName.getText().toString().trim(),
                etNum.getText().toString().trim(),
                etMail.getText().toString().trim());

        idCardResult.setOnGetIDCardResultListener(new IDCardResultImpl.OnGetIDCardResultListener() {
            @Override
            public void onGetIdCardResultSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = 23;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onGetIdCardResultFailed(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = 24;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });

        // The coin path and the WeChat path each send a request; with the Rmb box checked, only a
        // notice is shown and nothing is requested.
        if (cbPx.isChecked()) {
            showProgressDialog();

            idCardResult.getByPx();
        }
        if (cbRmb.isChecked()) {
            showShortString("支付宝正在开发中,请选择其他支付方式~");
        }
        if(cbWeChat.isChecked()){
            showProgressDialog();

            // The WeChat order's out_trade_num is passed as the payment reference, so getWxOrder
            // must already hold the order fetched by payByWeChat.
            idCardResult.getByAlipay(weChatPay.getWxOrder().out_trade_num);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume once a WeChat order object exists and that option is still checked;
        // a reported success runs the query.
        if(weChatPay!=null && cbWeChat.isChecked()){
            weChatPay.payResult(new WeChatPay.PayResultListener() {
                @Override
                public void success() {
                    doSearch();
                }

                @Override
                public void failed() {
                    showShortString("支付失败");
                }
            });
        }
    }
}
