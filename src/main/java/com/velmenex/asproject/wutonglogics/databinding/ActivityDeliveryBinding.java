/*
 * Exposes the 25 views of the activity_delivery layout together with three bindable values: an
 * area string, a DeliveryDetailActivity.OnClick handler and a DeliveryDetailBean. These values
 * drive the layout's texts and clicks. They live in protected fields that the getters read, while
 * writes go through abstract setters. ActivityDeliveryBindingImpl implements those setters to
 * store the value, mark it dirty and schedule a rebind. Static inflate and bind factories create
 * instances for R.layout.activity_delivery, and the subclass supplies every view through the
 * protected constructor.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.DeliveryDetailActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.DeliveryDetailBean;

public abstract class ActivityDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImgTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackShow;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llAddressFrom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recLineDetail;

  @NonNull
  public final RecyclerView recLineDetailTo;

  @NonNull
  public final MyScrollView svView;

  @NonNull
  public final TextView tvAddressFrom;

  @NonNull
  public final TextView tvAddressTo;

  @NonNull
  public final TextView tvArrivedArea;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvComDetail;

  @NonNull
  public final TextView tvComName;

  @NonNull
  public final TextView tvMoreComDetial;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStatusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserMobileTo;

  @NonNull
  public final TextView tvUserNameFrom;

  @NonNull
  public final TextView tvUserNameTo;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserQqTo;

  /**
   * Text for the TextView held only by ActivityDeliveryBindingImpl, in binding slot 5. A null
   * value leaves that view empty.
   */
  @Bindable
  protected String mAreaInfo;

  /**
   * Receiver for the seven click listeners. It is read at click time, so it may be set before or
   * after the first bind; while it is null, clicks do nothing.
   */
  @Bindable
  protected DeliveryDetailActivity.OnClick mOnClick;

  /**
   * Source of the company name, contact, cellphone and telephone texts. A null bean, or a bean
   * whose company is null, blanks all four.
   */
  @Bindable
  protected DeliveryDetailBean mDataBean;

  /**
   * Every view is stored as given. ActivityDeliveryBindingImpl passes 0 as _localFieldCount
   * because it registers no observable fields for change callbacks.
   */
  protected ActivityDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImgTitle, ImageView imgBack, ImageView imgBackShow, ImageView imgTitle,
      LinearLayout llAddressFrom, LinearLayout llTitle, RecyclerView recLineDetail,
      RecyclerView recLineDetailTo, MyScrollView svView, TextView tvAddressFrom,
      TextView tvAddressTo, TextView tvArrivedArea, TextView tvCallPhone, TextView tvComDetail,
      TextView tvComName, TextView tvMoreComDetial, TextView tvShare, TextView tvStatusBar,
      TextView tvTitle, TextView tvUserMobile, TextView tvUserMobileTo, TextView tvUserNameFrom,
      TextView tvUserNameTo, TextView tvUserPhone, TextView tvUserQqTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImgTitle = flImgTitle;
    this.imgBack = imgBack;
    this.imgBackShow = imgBackShow;
    this.imgTitle = imgTitle;
    this.llAddressFrom = llAddressFrom;
    this.llTitle = llTitle;
    this.recLineDetail = recLineDetail;
    this.recLineDetailTo = recLineDetailTo;
    this.svView = svView;
    this.tvAddressFrom = tvAddressFrom;
    this.tvAddressTo = tvAddressTo;
    this.tvArrivedArea = tvArrivedArea;
    this.tvCallPhone = tvCallPhone;
    this.tvComDetail = tvComDetail;
    this.tvComName = tvComName;
    this.tvMoreComDetial = tvMoreComDetial;
    this.tvShare = tvShare;
    this.tvStatusBar = tvStatusBar;
    this.tvTitle = tvTitle;
    this.tvUserMobile = tvUserMobile;
    this.tvUserMobileTo = tvUserMobileTo;
    this.tvUserNameFrom = tvUserNameFrom;
    this.tvUserNameTo = tvUserNameTo;
    this.tvUserPhone = tvUserPhone;
    this.tvUserQqTo = tvUserQqTo;
  }

  /**
   * Implementations must store the value in mAreaInfo, since getAreaInfo reads only that field.
   */
  public abstract void setAreaInfo(@Nullable String areaInfo);

  @Nullable
  public String getAreaInfo() {
    return mAreaInfo;
  }

  public abstract void setOnClick(@Nullable DeliveryDetailActivity.OnClick onClick);

  @Nullable
  public DeliveryDetailActivity.OnClick getOnClick() {
    return mOnClick;
  }

  /**
   * The bean is not observed by this binding, so later changes inside it show only after
   * setDataBean or invalidateAll runs again.
   */
  public abstract void setDataBean(@Nullable DeliveryDetailBean dataBean);

  @Nullable
  public DeliveryDetailBean getDataBean() {
    return mDataBean;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated root is added to
   * root; otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_delivery, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryBinding>inflateInternal(inflater, R.layout.activity_delivery, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_delivery instead of inflating a new one.
   */
  public static ActivityDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeliveryBinding)bind(component, view, R.layout.activity_delivery);
  }
}
