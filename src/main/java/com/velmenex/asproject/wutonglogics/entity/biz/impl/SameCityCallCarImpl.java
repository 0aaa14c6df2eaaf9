/*
 * Manages same-city car price entries on the server and fetches price estimates. Four methods post
 * to the same endpoint with type TongCheng: one lists car prices, one adds or edits, one deletes,
 * and one requests a price trial that also sends the screen size. The list and trial methods parse
 * JSON arrays into beans, while add, edit and delete pass the raw reply text to their listeners.
 * Each listener keeps server errors (Failed) apart from network errors (NetError). The Context
 * given to the constructor supplies the request tag and the resource error texts.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.SameCityCarSourcePrice;
import com.velmenex.asproject.wutonglogics.entity.bean.SameCityPriceTrial;
import com.velmenex.asproject.wutonglogics.entity.biz.module.SameCityCallCarModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SameCityCallCarImpl implements SameCityCallCarModule {
    /**
     * Used for the request tag, the resource strings and the screen size, so it must be non-null
     * whenever these methods run or their callbacks fire.
     */
    private Context context;
    /**
     * Shared by all four requests.
     */
    private String url = "https://android.chinawutong.com/AddData2.ashx";

    public SameCityCallCarImpl(Context context) {
        this.context = context;
    }

    @Override
    public void requestCarSourceFromServer(Map<String, String> map, final OnCarSourceListener
            onCarSourceListener) {
        map.put("type", "TongCheng");
        map.put("msgType", "manager_CarPrice");
        // action selects the operation within the manager_CarPrice message; get_CarPrice is the
        // one that lists entries.
        map.put("action", "get_CarPrice");
        // The tag is the simple class name of the Context, so all requests made from one screen
        // share a tag.
        HttpRequest.instance().sendPost(url, map, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int id, String msg) {
                onCarSourceListener.Failed(msg);
            }

            @Override
            public void onResponse(String response) {
                ArrayList<SameCityCarSourcePrice> list = new ArrayList<SameCityCarSourcePrice>();
                try {
                    // An empty or non-array body throws here and is handled by the catch.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SameCityCarSourcePrice carSourcePrice = SameCityCarSourcePrice
                                .parseCarSourcePrice(jsonArray.getJSONObject(i));
                        list.add(carSourcePrice);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onCarSourceListener.Failed(context.getString(R.string.error_data_json));
                }
                onCarSourceListener.Success(list);
            }

            @Override
            public void onNetError(Exception e) {
                onCarSourceListener.NetError(context.getString(R.string.error_network));
            }
        });
    }

    @Override
    public void requestAddOrEditFromServer(Map<String, String> map, final OnAddOrEditListener
            onAddOrEditListener) {
        map.put("type", "TongCheng");
        map.put("msgType", "manager_CarPrice");
        // Unlike the list and delete requests, no action is set here, so the action sent is
        // whatever the caller put in map, if any.
        HttpRequest.instance().sendPost(url, map, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int id, String msg) {
                onAddOrEditListener.Failed(msg);
            }

            @Override
            public void onResponse(String response) {
                // The reply is passed through as text, and its meaning is left to the listener.
                onAddOrEditListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                // Unlike the list and trial requests, this passes the raw exception text rather
                // than the resource string.
                onAddOrEditListener.NetError(e.toString());
            }
        });
    }

    @Override
    public void requestDeleteFromServer(Map<String, String> map, final OnDeleteListener
            onDeleteListener) {
        map.put("type", "TongCheng");
        map.put("msgType", "manager_CarPrice");
        // delete_CarPrice selects removal; every other key comes from the caller's map.
        map.put("action", "delete_CarPrice");
        HttpRequest.instance().sendPost(url, map, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int id, String msg) {
                onDeleteListener.Failed(msg);
            }

            @Override
            public void onResponse(String response) {
                onDeleteListener.Success(response);
            }

            @Override
            public void onNetError(Exception e) {
                onDeleteListener.NetError(e.toString());
            }
        });
    }

    @Override
    public void requestPriceTrialFromServer(Map<String, String> map, final OnPriceTrialListener
            onPriceTrialListener) {
        map.put("type", "TongCheng");
        map.put("msgType", "Carprice_price");
        // The first element of getSize is sent as width and the second as height, both as decimal
        // strings.
        int[] size = PhoneUtils.getSize(context);
        map.put("width", String.valueOf(size[0]));
        map.put("height", String.valueOf(size[1]));
        HttpRequest.instance().sendPost(url, map, context.getClass().getSimpleName(), new StringCallBack() {
            @Override
            public void onError(int id, String msg) {
                onPriceTrialListener.Failed(msg);
            }

            @Override
            public void onResponse(String response) {
                ArrayList<SameCityPriceTrial> list = new ArrayList<SameCityPriceTrial>();
                // Unlike the car price list, an empty reply here is a failure with a fixed
                // no-vehicle message, and nothing else is reported.
                if (TextUtils.isEmpty(response)) {
                    onPriceTrialListener.Failed("没有车辆数据");
                    return;
                }
                try {
                    // Each element goes through SameCityPriceTrial.parsePriceTrial in array order,
                    // so the list keeps the order the server sent.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SameCityPriceTrial priceTrial = SameCityPriceTrial.parsePriceTrial(jsonArray
                                .getJSONObject(i));
                        list.add(priceTrial);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onPriceTrialListener.Failed(context.getString(R.string.error_data_json));
                }
                onPriceTrialListener.Success(list);
            }

            @Override
            public void onNetError(Exception e) {
                onPriceTrialListener.NetError(context.getString(R.string.error_network));
            }
        });
    }
}
