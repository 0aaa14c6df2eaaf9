/*
 * Holds typed references to the views of the fragment_inter_sea_list layout, among them a refresh
 * container with header, footer and list, and declares five values the layout binds: from and to
 * area strings, a goods type string, a Boolean show flag and a FragmentOnClick handler. Setters
 * are abstract and left to a concrete subclass, while each getter just returns its protected
 * field. The inflate and bind factories without a component argument use DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass R.layout.fragment_inter_sea_list
 * to ViewDataBinding.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.FragmentOnClick;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public abstract class FragmentInterSeaListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flInterSeaLogis;

  @NonNull
  public final ClassicsFooter huoFoot;

  @NonNull
  public final ClassicsHeader huoHead;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout llTopSelect;

  @NonNull
  public final RecyclerView recInterSeaList;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * vShadow and viewLine are typed as plain View, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View vShadow;

  @NonNull
  public final View viewLine;

  @Bindable
  protected String mFromArea;

  @Bindable
  protected String mToArea;

  @Bindable
  protected String mGoodsType;

  /**
   * Boxed, so null is a third state next to true and false, and it is the state before any setter
   * runs.
   */
  @Bindable
  protected Boolean mShowType;

  @Bindable
  protected FragmentOnClick mOnclick;

  protected FragmentInterSeaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flInterSeaLogis, ClassicsFooter huoFoot, ClassicsHeader huoHead,
      ImageView imgVoice, LinearLayout llTopSelect, RecyclerView recInterSeaList,
      SmartRefreshLayout smartLayout, View vShadow, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInterSeaLogis = flInterSeaLogis;
    this.huoFoot = huoFoot;
    this.huoHead = huoHead;
    this.imgVoice = imgVoice;
    this.llTopSelect = llTopSelect;
    this.recInterSeaList = recInterSeaList;
    this.smartLayout = smartLayout;
    this.vShadow = vShadow;
    this.viewLine = viewLine;
  }

  /**
   * getFromArea below returns mFromArea as stored, with no fallback for null.
   */
  public abstract void setFromArea(@Nullable String fromArea);

  @Nullable
  public String getFromArea() {
    return mFromArea;
  }

  public abstract void setToArea(@Nullable String toArea);

  @Nullable
  public String getToArea() {
    return mToArea;
  }

  public abstract void setGoodsType(@Nullable String goodsType);

  @Nullable
  public String getGoodsType() {
    return mGoodsType;
  }

  public abstract void setShowType(@Nullable Boolean showType);

  @Nullable
  public Boolean getShowType() {
    return mShowType;
  }

  /**
   * Takes FragmentOnClick, the handler type the layout's click bindings use.
   */
  public abstract void setOnclick(@Nullable FragmentOnClick onclick);

  @Nullable
  public FragmentOnClick getOnclick() {
    return mOnclick;
  }

  /**
   * attachToRoot decides whether the inflated tree joins root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentInterSeaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterSeaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInterSeaListBinding>inflateInternal(inflater, R.layout.fragment_inter_sea_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentInterSeaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterSeaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInterSeaListBinding>inflateInternal(inflater, R.layout.fragment_inter_sea_list, null, false, component);
  }

  /**
   * Expects the root view of fragment_inter_sea_list; the lookup goes through ViewDataBinding.bind
   * with that layout id and the result is cast to this type.
   */
  public static FragmentInterSeaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInterSeaListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInterSeaListBinding)bind(component, view, R.layout.fragment_inter_sea_list);
  }
}
