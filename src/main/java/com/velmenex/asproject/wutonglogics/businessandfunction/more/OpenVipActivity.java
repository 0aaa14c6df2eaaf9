/*
 * Lets the current user choose one of three VIP tiers and a payment channel, then pays for the
 * chosen tier. onCreate reads the current user, wires the views, creates mHandler, and posts the
 * user's type to the server to load the tier list. Network and payment callbacks post Message
 * codes to mHandler, and HandlerMsg switches on those codes to update the screen. The Alipay path
 * runs in two steps: getOrder obtains an order string, and a GET_ORDER_SUCCESS message then calls
 * pay. The WeChat path is driven by WeChatPay listeners, and its outcome is read back in onResume.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WTAliPay;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WTAlipayGetOrder;
import com.velmenex.asproject.wutonglogics.frameandutils.alipay.WeChatPay;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenVipActivity extends BaseActivity{

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Message codes shared between the network or payment callbacks and HandlerMsg; each code must
     * be unique within this switch.
     */
    private final int INIT_VIP_LIST_SUCCESS = 0;
    private final int INIT_VIP_LIST_FAILED = 1;
    private final int GET_ORDER_SUCCESS = 2;
    private final int GET_ORDER_FAILED = 3;
    private final int PAY_SUCCESS = 4;
    private final int PAY_FAILED = 5;

    private ImageButton imbBack;            //返回键
    private TextView tvTitle;               //标题
    private RadioButton rbTwoStar;          //两星
    private LinearLayout llTwoStar;         //两星布局
    private TextView tvTwoStarCost;         //两星费用
    private RadioButton rbThreeStar;        //三星
    private LinearLayout llThreeStar;       //三星布局
    private TextView tvThreeStarCost;       //三星费用
    private RadioButton rbFourStar;         //四星
    private LinearLayout llFourStar;        //四星布局
    private TextView tvFourStarCost;        //四星费用
    private CheckBox cbAli;                 //是否选择支付宝
    private CheckBox cbWeChat;              //是否选择微信
    private Button btnAccept;               //确认支付

    private TextView tv_1;                  //一星标题
    private TextView tv_2;                  //二星标题
    private TextView tv_3;                  //三星标题

    private WtUser user;                    //当前用户
    private WeChatPay weChatPay;                //微信支付
    private Handler mHandler;                       //多线程handler
    /**
     * vipType values read from the server list for the three rows. They stay 0 until showVipList
     * succeeds, so an order placed before the list arrives is sent with level "0".
     */
    private int twoType,threeType,fourType;
    private TextView tvCall400,tvCall010;

    private TextView tvUri;
    private String phoneNum="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        // Must run before initView and initData, because getVipList reads user.getUserType() and
        // getOrder reads user.userId.
        user = WTUserManager.INSTANCE.getCurrentUser();
        // initView must come before initData because it creates mHandler and the cost views, which
        // the list request's callbacks and showVipList use.
        initView();
        initData();
    }

    @Override
    public void HandlerMsg(Message msg) {
        switch (msg.what){
            case INIT_VIP_LIST_SUCCESS: //初始化vip列表成功
                // msg.obj is the raw response text that getVipList's onResponse attached.
                showVipList(msg.obj.toString());
                break;
            case INIT_VIP_LIST_FAILED: //初始化vip列表失败
                showShortString("没有获取到VIP列表");
                break;
            case GET_ORDER_SUCCESS: //获取订单成功
                // The order string from OnGetOrderSuccess is handed straight to the Alipay step.
                pay((String) msg.obj);
                break;
            case GET_ORDER_FAILED: //获取订单失败
                showShortString("没有获取到订单信息，请重试");
                break;
            case PAY_SUCCESS: //支付成功
                showShortString("支付成功");
                break;
            case PAY_FAILED: //支付失败
                showShortString("支付失败，请重试");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate. A payment result is
        // requested only while WeChat is the ticked channel, and either outcome just shows a
        // toast.
        if (cbWeChat.isChecked()) {
            if (weChatPay == null) {
                return;
            }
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


    private void initView() {
        tv_1=(TextView) getView(R.id.tv_1);
        tv_2=(TextView) getView(R.id.tv_2);
        tv_3=(TextView) getView(R.id.tv_3);
        //拨打400电话
        tvCall400 = (TextView) getView(R.id.tv_open_vip_call_400);
        tvCall400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phoneNum keeps the last number dialled from this screen.
                phoneNum="4000000000";
                PhoneUtils.callPhone(OpenVipActivity.this,"4000000000");
            }
        });
        //010电话
        tvCall010 = (TextView) getView(R.id.tv_open_vip_call_010);
        tvCall010.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNum="01000000000";
                PhoneUtils.callPhone(OpenVipActivity.this,"01000000000");
            }
        });
        tvUri=(TextView) getView(R.id.tv_open_vip_uri);
        tvUri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser();
            }
        });
        //标题
        tvTitle = (TextView) getView(R.id.tv_title);
        //返回键
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //两星布局
        llTwoStar = (LinearLayout) getView(R.id.ll_open_vip_two_star);
        // The row listener is attached before rbTwoStar is looked up. This works because the
        // handler reads the button fields only when a row is tapped, and by then initView has
        // assigned all three.
        twoClick();
        //两星费用
        tvTwoStarCost = (TextView) getView(R.id.tv_open_vip_two_star);
        //两星选择
        rbTwoStar = (RadioButton) getView(R.id.rb_open_vip_two_star);
        // None of the star buttons takes direct taps; each is changed only through its row
        // layout.
        rbTwoStar.setClickable(false);
        //三星布局
        llThreeStar = (LinearLayout) getView(R.id.ll_open_vip_three_star);
        threeClick();
        //三星费用
        tvThreeStarCost = (TextView) getView(R.id.tv_open_vip_three_star);
        //三星选择
        rbThreeStar = (RadioButton) getView(R.id.rb_open_vip_three_star);
        rbThreeStar.setClickable(false);
        //四星布局
        llFourStar = (LinearLayout) getView(R.id.ll_open_vip_four_star);
        fourClick();
        //四星费用
        tvFourStarCost = (TextView) getView(R.id.tv_open_vip_four_star);
        //四星选择
        rbFourStar = (RadioButton) getView(R.id.rb_open_vip_four_star);
        rbFourStar.setClickable(false);
        //确认支付
        btnAccept = (Button) getView(R.id.btn_open_vip_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getOrder decides between the WeChat and Alipay paths from the checkbox state.
                getOrder();
            }
        });
        //支付宝选择
        cbAli = (CheckBox) getView(R.id.cb_open_vip_ali);
        //微信选择
        cbWeChat = (CheckBox) getView(R.id.cb_open_vip_wx);
        //支付宝点击事件
        checkAli();
        //微信点击事件
        checkWeChat();
        //微信支付
        weChatPay = new WeChatPay(OpenVipActivity.this);
        //多线程handler
        mHandler = GetHandler(this);
    }

    private void initData() {
        tvTitle.setText("开通物信通服务");
        getVipList();
    }

    private void twoClick() {
        llTwoStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbTwoStar.setChecked(true);
                rbThreeStar.setChecked(false);
                rbFourStar.setChecked(false);
            }
        });
    }

    private void threeClick() {
        llThreeStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbTwoStar.setChecked(false);
                rbThreeStar.setChecked(true);
                rbFourStar.setChecked(false);
            }
        });
    }

    private void fourClick() {
        llFourStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbTwoStar.setChecked(false);
                rbThreeStar.setChecked(false);
                rbFourStar.setChecked(true);
            }
        });
    }

    /**
     * Tapping the Alipay row ticks Alipay and unticks WeChat. The WeChat row does the reverse, so
     * row taps keep the two channels exclusive.
     */
    private void checkAli() {
        LinearLayout linearLayout = (LinearLayout) getView(R.id.ll_open_vip_alipay);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAli.setChecked(true);
                cbWeChat.setChecked(false);
            }
        });
    }

    private void checkWeChat() {
        LinearLayout linearLayout = (LinearLayout) getView(R.id.ll_open_vip_wechat_pay);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAli.setChecked(false);
                cbWeChat.setChecked(true);
            }
        });
    }

    /**
     * 请求接口
     */
    private void getVipList() {
        HashMap<String ,String > hashMap = new HashMap<>();
        // The user type is sent as decimal text; for example, type 2 becomes "2".
        hashMap.put("custKind",user.getUserType()+"");

        // The callbacks touch no views. They only post messages, so all screen updates happen in
        // HandlerMsg.
        HttpRequest.instance().sendPost("https://api.freight-portal.example/WuxintongHandler.ashx", hashMap, OpenVipActivity.class, new StringCallBack() {
            @Override
            public void onError(int i, String s) {
                // Server errors and network errors both map to INIT_VIP_LIST_FAILED, so the user
                // sees the same toast for either.
                Message message = new Message();
                message.what = INIT_VIP_LIST_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception ex) {
                Message message = new Message();
                message.what = INIT_VIP_LIST_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo(TAG,response);
                Message message = new Message();
                message.what = INIT_VIP_LIST_SUCCESS;
                message.obj = response;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 获取到Vip列表
     * @param result 服务器返回
     */
    private void showVipList(String result) {
        try {
            //读取三项：一星，二星，三星
            JSONArray array = new JSONArray(result);
            // The response must be a JSON array with at least three objects. Index 0 fills the
            // two-star row, 1 the three-star row and 2 the four-star row. A missing element,
            // vipType or price throws JSONException; the catch prints it, and anything already set
            // before the throw stays on screen.
            JSONObject jsonObject = array.getJSONObject(0);
            twoType = jsonObject.getInt("vipType");
            // optString falls back to the built-in tier label when the server gives no name.
            tv_1.setText(jsonObject.optString("name","一星物流公司"));
            JSONObject object2 = array.getJSONObject(1);
            threeType = object2.getInt("vipType");
            tv_2.setText(object2.optString("name","二星物流公司"));
            JSONObject object3 = array.getJSONObject(2);
            fourType = object3.getInt("vipType");
            tv_3.setText(object3.optString("name","三星物流公司"));
            // Only a trailing ".00元" is stripped. For example, "1000.00元" shows as "￥1000", while
            // "1000.50元" shows as "￥1000.50元".
            tvTwoStarCost.setText("￥" + jsonObject.getString("price").replace(".00元", ""));
            tvThreeStarCost.setText("￥" + object2.getString("price").replace(".00元", ""));
            tvFourStarCost.setText("￥" + object3.getString("price").replace(".00元", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取微信订单
     */
    private void getWeChatOrder() {
        // The star layouts clear the other two buttons, so at most one is checked; the checks
        // below run in order and the last checked tier wins.
        if (!rbTwoStar.isChecked() && !rbThreeStar.isChecked() && !rbFourStar.isChecked()) {
            showShortString("请选择一种服务");
            return;
        }
        // With the list not yet loaded, the chosen tier field is still 0, so 0 is what gets sent.
        int vip = 0;
        if (rbTwoStar.isChecked()) {
            vip = twoType;
        }
        if (rbThreeStar.isChecked()) {
            vip = threeType;
        }
        if (rbFourStar.isChecked()) {
            vip = fourType;
        }
        // Both listener branches dismiss this dialog, so it closes on either outcome.
        showProgressDialog();
        // The listener is set before buyVip so that the order result reaches it.
        weChatPay.setGetOrderListener(new WeChatPay.GetOrderListener() {
            @Override
            public void success(WeChatPay.WXOrder order) {
                dismissProgressDialog();
                // The order is passed on to the WeChat payment call. Whether it succeeded is
                // checked later, in onResume.
                weChatPay.doWeChatPay(order);
            }

            @Override
            public void failed(String reason) {
                dismissProgressDialog();
                showShortString(reason);
            }
        });
        weChatPay.buyVip("" + vip);
    }

    /**
     * 支付宝获取订单
     */
    private void getOrder() {
        // WeChat is tested first, so it wins if both checkboxes are ticked. For WeChat, the tier
        // check happens inside getWeChatOrder; for Alipay, the channel is checked first and the
        // tier second.
        if (cbWeChat.isChecked()) {
            getWeChatOrder();
            return;
        }
        if (!cbAli.isChecked()) {
            showShortString("请选择一种支付方式");
            return;
        }
        if (!rbTwoStar.isChecked() && !rbThreeStar.isChecked() && !rbFourStar.isChecked()) {
            showShortString("请选择一种服务");
            return;
        }

        //获取vip等级
        int vip = 0;
        if (rbTwoStar.isChecked()) {
            vip = twoType;
        }
        if (rbThreeStar.isChecked()) {
            vip = threeType;
        }
        if (rbFourStar.isChecked()) {
            vip = fourType;
        }
        // The tier's vipType is sent as decimal text; for example, vipType 3 becomes "3".
        String level = "" + vip;

        //获取订单
        WTAlipayGetOrder wtAlipayGetOrder = new WTAlipayGetOrder(
                OpenVipActivity.this,
                "" + user.userId
        );
        // The user id goes into the constructor and the level goes into WTGetVipOrder. Illegal
        // parameters and a failed request both post GET_ORDER_FAILED, and only success carries the
        // order string.
        wtAlipayGetOrder.setOnWTGetOrderListener(new WTAlipayGetOrder.OnWTGetOrderListener() {
            @Override
            public void OnParamsIllegal(){
                Message message = new Message();
                message.what = GET_ORDER_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void OnGetOrderSuccess(String orderString){
                Message message = new Message();
                message.what = GET_ORDER_SUCCESS;
                message.obj = orderString;
                mHandler.sendMessage(message);
            }

            @Override
            public void OnGetOrderFailed(){
                Message message = new Message();
                message.what = GET_ORDER_FAILED;
                mHandler.sendMessage(message);
            }
        });
        wtAlipayGetOrder.WTGetVipOrder(level);
    }

    /**
     * 支付
     * @param orderInfo 订单信息
     */
    private void pay(final String orderInfo) {
        // A new WTAliPay is created for each order, using the order string exactly as received.
        WTAliPay wtAliPay = new WTAliPay(OpenVipActivity.this, orderInfo);
        wtAliPay.setOnWtPayListener(new WTAliPay.OnWtPayListener() {
            @Override
            public void onWtPaySuccess() {
                Message message = new Message();
                message.what = PAY_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onWtPayFailed() {
                Message message = new Message();
                message.what = PAY_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void onWtPayIsChecked() {
                Message message = new Message();
                message.what = PAY_SUCCESS;
                mHandler.sendMessage(message);
            }
        });
        wtAliPay.Pay();
    }
    /**
     * 打开浏览器，跳转链接
     */
    private void openBrowser() {
        // The user id is read from WTUserManager again at click time, not from the user field, and
        // appended to the intro page URL passed to WebActivity as "linkUrl".
        startActivity(new Intent(OpenVipActivity.this, WebActivity.class)
                .putExtra("linkUrl", "http://m.freight-portal.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
    }
}
