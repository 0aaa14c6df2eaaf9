/*
 * Holds typed references to the four views of the fragment_infomation_layout layout, a refresh
 * container with its header, footer and list, and offers static ways to inflate that layout or
 * attach to an inflated copy. The non-deprecated factories take DataBindingUtil's default
 * component and forward to the deprecated overloads, which call ViewDataBinding with
 * R.layout.fragment_infomation_layout. The subclass hands in the views through the protected
 * constructor, and each field is assigned once there.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public abstract class FragmentInfomationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader classicsHead;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final RecyclerView rcyInformation;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * Parameters come in alphabetical field order; the concrete subclass passes 0 observable fields.
   */
  protected FragmentInfomationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsHeader classicsHead, ClassicsFooter footer,
      RecyclerView rcyInformation, SmartRefreshLayout smartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsHead = classicsHead;
    this.footer = footer;
    this.rcyInformation = rcyInformation;
    this.smartLayout = smartLayout;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentInfomationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfomationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfomationLayoutBinding>inflateInternal(inflater, R.layout.fragment_infomation_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root view to a container.
   */
  @NonNull
  public static FragmentInfomationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfomationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInfomationLayoutBinding>inflateInternal(inflater, R.layout.fragment_infomation_layout, null, false, component);
  }

  /**
   * Works on the root view of this layout; the lookup goes through ViewDataBinding.bind with this
   * layout id and the result is cast to this type.
   */
  public static FragmentInfomationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfomationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInfomationLayoutBinding)bind(component, view, R.layout.fragment_infomation_layout);
  }
}
