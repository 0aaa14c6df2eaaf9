/*
 * Gives typed access to six views of the dialog_common3 layout: btnDialogLeft, btnDialogRight,
 * tvDialogTitle, tvDialogContent, tvDialogContent2 and vLine. It can inflate that layout or bind a
 * view already inflated from it. Each inflate overload passes R.layout.dialog_common3 to
 * ViewDataBinding.inflateInternal, and each bind overload passes it to ViewDataBinding.bind. The
 * concrete subclass fills the final fields through the protected constructor.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public abstract class DialogCommon3Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnDialogLeft;

  @NonNull
  public final TextView btnDialogRight;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogContent2;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View vLine;

  /**
   * Parameters follow field order, and each is stored once in a final field. _localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  protected DialogCommon3Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDialogLeft, TextView btnDialogRight, TextView tvDialogContent, TextView tvDialogContent2, TextView tvDialogTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogContent2 = tvDialogContent2;
    this.tvDialogTitle = tvDialogTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params, and the view is attached to root only when
    // attachToRoot is true and root is non-null.
    return ViewDataBinding.<DialogCommon3Binding>inflateInternal(inflater, R.layout.dialog_common3, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached view tree.
    return ViewDataBinding.<DialogCommon3Binding>inflateInternal(inflater, R.layout.dialog_common3, null, false, component);
  }

  public static DialogCommon3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommon3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a dialog_common3 inflation, so binding a view from
    // another layout does not yield this type.
    return (DialogCommon3Binding)bind(component, view, R.layout.dialog_common3);
  }
}
