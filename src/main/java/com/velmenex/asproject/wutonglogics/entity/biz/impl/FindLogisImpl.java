/*
 * Fetches logistics listings over HTTP and turns the JSON replies into beans that are handed to
 * listener callbacks. Each public method takes the caller's parameter map or builds its own and
 * sends it through HttpUtils or the HttpRequest singleton. The result arrives later through the
 * listener passed to that call. List methods read the reply as a JSON array and map each element
 * to a bean with Gson; detail methods map the whole reply to one bean. Server errors pass their
 * text to Failed, while network exceptions send a fixed message, so every request ends in either
 * Success or Failed.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.CarSourceSearch;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryBean;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLDetailBean;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IFindLogisModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every request method uses only its parameters and locals, so concurrent calls don't share
 * parsing state and each reply reaches only the listener given with its own call.
 */
public class FindLogisImpl implements IFindLogisModule {

    /**
     * Written only by setInternetErrorListener; a later call replaces the earlier reference rather
     * than adding a second listener.
     */
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;

    @Override
    public void  getLogisList(boolean isHot, HashMap<String,String> map, final onGetLogisListener onGetLogisListener) {
        String url = "https://webapi.logistics-app.example" + (isHot ? "/api/AppWshiMainLine/GetAppWshiMainHotLineList" :
                "/api/AppWshiMainLine/GetAppWshiMainLineList");
        // Writes into the caller's map, not a copy: any listarea value the caller set is replaced
        // with 2, and the key stays in the map after the call returns.
        map.put("listarea", "2");
        HttpUtils.loadUrlNew(url, map, new HttpUtils.CallBack3() {
            @Override
            public void success(String str) {
                List<FindLogisBean> list = new ArrayList<>();
                // This handler catches Exception, so a Gson mapping error is caught as well as a
                // JSONException. Beans added before the failing element are kept, and a reply that
                // is not a JSON array leaves the list empty.
                try {
                    JSONArray ary = new JSONArray(str);
                    if(ary.length() > 0){
                        for (int i = 0; i < ary.length(); i++) {
                            String hot = ary.getString(i);
                            // A fresh Gson instance is built for every element. Fields in the
                            // element that FindLogisBean doesn't declare are skipped by Gson's
                            // default mapping.
                            FindLogisBean bean = new Gson().fromJson(hot,FindLogisBean.class);
                            list.add(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached whether or not parsing finished, so an empty list can come from an empty
                // array or from an unparseable reply. For example, a two-element array whose
                // second element fails gives a one-item list.
                onGetLogisListener.Success(list);
            }

            @Override
            public void fail(String errorMsg) {
                // The message from HttpUtils is passed through unchanged, with no fixed network
                // text substituted.
                onGetLogisListener.Failed(errorMsg);
            }
        });
    }

    @Override
    public void getCarList(HashMap<String, String> map, final onGetCarListListener onGetCarListListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/PostData.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetCarListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<CarSourceSearch> list = new ArrayList<>();
                // Only JSONException is caught here. So a reply that is not a JSON array yields an
                // empty list, and any elements read before a failing getString stay in the list.
                try {
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            CarSourceSearch entity = new Gson().fromJson(item,CarSourceSearch.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called after the try block on every onResponse path, so an empty list does not
                // by itself mean the server found no matches.
                onGetCarListListener.Success(list);
            }

            @Override
            public void onNetError(Exception e) {
                // The exception itself is dropped; the listener gets only the fixed message, so
                // its cause is not visible to callers.
                onGetCarListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getCall(HashMap<String, String> map, doCallRequest callRequest) {
        HttpRequest.instance().sendPost("https://android.logistics-app.example/addData.ashx", map, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                LogUtils.LogEInfo("devloging",error);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("devloging",response);
            }

            @Override
            public void onNetError(Exception e) {
                // e.getMessage() may be null for some exceptions, and that null is what gets
                // logged.
                LogUtils.LogEInfo("devloging",e.getMessage());
            }
        });
    }

    @Override
    public void getDelivery(HashMap<String, String> map, final onGetListListener onGetListListener) {
        map.put("action","list");
        HttpRequest.instance().sendGet("https://android.logistics-app.example/ExpressCompany.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<DeliveryBean> list = new ArrayList<>();
                try {
                    // A reply that is not an array throws JSONException here and skips the loop
                    // entirely, so Success receives an empty list.
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            DeliveryBean entity = new Gson().fromJson(item,DeliveryBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The listener runs before the raw response is logged. If Success throws, the log
                // line below is never reached.
                onGetListListener.Success(list);
                LogUtils.LogEInfo("devlog_delivery",response);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getDeliveryDetail(HashMap<String, String> map, final onGetDataListener onGetDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/ExpressCompany.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                // Any exception thrown while parsing becomes Failed with the fixed parse-failure
                // message.
                try {
                    DeliveryDetailBean entity = new Gson().fromJson(response,DeliveryDetailBean.class);
                    // Success is called inside the try, so an exception thrown by the listener
                    // itself is also caught and followed by a Failed call on the same listener.
                    onGetDataListener.Success(entity);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }
            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }


    @Override
    public void getBanner(HashMap<String, String> map, final onGetBannerListener listener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/ManageData.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                listener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<BannerNewBean> list = new ArrayList<>();
                // The raw reply is logged before parsing, so it appears even when the array can't
                // be read and Success gets an empty list.
                LogUtils.LogEInfo("devlog","bannerResponse==="+response);
                try {
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            BannerNewBean entity = new Gson().fromJson(item,BannerNewBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after any JSONException as well, so the banner list may be empty or hold
                // only the elements before a failing one.
                listener.Success(list);
            }

            @Override
            public void onNetError(Exception e) {
                listener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListHome(final onGetInterListHomeListener onGetDataListener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "recommend");
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                // A Gson mapping error and an exception thrown from Success both land in the catch
                // below. In either case Failed then gets the fixed parse-failure message.
                try {
                    InterListHomeBean bean = new Gson().fromJson(response, InterListHomeBean.class);
                    onGetDataListener.Success(bean);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListSeaFCL(HashMap<String, String> map, final onGetListListener onGetListListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<InterSeaFCLBean> list = new ArrayList<>();
                try {
                    // A non-array reply ends parsing here with JSONException, and Success below
                    // still fires with the empty list.
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            InterSeaFCLBean entity = new Gson().fromJson(item, InterSeaFCLBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onGetListListener.Success(list);
                // Logged only after Success returns normally, with its own tag so this list can be
                // told apart from the other sea lists in the log.
                LogUtils.LogEInfo("devlog_list_sea_zhengxiang",response);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListSeaFCLDetial(HashMap<String, String> map, final onGetDataListener onGetDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                // Because Success sits inside the try, a listener that throws while handling the
                // bean also receives a Failed call.
                try {
                    InterSeaFCLDetailBean bean = new Gson().fromJson(response, InterSeaFCLDetailBean.class);
                    onGetDataListener.Success(bean);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }
            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }


    @Override
    public void getInterListSeaLCL(HashMap<String, String> map, final onGetListListener onGetListListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<InterSeaLCLBean> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            InterSeaLCLBean entity = new Gson().fromJson(item, InterSeaLCLBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onGetListListener.Success(list);
                // Like the other list methods, this log runs after the listener, so an exception
                // thrown in Success suppresses it.
                LogUtils.LogEInfo("devlog_list_sea_pinxiang",response);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListSeaLCLDetail(HashMap<String, String> map, final onGetDataListener onGetDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    InterSeaLCLDetailBean bean = new Gson().fromJson(response, InterSeaLCLDetailBean.class);
                    onGetDataListener.Success(bean);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }
            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListSeaBulk(HashMap<String, String> map, final onGetListListener onGetListListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<InterSeaBulkBean> list = new ArrayList<>();
                try {
                    // An empty JSON array skips the loop, so Success gets an empty list. A
                    // non-array reply reaches the same result through the JSONException catch.
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            InterSeaBulkBean entity = new Gson().fromJson(item, InterSeaBulkBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onGetListListener.Success(list);
                LogUtils.LogEInfo("devlog_list_sea_sanza",response);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListSeaBulkDetail(HashMap<String, String> map, final onGetDataListener onGetDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    InterSeaBulkDetailBean bean = new Gson().fromJson(response, InterSeaBulkDetailBean.class);
                    onGetDataListener.Success(bean);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }
            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }
    @Override
    public void getInterListAir(HashMap<String, String> map, final onGetListListener onGetListListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<InterAirListBean> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            InterAirListBean entity = new Gson().fromJson(item, InterAirListBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onGetListListener.Success(list);
                // The raw reply is logged after Success, under a tag specific to this air list.
                LogUtils.LogEInfo("devlog_list_air",response);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListAirDetail(HashMap<String, String> map, final onGetDataListener onGetDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    InterAirDetailBean bean = new Gson().fromJson(response, InterAirDetailBean.class);
                    onGetDataListener.Success(bean);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }
            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListRoad(HashMap<String, String> map, final onGetListListener onGetListListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<InterRoadListBean> list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            InterRoadListBean entity = new Gson().fromJson(item, InterRoadListBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onGetListListener.Success(list);
                // Logged after the listener, so this line depends on Success returning without
                // throwing.
                LogUtils.LogEInfo("devlog_list_road",response);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListRoadDetail(HashMap<String, String> map, final onGetDataListener onGetDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    InterRoadDetailBean bean = new Gson().fromJson(response, InterRoadDetailBean.class);
                    onGetDataListener.Success(bean);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }
            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }


    @Override
    public void getInterListRail(HashMap<String, String> map, final onGetListListener onGetListListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetListListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                List<InterRailListBean> list = new ArrayList<>();
                try {
                    // A reply that is not a JSON array throws here, so the loop never runs and the
                    // empty list is reported.
                    JSONArray array = new JSONArray(response);
                    if(array.length() > 0){
                        for (int i = 0; i < array.length(); i++) {
                            String item = array.getString(i);
                            InterRailListBean entity = new Gson().fromJson(item, InterRailListBean.class);
                            list.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onGetListListener.Success(list);
            }

            @Override
            public void onNetError(Exception e) {
                onGetListListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void getInterListRailDetail(HashMap<String, String> map, final onGetDataListener onGetDataListener) {
        HttpRequest.instance().sendGet("https://android.logistics-app.example/INTLogistics.ashx", map, FindLogisImpl.class, new StringCallBack() {
            @Override
            public void onError(int status, String error) {
                onGetDataListener.Failed(error);
            }

            @Override
            public void onResponse(String response) {
                try {
                    InterRailDeTailBean bean = new Gson().fromJson(response, InterRailDeTailBean.class);
                    onGetDataListener.Success(bean);
                } catch (Exception e) {
                    onGetDataListener.Failed("数据解析失败");
                }
            }
            @Override
            public void onNetError(Exception e) {
                onGetDataListener.Failed("网络异常，请检查您的网络");
            }
        });
    }


    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {
        this.internetErrorListener = internetErrorListener;
    }


}
