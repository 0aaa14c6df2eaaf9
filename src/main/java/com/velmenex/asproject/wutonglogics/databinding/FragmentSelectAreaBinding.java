/*
 * Exposes the views of the fragment_select_area layout as typed final fields and holds one
 * bindable SelectAreaViewModel whose setter is abstract. Callers get an instance through the
 * static inflate or bind methods. Each of these ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_select_area. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). After creation the caller sets the view model, which the
 * concrete subclass then reflects in the views.
 */
package com.velmenex.asproject.wutonglogics.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaViewModel;

public abstract class FragmentSelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentRecycler;

  @NonNull
  public final RecyclerView fragmentRecyclerTownship;

  @NonNull
  public final LinearLayout llHeaderText;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvTitleArea;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final TextView tvTitlePro;

  @NonNull
  public final TextView tvTitleTownship;

  /**
   * Read back by getMViewModel; it stays null until setMViewModel stores a value.
   */
  @Bindable
  protected SelectAreaViewModel mMViewModel;

  /**
   * Receives views the subclass has already located, in the same order as the fields.
   * _localFieldCount tells the library how many observable slots to track for this binding.
   */
  protected FragmentSelectAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentRecycler, RecyclerView fragmentRecyclerTownship,
      LinearLayout llHeaderText, RelativeLayout rlFooter, RelativeLayout rlHeader,
      TextView tvTitleArea, TextView tvTitleCity, TextView tvTitlePro, TextView tvTitleTownship) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRecycler = fragmentRecycler;
    this.fragmentRecyclerTownship = fragmentRecyclerTownship;
    this.llHeaderText = llHeaderText;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.tvTitleArea = tvTitleArea;
    this.tvTitleCity = tvTitleCity;
    this.tvTitlePro = tvTitlePro;
    this.tvTitleTownship = tvTitleTownship;
  }

  public abstract void setMViewModel(SelectAreaViewModel mViewModel);

  public SelectAreaViewModel getMViewModel() {
    return mMViewModel;
  }

  @NonNull
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAreaBinding>inflateInternal(inflater, R.layout.fragment_select_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent layout params, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectAreaBinding>inflateInternal(inflater, R.layout.fragment_select_area, null, false, component);
  }

  public static FragmentSelectAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_select_area layout, and the cast assumes the library
    // resolves that layout id to this binding type.
    return (FragmentSelectAreaBinding)bind(component, view, R.layout.fragment_select_area);
  }
}
