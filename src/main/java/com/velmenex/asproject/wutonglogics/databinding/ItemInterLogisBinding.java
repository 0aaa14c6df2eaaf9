/*
 * Exposes five views of the item_inter_logis layout and seventeen bindable values describing one
 * list entry. These include Strings such as comName, areaInfo, money and goods, Boolean flags such
 * as moneyShow, isVip and showBottomLL, and an Integer listType. Every setter is abstract, so a
 * concrete subclass decides how each value reaches the layout. Every getter returns its protected
 * field as last assigned, which is null until set. The static inflate and bind methods create or
 * attach the binding against R.layout.item_inter_logis. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.velmenex.asproject.wutonglogics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;

public abstract class ItemInterLogisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTuiJian;

  @NonNull
  public final TextView tvCallInter;

  @NonNull
  public final TextView tvItemInterLogisNoMore;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvXiadan;

  @Bindable
  protected String mComName;

  @Bindable
  protected String mVipYear;

  @Bindable
  protected String mAreaInfo;

  @Bindable
  protected String mMoney;

  @Bindable
  protected String mMoneyAppend;

  /**
   * Boxed Booleans let a flag stay null, distinct from false, until it is assigned. The getters
   * hand back that null as it is.
   */
  @Bindable
  protected Boolean mMoneyShow;

  @Bindable
  protected Boolean mMoneyColor;

  @Bindable
  protected String mWeekDays;

  @Bindable
  protected Boolean mWeekDaysShow;

  @Bindable
  protected String mCountTime;

  @Bindable
  protected Boolean mCountTimeShow;

  @Bindable
  protected String mGoods;

  @Bindable
  protected Boolean mGoodsShow;

  @Bindable
  protected Boolean mShowBottomLL;

  @Bindable
  protected Boolean mIsRealState;

  @Bindable
  protected Boolean mIsVip;

  /**
   * Integer rather than int, so getListType returns null before any value is set.
   */
  @Bindable
  protected Integer mListType;

  /**
   * The views arrive already located by the subclass, in the same order as the fields.
   * _localFieldCount sizes the library's table of observed slots.
   */
  protected ItemInterLogisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTuiJian, TextView tvCallInter, TextView tvItemInterLogisNoMore, TextView tvMoney,
      TextView tvXiadan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTuiJian = imgTuiJian;
    this.tvCallInter = tvCallInter;
    this.tvItemInterLogisNoMore = tvItemInterLogisNoMore;
    this.tvMoney = tvMoney;
    this.tvXiadan = tvXiadan;
  }

  /**
   * Each abstract setter is paired with a getter that only reads the shared protected field. A
   * value shows up in the getter once the subclass setter has stored it.
   */
  public abstract void setComName(@Nullable String comName);

  @Nullable
  public String getComName() {
    return mComName;
  }

  public abstract void setVipYear(@Nullable String vipYear);

  @Nullable
  public String getVipYear() {
    return mVipYear;
  }

  public abstract void setAreaInfo(@Nullable String areaInfo);

  @Nullable
  public String getAreaInfo() {
    return mAreaInfo;
  }

  public abstract void setMoney(@Nullable String money);

  @Nullable
  public String getMoney() {
    return mMoney;
  }

  public abstract void setMoneyAppend(@Nullable String moneyAppend);

  @Nullable
  public String getMoneyAppend() {
    return mMoneyAppend;
  }

  /**
   * Flags take Boolean, so callers may pass null as well as true or false.
   */
  public abstract void setMoneyShow(@Nullable Boolean moneyShow);

  @Nullable
  public Boolean getMoneyShow() {
    return mMoneyShow;
  }

  public abstract void setMoneyColor(@Nullable Boolean moneyColor);

  @Nullable
  public Boolean getMoneyColor() {
    return mMoneyColor;
  }

  public abstract void setWeekDays(@Nullable String weekDays);

  @Nullable
  public String getWeekDays() {
    return mWeekDays;
  }

  public abstract void setWeekDaysShow(@Nullable Boolean weekDaysShow);

  @Nullable
  public Boolean getWeekDaysShow() {
    return mWeekDaysShow;
  }

  public abstract void setCountTime(@Nullable String countTime);

  @Nullable
  public String getCountTime() {
    return mCountTime;
  }

  public abstract void setCountTimeShow(@Nullable Boolean countTimeShow);

  @Nullable
  public Boolean getCountTimeShow() {
    return mCountTimeShow;
  }

  public abstract void setGoods(@Nullable String goods);

  @Nullable
  public String getGoods() {
    return mGoods;
  }

  public abstract void setGoodsShow(@Nullable Boolean goodsShow);

  @Nullable
  public Boolean getGoodsShow() {
    return mGoodsShow;
  }

  public abstract void setShowBottomLL(@Nullable Boolean showBottomLL);

  @Nullable
  public Boolean getShowBottomLL() {
    return mShowBottomLL;
  }

  public abstract void setIsRealState(@Nullable Boolean isRealState);

  @Nullable
  public Boolean getIsRealState() {
    return mIsRealState;
  }

  public abstract void setIsVip(@Nullable Boolean isVip);

  @Nullable
  public Boolean getIsVip() {
    return mIsVip;
  }

  public abstract void setListType(@Nullable Integer listType);

  @Nullable
  public Integer getListType() {
    return mListType;
  }

  @NonNull
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate call that passes a parent ends here. The fixed layout id decides which layout
    // is inflated.
    return ViewDataBinding.<ItemInterLogisBinding>inflateInternal(inflater, R.layout.item_inter_logis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInterLogisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<ItemInterLogisBinding>inflateInternal(inflater, R.layout.item_inter_logis, null, false, component);
  }

  public static ItemInterLogisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInterLogisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_inter_logis layout, and the cast assumes the library
    // resolves that layout id to this binding type.
    return (ItemInterLogisBinding)bind(component, view, R.layout.item_inter_logis);
  }
}
