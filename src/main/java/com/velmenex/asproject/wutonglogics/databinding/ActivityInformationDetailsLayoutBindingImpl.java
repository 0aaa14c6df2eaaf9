/*
 * Concrete binding for activity_information_details_layout that finds its views once and keeps a
 * dirty-flag word that each binding pass clears. The constructor runs mapBindings over the
 * inflated tree, which fills a seven-slot array using sViewsWithIds to place each id-bearing view
 * at its index, with the root ConstraintLayout at slot 0. It then passes the slots to the
 * superclass. The layout has no variables or observable fields, so a binding pass only resets the
 * flags.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public class ActivityInformationDetailsLayoutBindingImpl extends ActivityInformationDetailsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[] indexes read in the private constructor; for
        // example, info_web lands in slot 6 and is cast to WebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_bar, 1);
        sViewsWithIds.put(R.id.im_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_contact_customer_service, 4);
        sViewsWithIds.put(R.id.progressBar_web_view, 5);
        sViewsWithIds.put(R.id.info_web, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInformationDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityInformationDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and then setRootTag records this binding on the root so that a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
