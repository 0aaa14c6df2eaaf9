/*
 * Binds activity_delivery: it turns the three bindable values into view text and routes seven view
 * clicks to DeliveryDetailActivity.OnClick. Each setter stores its value, ORs its bit into
 * mDirtyFlags under the object lock, notifies property listeners and requests a rebind.
 * executeBindings then takes and clears the flags in one step and updates only the views whose
 * inputs changed. The click listeners are OnClickListener objects from the callback package, built
 * with this binding and a source id from 1 to 7. _internalCallbackOnClick switches on that id to
 * call the current handler with an action code.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public class ActivityDeliveryBindingImpl extends ActivityDeliveryBinding implements com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 11 to 26. Slots 1 to 10 are not listed, so mapBindings
        // fills them from the views' binding tags, and slot 0 is the root. That makes the 27 slots
        // requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_view, 11);
        sViewsWithIds.put(R.id.fl_img_title, 12);
        sViewsWithIds.put(R.id.img_title, 13);
        sViewsWithIds.put(R.id.ll_address_from, 14);
        sViewsWithIds.put(R.id.tv_address_from, 15);
        sViewsWithIds.put(R.id.rec_line_detail, 16);
        sViewsWithIds.put(R.id.rec_line_detail_to, 17);
        sViewsWithIds.put(R.id.tv_arrived_area, 18);
        sViewsWithIds.put(R.id.tv_user_name_to, 19);
        sViewsWithIds.put(R.id.tv_user_mobile_to, 20);
        sViewsWithIds.put(R.id.tv_user_qq_to, 21);
        sViewsWithIds.put(R.id.tv_address_to, 22);
        sViewsWithIds.put(R.id.tv_com_detail, 23);
        sViewsWithIds.put(R.id.ll_title, 24);
        sViewsWithIds.put(R.id.tv_status_bar, 25);
        sViewsWithIds.put(R.id.tv_title, 26);
    }
    // pending rebind flags: 0x1 areaInfo, 0x2 onClick, 0x4 dataBean, 0x8 listeners
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Each callback is created once in the constructor and attached in executeBindings. Their
     * source ids and views are: 1 tvUserMobile, 2 tvUserPhone, 3 tvMoreComDetial, 4 tvCallPhone, 5
     * imgBack, 6 imgBackShow, 7 tvShare.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ActivityDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.velmenex.asproject.wutonglogics.autoview.MyScrollView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            );
        // Slots 0 to 10 were found through their binding tags, which are cleared here once the
        // views are held. Views found only by id keep their tags.
        this.imgBack.setTag(null);
        this.imgBackShow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCallPhone.setTag(null);
        this.tvComName.setTag(null);
        this.tvMoreComDetial.setTag(null);
        this.tvShare.setTag(null);
        this.tvUserMobile.setTag(null);
        this.tvUserNameFrom.setTag(null);
        this.tvUserPhone.setTag(null);
        setRootTag(root);
        mCallback17 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 6);
        mCallback15 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 7);
        // This runs after the callbacks exist, because the first executeBindings attaches them. It
        // also replaces the field's initial -1 with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, yet the masks 0xc and 0x9 in executeBindings both
                // include 0x8. A full invalidation therefore also refreshes the company texts and
                // the area text.
                mDirtyFlags = 0x8L;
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
        // Each id is matched to one setter. A value of the wrong type fails its cast with
        // ClassCastException, and an unknown id returns false without side effects.
        if (37 == variableId) {
            setAreaInfo((java.lang.String) variable);
        }
        else if (43 == variableId) {
            setOnClick((com.velmenex.asproject.wutonglogics.businessandfunction.init.DeliveryDetailActivity.OnClick) variable);
        }
        else if (79 == variableId) {
            setDataBean((com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAreaInfo(@Nullable java.lang.String AreaInfo) {
        this.mAreaInfo = AreaInfo;
        // The bit is ORed in, so several setter calls before the next pass collapse into one
        // executeBindings run.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.init.DeliveryDetailActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // None of the masks in executeBindings (0x8, 0x9, 0xc) tests bit 0x2, so no view
            // changes. The new handler is used on the next click because the callbacks read
            // mOnClick at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setDataBean(@Nullable com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean DataBean) {
        this.mDataBean = DataBean;
        synchronized(this) {
            // 0x4 & 0xc = 0x4, which is non-zero, so a new bean refreshes the four company texts
            // but not the area text, since 0x4 & 0x9 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running during this pass sets
        // a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String areaInfo = mAreaInfo;
        com.velmenex.asproject.wutonglogics.businessandfunction.init.DeliveryDetailActivity.OnClick onClick = mOnClick;
        com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean dataBean = mDataBean;
        java.lang.String dataBeanCompanyCellphoneNum = null;
        java.lang.String dataBeanCompanyTelephoneNum = null;
        java.lang.String dataBeanCompanyCompanyName = null;
        java.lang.String dataBeanCompanyContact = null;

        // The company is read only when the bean changed or everything was invalidated. Otherwise
        // the locals stay null, but the setText block below is skipped by the same mask.
        if ((dirtyFlags & 0xcL) != 0) {
                com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean.CompanyBean company = null;

                // A null bean, or a bean without a company, leaves all four strings null, which
                // blanks those TextViews.
                if (dataBean != null) {
                    // read dataBean.company
                    company = dataBean.getCompany();
                }


                if (company != null) {
                    // read dataBean.company.cellphoneNum
                    dataBeanCompanyCellphoneNum = company.getCellphoneNum();
                    // read dataBean.company.telephoneNum
                    dataBeanCompanyTelephoneNum = company.getTelephoneNum();
                    // read dataBean.company.companyName
                    dataBeanCompanyCompanyName = company.getCompanyName();
                    // read dataBean.company.contact
                    dataBeanCompanyContact = company.getContact();
                }
        }
        // This bit is set only by invalidateAll, so listeners are attached once. They never need
        // replacing because the handler is looked up on each click.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imgBack.setOnClickListener(mCallback16);
            this.imgBackShow.setOnClickListener(mCallback17);
            this.tvCallPhone.setOnClickListener(mCallback15);
            this.tvMoreComDetial.setOnClickListener(mCallback14);
            this.tvShare.setOnClickListener(mCallback18);
            this.tvUserMobile.setOnClickListener(mCallback12);
            this.tvUserPhone.setOnClickListener(mCallback13);
        }
        // 0x9 covers areaInfo (0x1) and full invalidation (0x8). After setAreaInfo alone the flags
        // are 0x1, and 0x1 & 0x9 = 0x1, so only the slot-5 text is updated.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, areaInfo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComName, dataBeanCompanyCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserMobile, dataBeanCompanyCellphoneNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserNameFrom, dataBeanCompanyContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserPhone, dataBeanCompanyTelephoneNum);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read at click time, so setOnClick takes effect without any rebind. With
        // no handler set, the click is dropped.
        com.velmenex.asproject.wutonglogics.businessandfunction.init.DeliveryDetailActivity.OnClick onClick = mOnClick;
        boolean onClickJavaLangObjectNull = false;



        onClickJavaLangObjectNull = (onClick != null);
        if (onClickJavaLangObjectNull) {
            // map each clicked view's callback id to the action code passed to the activity
            switch(sourceId) {
                // For example, tapping tvCallPhone fires mCallback15, source id 4, which calls
                // onClick(4). Ids 5 and 6, from imgBack and imgBackShow, both yield 1, and an id
                // outside 1 to 7 does nothing.
                case 1: {
                    onClick.onClick(((int) 6));
                    break;
                }
                case 2: {
                    onClick.onClick(((int) 7));
                    break;
                }
                case 3: {
                    onClick.onClick(((int) 5));
                    break;
                }
                case 4: {
                    onClick.onClick(((int) 4));
                    break;
                }
                case 5: {
                    onClick.onClick(((int) 1));
                    break;
                }
                case 6: {
                    onClick.onClick(((int) 1));
                    break;
                }
                case 7: {
                    onClick.onClick(((int) 3));
                    break;
                }
            }
        }
    }

    /**
     * No observable fields are registered, so field changes never mark the binding dirty; updates
     * come only through the setters and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
