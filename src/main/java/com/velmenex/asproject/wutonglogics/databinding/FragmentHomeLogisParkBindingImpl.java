/*
 * Builds the concrete binding for fragment_home_logis_park: one walk of the view tree fills an
 * object array with the root and ten id-tagged views, and the private constructor casts each slot
 * into the base class fields. A dirty-flag word guarded by the instance lock tracks a pending
 * rebind; invalidateAll sets it and executeBindings clears it. No observable fields are
 * registered, so nothing else marks the binding dirty.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public class FragmentHomeLogisParkBindingImpl extends FragmentHomeLogisParkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so
        // mapBindings is asked for eleven slots. For example R.id.huo_foot maps to 10, and
        // bindings[10] becomes huoFoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_park, 1);
        sViewsWithIds.put(R.id.ll_search_park_list_area, 2);
        sViewsWithIds.put(R.id.cb_search_factory_list_from, 3);
        sViewsWithIds.put(R.id.ll_search_park_list, 4);
        sViewsWithIds.put(R.id.cb_search_factory_list_to, 5);
        sViewsWithIds.put(R.id.fl_logis_park_body, 6);
        sViewsWithIds.put(R.id.smartLayout, 7);
        sViewsWithIds.put(R.id.huo_head, 8);
        sViewsWithIds.put(R.id.rcy_logis_park, 9);
        sViewsWithIds.put(R.id.huo_foot, 10);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before the
     * first rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentHomeLogisParkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeLogisParkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so indices jump about:
        // bindings[3] is the From check box and bindings[5] the To text view.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[10]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag once the views have been mapped.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so later lookups of that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings instead of running it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings swaps the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is no id to match, so no change ever reports the
        // binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock ends the pending state that
        // hasPendingBindings reports.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
