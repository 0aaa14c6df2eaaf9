/*
 * Fetches nearby pickup points from the server and turns the JSON reply into a list of Picking
 * objects for a listener. getNearByPicking sends a GET with the coordinates and range plus fixed
 * type and condition values. The callback parses each array element, then fills each item's region
 * fields from a local area lookup through areaModule. Every outcome ends in exactly one call to
 * the listener: Success with the list, or Failed with the server's message, a fixed network-error
 * text or the parse exception's text.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IPickingModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickingImpl implements IPickingModule {
    /**
     * Used inside the response callback to turn each item's area id into region names; it is
     * created once per instance and shared by every request.
     */
    private IAreaModule areaModule = new AreaImpl();

    @Override
    public void getNearByPicking(String pitudo, String logitudo, String range, final OnGetPickingListListener
            onGetPickingListListener) {
        // pitudo and logitudo are sent as lat and lng, in that order, and range goes as Range
        // unchanged, with no check for null or format.
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", pitudo);
        map.put("lng", logitudo);
        map.put("Range", range);
        map.put("type", "3");
        map.put("condition", "2");
        HttpRequest.instance().sendGet("https://android.chinawutong.com/PostData.ashx", map,
                PickingImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int id, String msg) {
                        onGetPickingListListener.Failed(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onGetPickingListListener.Failed("网络错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        ArrayList<Picking> listData = new ArrayList<>();
                        JSONArray jsonArray = null;
                        try {
                            // A reply that is not a JSON array, such as an empty string, throws
                            // here and is reported through Failed; an empty array gives Success
                            // with an empty list.
                            jsonArray = new JSONArray(response);
                            int length = jsonArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Picking picking = Picking.parsePicking(object);
                                // When the lookup finds no area, the item is still added, just
                                // without setSheng, setShi and setXian applied.
                                Area area = areaModule.getAreaById(picking.getArea());
                                if (area != null) {
                                    picking.setSheng(area.getSheng());
                                    picking.setShi(area.getShi());
                                    picking.setXian(area.getXian());
                                }
                                listData.add(picking);
                            }
                            onGetPickingListListener.Success(listData);
                        } catch (JSONException e) {
                            onGetPickingListListener.Failed(e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }
}
