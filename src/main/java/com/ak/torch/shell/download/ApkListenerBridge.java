/*
 * Routes core callbacks for APK download and install events to an ApkListener by numeric method
 * code. The listener runs on whichever thread calls invoke. Every code returns null.
 */
package com.ak.torch.shell.download;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.common.presenter.ApkListener;

import java.util.Set;

/**
 * APK下载监听器受内核控制
 */
public final class ApkListenerBridge implements BridgeObject {

    private ApkListener listener;

    public ApkListenerBridge(ApkListener listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(int method, Object... args) {
        if(listener == null){
            return null;
        }
        switch (method){
            // Codes 78001 to 78008 map in order to start, progress, completed, failed, canceled,
            // paused, continued and install completed. Each passes the Set in args[0]. Progress
            // also takes an Integer from args[1], and install completed takes a String.
            case 78001: listener.onApkDownloadStart((Set)args[0]); break;
            case 78002: listener.onApkDownloadProgress((Set)args[0], (Integer)args[1]); break;
            case 78003: listener.onApkDownloadCompleted((Set)args[0]); break;
            case 78004: listener.onApkDownloadFailed((Set)args[0]); break;
            case 78005: listener.onApkDownloadCanceled((Set)args[0]); break;
            case 78006: listener.onApkDownloadPaused((Set)args[0]); break;
            case 78007: listener.onApkDownloadContinued((Set)args[0]); break;
            case 78008: listener.onApkInstallCompleted((Set)args[0], (String)args[1]); break;
            default: break;
        }
        return null;
    }
}
