/*
 * Binds a layout holding a refreshable list to five values: a click handler, two area strings, a
 * Boolean and a goods-type string. Each setter stores its value, raises one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears the bits under the lock, then updates
 * only the views whose bits are set. Four LinearLayouts share click listeners that route through
 * _internalCallbackOnClick, which passes a fixed id from 1 to 4 to the current handler. The
 * constructor ends with invalidateAll so that the first pass attaches the listeners and writes
 * every view.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener;

public class FragmentInterSeaListBindingImpl extends FragmentInterSeaListBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These are views that have ids but no bound expressions, keyed to their slot in the
        // bindings array. Slots 8 to 16 are filled this way, while slots 0 to 7 hold the views the
        // expressions write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_select, 8);
        sViewsWithIds.put(R.id.img_voice, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.fl_inter_sea_logis, 11);
        sViewsWithIds.put(R.id.smartLayout, 12);
        sViewsWithIds.put(R.id.huo_head, 13);
        sViewsWithIds.put(R.id.rec_inter_sea_list, 14);
        sViewsWithIds.put(R.id.huo_foot, 15);
        sViewsWithIds.put(R.id.v_shadow, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentInterSeaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the view tree into an array of 17 slots, indexes 0 to 16, which the
        // private constructor then casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentInterSeaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // It passes 0 observed fields, in line with onFieldChange returning false. Each cast by
        // slot must match the view type in the layout, or the constructor throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (com.scwang.smartrefresh.layout.footer.ClassicsFooter) bindings[15]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // This call stays last so that the full-rebind bit is set only after every field above
        // exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 is part of every mask in executeBindings, so
                // it alone makes every block run, and the bits set earlier are not needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any setter or invalidateAll has set a bit that executeBindings
            // has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setOnclick((com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.FragmentOnClick) variable);
        }
        else if (45 == variableId) {
            setToArea((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setFromArea((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setShowType((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setGoodsType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnclick(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.FragmentOnClick Onclick) {
        // Every setter follows the same order: store the value, set its own bit under the lock,
        // notify for this property, then request a rebind. Only the bit differs, from 0x1 here up
        // to 0x10 for goodsType.
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setToArea(@Nullable java.lang.String ToArea) {
        this.mToArea = ToArea;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setFromArea(@Nullable java.lang.String FromArea) {
        this.mFromArea = FromArea;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setShowType(@Nullable java.lang.Boolean ShowType) {
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setGoodsType(@Nullable java.lang.String GoodsType) {
        this.mGoodsType = GoodsType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is always false because the constructor registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a setter that runs during this
            // pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.FragmentOnClick OnclickName = mOnclick;
        java.lang.String toAreaName = mToArea;
        java.lang.String fromAreaName = mFromArea;
        java.lang.Boolean showTypeName = mShowType;
        java.lang.String goodsTypeName = mGoodsType;
        boolean showTypeViewBooleanViewVISIBLEViewGONE = false;

        // Listeners are attached only on a full rebind, bit 0x20. setOnclick needs no reattach,
        // because the callbacks read mOnclick at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
        }
        // Each mask is the property's own bit plus 0x20. Example: after setToArea and
        // setGoodsType, dirtyFlags is 0x12. Both 0x12 & 0x22 and 0x12 & 0x30 are non-zero, so
        // mboundView4 and mboundView6 get text, while the masks 0x24, 0x28 and 0x20 give 0 and
        // those views are left alone.
        if ((dirtyFlags & 0x24L) != 0) {
            // read fromArea
            fromAreaName = mFromArea;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fromAreaName);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // read toArea
            toAreaName = mToArea;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, toAreaName);
        }
        // safeUnbox turns a null showType into false, so showHide always receives a plain boolean.
        if ((dirtyFlags & 0x28L) != 0) {
            // read showType
            showTypeName = mShowType;


            // read safeUnbox(showType)
            showTypeViewBooleanViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(showTypeName);

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView5, showTypeViewBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // read goodsType
            goodsTypeName = mGoodsType;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, goodsTypeName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onclick
        com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.FragmentOnClick onclick = mOnclick;

        // mOnclick is read once into a local, so the null check and the call see the same handler.
        // With no handler set, a click does nothing, and an id outside 1 to 4 matches no case.
        switch(sourceId) {
            case 3: {
                if (onclick != null) {
                    onclick.onClick(3);
                }
                break;
            }
            case 4: {
                if (onclick != null) {
                    onclick.onClick(4);
                }
                break;
            }
            case 1: {
                if (onclick != null) {
                    onclick.onClick(1);
                }
                break;
            }
            case 2: {
                if (onclick != null) {
                    onclick.onClick(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick
        flag 1 (0x2L): toArea
        flag 2 (0x4L): fromArea
        flag 3 (0x8L): showType
        flag 4 (0x10L): goodsType
        flag 5 (0x20L): null
    flag mapping end*/
}
