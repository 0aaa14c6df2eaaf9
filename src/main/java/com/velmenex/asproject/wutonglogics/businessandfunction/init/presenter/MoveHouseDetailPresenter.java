/*
 * Fetches one move-house detail record and sends a points deduction request, both through
 * MoveHouseDetailImpl. getData shows a progress dialog, and its listener forwards the bean or the
 * error text as a Message to a Handler. The handler dismisses the dialog and either fills the view
 * through initData or shows the error.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.MoveHouseDetailView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseDetailBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.MoveHouseDetailImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMoveHouseDetailModule;

import java.util.HashMap;

public class MoveHouseDetailPresenter extends WTBasePresenter<MoveHouseDetailView> {
    private final static int GET_DATA_SUCCESS = 0;
    private final static int GET_DATA_FAILED = 1;

    /**
     * Held separately from the base presenter's view and used by both getData and the handler.
     */
    private MoveHouseDetailView detailView;
    private MoveHouseDetailImpl detailImpl;

    public MoveHouseDetailPresenter(MoveHouseDetailView detailView,Context context) {
        this.detailView = detailView;
        detailImpl = new MoveHouseDetailImpl(context);
    }

    public void getData(String driverId,String custId){
        // The handler dismisses this dialog for both success and failure messages.
        detailView.showProgressDialog();
        HashMap<String,String> params = new HashMap<>();
        params.put("action","detail");
        // The driver id is sent under the key "id", the customer id under "custid".
        params.put("id",driverId);
        params.put("custid",custId);
        detailImpl.getMoveHouseDetail(params, new IMoveHouseDetailModule.onGetMoveHouseDetailListener() {
            @Override
            public void Success(MoveHouseDetailBean detailBean) {
                Message message = new Message();
                message.what = GET_DATA_SUCCESS;
                message.obj = detailBean;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String result) {
                Message message = new Message();
                message.what = GET_DATA_FAILED;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 扣积分
     */
    public void deductionPoints(String MainLineId, String cust_id){
        HashMap<String,String> params = new HashMap<>();
        params.put("MainLineID",MainLineId);
        params.put("cust_id",cust_id);
        // The member id is read from the currently logged-in user in WTUserManager, so a user must
        // be set before this is called.
        params.put("huiyuan_id",WTUserManager.INSTANCE.getCurrentUser().userId+"");
        detailImpl.deductionPoints(params, new IMoveHouseDetailModule.onDeductionPointsListener() {
            @Override
            public void Success(String result) {

            }

            @Override
            public void Failed(String result) {

            }
        });

    }

    /**
     * Created with no Looper argument, so it delivers on the thread that constructed the
     * presenter; getData's callbacks reach the view through it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            detailView.dismissProgressDialog();
            switch (msg.what){
                case GET_DATA_SUCCESS:
                    MoveHouseDetailBean detailBean = (MoveHouseDetailBean) msg.obj;
                    detailView.initData(detailBean);
                    break;
                case GET_DATA_FAILED:
                    // Concatenating with "" turns a null error text into the string "null" instead
                    // of throwing.
                    detailView.showShortString(msg.obj+"");
                    break;
            }
        }
    };

    @Override
    public void HandlerMsg(Message msg) {

    }
}
