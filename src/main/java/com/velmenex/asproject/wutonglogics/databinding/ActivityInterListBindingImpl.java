/*
 * Binds a layout whose three text tabs and one image show a selected-tab number and report clicks
 * on it. Two variables feed it: an ObservableInt tab value and a click handler. Each is set
 * through setVariable or its own setter, which ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the instance lock, then restyles the
 * tabs when the tab value changed or a full rebind is due. Clicks go through numbered generated
 * listeners into _internalCallbackOnClick, which passes a tab number to the handler read at click
 * time.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonglogics.R;

public class ActivityInterListBindingImpl extends ActivityInterListBinding implements com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener.Listener {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		// Only the ViewPager is found by id, with no binding expression on it, and it lands in
		// slot 5 of the bindings array; slots 0 to 4 are the tag-mapped views below.
		sViewsWithIds.put(R.id.vp_inter_logis, 5);
	}

	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	/**
	 * Views 1 to 4 are the image and the three tabs; mboundView2, 3 and 4 stand for tab values 1,
	 * 2 and 3.
	 */
	@NonNull
	private final android.widget.ImageView mboundView1;

	@NonNull
	private final android.widget.TextView mboundView2;

	@NonNull
	private final android.widget.TextView mboundView3;

	@NonNull
	private final android.widget.TextView mboundView4;
	// variables
	@Nullable
	private final android.view.View.OnClickListener mCallback8;

	/**
	 * Each listener carries a source id, from mCallback5 = 1 to mCallback8 = 4, which
	 * _internalCallbackOnClick switches on; they are built once and attached only on a full
	 * rebind.
	 */
	@Nullable
	private final android.view.View.OnClickListener mCallback6;

	@Nullable
	private final android.view.View.OnClickListener mCallback7;

	@Nullable
	private final android.view.View.OnClickListener mCallback5;

	/**
	 * Dirty bits are 0x1 for the tab value, 0x2 for the click handler and 0x4 for a full rebind.
	 * Starting at all ones keeps hasPendingBindings true until the first executeBindings clears
	 * them.
	 */
	private long mDirtyFlags = -1L;

	public ActivityInterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
		// Six views are mapped from the inflated tree: five by tag and the ViewPager by id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ActivityInterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
		// The 1 reserves one observable slot, used as local field 0 for the tab value.
		super(bindingComponent, root, 1
				, (androidx.viewpager.widget.ViewPager) bindings[5]
		);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.ImageView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (android.widget.TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (android.widget.TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (android.widget.TextView) bindings[4];
		this.mboundView4.setTag(null);
		setRootTag(root);
		// listeners
		mCallback8 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 4);
		mCallback6 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 2);
		mCallback7 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 3);
		mCallback5 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 1);
		// Schedules the first pass, which applies the tab styles and attaches all four listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because 0x4 alone already makes executeBindings redo both
			// the styling and the listener step.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Ids 8 and 14 are the only variables this layout accepts; any other id returns false so
		// the caller can tell nothing was set.
		if (8 == variableId) {
			setOnclick((com.velmenex.asproject.wutonglogics.businessandfunction.init.InterLogisActivity.OnClick) variable);
		} else if (14 == variableId) {
			setTopButton((androidx.databinding.ObservableInt) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setOnclick(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.init.InterLogisActivity.OnClick Onclick) {
		this.mOnclick = Onclick;
		synchronized (this) {
			// No block in executeBindings checks bit 0x2. A new handler still takes effect because
			// each click reads mOnclick afresh.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	public void setTopButton(@Nullable androidx.databinding.ObservableInt topButton) {
		// Moves the observer from any earlier ObservableInt to this one, so later set calls on it
		// reach onFieldChange as local field 0.
		updateRegistration(0, topButton);
		this.mTopButton = topButton;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(14);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Only local field 0 exists. Its change marks bit 0x1, and returning true asks the
				// framework to rebind.
				return onChangeTopButton((androidx.databinding.ObservableInt) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTopButton(androidx.databinding.ObservableInt TopButton, int fieldId) {
		// Field id 0 stands for a change of the whole value, which is what ObservableInt.set
		// reports; other ids are ignored.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so a change made while binding sets fresh bits
			// and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		int topButtonInt0Value0 = 0;
		boolean topButtonInt2TopButtonInt2N00 = false;
		boolean topButtonInt1TopButtonInt10 = false;
		boolean topButtonInt3TopButtonInt30 = false;
		com.velmenex.asproject.wutonglogics.businessandfunction.init.InterLogisActivity.OnClick onclick = mOnclick;
		androidx.databinding.ObservableInt topButton = mTopButton;
		android.graphics.drawable.Drawable mboundView2Background = null;
		android.graphics.drawable.Drawable mboundView3Background = null;
		android.graphics.drawable.Drawable mboundView4Background = null;
		int mboundView2TextColor = 0;
		int mboundView3TextColor = 0;
		int mboundView4TextColor = 0;

		// 0x5 means the tab value changed or a full rebind is due. A null ObservableInt leaves the
		// value at 0, so no tab matches and all three get the unselected style.
		if ((dirtyFlags & 0x5L) != 0) {


			if (topButton != null) {
				// read topButton.get()
				topButtonInt0Value0 = topButton.get();
			}


			// Example: a value of 2 makes only this flag true. mboundView3 then turns white with
			// blue text, while mboundView2 and mboundView4 keep the blue background and white
			// text.
			topButtonInt2TopButtonInt2N00 = (topButtonInt0Value0) == (0x2);
			topButtonInt1TopButtonInt10 = (topButtonInt0Value0) == (0x1);
			topButtonInt3TopButtonInt30 = (topButtonInt0Value0) == (0x3);
			if ((dirtyFlags & 0x5L) != 0) {
				if (topButtonInt2TopButtonInt2N00) {
					dirtyFlags |= 0x40L;
					dirtyFlags |= 0x4000L;
				} else {
					dirtyFlags |= 0x20L;
					dirtyFlags |= 0x2000L;
				}
			}
			if ((dirtyFlags & 0x5L) != 0) {
				if (topButtonInt1TopButtonInt10) {
					dirtyFlags |= 0x10L;
					dirtyFlags |= 0x400L;
				} else {
					dirtyFlags |= 0x8L;
					dirtyFlags |= 0x200L;
				}
			}
			if ((dirtyFlags & 0x5L) != 0) {
				if (topButtonInt3TopButtonInt30) {
					dirtyFlags |= 0x100L;
					dirtyFlags |= 0x1000L;
				} else {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x800L;
				}
			}
			// the selected tab gets a white background with blue text, the others the inverse
			mboundView3Background = getDrawableFromResource(mboundView3, topButtonInt2TopButtonInt2N00 ? R.drawable.shape_white_bg_stoke_blue : R.drawable.shape_blue_bg_stoke_white);
			mboundView3TextColor = topButtonInt2TopButtonInt2N00 ? getColorFromResource(mboundView3, R.color.blue117BFF) : getColorFromResource(mboundView3, R.color.white);
			// mboundView2 takes the left-corner shapes and mboundView4 the right-corner ones; only
			// the colours swap between selected and unselected.
			mboundView2Background = getDrawableFromResource(mboundView2, topButtonInt1TopButtonInt10 ? R.drawable.shape_white_left_corner : R.drawable.shape_blue_left_corner);
			mboundView2TextColor = topButtonInt1TopButtonInt10 ? getColorFromResource(mboundView2, R.color.blue117BFF) : getColorFromResource(mboundView2, R.color.white);
			mboundView4TextColor = topButtonInt3TopButtonInt30 ? getColorFromResource(mboundView4, R.color.blue117BFF) : getColorFromResource(mboundView4, R.color.white);
			mboundView4Background = getDrawableFromResource(mboundView4, topButtonInt3TopButtonInt30 ? R.drawable.shape_white_right_corner : R.drawable.shape_blue_right_corner);
		}
		// Uses the same mask as the block above, so the views are touched only when those values
		// were computed.
		if ((dirtyFlags & 0x5L) != 0) {
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(mboundView2, mboundView2Background);
			mboundView2.setTextColor(mboundView2TextColor);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(mboundView3, mboundView3Background);
			mboundView3.setTextColor(mboundView3TextColor);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(mboundView4, mboundView4Background);
			mboundView4.setTextColor(mboundView4TextColor);
		}
		// Listeners are attached only on a full rebind, which the constructor triggers; replacing
		// the handler does not need them attached again.
		if ((dirtyFlags & 0x4L) != 0) {
			this.mboundView1.setOnClickListener(mCallback5);
			this.mboundView2.setOnClickListener(mCallback6);
			this.mboundView3.setOnClickListener(mCallback7);
			this.mboundView4.setOnClickListener(mCallback8);
		}
	}

	// callback impls
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// onclick
		com.velmenex.asproject.wutonglogics.businessandfunction.init.InterLogisActivity.OnClick onclick = mOnclick;
		// onclick != null
		boolean onclickJavaLangObjectNull = false;


		// onclick != null
		onclickJavaLangObjectNull = (onclick) != (null);
		// Without a handler a click does nothing. Each tab number is one lower than its source id:
		// the image (1) sends 0, mboundView2 (2) sends 1, mboundView3 (3) sends 2 and mboundView4
		// (4) sends 3. These match the values executeBindings styles as selected.
		if (onclickJavaLangObjectNull) {
			switch (sourceId) {
				case 2: {
					// onclick.onClick(1) method
					onclick.onClick((0x1));

					break;
				}
				case 3: {
					// onclick.onClick(2) method
					onclick.onClick((0x2));

					break;
				}
				case 4: {
					// onclick.onClick(3) method
					onclick.onClick((0x3));

					break;
				}
				case 1: {
					// onclick.onClick(0) method
					onclick.onClick((0));

					break;
				}
			}
		}
	}
}
