/*
 * Binds the activity's webView field to the required view R.id.web_view, searched under the
 * window's decor view or a given root, and clears that field on unbind.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.velmenex.asproject.wutonglogics.R;

public class PublishNewGoodActivity_ViewBinding implements Unbinder {
  private PublishNewGoodActivity target;

  public PublishNewGoodActivity_ViewBinding(PublishNewGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishNewGoodActivity_ViewBinding(PublishNewGoodActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PublishNewGoodActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
