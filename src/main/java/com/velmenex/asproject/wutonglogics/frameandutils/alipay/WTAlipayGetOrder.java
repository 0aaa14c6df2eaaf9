/*
 * Asks the payment server for an Alipay order string and reports it through OnWTGetOrderListener.
 * The three public entry points only choose the ProductId and "sum" values and pass them to
 * getWTOrderFromServer. That method checks the inputs, posts the form to getOrderUrl and reads the
 * order from the JSON response. Set the listener before calling any of them.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.alipay;

import android.content.Context;

import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WTAlipayGetOrder {
    public static final int GET_ORDER_SUCCESS = 11;
    public static final int GET_ORDER_FAILED = 12;
    public static final int PARAMS_ILLEGAL = 13;

    public interface OnWTGetOrderListener{
        void OnGetOrderSuccess(String orderInfo);
        void OnGetOrderFailed();
        void OnParamsIllegal();
    }

    private OnWTGetOrderListener onWTGetOrderListener;
    private Context context;
    private String custId  = "";
    private String getOrderUrl = "https://android.freight-pay.example/WXPay.ashx";

    public WTAlipayGetOrder(Context context,String custId){
        this.context = context;
        this.custId = custId;
    }

    public void WTGetBxOrder(String proId,String total_fee){
        getWTOrderFromServer(proId, total_fee);
    }

    public void WTGetCarIdOrder(String carType, String truckNo, String cargoNo, String carId){
        // Product "20" carries the vehicle details in "sum" joined by hyphens; truckNo "A",
        // cargoNo "B" and carId "C" give "A-B-C".
        getWTOrderFromServer("20",truckNo + "-" + cargoNo + "-" + carId);
    }

    public void WTGetVipOrder(String proId){
        getWTOrderFromServer(proId,"");
    }

    public void getWTOrderFromServer(String proId,String total_fee){
        // With no listener set, the request is skipped entirely and nothing is reported.
        if (onWTGetOrderListener == null){
            return;
        }

        // An empty product or customer id ends here with OnParamsIllegal, and no request is sent.
        if (proId.equals("") || custId.equals("")){
            onWTGetOrderListener.OnParamsIllegal();
            return;
        }

        Map<String,String> map = new HashMap<>();
        map.put("ProductId",proId);
        map.put("custId",custId);
        map.put("appKind","2");
        map.put("type","zfb");
        // An empty fee leaves "sum" out of the form, which is what WTGetVipOrder relies on.
        if (!total_fee.equals("")){
            map.put("sum",total_fee);
        }
        HttpRequest.instance().sendPost(getOrderUrl, map, WTAlipayGetOrder.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                onWTGetOrderListener.OnGetOrderFailed();
            }

            @Override
            public void onNetError(Exception e) {
                onWTGetOrderListener.OnGetOrderFailed();
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The order string is the "htmlbody" field. A missing field throws and an
                    // empty one counts as failure; both are reported through OnGetOrderFailed.
                    String orderInfo = jsonObject.getString("htmlbody");

                    if (orderInfo == null || "".equals(orderInfo)){
                        onWTGetOrderListener.OnGetOrderFailed();
                    } else {
                        onWTGetOrderListener.OnGetOrderSuccess(orderInfo);
                    }
                } catch (Exception e) {
                    onWTGetOrderListener.OnGetOrderFailed();
                    e.printStackTrace();
                }
            }
        });

    }

    public void setOnWTGetOrderListener(OnWTGetOrderListener onWTGetOrderListener) {
        this.onWTGetOrderListener = onWTGetOrderListener;
    }
}
