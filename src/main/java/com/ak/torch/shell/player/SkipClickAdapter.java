/*
 * Wraps an OnSkipClickListener as a BridgeObject. invoke calls onSkipClick only for code 77602
 * with a non-null listener, ignores all arguments, and returns null in every case.
 */
package com.ak.torch.shell.player;

import com.ak.torch.common.bridge.BridgeObject;

public final class SkipClickAdapter implements BridgeObject {

    private TorchVideoAdPlayer.OnSkipClickListener listener;

    public SkipClickAdapter(TorchVideoAdPlayer.OnSkipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(int api, Object... args) {
        if (this.listener != null && api == 77602) {
            this.listener.onSkipClick();
        }
        return null;
    }

}
