/*
 * Presenter for a line-detail screen. getData requests the detail through SpeLineImpl and posts
 * the result or error to its own handler, which dismisses the progress dialog and then calls
 * initData or shows the error text. getMoreWangDian and getFuwuneirong take a detail object such
 * as the one passed to initData. They call HttpUtils directly, parse the JSON with fastjson and
 * update the view straight from the success callback.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.present;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.view.SpeLineDetailNewView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.DetailServiceResult;
import com.velmenex.asproject.wutonglogics.entity.bean.MoreWdResult;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class SpeLineDetailNewPresenter extends WTBasePresenter<SpeLineDetailNewView> {

    private static final int GET_DATA_SUCCESS = 0;
    /**
     * The handler and the other methods use this reference set in the constructor.
     */
    private SpeLineDetailNewView speLineDetailNewView;
    private SpeLineImpl speLineImpl;
    private static final int GET_DATA_FAILED = 1;
    private Context context;
    /**
     * Dismisses the progress dialog before the switch, so any message code closes it, including
     * codes the switch does not handle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            speLineDetailNewView.dismissProgressDialog();
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    SpeLineDetailRP speLineDetailRP = (SpeLineDetailRP) msg.obj;
                    speLineDetailNewView.initData(speLineDetailRP);
                    break;
                case GET_DATA_FAILED:
                    speLineDetailNewView.showShortString("" + msg.obj);
                    break;
            }
        }
    };

    /**
     * context is kept so getData can read the application's location. Its application context must
     * be a MyApplication, or the cast in getData throws.
     */
    public SpeLineDetailNewPresenter(SpeLineDetailNewView speLineDetailNewView, Context context) {
        this.speLineDetailNewView = speLineDetailNewView;
        speLineImpl = new SpeLineImpl(context);
        this.context = context;
    }

    /**
     * The lat and lng arguments are fallbacks that the stored location overrides. custid is left
     * out entirely when no real user is logged in.
     */
    public void getData(String lineid, String lat, String lng) {
        speLineDetailNewView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("lineid", lineid);
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("custid", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
        }
        params.put("lng", lng); //定位经度
        params.put("lat", lat); //定位纬度
        params.put("listarea", "2");
        BDLocation bdLocation = ((MyApplication) context.getApplicationContext()).getBdLocation();
        // For example, with a stored longitude of 120.15, "lng" becomes "120.15" whatever value
        // was passed in.
        if (bdLocation != null) {
            params.put("lng", "" + bdLocation.getLongitude()); //定位经度
            params.put("lat", "" + bdLocation.getLatitude()); //定位纬度
        }
        speLineImpl.getSpelineDetailNew(params, new SpeLineModule.onSpelineDetailListener() {
            @Override
            public void onSuccess(SpeLineDetailRP speLineDetailRP) {
                // obj carries either the SpeLineDetailRP or the error string, and handleMessage
                // casts it according to what.
                Message message = new Message();
                message.what = GET_DATA_SUCCESS;
                message.obj = speLineDetailRP;
                handler.sendMessage(message);
            }

            @Override
            public void onFailed(String error) {
                Message message = new Message();
                message.what = GET_DATA_FAILED;
                message.obj = error;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Left empty; this presenter routes its messages through its own handler field instead.
     */
    @Override

    public void HandlerMsg(Message message) {

    }

    /**
     * Needs the company, from and to parts of detailRP to be non-null. The view is called only on
     * success, with the array parsed from the response.
     */
    public void getMoreWangDian(SpeLineDetailRP detailRP) {
        HashMap<String, String> params = new HashMap<>();
        params.put("custid", String.valueOf(detailRP.getCompany().getCustID()));
        params.put("fpro", detailRP.getFrom().getProvince());
        params.put("fcity", detailRP.getFrom().getCity());
        params.put("tpro", detailRP.getTo().getProvince());
        params.put("tcity", detailRP.getTo().getCity());
        params.put("source", "app");
        HttpUtils.loadUrlNew("https://webapi.logistics.example/api/AppWshiMainLine/GetAppWshiMainLineDetailWshiList", params, new HttpUtils.CallBack() {
            @Override
            public void success(String response) throws Exception {
                List<MoreWdResult> moreWdResults = JSON.parseArray(response, MoreWdResult.class);
                speLineDetailNewView.flushMoreWangDian(moreWdResults);
            }
        });
    }

    /**
     * Sends only the company's customer id. The response is parsed as one DetailServiceResult
     * object and passed to the view; failures reach no callback here.
     */
    public void getFuwuneirong(SpeLineDetailRP detailRP) {
        HashMap<String, String> params = new HashMap<>();
        params.put("custid", String.valueOf(detailRP.getCompany().getCustID()));
        params.put("source", "app");
        HttpUtils.loadUrlNew("https://webapi.logistics.example/api/AppWshiMainLine/GetAppWshiMainLineDetailServices", params, new HttpUtils.CallBack() {
            @Override
            public void success(String response) throws Exception {
                DetailServiceResult detailServiceResult = JSON.parseObject(response, DetailServiceResult.class);
                speLineDetailNewView.flushDetailService(detailServiceResult);
            }
        });
    }
}
