/*
 * Base binding for the popupwindow_inter_sea layout. It holds five @Bindable variables: two
 * ObservableInt values, two strings and a click callback of InterSeaPopupWindow. Abstract setters,
 * implemented by a generated subclass, store these values and trigger binding; plain getters hand
 * the stored values back. The static inflate and bind factories create the binding from the layout
 * id, and use the default component unless one is given.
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

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.InterSeaPopupWindow;

public abstract class PopupwindowInterSeaBinding extends ViewDataBinding {
  @Bindable
  protected ObservableInt mChosed;

  @Bindable
  protected String mFirstStr;

  @Bindable
  protected InterSeaPopupWindow.OnClick mOnClick;

  @Bindable
  protected String mSecondStr;

  @Bindable
  protected ObservableInt mTransType;

  /**
   * No views are exposed as fields; the constructor only forwards to ViewDataBinding.
   */
  protected PopupwindowInterSeaBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setters are abstract, so storing the value and scheduling the rebind are left to the
   * generated subclass.
   */
  public abstract void setChosed(@Nullable ObservableInt Chosed);

  public abstract void setFirstStr(@Nullable String FirstStr);

  public abstract void setOnClick(@Nullable InterSeaPopupWindow.OnClick OnClick);

  public abstract void setSecondStr(@Nullable String SecondStr);

  public abstract void setTransType(@Nullable ObservableInt TransType);

  /**
   * Returns the stored reference as is, or null if setTransType has not been called.
   */
  @Nullable
  public ObservableInt getTransType() {
    return mTransType;
  }

  @Nullable
  public String getFirstStr() {
    return mFirstStr;
  }

  @Nullable
  public String getSecondStr() {
    return mSecondStr;
  }

  @Nullable
  public ObservableInt getChosed() {
    return mChosed;
  }

  @Nullable
  public InterSeaPopupWindow.OnClick getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates using the default component; attachToRoot controls whether the view is added to root.
   */
  @NonNull
  public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.popupwindow_inter_sea and returns the binding made for it.
    return ViewDataBinding.<PopupwindowInterSeaBinding>inflateInternal(inflater, R.layout.popupwindow_inter_sea, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowInterSeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so the caller must place the returned root view.
    return ViewDataBinding.<PopupwindowInterSeaBinding>inflateInternal(inflater, R.layout.popupwindow_inter_sea, null, false, component);
  }

  public static PopupwindowInterSeaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowInterSeaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of popupwindow_inter_sea, so that the binding created
    // for it is this type.
    return (PopupwindowInterSeaBinding)bind(component, view, R.layout.popupwindow_inter_sea);
  }
}
