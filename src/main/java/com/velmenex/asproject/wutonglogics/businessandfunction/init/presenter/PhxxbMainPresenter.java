/*
 * Runs background work for a main screen: uploading a stored crash log, refreshing the last-login
 * time and checking whether a local database needs a newer version. The crash log is read from
 * shared storage, sent to the server, then cleared. The database check asks the server for a
 * version, compares it with the local one, and either starts a zip download or sends message 0 on
 * the shared handler. HandlerMsg dismisses the progress dialog whatever message it receives.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IPhxxbMainView;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.biz.ErrorMsgBiz;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.biz.IErrorMsgBiz;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TimeUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import io.dcloud.uniplugin.utils.FileUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PhxxbMainPresenter extends WTBasePresenter<IPhxxbMainView> {
    Activity context;
    private IPhxxbMainView iPhxxbMainView;
    private IErrorMsgBiz errorMsgBiz;
    private Area locateArea;
    /**
     * Static, so building a new presenter replaces the handler used by every instance, including
     * callbacks still pending from earlier ones.
     */
    static Handler mHandler;
    private MyApplication myApplication;
    private BTLocation btLocation;

    public PhxxbMainPresenter(Activity context, IPhxxbMainView iPhxxbMainView) {
        this.context = context;
        this.iPhxxbMainView = iPhxxbMainView;
        mHandler = GetHandler(context);
        errorMsgBiz = new ErrorMsgBiz(context);
        myApplication = (MyApplication) context.getApplicationContext();
    }

    /**
     * 发送异常日志到服务器
     */
    public void sendEx() {
        // Reading the stored error is asynchronous; only a successful read leads to an upload, and
        // a failed read posts an empty runnable.
        errorMsgBiz.getErrorFromShare(new ErrorMsgBiz.OnReadErrorFromShareListener() {
            @Override
            public void onReadErrorFromShareSuccess(final ErrorMsg errorMsg) {
                sendToServer(errorMsg);
            }

            @Override
            public void onReadErrorFromShareFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * 更新最后一次登录时间
     */
    public void updateLoginTime() {
        TimeUtils timeUtils = new TimeUtils(context);
        // Runs only when TimeUtils reports an update is due; the location passed is whatever
        // BDLocation the application object currently holds, which may be null.
        if (timeUtils.ifShouldUpdateLoginTime()) {
            BDLocation location = ((MyApplication) context.getApplicationContext()).bdLocation;
            WtUserImpl wtUserImpl = new WtUserImpl(context);
            wtUserImpl.updateLoginTime(location);
        }
    }

    private void sendToServer(ErrorMsg errorMsg) {
        errorMsgBiz.sendErrorToWTServer(errorMsg, new ErrorMsgBiz.OnSendErrorMsgListener() {
            @Override
            public void onSendErrorMsgSuccess() {
                // The stored error is cleared after both success and failure, so a failed upload
                // drops the log instead of retrying it later.
                errorMsgBiz.clearErrorFromShare();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onSendErrorMsgFailed() {
                errorMsgBiz.clearErrorFromShare();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    @Override
    public void HandlerMsg(Message msg) {
        // Ignores msg.what, so any message on this path closes the dialog.
        iPhxxbMainView.dismissProgressDialog();
    }

    public void setLocateArea(Area locateArea) {
        this.locateArea = locateArea;
    }

    public void checkUpdateDataBase() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("source", "android");
        HttpUtils.loadUrlNew("https://webapi.logistics.example/aegisapi/api/Banner/GetDBVersion", parameter, (s) -> {
            JSONObject jsonObject = new JSONObject(s);
            // A response without "dbversion" falls back to "1.6.1", and a missing "url" becomes
            // empty.
            String dbVersion = jsonObject.optString("dbversion", "1.6.1");
            String url = jsonObject.optString("url", "");
            // Nothing is shown or downloaded unless WtHeader reports that this version differs
            // from the local one.
            if (WtHeader.versionDbDif(context, dbVersion)) {
                iPhxxbMainView.showProgressDialog();
                try {
                    // With an empty url the dialog has just been shown, so message 0 is sent
                    // rather than leaving the dialog open.
                    if (!TextUtils.isEmpty(url)) {
                        // The archive is saved as db_peihuo.zip in the video cache directory;
                        // DbDownloadCallback receives this presenter and the server version.
                        HttpRequest.instance().downFile(url, FileUtils.getVideoCachePath(), "db_peihuo.zip",
                                new DbDownloadCallback(this, dbVersion));
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // If starting the download throws, message 0 is still sent so the shown dialog
                    // is not left on screen.
                    mHandler.sendEmptyMessage(0);

                }

            }
        });
    }

}
