/*
 * Concrete binding for the navigation layout with no bound variables. It only locates its five
 * views and hands them to the base class. The dirty-flag methods still follow the usual binding
 * protocol, but executeBindings updates no view, so its one effect is to clear the pending state.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.jpush.client.android.R;

import com.youth.banner.Banner;

public class LayoutNewNavigationBindingImpl extends LayoutNewNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 1 to 4. Slot 0 is the root frame, which mapBindings reaches
     * directly from root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296371, 1);
        sViewsWithIds.put(2131297226, 2);
        sViewsWithIds.put(R.id.imgView, 3);
        sViewsWithIds.put(2131298802, 4);
    }

    /**
     * mapBindings returns 5 slots, index 0 to 4, matching the root plus the four views mapped by
     * id.
     */
    public LayoutNewNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order passed in is 1 banner, 0 root frame, 3 and 2 images, and 4 text. This order
     * must match the base constructor's parameter order, or the casts will fail at runtime.
     */
    private LayoutNewNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Banner) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the root's binding tag, which mapBindings used to find it.
        this.clLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here, since no expression reads specific bits.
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
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroing the flags is all this does, so hasPendingBindings returns false after it runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
