/*
 * Fetches a paged list of goods sources for the current user through IGoodsSourceModule, and sends
 * accept and republish requests for single entries, reporting every outcome to the view. Each
 * network callback only posts a message code to mHandler, and handleMessage does the view updates,
 * dismissing the progress dialog before it switches on the code. The page number pid, the
 * isLoadMore and isRefresh flags and the accumulated list are shared between the request methods
 * and the handler. initDate must run before getNewGoodSourceList or rePublish, since it builds the
 * shared module, installs the listener that posts codes 1234 and 1235, and starts the first page
 * load.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceManagerAbroadView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：货源外发管理Presenter
 */

public class GoodSourceManagerAbroadPresenter extends WTBasePresenter<IGoodSourceManagerAbroadView> {
    /**
     * 接口调用相关变量
     */
    private IGoodsSourceModule goodsSourceModule;
    /**
     * Holds every page loaded so far: a first load or a refresh replaces it, and a load-more
     * appends to it. It stays null until the first successful load.
     */
    private ArrayList<GoodsSource> goodsSourceArrayList;
    /**
     * Set once the first successful load has built the adapter; after that, successes only refresh
     * the adapter's data.
     */
    private boolean refresh = false;//是否已完成首次加载
    private boolean isLoadMore = false;
    private boolean isRefresh = false;//是否刷新数据

    private Context context;
    /**
     * Sent as pageIndex on each list request and starts at 1, so the first fetch asks for page 1.
     */
    private int pid = 1;//页码
    private IGoodSourceManagerAbroadView mView;
    private final int GET_LIST_SUCCESS = 0;//获取货源列表成功
    private final int GET_LIST_FAILED = 1;
    private final int CONFIRM_GOOD_SUCCESS = 2;//确认发出
    private final int CONFIRM_GOOD_FAILED = 3;
    private final int REPUBLISH_SUCCESS = 4;//重新发布成功
    private final int REPUBLISH_FAILED = 5;//重新发布失败
    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that creates the presenter. The module callbacks only post codes here, so all view calls run
     * on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //取消进度条
            mView.dismissProgressDialog();
            switch (msg.what) {
                case GET_LIST_FAILED://获取货源列表失败
                    // Clearing both flags lets the next fetch replace the list rather than append
                    // to it. A failed load-more asks for the same page again next time.
                    if (isLoadMore) {
                        pid--;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    break;
                case GET_LIST_SUCCESS://获取货源列表成功
                    //已加载过或正在刷新时直接刷新列表，否则初始化列表
                    if (refresh || isRefresh) {
                        mView.refreshData(goodsSourceArrayList);
                    } else {
                        mView.initAdapter(goodsSourceArrayList);
                        refresh = true;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    break;
                case CONFIRM_GOOD_FAILED:
                    mView.showShortString("\u64cd\u4f5c\u5931\u8d25\uff01");
                    break;
                case CONFIRM_GOOD_SUCCESS:
                    mView.showShortString("\u8be5\u8d27\u6e90\u786e\u8ba4\u53d1\u51fa!");
                    break;
                case REPUBLISH_SUCCESS:
                    mView.showShortString("\u5df2\u5237\u65b0\u8d27\u6e90");
                    refreshData();
                    break;
                case REPUBLISH_FAILED:
                    mView.showShortString("\u64cd\u4f5c\u5931\u8d25");
                    break;
                // Posted by the listener's netError and timeOut. Like the failure case, it undoes
                // a load-more page bump. It then passes an empty list to refreshData before
                // showing the single-button dialog.
                case 1234://网络异常
                    mView.dismissProgressDialog();
                    if (isLoadMore) {
                        pid--;
                    }
                    isLoadMore = false;
                    mView.refreshData(new ArrayList<GoodsSource>());
                    mView.showSingleButtonDialog("\u63d0\u793a", "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", "\u597d\u7684", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            mView.dismissDialog();
                        }
                    });
                    break;
                // Posted by noData. If entries are already shown, the end of the list is
                // signalled; otherwise the empty-state hint is shown.
                case 1235://无数据显示
                    mView.dismissProgressDialog();
                    isLoadMore = false;
                    if (goodsSourceArrayList != null && goodsSourceArrayList.size() > 0) {
                        mView.showShortString("\u5df2\u7ecf\u52a0\u8f7d\u5168\u90e8");
                        mView.showNoMoreData();
                    } else {
                        mView.showNoDataHint(null, "\u62b1\u6b49\uff0c\u6ca1\u6709\u68c0\u7d22\u5230\u5408\u9002\u7684\u8d27\u6e90", "\u91cd\u65b0\u52a0\u8f7d", new BaseFragment.OnInternetErrClickListener() {
                            @Override
                            public void reload() {
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Keeps the application context rather than the activity, and GoodsSourceImpl receives this
     * context in initDate and acceptGood.
     */
    public GoodSourceManagerAbroadPresenter(Activity activity, IGoodSourceManagerAbroadView v) {
        context = activity.getApplicationContext();
        mView = v;
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Creates the shared module used by the list and republish calls. It ends by requesting the
     * current page with the progress dialog shown.
     */
    public void initDate() {
        goodsSourceModule = new GoodsSourceImpl(context);
        // timeOut and netError post the same code, so the handler treats both as a network
        // failure.
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = 1234;
                mHandler.sendMessage(newMsg);
            }

            @Override
            public void noData() {
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = 1235;
                mHandler.sendMessage(newMsg);
            }

            @Override
            public void timeOut() {
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = 1234;
                mHandler.sendMessage(newMsg);
            }
        });
        getNewGoodSourceList();
    }



    /**
     * 获取货源
     */
    public void getNewGoodSourceList() {
        getNewGoodSourceList(true);
    }

    /**
     * 获取货源
     */
    public void getNewGoodSourceList(boolean showDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Cust_id", WTUserManager.INSTANCE.getCurrentUser().userId + "");
        params.put("pageIndex", pid + "");
        if (showDialog) {
            mView.showProgressDialog();
        }
        goodsSourceModule.getManagerAbroadList(params, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> goodsSource) {
                // Example: with 10 entries from page 1, a load-more returning 10 more leaves 20 in
                // the list, all handed to refreshData. A non-load-more success makes the returned
                // list the shared list.
                if (isLoadMore) {
                    for (int j = 0, jLength = goodsSource.size(); j < jLength; j++) {
                        goodsSourceArrayList.add(goodsSource.get(j));
                    }
                } else {
                    goodsSourceArrayList = goodsSource;
                }
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = GET_LIST_SUCCESS;
                mHandler.sendMessage(newMsg);
            }

            @Override
            public void onFailed(String error) {
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = GET_LIST_FAILED;
                mHandler.sendMessage(newMsg);
            }
        });

    }

    /**
     * 接受货源
     */
    public void acceptGood(int id, String action) {
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id + "");
        params.put("Action", action);
        new GoodsSourceImpl(context).sendAcceptGoodsInter(params, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String result) {
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = CONFIRM_GOOD_SUCCESS;
                newMsg.obj = result;
                mHandler.sendMessage(newMsg);
            }

            @Override
            public void Failed(String result) {
                Message newMsg = new Message();
                newMsg.what = CONFIRM_GOOD_FAILED;
                newMsg.obj = result;
                mHandler.sendMessage(newMsg);
            }
        });
    }

    /**
     * 重新发布货源
     */
    public void rePublish(int id, String action) {
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", id + "");
        params.put("Action", action);
        goodsSourceModule.refreshGoodInter(params, new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String result) {
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = REPUBLISH_SUCCESS;
                mHandler.sendMessage(newMsg);
            }

            @Override
            public void Failed(String result) {
                Message newMsg = mHandler.obtainMessage();
                newMsg.what = REPUBLISH_FAILED;
                mHandler.sendMessage(newMsg);
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData(boolean showDialog) {
        isRefresh = true;
        pid = 1;
        getNewGoodSourceList(showDialog);
    }

    public void refreshData() {
        refreshData(true);
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        isLoadMore = true;
        // The page number goes up before the request is sent. A failed load-more lowers it again
        // in the handler; refreshData puts it back to 1.
        pid = pid + 1;
        getNewGoodSourceList(false);
    }

}
