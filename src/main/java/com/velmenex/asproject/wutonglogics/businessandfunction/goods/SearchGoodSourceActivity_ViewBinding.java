/*
 * Binds the views of the SearchGoodSourceActivity layout into the activity's fields, and sends
 * clicks on six of those views to the activity's single onClick(View). The constructor looks up
 * each required view under a source root and casts it where a typed field receives it. For each
 * clickable view it also keeps a reference in a private field, so that unbind can later detach the
 * listener. unbind clears every activity field and click listener that the constructor set, and it
 * may be called only once per binding.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;

public class SearchGoodSourceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value also means the bindings have already been released.
   */
  private SearchGoodSourceActivity target;

  /**
   * This field and the five View fields below exist only so that unbind can reach the clickable
   * views again and remove their listeners.
   */
  private View view7f0908d2;

  private View view7f090124;

  private View view7f090125;

  private View view7f090123;

  private View view7f09036d;

  private View view7f0902e3;

  /**
   * Searches the whole window's decor view for the ids, so the activity must already have set its
   * content view; otherwise the required lookups fail.
   */
  public SearchGoodSourceActivity_ViewBinding(SearchGoodSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodSourceActivity_ViewBinding(final SearchGoodSourceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent from the view tree or the view has a different type,
    // and the quoted field description is used in that error message.
    target.rgSearchGoodNavigation = Utils.findRequiredViewAsType(source, R.id.rg_search_good_navigation, "field 'rgSearchGoodNavigation'", RadioGroup.class);
    // Clickable views are first fetched as a plain View, so the same object can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "field 'tvContactCustomerService' and method 'onClick'");
    target.tvContactCustomerService = Utils.castView(view, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'", ImageView.class);
    view7f0908d2 = view;
    // Repeated rapid clicks are debounced. All six listeners forward to the same target.onClick,
    // so the activity must tell the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbSearchGoodList = Utils.findRequiredViewAsType(source, R.id.rb_search_good_list, "field 'rbSearchGoodList'", RadioButton.class);
    target.rbSearchGoodListFirst = Utils.findRequiredViewAsType(source, R.id.rb_search_good_list_first, "field 'rbSearchGoodListFirst'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.cb_good_source_list_from, "field 'cbFrom' and method 'onClick'");
    target.cbFrom = Utils.castView(view, R.id.cb_good_source_list_from, "field 'cbFrom'", CheckBox.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_good_source_list_to, "field 'cbTo' and method 'onClick'");
    target.cbTo = Utils.castView(view, R.id.cb_good_source_list_to, "field 'cbTo'", CheckBox.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_good_source_list_car_length, "field 'cbCarLength' and method 'onClick'");
    target.cbCarLength = Utils.castView(view, R.id.cb_good_source_list_car_length, "field 'cbCarLength'", CheckBox.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classics_head, "field 'classicsHeader'", ClassicsHeader.class);
    target.rvGoodSourceList = Utils.findRequiredViewAsType(source, R.id.rv_good_source_list, "field 'rvGoodSourceList'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'imgVoice' and method 'onClick'");
    target.imgVoice = Utils.castView(view, R.id.img_voice, "field 'imgVoice'", ImageView.class);
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    // The back button has no activity field; only its listener is bound, and view7f0902e3 is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClick'");
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGoodSourceActivity target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.rgSearchGoodNavigation = null;
    target.tvContactCustomerService = null;
    target.rbSearchGoodList = null;
    target.rbSearchGoodListFirst = null;
    target.cbFrom = null;
    target.cbTo = null;
    target.cbCarLength = null;
    target.classicsHeader = null;
    target.rvGoodSourceList = null;
    target.classicsFooter = null;
    target.smartRefreshLayout = null;
    target.flContent = null;
    target.imgVoice = null;
    target.tv_tuijian = null;

    // Removing each anonymous listener matters because every listener captures target; a view that
    // outlived the binding would otherwise keep the activity reachable.
    view7f0908d2.setOnClickListener(null);
    view7f0908d2 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
  }
}
