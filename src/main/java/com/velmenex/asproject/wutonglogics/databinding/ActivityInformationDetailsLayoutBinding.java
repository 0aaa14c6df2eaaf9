/*
 * Holds typed references to the six views of the activity_information_details_layout layout and
 * offers the static entry points that create or look up such a binding. Each inflate overload
 * without a component argument fetches DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload hands the layout id to ViewDataBinding.inflateInternal, and
 * bind does the same lookup for a view that is already inflated. The view fields are final and set
 * once by the constructor, which a concrete subclass calls with views it has already located.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public abstract class ActivityInformationDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imBack;

  @NonNull
  public final WebView infoWeb;

  @NonNull
  public final ProgressBar progressBarWebView;

  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final ImageView tvContactCustomerService;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments are stored in the order given, so a subclass must pass them in exactly this
   * parameter order or the fields hold the wrong widgets. _localFieldCount goes to the base class
   * as the number of observable fields it tracks.
   */
  protected ActivityInformationDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imBack, WebView infoWeb, ProgressBar progressBarWebView,
      RelativeLayout tabBar, ImageView tvContactCustomerService, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBack = imBack;
    this.infoWeb = infoWeb;
    this.progressBarWebView = progressBarWebView;
    this.tabBar = tabBar;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityInformationDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInformationDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_information_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view comes back detached and
    // without parent-based layout params.
    return ViewDataBinding.<ActivityInformationDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_information_details_layout, null, false, component);
  }

  public static ActivityInformationDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInformationDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInformationDetailsLayoutBinding)bind(component, view, R.layout.activity_information_details_layout);
  }
}
