/*
 * Gets a key string and keeps it on the device. getFromServer fetches text from the GetKey
 * endpoint, hashes it with MD5Utils._MD5 and passes the hash to OnGetKeyFromServerListener, but
 * saves nothing; a caller that wants the key kept passes it to writeToShare. writeToShare and
 * readFromShare use the "key" entry of the private SharedPreferences file "WtKey", and reading
 * before any write gives the _MD5 of a fixed string.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtKeyModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;

public class WtKeyImpl implements IWtKeyModule {


    private Context context;


    public WtKeyImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getFromServer(final OnGetKeyFromServerListener onGetKeyFromServerListener) {
        // No parameters are sent, so every call makes the same request.
        HttpRequest.instance().sendGet("https://api.freight.example/GetKey.ashx", null, WtKeyImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                onGetKeyFromServerListener.onGetKeyFromServerFailed();
            }

            @Override
            public void onResponse(String msg) {
                // Whatever body arrives, an empty one included, is hashed, so the listener always
                // receives the hash and never the raw text.
                String _key = MD5Utils._MD5(msg);
                onGetKeyFromServerListener.onGetKeyFromServerSuccess(_key);
            }

            // Network errors are reported to the listener as a failure.
            @Override
            public void onNetError(Exception ex) {
                onGetKeyFromServerListener.onGetKeyFromServerFailed();
            }
        });
    }

    @Override
    public void writeToShare(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("WtKey", Context.MODE_PRIVATE).edit();
        editor.putString("key", key);
        // apply returns at once and writes to disk in the background, while the in-memory
        // preferences already hold the new value for a following readFromShare.
        editor.apply();
    }

    @Override
    public String readFromShare() {
        String key = context.getSharedPreferences("WtKey", Context.MODE_PRIVATE).getString("key", MD5Utils._MD5("DEFAULT_KEY_PLACEHOLDER"));
        return key;
    }


    /**
     * Callbacks for getFromServer; each request outcome leads to exactly one of them.
     */
    public interface OnGetKeyFromServerListener {

        void onGetKeyFromServerSuccess(String _Key);

        void onGetKeyFromServerFailed();

    }
}
