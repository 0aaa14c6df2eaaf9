/*
 * Gives typed access to six views of the dialog_single_button layout: three Buttons
 * (btnDialogButton, btnDialogLeft, btnDialogRight) and three TextViews (tvDialogTitle,
 * tvDialogMsg, tvDialogContent). It either inflates that layout or binds a view already inflated
 * from it. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload
 * ends in ViewDataBinding.bind, both with R.layout.dialog_single_button. The concrete subclass
 * fills the fields through the protected constructor.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public abstract class DialogSingleButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDialogButton;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogRight;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Parameters follow field order, not layout order, and each is kept in a final field.
   * _localFieldCount is passed through to ViewDataBinding.
   */
  protected DialogSingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDialogButton, Button btnDialogLeft, Button btnDialogRight, TextView tvDialogContent, TextView tvDialogMsg, TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogButton = btnDialogButton;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and the new view is attached to root only when attachToRoot is
    // true and root is non-null.
    return ViewDataBinding.<DialogSingleButtonBinding>inflateInternal(inflater, R.layout.dialog_single_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, giving a detached view tree.
    return ViewDataBinding.<DialogSingleButtonBinding>inflateInternal(inflater, R.layout.dialog_single_button, null, false, component);
  }

  public static DialogSingleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSingleButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_single_button inflation.
    return (DialogSingleButtonBinding)bind(component, view, R.layout.dialog_single_button);
  }
}
