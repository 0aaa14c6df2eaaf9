/*
 * Connects one inflated fragment layout to seven bound values: four ObservableInt selectors (top,
 * seaType, groundType, bottom), a Boolean isLoadAll flag, two area strings and an isLocation flag,
 * plus an OnClick handler. Setters and observable callbacks record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * recomputes only the text colors, backgrounds and visibilities whose bits are set. Fourteen
 * clickable views share one callback path, _internalCallbackOnClick, which turns a listener's
 * source id into a code for the OnClick handler. invalidateAll sets bit 0x200, which makes the
 * next pass run every group and attach the listeners.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Implements OnClickListener.Listener so each shared click listener can report back here with its
 * own source id.
 */
public class FragmentInterLogisLayoutBindingImpl extends FragmentInterLogisLayoutBinding implements com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts through data binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each of the seven id-only views to a fixed slot from 29 to 35 in the bindings
        // array. These views carry no expressions and are handed straight to the superclass
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.huo_head, 29);
        sViewsWithIds.put(R.id.sv_view, 30);
        sViewsWithIds.put(R.id.animation_text_view_inter, 31);
        sViewsWithIds.put(R.id.tv_voice_home_logis, 32);
        sViewsWithIds.put(R.id.ll_list_line, 33);
        sViewsWithIds.put(R.id.rec_logis_inter, 34);
        sViewsWithIds.put(R.id.huo_foot, 35);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The number in each mboundView name is that view's slot in the bindings array. Slot 1 holds
     * mboundView1, slot 11 holds mboundView11, and so on.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.view.View mboundView27;
    @NonNull
    private final android.view.View mboundView3;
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

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each callback is an OnClickListener built in the constructor with a source id from 1 to 14.
     * Clicks are routed by that id, not by the number in the field name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings scans the root's hierarchy and fills a 36-slot array, which
     * the private constructor then unpacks.
     */
    public FragmentInterLogisLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 36 slots: 0–28 for views tagged with expressions and 29–35 for the id
        // views placed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into typed fields and creates the click listeners. It ends with
     * invalidateAll, so the first pass applies every value.
     */
    private FragmentInterLogisLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots: top, seaType, groundType and
        // bottom use slots 0 to 3, and onFieldChange reads those same slots.
        super(bindingComponent, root, 4
            , (com.velmenex.asproject.wutonglogics.autoview.AnimationTextView) bindings[31]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[35]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.velmenex.asproject.wutonglogics.autoview.MyScrollView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            );
        // Each setTag(null) clears the tag that mapBindings used to find the view, which leaves
        // the view's tag unset once binding is in place.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.view.View) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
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
        // These four views are fields of the superclass but also carry expressions. They were
        // found through tags, so their tags are cleared too.
        this.rlGroundWays.setTag(null);
        this.rlSeaWays.setTag(null);
        this.smartLayout.setTag(null);
        this.tvMoreLine.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 9);
        // For every listener, the source id equals the field's number minus 18. For example,
        // mCallback30 gets 12 and mCallback19 gets 1.
        mCallback30 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 12);
        mCallback28 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 10);
        mCallback32 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 14);
        mCallback31 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 13);
        mCallback25 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 7);
        mCallback26 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 8);
        mCallback23 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 3);
        mCallback29 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 11);
        mCallback20 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 4);
        // Must run last, after all views and listeners exist, because the pass it schedules reads
        // every one of them.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x200 is part of every group mask tested in
                // executeBindings (0x201, 0x202, 0x204, 0x208, 0x300, 0x200), so any bits it
                // replaces are covered anyway. It also replaces the initial -1L.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. This binding has no child bindings to
     * ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a value by its numeric variable id. It returns false for an unknown id, and a value of
     * the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here is the same one the matching setter passes to notifyPropertyChanged. For
        // example, 22 belongs to setTop.
        if (22 == variableId) {
            setTop((androidx.databinding.ObservableInt) variable);
        }
        else if (100 == variableId) {
            // setToArea, setIsLocation and setFromArea only store their value. executeBindings
            // reads none of these three, so they set no dirty bit.
            setToArea((java.lang.String) variable);
        }
        else if (78 == variableId) {
            setSeaType((androidx.databinding.ObservableInt) variable);
        }
        else if (59 == variableId) {
            setGroundType((androidx.databinding.ObservableInt) variable);
        }
        else if (60 == variableId) {
            setBottom((androidx.databinding.ObservableInt) variable);
        }
        else if (103 == variableId) {
            setIsLocation((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setFromArea((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setOnclick((com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick) variable);
        }
        else if (75 == variableId) {
            setIsLoadAll((java.lang.Boolean) variable);
        }
        else {
            // Any id not listed here leaves the binding untouched and tells the caller it was not
            // handled.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observes the given ObservableInt in slot 0 and marks bit 0x1, so the top-tab colors,
     * indicators and the rlSeaWays/rlGroundWays visibility get recomputed.
     */
    @Override
    public void setTop(@Nullable androidx.databinding.ObservableInt Top) {
        // updateRegistration stops observing whatever slot 0 held before and starts observing Top.
        // Passing null just drops the old registration.
        updateRegistration(0, Top);
        this.mTop = Top;
        synchronized(this) {
            // Bit 0x1 is what selects the 0x201 group in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 22 changed, before the rebind is
        // requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setToArea(@Nullable java.lang.String ToArea) {
        this.mToArea = ToArea;
    }
    /**
     * Same pattern as setTop, using slot 1 and bit 0x2. It drives the text color and background of
     * the three sea options (mboundView11–13).
     */
    @Override
    public void setSeaType(@Nullable androidx.databinding.ObservableInt SeaType) {
        updateRegistration(1, SeaType);
        this.mSeaType = SeaType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Slot 2 and bit 0x4. It drives the two ground options, mboundView15 and mboundView16.
     */
    @Override
    public void setGroundType(@Nullable androidx.databinding.ObservableInt GroundType) {
        updateRegistration(2, GroundType);
        this.mGroundType = GroundType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Slot 3 and bit 0x8. It drives the bottom-tab text colors (mboundView20, 23, 26) and their
     * indicators (21, 24, 27).
     */
    @Override
    public void setBottom(@Nullable androidx.databinding.ObservableInt Bottom) {
        updateRegistration(3, Bottom);
        this.mBottom = Bottom;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsLocation(@Nullable java.lang.Boolean IsLocation) {
        this.mIsLocation = IsLocation;
    }
    @Override
    public void setFromArea(@Nullable java.lang.String FromArea) {
        this.mFromArea = FromArea;
    }
    /**
     * Sets bit 0x80, but no group in executeBindings tests that bit. Click handling reads mOnclick
     * when the click happens, so a new handler takes effect without any view update.
     */
    @Override
    public void setOnclick(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick Onclick) {
        // The handler can be replaced or set to null at any time; clicks made while it is null do
        // nothing.
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x100 selects the 0x300 group, which toggles tvMoreLine through showHide.
     */
    @Override
    public void setIsLoadAll(@Nullable java.lang.Boolean IsLoadAll) {
        this.mIsLoadAll = IsLoadAll;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Called when an observed ObservableInt fires. It returns true only when the change should
     * mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so case 0 is top, 1 is seaType, 2
        // is groundType and 3 is bottom.
        switch (localFieldId) {
            case 0 :
                return onChangeTop((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeSeaType((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeGroundType((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeBottom((androidx.databinding.ObservableInt) object, fieldId);
        }
        // A slot other than 0 to 3 is not expected here, and it causes no rebind.
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeTop(androidx.databinding.ObservableInt Top, int fieldId) {
        // ObservableInt.set reports fieldId 0. Any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Returning false here means this notification causes no rebind.
        return false;
    }
    /**
     * Same as onChangeTop, but it sets bit 0x2 for seaType.
     */
    private boolean onChangeSeaType(androidx.databinding.ObservableInt SeaType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeTop, but it sets bit 0x4 for groundType.
     */
    private boolean onChangeGroundType(androidx.databinding.ObservableInt GroundType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeTop, but it sets bit 0x8 for bottom.
     */
    private boolean onChangeBottom(androidx.databinding.ObservableInt Bottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 top, 0x2 seaType, 0x4 groundType, 0x8 bottom, 0x80 onclick, 0x100 isLoadAll,
     * 0x200 full rebind. Each group below runs when its own bit or 0x200 is set. Values are
     * computed first and then applied to views in separate blocks.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step. A setter that runs during this pass
        // sets fresh bits and causes another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep each value steady for the whole pass, even if a setter swaps a field
        // at the same time.
        androidx.databinding.ObservableInt top = mTop;
        androidx.databinding.ObservableInt seaType = mSeaType;
        androidx.databinding.ObservableInt groundType = mGroundType;
        androidx.databinding.ObservableInt bottom = mBottom;
        com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
        java.lang.Boolean isLoadAll = mIsLoadAll;
        // These defaults matter when an observable is null: its value stays 0, which equals none
        // of 1, 2 or 3.
        int topGet = 0;
        boolean topIsOne = false;
        boolean topIsTwo = false;
        boolean topIsThree = false;
        int topColor2 = 0;
        int topColor5 = 0;
        int topColor8 = 0;
        int seaTypeGet = 0;
        boolean seaTypeIsOne = false;
        boolean seaTypeIsTwo = false;
        boolean seaTypeIsThree = false;
        int seaTypeColor11 = 0;
        int seaTypeColor12 = 0;
        int seaTypeColor13 = 0;
        Drawable seaTypeBackground11 = null;
        Drawable seaTypeBackground12 = null;
        Drawable seaTypeBackground13 = null;
        int groundTypeGet = 0;
        boolean groundTypeIsOne = false;
        boolean groundTypeIsTwo = false;
        int groundTypeColor15 = 0;
        int groundTypeColor16 = 0;
        Drawable groundTypeBackground15 = null;
        Drawable groundTypeBackground16 = null;
        int bottomGet = 0;
        boolean bottomIsOne = false;
        boolean bottomIsTwo = false;
        boolean bottomIsThree = false;
        int bottomColor20 = 0;
        int bottomColor23 = 0;
        int bottomColor26 = 0;
        boolean isLoadAllUnboxed = false;

        // Runs for bit 0x1 or 0x200. top selects one of three tabs, and only an exact match of 1,
        // 2 or 3 highlights a tab.
        if ((dirtyFlags & 0x201L) != 0) {


                // With top null or 0, all three labels get home_333848, every show call gets
                // false, and rlSeaWays and rlGroundWays both get showHide(false). With top = 3:
                // mboundView8 turns blue0d79ff, mboundView9 gets show(true), rlGroundWays gets
                // true and rlSeaWays gets false.
                if (top != null) {
                    // read top.get()
                    topGet = top.get();
                }


                // read top.get() == 1
                topIsOne = (topGet) == (1);
                // read top.get() == 3
                topIsThree = (topGet) == (3);
                // read top.get() == 2
                topIsTwo = (topGet) == (2);
                if((dirtyFlags & 0x201L) != 0) {
                    if(topIsOne) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(topIsThree) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(topIsTwo) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read top.get() == 1 ? @color/blue0d79ff : @color/home_333848
                topColor2 = topIsOne ? getColorFromResource(mboundView2, R.color.blue0d79ff) : getColorFromResource(mboundView2, R.color.home_333848);
                // read top.get() == 3 ? @color/blue0d79ff : @color/home_333848
                topColor8 = topIsThree ? getColorFromResource(mboundView8, R.color.blue0d79ff) : getColorFromResource(mboundView8, R.color.home_333848);
                // read top.get() == 2 ? @color/blue0d79ff : @color/home_333848
                topColor5 = topIsTwo ? getColorFromResource(mboundView5, R.color.blue0d79ff) : getColorFromResource(mboundView5, R.color.home_333848);
            }
        // Runs for bit 0x2 or 0x200. Exactly one sea option is highlighted when seaType is 1, 2 or
        // 3.
        if ((dirtyFlags & 0x202L) != 0) {


                // Example with seaType = 2: mboundView12 gets white text on
                // shape_blue_0d79ff_round. mboundView11 and mboundView13 get gray7e7e88 text and a
                // null background. With null or 0, all three are gray with no background.
                if (seaType != null) {
                    // read seaType.get()
                    seaTypeGet = seaType.get();
                }


                // read seaType.get() == 1
                seaTypeIsOne = (seaTypeGet) == (1);
                // read seaType.get() == 2
                seaTypeIsTwo = (seaTypeGet) == (2);
                // read seaType.get() == 3
                seaTypeIsThree = (seaTypeGet) == (3);
                if((dirtyFlags & 0x202L) != 0) {
                    if(seaTypeIsOne) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x202L) != 0) {
                    if(seaTypeIsTwo) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x202L) != 0) {
                    if(seaTypeIsThree) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }

                // read seaType.get() == 1 ? @color/white : @color/gray7e7e88
                seaTypeColor11 = seaTypeIsOne ? getColorFromResource(mboundView11, R.color.white) : getColorFromResource(mboundView11, R.color.gray7e7e88);
                // read seaType.get() == 1 ? @drawable/shape_blue_0d79ff_round : null
                seaTypeBackground11 = seaTypeIsOne ? getDrawableFromResource(mboundView11, R.drawable.shape_blue_0d79ff_round) : null;
                // read seaType.get() == 2 ? @color/white : @color/gray7e7e88
                seaTypeColor12 = getColorFromResource(mboundView12, seaTypeIsTwo ? R.color.white : R.color.gray7e7e88);
                // read seaType.get() == 2 ? @drawable/shape_blue_0d79ff_round : null
                seaTypeBackground12 = seaTypeIsTwo ? getDrawableFromResource(mboundView12, R.drawable.shape_blue_0d79ff_round) : null;
                // read seaType.get() == 3 ? @drawable/shape_blue_0d79ff_round : null
                seaTypeBackground13 = seaTypeIsThree ? getDrawableFromResource(mboundView13, R.drawable.shape_blue_0d79ff_round) : null;
                // read seaType.get() == 3 ? @color/white : @color/gray7e7e88
                seaTypeColor13 = getColorFromResource(mboundView13, seaTypeIsThree ? R.color.white : R.color.gray7e7e88);
            }
        // Runs for bit 0x4 or 0x200. groundType chooses only between values 1 and 2.
        if ((dirtyFlags & 0x204L) != 0) {


                // A value of 1 highlights mboundView15 and 2 highlights mboundView16. Any other
                // value, including 3 or a null observable, leaves both gray with no background.
                if (groundType != null) {
                    // read groundType.get()
                    groundTypeGet = groundType.get();
                }


                // read groundType.get() == 2
                groundTypeIsTwo = (groundTypeGet) == (2);
                // read groundType.get() == 1
                groundTypeIsOne = (groundTypeGet) == (1);
                if((dirtyFlags & 0x204L) != 0) {
                    if(groundTypeIsTwo) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x204L) != 0) {
                    if(groundTypeIsOne) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }

                // read groundType.get() == 2 ? @color/white : @color/gray7e7e88
                groundTypeColor16 = groundTypeIsTwo ? getColorFromResource(mboundView16, R.color.white) : getColorFromResource(mboundView16, R.color.gray7e7e88);
                // read groundType.get() == 2 ? @drawable/shape_blue_0d79ff_round : null
                groundTypeBackground16 = groundTypeIsTwo ? getDrawableFromResource(mboundView16, R.drawable.shape_blue_0d79ff_round) : null;
                // read groundType.get() == 1 ? @color/white : @color/gray7e7e88
                groundTypeColor15 = groundTypeIsOne ? getColorFromResource(mboundView15, R.color.white) : getColorFromResource(mboundView15, R.color.gray7e7e88);
                // read groundType.get() == 1 ? @drawable/shape_blue_0d79ff_round : null
                groundTypeBackground15 = groundTypeIsOne ? getDrawableFromResource(mboundView15, R.drawable.shape_blue_0d79ff_round) : null;
            }
        // Runs for bit 0x8 or 0x200. The bottom tabs use home_424263 as their unselected color,
        // not home_333848.
        if ((dirtyFlags & 0x208L) != 0) {


                // Example with bottom = 1: mboundView20 turns blue0d79ff and mboundView21 gets
                // show(true). mboundView23/26 keep home_424263, and mboundView24/27 get
                // show(false).
                if (bottom != null) {
                    // read bottom.get()
                    bottomGet = bottom.get();
                }


                // read bottom.get() == 2
                bottomIsTwo = (bottomGet) == (2);
                // read bottom.get() == 1
                bottomIsOne = (bottomGet) == (1);
                // read bottom.get() == 3
                bottomIsThree = (bottomGet) == (3);
                if((dirtyFlags & 0x208L) != 0) {
                    if(bottomIsTwo) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x208L) != 0) {
                    if(bottomIsOne) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x208L) != 0) {
                    if(bottomIsThree) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read bottom.get() == 2 ? @color/blue0d79ff : @color/home_424263
                bottomColor23 = getColorFromResource(mboundView23, bottomIsTwo ? R.color.blue0d79ff : R.color.home_424263);
                // read bottom.get() == 1 ? @color/blue0d79ff : @color/home_424263
                bottomColor20 = bottomIsOne ? getColorFromResource(mboundView20, R.color.blue0d79ff) : getColorFromResource(mboundView20, R.color.home_424263);
                // read bottom.get() == 3 ? @color/blue0d79ff : @color/home_424263
                bottomColor26 = bottomIsThree ? getColorFromResource(mboundView26, R.color.blue0d79ff) : getColorFromResource(mboundView26, R.color.home_424263);
            }
        // safeUnbox turns a null isLoadAll into false, so tvMoreLine then gets showHide(false).
        if ((dirtyFlags & 0x300L) != 0) {
                // read isLoadAll.booleanValue()
                isLoadAllUnboxed = ViewDataBinding.safeUnbox(isLoadAll);
        }
        // Listeners are attached only on a full rebind (0x200). They are never detached or
        // swapped, because each one calls back into this binding, which reads the current handler
        // on every click.
        if ((dirtyFlags & 0x200L) != 0) {

            // Source ids 1–3 go to mboundView1, 4 and 7; ids 4–6 to mboundView11–13; ids 7–8 to
            // mboundView15–16; ids 9–10 to mboundView17–18; ids 11–13 to mboundView19, 22, 25; id
            // 14 to tvMoreLine.
            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView11.setOnClickListener(mCallback22);
            this.mboundView12.setOnClickListener(mCallback23);
            this.mboundView13.setOnClickListener(mCallback24);
            this.mboundView15.setOnClickListener(mCallback25);
            this.mboundView16.setOnClickListener(mCallback26);
            this.mboundView17.setOnClickListener(mCallback27);
            this.mboundView18.setOnClickListener(mCallback28);
            this.mboundView19.setOnClickListener(mCallback29);
            this.mboundView22.setOnClickListener(mCallback30);
            this.mboundView25.setOnClickListener(mCallback31);
            this.mboundView4.setOnClickListener(mCallback20);
            this.mboundView7.setOnClickListener(mCallback21);
            this.tvMoreLine.setOnClickListener(mCallback32);
        }
        // The computed values are applied here, in a separate block from where they were
        // calculated, and both blocks test the same 0x202 mask.
        if ((dirtyFlags & 0x202L) != 0) {

            // A null drawable here removes any highlight background left from the option chosen
            // before.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, seaTypeBackground11);
            this.mboundView11.setTextColor(seaTypeColor11);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, seaTypeBackground12);
            this.mboundView12.setTextColor(seaTypeColor12);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, seaTypeBackground13);
            this.mboundView13.setTextColor(seaTypeColor13);
        }
        // Applies the two ground options together, so exactly one or neither of them ends up
        // highlighted.
        if ((dirtyFlags & 0x204L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, groundTypeBackground15);
            this.mboundView15.setTextColor(groundTypeColor15);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView16, groundTypeBackground16);
            this.mboundView16.setTextColor(groundTypeColor16);
        }
        // show and showHide are adapters in DataBindingAdapter; each gets the same boolean used
        // for the matching text color.
        if ((dirtyFlags & 0x201L) != 0) {

            this.mboundView2.setTextColor(topColor2);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView3, topIsOne);
            this.mboundView5.setTextColor(topColor5);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView6, topIsTwo);
            this.mboundView8.setTextColor(topColor8);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView9, topIsThree);
            // rlGroundWays follows top == 3 and rlSeaWays follows top == 1. When top is 2, both
            // receive false.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.rlGroundWays, topIsThree);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.rlSeaWays, topIsOne);
        }
        // The bottom-tab indicators 21, 24 and 27 follow the same booleans as the text colors of
        // 20, 23 and 26.
        if ((dirtyFlags & 0x208L) != 0) {

            this.mboundView20.setTextColor(bottomColor20);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView21, bottomIsOne);
            this.mboundView23.setTextColor(bottomColor23);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView24, bottomIsTwo);
            this.mboundView26.setTextColor(bottomColor26);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.show(this.mboundView27, bottomIsThree);
        }
        // Runs when isLoadAll changed (0x100) or on a full rebind (0x200).
        if ((dirtyFlags & 0x300L) != 0) {

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.tvMoreLine, isLoadAllUnboxed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id a listener was built with. Each case reads mOnclick once and, if it
        // is set, forwards a code. The code equals sourceId except 7→14, 8→15 and 14→16.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                // A null handler makes the click do nothing; no exception is thrown.
                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView1, the container beside label mboundView2; forwards code
                    // 1.
                    onclick.onClick(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView4; forwards code 2.
                    onclick.onClick(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView7; forwards code 3.
                    onclick.onClick(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on sea option mboundView11; forwards code 4.
                    onclick.onClick(4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on sea option mboundView12; forwards code 5.
                    onclick.onClick(5);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    onclick.onClick(6);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on ground option mboundView15. It forwards code 14, not 7, so the
                    // handler never gets 7 or 8 from this binding.
                    onclick.onClick(14);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on ground option mboundView16; forwards code 15.
                    onclick.onClick(15);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView17; forwards code 9.
                    onclick.onClick(9);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView18; forwards code 10.
                    onclick.onClick(10);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView19; forwards code 11.
                    onclick.onClick(11);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView22; forwards code 12.
                    onclick.onClick(12);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on mboundView25; forwards code 13.
                    onclick.onClick(13);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // onclick
                com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment.OnClick onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    // Click on tvMoreLine. It forwards code 16, not 14, so code 14 always means
                    // mboundView15.
                    onclick.onClick(16);
                }
                break;
            }
        }
    }
}
