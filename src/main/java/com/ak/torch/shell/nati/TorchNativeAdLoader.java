/*
 * Controls ad loading in the core through fixed api codes. The setters send extras, keywords,
 * recommendation tags and the recommended app's key and package name. loadAds starts a request,
 * either plain or with a type, and destroy sends its own code.
 */
package com.ak.torch.shell.nati;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.common.bridge.BridgeObjectProxy;

import java.util.HashMap;
import java.util.HashSet;

public class TorchNativeAdLoader extends BridgeObjectProxy {

    /**
     * These fields are not final, so any caller can reassign them; nothing in this class reads
     * them.
     */
    public static int REFRESH_FIRST = 0;
    public static int REFRESH_UP = 1;
    public static int REFRESH_DOWN = 2;

    public TorchNativeAdLoader(BridgeObject bridgeObject) {
        super(bridgeObject);
    }

    /**
     * Calls the superclass constructor with no arguments, so no BridgeObject is supplied here.
     */
    public TorchNativeAdLoader() {
        super();
    }

    public void loadAds() {
        this.invoke(73001);
    }

    public void loadAds(int type) {
        this.invoke(73007, type);
    }

    public void setExtras(HashMap<String, String> extras) {
        this.invoke(73004, extras);
    }

    public void setKeyWords(HashSet<String> kws) {
        this.invoke(73003, kws);
    }

    public void destroy() {
        this.invoke(73002);
    }

    public void setRecomTagIds(HashSet<String> tagIds) {
        this.invoke(73005, tagIds);
    }

    public void setRecomApp(String recomAppkey, String recomAppPackageName) {
        this.invoke(73006, recomAppkey, recomAppPackageName);
    }

}
