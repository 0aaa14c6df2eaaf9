/*
 * Fills the view fields of a RecommendNewAdapter.MyHolder from its item view and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails with a message
 * naming the field if a view is missing or of the wrong type. unbind nulls every field and the
 * stored holder, so a second unbind throws IllegalStateException.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class RecommendNewAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; its null value is what makes a
   * repeated unbind throw.
   */
  private RecommendNewAdapter.MyHolder target;

  public RecommendNewAdapter$MyHolder_ViewBinding(RecommendNewAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.llCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tvComName'", TextView.class);
    target.tvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'tvComType'", TextView.class);
    target.tvShiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
    target.tvIsvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    target.tvIsvipYear = Utils.findRequiredViewAsType(source, R.id.tv_isvip_year, "field 'tvIsvipYear'", TextView.class);
    target.tvLineArea = Utils.findRequiredViewAsType(source, R.id.tv_line_area, "field 'tvLineArea'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.imgCallPhone = Utils.findRequiredViewAsType(source, R.id.img_call_phone, "field 'imgCallPhone'", ImageView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.imgSuperVip = Utils.findRequiredViewAsType(source, R.id.img_super_vip, "field 'imgSuperVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local first, so the field can be cleared before the views are
    // released.
    RecommendNewAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCallPhone = null;
    target.tvComName = null;
    target.tvComType = null;
    target.tvShiming = null;
    target.tvIsvip = null;
    target.tvIsvipYear = null;
    target.tvLineArea = null;
    target.tvLookNum = null;
    target.imgCallPhone = null;
    target.tvCallPhone = null;
    target.imgSuperVip = null;
  }
}
