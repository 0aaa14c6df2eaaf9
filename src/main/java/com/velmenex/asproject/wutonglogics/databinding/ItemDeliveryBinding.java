/*
 * Exposes two views of the item_delivery layout and three bindable Strings: lineName, address and
 * comName. Their setters are abstract, and their getters return the stored field, which is null
 * until a setter runs. The static inflate and bind methods build or attach the binding against
 * R.layout.item_delivery. They fill in DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public abstract class ItemDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvItemDeliveryNoMore;

  @Bindable
  protected String mLineName;

  @Bindable
  protected String mAddress;

  @Bindable
  protected String mComName;

  /**
   * _localFieldCount tells the library how many observable slots this binding tracks.
   */
  protected ItemDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCallPhone, TextView tvItemDeliveryNoMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCallPhone = tvCallPhone;
    this.tvItemDeliveryNoMore = tvItemDeliveryNoMore;
  }

  public abstract void setLineName(@Nullable String lineName);

  @Nullable
  public String getLineName() {
    return mLineName;
  }

  public abstract void setAddress(@Nullable String address);

  @Nullable
  public String getAddress() {
    return mAddress;
  }

  public abstract void setComName(@Nullable String comName);

  @Nullable
  public String getComName() {
    return mComName;
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeliveryBinding>inflateInternal(inflater, R.layout.item_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached and without parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeliveryBinding>inflateInternal(inflater, R.layout.item_delivery, null, false, component);
  }

  public static ItemDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_delivery layout, and the cast assumes the library
    // resolves that layout id to this binding type.
    return (ItemDeliveryBinding)bind(component, view, R.layout.item_delivery);
  }
}
