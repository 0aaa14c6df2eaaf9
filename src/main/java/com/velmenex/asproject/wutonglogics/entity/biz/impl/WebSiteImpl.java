/*
 * Loads logistics web-site records from the server: the sites near a map point, the sites managed
 * by the signed-in user, and a rejection reason; it also sends a delete request. Each method
 * builds a parameter map, sends a GET through the shared HttpRequest instance and reports to its
 * listener's Success or Failed. The signed-in user is read from WTUserManager once, in the
 * constructor, so this instance does not see a later change of user. The managed-list and delete
 * calls fail at once when that user is null. Nearby results are filled in with the sheng, shi and
 * xian values of the matching Area.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSiteImpl implements WebSiteModule {


    private Context context;
    private IAreaModule areaModule;
    private WtUser wtUser;

    public WebSiteImpl(Context context) {
        this.context = context;
        // The nearby search calls getAreaById once for each site in the reply.
        this.areaModule = new AreaImpl();
        this.wtUser = WTUserManager.INSTANCE.getCurrentUser();
    }


    @Override
    public void getNearByLogisticsCompany(LatLng latLng, String range, final OnGetWebSiteListListener is) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Coordinates are sent as Java's default double text, e.g. 30.5 becomes "30.5".
        hashMap.put("lat", latLng.latitude + "");
        hashMap.put("lng", latLng.longitude + "");
        hashMap.put("Range", range);
        // type and condition are fixed values sent with every nearby search; only the position and
        // range change between calls.
        hashMap.put("type", "4");
        hashMap.put("condition", "2");
        HttpRequest.instance().sendGet(
                "https://api.freight.example/PostData.ashx",
                hashMap,
                WebSiteImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        is.Failed(errorMsg);
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        is.Failed("网络错误");
                    }

                    @Override
                    public void onResponse(String msg) {
                        // A body that is not a JSON array, an empty one included, makes JSONArray
                        // throw and ends in Failed; "[]" gives Success with an empty list.
                        List<WebSite> sites = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(msg);
                            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                // getJSONObject throws when an element is not an object, which
                                // stops the whole list instead of skipping that one element.
                                WebSite webSite = WebSite.parseWebsite(jsonArray.getJSONObject(i));
                                Area area = areaModule.getAreaById(webSite.getArea());
                                // An area id with no match leaves sheng, shi and xian unset, but
                                // the site is still added.
                                if (area != null) {
                                    webSite.setSheng(area.getSheng());
                                    webSite.setShi(area.getShi());
                                    webSite.setXian(area.getXian());
                                }
                                sites.add(webSite);
                            }
                            // Success is reached only after every element has been handled, so the
                            // listener never gets a partial list.
                            is.Success(sites);
                        } catch (JSONException e) {
                            is.Failed("解析失败");
                        }
                    }
                }
        );
    }

    @Override
    public void getManagerWebSiteList(int state, final OnGetWebSiteListListener os) {
        // Without a user there is no id to send, so the request is not made and the listener hears
        // about it at once.
        if (wtUser == null) {
            os.Failed("User is null");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetWebsiteList");
        params.put("huiyuan_id", String.valueOf(wtUser.getUserId()));
        params.put("pid", String.valueOf(state));
        // PhoneUtils.getSize is called once for each value: index 1 is sent as height and index 0
        // as width.
        params.put("height", String.valueOf(PhoneUtils.getSize(context)[1]));
        params.put("width", String.valueOf(PhoneUtils.getSize(context)[0]));
        // The URL and each parameter are logged before sending, one line per entry in HashMap
        // iteration order.
        LogUtils.LogEInfo("website", "url\t" + "https://api.freight.example/ManageData.ashx");
        for (Map.Entry<String, String> p : params.entrySet()) {
            LogUtils.LogEInfo("website", "initData: " + p.getKey() + "\t" + p.getValue());
        }
        HttpRequest.instance().sendGet(
                "https://api.freight.example/ManageData.ashx",
                params,
                WebSiteImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        LogUtils.LogEInfo("website-errorMsg", errorMsg);
                        os.Failed(errorMsg);
                    }

                    @Override
                    public void onResponse(String msg) {
                        LogUtils.LogEInfo("website-response", msg);
                        List<WebSite> webSites = new ArrayList<>();
                        try {
                            // Same parsing rules as the nearby search, without the area lookup: a
                            // non-array body or non-object element fails the whole list.
                            JSONArray jsonArray = new JSONArray(msg);
                            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                WebSite webSite = WebSite.parseWebsite(jsonArray.getJSONObject(i));
                                webSites.add(webSite);
                            }

                            os.Success(webSites);

                        } catch (JSONException e) {
                            os.Failed("解析失败");
                        }
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        LogUtils.LogEInfo("website-Exception", ex.toString());
                        os.Failed("网络错误");
                    }
                }
        );
    }

    @Override
    public void requestDeleteWebSites(String id, final OnDeleteListener onDeleteListener) {
        if (wtUser == null) {
            onDeleteListener.Failed("User is null");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("operObj", "5");
        hashMap.put("operType", "1");
        // state is sent as an empty value rather than left out of the request.
        hashMap.put("state", "");
        hashMap.put("cust_id", String.valueOf(wtUser.getUserId()));
        hashMap.put("Id", id);

        LogUtils.LogEInfo("website", "url\t" + "https://api.freight.example/Manage.ashx");
        for (Map.Entry<String, String> p : hashMap.entrySet()) {
            LogUtils.LogEInfo("website", "initData: " + p.getKey() + "\t" + p.getValue());
        }
        HttpRequest.instance().sendGet(
                "https://api.freight.example/Manage.ashx",
                hashMap,
                WebSiteImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        onDeleteListener.Failed(errorMsg);
                    }

                    @Override
                    public void onResponse(String msg) {
                        // Any reply body counts as success and is passed on unparsed, so whether
                        // the delete took effect can only be read from msg.
                        onDeleteListener.Success(msg);
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        LogUtils.LogEInfo("website", ex.toString());
                        onDeleteListener.Failed("网络错误");
                    }
                }
        );
    }

    @Override
    public void getReson(HashMap<String, String> params, final onGetReasonListener listener) {
        // type=GetReason is written into the URL itself, so params does not need to carry it.
        HttpRequest.instance().sendGet("https://api.freight.example/ManageData.ashx" + "?" + "type=" + "GetReason",
                params,
                WebSiteImpl.class,
                new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        listener.Failed(errorMsg);
                    }

                    @Override
                    public void onResponse(String msg) {
                        String reason = "";
                        try {
                            JSONObject jo = new JSONObject(msg);
                            // optString gives "" when reason is missing, so such a reply still
                            // succeeds, with only the fixed prefix as its text.
                            reason = jo.optString("reason", "");
                            listener.Success("审核不通过：" + reason);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not a JSON object fails with an empty message.
                            listener.Failed("");
                        }
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        listener.Failed("请检查您的网络！");
                    }
                });
    }
}
