/*
 * Declares the views and bindable values of fragment_recommend_layout, with static inflate and
 * bind methods that return an instance. Six values feed the layout's expressions: two
 * ObservableInt holders, a RecommendFragment.OnClick callback, two area strings and a Boolean.
 * Each value has an abstract setter for a subclass to implement and a getter that returns what was
 * stored. The constructor only stores the views handed to it, so the subclass must find and cast
 * them in the parameter order declared here.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.autoview.DragFloatActionButton;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment;

public abstract class FragmentRecommendLayoutBinding extends ViewDataBinding {
    /**
     * These are views with ids in the layout, public and final so the fragment can reach them
     * directly. Each is assigned once in the constructor and annotated non-null.
     */
    @NonNull
    public final AnimationTextView animationTextView;
    @NonNull
    public final com.scwang.smartrefresh.layout.footer.ClassicsFooter huoFoot;
    @NonNull
    public final com.scwang.smartrefresh.layout.header.ClassicsHeader huoHead;
    @NonNull
    public final ImageView imgBidManagement;
    /**
     * It is typed as DragFloatActionButton rather than a plain ImageView, so the subclass must
     * cast that slot to this type.
     */
    @NonNull
    public final DragFloatActionButton imgGuideLogin;
    @NonNull
    public final ImageView imgHomeDistribution;
    @NonNull
    public final ImageView imgHomeFindGoods;
    @NonNull
    public final ImageView imgRefresh;
    @NonNull
    public final ImageView imgReleaseLines;
    @NonNull
    public final ImageView imgToolFirst;
    @NonNull
    public final ImageView imgToolFour;
    @NonNull
    public final ImageView imgToolSecond;
    @NonNull
    public final ImageView imgToolThird;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDwClose;
    @NonNull
    public final ImageView ivUp1;
    @NonNull
    public final ImageView ivUp2;
    @NonNull
    public final ImageView ivUp3;
    @NonNull
    public final ImageView ivUp4;
    @NonNull
    public final LinearLayout llDingwei;
    @NonNull
    public final LinearLayout llNote;
    /**
     * This holds the list of items; nothing in this type sets its adapter or layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recLogis;
    @NonNull
    public final MySmartRefreshLayout smartLayout;
    @NonNull
    public final MyScrollView svView;
    @NonNull
    public final TextView tvBidManagement;
    @NonNull
    public final TextView tvBottomLeft;
    @NonNull
    public final TextView tvBottomRight;
    @NonNull
    public final TextView tvDingwei;
    @NonNull
    public final TextView tvFindGoods;
    @NonNull
    public final TextView tvFindLogic;
    @NonNull
    public final TextView tvHomeDistribution;
    @NonNull
    public final TextView tvMoreLine;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final TextView tvReleaseLines;
    @NonNull
    public final TextView tvToolFirst;
    @NonNull
    public final TextView tvToolFour;
    @NonNull
    public final TextView tvToolSecond;
    @NonNull
    public final TextView tvToolThird;
    @NonNull
    public final TextView tvVoiceHomeLogis;
    /**
     * These are ObservableInt holders, so swapping the holder through its setter and changing the
     * int inside it are two separate kinds of change.
     */
    @Bindable
    protected ObservableInt mLineTxtStyle;
    @Bindable
    protected ObservableInt mLogis;
    /**
     * This callback is nullable like the other values, and getOnclick returns whatever was last
     * set, including null.
     */
    @Bindable
    protected RecommendFragment.OnClick mOnclick;
    @Bindable
    protected String mFromArea;
    /**
     * As a boxed Boolean it has three states, true, false and null, so a caller that unboxes
     * getIsLocation must handle null first.
     */
    @Bindable
    protected Boolean mIsLocation;
    @Bindable
    protected String mToArea;

    /**
     * _localFieldCount goes straight to the base class. The views are stored one field per
     * parameter, in the order listed, so any change to that order must be matched by every caller.
     */
    protected FragmentRecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AnimationTextView animationTextView
        , com.scwang.smartrefresh.layout.footer.ClassicsFooter huoFoot
        , com.scwang.smartrefresh.layout.header.ClassicsHeader huoHead
        , ImageView imgBidManagement
        , DragFloatActionButton imgGuideLogin
        , ImageView imgHomeDistribution
        , ImageView imgHomeFindGoods
        , ImageView imgRefresh
        , ImageView imgReleaseLines
        , ImageView imgToolFirst
        , ImageView imgToolFour
        , ImageView imgToolSecond
        , ImageView imgToolThird
        , ImageView ivClose
        , ImageView ivDwClose
        , ImageView ivUp1
        , ImageView ivUp2
        , ImageView ivUp3
        , ImageView ivUp4
        , LinearLayout llDingwei
        , LinearLayout llNote
        , androidx.recyclerview.widget.RecyclerView recLogis
        , MySmartRefreshLayout smartLayout
        , MyScrollView svView
        , TextView tvBidManagement
        , TextView tvBottomLeft
        , TextView tvBottomRight
        , TextView tvDingwei
        , TextView tvFindGoods
        , TextView tvFindLogic
        , TextView tvHomeDistribution
        , TextView tvMoreLine
        , TextView tvNote
        , TextView tvRefresh
        , TextView tvReleaseLines
        , TextView tvToolFirst
        , TextView tvToolFour
        , TextView tvToolSecond
        , TextView tvToolThird
        , TextView tvVoiceHomeLogis
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationTextView = animationTextView;
        this.huoFoot = huoFoot;
        this.huoHead = huoHead;
        this.imgBidManagement = imgBidManagement;
        this.imgGuideLogin = imgGuideLogin;
        this.imgHomeDistribution = imgHomeDistribution;
        this.imgHomeFindGoods = imgHomeFindGoods;
        this.imgRefresh = imgRefresh;
        this.imgReleaseLines = imgReleaseLines;
        this.imgToolFirst = imgToolFirst;
        this.imgToolFour = imgToolFour;
        this.imgToolSecond = imgToolSecond;
        this.imgToolThird = imgToolThird;
        this.ivClose = ivClose;
        this.ivDwClose = ivDwClose;
        this.ivUp1 = ivUp1;
        this.ivUp2 = ivUp2;
        this.ivUp3 = ivUp3;
        this.ivUp4 = ivUp4;
        this.llDingwei = llDingwei;
        this.llNote = llNote;
        this.recLogis = recLogis;
        this.smartLayout = smartLayout;
        this.svView = svView;
        this.tvBidManagement = tvBidManagement;
        this.tvBottomLeft = tvBottomLeft;
        this.tvBottomRight = tvBottomRight;
        this.tvDingwei = tvDingwei;
        this.tvFindGoods = tvFindGoods;
        this.tvFindLogic = tvFindLogic;
        this.tvHomeDistribution = tvHomeDistribution;
        this.tvMoreLine = tvMoreLine;
        this.tvNote = tvNote;
        this.tvRefresh = tvRefresh;
        this.tvReleaseLines = tvReleaseLines;
        this.tvToolFirst = tvToolFirst;
        this.tvToolFour = tvToolFour;
        this.tvToolSecond = tvToolSecond;
        this.tvToolThird = tvToolThird;
        this.tvVoiceHomeLogis = tvVoiceHomeLogis;
    }
    /**
     * The setters are abstract so the implementation can also mark the value dirty and request a
     * rebind; each getter below only reads its field.
     */
    public abstract void setLineTxtStyle(@Nullable ObservableInt mLineTxtStyle);
    @Nullable
    public ObservableInt getLineTxtStyle() {
        return mLineTxtStyle;
    }
    public abstract void setLogis(@Nullable ObservableInt mLogis);
    @Nullable
    public ObservableInt getLogis() {
        return mLogis;
    }
    public abstract void setOnclick(@Nullable RecommendFragment.OnClick mOnclick);
    @Nullable
    public RecommendFragment.OnClick getOnclick() {
        return mOnclick;
    }
    public abstract void setFromArea(@Nullable String FromArea);
    @Nullable
    public String getFromArea() {
        return mFromArea;
    }
    public abstract void setIsLocation(@Nullable Boolean IsLocation);
    @Nullable
    public Boolean getIsLocation() {
        return mIsLocation;
    }
    public abstract void setToArea(@Nullable String ToArea);
    @Nullable
    public String getToArea() {
        return mToArea;
    }

    /**
     * Uses the default component; whether the view is added to root follows attachToRoot.
     */
    @NonNull
    public static FragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload takes an explicit component. Every inflate form ends in inflateInternal with
     * the same layout id.
     */
    @NonNull
    @Deprecated
    public static FragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecommendLayoutBinding>inflateInternal(inflater, R.layout.fragment_recommend_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecommendLayoutBinding>inflateInternal(inflater, R.layout.fragment_recommend_layout, null, false, component);
    }
    /**
     * Binds to a view inflated from fragment_recommend_layout; the cast assumes the binding found
     * for that view is of this type.
     */
    public static FragmentRecommendLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecommendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRecommendLayoutBinding)bind(component, view, R.layout.fragment_recommend_layout);
    }
}
