/*
 * Declares the data-binding surface for the activity_inter_detail screen: final references to
 * eighteen views, a large set of @Bindable properties, read-only getters for them, and abstract
 * setters. Callers create the binding through the static inflate or bind methods, which resolve
 * the layout by R.layout.activity_inter_detail, and then push values in with the setters. Values
 * live in protected fields, which the abstract setters leave to a subclass to fill; the getters
 * only read those fields back. Most text properties come in pairs with a Boolean whose name ends
 * in show or Show, and an InterDetailActivity.OnClick handler is held as one more property.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity;

public abstract class ActivityInterDetailBinding extends ViewDataBinding {
  /**
   * These are the views the layout exposes by id. Each is final and non-null, so it is fixed for
   * the life of the binding and needs no null check, unlike the bindable properties below.
   */
  @NonNull
  public final FrameLayout flImgTitle;

  /**
   * imgBack and imgBackShow are two separate ImageView fields, so using the wrong one acts on a
   * different view without any error.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackShow;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Typed as the project's MyScrollView, so code using the binding reaches that class's own
   * members without a cast.
   */
  @NonNull
  public final MyScrollView svView;

  @NonNull
  public final TextView tvAddressFrom;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvComDetail;

  /**
   * The field keeps the spelling tvMoreComDetial, and code referring to it must use that exact
   * name.
   */
  @NonNull
  public final TextView tvMoreComDetial;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPriceNormal;

  @NonNull
  public final TextView tvQingHuoLiang;

  @NonNull
  public final TextView tvStatusBar;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXiadan;

  @NonNull
  public final TextView tvZhongHuoLiang;

  @Bindable
  protected String mComName;

  /**
   * Boxed Boolean, so there are three states: null, true and false. Unboxing the getter's result
   * into a boolean while it is still null throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsRealState;

  @Bindable
  protected Boolean mIsVip;

  @Bindable
  protected String mVipYear;

  /**
   * mReadNum is held as a String, not a number, so any formatting is up to whoever calls
   * setReadNum.
   */
  @Bindable
  protected String mReadNum;

  @Bindable
  protected String mUserName;

  /**
   * mMobileNum and mPhoneNum are separate String properties with their own getters and setters.
   */
  @Bindable
  protected String mMobileNum;

  @Bindable
  protected String mPhoneNum;

  @Bindable
  protected String mAddress;

  @Bindable
  protected String mAreaInfo;

  /**
   * Boxed Integer with the same null rule. It is a separate property from the six numbered mPrice
   * and mPriceInfo fields, so changing it does not touch them.
   */
  @Bindable
  protected Integer mPriceCount;

  /**
   * Numbered slots 1 to 6 pair mPriceN with mPriceInfoN by their suffix only; nothing in this
   * class links the two.
   */
  @Bindable
  protected String mPrice1;

  @Bindable
  protected String mPrice2;

  @Bindable
  protected String mPrice3;

  @Bindable
  protected String mPrice4;

  @Bindable
  protected String mPrice5;

  @Bindable
  protected String mPrice6;

  @Bindable
  protected String mPriceInfo1;

  @Bindable
  protected String mPriceInfo2;

  @Bindable
  protected String mPriceInfo3;

  @Bindable
  protected String mPriceInfo4;

  @Bindable
  protected String mPriceInfo5;

  @Bindable
  protected String mPriceInfo6;

  /**
   * From here on, most text properties have a Boolean companion named with a show or Show suffix;
   * mPricebottom, mZhonghuoliang, mQinghuoliang and mYunjia have none. Text and flag are separate
   * properties, so setting one leaves the other unchanged.
   */
  @Bindable
  protected String mChengyunren;

  @Bindable
  protected Boolean mChengyunrenshow;

  @Bindable
  protected String mPricebottom;

  @Bindable
  protected String mHangcheng;

  @Bindable
  protected Boolean mHangchengshow;

  @Bindable
  protected String mXiangxing;

  @Bindable
  protected Boolean mXiangxingshow;

  /**
   * The suffix casing varies, giving getZhongzhuangangShow here but getLigangshow below, so layout
   * expressions and callers must use each name exactly as spelled.
   */
  @Bindable
  protected String mZhongzhuangang;

  @Bindable
  protected Boolean mZhongzhuangangShow;

  @Bindable
  protected String mLigang;

  @Bindable
  protected Boolean mLigangshow;

  @Bindable
  protected String mTidan;

  @Bindable
  protected Boolean mTidanshow;

  @Bindable
  protected String mHangkonggongsi;

  @Bindable
  protected Boolean mHangkonggongsishow;

  @Bindable
  protected String mYundi;

  @Bindable
  protected Boolean mYundishow;

  @Bindable
  protected String mHangban;

  @Bindable
  protected Boolean mHangbanshow;

  @Bindable
  protected String mZhongzhuan;

  @Bindable
  protected Boolean mZhongzhuanshow;

  @Bindable
  protected String mFukuan;

  @Bindable
  protected Boolean mFukuanshow;

  @Bindable
  protected String mShuoming;

  @Bindable
  protected Boolean mShuomingshow;

  @Bindable
  protected String mYunzai;

  @Bindable
  protected Boolean mYunzaishow;

  @Bindable
  protected String mJiezai;

  @Bindable
  protected Boolean mJiezaishow;

  @Bindable
  protected String mChuanbo;

  @Bindable
  protected Boolean mChuanboshow;

  @Bindable
  protected String mYunshu;

  @Bindable
  protected Boolean mYunshuShow;

  @Bindable
  protected String mCheliang;

  @Bindable
  protected Boolean mCheliangShow;

  /**
   * These are three text properties without a show companion, so only their text is bindable here.
   */
  @Bindable
  protected String mZhonghuoliang;

  @Bindable
  protected String mQinghuoliang;

  @Bindable
  protected String mYunjia;

  @Bindable
  protected String mTujingdi;

  /**
   * mTujingdiShow, mYunshufangshiShow and mChepiShow use the capital Show suffix, like mYunshuShow
   * and mCheliangShow.
   */
  @Bindable
  protected Boolean mTujingdiShow;

  @Bindable
  protected String mYunshufangshi;

  @Bindable
  protected Boolean mYunshufangshiShow;

  @Bindable
  protected String mChepi;

  @Bindable
  protected Boolean mChepiShow;

  /**
   * An ObservableInt holder rather than a plain int: its value can change through set on the
   * holder without calling setListType, and it can notify listeners registered on it.
   */
  @Bindable
  protected ObservableInt mListType;

  /**
   * Boxed Boolean like the other flags, null until setIsLogin is called.
   */
  @Bindable
  protected Boolean mIsLogin;

  /**
   * Click handler typed as the activity's nested OnClick type, which ties this binding to
   * InterDetailActivity.
   */
  @Bindable
  protected InterDetailActivity.OnClick mOnClick;

  /**
   * Stores each view argument in the field of the same name, in parameter order, so a subclass
   * must pass the views in this order. _localFieldCount tells the base class how many observable
   * fields it tracks.
   */
  protected ActivityInterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flImgTitle, ImageView imgBack, ImageView imgBackShow, ImageView imgTitle,
      LinearLayout llTitle, MyScrollView svView, TextView tvAddressFrom, TextView tvCall,
      TextView tvComDetail, TextView tvMoreComDetial, TextView tvPhone, TextView tvPriceNormal,
      TextView tvQingHuoLiang, TextView tvStatusBar, TextView tvTel, TextView tvTitle,
      TextView tvXiadan, TextView tvZhongHuoLiang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImgTitle = flImgTitle;
    this.imgBack = imgBack;
    this.imgBackShow = imgBackShow;
    this.imgTitle = imgTitle;
    this.llTitle = llTitle;
    this.svView = svView;
    this.tvAddressFrom = tvAddressFrom;
    this.tvCall = tvCall;
    this.tvComDetail = tvComDetail;
    this.tvMoreComDetial = tvMoreComDetial;
    this.tvPhone = tvPhone;
    this.tvPriceNormal = tvPriceNormal;
    this.tvQingHuoLiang = tvQingHuoLiang;
    this.tvStatusBar = tvStatusBar;
    this.tvTel = tvTel;
    this.tvTitle = tvTitle;
    this.tvXiadan = tvXiadan;
    this.tvZhongHuoLiang = tvZhongHuoLiang;
  }

  /**
   * Getters return the stored field unchanged, with no default, so each returns null before its
   * setter has run.
   */
  public String getComName() {
    return this.mComName;
  }

  public Boolean getIsRealState() {
    return this.mIsRealState;
  }

  public Boolean getIsVip() {
    return this.mIsVip;
  }

  public String getVipYear() {
    return this.mVipYear;
  }

  public String getReadNum() {
    return this.mReadNum;
  }

  public String getUserName() {
    return this.mUserName;
  }

  public String getMobileNum() {
    return this.mMobileNum;
  }

  public String getPhoneNum() {
    return this.mPhoneNum;
  }

  public String getAddress() {
    return this.mAddress;
  }

  public String getAreaInfo() {
    return this.mAreaInfo;
  }

  /**
   * Returns the boxed Integer; code doing arithmetic on it unboxes it and throws
   * NullPointerException while it is null.
   */
  public Integer getPriceCount() {
    return this.mPriceCount;
  }

  public String getPrice1() {
    return this.mPrice1;
  }

  public String getPrice2() {
    return this.mPrice2;
  }

  public String getPrice3() {
    return this.mPrice3;
  }

  public String getPrice4() {
    return this.mPrice4;
  }

  public String getPrice5() {
    return this.mPrice5;
  }

  public String getPrice6() {
    return this.mPrice6;
  }

  public String getPriceInfo1() {
    return this.mPriceInfo1;
  }

  public String getPriceInfo2() {
    return this.mPriceInfo2;
  }

  public String getPriceInfo3() {
    return this.mPriceInfo3;
  }

  public String getPriceInfo4() {
    return this.mPriceInfo4;
  }

  public String getPriceInfo5() {
    return this.mPriceInfo5;
  }

  public String getPriceInfo6() {
    return this.mPriceInfo6;
  }

  public String getChengyunren() {
    return this.mChengyunren;
  }

  /**
   * Returns the Boolean flag itself, so compare it with Boolean.TRUE.equals or check for null
   * before using it in an if.
   */
  public Boolean getChengyunrenshow() {
    return this.mChengyunrenshow;
  }

  public String getPricebottom() {
    return this.mPricebottom;
  }

  public String getHangcheng() {
    return this.mHangcheng;
  }

  public Boolean getHangchengshow() {
    return this.mHangchengshow;
  }

  public String getXiangxing() {
    return this.mXiangxing;
  }

  public Boolean getXiangxingshow() {
    return this.mXiangxingshow;
  }

  public String getZhongzhuangang() {
    return this.mZhongzhuangang;
  }

  public Boolean getZhongzhuangangShow() {
    return this.mZhongzhuangangShow;
  }

  public String getLigang() {
    return this.mLigang;
  }

  public Boolean getLigangshow() {
    return this.mLigangshow;
  }

  public String getTidan() {
    return this.mTidan;
  }

  public Boolean getTidanshow() {
    return this.mTidanshow;
  }

  public String getHangkonggongsi() {
    return this.mHangkonggongsi;
  }

  public Boolean getHangkonggongsishow() {
    return this.mHangkonggongsishow;
  }

  public String getYundi() {
    return this.mYundi;
  }

  public Boolean getYundishow() {
    return this.mYundishow;
  }

  public String getHangban() {
    return this.mHangban;
  }

  public Boolean getHangbanshow() {
    return this.mHangbanshow;
  }

  public String getZhongzhuan() {
    return this.mZhongzhuan;
  }

  public Boolean getZhongzhuanshow() {
    return this.mZhongzhuanshow;
  }

  public String getFukuan() {
    return this.mFukuan;
  }

  public Boolean getFukuanshow() {
    return this.mFukuanshow;
  }

  public String getShuoming() {
    return this.mShuoming;
  }

  public Boolean getShuomingshow() {
    return this.mShuomingshow;
  }

  public String getYunzai() {
    return this.mYunzai;
  }

  public Boolean getYunzaishow() {
    return this.mYunzaishow;
  }

  public String getJiezai() {
    return this.mJiezai;
  }

  public Boolean getJiezaishow() {
    return this.mJiezaishow;
  }

  public String getChuanbo() {
    return this.mChuanbo;
  }

  public Boolean getChuanboshow() {
    return this.mChuanboshow;
  }

  public String getYunshu() {
    return this.mYunshu;
  }

  public Boolean getYunshuShow() {
    return this.mYunshuShow;
  }

  public String getCheliang() {
    return this.mCheliang;
  }

  public Boolean getCheliangShow() {
    return this.mCheliangShow;
  }

  public String getZhonghuoliang() {
    return this.mZhonghuoliang;
  }

  public String getQinghuoliang() {
    return this.mQinghuoliang;
  }

  public String getYunjia() {
    return this.mYunjia;
  }

  public String getTujingdi() {
    return this.mTujingdi;
  }

  public Boolean getTujingdiShow() {
    return this.mTujingdiShow;
  }

  public String getYunshufangshi() {
    return this.mYunshufangshi;
  }

  public Boolean getYunshufangshiShow() {
    return this.mYunshufangshiShow;
  }

  public String getChepi() {
    return this.mChepi;
  }

  public Boolean getChepiShow() {
    return this.mChepiShow;
  }

  /**
   * Returns the holder instance itself, so a caller that calls set on it changes the value that
   * every other holder of the reference sees.
   */
  public ObservableInt getListType() {
    return this.mListType;
  }

  public Boolean getIsLogin() {
    return this.mIsLogin;
  }

  public InterDetailActivity.OnClick getOnClick() {
    return this.mOnClick;
  }

  public abstract void setComName(@Nullable String comName);

  public abstract void setIsRealState(@Nullable Boolean isRealState);

  public abstract void setIsVip(@Nullable Boolean isVip);

  public abstract void setVipYear(@Nullable String vipYear);

  public abstract void setReadNum(@Nullable String readNum);

  public abstract void setUserName(@Nullable String userName);

  public abstract void setMobileNum(@Nullable String mobileNum);

  public abstract void setPhoneNum(@Nullable String phoneNum);

  public abstract void setAddress(@Nullable String address);

  public abstract void setAreaInfo(@Nullable String areaInfo);

  public abstract void setPriceCount(@Nullable Integer priceCount);

  public abstract void setPrice1(@Nullable String price1);

  public abstract void setPrice2(@Nullable String price2);

  public abstract void setPrice3(@Nullable String price3);

  public abstract void setPrice4(@Nullable String price4);

  public abstract void setPrice5(@Nullable String price5);

  public abstract void setPrice6(@Nullable String price6);

  public abstract void setPriceInfo1(@Nullable String priceInfo1);

  public abstract void setPriceInfo2(@Nullable String priceInfo2);

  public abstract void setPriceInfo3(@Nullable String priceInfo3);

  public abstract void setPriceInfo4(@Nullable String priceInfo4);

  public abstract void setPriceInfo5(@Nullable String priceInfo5);

  public abstract void setPriceInfo6(@Nullable String priceInfo6);

  public abstract void setChengyunren(@Nullable String chengyunren);

  public abstract void setChengyunrenshow(@Nullable Boolean chengyunrenshow);

  public abstract void setPricebottom(@Nullable String pricebottom);

  public abstract void setHangcheng(@Nullable String hangcheng);

  public abstract void setHangchengshow(@Nullable Boolean hangchengshow);

  public abstract void setXiangxing(@Nullable String xiangxing);

  public abstract void setXiangxingshow(@Nullable Boolean xiangxingshow);

  public abstract void setZhongzhuangang(@Nullable String zhongzhuangang);

  public abstract void setZhongzhuangangShow(@Nullable Boolean zhongzhuangangShow);

  public abstract void setLigang(@Nullable String ligang);

  public abstract void setLigangshow(@Nullable Boolean ligangshow);

  public abstract void setTidan(@Nullable String tidan);

  public abstract void setTidanshow(@Nullable Boolean tidanshow);

  public abstract void setHangkonggongsi(@Nullable String hangkonggongsi);

  public abstract void setHangkonggongsishow(@Nullable Boolean hangkonggongsishow);

  public abstract void setYundi(@Nullable String yundi);

  public abstract void setYundishow(@Nullable Boolean yundishow);

  public abstract void setHangban(@Nullable String hangban);

  public abstract void setHangbanshow(@Nullable Boolean hangbanshow);

  public abstract void setZhongzhuan(@Nullable String zhongzhuan);

  public abstract void setZhongzhuanshow(@Nullable Boolean zhongzhuanshow);

  public abstract void setFukuan(@Nullable String fukuan);

  public abstract void setFukuanshow(@Nullable Boolean fukuanshow);

  public abstract void setShuoming(@Nullable String shuoming);

  public abstract void setShuomingshow(@Nullable Boolean shuomingshow);

  public abstract void setYunzai(@Nullable String yunzai);

  public abstract void setYunzaishow(@Nullable Boolean yunzaishow);

  public abstract void setJiezai(@Nullable String jiezai);

  public abstract void setJiezaishow(@Nullable Boolean jiezaishow);

  public abstract void setChuanbo(@Nullable String chuanbo);

  public abstract void setChuanboshow(@Nullable Boolean chuanboshow);

  public abstract void setYunshu(@Nullable String yunshu);

  public abstract void setYunshuShow(@Nullable Boolean yunshuShow);

  public abstract void setCheliang(@Nullable String cheliang);

  public abstract void setCheliangShow(@Nullable Boolean cheliangShow);

  public abstract void setZhonghuoliang(@Nullable String zhonghuoliang);

  public abstract void setQinghuoliang(@Nullable String qinghuoliang);

  public abstract void setYunjia(@Nullable String yunjia);

  public abstract void setTujingdi(@Nullable String tujingdi);

  public abstract void setTujingdiShow(@Nullable Boolean tujingdiShow);

  public abstract void setYunshufangshi(@Nullable String yunshufangshi);

  public abstract void setYunshufangshiShow(@Nullable Boolean yunshufangshiShow);

  public abstract void setChepi(@Nullable String chepi);

  public abstract void setChepiShow(@Nullable Boolean chepiShow);

  /**
   * Passing a new ObservableInt replaces the holder, while changing the value of the current
   * holder goes through ObservableInt.set instead.
   */
  public abstract void setListType(@Nullable ObservableInt listType);

  public abstract void setIsLogin(@Nullable Boolean isLogin);

  public abstract void setOnClick(@Nullable InterDetailActivity.OnClick onClick);

  /**
   * Uses DataBindingUtil's default component and forwards to the deprecated overload below, which
   * does the inflation.
   */
  @NonNull
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_inter_detail into root, attaching only when attachToRoot
    // is true, and returns the binding the library creates for that layout.
    return ViewDataBinding.<ActivityInterDetailBinding>inflateInternal(inflater, R.layout.activity_inter_detail, root, attachToRoot, component);
  }

  /**
   * Single-argument form with no parent, so the layout is inflated detached through the
   * two-argument overload.
   */
  @NonNull
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and carries no parent-based
    // layout params.
    return ViewDataBinding.<ActivityInterDetailBinding>inflateInternal(inflater, R.layout.activity_inter_detail, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component before looking the view up.
   */
  public static ActivityInterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view expected to be the root of activity_inter_detail and casts
    // it to this type.
    return (ActivityInterDetailBinding)bind(component, view, R.layout.activity_inter_detail);
  }
}
