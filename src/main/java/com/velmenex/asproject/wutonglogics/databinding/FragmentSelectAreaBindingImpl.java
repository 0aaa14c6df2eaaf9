/*
 * Keeps the area, city and township header views of fragment_select_area in step with a
 * SelectAreaViewModel. Setting the view model, or a change in one of its three LiveData values,
 * sets a bit in mDirtyFlags and asks the library for a rebind. executeBindings later takes those
 * bits, re-reads only the affected LiveData and updates only the views that depend on them. Slots
 * 0, 1 and 2 stand for selectedArea, selectedCity and showTown. onFieldChange,
 * updateLiveDataRegistration and the localFieldCount of 3 given to the super constructor all rely
 * on these slot numbers. Every read and write of mDirtyFlags is synchronized on this binding.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public class FragmentSelectAreaBindingImpl extends FragmentSelectAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views without binding expressions to array slots 5 to 9, so mapBindings
        // puts them after the expression views, which take slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header_text, 5);
        sViewsWithIds.put(R.id.tv_title_pro, 6);
        sViewsWithIds.put(R.id.rl_header, 7);
        sViewsWithIds.put(R.id.fragment_recycler, 8);
        sViewsWithIds.put(R.id.fragment_recycler_township, 9);
    }
    // dirty bits: 0x1 selectedArea, 0x2 selectedCity, 0x4 showTown, 0x8 mViewModel, 0x10 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSelectAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array: five tagged views at indices 0 to 4 plus the five
        // ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSelectAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots. The array indices picked here must match the
        // slots set up in the static block and the tags in the layout.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find these views. setRootTag then stores this
        // binding on the root, so a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        this.rlFooter.setTag(null);
        this.tvTitleArea.setTag(null);
        this.tvTitleCity.setTag(null);
        this.tvTitleTownship.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 makes every mask in executeBindings (0x1f, 0x19,
                // 0x1a and 0x1c) match, so the next pass refreshes all views.
                mDirtyFlags = 0x10L;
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
        // 29 is the only variable id this binding accepts. Any other id returns false, which tells
        // the caller the variable is not part of this layout.
        if (29 == variableId) {
            setMViewModel((com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMViewModel(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaViewModel MViewModel) {
        // The field is stored before the dirty bit is set, so a rebind that runs right after sees
        // the new model. Bit 0x8 is part of all three masks, so a new model re-reads and
        // re-registers every LiveData.
        this.mMViewModel = MViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies property listeners with the same id 29 used in setVariable, then schedules a
        // rebind instead of touching views at once.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the library when an observed LiveData in one of the three slots emits.
        // Returning true tells the library the binding has work to do.
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelSelectedArea((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMViewModelSelectedCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMViewModelShowTown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMViewModelSelectedArea(androidx.lifecycle.MutableLiveData<java.lang.String> MViewModelSelectedArea, int fieldId) {
        // LiveData reports its changes with fieldId 0, and only then does slot 0 set bit 0x1 for
        // the area title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelSelectedCity(androidx.lifecycle.MutableLiveData<java.lang.String> MViewModelSelectedCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelShowTown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MViewModelShowTown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated then sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three branches use the same model even if setMViewModel
        // runs meanwhile.
        com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaViewModel mViewModel = mMViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> selectedAreaGetMViewModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> showTownGetMViewModel = null;
        java.lang.Boolean showTownGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowTownGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> selectedCityGetMViewModel = null;
        java.lang.String selectedAreaGetMViewModelGetValue = null;
        java.lang.String selectedCityGetMViewModelGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers a full rebind, a new model or a selectedArea change. Example: if only
            // selectedCity emitted, dirtyFlags is 0x2, and 0x2 & 0x19 is 0. This branch is then
            // skipped while the 0x1a branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.selectedArea
                        selectedAreaGetMViewModel = mViewModel.getSelectedArea();
                    }
                    // Runs even with a null LiveData. It moves slot 0's observer to the current
                    // LiveData, or drops it when there is no model, so an old model's LiveData
                    // stops causing rebinds.
                    updateLiveDataRegistration(0, selectedAreaGetMViewModel);

                if (selectedAreaGetMViewModel != null) {
                    // read mViewModel.selectedArea.getValue()
                    selectedAreaGetMViewModelGetValue = selectedAreaGetMViewModel.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.selectedCity
                        selectedCityGetMViewModel = mViewModel.getSelectedCity();
                    }
                    updateLiveDataRegistration(1, selectedCityGetMViewModel);

                if (selectedCityGetMViewModel != null) {
                    // read mViewModel.selectedCity.getValue()
                    selectedCityGetMViewModelGetValue = selectedCityGetMViewModel.getValue();
                }
            }
            // If the model, the showTown LiveData or its value is null, safeUnbox yields false,
            // and the footer and township title receive false.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.showTown
                        showTownGetMViewModel = mViewModel.getShowTown();
                    }
                    updateLiveDataRegistration(2, showTownGetMViewModel);

                if (showTownGetMViewModel != null) {
                    // read mViewModel.showTown.getValue()
                    showTownGetValue = showTownGetMViewModel.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.showTown.getValue())
                androidxDatabindingViewDataBindingSafeUnboxShowTownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showTownGetValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The footer and the township title both follow the same showTown flag.
            com.velmenex.asproject.wutonglogics.businessandfunction.binding.CellViewBindingAdapter.showHide(this.rlFooter, androidxDatabindingViewDataBindingSafeUnboxShowTownGetValue);
            com.velmenex.asproject.wutonglogics.businessandfunction.binding.CellViewBindingAdapter.showHide(this.tvTitleTownship, androidxDatabindingViewDataBindingSafeUnboxShowTownGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Colour and text come from the same area value, and the colour is applied first. With
            // no model, both calls receive null.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.WtDatabindingAdapter.textViewSetColor(this.tvTitleArea, selectedAreaGetMViewModelGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleArea, selectedAreaGetMViewModelGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The same pair of calls as for the area title, driven by selectedCity and bit 0x2.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.WtDatabindingAdapter.textViewSetColor(this.tvTitleCity, selectedCityGetMViewModelGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCity, selectedCityGetMViewModelGetValue);
        }
    }
}
