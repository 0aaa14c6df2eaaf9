/*
 * Concrete binding for fragment_infomation_layout: one tree walk fills a five-slot array, the root
 * in slot 0 and the four id-tagged views in slots 1 to 4, and the private constructor casts the
 * slots into the base class fields. A dirty-flag word under the instance lock records a pending
 * rebind; invalidateAll sets it and executeBindings clears it.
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

public class FragmentInfomationLayoutBindingImpl extends FragmentInfomationLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers feed the casts below; for example R.id.footer maps to 4, and bindings[4]
        // becomes footer.
        sViewsWithIds.put(R.id.smartLayout, 1);
        sViewsWithIds.put(R.id.classics_head, 2);
        sViewsWithIds.put(R.id.rcy_information, 3);
        sViewsWithIds.put(R.id.footer, 4);
    }
    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentInfomationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentInfomationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, so slots 2, 4, 3 and 1 are read in that
        // sequence.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[2]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so later lookups of that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduled rather than run at once, and only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // With no observable fields registered this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock makes hasPendingBindings false until the next
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
