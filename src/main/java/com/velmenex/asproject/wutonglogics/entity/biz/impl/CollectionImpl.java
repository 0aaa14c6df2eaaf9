/*
 * Wraps the collection HTTP calls behind ICollectionModule: each public method builds a parameter
 * map, sends it through HttpRequest, and reports back through the listener it was given. All ten
 * add and remove methods, for car sources, goods sources, logistics lines, allot lines and
 * companies, pass through cancelCollection or confirmCollection. Those set the Operating flag and
 * then call operate, which adds the shared fields and posts. List requests for the first four
 * kinds go through getList and companies through getCompanyList; both accept only a JSON array
 * body. The internetErrorListener field is shared by the list and count callbacks to signal
 * no-data and network failures.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.MineCollectBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionImpl implements ICollectionModule {
    /**
     * Optional receiver of noData and netError signals, read by the getCollectionCounts, getList
     * and getCompanyList callbacks. Every use checks for null, so if it is never set through
     * setInternetErrorListener those signals are simply skipped.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    /**
     * Posts the caller's map as given to the add-data endpoint, with no fields added. The
     * server-error text, the response body and the network exception message are each only written
     * to the log under one fixed tag.
     */
    @Override
    public void getCall(HashMap<String, String> paramsMap, OnOperateCollectionListener onOperateCollectionListener) {
        HttpRequest.instance().sendPost("https://android.logistics.example/addData.ashx", paramsMap, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.LogEInfo("zhefuing", errorMsg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("zhefuing", response);

            }

            @Override
            public void onNetError(Exception ex) {
                LogUtils.LogEInfo("zhefuing", ex.getMessage());
            }
        });
    }

    /**
     * Sends the same request as the other getCall overload and likewise only logs the outcome; the
     * two differ just in the callback type they accept.
     */
    @Override
    public void getCall(HashMap<String, String> paramsMap, CallRequest callRequest) {
        HttpRequest.instance().sendPost("https://android.logistics.example/addData.ashx", paramsMap, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.LogEInfo("zhefuing", errorMsg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("zhefuing", response);

            }

            @Override
            public void onNetError(Exception ex) {
                LogUtils.LogEInfo("zhefuing", ex.getMessage());
            }
        });
    }

    @Override
    public void getCollectLines(HashMap<String, String> paramsMap, final onSearchLineListener lineListener) {
        // The body is expected to be a JSON array of objects, and Gson maps each element to one
        // SeachLineResponse. An empty array still reaches onSuccess, with an empty list. A server
        // error passes the server's own message to onFailed, while a network failure passes a
        // fixed message.
        HttpRequest.instance().sendGet("https://android.logistics.example/LogisticsLine.ashx", paramsMap, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                lineListener.onFailed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                List<SeachLineResponse> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(response);
                    int num = array.length();
                    if (num > 0) {
                        for (int i = 0; i < num; i++) {
                            JSONObject object = array.getJSONObject(i);
                            // A non-object element makes getJSONObject throw. That exception, like
                            // a body that is not an array, is caught below, logged, and reported
                            // through onFailed with a fixed message, so the caller gets no partial
                            // list.
                            list.add(new Gson().fromJson(object.toString(), SeachLineResponse.class));
                        }
                    }
                    lineListener.onSuccess(list);
                } catch (Exception e) {
                    LogUtils.LogEInfo("zhefu_line_error", e.toString());
                    lineListener.onFailed("数据异常");
                }
            }

            @Override
            public void onNetError(Exception ex) {
                lineListener.onFailed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getCollectionInfo(final OnGetCollectionListener onGetCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "GetCollectionsShu");
        // custId is added only when there is a current user and TextUtilWT.isEmptyInt on its id
        // string returns non-zero. Otherwise the request is sent without custId.
        if (WTUserManager.INSTANCE.getCurrentUser() != null &&
                TextUtilWT.isEmptyInt(WTUserManager.INSTANCE.getCurrentUser().userId + "") != 0) {
            paramsMap.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        }

        HttpRequest.instance().sendGet("https://android.logistics.example/ManageData.ashx?", paramsMap, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {//接口报错
                onGetCollectionListener.Failed();
            }

            @Override
            public void onResponse(String response) {
                // Each field is read with an opt getter, so a missing key falls back to its
                // default ("" for strings, false for isVip, 0 for most integers) instead of
                // throwing.
                try {
                    MineCollectBean bean = new MineCollectBean();
                    JSONObject object = new JSONObject(response);
                    bean.setInfoCount(object.optString("infoCount", ""));
                    bean.setCollectCount(object.optString("collectCount", ""));
                    bean.setScoreAll(object.optString("scoreAll", ""));
                    bean.setShimingState(object.optString("ShimingState", ""));
                    bean.setIsVip(object.optBoolean("isVip", false));
                    bean.setVipYear(object.optInt("vipYear", 0));
                    bean.setCloseVipTime(object.optString("closeVipTime", ""));
                    bean.setVipSurplusDays(object.optInt("vipSurplusDays", 0));
                    bean.setCouponNum(object.optInt("couponNum", 0));
                    bean.setRenzhengType(object.optString("RenzhengType", ""));
                    // Unlike the other integer fields, a missing couponBlockCount defaults to 1
                    // rather than 0, and it is stored through setCouponblacklist.
                    bean.setCouponblacklist(object.optInt("couponBlockCount", 1));
                    bean.setTip(object.optString("tip", ""));
                    onGetCollectionListener.Success(bean);
                } catch (Exception err) {
                    onGetCollectionListener.Failed();
                    err.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception ex) {
                onGetCollectionListener.Failed();
            }

        });

    }

    @Override
    public void getCollectionListCarSource(String pageSize, OnGetCollectionListListener onGetCollectionListListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        paramsMap.put("pid", pageSize);
        paramsMap.put("collectType", "1");
        getList(paramsMap, onGetCollectionListListener);
    }

    @Override
    public void getCollectionListGoodSource(String pid, OnGetCollectionListListener onGetCollectionListListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "2");
        paramsMap.put("pid", pid);
        paramsMap.put("collectType", "2");
        paramsMap.put("xianzhi", "2");
        getList(paramsMap, onGetCollectionListListener);
    }

    @Override
    public void getCollectionListLogicLine(String pid, OnGetCollectionListListener onGetCollectionListListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "5");
        paramsMap.put("pid", pid);
        paramsMap.put("collectType", "3");
        getList(paramsMap, onGetCollectionListListener);
    }

    @Override
    public void getCollectionListAllotLine(String pid, OnGetCollectionListListener onGetCollectionListListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "6");
        paramsMap.put("pid", pid);
        paramsMap.put("collectType", "4");
        getList(paramsMap, onGetCollectionListListener);

    }

    @Override
    public void getCollectionListCompany(String pid, OnGetCollectionListListener onGetCollectionListListener) {
        getCompanyList(pid, onGetCollectionListListener);
    }

    /**
     * The Id argument is sent as carSourceType and type as cTypeId; among the operation methods,
     * only the car-source pair sends carSourceType. cType values 1 to 5 select car source, goods
     * source, logistics line, allot line and company, matching the collectType values used by the
     * list requests.
     */
    @Override
    public void cancelCollectionCarSource(String Id, String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "1");
        paramsMap.put("carSourceType", Id);
        paramsMap.put("cTypeId", type);
        cancelCollection(paramsMap, onOperateCollectionListener);
    }

    @Override
    public void confirmCollectionCarSource(String Id, String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "1");
        paramsMap.put("carSourceType", Id);
        paramsMap.put("cTypeId", type);
        confirmCollection(paramsMap, onOperateCollectionListener);
    }


    /**
     * Example: cancelCollectionGoodSource("42") ends up posting cType=2, cTypeId=42, Operating=0,
     * type=Collect, custId set to the current user's id, and collectionSource=android.
     */
    @Override
    public void cancelCollectionGoodSource(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "2");
        paramsMap.put("cTypeId", type);
        cancelCollection(paramsMap, onOperateCollectionListener);
    }

    @Override
    public void confirmCollectionGoodSource(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "2");
        paramsMap.put("cTypeId", type);
        confirmCollection(paramsMap, onOperateCollectionListener);
    }

    @Override
    public void cancelCollectionLogicLine(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "3");
        paramsMap.put("cTypeId", type);
        cancelCollection(paramsMap, onOperateCollectionListener);
    }

    @Override
    public void confirmCollectionLogicLine(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "3");
        paramsMap.put("cTypeId", type);
        confirmCollection(paramsMap, onOperateCollectionListener);
    }

    @Override
    public void confirmCollectionAllotLine(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "4");
        paramsMap.put("cTypeId", type);
        confirmCollection(paramsMap, onOperateCollectionListener);
    }

    @Override
    public void cancelCollectionAllotLine(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "4");
        paramsMap.put("cTypeId", type);
        cancelCollection(paramsMap, onOperateCollectionListener);

    }

    @Override
    public void cancelCollectionCompany(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "5");
        paramsMap.put("cTypeId", type);
        cancelCollection(paramsMap, onOperateCollectionListener);

    }

    @Override
    public void confirmCollectionCompany(String type, OnOperateCollectionListener onOperateCollectionListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cType", "5");
        paramsMap.put("cTypeId", type);
        confirmCollection(paramsMap, onOperateCollectionListener);
    }

    /**
     * Keyed by huiyuan_id rather than custId. It needs a current user, because that user's id is
     * read without a null check. A JSON array body is passed to Success as a Gson JsonArray; any
     * other JSON value signals noData and then reports Failed.
     */
    @Override
    public void getCollectionCounts(final OnGetCollectionListListener onGetCollectionListListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        paramsMap.put("type", "GetCollections");
        HttpRequest.instance().sendGet("https://android.logistics.example/ManageData.ashx", paramsMap, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetCollectionListListener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }

            }

            @Override
            public void onResponse(String response) {
                JsonElement element = new JsonParser().parse(response);
                if (element.isJsonArray()) {
                    onGetCollectionListListener.Success(element.getAsJsonArray());
                } else {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onGetCollectionListListener.Failed();
                }
            }

            @Override
            public void onNetError(Exception ex) {
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * Operating=0 marks a removal and confirmCollection sends 1. Both write into the map they
     * receive before handing it on to operate.
     */
    private void cancelCollection(HashMap<String, String> paramsMap, OnOperateCollectionListener onOperateCollectionListener) {
        paramsMap.put("Operating", "0");
        operate(paramsMap, onOperateCollectionListener);
    }

    private void confirmCollection(HashMap<String, String> paramsMap, OnOperateCollectionListener onOperateCollectionListener) {
        paramsMap.put("Operating", "1");
        operate(paramsMap, onOperateCollectionListener);
    }


    /**
     * Finishes every add or remove request by adding the shared fields and posting. Any response
     * body counts as success without being parsed; only server errors and network failures report
     * Failed. A current user must be set, since its id is read directly.
     */
    private void operate(HashMap<String, String> paramsMap, final OnOperateCollectionListener onOperateCollectionListener) {
        // type is always set here, so any type key a caller put in the map would be replaced.
        paramsMap.put("type", "Collect");
        paramsMap.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        paramsMap.put("collectionSource", "android");

        HttpRequest.instance().sendPost("https://android.logistics.example/AddData.ashx", paramsMap, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onOperateCollectionListener.Failed();
            }

            @Override
            public void onResponse(String response) {
                onOperateCollectionListener.Success();
            }

            @Override
            public void onNetError(Exception ex) {
                onOperateCollectionListener.Failed();
            }
        });
    }

    /**
     * Adds the current user's id as custId and then sends a GET. Only a JSON array body reaches
     * Success, as a Gson JsonArray. An unparseable or non-array body, or a server error, signals
     * noData; a network failure signals netError. Every one of these failure paths also reports
     * Failed.
     */
    private void getList(HashMap<String, String> paramsMap, final OnGetCollectionListListener onGetCollectionListListener) {
        paramsMap.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId + "");

        HttpRequest.instance().sendGet("https://android.logistics.example/PostData.ashx", paramsMap, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetCollectionListListener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }

            }

            @Override
            public void onResponse(String response) {
                JsonElement element;
                try {
                    // A JsonParseException covers malformed text, and the return keeps the array
                    // check below from running on an unassigned element.
                    element = new JsonParser().parse(response);
                } catch (JsonParseException e) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onGetCollectionListListener.Failed();
                    return;
                }
                if (element.isJsonArray()) {
                    onGetCollectionListListener.Success(element.getAsJsonArray());
                } else {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onGetCollectionListListener.Failed();
                }
            }

            @Override
            public void onNetError(Exception ex) {
                onGetCollectionListListener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * Differs from getList only in the request it sends: it is keyed by huiyuan_id, carries type
     * GetCollectComList and collectType 5, and goes to the manage-data endpoint. The response is
     * handled the same way as in getList.
     */
    private void getCompanyList(String pageSize, final OnGetCollectionListListener onGetCollectionListListener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pid", pageSize);
        paramsMap.put("type", "GetCollectComList");
        paramsMap.put("huiyuan_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        paramsMap.put("collectType", "5");
        HttpRequest.instance().sendGet("https://android.logistics.example/ManageData.ashx", paramsMap, CollectionImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGetCollectionListListener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }

            }

            @Override
            public void onResponse(String response) {
                JsonElement element;
                try {
                    element = new JsonParser().parse(response);
                } catch (JsonParseException e) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onGetCollectionListListener.Failed();
                    return;
                }
                if (element.isJsonArray()) {
                    onGetCollectionListListener.Success(element.getAsJsonArray());
                } else {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    onGetCollectionListListener.Failed();
                }
            }

            @Override
            public void onNetError(Exception ex) {
                onGetCollectionListListener.Failed();
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * Replaces the shared error receiver. Callbacks read the field when they run, so requests
     * already in flight use whichever listener is set at that moment.
     */
    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        this.internetErrorListener = internetErrorListener;
    }
}
