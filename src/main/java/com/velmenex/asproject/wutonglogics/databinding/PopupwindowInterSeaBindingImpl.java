/*
 * Binds a popup layout of one LinearLayout and three TextViews to five variables: two label
 * strings, two ObservableInt values and a click handler. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under a
 * lock, then updates only the views whose bits are set. The two ObservableInt values sit in
 * registration slots 0 and 1, so later set calls on them reach onFieldChange and mark the same
 * bits as their setters. Clicks on the three text views all pass through _internalCallbackOnClick,
 * which forwards 1, 2 or 3 to the click handler.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Acts as the Listener for its own three click callbacks, which call back into
 * _internalCallbackOnClick with the source id each was built with.
 */
public class PopupwindowInterSeaBindingImpl extends PopupwindowInterSeaBinding implements com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings collects only the tagged bound views, with no included layouts
     * and no extra id-only views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * mapBindings walks the root and returns the four bound views as bindings[0] to bindings[3],
     * the indexes the private constructor casts them from.
     */
    public PopupwindowInterSeaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observable slots, matching slots 0 and 1 used by
     * setTransType and setChosed.
     */
    private PopupwindowInterSeaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's layout binding tag is cleared once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 1);
        // Runs after the views and callbacks are assigned, so the first pass it schedules finds
        // them set.
        invalidateAll();
    }

    /**
     * Assigns 0x20 rather than OR-ing it in. Every test in executeBindings (0x21, 0x22, 0x20,
     * 0x28, 0x24) includes that bit, so this single bit refreshes all colors, texts, listeners and
     * the third view's visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any setter call or observable change until the next executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id to the matching setter and returns false for any other id. A value of
     * the wrong type for a known id fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setSecondStr((String) variable);
        }
        else if (65 == variableId) {
            setTransType((ObservableInt) variable);
        }
        else if (66 == variableId) {
            setChosed((ObservableInt) variable);
        }
        else if (25 == variableId) {
            setFirstStr((String) variable);
        }
        else if (43 == variableId) {
            setOnClick((com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.InterSeaPopupWindow.OnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows one pattern: store the value, set its bit under the lock, notify the
     * same id that setVariable accepts, then request a rebind. For example, setSecondStr sets 0x4,
     * so the next pass only re-sets the text of mboundView2 (test 0x24).
     */
    public void setSecondStr(@Nullable String SecondStr) {
        this.mSecondStr = SecondStr;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) stops listening to the ObservableInt previously in slot 0 and
     * listens to the new one. Passing null only unregisters.
     */
    public void setTransType(@Nullable androidx.databinding.ObservableInt TransType) {
        updateRegistration(0, TransType);
        this.mTransType = TransType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setChosed(@Nullable androidx.databinding.ObservableInt Chosed) {
        updateRegistration(1, Chosed);
        this.mChosed = Chosed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public void setFirstStr(@Nullable String FirstStr) {
        this.mFirstStr = FirstStr;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Sets 0x10, but no test in executeBindings checks that bit. A new handler still takes effect
     * because _internalCallbackOnClick reads mOnClick at click time.
     */
    public void setOnClick(@Nullable com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.InterSeaPopupWindow.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes, with localFieldId being the slot given to
     * updateRegistration. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTransType((ObservableInt) object, fieldId);
            case 1 :
                return onChangeChosed((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableInt reports fieldId 0 when its value is set. Any other id is ignored and
     * returns false.
     */
    private boolean onChangeTransType(ObservableInt TransType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChosed(ObservableInt Chosed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * mDirtyFlags is copied and zeroed inside the lock. A change that arrives during this pass
     * therefore sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondStr = mSecondStr;
        androidx.databinding.ObservableInt transType = mTransType;
        int transTypeGetValue = 0;
        boolean thirdShow = false;
        androidx.databinding.ObservableInt chosed = mChosed;
        java.lang.String firstStr = mFirstStr;
        com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.InterSeaPopupWindow.OnClick onClick = mOnClick;
        int androidColorBlueMboundView3AndroidColorHome333848 = 0;
        int colorFromResourceMboundView1 = 0;
        int chosedGetValue = 0;
        boolean chosedGetValue3 = false;
        boolean chosedGetValue1 = false;
        boolean chosedGetValue2 = false;
        int androidColorBlueMboundView2AndroidColorHome333848 = 0;

        if ((dirtyFlags & 0x21L) != 0) {



                // A null transType leaves the value at 0, so thirdShow is false.
                if (transType != null) {
                    // read transType.get()
                    transTypeGetValue = transType.get();
                }


                // read transType.get() == 1
                thirdShow = (transTypeGetValue) == (1);
        }
        // Example: if chosed.get() returns 2, only chosedGetValue3 is true. mboundView2 then gets
        // blue117BFF, while mboundView1 and mboundView3 get home_333848, each color resolved
        // against its own view. A null chosed reads as 0, which matches none of 1, 2 or 3, so all
        // three views get home_333848.
        if ((dirtyFlags & 0x22L) != 0) {



                if (chosed != null) {
                    // read chosed.get()
                    chosedGetValue = chosed.get();
                }


                // read chosed.get() == 2
                chosedGetValue3 = (chosedGetValue) == (2);
                // read chosed.get() == 3
                chosedGetValue1 = (chosedGetValue) == (3);
                // read chosed.get() == 1
                chosedGetValue2 = (chosedGetValue) == (1);
            if((dirtyFlags & 0x22L) != 0) {
                if(chosedGetValue3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(chosedGetValue1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(chosedGetValue2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read chosed.get() == 3 ? @color/blue117BFF : @color/home_333848
                androidColorBlueMboundView3AndroidColorHome333848 = chosedGetValue1 ? getColorFromResource(mboundView3, R.color.blue117BFF) : getColorFromResource(mboundView3, R.color.home_333848);
                // read chosed.get() == 1 ? @color/blue117BFF : @color/home_333848
                colorFromResourceMboundView1 = chosedGetValue2 ? getColorFromResource(mboundView1, R.color.blue117BFF) : getColorFromResource(mboundView1, R.color.home_333848);
                // read chosed.get() == 2 ? @color/blue117BFF : @color/home_333848
                androidColorBlueMboundView2AndroidColorHome333848 = chosedGetValue3 ? getColorFromResource(mboundView2, R.color.blue117BFF) : getColorFromResource(mboundView2, R.color.home_333848);
        }

        // Text colors are re-applied only when chosed changed or on a full refresh.
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView1.setTextColor(colorFromResourceMboundView1);
            this.mboundView2.setTextColor(androidColorBlueMboundView2AndroidColorHome333848);
            this.mboundView3.setTextColor(androidColorBlueMboundView3AndroidColorHome333848);
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback9);
            this.mboundView2.setOnClickListener(mCallback10);
            this.mboundView3.setOnClickListener(mCallback11);
        }
        // Runs when firstStr was set (0x8) or on a full refresh.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, firstStr);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, secondStr);
        }
        // thirdShow is true only when transType holds 1. That value goes to showHide for
        // mboundView3.
        if ((dirtyFlags & 0x21L) != 0) {

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView3, thirdShow);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // only the three bound text views dispatch clicks
        if (sourceId < 1 || sourceId > 3) {
            return;
        }
        // localize variables for thread safety
        com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.InterSeaPopupWindow.OnClick onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;



        // With no handler set, the click does nothing.
        onClickJavaLangObjectNull = (onClick != null);
        if (onClickJavaLangObjectNull) {



            // sourceId is 1, 2 or 3, identifying which of the three text views was clicked.
            onClick.onClick(sourceId);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transType
        flag 1 (0x2L): chosed
        flag 2 (0x4L): secondStr
        flag 3 (0x8L): firstStr
        flag 4 (0x10L): onClick
        flag 5 (0x20L): null
        flag 6 (0x40L): chosed.get() == 1 ? @color/blue117BFF : @color/home_333848
        flag 7 (0x80L): chosed.get() == 1 ? @color/blue117BFF : @color/home_333848
        flag 8 (0x100L): chosed.get() == 2 ? @color/blue117BFF : @color/home_333848
        flag 9 (0x200L): chosed.get() == 2 ? @color/blue117BFF : @color/home_333848
        flag 10 (0x400L): chosed.get() == 3 ? @color/blue117BFF : @color/home_333848
        flag 11 (0x800L): chosed.get() == 3 ? @color/blue117BFF : @color/home_333848
    flag mapping end*/
}
