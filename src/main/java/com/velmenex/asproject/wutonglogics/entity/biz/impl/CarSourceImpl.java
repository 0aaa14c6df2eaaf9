/*
 * Groups the car-source requests for one user: listing, publishing, editing,
 * SetOftenCarFromServer, deleting, refreshing and searching. Publish and edit build a form map and
 * funnel into CarsourcePublishOrAlert, while delete and refresh funnel into
 * CarSourceDeleteOrRetransmission, so each pair differs only in a few fields. Results go to the
 * per-call listener; the list and search calls also notify an optional InternetErrorListener set
 * through setInternetErrorListener. The search call goes through HttpUtils and parses with
 * fastjson, the list call parses with Gson, and the rest hand back the raw response text.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.CarSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICarSourceModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车源相关实现类
 */

public class CarSourceImpl implements ICarSourceModule,IOnInternetErrorModule {

    private Context context;
    private WtUser  currentUser;
    private OnCarSourceOperation onCarSourceOperation;
    /**
     * Optional observer for empty or failed loads; it is read when a callback runs, so a listener
     * set after a request starts still hears about that request.
     */
    private InternetErrorListener internetErrorListener;
    private MyApplication myApplication;
    private String UserAgent;
    public CarSourceImpl(Context context, WtUser currentUser) {
        this.context = context;
        myApplication = (MyApplication) context.getApplicationContext();
        this.currentUser = currentUser;
        // Refreshed again before each publish, edit, delete or refresh request, so those requests
        // see the value MyApplication holds at that moment.
        UserAgent=MyApplication.getUserAgent();
    }

    /**
     * 获取车源
     * @param type 作为 pid 传给服务端
     * @param onGetCarSourceListener
     */
    @Override
    public void getCarSourceFromServer(String type, final OnGetCarSourceListener onGetCarSourceListener) {
        Map<String,String> params = new HashMap<>();
        params.put("type","GetCarLineList");
        params.put("huiyuan_id",String.valueOf(currentUser.getUserId()));
        // The caller's type argument is sent as pid, while the type field carries the fixed
        // operation name GetCarLineList.
        params.put("pid",type);
        HttpRequest.instance().sendGet("https://android.freight-app.example/ManageData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onGetCarSourceListener.onGetCarSourceFailed(msg);
                // Server errors fail the listener first and then report noData to the observer.
                if (internetErrorListener != null) {
                    internetErrorListener.noData();
                }
            }

            @Override
            public void onResponse(String response) {
                        // The body must be a JSON array; each element becomes one CarSource
                        // through Gson, in array order.
                        if(response!=null&&!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            JsonArray jsonArray = parser.parse(response.toString()).getAsJsonArray();
                            ArrayList<CarSource> result = new ArrayList<>();
                            for (JsonElement jsonLine : jsonArray) {
                                CarSource carSource = gson.fromJson(jsonLine, CarSource.class);
                                result.add(carSource);
                            }
                            // An empty array still counts as success: for body [] the observer
                            // gets noData and the listener then gets an empty list.
                            if (result.size() <= 0) {
                                if (internetErrorListener != null) {
                                    internetErrorListener.noData();
                                }
                            }
                            onGetCarSourceListener.onGetCarSourceSuccess(result);
                        }else {
                            // For a null or empty body the observer is told first and the listener
                            // second, the reverse of the server-error order.
                            if (internetErrorListener != null) {
                                internetErrorListener.noData();
                            }
                            onGetCarSourceListener.onGetCarSourceFailed("没有数据");
                        }
            }

            @Override
            public void onNetError(Exception e) {
                // A network failure notifies only the observer, with netError; the per-call
                // listener is not called on this path.
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }

    /**
     * 设置常发车
     * @param action
     * @param carSource
     * @param onCarSourceOperation
     */
    @Override
    public void SetOftenCarFromServer(String action, CarSource carSource, final OnCarSourceOperation onCarSourceOperation) {
        Map<String,String> params = new HashMap<>();
        params.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        // The route is identified by its chelineId, the same id the edit call sends under the name
        // chelineId.
        params.put("cl", String.valueOf(carSource.getChelineId()));
        params.put("action", action);
        HttpRequest.instance().sendPost("https://android.freight-app.example/SetOftenCar.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onCarSourceOperation.onCarSourceOperationFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                onCarSourceOperation.onCarSourceOperationSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                onCarSourceOperation.onCarSourceOperationFailed("网络错误");
            }
        });
    }

    /**
     * 发布车源
     * @param carSource
     * @param onCarSourceOperation
     */
    @Override
    public void CarSourcePublish(CarSource carSource, OnCarSourceOperation onCarSourceOperation) {
        // Only publish stores its listener in the field; the request itself still reports to the
        // argument passed along below.
        this.onCarSourceOperation=onCarSourceOperation;
        Map<String, String> intent = new HashMap<>();
        intent.put("type", "CarLine");
        // Operating 1 here and 2 in CarsourceAlert, plus the chelineId that only the edit form
        // carries, set the two forms apart.
        intent.put("Operating","1");
        intent.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        intent.put("UserType", String.valueOf(currentUser.getUserType()));
        intent.put("from_area", carSource.getFrom_area());
        intent.put("to_area", carSource.getTo_area());
        intent.put("che_No", carSource.getChehao());
        // String.valueOf turns a null che_id into the text "null", whereas the edit form puts
        // getChe_id() in as it is.
        intent.put("che_id", String.valueOf(carSource.getChe_id()));
        intent.put("shuoming", carSource.getShuoming());
        intent.put("isOften", carSource.getIs_often());
        intent.put("sendtime", carSource.getSendtime());
        intent.put("jiezhitime", carSource.getJiezhitime());
        CarsourcePublishOrAlert(intent, onCarSourceOperation);
    }

    @Override
    public void CarsourceAlert(CarSource carSource, OnCarSourceOperation onCarSourceOperation) {
        Map<String, String> intent = new HashMap<>();
        intent.put("type", "CarLine");
        intent.put("Operating","2");
        intent.put("huiyuan_id", String.valueOf(currentUser.getUserId()));
        intent.put("UserType", String.valueOf(currentUser.getUserType()));
        intent.put("chelineId", String.valueOf(carSource.getChelineId()));
        intent.put("from_area", carSource.getFrom_area());
        intent.put("to_area", carSource.getTo_area());
        intent.put("che_No", carSource.getChehao());
        intent.put("che_id", carSource.getChe_id());
        intent.put("shuoming", carSource.getShuoming());
        intent.put("isOften", carSource.getIs_often());
        intent.put("sendtime", carSource.getSendtime());
        intent.put("jiezhitime", carSource.getJiezhitime());
       CarsourcePublishOrAlert(intent, onCarSourceOperation);
    }


    /**
     * 车源发布 和 车源修改
     * @param params
     * @param onCarSourceOperation
     */
    public void CarsourcePublishOrAlert(Map<String, String> params, final OnCarSourceOperation onCarSourceOperation){
        UserAgent=MyApplication.getUserAgent();
        HttpRequest.instance().sendPost("https://android.freight-app.example/AddData.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onCarSourceOperation.onCarSourceOperationFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // Any delivered body counts as success; the server's reply text is handed over
                // unparsed for the caller to interpret.
                onCarSourceOperation.onCarSourceOperationSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                onCarSourceOperation.onCarSourceOperationFailed("网络错误");
            }
        });
    }

    /**
     * 寻找车源
     * @param from_area
     * @param to_area
     * @param page
     * @param onFindCarSourceListener
     */
    @Override
    public void FindCarSourceFromServer(final String WtType, final String from_area,final String to_area,final String page,
                                        String length,String maxLoad,String minLoad,String source,String truckType
            , final OnFindCarSourceListener onFindCarSourceListener) {

        // Without a current user in WTUserManager the method only logs and returns, so neither the
        // listener nor the observer is called.
        if(WTUserManager.INSTANCE.getCurrentUser() == null){
            LogUtils.LogEInfo("WtUserManager","CurrentUser is null!");
            return;
        }
        // Fixed page size sent as PageSize; the caller's page string is sent unchanged as
        // PageNumber.
        final int PageSize = 20;
        // WtType "1" selects the driver-line endpoint and any other value selects the broker-line
        // one; WtType must be non-null because equals is called on it.
        String url =  WtType.equals("1") ? "https://webapi.freight-app.example/202/api/TruckDriverLine"
                : "https://webapi.freight-app.example/202/api/TruckBrokerLine";

        HashMap<String,String> params = new HashMap<>();
        params.put("FromAreaId",from_area);
        params.put("ToAreaId",to_area);
        params.put("TruckType",Tools.getNoBuXianString(truckType));
        // The single length value feeds both MinLength and MaxLength through
        // Tools.getNoBuXianString, with "0" and "120" as the second argument; minLoad and maxLoad
        // likewise get "0" and "400".
        params.put("MinLength",Tools.getNoBuXianString(length,"0"));
        params.put("MaxLength",Tools.getNoBuXianString(length,"120"));
        params.put("MinLoad",Tools.getNoBuXianString(minLoad,"0"));
        params.put("MaxLoad",Tools.getNoBuXianString(maxLoad,"400"));
        params.put("Source",Tools.getNoBuXianString(source));
        // The plate filter is always sent as an empty string.
        params.put("LicensePlate","");
        params.put("PageNumber",page);
        params.put("PageSize",PageSize+"");
        params.put("DeviceType","2");
        // HttpUtils.CallBack2 stands in for the StringCallBack used by the other calls: success
        // receives the body, and fail receives no error details.
        HttpUtils.loadUrlGetNew(url, params, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) throws Exception {
                CarNewSource carNewSource = JSON.parseObject(json, CarNewSource.class);
                List<CarNewSource.ItemsBean> items = carNewSource.getItems();
                // A missing items list is treated as empty, so both a null list and [] reach the
                // no-data branch below.
                if (items == null){
                    items = new ArrayList<>();
                }
                if (items.isEmpty()) {
                    if (internetErrorListener != null) {
                        internetErrorListener.noData();
                    }
                    // On no data the observer hears noData before the listener fails; on a network
                    // failure below, the listener is told first.
                    onFindCarSourceListener.onFindCarSourceListenerFailed("没有找到车源信息");
                }else {
                    // The listener's success is called only with a non-empty item list.
                    onFindCarSourceListener.onFindCarSourceListenerSuccess(items);

                }
            }

            @Override
            public void fail() {
                onFindCarSourceListener.onFindCarSourceListenerFailed("网络异常");
                if (internetErrorListener != null) {
                    internetErrorListener.netError();
                }
            }
        });
    }


    /**
     * 删除车源
     * @param carSourcePubId
     * @param onCarSourceOperation
     */
    @Override
    public void CarSourceDeleteFromServer(String carSourcePubId, OnCarSourceOperation onCarSourceOperation) {
        Map<String, String> intent = new HashMap<>();
        // Delete and refresh send identical forms except operType, which is 1 here and 2 in
        // CarSourceRetransmissionFromServer; the user id goes as cust_id.
        intent.put("operObj", "2");
        intent.put("operType", "1");
        intent.put("cust_id", String.valueOf(currentUser.getUserId()));
        intent.put("Id", carSourcePubId);
        CarSourceDeleteOrRetransmission(intent,onCarSourceOperation);
    }
    /**
     * 车源刷新
     * @param carSourcePubId
     * @param onCarSourceOperation
     */
    @Override
    public void CarSourceRetransmissionFromServer(String carSourcePubId, OnCarSourceOperation onCarSourceOperation) {
        Map<String, String> intent = new HashMap<>();
        intent.put("operObj", "2");
        intent.put("operType", "2");
        intent.put("cust_id", String.valueOf(currentUser.getUserId()));
        intent.put("Id", carSourcePubId);
        CarSourceDeleteOrRetransmission(intent,onCarSourceOperation);

    }

    /**
     * Sent as a GET to Manage.ashx, while publish and edit are sent as a POST to AddData.ashx.
     */
    public void CarSourceDeleteOrRetransmission(Map<String, String> params, final OnCarSourceOperation onCarSourceOperation){
        UserAgent=MyApplication.getUserAgent();
        HttpRequest.instance().sendGet("https://android.freight-app.example/Manage.ashx", params, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                onCarSourceOperation.onCarSourceOperationFailed(msg);
            }

            @Override
            public void onResponse(String response) {
                // As with publish and edit, any delivered body is reported as success and left
                // unparsed.
                onCarSourceOperation.onCarSourceOperationSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                onCarSourceOperation.onCarSourceOperationFailed("网络错误");
            }
        });
    }

    public interface OnCarSourceOperation{
        void onCarSourceOperationSuccess(String response);
        void onCarSourceOperationFailed(String msg);
    }
    public interface OnGetCarSourceListener{
        void onGetCarSourceSuccess(ArrayList<CarSource> carSources);
        void onGetCarSourceFailed(String msg);
    }
    /**
     * Search callbacks; success receives the fastjson item beans directly, never an empty list.
     */
    public interface OnFindCarSourceListener{
        void onFindCarSourceListenerSuccess(List<CarNewSource.ItemsBean> results);
        void onFindCarSourceListenerFailed(String msg);
    }


    @Override
    public void setInternetErrorListener(InternetErrorListener internetErrorListener) {
        // Replaces any earlier observer; passing null turns the notices off, since every use
        // checks the field for null first.
        this.internetErrorListener = internetErrorListener;
    }

}
