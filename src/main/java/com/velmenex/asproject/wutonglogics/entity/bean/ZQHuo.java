/*
 * Builds rows of a goods-quantity and price table from a SpeLine's JSON text. zqhuoList parses
 * getJsonJieti, picks the light or heavy array, and passes it to customZqhuoList, which turns each
 * element into a ZQHuo according to the line's pay type and appends it to the list.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**<pre>
 * 司机风向标 左侧货型列表
 */
public class ZQHuo {

    public static final int HUO_LIGHT = 1;
    public static final int HUO_HEAVY = 2;

    public String goodsCount;//货物数量范围（xx吨）有可能是范围如：5-20吨
    public String priceOnline;//货运网
    public String priceXieyi;//协议价
    public static List<ZQHuo> zqhuoList(SpeLine speLine, int heavy) {
        List<ZQHuo> list = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        if (speLine != null && !speLine.getJsonJieti().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(speLine.getJsonJieti());
                switch (heavy) {
                    case HUO_LIGHT:
                        jsonArray = jsonObject.getJSONArray("l");
                        break;
                    case HUO_HEAVY:
                        jsonArray = jsonObject.getJSONArray("w");
                        break;
                }
            } catch (JSONException e) {
                // Reached for malformed text or a missing l or w key; jsonArray stays the empty
                // array made above, so customZqhuoList still runs and returns an empty list
                // instead of failing.
                e.printStackTrace();
            }
            list = customZqhuoList(speLine, jsonArray, list);
        }
        return list;
    }

    private static List<ZQHuo> customZqhuoList(SpeLine speLine, JSONArray jsonArray, List<ZQHuo> list) {
        int len = 0;
        if (jsonArray != null) {
            len = jsonArray.length();
        }

        // Pay type 2 fills only goodsCount and priceOnline; 0 or 1 also fills priceXieyi from
        // agree, and any other pay type adds nothing. Example: an element with start 5-20, price
        // 300, agree 280 gives priceXieyi 280 under type 1 but leaves it null under type 2.
        // Missing keys become empty strings through optString.
        if ("2".equals(speLine.getPayType())) {//货运网报价
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ZQHuo wtZQhuo = new ZQHuo();
                wtZQhuo.goodsCount = jsonObject.optString("start", "");
                wtZQhuo.priceOnline = jsonObject.optString("price", "");
                list.add(wtZQhuo);
            }
        } else if ("0".equals(speLine.getPayType()) || "1".equals(speLine.getPayType())) {//协议/在线
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ZQHuo wtZQhuo = new ZQHuo();
                wtZQhuo.goodsCount = jsonObject.optString("start", "");
                wtZQhuo.priceOnline = jsonObject.optString("price", "");
                wtZQhuo.priceXieyi = jsonObject.optString("agree", "");

                list.add(wtZQhuo);
            }
        }
        return list;
    }
}
