/*
 * Connects an IMyCollectionGoodsView to a GoodsSourceImpl and turns the module's error signals
 * into view calls. The constructor registers a listener that posts codes to mHandler: 1234 for
 * network errors and timeouts, 1235 for no data. The handler dismisses the progress dialog and,
 * for 1234, also shows a one-button notice whose button dismisses it. getCall forwards request
 * parameters to the module.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine.persenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.IView.IMyCollectionGoodsView;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;

import java.util.HashMap;

public class MyCollectGoodsPresenter {
    private Context context;
    private IMyCollectionGoodsView goodsView;
    private IGoodsSourceModule goodsSourceModule;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * build it on the main thread for the view calls to run there. A thread with no Looper makes
     * this line throw.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1234:   //请求网络异常或超时
                    goodsView.dismissProgressDialog();

                    // Title, message and button text are fixed; the click handler only closes the
                    // dialog.
                    goodsView.showSingleButtonDialog("提示","网络不给力，请检查网络","好的",new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            goodsView.dismissDialog();
                        }
                    });
                    break;
                case 1235:  //请求无数据
                    goodsView.dismissProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    public MyCollectGoodsPresenter(Context context,IMyCollectionGoodsView goodsView){
        this.context = context;
        this.goodsView = goodsView;

        goodsSourceModule = new GoodsSourceImpl(context);
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                // Posting through mHandler instead of calling the view directly moves the UI work
                // onto the handler's thread.
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }

            @Override
            public void noData() {
                Message msg = mHandler.obtainMessage();
                msg.what = 1235;
                mHandler.sendMessage(msg);
            }

            @Override
            public void timeOut() {
                // Timeouts reuse code 1234, so the user sees the same notice as for a network
                // error.
                Message msg = mHandler.obtainMessage();
                msg.what = 1234;
                mHandler.sendMessage(msg);
            }
        });
    }

    public void getCall(HashMap<String,String> params){
               goodsSourceModule.getCall(params, new IGoodsSourceModule.CallRequest() {
                   @Override
                   public void onSuccess(String result) {

                   }

                   @Override
                   public void onFailed(String msg) {

                   }
               });
    }
}
