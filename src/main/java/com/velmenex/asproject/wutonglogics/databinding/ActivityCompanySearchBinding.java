/*
 * Holds final references to the nine views of the activity_company_search layout. It also provides
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_company_search, and ActivityCompanySearchBindingImpl fills the view fields
 * through the protected constructor. There are no variable setters, so callers use an instance
 * only to reach these views and its root.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;

public abstract class ActivityCompanySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCompanySearchContent;

  @NonNull
  public final FrameLayout flCompanySearchBody;

  @NonNull
  public final ClassicsFooter huoFootCompanySearch;

  @NonNull
  public final ClassicsHeader huoHeadCompanySearch;

  @NonNull
  public final ImageView ivCompanySearchBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RecyclerView rcyCompanySearch;

  @NonNull
  public final SmartRefreshLayout smartLayoutCompanySearch;

  @NonNull
  public final TextView tvCompanySearchSearch;

  /**
   * Each view is stored exactly as passed. _localFieldCount tells the base class how many
   * observable fields a subclass tracks, and ActivityCompanySearchBindingImpl passes 0.
   */
  protected ActivityCompanySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCompanySearchContent, FrameLayout flCompanySearchBody,
      ClassicsFooter huoFootCompanySearch, ClassicsHeader huoHeadCompanySearch,
      ImageView ivCompanySearchBack, ImageView ivDel, RecyclerView rcyCompanySearch,
      SmartRefreshLayout smartLayoutCompanySearch, TextView tvCompanySearchSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCompanySearchContent = etCompanySearchContent;
    this.flCompanySearchBody = flCompanySearchBody;
    this.huoFootCompanySearch = huoFootCompanySearch;
    this.huoHeadCompanySearch = huoHeadCompanySearch;
    this.ivCompanySearchBack = ivCompanySearchBack;
    this.ivDel = ivDel;
    this.rcyCompanySearch = rcyCompanySearch;
    this.smartLayoutCompanySearch = smartLayoutCompanySearch;
    this.tvCompanySearchSearch = tvCompanySearchSearch;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated root is added to
   * root; otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to the view
   * hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanySearchBinding>inflateInternal(inflater, R.layout.activity_company_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_company_search instead of inflating a new one,
   * using the default binding component.
   */
  public static ActivityCompanySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that ViewDataBinding.bind creates for
    // R.layout.activity_company_search being a subtype of this class.
    return (ActivityCompanySearchBinding)bind(component, view, R.layout.activity_company_search);
  }
}
