/*
 * Loads the bid notification list for a user account from the bidding module and shows it in the
 * view. getDataList shows a progress dialog and starts the request. The module's callbacks wrap
 * the result in a Message for the handler. The handler dismisses the dialog, then either passes
 * the list to initAdapter or calls turnToManager. The handler is built with no explicit looper, so
 * it delivers on the looper of the thread that constructs this presenter.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.BidTooHighView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.BidNotifyBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.BiddingImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IBiddingModule;

import java.util.List;

public class BidTooHighPresenter extends WTBasePresenter {

    /**
     * These are the two codes the handler switches on; the failure message carries the error text
     * in obj.
     */
    private static final int GetDataSuccess = 1;
    private static final int GetDataFailed = 2;
    private Context context;
    private BidTooHighView bidTooHighView;
    private IBiddingModule biddingModule;


    /**
     * Moves the module's results onto the handler's thread before the view is touched. Every
     * message dismisses the progress dialog first, and a code other than these two does nothing
     * else.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bidTooHighView.dismissProgressDialog();
            switch (msg.what) {
                case GetDataSuccess:
                    List<BidNotifyBean> bidNotifyBeanList = (List<BidNotifyBean>) msg.obj;
                    bidTooHighView.initAdapter(bidNotifyBeanList);
                    break;
                case GetDataFailed:
                    bidTooHighView.turnToManager();
                    break;
            }
        }
    };

    public BidTooHighPresenter(Context context, BidTooHighView bidTooHighView) {
        this.bidTooHighView = bidTooHighView;
        this.context = context;
        biddingModule = new BiddingImpl(context);
    }


    public void getDataList(String userAcount) {

        bidTooHighView.showProgressDialog();
        // Results come back only through the listener, so the dialog stays up until one of its two
        // methods posts a message.
        biddingModule.getBidTooHighList(userAcount, new IBiddingModule.OnGetTooHighListener() {
            @Override
            public void Success(List<BidNotifyBean> bidNotifyBeanList) {
                Message message = new Message();
                message.what = GetDataSuccess;
                message.obj = bidNotifyBeanList;
                handler.sendMessage(message);
            }

            @Override
            public void Failed(String messege) {
                Message message = new Message();
                message.what = GetDataFailed;
                message.obj = messege;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Left empty because this presenter routes its results through its own handler field, not this
     * base class hook.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

}
