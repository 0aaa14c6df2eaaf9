/*
 * Abstract binding for the factory search layout: it holds final references to seven views and a
 * bindable SearchNewFactoryViewModel. Its static inflate and bind factories create the concrete
 * binding through ViewDataBinding for R.layout.activity_new_search_factory. A subclass supplies
 * setMModel and the update logic.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.viewmodel.SearchNewFactoryViewModel;

public abstract class ActivityNewSearchFactoryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbFragment;

  @NonNull
  public final CheckBox cbSearchFrom;

  @NonNull
  public final CheckBox cbSearchTo;

  @NonNull
  public final FragmentContainerView fragmentContent;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read through getMModel; it stays null until setMModel assigns it in
   * ActivityNewSearchFactoryBindingImpl.
   */
  @Bindable
  protected SearchNewFactoryViewModel mMModel;

  /**
   * Views arrive already found and cast by the subclass; _localFieldCount is the number of
   * LiveData slots the subclass observes.
   */
  protected ActivityNewSearchFactoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbFragment, CheckBox cbSearchFrom, CheckBox cbSearchTo,
      FragmentContainerView fragmentContent, ImageButton imgBack, ImageView imgVoice,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFragment = cbFragment;
    this.cbSearchFrom = cbSearchFrom;
    this.cbSearchTo = cbSearchTo;
    this.fragmentContent = fragmentContent;
    this.imgBack = imgBack;
    this.imgVoice = imgVoice;
    this.tvTitle = tvTitle;
  }

  /**
   * ActivityNewSearchFactoryBindingImpl stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setMModel(@Nullable SearchNewFactoryViewModel mModel);

  @Nullable
  public SearchNewFactoryViewModel getMModel() {
    return mMModel;
  }

  @NonNull
  public static ActivityNewSearchFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewSearchFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is set, and
    // returns the binding for its views; the layout id is what selects this binding type.
    return ViewDataBinding.<ActivityNewSearchFactoryBinding>inflateInternal(inflater, R.layout.activity_new_search_factory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewSearchFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewSearchFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewSearchFactoryBinding>inflateInternal(inflater, R.layout.activity_new_search_factory, null, false, component);
  }

  public static ActivityNewSearchFactoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSearchFactoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the activity_new_search_factory layout id and casts it
    // to this type.
    return (ActivityNewSearchFactoryBinding)bind(component, view, R.layout.activity_new_search_factory);
  }
}
