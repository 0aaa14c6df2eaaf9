/*
 * Holds final references to eight views of R.layout.activity_select_area_new and provides static
 * inflate and bind factories that go through ViewDataBinding. No bindable variable is declared, so
 * callers work with the views directly.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.velmenex.asproject.wutonglogics.R;

public abstract class ActivitySelectAreaNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final FragmentContainerView fragmentView;

  @NonNull
  public final ImageButton imBack;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in already resolved and cast; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ActivitySelectAreaNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView etSearch, FragmentContainerView fragmentView,
      ImageButton imBack, ImageView imgDelete, ImageView imgSearch, LinearLayout llTitle,
      RelativeLayout rlSearchView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.fragmentView = fragmentView;
    this.imBack = imBack;
    this.imgDelete = imgDelete;
    this.imgSearch = imgSearch;
    this.llTitle = llTitle;
    this.rlSearchView = rlSearchView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the four-argument form that takes an
    // explicit component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed to inflateInternal decides which binding is created; the result is
    // typed as this class.
    return ViewDataBinding.<ActivitySelectAreaNewBinding>inflateInternal(inflater, R.layout.activity_select_area_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAreaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent view.
    return ViewDataBinding.<ActivitySelectAreaNewBinding>inflateInternal(inflater, R.layout.activity_select_area_new, null, false, component);
  }

  public static ActivitySelectAreaNewBinding bind(@NonNull View view) {
    // Binds an already inflated root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAreaNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under the activity_select_area_new layout id.
    return (ActivitySelectAreaNewBinding)bind(component, view, R.layout.activity_select_area_new);
  }
}
