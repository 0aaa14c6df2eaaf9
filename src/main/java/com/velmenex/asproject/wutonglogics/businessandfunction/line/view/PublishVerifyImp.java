/*
 * One shared instance sends the check. toVertify puts a version flag, the action, the customer id
 * and the line id into a form map, posts it, and turns every outcome into exactly one call on the
 * given IPublishVertifyView. A body that Gson can map goes to VertifySuccess. Server errors,
 * network failures and bodies Gson cannot map go to VertifyField with a message. Pass or refuse is
 * not decided here: callers read isBidding and getMsg from the bean.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line.view;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.entity.bean.VertifyBean;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

/**
 * Asks the server whether the user may edit ("Edit") or bid on ("Bidding") one of his lines,
 * through the same FbzxVerification.ashx check that publishing a line or an outlet uses. The
 * answer's data is a VertifyBean; a refusal comes back as the server's message.
 */
public class PublishVerifyImp {
    /**
     * volatile so that, under double-checked locking, a thread that sees a non-null reference also
     * sees a fully built instance.
     */
    private static volatile PublishVerifyImp singleton;

    private PublishVerifyImp() {
    }

    public static PublishVerifyImp getSingleton() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (singleton == null) {
            synchronized (PublishVerifyImp.class) {
                if (singleton == null) {
                    singleton = new PublishVerifyImp();
                }
            }
        }
        return singleton;
    }

    public void toVertify(String custId, String action, String lineId, final IPublishVertifyView view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ver_version", "1");
        map.put("Action", action);
        map.put("Cust_id", custId);
        map.put("lineId", lineId);
        HttpRequest.instance().sendPost("https://android.logistics-app.example/FbzxVerification.ashx?", map, PublishVerifyImp.class, new StringCallBack() {
            @Override
            public void onResponse(String result) {
                try {
                    // The try also wraps the callback, so an exception thrown inside
                    // VertifySuccess reaches the same view again as the parse-failure message.
                    view.VertifySuccess(new Gson().fromJson(result, VertifyBean.class));
                } catch (Exception e) {
                    view.VertifyField("数据解析失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.VertifyField(msg);
            }

            @Override
            public void onNetError(Exception e) {
                view.VertifyField("网络不给力，请检查网络");
            }
        });
    }
}
