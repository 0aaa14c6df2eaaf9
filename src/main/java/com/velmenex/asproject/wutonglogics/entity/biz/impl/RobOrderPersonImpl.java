/*
 * Lists the people who have bid on a goods order and lets the owner accept one of them.
 * getRobOrderPerson fetches the bidders and parses them into RobOrderPerson objects, and pullGood
 * posts the chosen bidder's ids, kind and phone back to confirm. Both requests share the optional
 * internetErrorListener set through setInternetErrorListener. When that listener is present it
 * receives network errors and, for the list request, the empty-reply case; otherwise those go to
 * the per-call listener. The field is read when a reply arrives, so a listener set after sending
 * still takes effect.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.entity.bean.RobOrderPerson;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IRobOrderPersonModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class RobOrderPersonImpl implements IRobOrderPersonModule {
    Context context;
    /**
     * Null until setInternetErrorListener is called; one listener serves every request of this
     * instance.
     */
    IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    public RobOrderPersonImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getRobOrderPerson(int intValue, String good_id, final IGetDataListener iGetDataListener) {
        HashMap<String, String> map = new HashMap();
        map.put("type", "qiangDanRen");
        // intValue is sent as pid in decimal text, and good_id is sent unchanged as goodsId.
        map.put("pid", intValue + "");
        map.put("goodsId", good_id);
        HttpRequest.instance().sendGet("https://android.chinawutong.com/ManageData.ashx", map, RobOrderPersonImpl.class, new StringCallBack() {
            @Override
            public void onError(int id, String msg) {
                iGetDataListener.Failed(msg);
            }

            @Override
            public void onResponse(String response) {
                // An empty reply marks the end of the data: with an error listener set it becomes
                // noData, otherwise it becomes Failed with a fixed all-loaded message.
                if (TextUtils.isEmpty(response)) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    } else {
                        iGetDataListener.Failed("已加载所有数据");
                    }
                } else {
                    try {
                        ArrayList<RobOrderPerson> listData = new ArrayList<>();
                        // A reply that is not a JSON array, or a single bad element, gives Failed
                        // with a fixed parse-error text and no partial list.
                        JSONArray array = new JSONArray(response);
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            RobOrderPerson robOrderPerson = RobOrderPerson.parseRobOrderPerson(array.getJSONObject(i));
                            listData.add(robOrderPerson);
                        }
                        iGetDataListener.Success(listData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iGetDataListener.Failed("数据解析错误");
                    }
                }
            }

            @Override
            public void onNetError(Exception e) {
                // With no error listener set, a network error is reported through iGetDataListener.
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                } else {
                    iGetDataListener.Failed(e.getMessage());
                }
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener listener) {
        // Replaces any earlier listener; passing null sends errors back to the per-call listeners.
        this.internetErrorListener = listener;
    }

    @Override
    public void pullGood(RobOrderPerson robOrderPerson, final IPullResultListener iPullResultListener) {
        HashMap<String, String> map = new HashMap();
        map.put("type", "laHuo");
        // All five values are taken unchanged from the bidder object's getters, and a null getter
        // result is put into the map as null.
        map.put("qdHuiyuanID", robOrderPerson.getQdHuiyuanID());
        map.put("goodsId", robOrderPerson.getGoodsId());
        map.put("qdCheID", robOrderPerson.getQdCheID());
        map.put("qdKind", robOrderPerson.getQdKind());
        map.put("qdTel", robOrderPerson.getQdTel());
        HttpRequest.instance().sendPost("https://android.chinawutong.com/OrderFormHuo.ashx", map, RobOrderPersonImpl.class, new StringCallBack() {
            @Override
            public void onError(int id, String msg) {
                // Failed takes no arguments, so neither the server message nor the error details
                // reach iPullResultListener.
                iPullResultListener.Failed();
            }

            @Override
            public void onResponse(String response) {
                // A rejected request (ret not 0) goes to onError; only an accepted one gets here.
                iPullResultListener.Success();
            }

            @Override
            public void onNetError(Exception e) {
                // As with the list request, a network error goes to the result listener unless
                // setInternetErrorListener was called.
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                } else {
                    iPullResultListener.Failed();
                }
            }
        });
    }
}
