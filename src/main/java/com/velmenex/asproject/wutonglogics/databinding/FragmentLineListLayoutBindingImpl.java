/*
 * Shows or hides an image and the hint text according to the view model's showEmpty LiveData.
 * Setting the view model raises bit 0x2, a change in the watched LiveData arrives through
 * onFieldChange and raises 0x1, and invalidateAll raises 0x4. executeBindings re-reads showEmpty
 * whenever any of the three bits is set. It registers the current LiveData in observed slot 0
 * before reading its value.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.LineListFragmentViewModel;

public class FragmentLineListLayoutBindingImpl extends FragmentLineListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold views found by id, and slots 0 to 2 are bound views. This entry uses a
        // numeric id rather than an R.id constant, and the constructor casts its slot 3 to
        // MySmartRefreshLayout.
        sViewsWithIds.put(2131298102, 3);
        sViewsWithIds.put(R.id.line_list_header, 4);
        sViewsWithIds.put(R.id.recycler_view_list, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    /**
     * It starts with every bit set, but the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): mViewModel.showEmpty
        flag 1 (0x2L): mViewModel
        flag 2 (0x4L): null
    flag mapping end*/

    public FragmentLineListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLineListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, index 0, is used by executeBindings for showEmpty.
        super(bindingComponent, root, 1
            , (ClassicsHeader) bindings[4]
            , (RecyclerView) bindings[5]
            , (MySmartRefreshLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 29 matches the id setMViewModel passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (29 == variableId) {
            setMViewModel((LineListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMViewModel(@Nullable LineListFragmentViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelShowEmpty((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMViewModelShowEmpty(MutableLiveData<Boolean> MViewModelShowEmpty, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true to report the change; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean mViewModelShowEmptyViewBooleanViewVISIBLEViewGONE = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean mViewModelShowEmptyGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mViewModelShowEmpty = null;
        com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.LineListFragmentViewModel mViewModel = mMViewModel;

        // All three bits lead to the same re-read, since a new view model can bring a different
        // LiveData object. Example: with mMViewModel null, showEmpty stays null and slot 0 is
        // registered with null. The value also stays null, so safeUnbox gives false to both views.
        if ((dirtyFlags & 0x7L) != 0) {



                if (mViewModel != null) {
                    // read mViewModel.showEmpty
                    mViewModelShowEmpty = mViewModel.getShowEmpty();
                }
                // Registering on every pass points slot 0 at the current view model's LiveData.
                // LiveData is only watched once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, mViewModelShowEmpty);


                if (mViewModelShowEmpty != null) {
                    // read mViewModel.showEmpty.get()
                    mViewModelShowEmptyGet = mViewModelShowEmpty.getValue();
                }


                // read safeUnbox(mViewModel.showEmpty.get())
                mViewModelShowEmptyViewBooleanViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelShowEmptyGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views receive the same value, so their states change together.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView1, mViewModelShowEmptyViewBooleanViewVISIBLEViewGONE);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.tvHint, mViewModelShowEmptyViewBooleanViewVISIBLEViewGONE);
        }
    }
}
