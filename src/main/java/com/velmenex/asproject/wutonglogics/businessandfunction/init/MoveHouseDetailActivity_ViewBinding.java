/*
 * Binds the views of a detail screen to the fields of MoveHouseDetailActivity and later releases
 * them, in the ButterKnife manner. The constructor looks up each view by its resource id under a
 * root view, checks its type and stores it in the matching activity field. unbind() clears every
 * one of those fields and the stored target. A second call to unbind() throws.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;

public class MoveHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind() reads it and then sets it to null, so a
   * non-null value means the bindings are still live.
   */
  private MoveHouseDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked for in the whole
   * window. That only works once setContentView has put the layout in place.
   */
  public MoveHouseDetailActivity_ViewBinding(MoveHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so views can be bound from a tree other than the window. Each lookup
   * below throws IllegalStateException if the id is absent or the view has another type. The
   * quoted field name is what that message reports.
   */
  public MoveHouseDetailActivity_ViewBinding(MoveHouseDetailActivity target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_move_house_detail_title, "field 'llTitle'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_move_house_detail_back, "field 'imgBack'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_share, "field 'tvShare'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_address, "field 'tvAddress'", TextView.class);
    target.tvComDetail = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_desc, "field 'tvComDetail'", TextView.class);
    target.tvMoreParkDetail = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_more, "field 'tvMoreParkDetail'", TextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_name, "field 'tvParkName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_contact, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_mobile_number, "field 'tvUserMobile'", TextView.class);
    target.tvUserCellphone = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_cellphone_number, "field 'tvUserCellphone'", TextView.class);
    target.llAddressFrom = Utils.findRequiredViewAsType(source, R.id.ll_move_house_detail_address, "field 'llAddressFrom'", LinearLayout.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_server, "field 'tvServer'", TextView.class);
    target.tvServerType = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_server_type, "field 'tvServerType'", TextView.class);
    target.tvServerArea = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_server_area, "field 'tvServerArea'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_call_phone, "field 'tvCallPhone'", TextView.class);
    // The layout must declare the custom MyScrollView class at this id, not a plain ScrollView, or
    // the type check fails.
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_move_house_detail_view, "field 'svView'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_title, "field 'tvTitle'", TextView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_move_house_detail_status_bar, "field 'tvStatusBar'", TextView.class);
    target.imgBackShow = Utils.findRequiredViewAsType(source, R.id.iv_move_house_detail_back_show, "field 'imgBackShow'", ImageView.class);
    // The frame and the image inside it are bound separately, so the activity can change each of
    // them on its own.
    target.flImgTitle = Utils.findRequiredViewAsType(source, R.id.fl_img_title, "field 'flImgTitle'", FrameLayout.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoveHouseDetailActivity target = this.target;
    // A second unbind() finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not kept alive
    // through the activity after unbinding.
    target.llTitle = null;
    target.imgBack = null;
    target.tvShare = null;
    target.tvAddress = null;
    target.tvComDetail = null;
    target.tvMoreParkDetail = null;
    target.tvParkName = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.tvUserCellphone = null;
    target.llAddressFrom = null;
    target.tvServer = null;
    target.tvServerType = null;
    target.tvServerArea = null;
    target.tvCallPhone = null;
    target.svView = null;
    target.tvTitle = null;
    target.tvStatusBar = null;
    target.imgBackShow = null;
    target.flImgTitle = null;
    target.imgTitle = null;
  }
}
