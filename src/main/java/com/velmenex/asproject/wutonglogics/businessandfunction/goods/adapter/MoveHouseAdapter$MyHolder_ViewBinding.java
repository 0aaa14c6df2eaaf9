/*
 * Fills the eight view fields of a MoveHouseAdapter.MyHolder by looking up each id in the inflated
 * row and assigning the cast view. Utils.findRequiredViewAsType fails with an error naming the
 * field when an id is absent or has the wrong type. Each id must match the @BindView on the
 * holder's field, because ButterKnife.bind in the holder constructor resolves to this class.
 * unbind nulls the same fields so the holder drops its view references.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class MoveHouseAdapter$MyHolder_ViewBinding implements Unbinder {
  private MoveHouseAdapter.MyHolder target;

  @UiThread
  public MoveHouseAdapter$MyHolder_ViewBinding(MoveHouseAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_item_move_house_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_item_move_house_head, "field 'ivHeadImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_move_house_advert, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_item_move_house_name, "field 'tvCompanyName'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_item_move_house_server, "field 'tvServer'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_item_move_house_call, "field 'tvCall'", TextView.class);
    target.noMingChengCall = Utils.findRequiredViewAsType(source, R.id.tv_item_move_house_call_no_mingcheng, "field 'noMingChengCall'", TextView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_item_move_house_no_more, "field 'tvNoMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveHouseAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds it null and throws at
    // once.
    this.target = null;

    target.ivRecommend = null;
    target.ivHeadImage = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.tvServer = null;
    target.tvCall = null;
    target.noMingChengCall = null;
    target.tvNoMore = null;
  }
}
