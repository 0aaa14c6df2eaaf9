/*
 * Sends crash reports and user advice as form POSTs to one fixed endpoint through
 * HttpRequest.sendPost. It also keeps one saved error in the private "erroData" SharedPreferences
 * so it can be read back and sent later. Both send methods fill the shared params map, store the
 * listener in a field, then call tryConnect. The OkHttp callbacks in tryConnect notify whatever
 * listener the field holds, which is the listener of the most recent send. HttpRequest must
 * already be initialised with the application, because sendPost reads the user agent from it.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.crash.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.frameandutils.crash.bean.ErrorMsg;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ErrorMsgBiz implements IErrorMsgBiz {

    private Context context;
    private String errorMsgUrl = "https://android.logistics-app.example/Addinfo.ashx";
    /**
     * Reused across sends: entries set by one call stay in the map for the next call unless they
     * are overwritten.
     */
    private Map<String, String> params;
    private OnSendErrorMsgListener onSendErrorMsgListener;

    public ErrorMsgBiz(Context context) {
        this.context = context;
        params = new HashMap<String, String>();
    }

    @Override
    public void sendErrorToWTServer(ErrorMsg errorMsg, OnSendErrorMsgListener
            onSendErrorMsgListener) {
        this.onSendErrorMsgListener = onSendErrorMsgListener;
        Gson gson = new Gson();
        params.put("type", "error");
        // Wraps the single report in a one-element array, e.g. {"data":[{...ErrorMsg fields...}]},
        // before the text is URL-encoded.
        String json="{\"data\":["+gson.toJson(errorMsg)+"]}";
        try {
            params.put("erroInfo", URLEncoder.encode(json,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tryConnect();
    }

    @Override
    public void sendErrorByEMail(ErrorMsg errorMsg, OnSendErrorMsgListener
            onSendErrorMsgListener) {

    }

    @Override
    public void sendErrorByMsg(ErrorMsg errorMsg, OnSendErrorMsgListener onSendErrorMsgListener) {

    }

    @Override
    public void sendAdviceToServer(ErrorMsg errorMsg, OnSendErrorMsgListener onSendErrorMsgListener) {
        this.onSendErrorMsgListener = onSendErrorMsgListener;
        params.put("type", "error");
        params.put("sender", errorMsg.getSender());
        params.put("rank", "10");
        params.put("url", errorMsg.getUrl());
        try {
            params.put("info", URLEncoder.encode(errorMsg.getMsg(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tryConnect();
    }


    private void tryConnect() {
        // ErrorMsgBiz.class is the request tag, so HttpRequest.cancle(ErrorMsgBiz.class) cancels
        // every pending send made from this class. These callbacks run on OkHttp's worker thread,
        // not the main thread.
        HttpRequest.instance().sendPost(errorMsgUrl, params, ErrorMsgBiz.class, new StringCallBack() {

            @Override
            public void onResponse(final String response) {
                // Reached only when the server envelope had ret 0 and non-null data. Any other
                // ret, a 401 status or a JSON failure arrives as onError.
                onSendErrorMsgListener.onSendErrorMsgSuccess();
            }


            @Override
            public void onError(int ret, String data) {
                onSendErrorMsgListener.onSendErrorMsgFailed();
            }

            @Override
            public void onNetError(final Exception error) {
                onSendErrorMsgListener.onSendErrorMsgFailed();
            }
        });
    }

    @Override
    public void writeErrorToShare(ErrorMsg errorMsg) {
        if (errorMsg == null) {
            // Fails fast on null, before any preference is touched.
            throw new NullPointerException("errorMsg NullPointer");
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("erroData", Context
                .MODE_PRIVATE).edit();
        // Only one record is kept: each write overwrites the previous error, and apply() writes
        // asynchronously.
        editor.putString("erroTitle", errorMsg.getUrl());
        editor.putString("erroMsg", errorMsg.getMsg());
        editor.putString("erroTime", errorMsg.getTime());
        editor.apply();
    }

    @Override
    public void getErrorFromShare(OnReadErrorFromShareListener onReadErrorFromShareListener) {
        ErrorMsg errorMsg = new ErrorMsg();
        SharedPreferences prefs = context.getSharedPreferences("erroData", Context.MODE_PRIVATE);
        errorMsg.setUrl(prefs.getString("erroTitle", ""));
        errorMsg.setMsg(prefs.getString("erroMsg", ""));
        errorMsg.setTime(prefs.getString("erroTime", ""));
        // The IMEI is not persisted; it is read fresh on every load.
        errorMsg.setImei(WtHeader.getIMEI(context));
        // A missing record reads back as empty strings, and an empty stored url counts as no saved
        // error.
        if (errorMsg.getUrl().equals("")) {
            onReadErrorFromShareListener.onReadErrorFromShareFailed();
        } else {
            onReadErrorFromShareListener.onReadErrorFromShareSuccess(errorMsg);
        }
    }

    @Override
    public void clearErrorFromShare() {
        SharedPreferences prefs = context.getSharedPreferences("erroData", Context.MODE_PRIVATE);
        if (prefs != null) {
            // clear() drops every key in "erroData", not only the three keys written above.
            prefs.edit().clear().apply();
        }
    }

    /**
     * Outcome of a send; failure covers both server-side error replies and network failures.
     */
    public interface OnSendErrorMsgListener {
        void onSendErrorMsgSuccess();

        void onSendErrorMsgFailed();
    }

    public interface OnReadErrorFromShareListener {
        void onReadErrorFromShareSuccess(ErrorMsg errorMsg);

        void onReadErrorFromShareFailed();
    }

}
