/*
 * Binds the InterDetailActivity layout to about seventy variables. Each setter stores its value,
 * sets that variable's bit in a two-word dirty mask and schedules a rebind; executeBindings later
 * writes only the dirty values into the views. String variables go to
 * TextViewBindingAdapter.setText, Boolean ones are unboxed and passed to
 * DataBindingAdapter.showHide, and the ObservableInt listType together with isLogin decides which
 * price sections receive true. Ten click listeners share one dispatcher, _internalCallbackOnClick,
 * which forwards a number to InterDetailActivity's OnClick. Bit 0x40 of mDirtyFlags_1 (flag 70)
 * means a full rebind and is tested by every block, so invalidateAll refreshes every view.
 */
package com.velmenex.asproject.wutonglogics.databinding;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
/**
 * Acts as the Listener for the ten OnClickListener objects built in the constructor; each one
 * holds this binding and a source id from 1 to 10, and every click returns here through
 * _internalCallbackOnClick with that id.
 */
@SuppressWarnings("unchecked")
public class ActivityInterDetailBindingImpl extends ActivityInterDetailBinding implements com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so null is passed to mapBindings as the
     * include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of eight views that carry no binding expression to bindings-array slots 78 to
     * 85, so that mapBindings fills those slots too and the private constructor can cast them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot types must match the casts in the private constructor: 78 becomes MyScrollView, 79
        // a FrameLayout, 80 an ImageView, 82 a LinearLayout, and 81, 83, 84 and 85 TextViews; a
        // view of a different type there makes the cast throw ClassCastException.
        sViewsWithIds.put(R.id.sv_view, 78);
        sViewsWithIds.put(R.id.fl_img_title, 79);
        sViewsWithIds.put(R.id.img_title, 80);
        sViewsWithIds.put(R.id.tv_com_detail, 81);
        sViewsWithIds.put(R.id.ll_title, 82);
        sViewsWithIds.put(R.id.tv_status_bar, 83);
        sViewsWithIds.put(R.id.tv_title, 84);
        sViewsWithIds.put(R.id.tv_xiadan, 85);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN field is the view in bindings slot N, cast to its declared type; after
     * construction only executeBindings and the click wiring touch these fields.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * LinearLayout slots (12, 21, 24, 28, 30, 33 and the odd slots 35 to 71) are only ever passed
     * to showHide. TextView slots mostly get setText; 3, 4 and 27 only get showHide, and 5 gets
     * both.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.LinearLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.LinearLayout mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.LinearLayout mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.LinearLayout mboundView43;
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.LinearLayout mboundView45;
    @NonNull
    private final android.widget.TextView mboundView46;
    @NonNull
    private final android.widget.LinearLayout mboundView47;
    @NonNull
    private final android.widget.TextView mboundView48;
    @NonNull
    private final android.widget.LinearLayout mboundView49;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView50;
    @NonNull
    private final android.widget.LinearLayout mboundView51;
    @NonNull
    private final android.widget.TextView mboundView52;
    @NonNull
    private final android.widget.LinearLayout mboundView53;
    @NonNull
    private final android.widget.TextView mboundView54;
    @NonNull
    private final android.widget.LinearLayout mboundView55;
    @NonNull
    private final android.widget.TextView mboundView56;
    @NonNull
    private final android.widget.LinearLayout mboundView57;
    @NonNull
    private final android.widget.TextView mboundView58;
    @NonNull
    private final android.widget.LinearLayout mboundView59;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView60;
    @NonNull
    private final android.widget.LinearLayout mboundView61;
    @NonNull
    private final android.widget.TextView mboundView62;
    @NonNull
    private final android.widget.LinearLayout mboundView63;
    @NonNull
    private final android.widget.TextView mboundView64;
    @NonNull
    private final android.widget.LinearLayout mboundView65;
    @NonNull
    private final android.widget.TextView mboundView66;
    @NonNull
    private final android.widget.LinearLayout mboundView67;
    @NonNull
    private final android.widget.TextView mboundView68;
    @NonNull
    private final android.widget.LinearLayout mboundView69;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView70;
    @NonNull
    private final android.widget.LinearLayout mboundView71;
    @NonNull
    private final android.widget.TextView mboundView72;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    /**
     * The ten callbacks are final and built once, carrying source ids 1 to 10 in field order:
     * mCallback64 carries 1 and mCallback73 carries 10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    /**
     * mCallback73, source id 10, ends up on tvCall and forwards 6 to OnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityInterDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 86 slots, 0 to 85: the tagged views plus the eight id-only views in
        // sViewsWithIds. The filled array then goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    /**
     * Splits the filled bindings array: eighteen views go to the parent constructor as its fields,
     * the rest are kept in mboundView fields, and then the listeners are built and a full bind is
     * requested.
     */
    private ActivityInterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding may register. listType,
        // registered as local id 0 in setListType, is the only one, and onFieldChange handles only
        // id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[79]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.LinearLayout) bindings[82]
            , (com.velmenex.asproject.wutonglogics.autoview.MyScrollView) bindings[78]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[31]
            );
        // Slot 0 is the root RelativeLayout. Each captured view has its tag cleared, so the tag
        // used to find it during mapBindings does not stay on the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // imgBack and the other parent fields were assigned by the super call, so here their tags
        // are only cleared.
        this.imgBack.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.tvAddressFrom.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        // tvPriceNormal later receives pricebottom.
        this.tvPriceNormal.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        // tvZhongHuoLiang and tvQingHuoLiang later receive zhonghuoliang and qinghuoliang.
        this.tvZhongHuoLiang.setTag(null);
        this.tvQingHuoLiang.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.LinearLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.LinearLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.LinearLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.LinearLayout) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (android.widget.TextView) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.LinearLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.LinearLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (android.widget.TextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (android.widget.LinearLayout) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (android.widget.TextView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.LinearLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.TextView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.LinearLayout) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (android.widget.TextView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (android.widget.LinearLayout) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (android.widget.TextView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (android.widget.LinearLayout) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView64 = (android.widget.TextView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (android.widget.LinearLayout) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView66 = (android.widget.TextView) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (android.widget.LinearLayout) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (android.widget.TextView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (android.widget.LinearLayout) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView70 = (android.widget.TextView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (android.widget.LinearLayout) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView72 = (android.widget.TextView) bindings[72];
        this.mboundView72.setTag(null);
        // These five parent views, together with imgBack, tvAddressFrom and mboundView9, 10 and
        // 27, are the ten click targets wired in executeBindings.
        this.tvMoreComDetial.setTag(null);
        this.imgBackShow.setTag(null);
        this.tvTel.setTag(null);
        this.tvPhone.setTag(null);
        this.tvCall.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view so the binding can be looked up again from the
        // root.
        setRootTag(root);
        // listeners
        mCallback64 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 1);
        // Each OnClickListener holds this binding and its source id; a click calls
        // _internalCallbackOnClick with that id, which runs from 1 to 10 in field order.
        mCallback65 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 3);
        mCallback67 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 4);
        mCallback68 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 5);
        mCallback69 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 6);
        mCallback70 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 7);
        mCallback71 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 8);
        mCallback72 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 9);
        mCallback73 = new com.velmenex.asproject.wutonglogics.generated.callback.OnClickListener(this, 10);
        // This runs last, after every view field and callback is assigned, so the first
        // executeBindings finds them all present and writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The per-variable bits are cleared and only flag 70 (0x40 in the second word) is
                // set. Every block in executeBindings also tests that bit, so this one bit means
                // refresh everything.
                mDirtyFlags = 0x0L;
                mDirtyFlags_1 = 0x40L;
        }
        // Schedules executeBindings instead of running it here, so several setter calls made
        // before it runs are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value in either word means some variable changed since the last pass. A
            // new instance reports true until its first bind, because invalidateAll leaves 0x40
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point keyed by BR ids: each id goes to its typed setter, and the cast throws
     * ClassCastException when the value has the wrong type, for example a String for isVip. An id
     * this layout does not use leaves all state alone.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.comName == variableId) {
            // Passing null is allowed for every variable, because the casts accept null; Strings
            // then reach setText as null, and Booleans become false through safeUnbox.
            setComName((java.lang.String) variable);
        }
        else if (BR.isRealState == variableId) {
            setIsRealState((java.lang.Boolean) variable);
        }
        else if (BR.isVip == variableId) {
            setIsVip((java.lang.Boolean) variable);
        }
        else if (BR.vipYear == variableId) {
            setVipYear((java.lang.String) variable);
        }
        else if (BR.readNum == variableId) {
            setReadNum((java.lang.String) variable);
        }
        else if (BR.userName == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (BR.mobileNum == variableId) {
            setMobileNum((java.lang.String) variable);
        }
        else if (BR.phoneNum == variableId) {
            setPhoneNum((java.lang.String) variable);
        }
        else if (BR.address == variableId) {
            setAddress((java.lang.String) variable);
        }
        else if (BR.areaInfo == variableId) {
            setAreaInfo((java.lang.String) variable);
        }
        else if (BR.priceCount == variableId) {
            setPriceCount((java.lang.Integer) variable);
        }
        else if (BR.price1 == variableId) {
            setPrice1((java.lang.String) variable);
        }
        else if (BR.price2 == variableId) {
            setPrice2((java.lang.String) variable);
        }
        else if (BR.price3 == variableId) {
            setPrice3((java.lang.String) variable);
        }
        else if (BR.price4 == variableId) {
            setPrice4((java.lang.String) variable);
        }
        else if (BR.price5 == variableId) {
            setPrice5((java.lang.String) variable);
        }
        else if (BR.price6 == variableId) {
            setPrice6((java.lang.String) variable);
        }
        else if (BR.priceInfo1 == variableId) {
            setPriceInfo1((java.lang.String) variable);
        }
        else if (BR.priceInfo2 == variableId) {
            setPriceInfo2((java.lang.String) variable);
        }
        else if (BR.priceInfo3 == variableId) {
            setPriceInfo3((java.lang.String) variable);
        }
        else if (BR.priceInfo4 == variableId) {
            setPriceInfo4((java.lang.String) variable);
        }
        else if (BR.priceInfo5 == variableId) {
            setPriceInfo5((java.lang.String) variable);
        }
        else if (BR.priceInfo6 == variableId) {
            setPriceInfo6((java.lang.String) variable);
        }
        else if (BR.chengyunren == variableId) {
            setChengyunren((java.lang.String) variable);
        }
        else if (BR.chengyunrenshow == variableId) {
            setChengyunrenshow((java.lang.Boolean) variable);
        }
        else if (BR.pricebottom == variableId) {
            setPricebottom((java.lang.String) variable);
        }
        else if (BR.hangcheng == variableId) {
            setHangcheng((java.lang.String) variable);
        }
        else if (BR.hangchengshow == variableId) {
            setHangchengshow((java.lang.Boolean) variable);
        }
        else if (BR.xiangxing == variableId) {
            setXiangxing((java.lang.String) variable);
        }
        else if (BR.xiangxingshow == variableId) {
            setXiangxingshow((java.lang.Boolean) variable);
        }
        else if (BR.zhongzhuangang == variableId) {
            setZhongzhuangang((java.lang.String) variable);
        }
        else if (BR.zhongzhuangangShow == variableId) {
            setZhongzhuangangShow((java.lang.Boolean) variable);
        }
        else if (BR.ligang == variableId) {
            setLigang((java.lang.String) variable);
        }
        else if (BR.ligangshow == variableId) {
            setLigangshow((java.lang.Boolean) variable);
        }
        else if (BR.tidan == variableId) {
            setTidan((java.lang.String) variable);
        }
        else if (BR.tidanshow == variableId) {
            setTidanshow((java.lang.Boolean) variable);
        }
        else if (BR.hangkonggongsi == variableId) {
            setHangkonggongsi((java.lang.String) variable);
        }
        else if (BR.hangkonggongsishow == variableId) {
            setHangkonggongsishow((java.lang.Boolean) variable);
        }
        else if (BR.yundi == variableId) {
            setYundi((java.lang.String) variable);
        }
        else if (BR.yundishow == variableId) {
            setYundishow((java.lang.Boolean) variable);
        }
        else if (BR.hangban == variableId) {
            setHangban((java.lang.String) variable);
        }
        else if (BR.hangbanshow == variableId) {
            setHangbanshow((java.lang.Boolean) variable);
        }
        else if (BR.zhongzhuan == variableId) {
            setZhongzhuan((java.lang.String) variable);
        }
        else if (BR.zhongzhuanshow == variableId) {
            setZhongzhuanshow((java.lang.Boolean) variable);
        }
        else if (BR.fukuan == variableId) {
            setFukuan((java.lang.String) variable);
        }
        else if (BR.fukuanshow == variableId) {
            setFukuanshow((java.lang.Boolean) variable);
        }
        else if (BR.shuoming == variableId) {
            setShuoming((java.lang.String) variable);
        }
        else if (BR.shuomingshow == variableId) {
            setShuomingshow((java.lang.Boolean) variable);
        }
        else if (BR.yunzai == variableId) {
            setYunzai((java.lang.String) variable);
        }
        else if (BR.yunzaishow == variableId) {
            setYunzaishow((java.lang.Boolean) variable);
        }
        else if (BR.jiezai == variableId) {
            setJiezai((java.lang.String) variable);
        }
        else if (BR.jiezaishow == variableId) {
            setJiezaishow((java.lang.Boolean) variable);
        }
        else if (BR.chuanbo == variableId) {
            setChuanbo((java.lang.String) variable);
        }
        else if (BR.chuanboshow == variableId) {
            setChuanboshow((java.lang.Boolean) variable);
        }
        else if (BR.yunshu == variableId) {
            setYunshu((java.lang.String) variable);
        }
        else if (BR.yunshuShow == variableId) {
            setYunshuShow((java.lang.Boolean) variable);
        }
        else if (BR.cheliang == variableId) {
            setCheliang((java.lang.String) variable);
        }
        else if (BR.cheliangShow == variableId) {
            setCheliangShow((java.lang.Boolean) variable);
        }
        else if (BR.zhonghuoliang == variableId) {
            setZhonghuoliang((java.lang.String) variable);
        }
        else if (BR.qinghuoliang == variableId) {
            setQinghuoliang((java.lang.String) variable);
        }
        else if (BR.yunjia == variableId) {
            setYunjia((java.lang.String) variable);
        }
        else if (BR.tujingdi == variableId) {
            setTujingdi((java.lang.String) variable);
        }
        else if (BR.tujingdiShow == variableId) {
            setTujingdiShow((java.lang.Boolean) variable);
        }
        else if (BR.yunshufangshi == variableId) {
            setYunshufangshi((java.lang.String) variable);
        }
        else if (BR.yunshufangshiShow == variableId) {
            setYunshufangshiShow((java.lang.Boolean) variable);
        }
        else if (BR.chepi == variableId) {
            setChepi((java.lang.String) variable);
        }
        else if (BR.chepiShow == variableId) {
            setChepiShow((java.lang.Boolean) variable);
        }
        else if (BR.listType == variableId) {
            // listType takes an ObservableInt rather than an Integer, so later set calls on the
            // same object cause rebinds through onFieldChange without calling setVariable again.
            setListType((androidx.databinding.ObservableInt) variable);
        }
        else if (BR.isLogin == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else if (BR.onClick == variableId) {
            // OnClick receives the numbers forwarded by _internalCallbackOnClick; no other code
            // here calls it.
            setOnClick((com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that this binding has no variable with that id.
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set the variable's bit under the lock
     * that executeBindings also takes, notify observers of this binding, then schedule a rebind.
     * comName feeds mboundView2's text.
     */
    public void setComName(@Nullable java.lang.String ComName) {
        this.mComName = ComName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.comName);
        super.requestRebind();
    }
    /**
     * isRealState becomes false when null and decides showHide for mboundView3.
     */
    public void setIsRealState(@Nullable java.lang.Boolean IsRealState) {
        this.mIsRealState = IsRealState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isRealState);
        super.requestRebind();
    }
    /**
     * isVip decides showHide for both mboundView4 and mboundView5.
     */
    public void setIsVip(@Nullable java.lang.Boolean IsVip) {
        this.mIsVip = IsVip;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isVip);
        super.requestRebind();
    }
    /**
     * vipYear becomes mboundView5's text with 年 appended.
     */
    public void setVipYear(@Nullable java.lang.String VipYear) {
        this.mVipYear = VipYear;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vipYear);
        super.requestRebind();
    }
    /**
     * readNum becomes mboundView6's text after the 浏览 prefix.
     */
    public void setReadNum(@Nullable java.lang.String ReadNum) {
        this.mReadNum = ReadNum;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.readNum);
        super.requestRebind();
    }
    /**
     * userName's bit is 0x40 in the first word, not the full-rebind bit, which is 0x40 in the
     * second word; it fills mboundView8.
     */
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }
    /**
     * mobileNum fills mboundView9, which is also click source 2.
     */
    public void setMobileNum(@Nullable java.lang.String MobileNum) {
        this.mMobileNum = MobileNum;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.mobileNum);
        super.requestRebind();
    }
    /**
     * phoneNum fills mboundView10, which is also click source 3.
     */
    public void setPhoneNum(@Nullable java.lang.String PhoneNum) {
        this.mPhoneNum = PhoneNum;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.phoneNum);
        super.requestRebind();
    }
    public void setAddress(@Nullable java.lang.String Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    /**
     * areaInfo fills mboundView7 unchanged.
     */
    public void setAreaInfo(@Nullable java.lang.String AreaInfo) {
        this.mAreaInfo = AreaInfo;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.areaInfo);
        super.requestRebind();
    }
    public void setPriceCount(@Nullable java.lang.Integer PriceCount) {
        this.mPriceCount = PriceCount;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.priceCount);
        super.requestRebind();
    }
    /**
     * price1 fills mboundView13; each price setter has its own bit, so changing one price rewrites
     * only its own TextView.
     */
    public void setPrice1(@Nullable java.lang.String Price1) {
        this.mPrice1 = Price1;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.price1);
        super.requestRebind();
    }
    /**
     * price2 fills mboundView15.
     */
    public void setPrice2(@Nullable java.lang.String Price2) {
        this.mPrice2 = Price2;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.price2);
        super.requestRebind();
    }
    /**
     * price3 fills mboundView17.
     */
    public void setPrice3(@Nullable java.lang.String Price3) {
        this.mPrice3 = Price3;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.price3);
        super.requestRebind();
    }
    /**
     * price4 fills mboundView19.
     */
    public void setPrice4(@Nullable java.lang.String Price4) {
        this.mPrice4 = Price4;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.price4);
        super.requestRebind();
    }
    /**
     * price5 fills mboundView22.
     */
    public void setPrice5(@Nullable java.lang.String Price5) {
        this.mPrice5 = Price5;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.price5);
        super.requestRebind();
    }
    /**
     * price6 fills mboundView25.
     */
    public void setPrice6(@Nullable java.lang.String Price6) {
        this.mPrice6 = Price6;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.price6);
        super.requestRebind();
    }
    /**
     * priceInfo1 to priceInfo6 fill the slot after their price: 14, 16, 18, 20, 23 and 26.
     */
    public void setPriceInfo1(@Nullable java.lang.String PriceInfo1) {
        this.mPriceInfo1 = PriceInfo1;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.priceInfo1);
        super.requestRebind();
    }
    public void setPriceInfo2(@Nullable java.lang.String PriceInfo2) {
        this.mPriceInfo2 = PriceInfo2;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.priceInfo2);
        super.requestRebind();
    }
    public void setPriceInfo3(@Nullable java.lang.String PriceInfo3) {
        this.mPriceInfo3 = PriceInfo3;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.priceInfo3);
        super.requestRebind();
    }
    public void setPriceInfo4(@Nullable java.lang.String PriceInfo4) {
        this.mPriceInfo4 = PriceInfo4;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.priceInfo4);
        super.requestRebind();
    }
    public void setPriceInfo5(@Nullable java.lang.String PriceInfo5) {
        this.mPriceInfo5 = PriceInfo5;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.priceInfo5);
        super.requestRebind();
    }
    public void setPriceInfo6(@Nullable java.lang.String PriceInfo6) {
        this.mPriceInfo6 = PriceInfo6;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.priceInfo6);
        super.requestRebind();
    }
    /**
     * chengyunren fills mboundView34; its show flag, set below, targets mboundView33.
     */
    public void setChengyunren(@Nullable java.lang.String Chengyunren) {
        this.mChengyunren = Chengyunren;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.chengyunren);
        super.requestRebind();
    }
    /**
     * chengyunrenshow decides showHide for mboundView33, with null counting as false.
     */
    public void setChengyunrenshow(@Nullable java.lang.Boolean Chengyunrenshow) {
        this.mChengyunrenshow = Chengyunrenshow;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.chengyunrenshow);
        super.requestRebind();
    }
    /**
     * pricebottom fills the parent field tvPriceNormal.
     */
    public void setPricebottom(@Nullable java.lang.String Pricebottom) {
        this.mPricebottom = Pricebottom;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.pricebottom);
        super.requestRebind();
    }
    /**
     * hangcheng fills mboundView36, and hangchengshow decides mboundView35.
     */
    public void setHangcheng(@Nullable java.lang.String Hangcheng) {
        this.mHangcheng = Hangcheng;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.hangcheng);
        super.requestRebind();
    }
    public void setHangchengshow(@Nullable java.lang.Boolean Hangchengshow) {
        this.mHangchengshow = Hangchengshow;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.hangchengshow);
        super.requestRebind();
    }
    /**
     * xiangxing fills mboundView38, and xiangxingshow decides mboundView37.
     */
    public void setXiangxing(@Nullable java.lang.String Xiangxing) {
        this.mXiangxing = Xiangxing;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.xiangxing);
        super.requestRebind();
    }
    public void setXiangxingshow(@Nullable java.lang.Boolean Xiangxingshow) {
        this.mXiangxingshow = Xiangxingshow;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(BR.xiangxingshow);
        super.requestRebind();
    }
    public void setZhongzhuangang(@Nullable java.lang.String Zhongzhuangang) {
        this.mZhongzhuangang = Zhongzhuangang;
        synchronized(this) {
            // The L suffix keeps this a positive long. As an int literal, 0x80000000 would be
            // negative and, widened by |=, would also set every bit of the upper half.
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(BR.zhongzhuangang);
        super.requestRebind();
    }
    public void setZhongzhuangangShow(@Nullable java.lang.Boolean ZhongzhuangangShow) {
        this.mZhongzhuangangShow = ZhongzhuangangShow;
        synchronized(this) {
            // This is the first bit above the low 32. zhongzhuangangShow decides mboundView39, and
            // zhongzhuangang fills mboundView40.
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(BR.zhongzhuangangShow);
        super.requestRebind();
    }
    /**
     * ligang fills mboundView42, and ligangshow decides mboundView41.
     */
    public void setLigang(@Nullable java.lang.String Ligang) {
        this.mLigang = Ligang;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(BR.ligang);
        super.requestRebind();
    }
    public void setLigangshow(@Nullable java.lang.Boolean Ligangshow) {
        this.mLigangshow = Ligangshow;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(BR.ligangshow);
        super.requestRebind();
    }
    /**
     * tidan fills mboundView44, and tidanshow decides mboundView43.
     */
    public void setTidan(@Nullable java.lang.String Tidan) {
        this.mTidan = Tidan;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(BR.tidan);
        super.requestRebind();
    }
    public void setTidanshow(@Nullable java.lang.Boolean Tidanshow) {
        this.mTidanshow = Tidanshow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(BR.tidanshow);
        super.requestRebind();
    }
    /**
     * hangkonggongsi fills mboundView46, and its show flag decides mboundView45.
     */
    public void setHangkonggongsi(@Nullable java.lang.String Hangkonggongsi) {
        this.mHangkonggongsi = Hangkonggongsi;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(BR.hangkonggongsi);
        super.requestRebind();
    }
    public void setHangkonggongsishow(@Nullable java.lang.Boolean Hangkonggongsishow) {
        this.mHangkonggongsishow = Hangkonggongsishow;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(BR.hangkonggongsishow);
        super.requestRebind();
    }
    /**
     * yundi fills mboundView48, and yundishow decides mboundView47.
     */
    public void setYundi(@Nullable java.lang.String Yundi) {
        this.mYundi = Yundi;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(BR.yundi);
        super.requestRebind();
    }
    public void setYundishow(@Nullable java.lang.Boolean Yundishow) {
        this.mYundishow = Yundishow;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(BR.yundishow);
        super.requestRebind();
    }
    /**
     * hangban fills mboundView50, and hangbanshow decides mboundView49.
     */
    public void setHangban(@Nullable java.lang.String Hangban) {
        this.mHangban = Hangban;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(BR.hangban);
        super.requestRebind();
    }
    public void setHangbanshow(@Nullable java.lang.Boolean Hangbanshow) {
        this.mHangbanshow = Hangbanshow;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(BR.hangbanshow);
        super.requestRebind();
    }
    /**
     * zhongzhuan fills mboundView52, and zhongzhuanshow decides mboundView51.
     */
    public void setZhongzhuan(@Nullable java.lang.String Zhongzhuan) {
        this.mZhongzhuan = Zhongzhuan;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(BR.zhongzhuan);
        super.requestRebind();
    }
    public void setZhongzhuanshow(@Nullable java.lang.Boolean Zhongzhuanshow) {
        this.mZhongzhuanshow = Zhongzhuanshow;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(BR.zhongzhuanshow);
        super.requestRebind();
    }
    /**
     * fukuan fills mboundView70 and fukuanshow decides mboundView69, although their bits sit in
     * the middle of the first word; bit order does not follow slot order.
     */
    public void setFukuan(@Nullable java.lang.String Fukuan) {
        this.mFukuan = Fukuan;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000L;
        }
        notifyPropertyChanged(BR.fukuan);
        super.requestRebind();
    }
    public void setFukuanshow(@Nullable java.lang.Boolean Fukuanshow) {
        this.mFukuanshow = Fukuanshow;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000L;
        }
        notifyPropertyChanged(BR.fukuanshow);
        super.requestRebind();
    }
    /**
     * shuoming fills mboundView72, and shuomingshow decides mboundView71.
     */
    public void setShuoming(@Nullable java.lang.String Shuoming) {
        this.mShuoming = Shuoming;
        synchronized(this) {
            mDirtyFlags |= 0x800000000000L;
        }
        notifyPropertyChanged(BR.shuoming);
        super.requestRebind();
    }
    public void setShuomingshow(@Nullable java.lang.Boolean Shuomingshow) {
        this.mShuomingshow = Shuomingshow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000000L;
        }
        notifyPropertyChanged(BR.shuomingshow);
        super.requestRebind();
    }
    /**
     * yunzai fills mboundView54, and yunzaishow decides mboundView53.
     */
    public void setYunzai(@Nullable java.lang.String Yunzai) {
        this.mYunzai = Yunzai;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000000L;
        }
        notifyPropertyChanged(BR.yunzai);
        super.requestRebind();
    }
    public void setYunzaishow(@Nullable java.lang.Boolean Yunzaishow) {
        this.mYunzaishow = Yunzaishow;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000000L;
        }
        notifyPropertyChanged(BR.yunzaishow);
        super.requestRebind();
    }
    /**
     * jiezai fills mboundView56, and jiezaishow decides mboundView55.
     */
    public void setJiezai(@Nullable java.lang.String Jiezai) {
        this.mJiezai = Jiezai;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000000L;
        }
        notifyPropertyChanged(BR.jiezai);
        super.requestRebind();
    }
    public void setJiezaishow(@Nullable java.lang.Boolean Jiezaishow) {
        this.mJiezaishow = Jiezaishow;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000000L;
        }
        notifyPropertyChanged(BR.jiezaishow);
        super.requestRebind();
    }
    /**
     * chuanbo fills mboundView58, and chuanboshow decides mboundView57.
     */
    public void setChuanbo(@Nullable java.lang.String Chuanbo) {
        this.mChuanbo = Chuanbo;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000000L;
        }
        notifyPropertyChanged(BR.chuanbo);
        super.requestRebind();
    }
    public void setChuanboshow(@Nullable java.lang.Boolean Chuanboshow) {
        this.mChuanboshow = Chuanboshow;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000000L;
        }
        notifyPropertyChanged(BR.chuanboshow);
        super.requestRebind();
    }
    /**
     * yunshu fills mboundView60, and yunshuShow decides mboundView59.
     */
    public void setYunshu(@Nullable java.lang.String Yunshu) {
        this.mYunshu = Yunshu;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000000L;
        }
        notifyPropertyChanged(BR.yunshu);
        super.requestRebind();
    }
    public void setYunshuShow(@Nullable java.lang.Boolean YunshuShow) {
        this.mYunshuShow = YunshuShow;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000000L;
        }
        notifyPropertyChanged(BR.yunshuShow);
        super.requestRebind();
    }
    /**
     * cheliang fills mboundView62, and cheliangShow decides mboundView61.
     */
    public void setCheliang(@Nullable java.lang.String Cheliang) {
        this.mCheliang = Cheliang;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000000L;
        }
        notifyPropertyChanged(BR.cheliang);
        super.requestRebind();
    }
    public void setCheliangShow(@Nullable java.lang.Boolean CheliangShow) {
        this.mCheliangShow = CheliangShow;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000000L;
        }
        notifyPropertyChanged(BR.cheliangShow);
        super.requestRebind();
    }
    /**
     * zhonghuoliang fills tvZhongHuoLiang.
     */
    public void setZhonghuoliang(@Nullable java.lang.String Zhonghuoliang) {
        this.mZhonghuoliang = Zhonghuoliang;
        synchronized(this) {
            mDirtyFlags |= 0x800000000000000L;
        }
        notifyPropertyChanged(BR.zhonghuoliang);
        super.requestRebind();
    }
    /**
     * qinghuoliang fills tvQingHuoLiang.
     */
    public void setQinghuoliang(@Nullable java.lang.String Qinghuoliang) {
        this.mQinghuoliang = Qinghuoliang;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000000000L;
        }
        notifyPropertyChanged(BR.qinghuoliang);
        super.requestRebind();
    }
    public void setYunjia(@Nullable java.lang.String Yunjia) {
        this.mYunjia = Yunjia;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000000000L;
        }
        notifyPropertyChanged(BR.yunjia);
        super.requestRebind();
    }
    /**
     * tujingdi fills mboundView64.
     */
    public void setTujingdi(@Nullable java.lang.String Tujingdi) {
        this.mTujingdi = Tujingdi;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000000000L;
        }
        notifyPropertyChanged(BR.tujingdi);
        super.requestRebind();
    }
    public void setTujingdiShow(@Nullable java.lang.Boolean TujingdiShow) {
        this.mTujingdiShow = TujingdiShow;
        synchronized(this) {
            // This is the top bit of the long, so the masked value is negative when it is set,
            // which is why executeBindings tests != 0. tujingdiShow decides mboundView63.
            mDirtyFlags |= 0x8000000000000000L;
        }
        notifyPropertyChanged(BR.tujingdiShow);
        super.requestRebind();
    }
    public void setYunshufangshi(@Nullable java.lang.String Yunshufangshi) {
        this.mYunshufangshi = Yunshufangshi;
        synchronized(this) {
            // The first word is full, so this setter and the later ones write into mDirtyFlags_1;
            // yunshufangshi fills mboundView66.
            mDirtyFlags_1 |= 0x1L;
        }
        notifyPropertyChanged(BR.yunshufangshi);
        super.requestRebind();
    }
    /**
     * yunshufangshiShow decides mboundView65.
     */
    public void setYunshufangshiShow(@Nullable java.lang.Boolean YunshufangshiShow) {
        this.mYunshufangshiShow = YunshufangshiShow;
        synchronized(this) {
            mDirtyFlags_1 |= 0x2L;
        }
        notifyPropertyChanged(BR.yunshufangshiShow);
        super.requestRebind();
    }
    /**
     * chepi fills mboundView68, and chepiShow decides mboundView67.
     */
    public void setChepi(@Nullable java.lang.String Chepi) {
        this.mChepi = Chepi;
        synchronized(this) {
            mDirtyFlags_1 |= 0x4L;
        }
        notifyPropertyChanged(BR.chepi);
        super.requestRebind();
    }
    public void setChepiShow(@Nullable java.lang.Boolean ChepiShow) {
        this.mChepiShow = ChepiShow;
        synchronized(this) {
            mDirtyFlags_1 |= 0x8L;
        }
        notifyPropertyChanged(BR.chepiShow);
        super.requestRebind();
    }
    public void setListType(@Nullable androidx.databinding.ObservableInt ListType) {
        // Moves observation from the previous ObservableInt to the new one under local id 0, so
        // set calls on it reach onFieldChange; passing null drops the old observation and adds
        // none.
        updateRegistration(0, ListType);
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listType);
        super.requestRebind();
    }
    /**
     * isLogin matters only together with listType: for list types 1 and 4 it chooses between
     * priceGridShow and pricePromptShow.
     */
    public void setIsLogin(@Nullable java.lang.Boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags_1 |= 0x10L;
        }
        notifyPropertyChanged(BR.isLogin);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20 of the second word, which no block in executeBindings tests. The attached
     * listeners read mOnClick at click time, so a new OnClick takes effect on the next click
     * without a rebind.
     */
    public void setOnClick(@Nullable com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags_1 |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // listType is the only registered observable, so any other local id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeListType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListType(androidx.databinding.ObservableInt ListType, int fieldId) {
        // Only a change reported for the whole object (BR._all) marks flag 0 dirty; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    /**
     * Performs the pending bind: copies and clears both dirty words, reads every variable into
     * locals, derives the values that changed, then updates only the views whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and zeroing the words under the same lock the setters use means a setter racing
        // with this pass sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same value
        // even if a setter runs meanwhile.
        java.lang.String comName = mComName;
        java.lang.Boolean isRealState = mIsRealState;
        java.lang.Boolean isVip = mIsVip;
        java.lang.String vipYear = mVipYear;
        java.lang.String readNum = mReadNum;
        java.lang.String userName = mUserName;
        java.lang.String mobileNum = mMobileNum;
        java.lang.String phoneNum = mPhoneNum;
        java.lang.String areaInfo = mAreaInfo;
        java.lang.String price1 = mPrice1;
        java.lang.String price2 = mPrice2;
        java.lang.String price3 = mPrice3;
        java.lang.String price4 = mPrice4;
        java.lang.String price5 = mPrice5;
        java.lang.String price6 = mPrice6;
        java.lang.String priceInfo1 = mPriceInfo1;
        java.lang.String priceInfo2 = mPriceInfo2;
        java.lang.String priceInfo3 = mPriceInfo3;
        java.lang.String priceInfo4 = mPriceInfo4;
        java.lang.String priceInfo5 = mPriceInfo5;
        java.lang.String priceInfo6 = mPriceInfo6;
        java.lang.String chengyunren = mChengyunren;
        java.lang.Boolean chengyunrenshow = mChengyunrenshow;
        java.lang.String pricebottom = mPricebottom;
        java.lang.String hangcheng = mHangcheng;
        java.lang.Boolean hangchengshow = mHangchengshow;
        java.lang.String xiangxing = mXiangxing;
        java.lang.Boolean xiangxingshow = mXiangxingshow;
        java.lang.String zhongzhuangang = mZhongzhuangang;
        java.lang.Boolean zhongzhuangangShow = mZhongzhuangangShow;
        java.lang.String ligang = mLigang;
        java.lang.Boolean ligangshow = mLigangshow;
        java.lang.String tidan = mTidan;
        java.lang.Boolean tidanshow = mTidanshow;
        java.lang.String hangkonggongsi = mHangkonggongsi;
        java.lang.Boolean hangkonggongsishow = mHangkonggongsishow;
        java.lang.String yundi = mYundi;
        java.lang.Boolean yundishow = mYundishow;
        java.lang.String hangban = mHangban;
        java.lang.Boolean hangbanshow = mHangbanshow;
        java.lang.String zhongzhuan = mZhongzhuan;
        java.lang.Boolean zhongzhuanshow = mZhongzhuanshow;
        java.lang.String fukuan = mFukuan;
        java.lang.Boolean fukuanshow = mFukuanshow;
        java.lang.String shuoming = mShuoming;
        java.lang.Boolean shuomingshow = mShuomingshow;
        java.lang.String yunzai = mYunzai;
        java.lang.Boolean yunzaishow = mYunzaishow;
        java.lang.String jiezai = mJiezai;
        java.lang.Boolean jiezaishow = mJiezaishow;
        java.lang.String chuanbo = mChuanbo;
        java.lang.Boolean chuanboshow = mChuanboshow;
        java.lang.String yunshu = mYunshu;
        java.lang.Boolean yunshuShow = mYunshuShow;
        java.lang.String cheliang = mCheliang;
        java.lang.Boolean cheliangShow = mCheliangShow;
        java.lang.String zhonghuoliang = mZhonghuoliang;
        java.lang.String qinghuoliang = mQinghuoliang;
        java.lang.String tujingdi = mTujingdi;
        java.lang.Boolean tujingdiShow = mTujingdiShow;
        java.lang.String yunshufangshi = mYunshufangshi;
        java.lang.Boolean yunshufangshiShow = mYunshufangshiShow;
        java.lang.String chepi = mChepi;
        java.lang.Boolean chepiShow = mChepiShow;
        androidx.databinding.ObservableInt listType = mListType;
        java.lang.Boolean isLogin = mIsLogin;
        // Derived values start at false or null, and a block that does not run leaves them that
        // way. Every view block that uses one is guarded by bits that also trigger its
        // computation, so a default is not written in place of a real value.
        int listTypeGet = 0;
        boolean listTypeGetInt1ListTypeGetInt4 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLogin = false;
        boolean priceGridShow = false;
        boolean pricePromptShow = false;
        boolean listTypeGetInt4 = false;
        boolean listTypeGetInt2ListTypeGetInt3ListTypeGetInt6 = false;
        boolean listTypeGetInt5 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsRealState = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsVip = false;
        java.lang.String vipYearJavaLangString = null;
        java.lang.String javaLangStringReadNum = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxChengyunrenshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHangchengshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxXiangxingshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxZhongzhuangangShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLigangshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxTidanshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHangkonggongsishow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxYundishow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHangbanshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxZhongzhuanshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxYunzaishow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxJiezaishow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxChuanboshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxYunshuShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCheliangShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxTujingdiShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxYunshufangshiShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxChepiShow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFukuanshow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShuomingshow = false;

        // Recomputed when listType (flag 0), isLogin (0x10 in the second word) or a full rebind
        // (0x40) is dirty, because both priceGridShow and pricePromptShow depend on both inputs.
        if (((dirtyFlags & 0x1L) != 0) || ((dirtyFlags_1 & 0x50L) != 0)) {




                    // A null listType leaves listTypeGet at 0, which matches no case, so every
                    // list-type section gets false. For example, listType 4 with isLogin true
                    // gives priceGridShow true and pricePromptShow false, while isLogin null
                    // unboxes to false and gives the reverse. listType 2 gives false for both and
                    // true only for the 2/3/6 group.
                    if (listType != null) {
                        // read listType.get()
                        listTypeGet = listType.get();
                    }


                    // read listType.get() == 1 || listType.get() == 4
                    listTypeGetInt1ListTypeGetInt4 = ((listTypeGet) == (1)) || ((listTypeGet) == (4));
                    // read listType.get() == 4
                    listTypeGetInt4 = (listTypeGet) == (4);
                    // read listType.get() == 2 || listType.get() == 3 || listType.get() == 6
                    listTypeGetInt2ListTypeGetInt3ListTypeGetInt6 = ((listTypeGet) == (2)) || ((listTypeGet) == (3)) || ((listTypeGet) == (6));
                    // read listType.get() == 5
                    listTypeGetInt5 = (listTypeGet) == (5);
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLogin)
                androidxDatabindingViewDataBindingSafeUnboxIsLogin = androidx.databinding.ViewDataBinding.safeUnbox(isLogin);


                // read (listType.get() == 1 || listType.get() == 4) && isLogin
                priceGridShow = (listTypeGetInt1ListTypeGetInt4) && (androidxDatabindingViewDataBindingSafeUnboxIsLogin);
                // read (listType.get() == 1 || listType.get() == 4) && !isLogin
                pricePromptShow = (listTypeGetInt1ListTypeGetInt4) && (!androidxDatabindingViewDataBindingSafeUnboxIsLogin);
        }
        // safeUnbox turns a null Boolean into false, so an unset isRealState passes false to
        // showHide instead of failing on unboxing.
        if (((dirtyFlags & 0x4L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isRealState)
                androidxDatabindingViewDataBindingSafeUnboxIsRealState = androidx.databinding.ViewDataBinding.safeUnbox(isRealState);
        }
        // One unboxed isVip value feeds showHide for both mboundView4 and mboundView5.
        if (((dirtyFlags & 0x8L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isVip)
                androidxDatabindingViewDataBindingSafeUnboxIsVip = androidx.databinding.ViewDataBinding.safeUnbox(isVip);
        }
        // Appends 年, so vipYear "3" gives "3年"; string concatenation always produces a String
        // here.
        if (((dirtyFlags & 0x10L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read (vipYear) + ("年")
                vipYearJavaLangString = (vipYear) + ("年");
        }
        // Prefixes 浏览 and a space, so readNum "120" gives "浏览 120".
        if (((dirtyFlags & 0x20L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read ("浏览 ") + (readNum)
                javaLangStringReadNum = ("浏览 ") + (readNum);
        }
        // Each remaining show Boolean is unboxed only when its own bit or the full-rebind bit is
        // set, with null becoming false.
        if (((dirtyFlags & 0x2000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(chengyunrenshow)
                androidxDatabindingViewDataBindingSafeUnboxChengyunrenshow = androidx.databinding.ViewDataBinding.safeUnbox(chengyunrenshow);
        }
        if (((dirtyFlags & 0x10000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(hangchengshow)
                androidxDatabindingViewDataBindingSafeUnboxHangchengshow = androidx.databinding.ViewDataBinding.safeUnbox(hangchengshow);
        }
        if (((dirtyFlags & 0x40000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(xiangxingshow)
                androidxDatabindingViewDataBindingSafeUnboxXiangxingshow = androidx.databinding.ViewDataBinding.safeUnbox(xiangxingshow);
        }
        if (((dirtyFlags & 0x100000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(zhongzhuangangShow)
                androidxDatabindingViewDataBindingSafeUnboxZhongzhuangangShow = androidx.databinding.ViewDataBinding.safeUnbox(zhongzhuangangShow);
        }
        if (((dirtyFlags & 0x400000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(ligangshow)
                androidxDatabindingViewDataBindingSafeUnboxLigangshow = androidx.databinding.ViewDataBinding.safeUnbox(ligangshow);
        }
        if (((dirtyFlags & 0x1000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(tidanshow)
                androidxDatabindingViewDataBindingSafeUnboxTidanshow = androidx.databinding.ViewDataBinding.safeUnbox(tidanshow);
        }
        if (((dirtyFlags & 0x4000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(hangkonggongsishow)
                androidxDatabindingViewDataBindingSafeUnboxHangkonggongsishow = androidx.databinding.ViewDataBinding.safeUnbox(hangkonggongsishow);
        }
        if (((dirtyFlags & 0x10000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(yundishow)
                androidxDatabindingViewDataBindingSafeUnboxYundishow = androidx.databinding.ViewDataBinding.safeUnbox(yundishow);
        }
        if (((dirtyFlags & 0x40000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(hangbanshow)
                androidxDatabindingViewDataBindingSafeUnboxHangbanshow = androidx.databinding.ViewDataBinding.safeUnbox(hangbanshow);
        }
        if (((dirtyFlags & 0x100000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(zhongzhuanshow)
                androidxDatabindingViewDataBindingSafeUnboxZhongzhuanshow = androidx.databinding.ViewDataBinding.safeUnbox(zhongzhuanshow);
        }
        if (((dirtyFlags & 0x4000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(yunzaishow)
                androidxDatabindingViewDataBindingSafeUnboxYunzaishow = androidx.databinding.ViewDataBinding.safeUnbox(yunzaishow);
        }
        if (((dirtyFlags & 0x10000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(jiezaishow)
                androidxDatabindingViewDataBindingSafeUnboxJiezaishow = androidx.databinding.ViewDataBinding.safeUnbox(jiezaishow);
        }
        if (((dirtyFlags & 0x40000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(chuanboshow)
                androidxDatabindingViewDataBindingSafeUnboxChuanboshow = androidx.databinding.ViewDataBinding.safeUnbox(chuanboshow);
        }
        if (((dirtyFlags & 0x100000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(yunshuShow)
                androidxDatabindingViewDataBindingSafeUnboxYunshuShow = androidx.databinding.ViewDataBinding.safeUnbox(yunshuShow);
        }
        if (((dirtyFlags & 0x400000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(cheliangShow)
                androidxDatabindingViewDataBindingSafeUnboxCheliangShow = androidx.databinding.ViewDataBinding.safeUnbox(cheliangShow);
        }
        // The tujingdiShow bit is the sign bit, so the test has to be != 0; a > 0 test would never
        // see it.
        if (((dirtyFlags & 0x8000000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(tujingdiShow)
                androidxDatabindingViewDataBindingSafeUnboxTujingdiShow = androidx.databinding.ViewDataBinding.safeUnbox(tujingdiShow);
        }
        // Second-word variables need only one mask, made of their own bit plus 0x40; here 0x42
        // means yunshufangshiShow or a full rebind.
        if (((dirtyFlags_1 & 0x42L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(yunshufangshiShow)
                androidxDatabindingViewDataBindingSafeUnboxYunshufangshiShow = androidx.databinding.ViewDataBinding.safeUnbox(yunshufangshiShow);
        }
        // 0x48 combines chepiShow's bit 0x8 with the full-rebind bit 0x40.
        if (((dirtyFlags_1 & 0x48L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(chepiShow)
                androidxDatabindingViewDataBindingSafeUnboxChepiShow = androidx.databinding.ViewDataBinding.safeUnbox(chepiShow);
        }
        // fukuanshow and shuomingshow are unboxed after the second-word variables; the order does
        // not matter, because every value is computed before any view is written.
        if (((dirtyFlags & 0x400000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(fukuanshow)
                androidxDatabindingViewDataBindingSafeUnboxFukuanshow = androidx.databinding.ViewDataBinding.safeUnbox(fukuanshow);
        }
        if (((dirtyFlags & 0x1000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(shuomingshow)
                androidxDatabindingViewDataBindingSafeUnboxShuomingshow = androidx.databinding.ViewDataBinding.safeUnbox(shuomingshow);
        }
        // From here on views are written. Each block is guarded by exactly the bits its inputs
        // depend on, so a setComName call refreshes mboundView2 and nothing else.
        if (((dirtyFlags & 0x2L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, comName);
        }
        // mboundView3 follows isRealState.
        if (((dirtyFlags & 0x4L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxIsRealState);
        }
        // isVip controls whether both mboundView4 and mboundView5 are shown, while the vipYear
        // block below sets mboundView5's text.
        if (((dirtyFlags & 0x8L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxIsVip);
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxIsVip);
        }
        // mboundView5's text is updated apart from its show state, so a hidden mboundView5 still
        // holds the latest year text.
        if (((dirtyFlags & 0x10L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vipYearJavaLangString);
        }
        // mboundView6 gets the prefixed read count built above.
        if (((dirtyFlags & 0x20L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringReadNum);
        }
        // areaInfo goes to mboundView7 without change.
        if (((dirtyFlags & 0x400L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, areaInfo);
        }
        // This 0x40 is userName's bit in the first word; the full-rebind bit is the 0x40 tested in
        // the second word.
        if (((dirtyFlags & 0x40L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, userName);
        }
        // mboundView9 shows mobileNum and is also the target for click source 2.
        if (((dirtyFlags & 0x80L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mobileNum);
        }
        // mboundView10 shows phoneNum and is also the target for click source 3.
        if (((dirtyFlags & 0x100L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, phoneNum);
        }
        // Uses the same 0x50 guard as the computation above, since a change to isLogin alone can
        // switch between the grid and the prompt while listType stays the same.
        if (((dirtyFlags & 0x1L) != 0) || ((dirtyFlags_1 & 0x50L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView12, priceGridShow);
            // mboundView27 is shown by pricePromptShow and is also the target for click source 5,
            // which forwards 7 to OnClick.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView27, pricePromptShow);
        }
        // These four views depend only on listType, so a change to isLogin (0x10) does not touch
        // them. For example, listType 4 shows mboundView21 and 24 and hides 28 and 30.
        if (((dirtyFlags & 0x1L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView21, listTypeGetInt4);
            // mboundView24 uses the same type-4 test as mboundView21.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView24, listTypeGetInt4);
            // Types 2, 3 and 6 share mboundView28.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView28, listTypeGetInt2ListTypeGetInt3ListTypeGetInt6);
            // Only type 5 gets mboundView30; type 1 shows none of these four and relies on
            // mboundView12 or 27 above.
            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView30, listTypeGetInt5);
        }
        // price1 to price6 and priceInfo1 to priceInfo6 fill the TextView pairs 13/14, 15/16,
        // 17/18, 19/20, 22/23 and 25/26, each guarded by its own bit.
        if (((dirtyFlags & 0x1000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, price1);
        }
        if (((dirtyFlags & 0x40000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, priceInfo1);
        }
        if (((dirtyFlags & 0x2000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, price2);
        }
        if (((dirtyFlags & 0x80000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, priceInfo2);
        }
        if (((dirtyFlags & 0x4000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, price3);
        }
        if (((dirtyFlags & 0x100000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, priceInfo3);
        }
        if (((dirtyFlags & 0x8000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, price4);
        }
        if (((dirtyFlags & 0x200000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, priceInfo4);
        }
        // price5 and priceInfo5 skip slot 21, which holds the LinearLayout that is shown only for
        // type 4.
        if (((dirtyFlags & 0x10000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, price5);
        }
        if (((dirtyFlags & 0x400000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, priceInfo5);
        }
        // price6 and priceInfo6 likewise skip slot 24, the second type-4 LinearLayout.
        if (((dirtyFlags & 0x20000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, price6);
        }
        if (((dirtyFlags & 0x800000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, priceInfo6);
        }
        // pricebottom goes to tvPriceNormal, a parent field rather than an mboundView.
        if (((dirtyFlags & 0x4000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceNormal, pricebottom);
        }
        // zhonghuoliang and qinghuoliang fill the two parent TextViews named after them.
        if (((dirtyFlags & 0x800000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZhongHuoLiang, zhonghuoliang);
        }
        if (((dirtyFlags & 0x1000000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQingHuoLiang, qinghuoliang);
        }
        // From here the detail rows come in pairs: a String is set as text on an even slot, and
        // its show flag goes to the odd LinearLayout just before it, for example chengyunren on 34
        // and chengyunrenshow on 33.
        if (((dirtyFlags & 0x1000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, chengyunren);
        }
        // Text and show state are updated separately, so changing only chengyunren keeps
        // mboundView33's current show state.
        if (((dirtyFlags & 0x2000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView33, androidxDatabindingViewDataBindingSafeUnboxChengyunrenshow);
        }
        if (((dirtyFlags & 0x8000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, hangcheng);
        }
        if (((dirtyFlags & 0x10000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView35, androidxDatabindingViewDataBindingSafeUnboxHangchengshow);
        }
        if (((dirtyFlags & 0x20000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, xiangxing);
        }
        if (((dirtyFlags & 0x40000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView37, androidxDatabindingViewDataBindingSafeUnboxXiangxingshow);
        }
        // Each row's text bit and show bit are adjacent in the mask, but they guard separate
        // blocks.
        if (((dirtyFlags & 0x80000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, zhongzhuangang);
        }
        if (((dirtyFlags & 0x100000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView39, androidxDatabindingViewDataBindingSafeUnboxZhongzhuangangShow);
        }
        if (((dirtyFlags & 0x200000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, ligang);
        }
        if (((dirtyFlags & 0x400000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView41, androidxDatabindingViewDataBindingSafeUnboxLigangshow);
        }
        if (((dirtyFlags & 0x800000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView44, tidan);
        }
        if (((dirtyFlags & 0x1000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView43, androidxDatabindingViewDataBindingSafeUnboxTidanshow);
        }
        if (((dirtyFlags & 0x2000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView46, hangkonggongsi);
        }
        if (((dirtyFlags & 0x4000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView45, androidxDatabindingViewDataBindingSafeUnboxHangkonggongsishow);
        }
        if (((dirtyFlags & 0x8000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView48, yundi);
        }
        if (((dirtyFlags & 0x10000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView47, androidxDatabindingViewDataBindingSafeUnboxYundishow);
        }
        if (((dirtyFlags & 0x20000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView50, hangban);
        }
        if (((dirtyFlags & 0x40000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView49, androidxDatabindingViewDataBindingSafeUnboxHangbanshow);
        }
        if (((dirtyFlags & 0x80000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView52, zhongzhuan);
        }
        if (((dirtyFlags & 0x100000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView51, androidxDatabindingViewDataBindingSafeUnboxZhongzhuanshow);
        }
        if (((dirtyFlags & 0x2000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView54, yunzai);
        }
        if (((dirtyFlags & 0x4000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView53, androidxDatabindingViewDataBindingSafeUnboxYunzaishow);
        }
        if (((dirtyFlags & 0x8000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView56, jiezai);
        }
        if (((dirtyFlags & 0x10000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView55, androidxDatabindingViewDataBindingSafeUnboxJiezaishow);
        }
        if (((dirtyFlags & 0x20000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView58, chuanbo);
        }
        if (((dirtyFlags & 0x40000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView57, androidxDatabindingViewDataBindingSafeUnboxChuanboshow);
        }
        if (((dirtyFlags & 0x80000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView60, yunshu);
        }
        if (((dirtyFlags & 0x100000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView59, androidxDatabindingViewDataBindingSafeUnboxYunshuShow);
        }
        if (((dirtyFlags & 0x200000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView62, cheliang);
        }
        if (((dirtyFlags & 0x400000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView61, androidxDatabindingViewDataBindingSafeUnboxCheliangShow);
        }
        // tujingdi fills mboundView64; its show flag uses the last bit of the first word.
        if (((dirtyFlags & 0x4000000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView64, tujingdi);
        }
        if (((dirtyFlags & 0x8000000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView63, androidxDatabindingViewDataBindingSafeUnboxTujingdiShow);
        }
        // Second-word text variables are guarded by their own bit plus 0x40, here 0x41 for
        // yunshufangshi.
        if (((dirtyFlags_1 & 0x41L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView66, yunshufangshi);
        }
        if (((dirtyFlags_1 & 0x42L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView65, androidxDatabindingViewDataBindingSafeUnboxYunshufangshiShow);
        }
        // 0x44 combines chepi's bit 0x4 with the full-rebind bit.
        if (((dirtyFlags_1 & 0x44L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView68, chepi);
        }
        if (((dirtyFlags_1 & 0x48L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView67, androidxDatabindingViewDataBindingSafeUnboxChepiShow);
        }
        // fukuan and shuoming use flags 45 to 48 in the first word but fill the last slots, 69 to
        // 72.
        if (((dirtyFlags & 0x200000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView70, fukuan);
        }
        if (((dirtyFlags & 0x400000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView69, androidxDatabindingViewDataBindingSafeUnboxFukuanshow);
        }
        if (((dirtyFlags & 0x800000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView72, shuoming);
        }
        if (((dirtyFlags & 0x1000000000000L) != 0) || ((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            com.velmenex.asproject.wutonglogics.businessandfunction.adapter.DataBindingAdapter.showHide(this.mboundView71, androidxDatabindingViewDataBindingSafeUnboxShuomingshow);
        }
        // Listeners are attached only on a full rebind. The callback objects are final, so there
        // is nothing to refresh once they are set, and setOnClick's bit is never tested.
        if (((dirtyFlags_1 & 0x40L) != 0)) {
            // api target 1

            this.imgBack.setOnClickListener(mCallback64);
            // mboundView9 and tvPhone lead to the same OnClick number, 2.
            this.mboundView9.setOnClickListener(mCallback65);
            // mboundView10 and tvTel lead to the same OnClick number, 3.
            this.mboundView10.setOnClickListener(mCallback66);
            this.tvAddressFrom.setOnClickListener(mCallback67);
            // mboundView27 receives clicks even while showHide has been given false for it.
            this.mboundView27.setOnClickListener(mCallback68);
            this.tvMoreComDetial.setOnClickListener(mCallback69);
            // imgBackShow gets source 7, which forwards the same number, 1, as imgBack.
            this.imgBackShow.setOnClickListener(mCallback70);
            this.tvTel.setOnClickListener(mCallback71);
            this.tvPhone.setOnClickListener(mCallback72);
            // tvCall gets source 10, which forwards 6.
            this.tvCall.setOnClickListener(mCallback73);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to OnClick numbers as follows: 1 imgBack to 1, 2 mboundView9 to 2, 3
        // mboundView10 to 3, 4 tvAddressFrom to 4, 5 mboundView27 to 7, 6 tvMoreComDetial to 8, 7
        // imgBackShow to 1, 8 tvTel to 3, 9 tvPhone to 2 and 10 tvCall to 6. An id outside 1 to 10
        // matches no case and does nothing.
        switch(sourceId) {
            // Source 1 is imgBack.
            case 1: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                // With no OnClick set, the click is simply dropped; nothing is queued or retried
                // later.
                if (onClickJavaLangObjectNull) {



                    // imgBack forwards 1.
                    onClick.onClick(1);
                }
                break;
            }
            // Source 2 is mboundView9, the mobileNum TextView.
            case 2: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // mboundView9 forwards 2.
                    onClick.onClick(2);
                }
                break;
            }
            // Source 3 is mboundView10, the phoneNum TextView.
            case 3: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // mboundView10 forwards 3.
                    onClick.onClick(3);
                }
                break;
            }
            // Source 4 is tvAddressFrom.
            case 4: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // tvAddressFrom forwards 4; up to here the source id and the forwarded number
                    // are equal.
                    onClick.onClick(4);
                }
                break;
            }
            // Source 5 is mboundView27. From here on, the source ids and the forwarded numbers
            // differ.
            case 5: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // mboundView27 forwards 7.
                    onClick.onClick(7);
                }
                break;
            }
            // Source 6 is tvMoreComDetial.
            case 6: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // tvMoreComDetial forwards 8, the highest number sent.
                    onClick.onClick(8);
                }
                break;
            }
            // Source 7 is imgBackShow.
            case 7: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // This forwards 1, the same as source 1, so the receiver gets the same number
                    // for imgBack and imgBackShow.
                    onClick.onClick(1);
                }
                break;
            }
            // Source 8 is tvTel.
            case 8: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // This forwards 3, the same number as mboundView10.
                    onClick.onClick(3);
                }
                break;
            }
            // Source 9 is tvPhone.
            case 9: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // This forwards 2, the same number as mboundView9.
                    onClick.onClick(2);
                }
                break;
            }
            // Source 10 is tvCall.
            case 10: {
                // localize variables for thread safety
                // onClick
                com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity.OnClick onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    // tvCall forwards 6; no source forwards 5.
                    onClick.onClick(6);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The 71 flags do not fit in one long, so flags 64 to 70 live here at bits 0x1 to 0x40. Both
     * words start as all ones, but the constructor's invalidateAll replaces them before any bind
     * runs.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listType
        flag 1 (0x2L): comName
        flag 2 (0x4L): isRealState
        flag 3 (0x8L): isVip
        flag 4 (0x10L): vipYear
        flag 5 (0x20L): readNum
        flag 6 (0x40L): userName
        flag 7 (0x80L): mobileNum
        flag 8 (0x100L): phoneNum
        flag 9 (0x200L): address
        flag 10 (0x400L): areaInfo
        flag 11 (0x800L): priceCount
        flag 12 (0x1000L): price1
        flag 13 (0x2000L): price2
        flag 14 (0x4000L): price3
        flag 15 (0x8000L): price4
        flag 16 (0x10000L): price5
        flag 17 (0x20000L): price6
        flag 18 (0x40000L): priceInfo1
        flag 19 (0x80000L): priceInfo2
        flag 20 (0x100000L): priceInfo3
        flag 21 (0x200000L): priceInfo4
        flag 22 (0x400000L): priceInfo5
        flag 23 (0x800000L): priceInfo6
        flag 24 (0x1000000L): chengyunren
        flag 25 (0x2000000L): chengyunrenshow
        flag 26 (0x4000000L): pricebottom
        flag 27 (0x8000000L): hangcheng
        flag 28 (0x10000000L): hangchengshow
        flag 29 (0x20000000L): xiangxing
        flag 30 (0x40000000L): xiangxingshow
        flag 31 (0x80000000L): zhongzhuangang
        flag 32 (0x100000000L): zhongzhuangangShow
        flag 33 (0x200000000L): ligang
        flag 34 (0x400000000L): ligangshow
        flag 35 (0x800000000L): tidan
        flag 36 (0x1000000000L): tidanshow
        flag 37 (0x2000000000L): hangkonggongsi
        flag 38 (0x4000000000L): hangkonggongsishow
        flag 39 (0x8000000000L): yundi
        flag 40 (0x10000000000L): yundishow
        flag 41 (0x20000000000L): hangban
        flag 42 (0x40000000000L): hangbanshow
        flag 43 (0x80000000000L): zhongzhuan
        flag 44 (0x100000000000L): zhongzhuanshow
        flag 45 (0x200000000000L): fukuan
        flag 46 (0x400000000000L): fukuanshow
        flag 47 (0x800000000000L): shuoming
        flag 48 (0x1000000000000L): shuomingshow
        flag 49 (0x2000000000000L): yunzai
        flag 50 (0x4000000000000L): yunzaishow
        flag 51 (0x8000000000000L): jiezai
        flag 52 (0x10000000000000L): jiezaishow
        flag 53 (0x20000000000000L): chuanbo
        flag 54 (0x40000000000000L): chuanboshow
        flag 55 (0x80000000000000L): yunshu
        flag 56 (0x100000000000000L): yunshuShow
        flag 57 (0x200000000000000L): cheliang
        flag 58 (0x400000000000000L): cheliangShow
        flag 59 (0x800000000000000L): zhonghuoliang
        flag 60 (0x1000000000000000L): qinghuoliang
        flag 61 (0x2000000000000000L): yunjia
        flag 62 (0x4000000000000000L): tujingdi
        flag 63 (0x8000000000000000L): tujingdiShow
        flag 64 (0x1L): yunshufangshi
        flag 65 (0x2L): yunshufangshiShow
        flag 66 (0x4L): chepi
        flag 67 (0x8L): chepiShow
        flag 68 (0x10L): isLogin
        flag 69 (0x20L): onClick
        flag 70 (0x40L): null
    flag mapping end*/
    //end
}
