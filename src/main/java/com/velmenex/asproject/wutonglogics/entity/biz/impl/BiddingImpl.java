/*
 * Sends bidding requests over HTTP GET and hands each reply to a listener the caller passes in. An
 * optional shared error listener also hears about some network failures and empty results. The
 * public methods for goods-source, car-source and special-line bids only fill a parameter map with
 * a request type and flags. They then pass it to one of three private senders: getBidData parses a
 * JSON array of bids, getMaxBid parses a JSON object of price figures, and doGetForBid passes the
 * raw reply through. Callbacks read internetErrorListener when they fire, so changing it also
 * affects replies already in flight.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;
import com.velmenex.asproject.wutonglogics.entity.bean.Bidding;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IBiddingModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request builds its own fresh map, so the only state that requests share is
 * internetErrorListener and the uid read at construction.
 */
public class BiddingImpl implements IBiddingModule {
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;
    private IAreaModule areaModule;
    private Context context;
    /**
     * The current user's id as text, read once in the constructor. changeBidState and oneKeyBid
     * send it as cust_id, so they do not see a user change made after construction. doBid and the
     * special-line price queries read the user again on every call.
     */
    private String uid;

    public BiddingImpl(Context context) {
        this.context = context;
        areaModule = new AreaImpl();
        // getCurrentUser() is dereferenced here, so a current user must exist when this object is
        // built. Appending "" turns the id into text whatever its numeric type.
        uid = WTUserManager.INSTANCE.getCurrentUser().userId + "";
    }

    @Override
    public void getCarSourceBidData(final String uid, String pid, final OnGetBidDataListener bidDataListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("type", "getCarLine");
        getBidData(params, bidDataListener);

    }

    @Override
    public void getSpeLineBidData(String uid, String pid, OnGetBidDataListener bidDataListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("type", "getSpeLine");
        // Only the special-line list adds listarea; the goods and car lists send just uid, pid and
        // type.
        params.put("listarea", "2");
        getBidData(params, bidDataListener);
    }

    @Override
    public void getGoodSourceBidData(String uid, String pid, final OnGetBidDataListener bidDataListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("type", "getGoodsLine");
        getBidData(params, bidDataListener);
    }

    /**
     * Sends one list query and turns the JSON array reply into Bidding objects. Every outcome
     * except a network error ends in exactly one Success or Failed call on bidDataListener.
     */
    private void getBidData(HashMap<String, String> params, final OnGetBidDataListener bidDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics.example/contendManager.ashx",
                params, BiddingImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        // A server error reaches both listeners: the caller gets the message, and
                        // the shared listener is told there is no data.
                        bidDataListener.Failed(msg);
                        if (internetErrorListener != null) {
                            internetErrorListener.noData();
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        // On a network failure only the shared listener is notified;
                        // bidDataListener receives no callback.
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String res) {
                        // An empty body is treated as no data rather than as an empty list, and it
                        // reaches both listeners.
                        if (TextUtils.isEmpty(res)) {
                            if (internetErrorListener != null) {
                                internetErrorListener.noData();
                            }
                            bidDataListener.Failed("no data");
                            return;
                        }
                        ArrayList<Bidding> biddings = new ArrayList<>();
                        try {
                            // A body that is not a JSON array throws JSONException here and ends
                            // in the catch below.
                            JSONArray array = new JSONArray(res);
                            int len = array.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = array.getJSONObject(i);
                                Bidding bidding = Bidding.parseBidding(object);
                                // This copies the nested from/to address parts into the flat
                                // fields. It relies on parseBidding having set both the from and
                                // to objects.
                                bidding.setFrom_sheng(bidding.getFrom().getProvince());
                                bidding.setFrom_shi(bidding.getFrom().getCity());
                                bidding.setFrom_xian(bidding.getFrom().getArea());
                                bidding.setTo_sheng(bidding.getTo().getProvince());
                                bidding.setTo_shi(bidding.getTo().getCity());
                                bidding.setTo_xian(bidding.getTo().getArea());
                                biddings.add(bidding);
                            }
                            // An empty array such as "[]" fires noData on the shared listener and
                            // still calls Success with an empty list.
                            if (biddings.size() <= 0) {
                                if (internetErrorListener != null) {
                                    internetErrorListener.noData();
                                }
                            }
                            bidDataListener.Success(biddings);
                        } catch (JSONException e) {
                            // One malformed element drops the whole list, including entries
                            // already parsed; the caller gets the exception text and noData is not
                            // fired.
                            bidDataListener.Failed(e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getCarSourceMaxBid(String fromArea, String toArea, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "getCarLineTopPx");
        getMaxBid(fromArea, toArea, params, bidListener);
    }

    @Override
    public void getSpeLineMaxBid(String fromArea, String toArea, String lineId, OnGetMaxBidListener maxBidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "getSpeLineTopPx");
        // Special-line price queries also send a user type, the line id and the current user's id,
        // read fresh on this call.
        params.put("UserType", "3");
        params.put("lineID", lineId + "");
        params.put("custID", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        getMaxBid(fromArea, toArea, params, maxBidListener);
    }

    @Override
    public void getSpeLineMaxBidPush(String fromArea, String toArea, String lineId, final OnGetMaxBidListener onGetMaxBidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "getSpeLineTopPx");
        params.put("UserType", "3");
        params.put("source", "notification");
        params.put("lineID", lineId + "");
        params.put("custID", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        params.put("fromArea", fromArea);
        params.put("toArea", toArea);
        HttpRequest.instance().sendGet("https://android.logistics.example/BusTool.ashx",
                params, BiddingImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        // A server error goes only to the caller's listener, and a network error
                        // only to the shared one.
                        onGetMaxBidListener.Failed(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String res) {
                        try {
                            JSONObject object = new JSONObject(res);
                            // toppx must be an integer string. For example, "120" passes on as
                            // "120", while "12.5" throws NumberFormatException and ends in Failed.
                            int lowPx = Integer.valueOf(object.getString("toppx"));
                            String highPx = object.getString("currentPx");
                            String info = object.getString("tishi");
                            // A listener of the richer subtype first receives the whole raw body,
                            // then also gets the ordinary Success call.
                            if (onGetMaxBidListener instanceof OnGetMaxBid2Listener) {
                                ((OnGetMaxBid2Listener) onGetMaxBidListener).onSuccess(res);
                            }
                            onGetMaxBidListener.Success(lowPx+"", highPx, info);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            onGetMaxBidListener.Failed(e.toString());
                        }  catch (JSONException e) {
                            e.printStackTrace();
                            onGetMaxBidListener.Failed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void getBidTooHighList(String custId, final OnGetTooHighListener onGetTooHighListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("custID", custId + "");
        map.put("type", "bidLineMessages");
        map.put("listarea", "2");
        HttpRequest.instance()
                .sendGet("https://android.logistics.example/BusTool.ashx", map, BiddingImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        onGetTooHighListener.Failed(s);
                    }

                    @Override
                    public void onResponse(String result) {
                        // A blank result and an empty array both end in the same no-data Failed
                        // message, so the caller cannot tell them apart.
                        if (!TextUtilWT.isEmpty(result)) {
                            try {
                                JSONArray jsonArray = new JSONArray(result);
                                if (jsonArray.length() > 0) {
                                    List<BidNotifyBean> datas = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into JSON text and parsed
                                        // into a BidNotifyBean by Gson, with a new Gson built for
                                        // each element.
                                        BidNotifyBean tooHighBean = new Gson().fromJson(jsonArray.get(i).toString(), BidNotifyBean.class);
                                        datas.add(tooHighBean);
                                    }
                                    onGetTooHighListener.Success(datas);
                                } else {
                                    onGetTooHighListener.Failed("暂无数据！");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure discards the whole list and reports a fixed
                                // format-error message instead of the exception text.
                                onGetTooHighListener.Failed("数据格式错误！");
                            }
                        } else {
                            onGetTooHighListener.Failed("暂无数据！");
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        onGetTooHighListener.Failed("网络出错！");
                    }
                });
    }

    @Override
    public void getGoodSourceMaxBid(String fromArea, String toArea, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "getGoodsLineTopPx");
        getMaxBid(fromArea, toArea, params, bidListener);
    }

    /**
     * This method adds the area pair to the map the caller built, then reads toppx, recommendPx
     * and tishi from a single JSON object. For example,
     * {"toppx":"80","recommendPx":"95","tishi":"ok"} gives Success("80","95","ok"). A missing key
     * throws JSONException, which ends in Failed.
     */
    private void getMaxBid(String fromArea, String toArea, HashMap<String, String> params, final OnGetMaxBidListener maxBidListener) {
        params.put("fromArea", fromArea);
        params.put("toArea", toArea);
        HttpRequest.instance().sendGet("https://android.logistics.example/BusTool.ashx",
                params, BiddingImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        maxBidListener.Failed(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                    }

                    @Override
                    public void onResponse(String res) {
                        try {
                            JSONObject object = new JSONObject(res);
                            // Parsing and then re-stringing the value normalises it, so "080" is
                            // reported as "80".
                            int lowPx = Integer.valueOf(object.getString("toppx"));
                            String highPx = object.getString("recommendPx");
                            String info = object.getString("tishi");
                            if (maxBidListener instanceof OnGetMaxBid2Listener) {
                                ((OnGetMaxBid2Listener) maxBidListener).onSuccess(res);
                            }
                            maxBidListener.Success(lowPx+"", highPx, info);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            maxBidListener.Failed(e.toString());
                        }  catch (JSONException e) {
                            e.printStackTrace();
                            maxBidListener.Failed(e.toString());
                        }
                    }
                });
    }

    @Override
    public void goodSourceBid(String uid, String bidPrice, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "updateGoodsLine");
        doBid(uid, bidPrice, params, bidListener);
    }

    @Override
    public void carSourceBid(String uid, String bidPrice, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "updateCarLine");
        doBid(uid, bidPrice, params, bidListener);
    }


    @Override
    public void speLineBid(String uid, String bidPrice, OnGetMaxBidListener bidListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "updateSpeLine");
        // speLineBid and editSpeLineBid send the same type and differ only in operating, "0" here
        // and "1" for the edit.
        map.put("operating", "0");
        doBid(uid, bidPrice, map, bidListener);
    }

    /**
     * The uid argument identifies the line being bid on. cust_id is taken from the current user at
     * call time, not from the uid field. The reply goes back unparsed through doGetForBid.
     */
    private void doBid(String uid, String bidPrice, HashMap<String, String> params, OnGetMaxBidListener bidListener) {
        params.put("uid", uid);
        params.put("px", bidPrice);
        params.put("cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        doGetForBid("https://android.logistics.example/contendManager.ashx",
                params,
                bidListener);
    }



    @Override
    public void editSpeLineBid(String uid, String bidPrice, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "updateSpeLine");
        params.put("operating", "1");
        doBid(uid, bidPrice, params, bidListener);
    }

    @Override
    public void startGoodBid(String lineId, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        // Start, stop and delete requests differ only in the state value and the type. This class
        // passes the state numbers through unchanged and does nothing else with them.
        params.put("state", "4");
        params.put("type", "updateGoodsLine");
        changeBidState(lineId, params, bidListener);
    }

    @Override
    public void startCarBid(String lineId, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "3");
        params.put("type", "updateCarLine");
        changeBidState(lineId, params, bidListener);
    }

    @Override
    public void startSpeLineBid(String lineId, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "3");
        params.put("type", "updateSpeLine");
        changeBidState(lineId, params, bidListener);
    }

    /**
     * The line id is sent under the key uid, and the stored user id is sent as cust_id. The
     * caller's map already holds state and type.
     */
    private void changeBidState(String lineId, HashMap<String, String> params, OnGetMaxBidListener bidListener) {
        params.put("cust_id", uid);
        params.put("uid", lineId);
        doGetForBid("https://android.logistics.example/contendManager.ashx",
                params,
                bidListener);
    }

    @Override
    public void stopGoodBid(String uid, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "5");
        params.put("type", "updateGoodsLine");
        changeBidState(uid, params, bidListener);
    }

    @Override
    public void stopCarBid(String uid, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "2");
        params.put("type", "updateCarLine");
        changeBidState(uid, params, bidListener);
    }

    @Override
    public void stopSpeLineBid(String uid, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "2");
        params.put("type", "updateSpeLine");
        changeBidState(uid, params, bidListener);
    }

    /**
     * Success is called with the raw body as its first argument and empty strings for the other
     * two. The body is not inspected, so any reply the transport delivers counts as success.
     */
    private void doGetForBid(String url, HashMap<String, String> params, final OnGetMaxBidListener bidListener) {
        HttpRequest.instance().sendGet(url,
                params, BiddingImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int error, String msg) {
                        bidListener.Failed(msg);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        // Unlike the list and price queries, a network failure here reaches both
                        // the shared listener and the caller's listener, and the caller gets a
                        // fixed message.
                        if (internetErrorListener != null) {
                            internetErrorListener.netError();
                        }
                        bidListener.Failed("网络错误");
                    }

                    @Override
                    public void onResponse(String res) {
                        bidListener.Success(res, "", "");
                    }

                });
    }


    @Override
    public void deleteGoodBid(String uid, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "1");
        params.put("type", "updateGoodsLine");
        changeBidState(uid, params, bidListener);
    }

    @Override
    public void deleteCarBid(String uid, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "1");
        params.put("type", "updateCarLine");
        changeBidState(uid, params, bidListener);
    }

    @Override
    public void deleteSpeLineBid(String uid, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "1");
        params.put("type", "updateSpeLine");
        changeBidState(uid, params, bidListener);
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener errorListener) {
        // Null is allowed; every callback checks for null before using this listener.
        this.internetErrorListener = errorListener;
    }

    @Override
    public void oneKeyBid(String operating, OnGetMaxBidListener bidListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cust_id", uid);
        params.put("operating", operating);
        params.put("type", "setSpeLine");
        doGetForBid("https://android.logistics.example/contendManager.ashx", params, bidListener);
    }
}
