/*
 * Presenter for a screen that publishes and edits freight lines, talking to the view through the
 * activity cast to IPublishLineView. Most requests go through SpeLineModule, whose callbacks post
 * Message codes to the shared handler, and HandlerMsg turns each code into a view call.
 * EditSpeLineTitle, getUserInfoByArea and loadLineMark work differently: their callbacks call the
 * view, log or toast directly. initWebSiteList fills the website list and empty flag that
 * onClickStartPlace reads. loadLineMark fills the templates that getLineMark searches, so each
 * loader should run before the method that reads its state.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.PublishLineActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.IPublishLineView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.LineMarkResult;
import com.velmenex.asproject.wutonglogics.entity.bean.ShowTransitBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpelineGetUserInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishLinePresenter extends WTBasePresenter<IPublishLineView> {
    /**
     * Message.what codes exchanged between the request callbacks and HandlerMsg; they only need to
     * stay distinct from one another.
     */
    private static final int PUBLISH_SUCCEED = 1;
    private static final int PUBLISH_FAILED = 2;
    private static final int EDIT_SUCCEED = 3;
    private static final int EDIT_FAILED = 4;
    private static final int INTERNER_ERROR = 5;
    private static final int WEBSITE_OK = 6;
    private static final int WEBSITE_FAILED = 7;
    private static final int MORE_SLINE_SUCCESS = 8;
    private static final int MORE_SLINE_FAILED = 9;
    private static final int SHOW_TANSIT = 16;
    private SpeLineModule speLineModule;
    /**
     * Static, so each new presenter replaces it; callbacks read the field when they fire and post
     * to whichever handler was assigned last.
     */
    static MyHandler mHandler;
    private List<WebSite> webSiteList;
    /**
     * Stays false until initWebSiteList reports back, so onClickStartPlace shows the website list
     * when nothing has been loaded yet.
     */
    private boolean isEmptyWebSite;
    private IPublishLineView iPublishLineView;
    /**
     * Null until loadLineMark succeeds; getLineMark returns null while it is unset.
     */
    private List<LineMarkResult.DataDTO> lineMarkList;

    public PublishLinePresenter(Activity activity) {
        // The activity must implement IPublishLineView, or this cast throws ClassCastException.
        iPublishLineView = (IPublishLineView) activity;
        mHandler = GetHandler(activity);
        speLineModule = new SpeLineImpl(activity);
    }

    @Override
    public void HandlerMsg(Message message) {
        // Runs before the switch for every code, including WEBSITE_FAILED and unknown codes, so
        // any posted message closes the progress dialog, even SHOW_TANSIT, whose request never
        // opened one.
        iPublishLineView.dismissProgressDialog();
        switch (message.what) {
            case PUBLISH_SUCCEED:
                iPublishLineView.onPublishSuccess();
                break;
            case PUBLISH_FAILED:
                // The constant is on the left, so a null obj simply fails the match and falls
                // through to showShortString.
                if ("您暂时没有权限发布线路".equals(message.obj)) {
                    iPublishLineView.showNoPermission();
                } else {
                    iPublishLineView.showShortString((String) message.obj);
                }
                break;
            case EDIT_SUCCEED:
                iPublishLineView.onEditSuccess();
                break;
            case EDIT_FAILED:
                iPublishLineView.showShortString((String) message.obj);
                break;
            case WEBSITE_OK:
                // Reads the field set in initWebSiteList just before WEBSITE_OK was posted.
                iPublishLineView.initWebSiteList(webSiteList);
                break;
            case WEBSITE_FAILED:
                break;
            case MORE_SLINE_SUCCESS:
                // The batch publish path ends in the same view callback as a single publish.
                iPublishLineView.onPublishSuccess();
                break;
            case MORE_SLINE_FAILED:
                iPublishLineView.showShortString((String) message.obj);
                break;
            case SHOW_TANSIT:
                ShowTransitBean showTransitBean = (ShowTransitBean) message.obj;
                iPublishLineView.flushTransit(showTransitBean);
                break;
            // Posted only by the onNetError callbacks of publishLine and EditSpeLine;
            // publishLineMore reports network errors as MORE_SLINE_FAILED instead.
            case INTERNER_ERROR:
                iPublishLineView.showSingleButtonDialog("提示", "网络不给力，请检查网络", "好的", new SampleSingleButtonDialog.OnClickListener() {
                    @Override
                    public void click() {
                        iPublishLineView.dismissDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    public void publishLine(Map<String, String> maps) {//发布线路
        iPublishLineView.showProgressDialog();
        // The three callbacks cover a server success, a server-side refusal with its message, and
        // a transport failure; each one only posts a code, and HandlerMsg does the view work.
        speLineModule.publishSpeLine(maps, new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String result) {
                Message message = mHandler.obtainMessage();
                message.what = PUBLISH_SUCCEED;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed(String error) {
                Message message = mHandler.obtainMessage();
                message.what = PUBLISH_FAILED;
                // Carries the server text so HandlerMsg can tell the no-permission reply from
                // other errors.
                message.obj = error;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message message = mHandler.obtainMessage();
                message.what = INTERNER_ERROR;
                mHandler.sendMessage(message);
            }
        });
    }

    public void EditSpeLineTitle(HashMap<String, String> param) {//编辑线路标题
        iPublishLineView.showProgressDialog();
        // Unlike the other edit path, the callbacks call the view directly instead of posting to
        // the handler, and fail only closes the progress dialog without telling the user why.
        HttpUtils.loadUrlNew("https://webapi.logistics-app.example/api/EditWshiMainLineTitle/editlinetitle", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) throws Exception {
                iPublishLineView.dismissProgressDialog();
                iPublishLineView.onEditSuccess();
            }

            @Override
            public void fail() {
                iPublishLineView.dismissProgressDialog();
            }
        });
    }

    public void EditSpeLine(Map<String, String> maps) {//编辑线路
        iPublishLineView.showProgressDialog();
        speLineModule.editSpeLine(maps, new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String result) {
                // Same effect as obtaining a message and setting only its what code, since
                // EDIT_SUCCEED needs no payload.
                mHandler.sendEmptyMessage(EDIT_SUCCEED);
            }

            @Override
            public void Failed(String error) {
                Message message = mHandler.obtainMessage();
                message.what = EDIT_FAILED;
                message.obj = error;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message message = mHandler.obtainMessage();
                message.what = INTERNER_ERROR;
                mHandler.sendMessage(message);
            }
        });
    }

    public void publishLineMore(Map<String, String> maps) {
        iPublishLineView.showProgressDialog();
        speLineModule.publishSpeLineMore(maps, new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = MORE_SLINE_SUCCESS;
                mHandler.sendMessage(msg);
            }

            @Override
            public void Failed(String error) {
                Message msg = mHandler.obtainMessage();
                msg.what = MORE_SLINE_FAILED;
                msg.obj = error;
                mHandler.sendMessage(msg);
            }

            // A network error here becomes a short toast with fixed text, not the dialog that
            // INTERNER_ERROR opens.
            @Override
            public void onNetError(Exception e) {
                Message msg = mHandler.obtainMessage();
                msg.what = MORE_SLINE_FAILED;
                msg.obj = "网络异常，请稍后重试";
                mHandler.sendMessage(msg);
            }
        });
    }

    public void initWebSiteList() {
        iPublishLineView.showProgressDialog();
        speLineModule.getWebSiteList(new WebSiteModule.OnGetWebSiteListListener() {
            @Override
            public void Success(List<WebSite> webSites) {
                // A null or empty list sets the flag and posts WEBSITE_FAILED, so the view keeps
                // its previous website list and only the progress dialog is dismissed.
                if (webSites == null || webSites.size() == 0) {
                    isEmptyWebSite = true;
                    mHandler.sendEmptyMessage(WEBSITE_FAILED);
                    return;
                }
                // Stored before WEBSITE_OK is posted, so HandlerMsg finds the new list when it
                // handles the message.
                webSiteList = webSites;
                mHandler.sendEmptyMessage(WEBSITE_OK);
                isEmptyWebSite = false;
            }

            @Override
            public void Failed(String msg) {
                isEmptyWebSite = true;
                Message msg1 = mHandler.obtainMessage();
                msg1.what = EDIT_FAILED;
                msg1.obj = "你还没有网点";
                mHandler.sendMessage(msg1);
            }
        });

    }

    public void checkShowTransit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("ver_version", "1");
        map.put("Action", "batchSpeline");
        // Assumes a logged-in user; the current user's id identifies the customer in the request.
        map.put("Cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        // PublishLineActivity.class is passed along with the post as a parameter of sendPost.
        HttpRequest.instance().sendPost("https://android.logistics-app.example/FbzxVerification.ashx?", map, PublishLineActivity.class, new StringCallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    Gson gson = new Gson();
                    ShowTransitBean showTransitBean = gson.fromJson(result, ShowTransitBean.class);
                    // A parse failure skips this whole block, so the exception is only printed and
                    // no view refresh is posted.
                    Message message = new Message();
                    message.what = SHOW_TANSIT;
                    message.obj = showTransitBean;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Server and network errors are both ignored, so the transit display stays as it was.
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNetError(Exception e) {

            }
        });
    }

    public void onClickStartPlace() {
        // Relies on the flag set by initWebSiteList; before any load it is false and the list is
        // shown.
        if (isEmptyWebSite) {
            iPublishLineView.showDialog("提示", "您还没有网点，请先去添加网点。", 1, "取消", "确定", new SampleDialog.OnClickListener() {
                @Override
                public void onPositive() {
                    iPublishLineView.dismissDialog();
                    // Runs only on the positive button, after the dialog is closed, to send the
                    // user off to add a website.
                    iPublishLineView.toPublishWebSite();
                }

                @Override
                public void onNegative() {
                    iPublishLineView.dismissDialog();
                }
            });
        } else {
            iPublishLineView.showWebSiteList();
        }
    }

    public void getUserInfoByArea(Area targetArea, final int type) {
        speLineModule.getUserInfoByArea(targetArea, new SpeLineModule.getUserInfoListener() {
            @Override
            public void onSuccess(String jsonResult) {
                // An empty reply or the literal "[]" gives the view a blank SpelineGetUserInfo, so
                // stale data for that side is cleared.
                if (!TextUtilWT.isEmpty(jsonResult) && !jsonResult.equals("[]")) {
                    try {
                        Gson gson = new Gson();
                        // An array that parses to no elements makes get(0) throw; the catch below
                        // then only logs, and the view keeps its old value.
                        List<SpelineGetUserInfo> mList = gson.fromJson(jsonResult, new TypeToken<List<SpelineGetUserInfo>>() {
                        }.getType());
                        // Only the value 123 routes the first record to the destination setter;
                        // every other type fills the origin side.
                        if (type == 123) {
                            iPublishLineView.setToUserInfo(mList.get(0));
                        } else {
                            iPublishLineView.setFromUserInfo(mList.get(0));
                        }
                    } catch (Exception e) {
                        LogUtils.LogEInfo("xiaoli", "Json解析失败");
                    }
                } else {
                    if (type == 123) {
                        iPublishLineView.setToUserInfo(new SpelineGetUserInfo());
                    } else {
                        iPublishLineView.setFromUserInfo(new SpelineGetUserInfo());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Failures are only logged, and the view is left unchanged.
                LogUtils.LogEInfo("xiaoli", errorCode + "---" + msg);
            }
        });
    }

    public void loadLineMark() {
        speLineModule.getLineMark(new SpeLineModule.onGetLineMarkListener() {
            @Override
            public void onSuccess(List<LineMarkResult.DataDTO> data) {
                // Replaces any earlier list wholesale; a failure leaves the previous list in place
                // and shows the message as a toast.
                lineMarkList = data;
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showMainToast(msg);
            }
        });
    }

    /**
     * Builds the key "province-city" from the start place and returns the info text of the first
     * entry whose fromPlace matches it exactly. For example, startProvince "P" and startCity "C"
     * match fromPlace "P-C", and the start and end placeholders in that text are replaced with
     * startCity and endCity after AreaUtils.resetShi.
     */
    public String getLineMark(String startProvince, String startCity, String endCity) {
        if (lineMarkList != null && lineMarkList.size() > 0) {
            for (LineMarkResult.DataDTO dataDTO : lineMarkList) {
                if (TextUtils.equals(startProvince + "-" + startCity, dataDTO.getFromPlace())) {
                    return dataDTO.getInfo()
                            .replace("{出发地}", AreaUtils.resetShi(startCity))
                            .replace("{到达地}", AreaUtils.resetShi(endCity));
                }
            }
        }
        // Reached when the templates are not loaded, the list is empty or no fromPlace matches, so
        // callers must handle null.
        return null;
    }

}
