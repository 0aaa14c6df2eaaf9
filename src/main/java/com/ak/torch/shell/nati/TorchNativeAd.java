/*
 * Wraps one native ad object from the core in a typed API. Each method sends a fixed api code and
 * its arguments through the inherited invoke. Getters pass invoke's result, together with a
 * fallback value, to the inherited check and then cast the result. Clicks and closes each have two
 * overloads, and each overload sends its own code.
 */
package com.ak.torch.shell.nati;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.ak.torch.common.base.ActionCallBack;
import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.common.bridge.BridgeObjectProxy;

import org.json.JSONObject;

public class TorchNativeAd extends BridgeObjectProxy {

    /**
     * Five consecutive codes, 81 to 85; nothing in this class reads them.
     */
    public static final int VIDEO_START = 81; //开始
    public static final int VIDEO_PAUSE = 82; //暂停
    public static final int VIDEO_CONTINUE = 83; //继续
    public static final int VIDEO_EXIT = 84; //退出
    public static final int VIDEO_COMPLETE = 85; //完成

    public TorchNativeAd(BridgeObject bridgeObject) {
        super(bridgeObject);
    }

    public void onAdClick(Activity activity, View view, Point p1, Point p2) {
        this.invoke(73217, activity, view, p1, p2);
    }

    /**
     * buttonDown and the ActionCallBack go unchanged to code 73218, while the four-argument
     * overload goes to 73217 and carries neither.
     */
    public void onAdClick(Activity activity, View view, int buttonDown, ActionCallBack a, Point p1, Point p2) {
        this.invoke(73218, activity, view, buttonDown, a, p1, p2);
    }

    public void onAdShowed(View adView) {
        this.invoke(73203, adView);
    }

    public void onAdClosed() {
        this.invoke(73204);
    }

    public void onAdClosed(int buttonOn, String title) {
        this.invoke(73219, buttonOn, title);
    }

    public int getActionType() {
        Object object = this.invoke(73205);
        // The cast unboxes check's result, so check must hand back an Integer here; the same holds
        // for getAPPStatus.
        return (int) this.check(object, -1);
    }

    public int getAPPStatus() {
        Object object = this.invoke(73206);
        return (int) this.check(object, -1);
    }

    public String getAdSpaceId() {
        Object object = this.invoke(73213);
        return (String) this.check(object, "");
    }

    public JSONObject getAPPInfo() {
        Object object = this.invoke(73214);
        // A new empty JSONObject is built as the fallback on every call, even when invoke returns
        // a value, because Java evaluates arguments before check runs.
        return (JSONObject) this.check(object, new JSONObject());
    }

    public String getKey() {
        Object object = this.invoke(73209);
        // Unlike getAdSpaceId, the fallback here is the string "-1", not an empty string.
        return (String) this.check(object, "-1");
    }

    public JSONObject getContent() {
        Object object = this.invoke(73201);
        return (JSONObject) this.check(object, new JSONObject());
    }

    public boolean hasVideo() {
        Object object = this.invoke(75001);
        // The boolean cast needs check to return a Boolean, with false offered as the fallback.
        return (boolean) this.check(object, false);
    }

    public void onVideoChanged(int state, int value) {
        this.invoke(75002, state, value);
    }

    public void updateVideoProgress(int progress) {
        this.invoke(75003, progress);
    }

}
