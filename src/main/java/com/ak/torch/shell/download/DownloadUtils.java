/*
 * Static entry points that drive APK downloads through the core. Each method looks up the
 * CoreBridge registered under its key and calls invoke with method 71004. The sub-command number
 * goes first, followed by the call's values.
 */
package com.ak.torch.shell.download;

import android.content.Context;

import com.ak.torch.common.presenter.ApkListener;
import com.ak.torch.shell.core.CoreBridge;
import com.ak.torch.shell.core.CoreManager;

/**
 * 下载器免于外部获取内核对象控制APK
 */
public class DownloadUtils {

    /**
     * 设置APK下载监听器
     */
    public static void setAPKListener(Context context, String mainType, ApkListener listener){
        // Sub-command 100. A null listener is passed on as null instead of being wrapped in an
        // ApkListenerBridge.
        invokeBridge(context, mainType, 100, null == listener ? null : new ApkListenerBridge(listener));
    }

    /**
     * 下载APK
     * @param context  上下文
     * @param apkUrl           APK下载链接
     * @param nativeAdUniqueId mainType
     */
    public static void startDownload(Context context, String nativeAdUniqueId, String apkUrl) {
        // Sub-command 21 sends the fixed value 10000 ahead of the URL. Pause and cancel,
        // sub-commands 22 and 23, send only the URL.
        invokeBridge(context, nativeAdUniqueId, 21, 10000, apkUrl);
    }

    /**
     * 暂停APK下载
     */
    public static void pauseDownload(Context context, String nativeAdUniqueId, String apkUrl) {
        invokeBridge(context, nativeAdUniqueId, 22, apkUrl);
    }

    /**
     * 取消APK下载
     */
    public static void cancelDownload(Context context, String nativeAdUniqueId, String apkUrl) {
        invokeBridge(context, nativeAdUniqueId, 23, apkUrl);
    }


    /**
     * A missing bridge yields null. Any thrown error is printed and also yields null, so callers
     * never see an exception.
     */
    private static Object invokeBridge(Context context, String mainType, Object... params){
        try {
            CoreBridge coreBridge = CoreManager.getInstance().getCoreBridgeWithKey(context, mainType);
            if(null != coreBridge){
                return coreBridge.invoke(71004, params);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }
}
