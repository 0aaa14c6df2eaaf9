/*
 * Builds a TorchVideoAdPlayer for an Activity and ad space. It gets the CoreBridge from
 * CoreManager using the application context, asks it with code 71010 for a BridgeObject, and wraps
 * a non-null result. A null activity, a missing core, a null object or any Throwable all give
 * null.
 */
package com.ak.torch.shell.player;

import android.app.Activity;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.shell.base.Logger;
import com.ak.torch.shell.core.CoreBridge;
import com.ak.torch.shell.core.CoreManager;

public final class TorchPlayer {

	public static TorchVideoAdPlayer getVideoAdPlayer(Activity activity, String adSpaceId) {
		try {
			if(activity == null) {
				Logger.logInfo("activity is null...");
				return null;
			}
			CoreBridge coreBridge = CoreManager.getInstance().getCoreBridge(activity.getApplicationContext());
			if (coreBridge != null) {
				// The Activity itself, not its application context, goes to the core along with
				// adSpaceId.
				BridgeObject object = (BridgeObject) coreBridge.invoke(71010, activity, adSpaceId);
				if (object == null) {
					return null;
				}
				return new TorchVideoAdPlayer(object);
			}
		} catch (Throwable e) {

		}
		return null;
	}
}
