/*
 * Declares the binding for activity_inter_list: one final ViewPager reference plus two @Bindable
 * properties, an ObservableInt named mTopButton and an InterLogisActivity.OnClick handler. Getters
 * read the protected fields back, and the abstract setters leave storing to a concrete subclass.
 * The static inflate and bind methods resolve the layout by R.layout.activity_inter_list and fetch
 * DataBindingUtil's default component when none is given.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.InterLogisActivity;

public abstract class ActivityInterListBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager vpInterLogis;

  /**
   * An ObservableInt holder, so its value can change through set without calling setTopButton; the
   * field stays null until a holder is set.
   */
  @Bindable
  protected ObservableInt mTopButton;

  /**
   * The property name is spelled with a lowercase c, so the accessors are getOnclick and
   * setOnclick, unlike the setOnClick of the detail binding.
   */
  @Bindable
  protected InterLogisActivity.OnClick mOnclick;

  protected ActivityInterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager vpInterLogis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpInterLogis = vpInterLogis;
  }

  public ObservableInt getTopButton() {
    return this.mTopButton;
  }

  public InterLogisActivity.OnClick getOnclick() {
    return this.mOnclick;
  }

  public abstract void setTopButton(@Nullable ObservableInt topButton);

  public abstract void setOnclick(@Nullable InterLogisActivity.OnClick onclick);

  @NonNull
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterListBinding>inflateInternal(inflater, R.layout.activity_inter_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the returned root is detached.
    return ViewDataBinding.<ActivityInterListBinding>inflateInternal(inflater, R.layout.activity_inter_list, null, false, component);
  }

  public static ActivityInterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for a view expected to be the root of activity_inter_list.
    return (ActivityInterListBinding)bind(component, view, R.layout.activity_inter_list);
  }
}
