/*
 * Provides a ContentProvider that forwards each call to a delegate provider obtained from the
 * core. Every operation first calls initDelegate, which obtains the delegate with code 71007 and
 * runs the delegate's onCreate. Until a delegate exists, query, getType, insert and openFile
 * return null, and delete and update return 0. This provider's own onCreate does no work, so the
 * core is first reached on the first operation.
 */
package com.ak.torch.shell.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.ak.torch.shell.core.CoreBridge;
import com.ak.torch.shell.core.CoreManager;

import java.io.FileNotFoundException;

public class TorchProvider extends ContentProvider {

	/**
	 * Filled lazily by initDelegate; once it is set, the null check there keeps it from ever being
	 * replaced.
	 */
	private ContentProvider delegate;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		this.initDelegate();
		if (this.delegate != null) {
			return this.delegate.query(uri, projection, selection, selectionArgs, sortOrder);
		}
		return null;
	}

	@Override
	public String getType(Uri uri) {
		this.initDelegate();
		if (this.delegate != null) {
			return this.delegate.getType(uri);
		}
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		this.initDelegate();
		if (this.delegate != null) {
			return this.delegate.insert(uri, values);
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		this.initDelegate();
		if (this.delegate != null) {
			return this.delegate.delete(uri, selection, selectionArgs);
		}
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		this.initDelegate();
		if (this.delegate != null) {
			return this.delegate.update(uri, values, selection, selectionArgs);
		}
		return 0;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		this.initDelegate();
		if (this.delegate != null) {
			// A FileNotFoundException from the delegate passes straight through to the caller.
			return this.delegate.openFile(uri, mode);
		}
		return null;
	}

	private void initDelegate() {
		try {
			// getCoreBridge runs on every operation, even when a delegate is already cached,
			// because the null check comes after this call.
			CoreBridge coreBridge = CoreManager.getInstance().getCoreBridge(this.getContext());
			if (this.delegate == null && coreBridge != null) {
				this.delegate = (ContentProvider) coreBridge.invoke(71007);
				if (this.delegate != null) {
					// The delegate's onCreate is called by hand right after it is obtained. Any
					// Throwable in this method is caught and ignored, so a failed lookup leads to
					// the null and zero fallbacks.
					this.delegate.onCreate();
				}
			}
		} catch (Throwable e) {

		}

	}

}
