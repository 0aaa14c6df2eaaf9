/*
 * Drives the screen that manages the user's own lines: paged loading, load-more, pull refresh,
 * priority toggling, deleting, republishing one line, one-key refresh of all lines, and a site
 * check before publishing. Each operation shows a progress dialog and calls SpeLineModule with
 * listeners. The listeners post coded Messages to mHandler, and HandlerMsg switches on those codes
 * to update MangerLineView. The page number pid and the flags isRefresh, isLoadMore,
 * isOneKeyRefresh and isNotify are shared between the request methods and HandlerMsg. Together
 * they decide whether a result replaces or extends the list. The last filter (fb, tb, fromArea,
 * toArea) is kept so that reloads after a republish or one-key refresh reuse it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.MangerLineView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TimeUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.List;

public class MangerLinePresenter extends WTBasePresenter<MangerLineView> {
    /**
     * Message codes handled in HandlerMsg. GET_MY_LINE_NET_ERROR is also posted by the
     * network-error callbacks of priority, delete, republish and one-key refresh, so all of them
     * share one error path.
     */
    private static final int GET_MY_LINE_NET_ERROR = 20;
    public static final int GET_MY_LINE_SUCCESS = 1;
    public static final int GET_MY_LINE_FAILED = 2;
    public static final int PRIOR_MY_LINE_SUCCESS = 3;
    public static final int PRIOR_MY_LINE_FAILED = 4;
    public static final int DELETE_MY_LINE_SUCCESS = 5;
    public static final int DELETE_MY_LINE_FAILDE = 6;
    public static final int REPUBLISH_MY_LINE_SUCCEED = 7;
    public static final int REPUBLISH_MY_LINE_FAILDE = 16;
    public static final int ONKEY_REFRESH_SUCCEED = 17;
    public static final int ONKEY_REFRESH_FAILED = 18;
    public static final int HAS_MULTIPLE_UNREAD = 24;
    public static final int GET_WEB_LIST_FAILED = 32;
    public static final int GET_WEB_LIST_SUCCESS = 34;
    private Context context;
    MangerLineView mangerLineView;
    /**
     * Built in the constructor from the Activity by the base class; the request callbacks post
     * their results here.
     */
    final MyHandler mHandler;
    private SpeLineModule speLineModule;
    /**
     * The page number sent to the server. It starts at 1, is reset to 1 by every refresh or
     * reload, is raised by getMoredata, and is lowered again when a load-more request fails.
     */
    private int pid;
    /**
     * This field and the three after it hold the last filter, which the reload after a republish
     * or one-key refresh reuses.
     */
    private SelectAreaBean fb;
    private SelectAreaBean tb;
    private String fromArea;
    private String toArea;


    /**
     * Set after a successful republish so that the reloaded first page replaces the list instead
     * of being appended.
     */
    private boolean isNotify;

    @Override
    public void HandlerMsg(Message msg) {
        // Every message dismisses the progress dialog before it is handled.
        mangerLineView.dismissProgressDialog();
        switch (msg.what) {
            case GET_WEB_LIST_FAILED:
                break;
            case GET_WEB_LIST_SUCCESS:
                mangerLineView.toPublishLineActivity();
                break;
            case GET_MY_LINE_SUCCESS:
                mangerLineView.dismissNoDataHint();
                mangerLineView.dismissProgressDialog();
                List<SpeLine> speLineList = (List<SpeLine>) msg.obj;
                // With no flag set, the result is a plain load and is appended. A load-more result
                // is appended by the isLoadMore branch below instead.
                if (!isRefresh && !isNotify && !isLoadMore && !isOneKeyRefresh) {
                    mangerLineView.notifyRecyclerView(speLineList);
                }
                // A pull refresh or a one-key refresh puts the pull view back, clears both flags
                // and replaces the whole list with this first page.
                if (isRefresh || isOneKeyRefresh) {
                    mangerLineView.getRecycleView().setViewBack();
                    isRefresh = false;
                    isOneKeyRefresh = false;
                    mangerLineView.notifyReFreshList(speLineList);
                }
                if (isNotify) {
                    mangerLineView.notifyReFreshList(speLineList);
                    isNotify = false;
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    mangerLineView.notifyRecyclerView(speLineList);
                }
                break;
            case GET_MY_LINE_FAILED:
                if (isRefresh) {
                    mangerLineView.getRecycleView().setViewBack();
                    isRefresh = false;
                }
                // A failure while on page 1 means there is nothing to show, so the list is cleared
                // and the no-data hint appears.
                if (pid == 1) {
                    mangerLineView.showNoDataHint();
                    mangerLineView.clearData();
                }
                // A failed load-more steps pid back, so the next attempt asks for the same page
                // again. For example, pid goes 2 to 3, the request fails, and pid returns to 2.
                if (isLoadMore) {
                    isLoadMore = false;
                    pid--;
                    mangerLineView.showShortString("已加载全部");
                }
                isOneKeyRefresh = false;
                mangerLineView.getRecycleView().setViewBack();
                break;
            case GET_MY_LINE_NET_ERROR:
                mangerLineView.getRecycleView().setViewBack();
                if (isRefresh) {
                    mangerLineView.getRecycleView().setViewBack();
                    isRefresh = false;
                }
                mangerLineView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                    @Override
                    public void click() {
                        mangerLineView.dismissDialog();
                    }
                });

                // As with GET_MY_LINE_FAILED, a failed load-more step is undone so the page number
                // matches what is shown.
                if (isLoadMore) {
                    isLoadMore = false;
                    pid--;
                }
                isOneKeyRefresh = false;
                mangerLineView.dismissProgressDialog();
                break;
            case PRIOR_MY_LINE_SUCCESS:
                // obj holds the new priority value worked out in the success callback of setPrior.
                int currentPriorValue = (int) msg.obj;
                mangerLineView.notifyPriorView(currentPriorValue);
                break;
            case PRIOR_MY_LINE_FAILED:
                String multiUnreadMessage = (String) msg.obj;
                // A failure text ending with the marker suffix is shown, with the suffix stripped,
                // in a dialog. Its left button opens WebActivity on a page address that carries
                // the current user's id. Any other text is shown as a short message.
                if (!TextUtils.isEmpty(multiUnreadMessage) && multiUnreadMessage.endsWith("priority_popup")) {
                    DialogUtils.showDialogClose(context, "", multiUnreadMessage.replace("priority_popup", ""), "", "立即了解物信通", 1, new DialogUtils.CallBack() {
                        @Override
                        public void onClickListener(boolean isLeftClick) {
                            if (isLeftClick) {
                                context.startActivity(new Intent(context, WebActivity.class)
                                        .putExtra("linkUrl", "http://m.logistics-portal.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                            }
                        }
                    });
                } else {
                    mangerLineView.showShortString(multiUnreadMessage);
                }
                break;
            case DELETE_MY_LINE_SUCCESS:
                ToastUtils.showToast("删除成功");
                mangerLineView.notifyDeleteRecyclerview();
                break;

            // Reloads page 1 with the last filter. isNotify makes the GET_MY_LINE_SUCCESS branch
            // replace the list with the result.
            case REPUBLISH_MY_LINE_SUCCEED:
                isNotify = true;
                pid = 1;
                fetchLineData(fb, tb, fromArea, toArea);
                ToastUtils.showToast("刷新专线成功");
                break;
            case DELETE_MY_LINE_FAILDE:
            case REPUBLISH_MY_LINE_FAILDE:
            case ONKEY_REFRESH_FAILED:
                // All three failure codes share this path. A failure text that contains the
                // refresh-success phrase is handled like a successful republish and reloads page
                // 1.
                String message = (String) msg.obj;
                if (message.contains("刷新成功")) {
                    isNotify = true;
                    pid = 1;
                    fetchLineData(fb, tb, fromArea, toArea);
                    ToastUtils.showToast("刷新专线成功");
                } else
                    mangerLineView.showShortString((String) msg.obj);
                break;
            // The reload starts again from page 1. isOneKeyRefresh, set in
            // setOneKeyRefresh, makes the result replace the list.
            case ONKEY_REFRESH_SUCCEED:
                pid = 1;
                fetchLineData(fb, tb, fromArea, toArea);
                mangerLineView.showShortString("刷新专线成功");
                break;
            case HAS_MULTIPLE_UNREAD:
                boolean hasMultipleUnread = (boolean) msg.obj;
                mangerLineView.showBidTip(hasMultipleUnread);
                break;
        }
        // This runs after any message, not only priority results, so any handled message releases
        // the busy flag that setPrior checks.
        if (isPrioring) {
            setPrior(false);
        }

    }

    /**
     * These flags are busy guards. isPrioring blocks a second priority change while one is set,
     * and isItemRefresh does the same for republishing a single line.
     */
    private boolean isPrioring = false;
    private boolean isItemRefresh = false;
    private boolean isOneKeyRefresh = false;

    public MangerLinePresenter(Context context, MangerLineView mangerLineView) {
        this.context = context;
        this.mangerLineView = mangerLineView;
        // The cast requires an Activity as the context; any other Context throws
        // ClassCastException here.
        this.mHandler = GetHandler((Activity) context);
        speLineModule = new SpeLineImpl(context);
        pid = 1;
    }

    /**
     * Sends the login time together with the last location kept by MyApplication, but only when
     * TimeUtils reports that an update is due.
     */
    public void updateLoginTime() {
        TimeUtils timeUtils = new TimeUtils(context);
        if (timeUtils.ifShouldUpdateLoginTime()) {
            BDLocation bdLocation = ((MyApplication) context.getApplicationContext()).bdLocation;
            new WtUserImpl(context).updateLoginTime(bdLocation);
        }
    }

    /**
     * Same as getData4Servers, plus a progress dialog. It requests whatever page pid currently
     * holds.
     */
    public void fetchLineData(SelectAreaBean f, SelectAreaBean t, String fromArea, String toArea) {
        fb = f;
        tb = t;
        this.fromArea = fromArea;
        this.toArea = toArea;
        mangerLineView.showProgressDialog();
        getData4Servers(f, t, fromArea, toArea);
    }

    /**
     * Stores the filter and requests page pid. Success, failure and network error become
     * GET_MY_LINE_SUCCESS, GET_MY_LINE_FAILED and GET_MY_LINE_NET_ERROR. The separate unread
     * listener posts HAS_MULTIPLE_UNREAD with the flag in obj.
     */
    public void getData4Servers(SelectAreaBean f, SelectAreaBean t, String fromArea, String toArea) {
        this.fb = f;
        this.tb = t;
        this.fromArea = fromArea;
        this.toArea = toArea;
        speLineModule.getMySpeLineListFromServer(f, t, pid, fromArea, toArea, new SpeLineModule.OnGetSpeLineListListener() {
            @Override
            public void onSuccess(List<SpeLine> speLineList, List<Picking> pickingList) {
                Message message = mHandler.obtainMessage();
                message.what = GET_MY_LINE_SUCCESS;
                message.obj = speLineList;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String message) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MY_LINE_FAILED;
                msg.obj = message;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(String message) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MY_LINE_NET_ERROR;
                msg.obj = message;
                mHandler.sendMessage(msg);
            }
        }, new SpeLineModule.hasMultipleUnreadListener() {
            @Override
            public void hasMultipleUnread(boolean hasMultipleUnread) {
                Message msg = new Message();
                msg.what = HAS_MULTIPLE_UNREAD;
                msg.obj = hasMultipleUnread;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Toggles the priority of one line. The current value is sent to the server, and isPrioring
     * stays set until HandlerMsg handles a message.
     */
    public void setPrior(List<SpeLine> mSpelineList, final SpeLine mSpeLine, final int position) {
        if (isPrioring) {
            ToastUtils.showToast("后台正在进行优先设置操作");
            return;
        }
        setPrior(true);
        mangerLineView.showProgressDialog();
        speLineModule.changeSpeLinePriority(mSpeLine.getLineId() + "", mSpeLine.getIs_precedence(), new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String message) {
                Message msg = mHandler.obtainMessage();
                msg.what = PRIOR_MY_LINE_SUCCESS;
                // obj is worked out before the item is changed, so it holds the new value. For
                // example, is_precedence 0 gives obj 1 and the item is set to 1; any non-zero
                // value gives 0. The list entry is updated here, in the callback, before the
                // message is posted.
                msg.obj = mSpeLine.getIs_precedence() == 0 ? 1 : 0;
                mSpeLine.setIs_precedence(mSpeLine.getIs_precedence() == 0 ? 1 : 0);
                mSpelineList.set(position, mSpeLine);
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String message) {
                Message msg = mHandler.obtainMessage();
                msg.what = PRIOR_MY_LINE_FAILED;
                msg.obj = message;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception message) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MY_LINE_NET_ERROR;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Joins the line ids at the selected positions with semicolons. For nums [0, 2] with ids 11
     * and 15, the loop builds ";11;15" and the substring drops the first semicolon to give
     * "11;15". An empty nums sends an empty id string.
     */
    public void deleteSpline(List<SpeLine> line, List<Integer> nums) {
        mangerLineView.showProgressDialog();
        int size = nums.size();
        String lineId = "";
        for (int i = 0; i < size; i++) {
            lineId = lineId + ";" + line.get(nums.get(i)).getLineId();
        }
        if (!TextUtils.isEmpty(lineId)) {
            lineId = lineId.substring(1, lineId.length());
        }
        speLineModule.deleteSpeLine(lineId, new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String message) {
                Message msg = mHandler.obtainMessage();
                msg.what = DELETE_MY_LINE_SUCCESS;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String message) {
                Message msg = mHandler.obtainMessage();
                msg.obj = message;
                msg.what = DELETE_MY_LINE_FAILDE;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception message) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MY_LINE_NET_ERROR;
                mHandler.sendMessage(msg);
            }
        });
    }

    public void setBid(int id) {
        mangerLineView.jumpBidActivity(id);
    }

    public void setIsItemRefresh(boolean isItemRefresh) {
        this.isItemRefresh = isItemRefresh;
    }

    /**
     * Republishes the line at position. A second call is refused with a toast while isItemRefresh
     * is set; success reloads page 1 through REPUBLISH_MY_LINE_SUCCEED.
     */
    public void setRefresh(List<SpeLine> mSpelineList, int position) {
        if (isItemRefresh) {
            ToastUtils.showToast("后台正在进行刷新操作");
            return;
        }
        setIsItemRefresh(true);
        mangerLineView.showProgressDialog();
        final SpeLine mSpeLine = mSpelineList.get(position);
        speLineModule.rePublishSpeLine(mSpeLine.getLineId() + "", new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String message) {
                mHandler.sendEmptyMessage(REPUBLISH_MY_LINE_SUCCEED);
            }

            @Override
            public void Failed(String message) {
                Message msg = mHandler.obtainMessage();
                msg.what = REPUBLISH_MY_LINE_FAILDE;
                msg.obj = message;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception message) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MY_LINE_NET_ERROR;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * The flag is set before the request so that the reload started by ONKEY_REFRESH_SUCCEED
     * replaces the list.
     */
    public void setOneKeyRefresh() {
        isOneKeyRefresh = true;
        mangerLineView.showProgressDialog();
        speLineModule.oneKeyReFreshSpeLine(new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String message) {
                mHandler.sendEmptyMessage(ONKEY_REFRESH_SUCCEED);
            }

            @Override
            public void Failed(String message) {
                Message msg = mHandler.obtainMessage();
                msg.obj = message;
                msg.what = ONKEY_REFRESH_FAILED;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onNetError(Exception message) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_MY_LINE_NET_ERROR;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * On success, HandlerMsg opens the publish page; the text in obj is not read. On failure, a
     * dialog is posted straight to the handler, bypassing HandlerMsg. It offers to open site
     * management or to dismiss.
     */
    public void checkWebStateCount() {
        speLineModule.getWebSiteList(new WebSiteModule.OnGetWebSiteListListener() {
            @Override
            public void Success(List<WebSite> webSiteList) {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_WEB_LIST_SUCCESS;
                msg.obj = "跳转吧  你有网点信息";
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String message) {
                mHandler.post(() -> mangerLineView.showDialog("", "发布专线需要先发布网点哦", 0, "暂不发布", "立即发布", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        mangerLineView.toManagerWebSiteActivity();
                    }

                    @Override
                    public void onNegative() {
                        mangerLineView.dismissDialog();
                    }
                }));
            }
        });
    }

    /**
     * While a load-more is still pending, a call only shows the dialog (if asked) and sends no
     * request, so pid is raised once per page.
     */
    public void getMoredata(SelectAreaBean f, SelectAreaBean t, String fromArea, String toArea, boolean withDialog) {
        this.fb = f;
        this.tb = t;
        this.fromArea = fromArea;
        this.toArea = toArea;
        if (isLoadMore) {
            if (withDialog) mangerLineView.showProgressDialog();
            return;
        }
        if (withDialog) mangerLineView.showProgressDialog();
        isLoadMore = true;
        pid++;
        getData4Servers(f, t, fromArea, toArea);


    }


    private boolean isLoadMore;
    private boolean isRefresh;

    /**
     * Refresh that always shows the progress dialog.
     */
    public void refreshList(SelectAreaBean f, SelectAreaBean t, String fromArea, String toArea) {
        refreshList(f, t, fromArea, toArea, true);
    }

    /**
     * Restarts from page 1. isRefresh makes the result replace the list and put the pull view
     * back.
     */
    public void refreshList(SelectAreaBean f, SelectAreaBean t, String fromArea, String toArea, boolean withDialog) {
        this.fb = f;
        this.tb = t;
        this.fromArea = fromArea;
        this.toArea = toArea;
        pid = 1;
        isRefresh = true;
        if (withDialog) mangerLineView.showProgressDialog();
        getData4Servers(f, t, fromArea, toArea);
    }

    /**
     * Also called from HandlerMsg with false to release the guard used by setPrior(List, SpeLine,
     * int).
     */
    public void setPrior(boolean prior) {
        isPrioring = prior;
    }

    public void onClickPublish() {

        mangerLineView.toPublishLine();


    }
}
