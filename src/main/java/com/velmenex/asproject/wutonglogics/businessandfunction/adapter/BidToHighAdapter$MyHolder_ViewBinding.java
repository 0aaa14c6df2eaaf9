/*
 * Wires the four text views of a bid row holder to their layout views and later releases them;
 * unbind may run only once for each binding.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class BidToHighAdapter$MyHolder_ViewBinding implements Unbinder {
  private BidToHighAdapter.MyHolder target;

  public BidToHighAdapter$MyHolder_ViewBinding(BidToHighAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is of another type, with the quoted field name
    // in the message.
    target.tvAreaFrom = Utils.findRequiredViewAsType(source, R.id.tv_area_from, "field 'tvAreaFrom'", TextView.class);
    target.tvBidMoney = Utils.findRequiredViewAsType(source, R.id.tv_bid_money, "field 'tvBidMoney'", TextView.class);
    target.tvCutMoney = Utils.findRequiredViewAsType(source, R.id.tv_cut_money, "field 'tvCutMoney'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    BidToHighAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.tvAreaFrom = null;
    target.tvBidMoney = null;
    target.tvCutMoney = null;
    target.tvChange = null;
  }
}
