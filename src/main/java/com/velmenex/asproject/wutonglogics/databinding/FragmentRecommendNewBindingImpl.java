/*
 * Concrete binding for fragment_recommend_new that finds the layout's views once, passes them to
 * the parent's fields and tracks pending rebinds in a dirty-flag word. The public constructor
 * calls mapBindings with the id table below to fill a 13-slot array, where slot 0 is the root
 * FrameLayout and slots 1 to 12 are the views with ids. The private constructor then casts each
 * slot to its field type. The only variable, viewmodel, is stored by setViewmodel, and
 * executeBindings clears the flags without writing to any view, so the view model never reaches
 * the views through this class.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.autoview.DragFloatActionButton;
import com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.RecommendNewViewModel;
import com.youth.banner.Banner;

public class FragmentRecommendNewBindingImpl extends FragmentRecommendNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot that mapBindings fills for that id, and the private constructor
        // reads the same slots; e.g. home_banner goes to slot 4 and becomes homeBanner.
        sViewsWithIds.put(R.id.smartLayout, 1);
        sViewsWithIds.put(R.id.home_head, 2);
        sViewsWithIds.put(R.id.sv_view, 3);
        sViewsWithIds.put(R.id.home_banner, 4);
        sViewsWithIds.put(R.id.gv_home_tools, 5);
        sViewsWithIds.put(R.id.animationTextView, 6);
        sViewsWithIds.put(R.id.tvVoiceHomeLogis, 7);
        sViewsWithIds.put(R.id.tvSearchNow, 8);
        sViewsWithIds.put(R.id.gv_card_view_header, 9);
        sViewsWithIds.put(R.id.gv_home_district, 10);
        sViewsWithIds.put(R.id.home_recyclerView, 11);
        sViewsWithIds.put(R.id.imgGuideLogin, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentRecommendNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at slot 0 plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.velmenex.asproject.wutonglogics.autoview.AnimationTextView) bindings[6]
            , (android.widget.GridView) bindings[9]
            , (android.widget.GridView) bindings[10]
            , (android.widget.GridView) bindings[5]
            , (com.youth.banner.Banner) bindings[4]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.velmenex.asproject.wutonglogics.autoview.DragFloatActionButton) bindings[12]
            , (com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the viewmodel flag from the mapping at the end, and it replaces the
                // all-ones start value; every method that touches the flags does so while
                // synchronized on this.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 60 goes to setViewmodel; any other id returns false, so callers can tell that
        // the variable does not belong to this layout.
        if (60 == variableId) {
            setViewmodel((com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.RecommendNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable RecommendNewViewModel Viewmodel) {
        // Stores the value without setting a dirty flag or requesting a rebind.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so flags set after this point lead
            // to a later pass; the copy is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): viewmodel
    flag mapping end*/
}
