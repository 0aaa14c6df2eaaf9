/*
 * Typed front end to the core object loaded from the jar. Each method packs its arguments into a
 * single invoke call with a numeric API key. It also wraps the caller's listener in an
 * AdLoaderBridgeListener, whose convert turns the raw BridgeObjects coming from the core into the
 * shell's ad types.
 */
package com.ak.torch.shell.core;

import android.content.Context;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.common.bridge.BridgeObjectProxy;
import com.ak.torch.shell.base.AdLoaderBridgeListener;
import com.ak.torch.shell.base.TorchAdLoaderListener;
import com.ak.torch.shell.nati.TorchNativeAd;
import com.ak.torch.shell.nati.TorchNativeAdLoader;
import com.ak.torch.shell.splash.TorchNativeSplashAd;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The bridge to the loaded Core module.
 * <p>
 * This class extends {@link BridgeObjectProxy}, providing
 * entry points for different ad loaders.
 * </p>
 */
public class CoreBridge extends BridgeObjectProxy {

    /**
     * Constructs a new CoreBridge.
     *
     * @param bridgeObject The underlying dynamic bridge object.
     */
    public CoreBridge(BridgeObject bridgeObject) {
        super(bridgeObject);
    }

    /**
     * Creates a native ad loader inside the core (adapted via {@link AdLoaderBridgeListener}).
     *
     * @param context Context.
     * @param outerListener External listener.
     * @param nativeAdInfo Ad space configurations.
     * @return A NativeAdLoader instance.
     */
    public final TorchNativeAdLoader loadNativeAd(Context context,
                                                  TorchAdLoaderListener<? extends TorchNativeAd> outerListener,
                                                  ArrayList<JSONObject> nativeAdInfo) {
        // The result of key 71003 is cast directly to BridgeObject. The arguments go in the order
        // context, listener, ad info, and the anonymous listener wraps each ad the core delivers
        // in a TorchNativeAd.
        final BridgeObject bridgeObject = (BridgeObject) invoke(71003,
                context,
                new AdLoaderBridgeListener(outerListener) {
                    @Override
                    protected final Object convert(BridgeObject nativeObject) {
                        return new TorchNativeAd(nativeObject);
                    }
                },
                nativeAdInfo);
        // Wraps the BridgeObject returned by the core in the shell's loader type.
        return new TorchNativeAdLoader(bridgeObject);
    }

    /**
     * Loads a native splash ad inside the core (adapted via {@link AdLoaderBridgeListener}).
     *
     * @param context Context.
     * @param appId Ad id.
     * @param listener External listener.
     */
    public final void loadNativeSplashAd(Context context, String appId, int cacheType,
                                         TorchAdLoaderListener<TorchNativeSplashAd> listener) {
        // The return value of key 71006 is ignored, so results reach the caller only through the
        // listener, with each ad object wrapped as a TorchNativeSplashAd. The arguments go in the
        // order context, id, cacheType, listener.
        invoke(71006,
                context,
                appId,
                cacheType,
                new AdLoaderBridgeListener(listener) {
                    @Override
                    protected final Object convert(
                            BridgeObject nativeObject) {
                        return new TorchNativeSplashAd(nativeObject);
                    }
                });
    }

}
