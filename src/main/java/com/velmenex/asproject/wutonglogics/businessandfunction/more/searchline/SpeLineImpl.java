/*
 * Talks to the logistics backend for the current user to list, search, publish, edit, pin, refresh
 * and delete lines, and to fetch nearby lines, sites, filter marks and charge requests. Each
 * public method builds a string map of request parameters and sends it with HttpRequest (GET or
 * POST) or HttpUtils.loadUrlNew. It then turns the reply into callbacks on the listener the caller
 * passed in. The user and its id are read once in the constructor and reused by several requests,
 * while other methods read the current user again at call time. List replies are parsed into
 * SpeLine objects paired index by index with Picking company records, whose area names come from
 * the local area module.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.EventMsg;
import com.velmenex.asproject.wutonglogics.entity.bean.LineMarkResult;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SeachLineResponse;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine2;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WebSiteImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeLineImpl implements SpeLineModule {
    /**
     * Endpoint used by getSpeLineData when status is 0; several methods declare a local url that
     * hides this field.
     */
    String url = "https://android.logistics-app.example/PostData.ashx";
    /**
     * Endpoint for the own-line list, the site list, and getSpeLineData with any non-zero status.
     */
    String httpUrl = "https://android.logistics-app.example/ManageData.ashx";
    private Context context;
    private IAreaModule areaModule;
    private WtUser user;//当前登录用户
    /**
     * Stays null when no user is logged in at construction time, and is then put into request maps
     * as null; it is not refreshed if the user changes later.
     */
    private String uid;//当前登录用户id

    /**
     * The user snapshot is taken here, and the application context is kept for later IMEI reads.
     */
    public SpeLineImpl() {
        context = MyApplication.getContext();
        areaModule = new AreaImpl();
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user!=null){
            uid = user.getUserId()+"";
        }
    }

    /**
     * Same setup as the no-argument constructor, but keeps the given context, which requestCharge
     * later uses to read the IMEI.
     */
    public SpeLineImpl(Context context) {
        this.context = context;
        areaModule = new AreaImpl();
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user!=null){
            uid = user.getUserId()+"";
        }
    }

    /**
     * 获取专线列表数据
     */
    @Override
    public void getMySpeLineListFromServer(SelectAreaBean startBean, SelectAreaBean endBean, int city, String start, String end, final OnGetSpeLineListListener onGetSpeLineListListener, final hasMultipleUnreadListener hasMultipleUnreadListener) {
        // Requires a logged-in user: custId is read from the user manager at call time, unlike
        // huiyuan_id, which comes from the cached uid.
        Map<String, String> map = new HashMap<>();
        map.put("type", "GetSpeLineList");
        map.put("huiyuan_id", uid);
        map.put("pid", city + "");
        map.put("from_area", start);
        map.put("to_area", end);
        map.put("version", "2");
        map.put("listarea", "2");
        map.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId+"");
        // A null bean means no province, city or county filter and is sent as three empty strings;
        // the town keys are always empty, whichever bean is given.
        if (startBean != null) {
            map.put("from_Pro", AreaUtils.format(startBean.getProvince()));
            map.put("from_City", AreaUtils.format(startBean.getCity()));
            map.put("from_County", AreaUtils.format(startBean.getCounty()));
        } else {
            map.put("from_Pro", "");
            map.put("from_City", "");
            map.put("from_County", "");
        }
        map.put("from_Town", "");
        if (endBean != null) {
            map.put("to_Pro", AreaUtils.format(endBean.getProvince()));
            map.put("to_City", AreaUtils.format(endBean.getCity()));
            map.put("to_County", AreaUtils.format(endBean.getCounty()));
        } else {
            map.put("to_Pro", "");
            map.put("to_City", "");
            map.put("to_County", "");
        }
        map.put("to_Town", "");

        HttpRequest.instance().sendGet(httpUrl, map, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                onGetSpeLineListListener.onFailed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                onGetSpeLineListListener.onNetError("网络错误");
            }

            @Override
            public void onResponse(String response) {
                //数据解析
                ArrayList<SpeLine> list = new ArrayList<>();
                ArrayList<Picking> companyList = new ArrayList<>();
                JSONObject result = null;
                try {
                    result = new JSONObject(response);
                    // The unread flag is reported before the line list is read, so
                    // hasMultipleUnread still fires (false when the key is absent) even if parsing
                    // later fails and onFailed follows.
                    boolean hasUnread = result.optBoolean("hasUnread", false);
                    hasMultipleUnreadListener.hasMultipleUnread(hasUnread);

                    // getJSONArray throws JSONException when lineList is missing, which lands in
                    // the catch and reports onFailed instead of an empty success.
                    JSONArray jsonArray = result.getJSONArray("lineList");

                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SpeLine speLine = SpeLine.parseSpeLine(jsonObject);
                        // Copies the nested from and to address parts into the flat fields, so
                        // code reading the flat sheng, shi, xian and town fields sees the same
                        // values as the nested objects.
                        speLine.setFrom_sheng(speLine.getFrom().getProvince());
                        speLine.setFrom_shi(speLine.getFrom().getCity());
                        speLine.setFrom_xian(speLine.getFrom().getArea());
                        speLine.setFrom_town(speLine.getFrom().getTown());
                        speLine.setTo_sheng(speLine.getTo().getProvince());
                        speLine.setTo_shi(speLine.getTo().getCity());
                        speLine.setTo_xian(speLine.getTo().getArea());
                        speLine.setTo_town(speLine.getTo().getTown());

                        // A line without a company still gets an empty Picking, so companyList
                        // keeps the same length as list and index i in one matches index i in the
                        // other.
                        Picking picking = new Picking();
                        if (!jsonObject.isNull("company")) {
                            picking = Picking.parsePicking(jsonObject.getJSONObject("company"));
                            // The company's area id is resolved locally; the names are copied only
                            // when the lookup yields a province, otherwise the Picking keeps what
                            // parsePicking set.
                            Area area = areaModule.getAreaById(picking.getArea());
                            if (area.getSheng() != null) {
                                picking.setSheng(area.getSheng());
                                picking.setShi(area.getShi());
                                picking.setXian(area.getXian());
                            }

                        }
                        speLine.setCompany_name(picking.getPickingName());

                        list.add(speLine);
                        companyList.add(picking);
                    }
                    // The send count is posted on the EventBus before onSuccess is called, and
                    // only when the key is present and not null.
                    if (!result.isNull("sendCount")) {
                        int count = result.getInt("sendCount");
                        EventBus.getDefault().post(new EventMsg("EVENT_FLAG_SEND_LINE_COUNT", count));
                    }
                    onGetSpeLineListListener.onSuccess(list, companyList);
                } catch (JSONException e) {
                    onGetSpeLineListListener.onFailed("没有数据返回");
                }
            }
        });
    }

    @Override
    public void getAllotGoodSpeLineListFromServer(String start, String end, String city, OnGetSpeLineListListener listener) {
        // end must not be null, since equals is called on it; an empty end leaves out to_area
        // altogether instead of sending it blank. Passing status 0 sends the request to the url
        // field.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from_area",start);
        if (!end.equals(""))
            hashMap.put("to_area",end);
        hashMap.put("pid",city);
        hashMap.put("type","6");
        hashMap.put("condition","3");
        getSpeLineData(0, hashMap,listener);
    }

    @Override
    public void getLogisticsSpeLineListFromServer(String start, String end, String city, OnGetSpeLineListListener listener) {
        // Same request shape as getAllotGoodSpeLineListFromServer, differing only in the type
        // value.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("from_area",start);
        if (!end.equals(""))
            hashMap.put("to_area",end);
        hashMap.put("pid",city);
        hashMap.put("type","5");
        hashMap.put("condition","3");
        getSpeLineData(0, hashMap,listener);
    }

    /**
     * Adds custId into the caller's map, so the map passed in is changed, and needs a logged-in
     * user; status picks the endpoint, 0 for url and any other value for httpUrl.
     */
    private void getSpeLineData(int status, Map<String,String> map,final OnGetSpeLineListListener onGetSpeLineListListener) {
        map.put("custId", WTUserManager.INSTANCE.getCurrentUser().userId+"");
        HttpRequest.instance().sendGet(status == 0 ? url : httpUrl, map, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                onGetSpeLineListListener.onFailed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                onGetSpeLineListListener.onNetError("网络错误");
            }

            @Override
            public void onResponse(String response) {
                //数据解析
                ArrayList<SpeLine> list = new ArrayList<>();
                ArrayList<Picking> companyList = new ArrayList<>();
                JSONArray result = null;
                try {
                    // Unlike the own-line list, this reply is a bare JSON array with no unread
                    // flag or send count; a reply that is not an array goes to onFailed.
                    result = new JSONArray(response);
                    int length = result.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = result.getJSONObject(i);
                        SpeLine speLine = SpeLine.parseSpeLine(jsonObject);
                        speLine.setFrom_sheng(speLine.getFrom().getProvince());
                        speLine.setFrom_shi(speLine.getFrom().getCity());
                        speLine.setFrom_xian(speLine.getFrom().getArea());
                        speLine.setFrom_town(speLine.getFrom().getTown());
                        speLine.setTo_sheng(speLine.getTo().getProvince());
                        speLine.setTo_shi(speLine.getTo().getCity());
                        speLine.setTo_xian(speLine.getTo().getArea());
                        speLine.setTo_town(speLine.getTo().getTown());

                        // Same per-line parsing and index pairing as in
                        // getMySpeLineListFromServer.
                        Picking picking = new Picking();
                        if (!jsonObject.isNull("company")) {
                            picking = Picking.parsePicking(jsonObject.getJSONObject("company"));
                            Area area = areaModule.getAreaById(picking.getArea());
                            if (area.getSheng() != null) {
                                picking.setSheng(area.getSheng());
                                picking.setShi(area.getShi());
                                picking.setXian(area.getXian());
                            }
                        }
                        speLine.setCompany_name(picking.getPickingName());

                        list.add(speLine);
                        companyList.add(picking);
                    }
                    onGetSpeLineListListener.onSuccess(list, companyList);
                } catch (JSONException e) {
                    onGetSpeLineListListener.onFailed("没有数据返回");
                }
            }
        });
    }

    /**
     * 一键刷新专线
     */
    @Override
    public void oneKeyReFreshSpeLine(final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        HashMap<String, String> params = new HashMap<>();
        // Sends the cached uid as cust_id; the reply string is passed on unparsed through
        // speLineSendGet.
        params.put("cust_id", uid);
        params.put("operType", "9");
        params.put("operObj", "4");
        String url = "https://android.logistics-app.example/Manage.ashx";
        speLineSendGet(url, params, onGetSpeLineResponseListener);
    }

    /**
     * 更改专线置顶状态
     */
    @Override
    public void changeSpeLinePriority(String id, int status, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        HashMap<String, String> params = new HashMap<>();
        // status is the line's current pin state: 0 sends state 1 to pin it, and any other value
        // sends 0 to unpin it, so passing the value now shown toggles the line.
        params.put("state", status == 0 ? "1" : "0");//state操作状态1置顶0不置顶
        params.put("Id", id);
        params.put("cust_id", uid);
        params.put("operType", "8");
        params.put("operObj", "4");
        String url = "https://android.logistics-app.example/Manage.ashx";
        speLineSendGet(url, params, onGetSpeLineResponseListener);
    }

    /**
     * 以GET方式提交专线操作请求
     */
    private void speLineSendGet(String url, HashMap<String, String> params, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        // Shared by the line operations, with no parsing here: success hands over the raw body,
        // and a network error hands over the exception itself rather than a message.
        HttpRequest.instance().sendGet(url, params, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                onGetSpeLineResponseListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                onGetSpeLineResponseListener.Success(response);
            }

            @Override
            public void onNetError(Exception error) {
                onGetSpeLineResponseListener.onNetError(error);
            }
        });
    }

    /**
     * 删除指定id的专线
     */
    @Override
    public void deleteSpeLine(String id, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        HashMap<String, String> params = new HashMap<>();
        // Only the line id identifies the target; no user id is added, unlike the refresh and pin
        // requests.
        params.put("operType", "1");
        params.put("operObj", "4");
        params.put("Id", id);
        String url = "https://android.logistics-app.example/Manage.ashx";
        speLineSendGet(url, params, onGetSpeLineResponseListener);
    }

    /**
     * 重新发布专线
     */
    @Override
    public void rePublishSpeLine(String id, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        HashMap<String, String> params = new HashMap<>();
        // Same parameters as deleteSpeLine apart from operType.
        params.put("operType", "2");
        params.put("operObj", "4");
        params.put("Id", id);
        String url = "https://android.logistics-app.example/Manage.ashx";
        speLineSendGet(url, params, onGetSpeLineResponseListener);
    }

    /**
     * 发布专线
     */
    @Override
    public void publishSpeLine(Map<String, String> map, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        // Writes into the caller's map, overwriting any keys of the same names; user must be
        // non-null, as its name and type are read directly.
        map.put("huiyuan_id", uid);
        map.put("type", "Speline");
        map.put("Operating", "1");
        map.put("huiyuan_name", user.getUserName());
        map.put("UserType", user.getUserType()+"");
        //发布专线
        editOrPublishSpeLine(map, onGetSpeLineResponseListener);
    }

    /**
     * 编辑专线
     */
    @Override
    public void editSpeLine(Map<String, String> map, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        // Same keys as publishSpeLine except Operating, where 2 instead of 1 is what separates an
        // edit from a publish in the request.
        map.put("type", "Speline");
        map.put("Operating", "2");
        map.put("huiyuan_id", uid);
        map.put("type", "Speline");
        map.put("huiyuan_name", user.getUserName());
        map.put("UserType", user.getUserType()+"");
        editOrPublishSpeLine(map, onGetSpeLineResponseListener);
    }

    @Override
    public void publishSpeLineMore(Map<String, String> params, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        // Batch publish posts straight to AddData.ashx rather than through editOrPublishSpeLine,
        // sending Cust_ keys built from the user object instead of the cached uid; a network error
        // goes to Failed with a message, not to onNetError.
        params.put("type", "batchSpeline");
        params.put("version", "2");
        params.put("Cust_id", "" + user.getUserId());
        params.put("Cust_kind", "物流公司");
        params.put("Cust_name", user.getUserName());
        HttpRequest.instance().sendPost("https://android.logistics-app.example/AddData.ashx", params, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                //发布失败
                onGetSpeLineResponseListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                onGetSpeLineResponseListener.Failed("网络异常，请稍候重试");
            }

            @Override
            public void onResponse(String response) {
                //发布成功
                onGetSpeLineResponseListener.Success(response);
            }
        });

    }

    private void editOrPublishSpeLine(Map<String, String> map, final OnGetSpeLineResponseListener onGetSpeLineResponseListener) {
        // POSTs the prepared map and passes the raw reply to Success; network errors become Failed
        // with a fixed message.
        HttpRequest.instance().sendPost("https://android.logistics-app.example/AddData.ashx", map, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                //发布失败
                onGetSpeLineResponseListener.Failed(errorMsg);
            }

            @Override
            public void onNetError(Exception e) {
                onGetSpeLineResponseListener.Failed("网络错误");
            }

            @Override
            public void onResponse(String response) {
                //发布/编辑专线成功
                onGetSpeLineResponseListener.Success(response);
            }
        });
    }

    /**
     * 获取周边物流
     *
     * @param params
     * @param onGetNearByWebsiteListener
     */
    @Override
    public void getNearbyAllot(Map<String, String> params, final OnGetNearByWebsiteListener onGetNearByWebsiteListener) {
        // Uses the same endpoint as getNearbyLogistics, so what differs between the two is only
        // what the caller puts in params; the body is parsed with fastjson into SpeLine2 objects.
        HttpUtils.loadUrlNew("https://webapi.logistics-app.example/api/AppWshiMainLine/GetAppWshiMainNearLineList", params, new HttpUtils.CallBack3() {
            @Override
            public void success(String returnStr) {
                //成功接口返回
                List<SpeLine2> lines = JSON.parseArray(returnStr,SpeLine2.class);
                onGetNearByWebsiteListener.Success(lines);
            }

            @Override
            public void fail(String errorStr) {
                //接口返回错误
                onGetNearByWebsiteListener.Failed(errorStr);
            }
        });
    }

    @Override
    public void getNearbyLogistics(Map<String, String> params, final OnGetNearByWebsiteListener onGetNearByWebsiteListener) {
        // Identical request and parsing to getNearbyAllot.
        HttpUtils.loadUrlNew("https://webapi.logistics-app.example/api/AppWshiMainLine/GetAppWshiMainNearLineList", params, new HttpUtils.CallBack3() {
            @Override
            public void success(String returnStr) {
                //成功接口返回
                List<SpeLine2> lines = JSON.parseArray(returnStr,SpeLine2.class);
                onGetNearByWebsiteListener.Success(lines);
            }

            @Override
            public void fail(String errorStr) {
                //接口返回错误
                onGetNearByWebsiteListener.Failed(errorStr);
            }
        });

    }

    /**
     * 获取物流公司列表
     */
    @Override
    public void getWebSiteList(final WebSiteModule.OnGetWebSiteListListener onGetWebSiteListListener) {
        // Unlike the other methods here, a missing user is caught up front and reported as a
        // failure before any request is built.
        if (user == null){
            onGetWebSiteListListener.Failed("User is null");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetWebsiteList");
        params.put("huiyuan_id", user.getUserId()+"");
        // Logs the URL and every parameter under the website tag before sending.
        LogUtils.LogEInfo("website", "url\t" + httpUrl);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            LogUtils.LogEInfo("website", "initData: " + entry.getKey() + "\t" + entry.getValue());
        }

        HttpRequest.instance().sendGet(httpUrl, params, WebSiteImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                LogUtils.LogEInfo("website", errorMsg);
                onGetWebSiteListListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("website", response);
                ArrayList<WebSite> list = new ArrayList<>();
                JSONArray result = null;
                try {
                    // Each array element becomes a WebSite; one malformed element fails the whole
                    // list with a parse-failure message.
                    result = new JSONArray(response);
                    int length = result.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = result.getJSONObject(i);
                        WebSite webSite = WebSite.parseWebsite(jsonObject);
                        list.add(webSite);
                    }
                    onGetWebSiteListListener.Success(list);
                } catch (JSONException e) {
                    onGetWebSiteListListener.Failed("解析失败");
                }
            }

            @Override
            public void onNetError(Exception e) {
                LogUtils.LogEInfo("website", e.toString());
                onGetWebSiteListListener.Failed("网络错误");
            }
        });

    }

    // 搜索专线列表
    @Override
    public void getSeacerLineList(Map<String, String> map, final onSearchLineListener onSearchLineListener) {
        String url = "https://webapi.logistics-app.example/api/AppWshiMainLine/GetAppWshiMainLineList";
        HttpUtils.loadUrlNew(url, map, new HttpUtils.CallBack3() {
            @Override
            public void success(String returnStr) {
                List<SeachLineResponse> list = new ArrayList<>();
                //获取数据
                try {
                    // An empty array still gives onSuccess with an empty list; the length check
                    // below only skips the loop.
                    JSONArray jsonArray = new JSONArray(returnStr);
                    int length = jsonArray.length();

                    if (length>0){
                        for (int i=0;i<length;i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Each element is turned back into a string and mapped by Gson; the
                            // catch takes any exception, not just JSON errors, logs the URL and
                            // raw body, and reports a generic data error.
                            list.add(new Gson().fromJson(jsonObject.toString(), SeachLineResponse.class));
                        }
                    }
                    onSearchLineListener.onSuccess(list);
                } catch (Exception e) {
                    LogUtils.LogEInfo("line_error", e.toString());
                    LogUtils.LogEInfo("line_error", url + "===" + returnStr);
                    onSearchLineListener.onFailed("数据异常");
                }
            }

            @Override
            public void fail(String errorStr) {
                //接口返回错误
                onSearchLineListener.onFailed(errorStr);
            }
        });
    }

    @Override
    public void getSpelineDetailNew(Map<String, String> map, final onSpelineDetailListener onSpelineDetailListener) {
        HttpUtils.loadUrlNew("https://webapi.logistics-app.example/api/AppWshiMainLine/GetAppWshiMainLineDetail", map, new HttpUtils.CallBack3() {
            @Override
            public void success(String returnStr) throws Exception {

                SpeLineDetailRP speLineDetailRP = new SpeLineDetailRP();

                //获取数据
                try {
                    // The whole body maps to one SpeLineDetailRP; any exception in mapping or in
                    // onSuccess itself is logged and turned into onFailed.
                    speLineDetailRP = new Gson().fromJson(returnStr, SpeLineDetailRP.class);

                    onSpelineDetailListener.onSuccess(speLineDetailRP);
                } catch (Exception e) {
                    LogUtils.LogEInfo("line_error", e.toString());
                    onSpelineDetailListener.onFailed("数据异常");
                }
            }


            @Override
            public void fail(String errorStr) {
                //接口返回错误
                onSpelineDetailListener.onFailed(errorStr);
            }
        });
    }

    @Override
    public void getUserInfoByArea(Area area, getUserInfoListener listenr) {
        // The type is fixed in the URL query while the map supplies user and area, so both user
        // and area must be non-null; the raw response goes to onSuccess unparsed, and a network
        // error is reported with code -1.
        String url = "https://android.logistics-app.example/ManageData.ashx?type=GetWebsiteInfo";
        Map<String, String> map = new HashMap<>();
        map.put("huiyuan_id", user.getUserId() + "");
        map.put("pro", area.getSheng());
        map.put("city", area.getShi());
        map.put("area", area.getXian());
        HttpRequest.instance().sendGet(url, map, SpeLine.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                listenr.onFailed(stateCode, errorMsg);
            }

            @Override
            public void onResponse(String response) {
                listenr.onSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                listenr.onFailed(-1, "网络异常");
            }
        });
    }

    @Override
    public void getLineMark(onGetLineMarkListener lineMarkListener) {//获取用户筛选标记列表
        Map<String, String> map = new HashMap<>();
        map.put("type", "GetWshiMainLineProduce");
        // Only the type key is sent; the reply is parsed by fastjson straight into a list of
        // DataDTO without a try block, unlike the search and detail parsers.
        HttpRequest.instance().sendPost("https://android.logistics-app.example/AddData.ashx", map, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                lineMarkListener.onFail(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                //成功接口返回
                List<LineMarkResult.DataDTO> dataDTOS = JSON.parseArray(response, LineMarkResult.DataDTO.class);
                lineMarkListener.onSuccess(dataDTOS);
            }

            @Override
            public void onNetError(Exception e) {
                //网络错误
                lineMarkListener.onFail("网络异常");
            }
        });
    }

    @Override
    public void requestCharge(SpeLine speLine, boolean isPeiHuo, final RequestChargeListener requestChargeListener) {
        Map<String, String> params = new HashMap<>();
        // The line and its owner come from the SpeLine; the caller's own id is read from the user
        // manager at call time, so a logged-in user is required.
        params.put("MainLineID",String.valueOf(speLine.getLineId()));
        params.put("cust_id",String.valueOf(speLine.getCust_id()));
        // isPeiHuo is sent only when true; false leaves the key out rather than sending 0.
        if (isPeiHuo){
            params.put("isPeiHuo","1");
        }
        // Reads the IMEI through the context given to the constructor, or through the application
        // context for the no-argument one.
        params.put("imei", WtHeader.getIMEI(context));
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));


        HttpRequest.instance().sendPost("https://android.logistics-app.example/ClickWlLine.ashx", params, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                // An error callback with state 1 and an empty message counts as success, so the
                // listener sees success both for a normal reply and for that case; every other
                // error and any network error reports onFailed, which carries no reason.
                if (stateCode==1&&TextUtils.isEmpty(errorMsg)){
                    requestChargeListener.onSuccess();
                }else {
                    requestChargeListener.onFailed();
                }
            }

            @Override
            public void onResponse(String response) {
                requestChargeListener.onSuccess();
            }

            @Override
            public void onNetError(Exception e) {
                requestChargeListener.onFailed();
            }
        });
    }

    /**
     * Same request as the other requestCharge, with lineType and px added; both are put into the
     * map even when null.
     */
    public void requestCharge(String px, String lineType, SpeLine speLine, boolean isPeiHuo, final RequestChargeListener requestChargeListener) {
        Map<String, String> params = new HashMap<>();
        params.put("MainLineID",String.valueOf(speLine.getLineId()));
        params.put("cust_id",String.valueOf(speLine.getCust_id()));
        if (isPeiHuo){
            params.put("isPeiHuo","1");
        }

        params.put("lineType",lineType);
        params.put("px",px);

        params.put("imei", WtHeader.getIMEI(context));
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));


        HttpRequest.instance().sendPost("https://android.logistics-app.example/ClickWlLine.ashx", params, SpeLineImpl.class, new StringCallBack() {
            @Override
            public void onError(int stateCode, String errorMsg) {
                // Same success rule as above: state 1 with an empty message counts as success.
                if (stateCode==1&&TextUtils.isEmpty(errorMsg)){
                    requestChargeListener.onSuccess();
                }else {
                    requestChargeListener.onFailed();
                }
            }

            @Override
            public void onResponse(String response) {
                requestChargeListener.onSuccess();
            }

            @Override
            public void onNetError(Exception e) {
                requestChargeListener.onFailed();
            }
        });
    }
}
