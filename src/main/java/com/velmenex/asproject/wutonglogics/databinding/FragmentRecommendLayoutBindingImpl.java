/*
 * Binds a fragment layout to two ObservableInt selectors, lineTxtStyle and logis, and to a
 * RecommendFragment.OnClick handler. As the selectors change, it recolors labels and toggles
 * indicator views, and it sends taps on nineteen views to the handler, each with a fixed integer
 * code. Setters and observable change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and reapplies only the
 * affected groups: bit 0x1 for lineTxtStyle, 0x2 for logis, and 0x40 for a full rebind, which the
 * constructor starts through invalidateAll. Each tap reaches _internalCallbackOnClick with a
 * source id from 1 to 19, which is turned into the code passed to onclick.onClick.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Implements the click Listener interface so the OnClickListener objects built in the constructor
 * can call back into _internalCallbackOnClick with their own source id, instead of needing one
 * listener class per view.
 */
public class FragmentRecommendLayoutBindingImpl extends FragmentRecommendLayoutBinding implements com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so null is what mapBindings receives for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to slots 35 to 70 of the bindings array,
        // so mapBindings stores those views there for the base class constructor. Slots 0 to 34
        // are filled from the views' binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_note, 35);
        sViewsWithIds.put(R.id.im_close_note, 36);
        sViewsWithIds.put(R.id.tv_note, 37);
        sViewsWithIds.put(R.id.smartLayout, 38);
        sViewsWithIds.put(R.id.huo_head, 39);
        sViewsWithIds.put(R.id.sv_view, 40);
        sViewsWithIds.put(R.id.animation_text_view, 41);
        sViewsWithIds.put(R.id.ll_dingwei, 42);
        sViewsWithIds.put(R.id.tv_dingwei, 43);
        sViewsWithIds.put(R.id.iv_dw_close, 44);
        sViewsWithIds.put(R.id.tv_voice_home_logis, 45);
        sViewsWithIds.put(R.id.img_tool_first, 46);
        sViewsWithIds.put(R.id.iv_up1, 47);
        sViewsWithIds.put(R.id.tv_tool_first, 48);
        sViewsWithIds.put(R.id.img_tool_second, 49);
        sViewsWithIds.put(R.id.iv_up2, 50);
        sViewsWithIds.put(R.id.tv_tool_second, 51);
        sViewsWithIds.put(R.id.img_tool_third, 52);
        sViewsWithIds.put(R.id.iv_up3, 53);
        sViewsWithIds.put(R.id.tv_tool_third, 54);
        sViewsWithIds.put(R.id.img_tool_four, 55);
        sViewsWithIds.put(R.id.iv_up4, 56);
        sViewsWithIds.put(R.id.tv_tool_four, 57);
        sViewsWithIds.put(R.id.img_home_find_goods, 58);
        sViewsWithIds.put(R.id.tv_find_goods, 59);
        sViewsWithIds.put(R.id.img_home_distribution, 60);
        sViewsWithIds.put(R.id.tv_home_distribution, 61);
        sViewsWithIds.put(R.id.img_release_lines, 62);
        sViewsWithIds.put(R.id.tv_release_lines, 63);
        sViewsWithIds.put(R.id.img_bid_management, 64);
        sViewsWithIds.put(R.id.tv_bid_management, 65);
        sViewsWithIds.put(R.id.img_refresh, 66);
        sViewsWithIds.put(R.id.tv_refresh, 67);
        sViewsWithIds.put(R.id.rec_logis, 68);
        sViewsWithIds.put(R.id.huo_foot, 69);
        sViewsWithIds.put(R.id.img_guide_login, 70);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This and the other mboundView fields hold views that only this class needs. Each is named
     * after its slot in the bindings array, and each gets a text color, a visibility value or a
     * click listener in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.view.View mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    /**
     * Each listener gets its source id in the constructor, and the numeric suffix does not match
     * that id: mCallback55 carries 11 and mCallback45 carries 1. Look up the id where the listener
     * is created, not in its name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * A slot count of 71 covers every index from 0 to 70 used by the binding tags and by
     * sViewsWithIds. A layout view tagged with a higher index would not fit in the array.
     */
    public FragmentRecommendLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observable fields this binding tracks, matching
        // local field ids 0 and 1 in updateRegistration and onFieldChange. The slot order in this
        // argument list must follow the base class constructor's parameter order, or views would
        // be cast to the wrong type.
        super(bindingComponent, root, 2
            , (com.velmenex.asproject.wutonglogics.autoview.AnimationTextView) bindings[41]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[69]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[39]
            , (android.widget.ImageView) bindings[64]
            , (com.velmenex.asproject.wutonglogics.autoview.DragFloatActionButton) bindings[70]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[68]
            , (com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout) bindings[38]
            , (com.velmenex.asproject.wutonglogics.autoview.MyScrollView) bindings[40]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[45]
            );
        // Each cast expects the view type the layout has at that slot, and a different type throws
        // ClassCastException here. Clearing the tag after lookup removes the binding marker that
        // mapBindings used to find the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.view.View) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        // These four views are held by the base class but also receive values in executeBindings,
        // so their tags are cleared the same way.
        this.tvBottomLeft.setTag(null);
        this.tvBottomRight.setTag(null);
        this.tvFindLogic.setTag(null);
        this.tvMoreLine.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback55 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 11);
        mCallback56 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 12);
        mCallback49 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 5);
        mCallback52 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 8);
        mCallback54 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 10);
        mCallback53 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 9);
        mCallback47 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 3);
        mCallback59 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 15);
        mCallback50 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 6);
        mCallback62 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 18);
        mCallback48 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 4);
        mCallback63 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 19);
        mCallback51 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 7);
        mCallback45 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 1);
        mCallback57 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 13);
        mCallback60 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 16);
        mCallback58 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 14);
        mCallback46 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 17);
        // Starts the first pass, which attaches every click listener and applies the initial
        // colors and visibility.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it in, so any pending partial bits are folded into one full
     * rebind. Every block in executeBindings tests a mask that contains 0x40, so the next pass
     * reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it here, so
        // several changes in a row cost one pass.
        requestRebind();
    }

    /**
     * Returns true while a setter or an observable change has set a bit that executeBindings has
     * not yet taken. executeBindings resets the flags to zero at its start.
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
     * Dispatches on the numeric variable id used in the layout and casts to the setter's parameter
     * type, so a value of the wrong type throws ClassCastException. An unknown id returns false
     * and changes nothing. Ids 81, 17 and 8 are the same ids the matching setters pass to
     * notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setLineTxtStyle((androidx.databinding.ObservableInt) variable);
        }
        else if (103 == variableId) {
            setIsLocation((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setLogis((androidx.databinding.ObservableInt) variable);
        }
        else if (8 == variableId) {
            setOnclick((com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick) variable);
        }
        else if (45 == variableId) {
            setToArea((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setFromArea((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the selector marks bit 0x1, so the next pass recomputes the four label colors and
     * the indicator views that depend on it.
     */
    @Override
    public void setLineTxtStyle(@Nullable androidx.databinding.ObservableInt LineTxtStyle) {
        // Registers the observable under local field id 0, so its later set() calls reach
        // onFieldChange case 0 without going through this setter. Passing another object replaces
        // the earlier registration, and passing null removes it. With null, executeBindings treats
        // the value as 0.
        updateRegistration(0, LineTxtStyle);
        this.mLineTxtStyle = LineTxtStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that the variable changed; the rebind request on
        // the next line is what refreshes the views.
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mIsLocation, so the views stay as they are.
     */
    @Override
    public void setIsLocation(@Nullable java.lang.Boolean IsLocation) {
        this.mIsLocation = IsLocation;
    }
    /**
     * Works like setLineTxtStyle but uses local field id 1 and bit 0x2, which drive the two bottom
     * labels and their indicators.
     */
    @Override
    public void setLogis(@Nullable androidx.databinding.ObservableInt Logis) {
        updateRegistration(1, Logis);
        this.mLogis = Logis;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested by no block in executeBindings. The new handler still takes effect at once
     * because each tap reads mOnclick at the moment it happens.
     */
    @Override
    public void setOnclick(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick Onclick) {
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Stores the value only; it sets no dirty bit, and executeBindings does not read mToArea.
     */
    @Override
    public void setToArea(@Nullable java.lang.String ToArea) {
        this.mToArea = ToArea;
    }
    /**
     * Stores the value only; it sets no dirty bit, and executeBindings does not read mFromArea.
     */
    @Override
    public void setFromArea(@Nullable java.lang.String FromArea) {
        this.mFromArea = FromArea;
    }

    /**
     * Called when a registered observable reports a change, with localFieldId set to the slot
     * given to updateRegistration: 0 for lineTxtStyle and 1 for logis. Returning true makes the
     * base class schedule a rebind; any other slot returns false and nothing is redrawn.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLineTxtStyle((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLogis((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableInt reports from set(), so any value change lands here and
     * marks bit 0x1. Other field ids are ignored.
     */
    private boolean onChangeLineTxtStyle(androidx.databinding.ObservableInt LineTxtStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeLineTxtStyle, but it marks bit 0x2 so only the logis block runs on the next
     * pass.
     */
    private boolean onChangeLogis(androidx.databinding.ObservableInt Logis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A change that arrives while the views are
     * being updated therefore sets fresh bits and triggers another pass instead of being lost. The
     * observables and the handler are read once into locals and used for the whole pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt lineTxtStyle = mLineTxtStyle;
        int lineTxtStyleInt1ViewColorBlue0d79ffViewColorHome333848 = 0;
        int lineTxtStyleInt2ViewColorBlue0d79ffViewColorHome333848 = 0;
        int lineTxtStyleInt3ViewColorBlue0d79ffViewColorHome333848 = 0;
        int logis1 = 0;
        int lineTxtStyle1 = 0;
        boolean integerLineTxtStyleInt1ViewGONEViewVISIBLE = false;
        int lineTxtStyleInt4ViewColorBlue0d79ffViewColorHome333848 = 0;
        androidx.databinding.ObservableInt logis = mLogis;
        boolean integerLineTxtStyleInt3 = false;
        int integerLogisInt2ViewColorBlue0d79ffViewColorHome424263 = 0;
        boolean integerLineTxtStyleInt2 = false;
        int integerLogisInt1ViewColorBlue0d79ffViewColorHome424263 = 0;
        boolean integerLogisInt1 = false;
        boolean integerLogisInt2 = false;
        boolean integerLineTxtStyleInt1 = false;
        boolean integerLineTxtStyleInt4 = false;
        com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;

        if ((dirtyFlags & 0x41L) != 0) {



                // A null selector is never read, so lineTxtStyle1 stays 0 and all four comparisons
                // are false. Every label then gets home_333848 and every indicator receives false.
                if (lineTxtStyle != null) {
                    // read lineTxtStyle.get()
                    lineTxtStyle1 = lineTxtStyle.get();
                }


                // read lineTxtStyle.get() == 1
                integerLineTxtStyleInt1 = (lineTxtStyle1) == (1);
                // read lineTxtStyle.get() == 3
                integerLineTxtStyleInt3 = (lineTxtStyle1) == (3);
                // read lineTxtStyle.get() == 2
                integerLineTxtStyleInt2 = (lineTxtStyle1) == (2);
                // read lineTxtStyle.get() == 4
                integerLineTxtStyleInt4 = (lineTxtStyle1) == (4);
            // These bits record in the local copy which branch each comparison took. mDirtyFlags
            // itself is not touched by them.
            if((dirtyFlags & 0x41L) != 0) {
                if(integerLineTxtStyleInt1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(integerLineTxtStyleInt3) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(integerLineTxtStyleInt2) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Both the blue and the grey color are looked up through getColorFromResource with the
            // view whose color is being set, so the colors resolve against that view's context.
            if((dirtyFlags & 0x41L) != 0) {
                if(integerLineTxtStyleInt4) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read lineTxtStyle.get() == 1 ? @color/blue0d79ff : @color/home_333848
                lineTxtStyleInt1ViewColorBlue0d79ffViewColorHome333848 = integerLineTxtStyleInt1 ? getColorFromResource(tvFindLogic, R.color.blue0d79ff) : getColorFromResource(tvFindLogic, R.color.home_333848);
                // read lineTxtStyle.get() == 3 ? @color/blue0d79ff : @color/home_333848
                lineTxtStyleInt3ViewColorBlue0d79ffViewColorHome333848 = integerLineTxtStyleInt3 ? getColorFromResource(mboundView8, R.color.blue0d79ff) : getColorFromResource(mboundView8, R.color.home_333848);
                // read lineTxtStyle.get() == 2 ? @color/blue0d79ff : @color/home_333848
                lineTxtStyleInt2ViewColorBlue0d79ffViewColorHome333848 = integerLineTxtStyleInt2 ? getColorFromResource(mboundView11, R.color.blue0d79ff) : getColorFromResource(mboundView11, R.color.home_333848);
                // read lineTxtStyle.get() == 4 ? @color/blue0d79ff : @color/home_333848
                lineTxtStyleInt4ViewColorBlue0d79ffViewColorHome333848 = integerLineTxtStyleInt4 ? getColorFromResource(mboundView5, R.color.blue0d79ff) : getColorFromResource(mboundView5, R.color.home_333848);
        }
        // Runs under mask 0x42, so it runs for a logis change or a full rebind but not for a
        // lineTxtStyle change alone. Its results feed only the second-to-last block.
        if ((dirtyFlags & 0x42L) != 0) {



                // A null logis is treated as 0, so both bottom labels get home_424263 and both
                // indicators receive false. Any value other than 1 or 2 has the same result.
                if (logis != null) {
                    // read logis.get()
                    logis1 = logis.get();
                }


                // read logis.get() == 2
                integerLogisInt2 = (logis1) == (2);
                // read logis.get() == 1
                integerLogisInt1 = (logis1) == (1);
            // Worked example for logis 2: integerLogisInt2 is true, so tvBottomRight gets
            // blue0d79ff and mboundView33 gets show(true), while tvBottomLeft keeps home_424263
            // and mboundView30 gets show(false).
            if((dirtyFlags & 0x42L) != 0) {
                if(integerLogisInt2) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x42L) != 0) {
                if(integerLogisInt1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read logis.get() == 2 ? @color/blue0d79ff : @color/home_424263
                integerLogisInt2ViewColorBlue0d79ffViewColorHome424263 = integerLogisInt2 ? getColorFromResource(tvBottomRight, R.color.blue0d79ff) : getColorFromResource(tvBottomRight, R.color.home_424263);
                // read logis.get() == 1 ? @color/blue0d79ff : @color/home_424263
                integerLogisInt1ViewColorBlue0d79ffViewColorHome424263 = integerLogisInt1 ? getColorFromResource(tvBottomLeft, R.color.blue0d79ff) : getColorFromResource(tvBottomLeft, R.color.home_424263);
        }
        // Selector values 1 and 2 share mboundView27. For value 2 this is true, so mboundView27
        // gets showHide(true), while mboundView25 (value 3) and mboundView26 (value 4) both get
        // false.
        if ((dirtyFlags & 0x41L) != 0) {


                // read lineTxtStyle.get() == 1 || lineTxtStyle.get() == 2
                integerLineTxtStyleInt1ViewGONEViewVISIBLE = (integerLineTxtStyleInt1) || (integerLineTxtStyleInt2);
        }

        // Click listeners are attached only on a full rebind, which the constructor starts. They
        // never need updating afterwards, because they read mOnclick when tapped rather than
        // holding a handler of their own.
        if ((dirtyFlags & 0x40L) != 0) {

            // The view-to-listener pairs here fix each view's tap code. mboundView1 gets
            // mCallback45 (id 1, onClick(1)), mboundView4 gets mCallback46 (id 2, onClick(4)), and
            // mboundView10 gets mCallback48 (id 4, onClick(2)).
            this.mboundView1.setOnClickListener(mCallback45);
            this.mboundView10.setOnClickListener(mCallback48);
            this.mboundView13.setOnClickListener(mCallback49);
            this.mboundView14.setOnClickListener(mCallback50);
            this.mboundView15.setOnClickListener(mCallback51);
            this.mboundView16.setOnClickListener(mCallback52);
            this.mboundView17.setOnClickListener(mCallback53);
            this.mboundView18.setOnClickListener(mCallback54);
            this.mboundView19.setOnClickListener(mCallback55);
            this.mboundView20.setOnClickListener(mCallback56);
            this.mboundView21.setOnClickListener(mCallback57);
            this.mboundView22.setOnClickListener(mCallback58);
            this.mboundView23.setOnClickListener(mCallback59);
            this.mboundView24.setOnClickListener(mCallback60);
            this.mboundView28.setOnClickListener(mCallback61);
            this.mboundView31.setOnClickListener(mCallback62);
            this.mboundView4.setOnClickListener(mCallback46);
            this.mboundView7.setOnClickListener(mCallback47);
            this.tvMoreLine.setOnClickListener(mCallback63);
        }
        // Worked example for lineTxtStyle 3: mboundView8 turns blue0d79ff, mboundView9 gets
        // show(true), and mboundView25 gets showHide(true). tvFindLogic, mboundView11 and
        // mboundView5 stay home_333848, and their show indicators get false. mboundView7 sends
        // onClick(3), the same value that highlights mboundView8.
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView11.setTextColor(lineTxtStyleInt2ViewColorBlue0d79ffViewColorHome333848);
            // show is used for the per-label indicators (mboundView3, 6, 9, 12), and showHide for
            // mboundView25, 26 and 27. The two DataBindingAdapter methods receive the same kind of
            // boolean but are separate calls.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView12, integerLineTxtStyleInt2);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView25, integerLineTxtStyleInt3);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView26, integerLineTxtStyleInt4);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView27, integerLineTxtStyleInt1ViewGONEViewVISIBLE);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView3, integerLineTxtStyleInt1);
            this.mboundView5.setTextColor(lineTxtStyleInt4ViewColorBlue0d79ffViewColorHome333848);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView6, integerLineTxtStyleInt4);
            this.mboundView8.setTextColor(lineTxtStyleInt3ViewColorBlue0d79ffViewColorHome333848);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView9, integerLineTxtStyleInt3);
            this.tvFindLogic.setTextColor(lineTxtStyleInt1ViewColorBlue0d79ffViewColorHome333848);
        }
        // logis 1 highlights tvBottomLeft and shows mboundView30; logis 2 highlights tvBottomRight
        // and shows mboundView33. At most one of each pair is blue at a time, because the value
        // cannot equal both.
        if ((dirtyFlags & 0x42L) != 0) {

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView30, integerLogisInt1);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView33, integerLogisInt2);
            this.tvBottomLeft.setTextColor(integerLogisInt1ViewColorBlue0d79ffViewColorHome424263);
            this.tvBottomRight.setTextColor(integerLogisInt2ViewColorBlue0d79ffViewColorHome424263);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Turns the listener's source id into the code passed to RecommendFragment.OnClick. The
        // codes do not follow the ids: id 2 sends 4, id 4 sends 2, id 12 sends 18, id 15 sends 22
        // and id 16 sends 21. An id outside 1 to 19 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                // Because mOnclick was copied once into the local above, a handler cleared by
                // setOnclick(null) between this check and the call cannot cause a
                // NullPointerException. With no handler set, the tap is dropped.
                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {



                    // Id 1 comes from mboundView1 and sends 1, the lineTxtStyle value that colors
                    // tvFindLogic and shows mboundView3.
                    onclick.onClick(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    // Id 2 comes from mboundView4 and sends 4, the lineTxtStyle value that colors
                    // mboundView5 and shows mboundView6.
                    onclick.onClick(4);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    // Id 3 comes from mboundView7 and sends 3, the value that colors mboundView8
                    // and shows mboundView9.
                    onclick.onClick(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    // Id 4 comes from mboundView10 and sends 2, the value that colors mboundView11
                    // and shows mboundView12.
                    onclick.onClick(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    // Ids 5 to 11 come from mboundView13 through mboundView19 in order and send 7
                    // through 13, so each code is its id plus 2.
                    onclick.onClick(7);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(8);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(9);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(10);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(11);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(12);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(13);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    // Id 12 from mboundView20 jumps to 18, and ids 13 and 14, from mboundView21
                    // and mboundView22, continue with 19 and 20.
                    onclick.onClick(18);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(19);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(20);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    // Id 15 from mboundView23 sends 22, while id 16 from mboundView24 sends 21, so
                    // these two codes run opposite to the id order.
                    onclick.onClick(22);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(21);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    // Ids 17 to 19 belong to mboundView28, mboundView31 and tvMoreLine, and they
                    // send 14, 15 and 16.
                    onclick.onClick(14);
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(15);
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean javaLangObjectNull = false;



                javaLangObjectNull = (onclick) != (null);
                if (javaLangObjectNull) {




                    onclick.onClick(16);
                }
                break;
            }
        }
    }
}
