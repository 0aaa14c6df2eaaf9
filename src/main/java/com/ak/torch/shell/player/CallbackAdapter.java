/*
 * Turns core calls into TorchVideoAdPlayer.Callback methods. invoke maps codes 77501 to 77506 onto
 * the six callbacks and unboxes args[0] as an int for the four that take a value. Unknown codes
 * and a null callback are ignored, and invoke always returns null.
 */
package com.ak.torch.shell.player;

import com.ak.torch.common.bridge.BridgeObject;

public final class CallbackAdapter implements BridgeObject {

    private TorchVideoAdPlayer.Callback callback;

    public CallbackAdapter(TorchVideoAdPlayer.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(int api, Object... args) {
        if (this.callback != null) {
            // For example, invoke(77504, 1200) calls onVideoPaused(1200), while invoke(77502)
            // never touches args.
            switch (api) {
                case 77501:
                    this.callback.onBufferReady((int) args[0]);
                    break;
                case 77502:
                    this.callback.onVideoPlayed();
                    break;
                case 77503:
                    this.callback.onVideoStopped((int) args[0]);
                    break;
                case 77504:
                    this.callback.onVideoPaused((int) args[0]);
                    break;
                case 77505:
                    this.callback.onVideoContinue((int) args[0]);
                    break;
                case 77506:
                    this.callback.onVideoCompleted();
                    break;
            }
        }
        return null;
    }
}
