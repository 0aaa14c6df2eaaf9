/*
 * Wraps two server calls for the user passed at construction: fetching that user's car numbers as
 * a parsed list, and checking one car number. Both methods post a form map to the same endpoint
 * through the shared HttpRequest instance and report only through the listener interfaces nested
 * at the end. Each HttpRequest callback branch ends in exactly one listener call. The user object
 * must be non-null before either method runs, since its id is read while the form is built.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNumber;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICarNumberModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the current user's car numbers and checks a car number against the server.
 */
public class CarNumberImpl  implements ICarNumberModule {
    /**
     * Shared endpoint for both requests; the two calls differ only in the type value and the id
     * field they put in the form.
     */
    private String url = "https://android.freight-app.example/AddData.ashx";
    private Context context;
    /**
     * Read each time a request is built rather than copied at construction, so the id sent is the
     * one this object holds at call time.
     */
    private WtUser currentUser;
    public CarNumberImpl(Context context, WtUser currentUser) {
        this.context = context;
        this.currentUser = currentUser;
    }
    @Override
    public void getCarNumberFromServer(final OnGetCarNumberListener onGetCarNumberListener) {
        Map<String,String> params = new HashMap<>();
        // Here the id is read from the userId field and sent as userId, while the check call below
        // uses getUserId() and sends it as huiyuan_id.
        params.put("userId",String.valueOf(currentUser.userId));
        params.put("type","CarId");
        HttpRequest.instance().sendPost(url, params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onGetCarNumberListener.onGetCarNumberFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // Null and empty bodies fail with distinct messages, so an empty body is never
                // turned into an empty list.
                if(response!=null){
                    if(!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The body must be a top-level JSON array. Any other JSON shape, or a
                        // body that is not JSON, goes to the failure callback.
                        ArrayList<CarNumber> result = new ArrayList<>();
                        try {
                            JsonArray jsonArray = parser.parse(response.toString()).getAsJsonArray();
                            for (JsonElement jsonLine : jsonArray) {
                                CarNumber carNumber = gson.fromJson(jsonLine, CarNumber.class);
                                result.add(carNumber);
                            }
                        } catch (RuntimeException e) {
                            onGetCarNumberListener.onGetCarNumberFailed("response parse error");
                            // Returning here keeps the success callback from also firing after a
                            // parse failure.
                            return;
                        }
                        // Reached only after every element parsed; for example a two-element array
                        // gives a list of two CarNumber objects, and [] gives success with an
                        // empty list.
                        onGetCarNumberListener.onGetCarNumberSuccess(result);
                    }else {
                        onGetCarNumberListener.onGetCarNumberFailed("请先增加车辆");
                    }
                }else {
                    onGetCarNumberListener.onGetCarNumberFailed("response is null");
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetCarNumberListener .onGetCarNumberFailed("网络错误");
            }
        });
    }

    @Override
    public void CheckCarNumberFromServer(String carNumber, final OnCheckCarNumberListener onCheckCarNumberListener) {
        Map<String,String> params = new HashMap<>();
        params.put("carNo", carNumber);
        params.put("type", "Car");
        params.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        HttpRequest.instance().sendPost(url,params,CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onCheckCarNumberListener.onCheckCarNumberFailed(msg);
            }

            @Override
            public void onResponse(String response) {

                // The body is passed on unparsed, including null or empty text, so the caller
                // decides what counts as a valid car number.
                onCheckCarNumberListener.onCheckCarNumberSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                onCheckCarNumberListener.onCheckCarNumberFailed("网络错误");
            }
        });
    }
    /**
     * Callbacks for the check call; success carries the response text exactly as received.
     */
    public interface OnCheckCarNumberListener{
        void onCheckCarNumberSuccess(String response);
        void onCheckCarNumberFailed(String msg);
    }
    public interface OnGetCarNumberListener{
        void onGetCarNumberSuccess(ArrayList<CarNumber> results);
        void onGetCarNumberFailed(String msg);
    }
}
