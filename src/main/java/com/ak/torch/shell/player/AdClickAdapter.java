/*
 * Adapts an OnAdClickListener into a BridgeObject the core can call: only code 77601 reaches the
 * listener, and its arguments are cast by position into onAdClick.
 */
package com.ak.torch.shell.player;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.ak.torch.common.bridge.BridgeObject;

public final class AdClickAdapter implements BridgeObject {

    private TorchVideoAdPlayer.OnAdClickListener listener;

    public AdClickAdapter(TorchVideoAdPlayer.OnAdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke(int api, Object... args) {
        // Any other code, or a null listener, does nothing. args must hold a String, Activity,
        // View, Point and Point in that order, or the indexing or a cast throws.
        if (this.listener != null && api == 77601) {
            this.listener.onAdClick((String) args[0], (Activity) args[1], (View) args[2], (Point) args[3], (Point) args[4]);
        }
        return null;
    }
}
