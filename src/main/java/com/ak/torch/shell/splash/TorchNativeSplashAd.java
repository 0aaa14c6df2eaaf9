/*
 * Adds nothing of its own: it gives the bridge object passed to the constructor a splash-ad type.
 */
package com.ak.torch.shell.splash;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.common.bridge.BridgeObjectProxy;

/**
 * A splash ad served by the core; every request on it goes through the bridge.
 */
public class TorchNativeSplashAd extends BridgeObjectProxy {

    public TorchNativeSplashAd(BridgeObject bridgeObject) {
        super(bridgeObject);
    }
}
