/*
 * Public static entry point of the SDK. initSdk stores the debug, test-device and context settings
 * in Config and starts the core load through CoreManager. Splash ads and channel setting are
 * queued on TaskExecutor, so they wait for the core; each then fetches the CoreBridge and forwards
 * the call. A splash request that cannot reach the core reports failure on the main thread, while
 * native ad loaders are built directly without waiting.
 */
package com.ak.torch.shell;

import android.content.Context;

import com.ak.threadpool.DefaultExecutorManager;
import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.torch.common.base.Config;
import com.ak.torch.common.executor.TaskExecutor;
import com.ak.torch.shell.base.Logger;
import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.core.CoreBridge;
import com.ak.torch.shell.core.CoreManager;
import com.ak.torch.shell.nativead.NativeAdLoaderImpl;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.ak.torch.shell.nati.TorchNativeAdLoader;
import com.ak.torch.shell.splash.TorchNativeSplashAd;

/**
 * <p>
 * Global entry point of the Torch advertising SDK.
 * </p>
 *
 * <p>
 * This class is responsible for:
 * <ul>
 *     <li>SDK initialization</li>
 *     <li>Dispatching ad creation requests</li>
 * </ul>
 * </p>
 */
public final class TorchAd {

    private TorchAd() {
    }

    public static final int TYPE_ERROR = -1;

    public static final int TYPE_INNER = 1;

    public static final int LOAD_TYPE_ALL = 0;

    public static final int LOAD_TYPE_OFFLINE = 1;

    /**
     * Initializes the SDK.
     *
     */
    public static void initSdk(Context context, final boolean debug, final boolean testDevice) {
        initSdkReal(context, debug, testDevice);
    }

    private static void initSdkReal(Context context, final boolean debug, final boolean testDevice) {
        // A null context aborts init with an error log, leaving Config untouched and no core load
        // started.
        if (context == null) {
            Logger.logError("初始化失败，context为空");
            return;
        }

        Config.DEBUG = debug;
        Config.ADTEST = testDevice;
        Config.CONTEXT = context;
        // On first use this creates CoreManager, which registers itself as TaskExecutor's gate,
        // and then starts the asynchronous core load. Config.CONTEXT must already be set here
        // because the load reads it.
        CoreManager.getInstance().flush();
    }


    /**
     * Creates a native ad loader.
     *
     */
    public static TorchNativeAdLoader getNativeAdLoader(
            Context context,
            TorchAdLoaderListener<TorchNativeAd> listener,
            TorchAdSpace... torchAdSpaces) {
        return new NativeAdLoaderImpl(context, listener, torchAdSpaces);
    }

    /**
     * Loads a native splash ad.
     *
     */
    public static void getNativeSplashAd(final Context context, final String adId, final int cacheType,
                                         final TorchAdLoaderListener<TorchNativeSplashAd> listener) {
        // Held in the pending queue until the core is ready, then run on the background pool with
        // priority 99.
        TaskExecutor.getInstance().execute(new PriorityRunnable("native_splash",99) {

            @Override
            public final void run() {
                try {
                    // getCoreBridge blocks until the core load finishes and may throw; both a null
                    // bridge and any exception end in the same callback with error code 0.
                    CoreBridge coreBridge = CoreManager.getInstance().getCoreBridge(context);
                    if (coreBridge != null) {
                        coreBridge.loadNativeSplashAd(context, adId, cacheType, listener);
                    } else {
                        forFail(listener, 0, "未与内核建立连接");
                    }
                } catch (Throwable e) {
                    forFail(listener, 0, "未与内核建立连接");
                }
            }
        });
    }

    public static void setChannel(final Context context, final String channel) {
        TaskExecutor.getInstance().execute(new PriorityRunnable("setChannel",99) {
            @Override
            public final void run() {
                try {
                    CoreBridge coreBridge = CoreManager.getInstance().getCoreBridge(context);
                    if (coreBridge != null) {
                        // Nothing is reported back: a null bridge or any exception simply ends the
                        // task.
                        coreBridge.invoke(71012, context, channel);
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    private static void forFail(final TorchAdLoaderListener<TorchNativeSplashAd> listener, final int errorCode,
                                final String errorMsg) {
        // Posted through forMain so the listener is always called on the main thread; a null
        // listener is skipped there.
        DefaultExecutorManager.getInstance().forMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(errorCode, errorMsg);
                }
            }
        });
    }
}
