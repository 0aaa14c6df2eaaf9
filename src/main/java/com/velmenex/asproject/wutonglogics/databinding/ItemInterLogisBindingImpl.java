/*
 * Binds one list item: seventeen nullable values, given through typed setters or by numeric id
 * through setVariable, drive the text, visibility and colour of the item's views. A setter stores
 * its value in a field, ORs its bit into mDirtyFlags under the object lock, announces the change
 * with the same id that setVariable uses, and asks for a rebind. executeBindings later takes and
 * clears all bits at once and touches only the views whose masks match. Bit 0x20000, written by
 * invalidateAll, matches every mask and forces a full refresh. Boolean values pass through
 * safeUnbox, so a null Boolean is treated as false.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmenex.asproject.wutonglogics.R;

public class ItemInterLogisBindingImpl extends ItemInterLogisBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 12 to 15 of the bindings array that mapBindings fills. Slots 0
     * to 11 are found from the binding tags in the layout, which is why the constructor clears
     * those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_call_inter, 12);
        sViewsWithIds.put(R.id.tv_xiadan, 13);
        sViewsWithIds.put(R.id.tv_item_inter_logis_no_more, 14);
        sViewsWithIds.put(R.id.imgTuiJian, 15);
    }
    /**
     * Private references to bound views that have no public field; the number in each name is the
     * view's slot in the bindings array. There is no mboundView6 because slot 6 is passed to the
     * superclass as tvMoney.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated tree from root and returns a 16-slot array, indexes 0 to 15,
     * which the private constructor casts into typed view fields.
     */
    public ItemInterLogisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count, since no observable field is watched; this matches
     * onFieldChange returning false. The first full bind is only scheduled at the end, once every
     * view field is set.
     */
    private ItemInterLogisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view, leaving the view's tag
        // free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvMoney.setTag(null);
        // Records this binding on the root view, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Without this call, nothing would be dirty after construction, and the views would keep
        // their layout defaults until some setter ran.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of ORing them, because the single bit 0x20000 matches every mask
     * in executeBindings; setting the other bits as well would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings clears the flags. It
     * reads under the same lock that the setters write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a numeric id to its typed setter; for example, 99 goes to setMoney, and 67 goes
     * to setWeekDays. A value of the wrong type fails at the cast with ClassCastException. An
     * unknown id changes nothing and returns false, so a caller can tell whether this binding
     * accepted the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (67 == variableId) {
            setWeekDays((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setIsVip((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setComName((java.lang.String) variable);
        }
        else if (37 == variableId) {
            setAreaInfo((java.lang.String) variable);
        }
        else if (32 == variableId) {
            setMoneyAppend((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setMoneyColor((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setMoneyShow((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setVipYear((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setGoodsShow((java.lang.Boolean) variable);
        }
        else if (73 == variableId) {
            setListType((java.lang.Integer) variable);
        }
        else if (48 == variableId) {
            setGoods((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setWeekDaysShow((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setCountTimeShow((java.lang.Boolean) variable);
        }
        else if (74 == variableId) {
            setShowBottomLL((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setIsRealState((java.lang.Boolean) variable);
        }
        else if (99 == variableId) {
            setMoney((java.lang.String) variable);
        }
        else if (90 == variableId) {
            setCountTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter pattern shared by the value setters below: the field is written before the bit is
     * set, so a later executeBindings that sees the bit also sees the value. Bit 0x1 selects the
     * week-days text update. The rebind is only requested, not run here, so several setters called
     * in a row are applied in one pass.
     */
    public void setWeekDays(@Nullable java.lang.String WeekDays) {
        this.mWeekDays = WeekDays;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setIsVip(@Nullable java.lang.Boolean IsVip) {
        this.mIsVip = IsVip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setComName(@Nullable java.lang.String ComName) {
        this.mComName = ComName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setAreaInfo(@Nullable java.lang.String AreaInfo) {
        this.mAreaInfo = AreaInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setMoneyAppend(@Nullable java.lang.String MoneyAppend) {
        this.mMoneyAppend = MoneyAppend;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setMoneyColor(@Nullable java.lang.Boolean MoneyColor) {
        this.mMoneyColor = MoneyColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setMoneyShow(@Nullable java.lang.Boolean MoneyShow) {
        this.mMoneyShow = MoneyShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setVipYear(@Nullable java.lang.String VipYear) {
        this.mVipYear = VipYear;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setGoodsShow(@Nullable java.lang.Boolean GoodsShow) {
        this.mGoodsShow = GoodsShow;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListType(@Nullable java.lang.Integer ListType) {
        this.mListType = ListType;
    }
    public void setGoods(@Nullable java.lang.String Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setWeekDaysShow(@Nullable java.lang.Boolean WeekDaysShow) {
        this.mWeekDaysShow = WeekDaysShow;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setCountTimeShow(@Nullable java.lang.Boolean CountTimeShow) {
        this.mCountTimeShow = CountTimeShow;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setShowBottomLL(@Nullable java.lang.Boolean ShowBottomLL) {
        this.mShowBottomLL = ShowBottomLL;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public void setIsRealState(@Nullable java.lang.Boolean IsRealState) {
        this.mIsRealState = IsRealState;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setMoney(@Nullable java.lang.String Money) {
        this.mMoney = Money;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setCountTime(@Nullable java.lang.String CountTime) {
        this.mCountTime = CountTime;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is never a field
     * change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock. A setter that runs during this pass
     * therefore sets fresh bits for the next pass instead of having them wiped. The fields are
     * read once into locals, so every view in one pass sees the same values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weekDays = mWeekDays;
        java.lang.Boolean isVip = mIsVip;
        java.lang.String comName = mComName;
        java.lang.String areaInfo = mAreaInfo;
        java.lang.String moneyAppend = mMoneyAppend;
        java.lang.Boolean moneyColor = mMoneyColor;
        java.lang.Boolean moneyShow = mMoneyShow;
        java.lang.String vipYear = mVipYear;
        java.lang.Boolean goodsShow = mGoodsShow;
        java.lang.String goods = mGoods;
        java.lang.Boolean weekDaysShow = mWeekDaysShow;
        java.lang.Boolean countTimeShow = mCountTimeShow;
        java.lang.Boolean showBottomLL = mShowBottomLL;
        java.lang.Boolean isRealState = mIsRealState;
        java.lang.String money = mMoney;
        java.lang.String countTime = mCountTime;

        // These default to false. A null Boolean therefore binds as false, and so does one whose
        // bit is clear; in that case its view update is skipped anyway, because it is guarded by
        // the same mask.
        boolean androidXDatabindingViewDataBindingSafeUnboxMIsVip = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxMoneyColor = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxMoneyShow = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxGoodsShow = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxWeekDaysShow = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxCountTimeShow = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxShowBottomLL = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsRealState = false;

        // Worked case: setIsVip(TRUE) sets 0x2, 0x2 & 0x20002 is not 0, so isVip unboxes to true,
        // and mboundView3 and mboundView4 are shown together below. setIsVip(null) leaves the
        // value false.
        if ((dirtyFlags & 0x20002L) != 0) {
                if (isVip != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isVip)
                    androidXDatabindingViewDataBindingSafeUnboxMIsVip = androidx.databinding.ViewDataBinding.safeUnbox(isVip);
                }
        }
        if ((dirtyFlags & 0x20020L) != 0) {
                if (moneyColor != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(moneyColor)
                    androidXDatabindingViewDataBindingSafeUnboxMoneyColor = androidx.databinding.ViewDataBinding.safeUnbox(moneyColor);
                }
        }
        if ((dirtyFlags & 0x20040L) != 0) {
                if (moneyShow != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(moneyShow)
                    androidXDatabindingViewDataBindingSafeUnboxMoneyShow = androidx.databinding.ViewDataBinding.safeUnbox(moneyShow);
                }
        }
        if ((dirtyFlags & 0x20100L) != 0) {
                if (goodsShow != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(goodsShow)
                    androidXDatabindingViewDataBindingSafeUnboxGoodsShow = androidx.databinding.ViewDataBinding.safeUnbox(goodsShow);
                }
        }
        if ((dirtyFlags & 0x20800L) != 0) {
                if (weekDaysShow != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(weekDaysShow)
                    androidXDatabindingViewDataBindingSafeUnboxWeekDaysShow = androidx.databinding.ViewDataBinding.safeUnbox(weekDaysShow);
                }
        }
        if ((dirtyFlags & 0x21000L) != 0) {
                if (countTimeShow != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(countTimeShow)
                    androidXDatabindingViewDataBindingSafeUnboxCountTimeShow = androidx.databinding.ViewDataBinding.safeUnbox(countTimeShow);
                }
        }
        if ((dirtyFlags & 0x22000L) != 0) {
                if (showBottomLL != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(showBottomLL)
                    androidXDatabindingViewDataBindingSafeUnboxShowBottomLL = androidx.databinding.ViewDataBinding.safeUnbox(showBottomLL);
                }
        }
        if ((dirtyFlags & 0x24000L) != 0) {
                if (isRealState != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isRealState)
                    androidXDatabindingViewDataBindingSafeUnboxIsRealState = androidx.databinding.ViewDataBinding.safeUnbox(isRealState);
                }
        }

        // Each update below is guarded by its source bit ORed with 0x20000. For example, money
        // uses 0x8000 | 0x20000 = 0x28000, and countTime uses 0x10000 | 0x20000 = 0x30000. A
        // change to one value therefore rewrites only that value's views.
        if ((dirtyFlags & 0x24000L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxIsRealState);
        }
        // mboundView3 takes its text from vipYear but its visibility from isVip, and each is
        // refreshed only when its own bit is set.
        if ((dirtyFlags & 0x20080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vipYear);
        }
        if ((dirtyFlags & 0x20002L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxMIsVip);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView4, androidXDatabindingViewDataBindingSafeUnboxMIsVip);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, areaInfo);
        }
        // One moneyShow value shows or hides both mboundView7 and tvMoney. Their text and colour
        // come from separate bits: moneyAppend, money and moneyColor.
        if ((dirtyFlags & 0x20040L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView7, androidXDatabindingViewDataBindingSafeUnboxMoneyShow);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.tvMoney, androidXDatabindingViewDataBindingSafeUnboxMoneyShow);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, moneyAppend);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView8, androidXDatabindingViewDataBindingSafeUnboxShowBottomLL);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView9, androidXDatabindingViewDataBindingSafeUnboxWeekDaysShow);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, weekDays);
        }
        // tvMoney's colour is passed the unboxed moneyColor, so a null value binds the same as
        // false.
        if ((dirtyFlags & 0x20020L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.binding.CellViewBindingAdapter.textSetColor(this.tvMoney, androidXDatabindingViewDataBindingSafeUnboxMoneyColor);
        }
        if ((dirtyFlags & 0x20004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, comName);
        }
        if ((dirtyFlags & 0x28000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, money);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView10, androidXDatabindingViewDataBindingSafeUnboxCountTimeShow);
        }
        // The countTime text and its visibility (0x21000 above) use separate masks, so setting
        // only the text does not touch visibility.
        if ((dirtyFlags & 0x30000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, countTime);
        }
        if ((dirtyFlags & 0x20100L) != 0) {
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView11, androidXDatabindingViewDataBindingSafeUnboxGoodsShow);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, goods);
        }
    }
    /**
     * The all-ones field initializer runs before the constructor body, where invalidateAll then
     * replaces it with 0x20000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekDays
        flag 1 (0x2L): isVip
        flag 2 (0x4L): comName
        flag 3 (0x8L): areaInfo
        flag 4 (0x10L): moneyAppend
        flag 5 (0x20L): moneyColor
        flag 6 (0x40L): moneyShow
        flag 7 (0x80L): vipYear
        flag 8 (0x100L): goodsShow
        flag 9 (0x200L): listType
        flag 10 (0x400L): goods
        flag 11 (0x800L): weekDaysShow
        flag 12 (0x1000L): countTimeShow
        flag 13 (0x2000L): showBottomLL
        flag 14 (0x4000L): isRealState
        flag 15 (0x8000L): money
        flag 16 (0x10000L): countTime
        flag 17 (0x20000L): invalidate all
    flag mapping end*/
}
