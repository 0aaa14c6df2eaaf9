/*
 * Holds typed references to the views of the fragment_home_logis_park layout and offers static
 * ways to inflate that layout or attach to an already inflated copy. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin, which calls ViewDataBinding with R.layout.fragment_home_logis_park. A concrete subclass
 * supplies the view instances through the protected constructor, so every public field is final
 * and assigned once, before any caller gets the object.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public abstract class FragmentHomeLogisParkBinding extends ViewDataBinding {
  /**
   * The view fields are annotated non-null and are filled once when the binding is built, so code
   * that reads them after inflate or bind has no findViewById lookup to repeat.
   */
  @NonNull
  public final CheckBox cbSearchFactoryListFrom;

  @NonNull
  public final TextView cbSearchFactoryListTo;

  @NonNull
  public final FrameLayout flLogisParkBody;

  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final LinearLayout llSearchPark;

  @NonNull
  public final LinearLayout llSearchParkList;

  @NonNull
  public final LinearLayout llSearchParkListArea;

  @NonNull
  public final RecyclerView rcyLogisPark;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * _localFieldCount tells the superclass how many observable fields it tracks; the subclass shown
   * below passes 0. Views arrive in alphabetical field order, not in layout order.
   */
  protected FragmentHomeLogisParkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSearchFactoryListFrom, TextView cbSearchFactoryListTo,
      FrameLayout flLogisParkBody, ClassicsFooter huoFoot, ClassicsHeader huoHead,
      LinearLayout llSearchPark, LinearLayout llSearchParkList, LinearLayout llSearchParkListArea,
      RecyclerView rcyLogisPark, SmartRefreshLayout smartLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSearchFactoryListFrom = cbSearchFactoryListFrom;
    this.cbSearchFactoryListTo = cbSearchFactoryListTo;
    this.flLogisParkBody = flLogisParkBody;
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.llSearchPark = llSearchPark;
    this.llSearchParkList = llSearchParkList;
    this.llSearchParkListArea = llSearchParkListArea;
    this.rcyLogisPark = rcyLogisPark;
    this.smartLayout = smartLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view; with true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeLogisParkBinding>inflateInternal(inflater, R.layout.fragment_home_logis_park, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeLogisParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeLogisParkBinding>inflateInternal(inflater, R.layout.fragment_home_logis_park, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_home_logis_park layout; the lookup goes
   * through ViewDataBinding.bind keyed by that layout id.
   */
  public static FragmentHomeLogisParkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeLogisParkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id above resolving to a binding of this type.
    return (FragmentHomeLogisParkBinding)bind(component, view, R.layout.fragment_home_logis_park);
  }
}
