/*
 * Loads the detail of a logistics park for a customer id and passes the result to the view.
 * getData shows a progress dialog and builds the request from the caller's coordinates, which the
 * app's cached location replaces when one exists. The module's callbacks are posted to a Handler,
 * which closes the dialog and then shows either the data or the error text.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.LogisParkDetailView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkDetailBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.LogisParkDetailImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ILogisParkDetailModule;

import java.util.HashMap;

public class LogisParkDetailPresenter extends WTBasePresenter<LogisParkDetailView> {

    private LogisParkDetailImpl detailImpl;

    private LogisParkDetailView detailView;

    private Context context;

    public LogisParkDetailPresenter(LogisParkDetailView detailView, Context context) {
        this.detailView = detailView;
        detailImpl = new LogisParkDetailImpl(context);
        this.context = context;

    }

    public void getData(String cust_id, String lat, String lng) {
        detailView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();

        params.put("action", "detail");
        params.put("custid", cust_id);
        // The caller's coordinates are only defaults; when a cached map location exists, it
        // overwrites both.
        params.put("lng", lng);
        params.put("lat", lat);
        //拿到缓存中的经纬度
        BDLocation bdLocation = ((MyApplication) context.getApplicationContext()).getBdLocation();

        if (bdLocation != null) {
            params.put("lng", "" + bdLocation.getLongitude());
            params.put("lat", "" + bdLocation.getLatitude());
        }

        detailImpl.getLogisParkDetail(params, new ILogisParkDetailModule.onGetLogisParkDetailListener() {
            @Override
            public void Success(LogisParkDetailBean bean) {


                Message message = new Message();
                message.what = GET_DATA_SUCCESS;
                message.obj = bean;
                handler.sendMessage(message);

            }

            @Override
            public void Failed(String msg) {
                Message message = new Message();
                message.what = GET_DATA_FAILED;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Bound to the Looper of the thread that builds the presenter. The dialog is closed for every
     * message, before the switch picks success or failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            detailView.dismissProgressDialog();

            switch (msg.what) {
                case GET_DATA_SUCCESS:

                    LogisParkDetailBean detailBean = (LogisParkDetailBean) msg.obj;

                    detailView.initData(detailBean);

                    break;

                case GET_DATA_FAILED:

                    // String concatenation turns a null error text into "null" instead of
                    // throwing.
                    detailView.showShortString("" + msg.obj);
                    break;
            }
        }
    };

    private final static int GET_DATA_SUCCESS = 0;

    private final static int GET_DATA_FAILED = 1;
}
