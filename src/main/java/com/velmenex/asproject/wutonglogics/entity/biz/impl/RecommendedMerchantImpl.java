/*
 * Requests recommended merchants for a route between two areas and returns them parsed as
 * RecommendedMerchant objects. getMerchantList builds a new parameter map from the two areas' ids,
 * pid and an optional line id, then posts it. The JSON array reply is passed to
 * RecommendedMerchant.recmmendedMerchantList for parsing. The listener gets one Success or Failed
 * call per request.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.RecommendedMerchant;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IRecommendedMerchantModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RecommendedMerchantImpl implements IRecommendedMerchantModule {

    @Override
    public void getMerchantList(Area fromArea, Area toArea, int pid, String lienId, final OnGetMerchantListListener
            onGetMerchantListListene) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Goods");
        map.put("msgType", "zxzd_list_1");
        // fromArea and toArea must not be null, since their ids are read directly; the ids are
        // sent as decimal text.
        map.put("from_area", fromArea.getId() + "");
        map.put("to_area", toArea.getId() + "");
        map.put("pid", pid + "");
        // A null or empty lienId leaves lineId out of the request entirely rather than sending an
        // empty value.
        if (lienId != null && !lienId.equals("")) {
            map.put("lineId", lienId);
        }
        HttpRequest.instance().sendPost("https://android.chinawutong.com/AddData2.ashx", map,
                RecommendedMerchantImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int id, String msg) {
                        onGetMerchantListListene.Failed(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onGetMerchantListListene.Failed("网络错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only an empty body means no merchants; unlike the car and line lists,
                        // the text null is handed to the parser and ends in Failed.
                        if (TextUtils.isEmpty(response)) {
                            ArrayList<RecommendedMerchant> listData = new ArrayList<>();
                            onGetMerchantListListene.Success(listData);
                        } else {
                            try {
                                List<RecommendedMerchant> list = RecommendedMerchant.recmmendedMerchantList(new JSONArray(response));
                                onGetMerchantListListene.Success(list);
                            } catch (JSONException e) {
                                // The exception's own text, not a fixed message, is what reaches
                                // the listener.
                                onGetMerchantListListene.Failed(e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
