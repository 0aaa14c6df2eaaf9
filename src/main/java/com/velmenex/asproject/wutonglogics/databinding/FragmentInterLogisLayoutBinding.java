/*
 * Holds typed references to the views of the fragment_inter_logis_layout layout and declares the
 * nine values that layout binds: four ObservableInt holders, a click handler typed by
 * InterLogisFragment, from and to area strings, and two Boolean flags. Each value has an abstract
 * setter, left to a concrete subclass, and a getter that only reads the protected field. Static
 * factories inflate or bind the layout; the non-deprecated ones fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass
 * R.layout.fragment_inter_logis_layout to ViewDataBinding.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public abstract class FragmentInterLogisLayoutBinding extends ViewDataBinding {
  /**
   * View fields are final and annotated non-null, filled once through the constructor.
   */
  @NonNull
  public final AnimationTextView animationTextViewInter;

  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final LinearLayout llListLine;

  @NonNull
  public final RecyclerView recLogisInter;

  @NonNull
  public final RelativeLayout rlGroundWays;

  @NonNull
  public final RelativeLayout rlSeaWays;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final MyScrollView svView;

  @NonNull
  public final TextView tvMoreLine;

  @NonNull
  public final TextView tvVoiceHomeLogis;

  /**
   * This is an ObservableInt holder, so its value can change through the holder's own set()
   * without going through setTop; setTop replaces the holder itself.
   */
  @Bindable
  protected ObservableInt mTop;

  @Bindable
  protected ObservableInt mSeaType;

  @Bindable
  protected ObservableInt mGroundType;

  @Bindable
  protected ObservableInt mBottom;

  /**
   * Null until a subclass stores a handler through setOnclick.
   */
  @Bindable
  protected InterLogisFragment.OnClick mOnclick;

  @Bindable
  protected String mFromArea;

  /**
   * Boxed Boolean, so besides true and false the flag can be null, which is also its value before
   * any setter runs.
   */
  @Bindable
  protected Boolean mIsLocation;

  @Bindable
  protected String mToArea;

  @Bindable
  protected Boolean mIsLoadAll;

  protected FragmentInterLogisLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnimationTextView animationTextViewInter, ClassicsFooter huoFoot,
      ClassicsHeader huoHead, LinearLayout llListLine, RecyclerView recLogisInter,
      RelativeLayout rlGroundWays, RelativeLayout rlSeaWays, SmartRefreshLayout smartLayout,
      MyScrollView svView, TextView tvMoreLine, TextView tvVoiceHomeLogis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationTextViewInter = animationTextViewInter;
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.llListLine = llListLine;
    this.recLogisInter = recLogisInter;
    this.rlGroundWays = rlGroundWays;
    this.rlSeaWays = rlSeaWays;
    this.smartLayout = smartLayout;
    this.svView = svView;
    this.tvMoreLine = tvMoreLine;
    this.tvVoiceHomeLogis = tvVoiceHomeLogis;
  }

  /**
   * getTop reads mTop directly, so it returns null until the implementing subclass assigns the
   * field.
   */
  public abstract void setTop(@Nullable ObservableInt top);

  @Nullable
  public ObservableInt getTop() {
    return mTop;
  }

  public abstract void setSeaType(@Nullable ObservableInt seaType);

  @Nullable
  public ObservableInt getSeaType() {
    return mSeaType;
  }

  public abstract void setGroundType(@Nullable ObservableInt groundType);

  @Nullable
  public ObservableInt getGroundType() {
    return mGroundType;
  }

  public abstract void setBottom(@Nullable ObservableInt bottom);

  @Nullable
  public ObservableInt getBottom() {
    return mBottom;
  }

  public abstract void setOnclick(@Nullable InterLogisFragment.OnClick onclick);

  @Nullable
  public InterLogisFragment.OnClick getOnclick() {
    return mOnclick;
  }

  public abstract void setFromArea(@Nullable String fromArea);

  @Nullable
  public String getFromArea() {
    return mFromArea;
  }

  /**
   * Setter and getter use Boolean, so primitive arguments are autoboxed and readers must handle
   * null.
   */
  public abstract void setIsLocation(@Nullable Boolean isLocation);

  @Nullable
  public Boolean getIsLocation() {
    return mIsLocation;
  }

  public abstract void setToArea(@Nullable String toArea);

  @Nullable
  public String getToArea() {
    return mToArea;
  }

  public abstract void setIsLoadAll(@Nullable Boolean isLoadAll);

  @Nullable
  public Boolean getIsLoadAll() {
    return mIsLoadAll;
  }

  /**
   * attachToRoot controls whether the inflated tree is added to root or root only lends layout
   * parameters.
   */
  @NonNull
  public static FragmentInterLogisLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterLogisLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInterLogisLayoutBinding>inflateInternal(inflater, R.layout.fragment_inter_logis_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller adds the returned root view to a container.
   */
  @NonNull
  public static FragmentInterLogisLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterLogisLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInterLogisLayoutBinding>inflateInternal(inflater, R.layout.fragment_inter_logis_layout, null, false, component);
  }

  /**
   * The view must be the root of fragment_inter_logis_layout; ViewDataBinding.bind is keyed by
   * that layout id and its result is cast here.
   */
  public static FragmentInterLogisLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInterLogisLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentInterLogisLayoutBinding)bind(component, view, R.layout.fragment_inter_logis_layout);
  }
}
