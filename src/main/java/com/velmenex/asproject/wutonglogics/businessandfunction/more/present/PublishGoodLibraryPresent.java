/*
 * Presenter that loads a paged list of library entries and per-entry phone numbers through
 * GetLibraryImpl and passes the results to IPublishGoodLibraryView. Each network callback stores
 * its result in a field and posts a message code to mHandler, which makes the view calls. A
 * Handler built with no arguments binds to the looper of the thread that creates it, so the
 * presenter should be created on the UI thread. refreshData and loadMoreData set pid and
 * isLoadMore before calling getList, and the handler reads isLoadMore to choose between replacing
 * and appending.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.present;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.view.IPublishGoodLibraryView;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodLibraryData;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.GetLibraryImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IGetLibraryModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishGoodLibraryPresent {

    /**
     * Holds only the page from the latest successful getList call, not the accumulated list; the
     * handler's success, failure and no-data branches read it.
     */
    private ArrayList<PublishGoodLibraryData> dataList;
    /**
     * Set by a successful getPhoneNumber call and handed to the view unchanged on GET_PHONE.
     */
    private ArrayList<PublishGoodLibraryData> dataPhone;
    private Context context;
    private IPublishGoodLibraryView mView;
    private GetLibraryImpl getLibraryModule;
    /**
     * Page number sent as "pid"; starts at 1, is reset to 1 by refreshData and is incremented by
     * loadMoreData before each request.
     */
    private int pid = 1;
    /**
     * Set only by loadMoreData and cleared by refreshData and by the handler's GET_DATA_SUCCESS
     * and GET_DATA_FAILED branches.
     */
    private boolean isLoadMore = false;  //判断是否为加载更多数据
    /**
     * The handler matches the first two codes as the literals 0 and 1, so changing these values
     * would stop those branches from running.
     */
    private final int GET_DATA_SUCCESS = 0;
    private final int GET_DATA_FAILED = 1;
    private final int GET_PHONE = 10;
    public PublishGoodLibraryPresent(Context context, IPublishGoodLibraryView mView) {
        this.context = context;
        this.mView = mView;
        this.getLibraryModule = new GetLibraryImpl();
        // mHandler is a field initializer, so it already exists when these callbacks run. netError
        // and timeOut both post 1234, which shows the network dialog; noData posts 1235.
        getLibraryModule.setInternetErrorListener(new IOnInternetErrorModule.InternetErrorListener() {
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

    }

    /**
     * kind 1 sends "putong" and any other value sends "youzhi". For example, refreshData(2) with
     * user id 57 sends pid "1", kind "youzhi" and "57" under both custId and Cust_id. With no
     * user, or a null user, both ids are sent as empty strings.
     */
    public void getList(int kind) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetQiYeKuList");
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("custId", "");
        } else {
            params.put("custId", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
        }
        params.put("ver_version", "1");
        params.put("pid", String.valueOf(pid));
        if (kind == 1) {
            params.put("kind", "putong");
        } else {
            params.put("kind", "youzhi");
        }
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            params.put("Cust_id", "");
        } else {
            params.put("Cust_id", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        }
        // Every handler branch dismisses this progress dialog, whichever outcome arrives.
        mView.showProgressDialog();
        getLibraryModule.getlibraryData(params, new IGetLibraryModule.OnGetLibraryDataListener() {
            @Override
            public void onSuccess(ArrayList<PublishGoodLibraryData> list) {
                // This replaces the previous page. Appending is left to the view's loadMore.
                dataList = list;
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String error) {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_FAILED;
                mHandler.sendMessage(message);
            }
        });

    }


    /**
     * Unlike getList, this does not check the current user, so it needs a logged-in user or it
     * throws on the null returned by getCurrentUser.
     */
    public void getPhoneNumber(int qid, int kind) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetPhone");
        params.put("Cust_id", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        params.put("ver_version", "1");
        params.put("qid", String.valueOf(qid));
        if (kind == 1) {
            params.put("kind", "putong");
        } else {
            params.put("kind", "youzhi");
        }

        mView.showProgressDialog();
        getLibraryModule.getPhoneNumber(params, new IGetLibraryModule.OnGetLibraryDataListener() {
            @Override
            public void onSuccess(ArrayList<PublishGoodLibraryData> list) {
                dataPhone = list;
                Message message = mHandler.obtainMessage();
                message.what = GET_PHONE;
                mHandler.sendMessage(message);
            }

            // Failure reuses GET_DATA_FAILED, so a failed phone lookup also runs the list-failure
            // branch: showNoData, plus the empty hint if no page has loaded.
            @Override
            public void onFailed(String error) {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends the caller's params unchanged. It shows no progress dialog, and both callbacks ignore
     * the response.
     */
    public void getCall(HashMap<String, String> params) {
        getLibraryModule.getCall(params, new IGetLibraryModule.OnGetResponseDataListener() {
            @Override
            public void Success(String response) {

            }

            @Override
            public void Failed(String error) {

            }
        });
    }

    /**
     * Runs every view update on the handler's thread. It dispatches on the codes posted by
     * getList, getPhoneNumber and the internet-error listener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Reached from netError or timeOut. The dialog's only button dismisses it.
                case 1234:
                    mView.dismissProgressDialog();
                    mView.showSingleButtonDialog("提示", "网络不给力，请检查网络",
                            "好的", new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    mView.dismissDialog();
                                }
                            });
                    break;
                // Value equals GET_DATA_SUCCESS. A non-empty page is appended when isLoadMore is
                // set, otherwise it replaces the list; an empty first page shows the hint and hides
                // the list.
                case 0:
                    mView.dismissProgressDialog();
                    if (dataList != null && dataList.size() != 0) {
                        if (isLoadMore) {
                            mView.loadMore(dataList);
                        } else {
                            mView.showData(dataList);
                        }
                        isLoadMore = false;
                    } else {
                        // An empty page during load-more leaves the current list as it is. Only an
                        // empty first page swaps the list for the hint.
                        if (!isLoadMore) {
                            mView.showNoDataHint(mView.getFlRy(), "没有数据！", null, null);
                            mView.setRvVisibility(View.GONE);
                        }
                        isLoadMore = false;
                    }
                    break;
                // Value equals GET_DATA_FAILED. The hint and the hidden list appear only when no
                // page has been loaded yet.
                case 1:
                    mView.dismissProgressDialog();
                    mView.showNoData();
                    if (dataList == null || dataList.size() == 0) {
                        mView.showNoDataHint(mView.getFlRy(), "你还没有网点信息！", null, null);
                        mView.setRvVisibility(View.GONE);
                    }
                    isLoadMore = false;
                    break;
                case GET_PHONE:
                    mView.dismissProgressDialog();
                    mView.getPhone(dataPhone);
                    break;

                // dataList is still null if no list request has succeeded yet; that counts as empty.
                case 1235:
                    mView.dismissProgressDialog();
                    if (dataList != null && !dataList.isEmpty()) {
                        // The "all loaded" toast appears only for a logged-in user. The empty case
                        // passes a null container, unlike the other hint calls.
                        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
                            mView.showShortString("已经加载全部");
                        }
                    } else
                        mView.showNoDataHint(null, "暂无数据", null, null);

                    break;

            }
        }
    };

    /**
     * The reset must come before getList, because getList reads pid when it builds the params.
     */
    public void refreshData(int kind) {
        isLoadMore = false;
        pid = 1;
        getList(kind);
    }

    /**
     * Increments before the request, so the first call after a refresh asks for page 2.
     */
    public void loadMoreData(int kind) {
        pid++;
        isLoadMore = true;
        getList(kind);
    }
}
