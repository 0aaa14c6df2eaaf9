/*
 * Loads long-distance recommended lines from the server as RecommendLineForLongDistance objects.
 * getLineDataFromServer posts the caller's parameters with fixed type, msgType and listType 1
 * values added. The callback parses the JSON array element by element, then makes a single Success
 * or Failed call. The Context passed in supplies the localized texts for parse and network
 * failures.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendLineForLongDistance;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IRecommendLineModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendLineImpl implements IRecommendLineModule {
    /**
     * Read only when building an error message, after a parse failure or a network failure.
     */
    private Context mContext;
    IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public RecommendLineImpl(Context context) {
        mContext = context;
    }

    @Override
    public void getLineDataFromServer(Map<String, String> params, final OnGetDataListener onGetDataListener) {
        // These puts modify the caller's map and replace any type, msgType or listType it already
        // held, so reusing the map for another request carries these values along.
        params.put("type", "Goods");
        params.put("msgType", "ctzc_list");
        // Same endpoint and msgType as the car list in RecommendCarImpl; listType 1 is the only
        // difference.
        params.put("listType", "1");
        HttpRequest.instance().sendPost("https://android.chinawutong.com/AddData2.ashx",
                params, getClass().getSimpleName(), new StringCallBack() {
                    @Override
                    public void onError(int id, String msg) {
                        onGetDataListener.Failed(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        List<RecommendLineForLongDistance> recmmendedLineList = new ArrayList<RecommendLineForLongDistance>();
                        // No data, whether an empty body or the text null, is reported as a
                        // successful empty list.
                        if (TextUtils.isEmpty(response) || response.equals("null")) {
                            onGetDataListener.Success(recmmendedLineList);
                        } else {
                            try {
                                // A body that is neither empty nor null but is not a JSON array,
                                // or any element that is not an object, ends in Failed with the
                                // parse-error string, and all items parsed so far are dropped.
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    RecommendLineForLongDistance recmmendedLinecity = RecommendLineForLongDistance.parseRecommendLineForLongDistance(jsonObject);
                                    recmmendedLineList.add(recmmendedLinecity);
                                }
                                onGetDataListener.Success(recmmendedLineList);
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
