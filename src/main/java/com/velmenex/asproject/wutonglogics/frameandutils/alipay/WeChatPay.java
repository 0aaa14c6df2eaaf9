/*
 * Fetches a WeChat Pay prepay order from the payment server, launches the WeChat app to pay it,
 * and afterwards asks the server whether the payment went through. The buy and search methods pick
 * a ProductId and "sum" and pass them to getOrder. Its reply, like buyInsurance's, goes to
 * parseResult, which fills a WXOrder, keeps it in wxOrder and hands it to GetOrderListener.
 * doWeChatPay sends that order to the WeChat SDK, and payResult later uses the stored order and
 * user, so it only works after an order was parsed. Listener callbacks are posted to the main
 * thread through mHandler.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPay {
    private Context context;
    private WXOrder wxOrder;
    private WtUser wtUser;
    /**
     * Bound to the main looper, so every listener call posted through it runs on the UI thread,
     * whatever thread the HTTP callbacks arrive on.
     */
    private Handler mHandler;
    private GetOrderListener getOrderListener;

    public WeChatPay(Activity context) {
        this.context = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public WXOrder getWxOrder() {
        return wxOrder;
    }

    public void setGetOrderListener(GetOrderListener getOrderListener) {
        this.getOrderListener = getOrderListener;
    }


    public void buyPx(String pxId, String price) {
        getOrder(pxId, price + "");
    }

    public void buyVip(String vipId) {
        getOrder(vipId, "");
    }

    public void searchIdCard(String carType, String truckNo, String cargoNo) {
        // Product "20" sends the three vehicle values joined by hyphens as "sum", for example
        // "X-Y-Z".
        getOrder("20", carType + "-" + truckNo + "-" + cargoNo);
    }

    /**
     * Posts product "23" with compId as "sum" and an optional wtOrderId. Errors here are only
     * logged, while a reply goes through parseResult and so reaches GetOrderListener.
     */
    public void buyInsurance(String compId, String wtOrderId) {
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (wtUser == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ProductId", "23");
        params.put("custId", wtUser.userId + "");
        if (!TextUtils.isEmpty(compId)) {
            params.put("sum", compId + "");
        }
        if (!TextUtils.isEmpty(wtOrderId)) {
            params.put("wtOrderId", wtOrderId);
        }
        params.put("appKind", "2");
        HttpRequest.instance().sendPost("https://android.freight-pay.example/WxPay.ashx", params, WeChatPay.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtils.LogEInfo("errormsg", errorMsg);
            }

            @Override
            public void onResponse(String response) {
                parseResult(response);
            }

            @Override
            public void onNetError(Exception e) {
                e.printStackTrace();
            }
        });
    }


    public void getOrder(String productId, String sum) {
        LogUtils.LogEInfo("wechatpay", "从服务端获取订单");
        // The current user supplies custId; with no user signed in, nothing is sent and no
        // listener is called.
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        if (wtUser == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ProductId", productId);
        params.put("custId", wtUser.userId + "");
        // An empty sum is left out of the form, which buyVip relies on.
        if (!TextUtils.isEmpty(sum)) {
            params.put("sum", sum + "");
        }
        params.put("appKind", "2");
        // Both failure paths post to the main thread before calling failed, passing either the
        // server message or a fixed network message.
        HttpRequest.instance().sendPost("https://android.freight-pay.example/WxPay.ashx", params, WeChatPay.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtils.LogEInfo("errormsg", errorMsg);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed(errorMsg);
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                parseResult(response);
            }

            @Override
            public void onNetError(Exception e) {
                e.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed("网络异常！");
                    }
                });
            }
        });
    }


    /**
     * An empty reply is reported as an order failure. Otherwise all seven fields must be present,
     * since getString throws on any missing one and the catch reports failure.
     */
    void parseResult(String response) {
        if (TextUtils.isEmpty(response)) {
            if (getOrderListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed("订单异常！");
                    }
                });
            }
            return;
        }
        final WXOrder wxOrder = new WXOrder();
        try {
            JSONObject json = new JSONObject(response);
            wxOrder.partnerId = json.getString("partnerid");
            wxOrder.prepayId = json.getString("prepayid");
            wxOrder.packageValue = json.getString("package");
            wxOrder.nonceStr = json.getString("noncestr");
            wxOrder.timeStamp = json.getString("timestamp");
            wxOrder.sign = json.getString("sign");
            wxOrder.out_trade_num = json.getString("out_trade_no");
            // The order is stored before notifying, so that payResult can read out_trade_num from
            // it.
            this.wxOrder = wxOrder;
            if (getOrderListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.success(wxOrder);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (getOrderListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener.failed("获取订单异常！");
                    }
                });
            }
        }
    }

    public void doWeChatPay(WXOrder wxOrder) {
        // The app id comes from WXOrder's preset field, not from the server reply. The API is
        // registered with it before checking that WeChat is installed and supports the API.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxOrder.appId);
        api.registerApp(wxOrder.appId);
        boolean isPayAble = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        if (isPayAble) {
            LogUtils.LogEInfo("WeChat", "Installed");

            final PayReq req = new PayReq();
            req.appId = wxOrder.appId;
            req.partnerId = wxOrder.partnerId;
            req.prepayId = wxOrder.prepayId;
            req.packageValue = wxOrder.packageValue;
            req.nonceStr = wxOrder.nonceStr;
            req.timeStamp = wxOrder.timeStamp;
            req.sign = wxOrder.sign;
            api.sendReq(req);
        } else {
            LogUtils.LogEInfo("WeChat", "NO");
            // Without a usable WeChat app the user only sees a toast, and no listener is told.
            ToastUtils.showToast("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
        }
    }


    //查询付款结果
    public void payResult(final PayResultListener payResultListener) {
        // Before any order has been parsed there is no trade number to ask about, so it returns
        // without calling the listener.
        if (wxOrder == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appKind", "2");
        params.put("custId", wtUser.userId + "");
        params.put("out_trade_no", wxOrder.out_trade_num);
        // Any HTTP reply counts as success, whatever its body; only the error and network
        // callbacks report failure.
        HttpRequest.instance().sendPost("https://android.freight-pay.example/WeAppNotifyUrl.ashx", params, WeChatPay.class, new StringCallBack() {
            @Override
            public void onError(int code, String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResultListener.failed();
                    }
                });
            }

            @Override
            public void onResponse(String response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResultListener.success();
                    }
                });
            }

            @Override
            public void onNetError(Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        payResultListener.failed();
                    }
                });
            }
        });
    }


    /**
     * Reports only whether the status request got a reply, with no payment details.
     */
    public interface PayResultListener {
        void success();

        void failed();
    }


    public interface GetOrderListener {
        void success(WXOrder order);

        void failed(String msg);
    }

    /**
     * An inner class, so parseResult can create it; every field except appId is filled from the
     * server JSON.
     */
    public class WXOrder {
        public String appId = "YOUR_WECHAT_APP_ID";
        public String partnerId;
        public String prepayId;
        public String sign;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String out_trade_num;
    }

}
