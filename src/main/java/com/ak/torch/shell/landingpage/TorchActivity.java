/*
 * Runs an Activity whose behavior comes from an ActivityBridge supplied by the loaded core.
 * onCreate gets a CoreBridge from CoreLoader, asks it for the bridge with api code 76001, then
 * calls the bridge's onInit with this Activity and then its onCreate. Every later lifecycle,
 * configuration, memory and state callback runs the framework's own handling first and then passes
 * the same arguments to the bridge. If the core or the bridge is missing, the field stays null,
 * each call to the bridge is skipped, and plain Activity behavior remains.
 */
package com.ak.torch.shell.landingpage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ak.torch.common.bridge.ActivityBridge;
import com.ak.torch.shell.core.CoreBridge;
import com.ak.torch.shell.core.CoreLoader;

public class TorchActivity extends Activity {
	/**
	 * Set only in onCreate and read by every callback; it is null when loading failed, which is
	 * why each method checks it.
	 */
	private ActivityBridge bridge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CoreBridge coreBridge = CoreLoader.loadCore(this);
		if (coreBridge != null) {
			this.bridge = (ActivityBridge) coreBridge.invoke(76001, "");
		}
		// onInit runs before onCreate, so the bridge has this Activity before it sees the saved
		// state.
		if (this.bridge != null) {
			this.bridge.onInit(this);
		}
		if (this.bridge != null) {
			this.bridge.onCreate(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.bridge != null) {
			this.bridge.onDestroy();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(this.bridge != null) {
			this.bridge.onNewIntent(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.bridge != null) {
			this.bridge.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.bridge != null) {
			this.bridge.onPause();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.bridge != null) {
			this.bridge.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (this.bridge != null) {
			this.bridge.onLowMemory();
		}
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (this.bridge != null) {
			this.bridge.onTrimMemory(level);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Unlike the other overrides, this one does not call super first: when a bridge exists,
		// only its return value decides whether the event is handled, and super is never reached.
		if (this.bridge != null) {
			return this.bridge.dispatchKeyEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.bridge != null) {
			this.bridge.onStart();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (this.bridge != null) {
			this.bridge.onRestart();
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (this.bridge != null) {
			this.bridge.onRestoreInstanceState(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.bridge != null) {
			this.bridge.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (this.bridge != null) {
			this.bridge.onStop();
		}
	}
}
