/*
 * Looks up areas matching typed text and hands them to an ISelectInterAreaView. getAreaList sends
 * a GetLikeArea query with the input as txt, and every outcome is posted to mHandler. A non-empty
 * result list goes to initAdapter, while an empty list, a failure or any module error callback
 * leads to showNoDate. The result list is kept in a field between the request callback and the
 * handler, so the handler can pass it on.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.ISelectInterAreaView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectInterAreaPresenter extends WTBasePresenter<ISelectInterAreaView> {


    private Context mContext;
    private ISelectInterAreaView mView;
    private String strInput;
    /**
     * Latest non-empty result. The request callback writes it and the GET_LIST_SUCCESS case reads
     * it, so an empty result leaves the previous list in place.
     */
    private ArrayList<GoodsSource> goodsSourceArrayList;
    private IGoodsSourceModule goodsSourceModule;
    private int pid = 1;
    private final int GET_LIST_SUCCESS = 0, GET_LIST_FAILED = 1;

    public SelectInterAreaPresenter(Context mContext, ISelectInterAreaView mView) {
        this.mContext = mContext;
        this.mView = mView;

    }

    /**
     * Created without a Looper argument, so view updates run on the looper of the thread that
     * built the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /** 消息处理机制 */
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    mView.initAdapter(goodsSourceArrayList);
                    break;
                case GET_LIST_FAILED:
                    mView.showNoDate();
                    break;
            }
        }
    };


    /**
     * Each call stores the input and builds a fresh module and error listener. Nothing here
     * cancels an earlier request, so a slower earlier result can still post a message after a
     * later one.
     */
    public void getAreaList(String input) {
        strInput = input;

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "GetLikeArea");
        hashMap.put("txt", strInput);

        //判断网络超时
        goodsSourceModule = new GoodsSourceImpl(mContext);
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST_FAILED;
                mHandler.sendMessage(msg);
            }

            @Override
            public void noData() {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST_FAILED;
                mHandler.sendMessage(msg);
            }

            @Override
            public void timeOut() {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST_FAILED;
                mHandler.sendMessage(msg);
            }
        });

        new GoodsSourceImpl(mContext).getInterAreaList(hashMap, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> Area) {
                // An empty match list is handled as a failure, so the view shows its no-data
                // state.
                if (Area.size() == 0) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_LIST_FAILED;
                    mHandler.sendMessage(msg);
                } else {
                    // Stored before the message is posted so that the handler reads this result.
                    goodsSourceArrayList = Area;
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_LIST_SUCCESS;
                    mHandler.sendMessage(msg);

                }
            }

            @Override
            public void onFailed(String mag) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST_FAILED;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
