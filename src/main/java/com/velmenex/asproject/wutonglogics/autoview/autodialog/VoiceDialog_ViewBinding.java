/*
 * Finds the four views that VoiceDialog marks with @BindView and assigns them to its fields;
 * unbind sets them back to null. The one-argument constructor searches the dialog window's decor
 * view, so setContentView must already have run.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;

public class VoiceDialog_ViewBinding implements Unbinder {
  private VoiceDialog target;

  public VoiceDialog_ViewBinding(VoiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceDialog_ViewBinding(VoiceDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name goes into the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.imgVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvArea = null;
    target.imgVoice = null;
    target.imgClose = null;
  }
}
