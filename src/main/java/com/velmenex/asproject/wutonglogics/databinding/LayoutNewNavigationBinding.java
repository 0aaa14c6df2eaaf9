/*
 * Base binding for the layout_new_navigation layout: it exposes five views, a banner, a frame, two
 * images and a text view, as public final fields. A generated subclass fills these fields through
 * the constructor. The static inflate and bind factories build the binding from the layout id
 * through ViewDataBinding, using the default binding component when the caller gives none.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;
import com.youth.banner.Banner;

public abstract class LayoutNewNavigationBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerLoading;

  @NonNull
  public final FrameLayout clLoading;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivLunbo;

  @NonNull
  public final TextView tvJump;

  /**
   * The views are assigned only after super returns. The fields are final, so they cannot change
   * after construction.
   */
  protected LayoutNewNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerLoading, FrameLayout clLoading, ImageView imgView, ImageView ivLunbo,
      TextView tvJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLoading = bannerLoading;
    this.clLoading = clLoading;
    this.imgView = imgView;
    this.ivLunbo = ivLunbo;
    this.tvJump = tvJump;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_new_navigation and returns the binding created for
    // that layout.
    return ViewDataBinding.<LayoutNewNavigationBinding>inflateInternal(inflater, R.layout.layout_new_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<LayoutNewNavigationBinding>inflateInternal(inflater, R.layout.layout_new_navigation, null, false, component);
  }

  public static LayoutNewNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for view is of this type, which holds when view is
    // the root of this layout.
    return (LayoutNewNavigationBinding)bind(component, view, R.layout.layout_new_navigation);
  }
}
