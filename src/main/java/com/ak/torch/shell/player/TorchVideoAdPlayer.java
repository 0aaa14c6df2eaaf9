/*
 * Gives callers a typed video player whose work happens in the core. Each control or query method
 * sends a fixed api code through invoke, and each query result passes through check with a
 * fallback value. The three listener setters wrap caller interfaces in SkipClickAdapter,
 * AdClickAdapter and CallbackAdapter so the core can call back through BridgeObject.invoke.
 * Passing null sends the same code with no argument.
 */
package com.ak.torch.shell.player;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.common.bridge.BridgeObjectProxy;

public final class TorchVideoAdPlayer extends BridgeObjectProxy {

    public TorchVideoAdPlayer(BridgeObject bridgeObject) {
        super(bridgeObject);
    }

    /**
     * @return 获取播放器UI对象
     */
    public final View getUI() {
        Object view = this.invoke(77001);
        // null is the fallback and a cast of null to View succeeds, so this getter cannot fail on
        // unboxing, unlike the int and boolean getters.
        return (View) this.check(view, null);
    }

    /**
     * @return 获取播放器当前状态码
     */
    public final int getStatus() {
        Object status = this.invoke(77002);
        return (int) this.check(status, -1);
    }

    /**
     * buffer缓冲
     */
    public final void buffer() {
        this.invoke(77003);
    }

    /**
     * 播放
     */
    public final void play(boolean isFull) {
        // isFull is sent as-is; full() and restore() switch the screen mode through their own
        // codes.
        this.invoke(77004, isFull);
    }

    /**
     * 继续播放
     */
    public final void continuePlay(boolean isFull) {
        this.invoke(77005, isFull);
    }
    
    /**
     * 暂停
     */
    public final void pause() {
        this.invoke(77006);
    }

    /**
     * 停止
     */
    public final void stop() {
        this.invoke(77007);
    }

    /**
     * 设置是否播放声音
     *
     * @param from 是否需要播放声音
     */
    public final void setSound(boolean from) {
        // The flag from is sent as the only argument, and getSound reads the setting back through
        // the separate code 77017.
        this.invoke(77016, from);
    }

    /**
     * 获取声音是否需要播放
     *
     */
    public final boolean getSound() {
        Object sound = this.invoke(77017);
        return (boolean) this.check(sound, false);
    }
    
    /**
     * 全屏播放
     */
    public final void full() {
        this.invoke(77008);
    }

    /**
     * 切换至非全屏
     */
    public final void restore() {
        this.invoke(77009);
        
    }

    /**
     * 销毁并释放视频资源
     */
    public final void destroy() {
        this.invoke(77010);
    }

    /**
     * @return 是否在全屏模式
     */
    public final boolean isFull() {
        Object full = this.invoke(77012);
        return (boolean) this.check(full, false);
    }

    /**
     * @param windowType 窗口控件类型
     * @param drawable   替换的图片
     */
    public final void replaceCompnent(int windowType, Drawable drawable) {
        this.invoke(77013, windowType, drawable);
    }

    public final void setOnSkipClickListener(OnSkipClickListener listener) {
        // A non-null listener is wrapped in a new SkipClickAdapter on each call; null sends 77015
        // with an empty argument list rather than a null adapter.
        if (listener != null) {
            this.invoke(77015, new SkipClickAdapter(listener));
        } else {
            this.invoke(77015);
        }
    }

    /**
     * 点击回调
     */
    public final void setOnAdClickListener(OnAdClickListener listener) {
        if (listener != null) {
            // The adapter responds only to code 77601, so clicks reach this listener only when the
            // core calls back with that code.
            invoke(77014, new AdClickAdapter(listener));
        } else {
            invoke(77014);
        }
    }

    /**
     * 设置播放状态回调
     */
    public final void setCallback(Callback listener) {
        if (listener != null) {
            // On the callback side, CallbackAdapter handles codes 77501 to 77506.
            this.invoke(77011, new CallbackAdapter(listener));
        } else {
            this.invoke(77011);
        }
    }

    public interface OnSkipClickListener {
        void onSkipClick();
    }

    /**
     * 广告点击监听
     */
    public interface OnAdClickListener {
        /**
         * AdClickAdapter fills the arguments from args[0] to args[4] in this order.
         */
        void onAdClick(String id, Activity activity, View view, Point p1, Point p2);
    }

    public interface Callback {
        /**
         * 缓冲完成
         */
        void onBufferReady(int total);

        void onVideoPlayed();

        /**
         * status is the int from args[0] of core code 77503.
         */
        void onVideoStopped(int status);

        /**
         * 视频被暂停时回调
         */
        void onVideoPaused(int current);

        /**
         * 视频从暂停状态继续播放时候触发
         */
        void onVideoContinue(int current);

        /**
         * 播放完成时触发
         */
        void onVideoCompleted();
    }

}
