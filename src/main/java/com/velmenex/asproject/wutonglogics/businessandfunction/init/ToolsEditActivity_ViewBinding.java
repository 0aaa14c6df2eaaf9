/*
 * Binds the views of the tools editing screen to the fields of ToolsEditActivity and releases them
 * again, in the ButterKnife manner. The constructor looks up each id under a root view, checks the
 * view's type and writes it to the activity field of the same quoted name. unbind() nulls all of
 * those fields and the stored target. Calling it twice throws.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class ToolsEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), which uses it to tell live bindings from
   * cleared ones.
   */
  private ToolsEditActivity target;

  /**
   * Searches the window's decor view, so the layout must already be set with setContentView when
   * this runs.
   */
  public ToolsEditActivity_ViewBinding(ToolsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, when
   * the id is missing from the tree under source or the view there has a different class.
   */
  public ToolsEditActivity_ViewBinding(ToolsEditActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_tools_edit_back, "field 'ivBack'", ImageView.class);
    target.tvLongPressToMove = Utils.findRequiredViewAsType(source, R.id.tv_tools_edit_long_press_to_move, "field 'tvLongPressToMove'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_tools_edit, "field 'tvEdit'", TextView.class);
    target.llMyTools = Utils.findRequiredViewAsType(source, R.id.ll_tools_edit_mine, "field 'llMyTools'", LinearLayout.class);
    // The four tool slots each get a container, an image, an up arrow and a label, bound from
    // separate ids. The layout has to supply all of them.
    target.llFirstTool = Utils.findRequiredViewAsType(source, R.id.ll_my_first_tool, "field 'llFirstTool'", LinearLayout.class);
    target.llSecondTool = Utils.findRequiredViewAsType(source, R.id.ll_my_second_tool, "field 'llSecondTool'", LinearLayout.class);
    target.llThirdTool = Utils.findRequiredViewAsType(source, R.id.ll_my_third_tool, "field 'llThirdTool'", LinearLayout.class);
    target.llFourTool = Utils.findRequiredViewAsType(source, R.id.ll_my_four_tool, "field 'llFourTool'", LinearLayout.class);
    target.imgFirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'imgFirst'", ImageView.class);
    // The field names iv_up1 to iv_up4 keep underscores, unlike the other fields, and the quoted
    // names must match them.
    target.iv_up1 = Utils.findRequiredViewAsType(source, R.id.iv_up1, "field 'iv_up1'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.imgSecond = Utils.findRequiredViewAsType(source, R.id.img_second, "field 'imgSecond'", ImageView.class);
    target.iv_up2 = Utils.findRequiredViewAsType(source, R.id.iv_up2, "field 'iv_up2'", ImageView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.imgThird = Utils.findRequiredViewAsType(source, R.id.img_third, "field 'imgThird'", ImageView.class);
    target.iv_up3 = Utils.findRequiredViewAsType(source, R.id.iv_up3, "field 'iv_up3'", ImageView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.iv_up4 = Utils.findRequiredViewAsType(source, R.id.iv_up4, "field 'iv_up4'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    // Both lists are bound as plain RecyclerView, so any RecyclerView subclass declared at these
    // ids also passes the type check.
    target.rvMineTools = Utils.findRequiredViewAsType(source, R.id.rv_tools_edit_mine, "field 'rvMineTools'", RecyclerView.class);
    target.tvClickToAdd = Utils.findRequiredViewAsType(source, R.id.tv_tools_click_to_add, "field 'tvClickToAdd'", TextView.class);
    target.rvMoreTools = Utils.findRequiredViewAsType(source, R.id.rv_tools_edit_more, "field 'rvMoreTools'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolsEditActivity target = this.target;
    // Fails fast when the bindings were already released, instead of writing to a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be freed while the activity object itself still exists.
    target.ivBack = null;
    target.tvLongPressToMove = null;
    target.tvEdit = null;
    target.llMyTools = null;
    target.llFirstTool = null;
    target.llSecondTool = null;
    target.llThirdTool = null;
    target.llFourTool = null;
    target.imgFirst = null;
    target.iv_up1 = null;
    target.tvFirst = null;
    target.imgSecond = null;
    target.iv_up2 = null;
    target.tvSecond = null;
    target.imgThird = null;
    target.iv_up3 = null;
    target.tvThird = null;
    target.imgFour = null;
    target.iv_up4 = null;
    target.tvFour = null;
    target.rvMineTools = null;
    target.tvClickToAdd = null;
    target.rvMoreTools = null;
  }
}
