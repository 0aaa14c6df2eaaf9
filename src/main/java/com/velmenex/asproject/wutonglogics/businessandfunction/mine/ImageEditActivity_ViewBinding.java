/*
 * Binds the six view fields of ImageEditActivity by resource id from a source view, and each
 * lookup requires the view to exist with the stated type. unbind clears those fields again and
 * drops the target reference, so a binding can be unbound only once.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class ImageEditActivity_ViewBinding implements Unbinder {
  private ImageEditActivity target;

  public ImageEditActivity_ViewBinding(ImageEditActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageEditActivity_ViewBinding(ImageEditActivity target, View source) {
    this.target = target;

    target.editRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_edit, "field 'editRecyclerView'", RecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvDeleteImgs = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDeleteImgs'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imgBack'", ImageButton.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_menu_title_menu, "field 'tvBack'", TextView.class);
    target.tvNoMoreImg = Utils.findRequiredViewAsType(source, R.id.tv_no_more_img, "field 'tvNoMoreImg'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageEditActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRecyclerView = null;
    target.tvSelectAll = null;
    target.tvDeleteImgs = null;
    target.imgBack = null;
    target.tvBack = null;
    target.tvNoMoreImg = null;
  }
}
