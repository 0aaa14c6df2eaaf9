/*
 * Drives a screen that lists the user's own network points (WebSite beans) page by page and lets
 * the user mark and delete them. Requests go to a WebSiteModule, whose callbacks post Messages to
 * mHandler, and HandlerMsg, the override that handles them, updates the view by message code.
 * dataList, pid and isLoadData are shared between those callbacks and the handler: pid is the page
 * number, dataList collects the pages, and isLoadData controls both appending a page and passing
 * the list to the view. The menu title and the publish-button text act as the flags for add mode
 * versus delete mode.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.view.IManagerWebSiteView;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WebSiteImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;

import java.util.ArrayList;
import java.util.List;

public class ManagerWebSitePresenter extends WTBasePresenter<IManagerWebSiteView> {
        private final int GET_DATA_SUCCESS = 0;
        private final int GET_DATA_SUCCESS_DONE = 2;
        private final int GET_DATA_FAILED = 1;
        private final int DELETE_OK = 17;
        private IManagerWebSiteView mView;
        private Context mContext;
        private WebSiteModule mModule;
        private MyHandler mHandler;
        /**
         * Collects every page fetched since the last refresh. The refresh methods clear it before
         * asking for page 1, while loadMoreData keeps it so the next page is appended after the
         * current ones.
         */
        private List<WebSite> dataList = new ArrayList<>();
        /**
         * Page number sent to getManagerWebSiteList, starting at 1.
         */
        private int pid = 1;
        /**
         * Set true before each request and false when a GET_DATA_FAILED message is handled. While
         * it is false, a successful page is neither appended nor passed to loadData.
         */
        private boolean isLoadData = true;


        /**
         * Uses the activity itself as the view, so the activity must implement
         * IManagerWebSiteView. The progress dialog shown here stays up until the first message is
         * handled.
         */
        public ManagerWebSitePresenter(Activity act) {
            this.mContext = act.getApplicationContext();
            this.mModule = new WebSiteImpl(act);
            this.mView = (IManagerWebSiteView) act;
            this.mHandler = GetHandler(act);
            this.mView.showProgressDialog();

        }

        /**
         * Same wiring as the other constructor, but with a view supplied separately from the
         * activity.
         */
        public ManagerWebSitePresenter(Activity act, IManagerWebSiteView view) {
            this.mContext = act.getApplicationContext();
            this.mModule = new WebSiteImpl(act);
            this.mView = view;
            this.mHandler = GetHandler(act);
            this.mView.showProgressDialog();
        }

        @Override
        public void HandlerMsg(Message msg) {
            // Every message code, including codes not listed below, first dismisses the progress
            // dialog.
            this.mView.dismissProgressDialog();
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    if (msg.obj != null) {
                        mView.showShortString(msg.obj.toString());
                    }
                    // An empty list shows the add-a-point hint instead of the list. For example, a
                    // first page with no items leaves dataList empty, because the end marker is
                    // only added to a non-empty list.
                    if (dataList == null || dataList.size() == 0) {
                        mView.showNoDataHint(mView.getFlRy(), "您还没有发布过网点，\n发布完货主才能找到您~赶快去发布吧！", "添加新网点", null);
                        mView.setRvVisibility(View.GONE);
                    } else {
                        mView.dismissNoDataHint();
                        mView.setRvVisibility(View.VISIBLE);
                        if (isLoadData) {
                            mView.loadData(dataList);
                        }
                    }
                    break;
                case GET_DATA_FAILED:
                    if (dataList == null || dataList.size() == 0) {
                        mView.showNoDataHint(mView.getFlRy(), "您还没有发布过网点，\n发布完货主才能找到您~赶快去发布吧！", "添加新网点", null);
                        mView.setRvVisibility(View.GONE);
                    }
                    // Also reached when a delete request fails, since requestDelete posts this
                    // same code.
                    isLoadData = false;
                    break;

                // Carries the ';'-separated ids gathered in onClickBtnPublish and hands them to
                // loadEnd.
                case GET_DATA_SUCCESS_DONE:
                    if (msg.obj != null) {
                        mView.loadEnd(msg.obj.toString());
                    }
                    break;
                // network error
                case 1234:
                    mView.showSingleButtonDialog("提示",
                            "网络不给力，请检查网络",
                            "好的",
                            new SampleSingleButtonDialog.OnClickListener() {
                                @Override
                                public void click() {
                                    mView.dismissDialog();
                                }
                            });
                    break;
                // everything has been loaded
                case 1235:
                    mView.dismissProgressDialog();
                    mView.showShortString("已经加载全部");
                    break;

                // Reloads from page 1 after a delete and puts the menu and publish button back
                // into add mode, matching the else branch of onClickTitleMenu.
                case DELETE_OK:
                    refreshDataOnResume();
                    mView.setAdapterShowDelete(false);
                    mView.setMenuTitle(mContext.getString(R.string.edit));
                    mView.setBtnPublish(mContext.getString(R.string.website_add_1));
                    mView.setBtnPublishBackgroundResource(R.drawable.shape_round_button);
                    break;
            }
        }


        public void getData() {
            // Fetches page pid. The result reaches the view only through a handler message, never
            // directly from the listener.
            mModule.getManagerWebSiteList(pid, new WebSiteModule.OnGetWebSiteListListener() {

                @Override
                public void Success(java.util.List<WebSite> lowerLevelList) {
                    if (isLoadData) {
                        dataList.addAll(lowerLevelList);
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_DATA_SUCCESS;
                    mHandler.sendMessage(msg);

                    // A page of fewer than 10 items is taken as the last one, and a bean with
                    // website id -1 is appended as an end marker when the list is not empty. It is
                    // added after the message is sent, so it is in dataList by the time the handler
                    // runs. It is appended even when isLoadData is false.
                    if(lowerLevelList.size() <10 && dataList.size() > 0){
                        WebSite bean = new WebSite();
                        bean.setWebsiteId(-1);
                        dataList.add(bean);
                    }
                }

                @Override
                public void Failed(String msg) {
                    // Rolls pid back so that a failed loadMoreData asks for the same page next
                    // time. If page 3 fails, pid becomes 2, and the next loadMoreData requests
                    // page 3 again. Page 1 is never decremented.
                    if (pid > 1) {
                        pid = pid - 1;
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = GET_DATA_FAILED;
                    mHandler.sendMessage(message);

                }
            });

        }
        /**
         * Resets paging and reloads without the refresh animation that refreshData starts.
         */
        public void refreshDataOnResume() {
            pid = 1;
            dataList.clear();
            isLoadData = true;
            getData();
        }

        public void refreshData() {
            pid = 1;
            dataList.clear();
            isLoadData = true;
            mView.showRefreshAnim();
            getData();
        }

        /**
         * Keeps dataList and asks for the next page, so that page is appended after the pages
         * already loaded.
         */
        public void loadMoreData() {
            pid = pid + 1;
            isLoadData = true ;
           mView.showProgressDialog();
           getData();
        }

        /**
         * Toggles between delete mode and add mode, using the current menu title to tell which
         * mode is active. With no loaded points it only shows a toast.
         */
        public void onClickTitleMenu() {
            if(dataList == null || dataList.size() ==0){
                mView.showShortString("你还没有网点信息，无法编辑");
                return;
            }

            if (mView.getMenuTitle().equals(mContext.getString(R.string.edit))) {
                mView.setAdapterShowDelete(true);
                mView.setMenuTitle(mContext.getString(R.string.cancel));
                mView.setBtnPublish("删除");
                mView.setBtnPublishBackgroundResource(R.drawable.shape_orange_round);
            } else {
                mView.setAdapterShowDelete(false);
                mView.setMenuTitle(mContext.getString(R.string.edit));
                mView.setBtnPublish(mContext.getString(R.string.website_add_1));
                mView.setBtnPublishBackgroundResource(R.drawable.shape_round_button);
            }
        }

        public void onClickBtnPublish() {
            // The button text acts as the mode flag: the add text opens the publish screen, and
            // any other text means delete mode.
            if (mView.getBtnPublish().equals(mContext.getString(R.string.website_add_1))) {
                mView.intentToPublish();
            } else {
                // Reads the list held by the view, not this presenter's dataList, and collects the
                // ids of the beans marked for deletion. For example, ids 5 and 9 give "5;9;".
                List<WebSite> dataList = mView.getDataList();
                StringBuffer buffer = new StringBuffer();
                if (dataList != null) {
                    for (WebSite bean : dataList) {
                        if (bean.isShowDelete()) {
                            buffer.append(bean.getWebsiteId());
                            buffer.append(";");
                        }
                    }

                    // With nothing marked the buffer is empty, and only a toast is shown.
                    if (!TextUtils.isEmpty(buffer)) {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = buffer;
                        msg.what=GET_DATA_SUCCESS_DONE;
                        mHandler.sendMessage(msg);
                    } else {
                        mView.showShortString("请选择");
                    }

                } else {
                    mView.showShortString("请先添加网点");
                }
            }
        }

        /**
         * Sends the id string to the module. Success posts DELETE_OK, and failure posts
         * GET_DATA_FAILED.
         */
        public void requestDelete(String ids) {
            mView.showProgressDialog();
            mModule.requestDeleteWebSites(ids, new WebSiteModule.OnDeleteListener() {
                @Override
                public void Success(String mag) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = DELETE_OK;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void Failed(String msg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_DATA_FAILED;
                    mHandler.sendMessage(message);

                }
            });
        }


}
