/*
 * Looks up the views of a detail screen by resource id and stores them in fields of a
 * SpeLineDetailNewActivity, then clears those fields again when unbind is called. One constructor
 * uses the activity window's decor view as the search root, and the other accepts any root view,
 * so the same lookups can run against a different view tree. Binding must follow layout inflation,
 * and unbind may run at most once per binding object, because the stored target is the only state
 * and is cleared on the first call.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every view reference
 * with a single unbind call, usually when the activity is being torn down.
 */
public class SpeLineDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It stays non-null from construction until the
   * first unbind, and unbind uses that null state to reject a repeated call.
   */
  private SpeLineDetailNewActivity target;

  /**
   * Uses the decor view of the activity's window as the root, so every id anywhere in the window
   * can be found. The activity's content view must already be set before this runs, or the
   * required lookups below find nothing and throw.
   */
  public SpeLineDetailNewActivity_ViewBinding(SpeLineDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field in turn, and every lookup is required. If an id is missing from the tree
   * under source, or its view is not of the requested class, ButterKnife throws an
   * IllegalStateException, and construction stops with only the earlier fields set.
   */
  public SpeLineDetailNewActivity_ViewBinding(SpeLineDetailNewActivity target, View source) {
    this.target = target;

    // The quoted text such as "field 'llTitle'" appears only in the exception message. It helps
    // identify which field failed and has no effect on the lookup itself.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tvComType = Utils.findRequiredViewAsType(source, R.id.tv_com_type, "field 'tvComType'", TextView.class);
    target.tvShiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
    target.tvIsvip = Utils.findRequiredViewAsType(source, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    target.tvIsvipYear = Utils.findRequiredViewAsType(source, R.id.tv_isvip_year, "field 'tvIsvipYear'", TextView.class);
    // Only the RecyclerView instance is bound here. Adapters and layout managers are left for the
    // activity to attach after binding.
    target.recLineDetail = Utils.findRequiredViewAsType(source, R.id.rec_line_detail, "field 'recLineDetail'", RecyclerView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPublishGood = Utils.findRequiredViewAsType(source, R.id.tv_publish_good, "field 'tvPublishGood'", TextView.class);
    target.tvAddressFrom = Utils.findRequiredViewAsType(source, R.id.tv_address_from, "field 'tvAddressFrom'", TextView.class);
    target.tv_cfwd = Utils.findRequiredViewAsType(source, R.id.tv_cfwd, "field 'tv_cfwd'", TextView.class);
    target.tv_ddwd = Utils.findRequiredViewAsType(source, R.id.tv_ddwd, "field 'tv_ddwd'", TextView.class);
    target.tvComDetail = Utils.findRequiredViewAsType(source, R.id.tv_com_detail, "field 'tvComDetail'", TextView.class);
    target.tvMoreComDetial = Utils.findRequiredViewAsType(source, R.id.tv_more_com_detial, "field 'tvMoreComDetial'", TextView.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tvComName'", TextView.class);
    target.tvLingjun = Utils.findRequiredViewAsType(source, R.id.tv_lingjun, "field 'tvLingjun'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvUserNameFrom = Utils.findRequiredViewAsType(source, R.id.tv_user_name_from, "field 'tvUserNameFrom'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvFromToTitle = Utils.findRequiredViewAsType(source, R.id.tv_from_to_title, "field 'tvFromToTitle'", TextView.class);
    target.recLineDetailTo = Utils.findRequiredViewAsType(source, R.id.rec_line_detail_to, "field 'recLineDetailTo'", RecyclerView.class);
    target.llAddressFrom = Utils.findRequiredViewAsType(source, R.id.ll_address_from, "field 'llAddressFrom'", LinearLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    // Requests the app's own MyScrollView class, so the view with id sv_view in the layout must be
    // that class or a subclass. A plain ScrollView there would fail the type check and throw.
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.imgBackShow = Utils.findRequiredViewAsType(source, R.id.img_back_show, "field 'imgBackShow'", ImageView.class);
    target.frame_layout_banner = Utils.findRequiredViewAsType(source, R.id.frame_layout_banner, "field 'frame_layout_banner'", FrameLayout.class);
    target.tv_super_vip = Utils.findRequiredViewAsType(source, R.id.tv_super_vip, "field 'tv_super_vip'", TextView.class);
    // Unlike its neighbours, this lookup uses findRequiredView with no class argument. The view
    // must still exist, but any View subclass is accepted and the field receives it as a plain
    // View.
    target.v_super_vip = Utils.findRequiredView(source, R.id.v_super_vip, "field 'v_super_vip'");
    // rl_wd_more and rl_wd are bound as RecyclerView even though the names start with rl. The
    // layout entries must therefore be RecyclerViews, not RelativeLayouts, or the type check
    // fails.
    target.rl_wd_more = Utils.findRequiredViewAsType(source, R.id.rl_wd_more, "field 'rl_wd_more'", RecyclerView.class);
    target.rl_wd = Utils.findRequiredViewAsType(source, R.id.rl_wd, "field 'rl_wd'", RecyclerView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.iv_ts = Utils.findRequiredViewAsType(source, R.id.iv_ts, "field 'iv_ts'", ImageView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    target.tv_more_wd = Utils.findRequiredViewAsType(source, R.id.tv_more_wd, "field 'tv_more_wd'", TextView.class);
    target.iv_more_wd = Utils.findRequiredViewAsType(source, R.id.iv_more_wd, "field 'iv_more_wd'", ImageView.class);
    target.fl_more_wd = Utils.findRequiredViewAsType(source, R.id.fl_more_wd, "field 'fl_more_wd'", FrameLayout.class);
    target.ll_more_wd = Utils.findRequiredViewAsType(source, R.id.ll_more_wd, "field 'll_more_wd'", LinearLayout.class);
    target.ll_from_wd = Utils.findRequiredViewAsType(source, R.id.ll_from_wd, "field 'll_from_wd'", LinearLayout.class);
    target.ll_to_wd = Utils.findRequiredViewAsType(source, R.id.ll_to_wd, "field 'll_to_wd'", LinearLayout.class);
    target.ll_wd = Utils.findRequiredViewAsType(source, R.id.ll_wd, "field 'll_wd'", LinearLayout.class);
    target.ll_fuwu = Utils.findRequiredViewAsType(source, R.id.ll_fuwu, "field 'll_fuwu'", LinearLayout.class);
    target.ll_fuwuneirong = Utils.findRequiredViewAsType(source, R.id.ll_fuwuneirong, "field 'll_fuwuneirong'", LinearLayout.class);
    target.tv_fuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
    target.tv_fuwu1 = Utils.findRequiredViewAsType(source, R.id.tv_fuwu1, "field 'tv_fuwu1'", TextView.class);
    target.tv_fuwu2 = Utils.findRequiredViewAsType(source, R.id.tv_fuwu2, "field 'tv_fuwu2'", TextView.class);
    target.tv_fuwu3 = Utils.findRequiredViewAsType(source, R.id.tv_fuwu3, "field 'tv_fuwu3'", TextView.class);
    target.tv_fuwu4 = Utils.findRequiredViewAsType(source, R.id.tv_fuwu4, "field 'tv_fuwu4'", TextView.class);
    target.tv_fuwu5 = Utils.findRequiredViewAsType(source, R.id.tv_fuwu5, "field 'tv_fuwu5'", TextView.class);
    target.tv_fuwu6 = Utils.findRequiredViewAsType(source, R.id.tv_fuwu6, "field 'tv_fuwu6'", TextView.class);
    target.iv_fuwu1 = Utils.findRequiredViewAsType(source, R.id.iv_fuwu1, "field 'iv_fuwu1'", ImageView.class);
    target.iv_fuwu2 = Utils.findRequiredViewAsType(source, R.id.iv_fuwu2, "field 'iv_fuwu2'", ImageView.class);
    target.iv_fuwu3 = Utils.findRequiredViewAsType(source, R.id.iv_fuwu3, "field 'iv_fuwu3'", ImageView.class);
    target.iv_fuwu4 = Utils.findRequiredViewAsType(source, R.id.iv_fuwu4, "field 'iv_fuwu4'", ImageView.class);
    target.iv_fuwu5 = Utils.findRequiredViewAsType(source, R.id.iv_fuwu5, "field 'iv_fuwu5'", ImageView.class);
    target.iv_fuwu6 = Utils.findRequiredViewAsType(source, R.id.iv_fuwu6, "field 'iv_fuwu6'", ImageView.class);
    target.ll_zizhi = Utils.findRequiredViewAsType(source, R.id.ll_zizhi, "field 'll_zizhi'", LinearLayout.class);
    target.fl_zizhi = Utils.findRequiredViewAsType(source, R.id.fl_zizhi, "field 'fl_zizhi'", FrameLayout.class);
    target.iv_zizhi = Utils.findRequiredViewAsType(source, R.id.iv_zizhi, "field 'iv_zizhi'", ImageView.class);
    target.iv_cfwd = Utils.findRequiredViewAsType(source, R.id.iv_cfwd, "field 'iv_cfwd'", ImageView.class);
    target.tvCallPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_call_phone2, "field 'tvCallPhone2'", TextView.class);
    target.tv_pc_title = Utils.findRequiredViewAsType(source, R.id.tv_pc_title, "field 'tv_pc_title'", TextView.class);
    target.tv_zc_title = Utils.findRequiredViewAsType(source, R.id.tv_zc_title, "field 'tv_zc_title'", TextView.class);
    target.rl_pinche = Utils.findRequiredViewAsType(source, R.id.rl_pinche, "field 'rl_pinche'", RecyclerView.class);
    // The ViewPager and the RectangleIndicator from the youth banner library are bound as two
    // separate fields. Any link between them, such as page-change callbacks, must be wired by the
    // activity after this constructor returns.
    target.vp_zhengche = Utils.findRequiredViewAsType(source, R.id.vp_zhengche, "field 'vp_zhengche'", ViewPager.class);
    target.vp_zc_bottom = Utils.findRequiredViewAsType(source, R.id.vp_zc_bottom, "field 'vp_zc_bottom'", RectangleIndicator.class);
    // ll_price and ll_price_nologin are two separate containers that are both required. Both ids
    // must therefore exist in the layout even if the activity shows only one of them at a time.
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.ll_price_nologin = Utils.findRequiredViewAsType(source, R.id.ll_price_nologin, "field 'll_price_nologin'", LinearLayout.class);
  }

  /**
   * Releases the activity's references to its views so the view tree is not kept reachable through
   * this binding after teardown.
   */
  @Override
  public void unbind() {
    // Copies the target into a local variable first, because the field is cleared before the
    // per-view nulling below, and those assignments still need the activity reference.
    SpeLineDetailNewActivity target = this.target;
    // A second call finds the target already null and fails fast rather than silently doing
    // nothing. Callers must therefore make sure unbind runs only once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the assignments below means that if one of them threw, a repeat
    // call would still be rejected rather than running a partial unbind again.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order, 71 in all. A field
    // added to the constructor needs a matching line here, or its view stays referenced after
    // unbind.
    target.llTitle = null;
    target.img_back = null;
    target.tvComType = null;
    target.tvShiming = null;
    target.tvIsvip = null;
    target.tvIsvipYear = null;
    target.recLineDetail = null;
    target.tvShare = null;
    target.tvPublishGood = null;
    target.tvAddressFrom = null;
    target.tv_cfwd = null;
    target.tv_ddwd = null;
    target.tvComDetail = null;
    target.tvMoreComDetial = null;
    target.tvComName = null;
    target.tvLingjun = null;
    target.tvReadNumber = null;
    target.tvUserNameFrom = null;
    target.tvUserMobile = null;
    target.tvUserPhone = null;
    target.tvFromToTitle = null;
    target.recLineDetailTo = null;
    target.llAddressFrom = null;
    target.tvCollect = null;
    target.tvCallPhone = null;
    target.svView = null;
    target.tvTitle = null;
    target.tvStatusBar = null;
    target.imgBackShow = null;
    target.frame_layout_banner = null;
    target.tv_super_vip = null;
    // This field is reset like the typed ones. Its lack of a type check at bind time makes no
    // difference here.
    target.v_super_vip = null;
    target.rl_wd_more = null;
    target.rl_wd = null;
    target.iv_more = null;
    target.iv_ts = null;
    target.fl_ts = null;
    target.tv_more_wd = null;
    target.iv_more_wd = null;
    target.fl_more_wd = null;
    target.ll_more_wd = null;
    target.ll_from_wd = null;
    target.ll_to_wd = null;
    target.ll_wd = null;
    target.ll_fuwu = null;
    target.ll_fuwuneirong = null;
    target.tv_fuwu = null;
    target.tv_fuwu1 = null;
    target.tv_fuwu2 = null;
    target.tv_fuwu3 = null;
    target.tv_fuwu4 = null;
    target.tv_fuwu5 = null;
    target.tv_fuwu6 = null;
    target.iv_fuwu1 = null;
    target.iv_fuwu2 = null;
    target.iv_fuwu3 = null;
    target.iv_fuwu4 = null;
    target.iv_fuwu5 = null;
    target.iv_fuwu6 = null;
    target.ll_zizhi = null;
    target.fl_zizhi = null;
    target.iv_zizhi = null;
    target.iv_cfwd = null;
    target.tvCallPhone2 = null;
    target.tv_pc_title = null;
    target.tv_zc_title = null;
    target.rl_pinche = null;
    target.vp_zhengche = null;
    target.vp_zc_bottom = null;
    target.ll_price = null;
    // After this last reset, any activity code that touches these fields will hit a
    // NullPointerException, so view access must not outlive the call to unbind.
    target.ll_price_nologin = null;
  }
}
