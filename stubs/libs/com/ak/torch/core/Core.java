/*
 * Stand-in for the Torch ad core (com.ak.torch.core.Core in the SDK's tcore.jar, which the shell
 * loads at run time through CoreLoader). The ad service is not rebuilt, so this core serves no
 * ads: every ad request is answered "no ad" through the listener the shell hands over, and it
 * has no landing page or provider to offer.
 */
package com.ak.torch.core;

import com.ak.torch.common.bridge.BridgeObject;

public class Core implements BridgeObject {
    /** Error code and message of an ad request the core cannot fill. */
    public static final int NO_AD = 40004;
    public static final String NO_AD_MSG = "no ad";

    @Override
    public Object invoke(int apiKey, Object... params) {
        switch (apiKey) {
            case 71003: // native ad loader: (context, listener, ad spaces)
                return new NativeLoader((BridgeObject) params[1]);
            case 71006: // splash ad: (context, adId, cacheType, listener)
                noAd((BridgeObject) params[3]);
                return null;
            default: // init (71001/71002), channel, downloads, landing page (76001), provider (71007)
                return null;
        }
    }

    private static void noAd(BridgeObject listener) {
        if (listener != null) {
            listener.invoke(73052, NO_AD, NO_AD_MSG);
        }
    }

    /** The loader the shell drives; each load (73001, 73007) is answered "no ad". */
    private static final class NativeLoader implements BridgeObject {
        private BridgeObject listener;

        NativeLoader(BridgeObject listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(int apiKey, Object... params) {
            if (apiKey == 73001 || apiKey == 73007) {
                noAd(listener);
            } else if (apiKey == 73002) {
                listener = null;
            }
            return null;
        }
    }
}
