/*
 * Connects each @BindView field of LogisParkDetailActivity to the view with the matching id, and
 * clears them again on unbind. The constructor does every lookup at once, so the activity's
 * content view must already be set when it runs. The instance keeps the target only until unbind,
 * which nulls both the target and every field, and refuses a second call.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;

public class LogisParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can null the fields; cleared on unbind, which is how a repeated unbind is
   * detected.
   */
  private LogisParkDetailActivity target;

  /**
   * Searches from the window's decor view, so every bound view inside the content set by
   * setContentView can be found.
   */
  public LogisParkDetailActivity_ViewBinding(LogisParkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisParkDetailActivity_ViewBinding(LogisParkDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; a missing
    // view or a wrong type throws IllegalStateException naming the field in quotes.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_logis_park_detail_title, "field 'llTitle'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_logis_park_detail_back, "field 'imgBack'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_share, "field 'tvShare'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_address, "field 'tvAddress'", TextView.class);
    target.tvComDetail = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_desc, "field 'tvComDetail'", TextView.class);
    target.tvMoreParkDetail = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_more, "field 'tvMoreParkDetail'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_park_name, "field 'tvParkName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.llAddressFrom = Utils.findRequiredViewAsType(source, R.id.ll_logis_park_detail_address, "field 'llAddressFrom'", LinearLayout.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_call_phone, "field 'tvCallPhone'", TextView.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_logis_park_detail_view, "field 'svView'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_title, "field 'tvTitle'", TextView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_logis_park_detail_status_bar, "field 'tvStatusBar'", TextView.class);
    target.imgBackShow = Utils.findRequiredViewAsType(source, R.id.iv_logis_park_detail_back_show, "field 'imgBackShow'", ImageView.class);
    target.flImageTitle = Utils.findRequiredViewAsType(source, R.id.fl_img_title, "field 'flImageTitle'", FrameLayout.class);
    target.ivTopBanner = Utils.findRequiredViewAsType(source, R.id.iv_vlogis_park_top, "field 'ivTopBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    LogisParkDetailActivity target = this.target;
    // A second unbind on the same instance fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any code touching them
    // afterwards gets null.
    target.llTitle = null;
    target.imgBack = null;
    target.tvShare = null;
    target.tvAddress = null;
    target.tvComDetail = null;
    target.tvMoreParkDetail = null;
    target.tvParkName = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.llAddressFrom = null;
    target.tvCallPhone = null;
    target.svView = null;
    target.tvTitle = null;
    target.tvStatusBar = null;
    target.imgBackShow = null;
    target.flImageTitle = null;
    target.ivTopBanner = null;
  }
}
