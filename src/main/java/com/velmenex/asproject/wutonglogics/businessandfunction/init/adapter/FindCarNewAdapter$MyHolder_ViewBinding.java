/*
 * Connects the six TextView fields of FindCarNewAdapter.MyHolder to their views in a row layout
 * and clears them again on unbind.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class FindCarNewAdapter$MyHolder_ViewBinding implements Unbinder {
  private FindCarNewAdapter.MyHolder target;

  public FindCarNewAdapter$MyHolder_ViewBinding(FindCarNewAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType, which fails when the id is missing from source or
    // the view is not a TextView; the quoted field name is used in that error message.
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.tvLinkName = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'tvLinkName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvAreaInfo = Utils.findRequiredViewAsType(source, R.id.tv_area_info, "field 'tvAreaInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    FindCarNewAdapter.MyHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallPhone = null;
    target.tvLinkName = null;
    target.tvTime = null;
    target.tvCarInfo = null;
    target.tvAreaInfo = null;
    target.tvAddress = null;
  }
}
