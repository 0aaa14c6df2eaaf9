/*
 * Receives a JSON string from page script through a method exposed to a WebView, parses it into a
 * VerifyBean with Gson, and passes the result to the registered listener.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

public class testJsInterface {
    @JavascriptInterface
    public void getAuthenticateData(String json){
        Gson gson = new Gson();
        VerifyBean verifyBean = gson.fromJson(json.toString(), VerifyBean.class);
        System.out.println(json);
        // The listener must be set before the page calls in. This runs on the WebView's bridge
        // thread, not the main thread.
        onClickListener.onclick(verifyBean);
    }

    private onClickListener onClickListener;
    public interface onClickListener{
        public void onclick(VerifyBean verifyBean);
    }
    public void setOnClickListener(onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
