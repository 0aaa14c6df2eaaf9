/*
 * Drives a paged list of the current user's goods sources for a manager screen, along with
 * confirm, republish and bid actions on single entries. Each request goes through a
 * GoodsSourceImpl module, and its success, failure and network callbacks only post message codes
 * to mHandler, which then updates the view, so view calls run on the handler's thread. The flags
 * isLoadMore and isRefresh are set before a request and reset by the handler after success,
 * network error or no data. They decide whether results are appended or replace the list, and
 * whether the adapter is built or only refreshed. initDate must run first, since it creates the
 * module that every request method uses.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceManagerHomeView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GoodsSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGoodsSourceModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodSourceManagerHomePresenter extends WTBasePresenter<IGoodSourceManagerHomeView> {

    private IGoodSourceManagerHomeView goodSourceManagerView;
    private Context context;
    private IGoodsSourceModule goodsSourceModule;
    /**
     * Page number sent as pid. It starts at 1, is reset to 1 by refreshData, is raised by
     * loadMoreData and is lowered again when a load-more fails.
     */
    private int pid = 1;
    /**
     * The list currently shown, replaced on a first page or refresh and appended to on load-more.
     * It is null until the first successful load, and the positions passed to acceptGood,
     * rePublish and doBid index into it.
     */
    private ArrayList<GoodsSource> goodsSourceArrayList;
    /**
     * Becomes true once the first successful load has built the adapter through initAdapter. It is
     * never reset, so every later successful load goes through the view's refreshData.
     */
    private boolean refresh = false;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;

    /**
     * Message codes posted by the request callbacks; the network-error and no-data codes are the
     * literals 1234 and 1235 used in the handler.
     */
    private final int GET_LIST_SUCCESS = 0;
    private final int GET_LIST_FAILED = 1;
    private final int CONFIRM_GOOD_SUCCESS = 2;
    private final int CONFIRM_GOOD_FAILED = 3;
    private final int REPUBLISH_SUCCESS = 4;
    private final int REPUBLISH_FAILED = 5;

    private String fromArea;
    private String toArea;

    /**
     * Stays 0 when no user is logged in at initDate time, and is then sent as huiyuan_id "0".
     */
    private int userId;

    @Override
    public void HandlerMsg(Message msg) {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message first hides the progress dialog, whichever request posted it.
            goodSourceManagerView.dismissProgressDialog();

            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    // Example: the first page after initDate has refresh and isRefresh both false,
                    // so the adapter is built. A later refreshData sets isRefresh, so its list
                    // goes to refreshData on the view instead.
                    if (!refresh && !isRefresh) {
                        goodSourceManagerView.initAdapter(goodsSourceArrayList);
                        refresh = true;
                    } else {
                        goodSourceManagerView.refreshData(goodsSourceArrayList);
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    break;
                case GET_LIST_FAILED:
                    // A failure always comes with no data (1235) or a partial success, which clear
                    // the flags, so 1235 can still tell a load-more from a refresh.
                    if (isLoadMore) {
                        pid--;
                    }
                    break;
                case CONFIRM_GOOD_SUCCESS:
                    goodSourceManagerView.showShortString("该货源确认发出");
                    refreshData(fromArea, toArea);
                    break;
                case CONFIRM_GOOD_FAILED:
                    goodSourceManagerView.showShortString("操作失败");
                    break;
                case REPUBLISH_SUCCESS:
                    goodSourceManagerView.showShortString("已刷新货源");
                    refreshData(fromArea, toArea);
                    break;
                case REPUBLISH_FAILED:
                    goodSourceManagerView.showShortString("操作失败");
                    break;
                // network error or timeout
                case 1234:
                    goodSourceManagerView.dismissProgressDialog();
                    goodSourceManagerView.refreshData(new ArrayList<GoodsSource>());
                    if (isLoadMore) {
                        pid--;
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    goodSourceManagerView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                        @Override
                        public void click() {
                            goodSourceManagerView.dismissDialog();
                        }
                    });
                    break;
                // no data returned
                case 1235:
                    goodSourceManagerView.dismissProgressDialog();
                    // A load-more that returns nothing while rows are already shown marks the end
                    // of the list. Any other empty result, including a first page or a refresh,
                    // shows the no-data hint with a reload button.
                    if (isLoadMore && goodsSourceArrayList != null && goodsSourceArrayList.size() > 0) {
                        goodSourceManagerView.showShortString("已经加载全部");
                        goodSourceManagerView.showNoMoreData();
                    } else {
                        goodSourceManagerView.showNoDataHint(null, "抱歉，没有检索到合适的货源", "重新加载", new BaseFragment.OnInternetErrClickListener() {
                            @Override
                            public void reload() {
                                // Reloads with the areas held in the fields when the button is
                                // clicked, which later refreshData or loadMoreData calls may have
                                // changed.
                                getNewGoodSourceList(fromArea, toArea);
                            }
                        });
                    }
                    isLoadMore = false;
                    isRefresh = false;
                    break;
            }
        }
    };

    public GoodSourceManagerHomePresenter(Context context, IGoodSourceManagerHomeView goodSourceManagerHomeView) {
        // Only the application context is kept, and both GoodsSourceImpl and the bid Intent are
        // built from it.
        this.context = context.getApplicationContext();
        this.goodSourceManagerView = goodSourceManagerHomeView;
    }

    public void initDate(final String fromArea, final String toArea) {
        this.fromArea = fromArea;
        this.toArea = toArea;

        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            userId = user.userId;
        }

        // A new module is built on each call. Its error listener maps net errors and timeouts to
        // 1234 and empty results to 1235.
        goodsSourceModule = new GoodsSourceImpl(context);
        goodsSourceModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
            @Override
            public void netError() {
                Message message = mHandler.obtainMessage();
                message.what = 1234;
                mHandler.sendMessage(message);
            }

            @Override
            public void noData() {
                Message message = mHandler.obtainMessage();
                message.what = 1235;
                mHandler.sendMessage(message);
            }

            @Override
            public void timeOut() {
                Message message = mHandler.obtainMessage();
                message.what = 1234;
                mHandler.sendMessage(message);
            }
        });

        getNewGoodSourceList(fromArea, toArea);
    }

    /**
     * Requests the current page with only the user id and page number, without the area filter
     * that getNewGoodSourceList adds. The progress dialog is skipped while a refresh is running.
     */
    public void getGoodSourceList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("huiyuan_id", userId + "");
        params.put("pid", pid + "");

        if (!isRefresh) {
            goodSourceManagerView.showProgressDialog();
        }
        goodsSourceModule.getManagerList(params, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> goodsSources) {
                // A load-more appends to the existing list in place, so that list must already be
                // non-null. Otherwise the returned list replaces the reference.
                if (isLoadMore) {
                    int size = goodsSources.size();
                    for (int i = 0; i < size; i++) {
                        goodsSourceArrayList.add(goodsSources.get(i));
                    }
                } else {
                    goodsSourceArrayList = goodsSources;
                }
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String cause) {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    public void getNewGoodSourceList(String fromArea, String toArea) {
        getNewGoodSourceList(fromArea, toArea, true);
    }

    /**
     * Main list request, built from the user id, the current pid and the two areas. Its success
     * and failure handling matches getGoodSourceList.
     */
    public void getNewGoodSourceList(String fromArea, String toArea, boolean needProgressDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("huiyuan_id", userId + "");
        params.put("pid", pid + "");
        params.put("from_area", fromArea);
        params.put("to_area", toArea);
        if (needProgressDialog) {
            goodSourceManagerView.showProgressDialog();
        }
        goodsSourceModule.getManagerList(params, new IGoodsSourceModule.OnGetGoodSourceDataListener() {
            @Override
            public void onSuccess(ArrayList<GoodsSource> goodsSources) {
                if (isLoadMore) {
                    int size = goodsSources.size();
                    for (int i = 0; i < size; i++) {
                        goodsSourceArrayList.add(goodsSources.get(i));
                    }
                } else {
                    goodsSourceArrayList = goodsSources;
                }
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String cause) {
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * position must be a valid index into goodsSourceArrayList. On success the handler reloads
     * from page 1 with the stored areas.
     */
    public void acceptGood(int position) {
        goodSourceManagerView.showProgressDialog();
        goodsSourceModule.confirmGoodWasSent(goodsSourceArrayList.get(position).getGoodsId() + "" , new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {
                Message message = mHandler.obtainMessage();
                message.what = CONFIRM_GOOD_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String cause) {
                Message message = mHandler.obtainMessage();
                message.what = CONFIRM_GOOD_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Same flow as acceptGood, but calls rePublishGood. Success also triggers a page-1 reload.
     */
    public void rePublish(int position) {
        goodSourceManagerView.showProgressDialog();
        goodsSourceModule.rePublishGood(goodsSourceArrayList.get(position).getGoodsId() + "", new IGoodsSourceModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {
                Message message = mHandler.obtainMessage();
                message.what = REPUBLISH_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String cause) {
                Message message = mHandler.obtainMessage();
                message.what = REPUBLISH_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Stores the areas for later reloads, goes back to page 1 and marks a refresh, so the handler
     * calls refreshData on the view instead of building the adapter. Example: pid 4 after three
     * load-mores becomes 1 here.
     */
    public void refreshData(String fromArea, String toArea, boolean needProgress) {
        this.fromArea = fromArea;
        this.toArea = toArea;
        pid = 1;
        isRefresh = true;
        getNewGoodSourceList(fromArea, toArea, needProgress);
    }

    /**
     * Always shows the progress dialog.
     */
    public void refreshData(String fromArea, String toArea) {
        refreshData(fromArea, toArea, true);
    }

    public void loadMoreData(String fromArea, String toArea) {
        this.fromArea = fromArea;
        this.toArea = toArea;
        // The page number is increased before the request is sent. A failed load-more lowers it
        // again in the handler, so the next call asks for the same page.
        pid++;
        isLoadMore = true;
        // Passes false, so no progress dialog is shown for a load-more.
        getNewGoodSourceList(fromArea, toArea, false);
    }

    /**
     * Packs the chosen entry into a Bundle for BidDetailActivity with bid_type 2: its from and to
     * areas, a display string joining the two formatted areas with a fixed separator, and its
     * goods id as line_id. Concatenating with "" turns a null area into "null". The view then
     * starts the Intent.
     */
    public void doBid(int orginalPosition){
        Intent intent = new Intent().setClass(context, BidDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bid_type", 2);
        bundle.putString("from_area", "" + goodsSourceArrayList.get(orginalPosition).getFrom_area());
        bundle.putString("to_area", "" + goodsSourceArrayList.get(orginalPosition).getTo_area());
        bundle.putString("AREA_DATA", AreaUtils.formatAreaSpace(goodsSourceArrayList.get(orginalPosition), " ", true) + "    [IMG]    "
                + AreaUtils.formatAreaSpace(goodsSourceArrayList.get(orginalPosition), " ", false));
        bundle.putString("line_id", goodsSourceArrayList.get(orginalPosition).getGoodsId() + "");
        intent.putExtras(bundle);
        goodSourceManagerView.toBidDetail(intent);
    }
}
