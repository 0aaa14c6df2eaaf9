/*
 * Loads the list of recommended cars from the server and parses it into RecommendCar objects.
 * getRecommendCarListFromServer adds fixed type, msgType and listType 0 values to the caller's
 * parameters and posts them. The callback turns the JSON array into a list and reports once
 * through the listener. The texts for parse and network errors come from string resources, read
 * through the Context given to the constructor.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendCar;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IRecommendCarModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendCarImpl implements IRecommendCarModule {
    /**
     * Only needed to read the error strings, so it must be non-null whenever a parse or network
     * error arrives.
     */
    private Context mContext;
    IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public RecommendCarImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getRecommendCarListFromServer(Map<String, String> params, final OnGetDataListener
            onGetDataListener) {
        params.put("type", "Goods");
        params.put("msgType", "ctzc_list");
        // RecommendLineImpl sends the same type and msgType with listType 1, so this value alone
        // tells the two list requests apart.
        params.put("listType", "0");
        HttpRequest.instance().sendPost("https://android.chinawutong.com/AddData2.ashx",
                params, getClass().getSimpleName(), new StringCallBack() {
                    @Override
                    public void onError(int id, String msg) {
                        onGetDataListener.Failed(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        List<RecommendCar> recmmendedCarList = new ArrayList<RecommendCar>();
                        // An empty body or the literal text null counts as no results and gives
                        // Success with an empty list, not an error.
                        if (TextUtils.isEmpty(response) || response.equals("null")) {
                            onGetDataListener.Success(recmmendedCarList);
                        } else {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    RecommendCar recmmendedCar = RecommendCar.parseRecommendCar(jsonObject);
                                    recmmendedCarList.add(recmmendedCar);
                                }
                                onGetDataListener.Success(recmmendedCarList);
                            } catch (JSONException e) {
                                onGetDataListener.Failed(mContext.getString(R.string.error_data_json));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onGetDataListener.Failed(mContext.getString(R.string.error_network));
                    }
                });
    }
}
