/*
 * Looks up four views of CarSourceInfoNewActivity by id and stores them in its fields, then nulls
 * them again on unbind.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;

/**
 * Binds the annotated view fields of CarSourceInfoNewActivity in its constructor and clears them
 * in unbind(), in the form ButterKnife generates.
 */
public class CarSourceInfoNewActivity_ViewBinding implements Unbinder {
  private CarSourceInfoNewActivity target;

  public CarSourceInfoNewActivity_ViewBinding(CarSourceInfoNewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CarSourceInfoNewActivity_ViewBinding(CarSourceInfoNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the tree or the view is not of the given
    // class; the quoted field name appears in that error.
    target.rvGoodSourceList = Utils.findRequiredViewAsType(source, R.id.rv_car_source_list, "field 'rvGoodSourceList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_head, "field 'classicsHeader'", ClassicsHeader.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    CarSourceInfoNewActivity target = this.target;
    // A second unbind fails here. The target is cleared first, so the binding cannot touch the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodSourceList = null;
    target.smartRefreshLayout = null;
    target.classicsHeader = null;
    target.classicsFooter = null;
  }
}
