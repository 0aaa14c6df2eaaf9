/*
 * Fills the eight @BindView fields of PictureSelectActivity with their views, found by id under a
 * root view, and sets them back to null in unbind. The one-argument constructor uses the activity
 * window's decor view as that root, which is the constructor ButterKnife.bind(this) in onCreate
 * leads to. Each lookup is made with findRequiredViewAsType, which fails when the id is missing
 * from the layout or the view has a different type. unbind may be called only once.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class PictureSelectActivity_ViewBinding implements Unbinder {
  private PictureSelectActivity target;
  
  @UiThread
  public PictureSelectActivity_ViewBinding(PictureSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public PictureSelectActivity_ViewBinding(PictureSelectActivity target, View source) {
    this.target = target;
    
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_image_show_name, "field 'etName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_image_show_type, "field 'tvType'", TextView.class);
    target.spType = Utils.findRequiredViewAsType(source, R.id.sp_image_show, "field 'spType'", Spinner.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_image_show_photo, "field 'rvPhoto'", RecyclerView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_image_show_update, "field 'btnUpdate'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu_title_menu, "field 'tvTitleMenu'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    PictureSelectActivity target = this.target;
    if (target == null) {
      // The target is cleared on the first call, so a second unbind reaches this throw.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.etName = null;
    target.tvType = null;
    target.spType = null;
    target.rvPhoto = null;
    target.btnUpdate = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvTitleMenu = null;
  }
}
