/*
 * Binds activity_company_search: it locates the layout's views once at construction and hands them
 * to the parent's final fields. With no variables and no view updates, the dirty-flag cycle does
 * no real work. invalidateAll sets one bit and requestRebind schedules executeBindings, which only
 * clears that bit again.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public class ActivityCompanySearchBindingImpl extends ActivityCompanySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so slots 1 to 9 here plus the root make up the 10 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_company_search_back, 1);
        sViewsWithIds.put(R.id.et_company_search_content, 2);
        sViewsWithIds.put(R.id.iv_del, 3);
        sViewsWithIds.put(R.id.tv_company_search_search, 4);
        sViewsWithIds.put(R.id.fl_company_search_body, 5);
        sViewsWithIds.put(R.id.smartLayout_company_search, 6);
        sViewsWithIds.put(R.id.huo_head_company_search, 7);
        sViewsWithIds.put(R.id.rcy_company_search, 8);
        sViewsWithIds.put(R.id.huo_foot_company_search, 9);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCompanySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 10 entries indexed as in sViewsWithIds.
        // The private constructor then casts each entry to the parent's view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCompanySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[9]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root is slot 0 and has no id entry; its binding tag is cleared before setRootTag
        // stores this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and any non-zero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the same lock invalidateAll uses, so a request made
        // during this call sets a fresh bit instead of being lost. No view is updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
