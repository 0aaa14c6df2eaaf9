/*
 * Binds the login screen layout to a LoginActivityViewModel through three LiveData values:
 * textVerification, selectPhone and newUserRegister. The constructor finds the views by slot, then
 * invalidateAll schedules a first pass. After that, setMViewModel and each LiveData change set
 * bits in mDirtyFlags, and executeBindings takes those bits under the instance lock. It reads only
 * the values the bits call for, re-registers their observers and updates just the affected views.
 * selectPhone drives most shown controls, newUserRegister drives the invitation-code entry, and
 * the location row depends on both. Bits 5 and 6 live only inside one executeBindings pass and
 * record which side of the selectPhone branch was taken.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonglogics.R;

public class ActivityNewLoginLayoutBindingImpl extends ActivityNewLoginLayoutBinding {

    /**
     * No included layouts are bound here, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that carries no binding expression to its slot in the bindings array,
        // slots 7 to 32; slots 0 to 6 are the root and the expression-bound views, which are found
        // by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_back, 7);
        sViewsWithIds.put(R.id.call_service, 8);
        sViewsWithIds.put(R.id.tv_company_logo, 9);
        sViewsWithIds.put(R.id.rg_login_type, 10);
        sViewsWithIds.put(R.id.rb_login_mobile, 11);
        sViewsWithIds.put(R.id.rb_login_username, 12);
        sViewsWithIds.put(R.id.ll_phone, 13);
        sViewsWithIds.put(R.id.tv_label_account, 14);
        sViewsWithIds.put(R.id.et_login_username, 15);
        sViewsWithIds.put(R.id.ll_password, 16);
        sViewsWithIds.put(R.id.tv_label_pwd, 17);
        sViewsWithIds.put(R.id.et_login_password, 18);
        sViewsWithIds.put(R.id.tv_user_location, 19);
        sViewsWithIds.put(R.id.et_user_location, 20);
        sViewsWithIds.put(R.id.ll_invitation_code, 21);
        sViewsWithIds.put(R.id.tv_invitation_code, 22);
        sViewsWithIds.put(R.id.et_invitation_code, 23);
        sViewsWithIds.put(R.id.img_invitation_code, 24);
        sViewsWithIds.put(R.id.btn_login, 25);
        sViewsWithIds.put(R.id.ll_img_agree, 26);
        sViewsWithIds.put(R.id.img_agree, 27);
        sViewsWithIds.put(R.id.tv_agree, 28);
        sViewsWithIds.put(R.id.iv_one_key_login, 29);
        sViewsWithIds.put(R.id.tv_one_key_login, 30);
        sViewsWithIds.put(R.id.tv_call_service, 31);
        sViewsWithIds.put(R.id.tv_version, 32);
    }

    public ActivityNewLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the bindings array size: one slot for each index 0 through 32 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityNewLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three LiveData cases in
        // onFieldChange; each following argument is cast from its slot, so the slot-to-argument
        // order must match the superclass constructor's view parameters.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[32]
            );
        // Clears the tags on the root and the six expression-bound views once they have been
        // found.
        this.cbLoginPasswordState.setTag(null);
        this.clParent.setTag(null);
        this.imgHistory.setTag(null);
        this.llUserLocation.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvInputInvitationCode.setTag(null);
        this.tvVerificationCode.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views reflect the view model, or its absence,
        // before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is the full-refresh bit and is part of every mask
                // that updates a view (0x19, 0x1a, 0x1c, 0x1e), so one pass recomputes everything
                // and no pending bit is lost.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Once the constructor has run, only bits 0 to 4 ever reach mDirtyFlags; bits 5 and 6
            // are set only on the local copy in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setMViewModel((com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMViewModel(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.LoginActivityViewModel MViewModel) {
        // The field is written before the dirty bit so the pass started by requestRebind reads the
        // new model; 0x8 is in every view-updating mask, so a new model, or null, re-reads and
        // re-registers all three LiveData values.
        this.mMViewModel = MViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // textVerification, 1 selectPhone, 2 newUserRegister; any other slot marks nothing and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelTextVerification((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMViewModelSelectPhone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMViewModelNewUserRegister((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMViewModelTextVerification(androidx.lifecycle.MutableLiveData<java.lang.String> MViewModelTextVerification, int fieldId) {
        // Only a BR._all change marks bit 0; returning true lets the base class schedule a rebind,
        // while false leaves the flags untouched.
        if (fieldId == com.velmenex.asproject.wutonglogics.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelSelectPhone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MViewModelSelectPhone, int fieldId) {
        // Same rule for selectPhone, marking bit 1.
        if (fieldId == com.velmenex.asproject.wutonglogics.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelNewUserRegister(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MViewModelNewUserRegister, int fieldId) {
        // Same rule for newUserRegister, marking bit 2.
        if (fieldId == com.velmenex.asproject.wutonglogics.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.LoginActivityViewModel mViewModel = mMViewModel;
        java.lang.String mViewModelTextVerificationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> textVerification = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mViewModelSelectPhone = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mViewModelNewUserRegister = null;
        java.lang.Boolean mViewModelNewUserRegisterGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMViewModelNewUserRegisterGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMViewModelNewUserRegisterGetValue1 = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means textVerification, the model or a full refresh is dirty; with a null model
            // textVerification stays null, slot 0 is registered with null and null text is set
            // below.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read mViewModel.textVerification.getValue()
                    if (mViewModel != null) {
                        // read mViewModel.textVerification
                        textVerification = mViewModel.getTextVerification();
                    }
                    // Re-registering on each pass keeps slot 0 observing whichever LiveData the
                    // current model returns.
                    updateLiveDataRegistration(0, textVerification);


                    if (textVerification != null) {
                        // read mViewModel.textVerification.getValue()
                        mViewModelTextVerificationGetValue = textVerification.getValue();
                    }
            }
            // 0x1e also includes bit 2, because the location row needs selectPhone even when only
            // newUserRegister changed.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (mViewModel != null) {
                        // read mViewModel.selectPhone
                        mViewModelSelectPhone = mViewModel.getSelectPhone();
                    }
                    updateLiveDataRegistration(1, mViewModelSelectPhone);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.selectPhone.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelSelectPhone != null ? mViewModelSelectPhone.getValue() : null);
                    // Records the branch on the local flags, with a null value unboxed to false:
                    // bit 6 when selectPhone is true, bit 5 otherwise. For example, dirty 0x2 with
                    // selectPhone true becomes 0x42.
                    if((dirtyFlags & 0x1eL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
            }
            // 0x1a (selectPhone, model or full refresh) computes the negation for the three views
            // that take the inverse of selectPhone; a change only to newUserRegister skips it
            // because those views are not updated then.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.selectPhone.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue = !androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1;
            }
        }
        // newUserRegister is read, registered at slot 2 and unboxed, with null becoming false,
        // when bit 2, the model or a full refresh is dirty.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (mViewModel != null) {
                    // read mViewModel.newUserRegister
                    mViewModelNewUserRegister = mViewModel.getNewUserRegister();
                }
                updateLiveDataRegistration(2, mViewModelNewUserRegister);


                if (mViewModelNewUserRegister != null) {
                    // read mViewModel.newUserRegister.getValue()
                    mViewModelNewUserRegisterGetValue = mViewModelNewUserRegister.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.newUserRegister.getValue())
                androidxDatabindingViewDataBindingSafeUnboxMViewModelNewUserRegisterGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mViewModelNewUserRegisterGetValue);
        }
        // Bit 6 means selectPhone is true, so the AND below needs newUserRegister even when only
        // selectPhone changed and the 0x1c block did not run. Example: dirty 0x2 with selectPhone
        // true leaves 0x1c clear but sets 0x40, so this block fetches the value; with selectPhone
        // false the AND is false and the value is never read.
        if ((dirtyFlags & 0x40L) != 0) {


                if (mViewModel != null) {
                    // read mViewModel.newUserRegister
                    mViewModelNewUserRegister = mViewModel.getNewUserRegister();
                }
                updateLiveDataRegistration(2, mViewModelNewUserRegister);


                if (mViewModelNewUserRegister != null) {
                    // read mViewModel.newUserRegister.getValue()
                    mViewModelNewUserRegisterGetValue = mViewModelNewUserRegister.getValue();
                }
        }

        // Short-circuit AND: with selectPhone true and newUserRegister null the inner unbox gives
        // false; with selectPhone false the result is false without looking at newUserRegister.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.selectPhone.getValue()) ? mViewModel.newUserRegister.getValue() : false
                androidxDatabindingViewDataBindingSafeUnboxMViewModelNewUserRegisterGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1 ? androidx.databinding.ViewDataBinding.safeUnbox(mViewModelNewUserRegisterGetValue) : false);
        }
        // These four views share one trigger: three get !selectPhone and tvVerificationCode gets
        // selectPhone, so exactly one side is passed true.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.velmenex.asproject.wutonglogics.businessandfunction.binding.CellViewBindingAdapter.showHide(this.cbLoginPasswordState, androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue);
            com.velmenex.asproject.wutonglogics.businessandfunction.binding.CellViewBindingAdapter.showHide(this.imgHistory, androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.tvForgetPwd, androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue);
            com.velmenex.asproject.wutonglogics.businessandfunction.binding.CellViewBindingAdapter.showHide(this.tvVerificationCode, androidxDatabindingViewDataBindingSafeUnboxMViewModelSelectPhoneGetValue1);
        }
        // The location row gets selectPhone && newUserRegister, so it is refreshed when either
        // value or the model changes.
        if ((dirtyFlags & 0x1eL) != 0) {

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.llUserLocation, androidxDatabindingViewDataBindingSafeUnboxMViewModelNewUserRegisterGetValue1);
        }
        // tvInputInvitationCode depends on newUserRegister alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.tvInputInvitationCode, androidxDatabindingViewDataBindingSafeUnboxMViewModelNewUserRegisterGetValue);
        }
        // Uses the value read in the 0x19 block, so the text is written only in a pass that just
        // read it.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerificationCode, mViewModelTextVerificationGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.textVerification
        flag 1 (0x2L): mViewModel.selectPhone
        flag 2 (0x4L): mViewModel.newUserRegister
        flag 3 (0x8L): mViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.selectPhone.getValue())
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.selectPhone.getValue())
    flag mapping end*/
}
