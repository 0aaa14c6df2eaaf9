/*
 * Binds the views of the fragment_recommend_new layout to typed fields and holds a bindable
 * RecommendNewViewModel variable. The static inflate and bind methods pass the layout id to
 * ViewDataBinding. ViewDataBinding builds the concrete binding, which fills the view fields
 * through the constructor, and the result is returned cast to this type. setViewmodel is left to
 * the concrete subclass, which stores the value in mViewmodel for getViewmodel to return.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.autoview.DragFloatActionButton;
import com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.viewmodel.RecommendNewViewModel;
import com.youth.banner.Banner;

public abstract class FragmentRecommendNewBinding extends ViewDataBinding {
  @NonNull
  public final AnimationTextView animationTextView;

  @NonNull
  public final GridView gvCardViewHeader;

  @NonNull
  public final GridView gvHomeDistrict;

  @NonNull
  public final GridView gvHomeTools;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final ClassicsHeader homeHead;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final DragFloatActionButton imgGuideLogin;

  @NonNull
  public final MySmartRefreshLayout smartLayout;

  @NonNull
  public final NestedScrollView svView;

  @NonNull
  public final TextView tvSearchNow;

  @NonNull
  public final TextView tvVoiceHomeLogis;

  /**
   * Null until setViewmodel is called; protected so the subclass can store the value.
   */
  @Bindable
  protected RecommendNewViewModel mViewmodel;

  /**
   * Receives the views already found in the layout and keeps them final; _localFieldCount is the
   * number of observable fields the base class tracks for change events.
   */
  protected FragmentRecommendNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimationTextView animationTextView, GridView gvCardViewHeader, GridView gvHomeDistrict,
      GridView gvHomeTools, Banner homeBanner, ClassicsHeader homeHead,
      RecyclerView homeRecyclerView, DragFloatActionButton imgGuideLogin,
      MySmartRefreshLayout smartLayout, NestedScrollView svView, TextView tvSearchNow,
      TextView tvVoiceHomeLogis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationTextView = animationTextView;
    this.gvCardViewHeader = gvCardViewHeader;
    this.gvHomeDistrict = gvHomeDistrict;
    this.gvHomeTools = gvHomeTools;
    this.homeBanner = homeBanner;
    this.homeHead = homeHead;
    this.homeRecyclerView = homeRecyclerView;
    this.imgGuideLogin = imgGuideLogin;
    this.smartLayout = smartLayout;
    this.svView = svView;
    this.tvSearchNow = tvSearchNow;
    this.tvVoiceHomeLogis = tvVoiceHomeLogis;
  }

  /**
   * Abstract so the concrete binding decides how the value is stored and whether a rebind follows.
   */
  public abstract void setViewmodel(@Nullable RecommendNewViewModel viewmodel);

  @Nullable
  public RecommendNewViewModel getViewmodel() {
    // Returns null if no view model has been set yet.
    return mViewmodel;
  }

  @NonNull
  public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component; attachToParent true adds the root to parent,
    // while false uses parent only for layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendNewBinding>inflateInternal(inflater, R.layout.fragment_recommend_new, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone, and the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendNewBinding>inflateInternal(inflater, R.layout.fragment_recommend_new, null, false, component);
  }

  @NonNull
  public static FragmentRecommendNewBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_recommend_new layout; the layout id tells
    // ViewDataBinding which binding to build for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding built for this layout id extends this class.
    return (FragmentRecommendNewBinding)bind(component, view, R.layout.fragment_recommend_new);
  }
}
