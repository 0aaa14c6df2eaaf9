/*
 * Queries the server for the payment state of one order id and reports it through
 * OnGetOrderStateListener. getState posts the id to url and walks the JSON reply. It calls the
 * success callback with the numeric PayState and optional info text, and the failed callback for
 * every other outcome. The listener must be set before getState, since every path calls it.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.alipay;

import android.content.Context;

import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WTGetOrderState {
    private OnGetOrderStateListener onGetOrderStateListener;
    private String url = "https://android.freight-pay.example/GetServerState.ashx";
    private String orderId;

    public WTGetOrderState(String orderId,Context context){
        this.orderId = orderId;
    }

    public void getState(){
        // An empty order id fails at once and synchronously, without sending a request.
        if (!orderId.equals("")){
            Map<String,String> map = new HashMap<>();
            map.put("OrderId",orderId);
            HttpRequest.instance().sendPost(url, map, WTGetOrderState.class, new StringCallBack() {
                @Override
                public void onError(int code, String errorMsg) {
                    onGetOrderStateListener.onGetOrderStateFailed();
                }

                @Override
                public void onNetError(Exception e) {
                    onGetOrderStateListener.onGetOrderStateFailed();
                }

                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Success needs "ret" present and equal to "0", and "PayState" present; a
                        // missing or non-"0" ret, or a missing PayState, ends in
                        // onGetOrderStateFailed.
                        if (!jsonObject.isNull("ret")){
                            if (jsonObject.getString("ret").equals("0")){
                                if (!jsonObject.isNull("PayState")){
                                    // A missing or null "info" is passed on as an empty string
                                    // rather than null.
                                    if (!jsonObject.isNull("info")){
                                        // getInt throws JSONException when PayState is not
                                        // numeric, and the catch below turns that into a failure.
                                        onGetOrderStateListener.onGetOrderStateSuccess(jsonObject.getInt("PayState"),jsonObject.getString("info"));
                                    } else {
                                        onGetOrderStateListener.onGetOrderStateSuccess(jsonObject.getInt("PayState"),"");
                                    }
                                }else {
                                    onGetOrderStateListener.onGetOrderStateFailed();
                                }
                            } else {
                                onGetOrderStateListener.onGetOrderStateFailed();
                            }
                        } else {
                            onGetOrderStateListener.onGetOrderStateFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onGetOrderStateListener.onGetOrderStateFailed();
                    }
                }
            });
        }else {
            onGetOrderStateListener.onGetOrderStateFailed();
        }
    }

    /**
     * Success gives the server's PayState value and info text; failure carries no detail.
     */
    public interface OnGetOrderStateListener{
        void onGetOrderStateSuccess(int state, String info);
        void onGetOrderStateFailed();
    }
    public void setOnGetOrderStateListener(OnGetOrderStateListener onGetOrderStateListener){
        this.onGetOrderStateListener = onGetOrderStateListener;
    }
}
