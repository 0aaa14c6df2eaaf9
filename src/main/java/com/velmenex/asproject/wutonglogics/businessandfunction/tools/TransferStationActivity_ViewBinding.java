/*
 * Connects TransferStationActivity to its layout. The constructor finds the title, the list and
 * three buttons in the source view and stores them on the activity. It sends every button click to
 * the activity's one onClick, which tells the buttons apart by view id. unbind undoes this once,
 * clearing the fields and listeners. The view7f090085, view7f090091 and view7f090092 fields keep
 * the buttons only so their listeners can be removed.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class TransferStationActivity_ViewBinding implements Unbinder {
  private TransferStationActivity target;

  private View view7f090085;

  private View view7f090091;

  private View view7f090092;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public TransferStationActivity_ViewBinding(TransferStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferStationActivity_ViewBinding(final TransferStationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    // bt_all_province both fills btnAllProvince and gets a listener; bt_sure and bt_reset only get
    // listeners.
    view = Utils.findRequiredView(source, R.id.bt_all_province, "field 'btnAllProvince' and method 'onClick'");
    target.btnAllProvince = Utils.castView(view, R.id.bt_all_province, "field 'btnAllProvince'", TextView.class);
    view7f090085 = view;
    // DebouncingOnClickListener passes a click on to doClick, which forwards the clicked view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'onClick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferStationActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvCity = null;
    target.btnAllProvince = null;

    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
