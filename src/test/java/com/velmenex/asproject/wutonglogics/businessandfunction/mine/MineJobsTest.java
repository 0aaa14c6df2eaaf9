/*
 * Drives the mine tab and the screens reached from it under Robolectric, checking each job end to
 * end against an in-process stub server that the tests seed and then read back. Each test logs a
 * user in and opens the mine tab or a home tool. It taps through real views, then uses until to
 * wait for a view state or for a store row changed by the app's request. The host array and the
 * server are the only state the tests share, and setUp gives every test a new server. The private
 * helpers at the end cover the profile's personal step, the photo sheet, the gallery picker, the
 * cropper and the passing of activity results.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import static com.velmenex.asproject.wutonglogics.businessandfunction.mine.MineTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.yalantis.ucrop.view.UCropView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceDetailNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.LoadingDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupCall;
import com.velmenex.asproject.wutonglogics.businessandfunction.camera.CameraActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.MineFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompanyInformationFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupPosterEdit;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.JoinVelmeNexActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.LearnRuleActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.LinkMeActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.OpenVipActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.PublishGoodLibraryActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.RechargeNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.WTServiceActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import stubserver.GoodsApi;
import stubserver.LoginApi;
import stubserver.StubServer;

/** The jobs of the mine tab and the screens behind it, one test a job, each run from the mine tab (or the screen that opens it). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Created in setUp and stopped in tearDown, so rows one test inserts never reach another test.
     */
    private StubServer server;
    /**
     * A one-slot array because mineTab is a static helper that fills it; after that call, host[0]
     * is the MainActivity that taps and started-activity checks go through.
     */
    private final MainActivity[] host = new MainActivity[1];

    @Before
    public void setUp() {
        // A fresh stub server for each test; its store is what the test seeds before acting and
        // inspects afterwards.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Settling first lets queued looper work finish before the windows it may touch are
        // removed.
        settle();
        // a window still laid out (a popup on its anchor) after this test would break the next test's start
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        // Removing with the immediate flag true detaches each view at once instead of posting the
        // removal, so no popup or dialog window is left for the next test.
        for (View window : windows.getWindowViews()) windows.removeView(window, true);
        // Stopped only after the windows are gone; the settle that follows runs whatever the
        // removals and the stop queued.
        server.stop();
        settle();
    }

    // the mine tab: counts from the server, daily sign-in adds coins once
    @Test
    public void mineTabShowsCoinsAndSignsInOnce() {
        // The returned map is the user's row in the store; it is read again after each tap to see
        // what the server changed.
        Map<String, Object> user = login(server, "13800000101", "3", false);
        MineFragment mine = mineTab(host);
        TextView coins = mine.getView().findViewById(R.id.tv_wlb_count);
        // The coin count shown for this user starts at 10, the baseline that the px checks below
        // build on.
        until("coins", () -> "10".equals(coins.getText().toString()));

        TextView sign = mine.getView().findViewById(R.id.tv_sign);
        sign.performClick();
        until("signed in", () -> "已签到".equals(sign.getText().toString()));
        // One sign-in raised px from 10 to 15, so a sign-in adds 5 coins.
        assertEquals(15, ((Number) user.get("px")).intValue());
        // A second tap on the same day must not pay again: after idling, px is still 15.
        sign.performClick();
        idle();
        assertEquals(15, ((Number) user.get("px")).intValue());
    }

    // messages: the unread system message shows a dot, opening it marks it read, the read tab then lists it
    @Test
    public void unreadSystemMessageIsMarkedReadWhenOpened() {
        Map<String, Object> user = login(server, "13800000102", "3", false);
        // Stored with readed "0", so the message center starts with one unread system message; the
        // test then watches this same map for the server's change to "1".
        Map<String, Object> msg = row("custId", user.get("id"), "kind", "2", "title", "系统通知", "content", "欢迎使用", "time", "2026-12-14", "readed", "0");
        server.store.insert("messages", msg);
        MineFragment mine = mineTab(host);
        Intent next = tap(host[0], mine.getView().findViewById(R.id.ll_fragment_mine_new_message));
        NewMessageActivity center = open(NewMessageActivity.class, next);
        // The system dot turning visible shows the center counted the unread row.
        until("system dot", () -> center.findViewById(R.id.iv_sys_point).getVisibility() == View.VISIBLE);

        MessageThreeTypeActivity list = open(MessageThreeTypeActivity.class, tap(center, center.findViewById(R.id.ll_message_center_message)));
        RecyclerView rl = list.findViewById(R.id.rl);
        // the loading view is a row too: wait for the message itself
        until("message listed", () -> rl.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rl.getAdapter()).getData().size() == 1 && rl.getChildCount() > 0);
        // Clicking the first child works only because the wait above required a laid-out row as
        // well as a single data item.
        rl.getChildAt(0).performClick();
        // The flag is checked in the stored row, not in the list, so this proves the request
        // reached the server.
        until("marked read", () -> "1".equals(msg.get("readed")));
        ((TabLayout) list.findViewById(R.id.tab_leave_msg)).getTabAt(1).select();
        // The read list lives in the second fragment of the activity, which the tab just selected
        // switches to; it has its own rl view.
        RecyclerView read = list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rl);
        // One row in the read list means the message moved there after being opened.
        until("listed as read", () -> ((BaseQuickAdapter<?, ?>) read.getAdapter()).getData().size() == 1);
    }

    // my collection: the mine tab and the menu count what is stored; the collected goods are listed
    @Test
    public void collectionMenuCountsAndListsCollections() {
        Map<String, Object> user = login(server, "13800000103", "3", false);
        // Two other accounts that serve only as collection targets: one publishes the goods, the
        // other is the collected company.
        Map<String, Object> shipper = LoginApi.addUser(server, "13800000193", "pass123", 2);
        Map<String, Object> company = LoginApi.addUser(server, "13800000194", "pass123", 3);
        int goodsId = GoodsApi.publish(server.store, shipper, Map.of("goods_name", "钢材", "weight", "30"));
        // Two collections of different cType, "2" pointing at the goods id and "5" at the company
        // id, both keyed by the user's id as a string.
        server.store.insert("goodsCollections", row("custId", String.valueOf(user.get("id")), "cType", "2", "cTypeId", String.valueOf(goodsId)));
        server.store.insert("goodsCollections", row("custId", String.valueOf(user.get("id")), "cType", "5", "cTypeId", String.valueOf(company.get("id"))));
        MineFragment mine = mineTab(host);
        TextView count = mine.getView().findViewById(R.id.tv_collect_count);
        // Two stored rows of any kind give the text "2个" on the mine tab.
        until("the collection count", () -> "2个".equals(count.getText().toString()));
        assertTrue(count.isShown());
        // These two other count fields stay empty, so only tv_collect_count carries the total.
        assertEquals("", ((TextView) mine.getView().findViewById(R.id.tv_collection_count)).getText().toString());
        assertEquals("", ((TextView) mine.getView().findViewById(R.id.tv_message_count)).getText().toString());
        MyCollectionActivity collection = open(MyCollectionActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_shoucang)));
        RecyclerView rv = collection.findViewById(R.id.rv_collection);
        // Five kinds are always listed; more than one laid-out child is needed because the next
        // lines read children 0 and 1.
        until("collection kinds", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 1);
        // Position 0 counts neither stored row while position 1 counts the goods row, so position
        // 1 is the goods kind the next step opens.
        assertEquals("0", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_collection_count)).getText().toString());
        assertEquals("1", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_collection_count)).getText().toString());

        GoodSourceOfCollectionActivity goods = open(GoodSourceOfCollectionActivity.class, tap(collection, rv.getChildAt(1).findViewById(R.id.ll_my_collection)));
        RecyclerView list = goods.findViewById(R.id.collection_rv_good_source_list);
        // Exactly one goods item, the one published above.
        until("collected goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    // collected logistics lines come in pages of 20: the second page is added below the first
    @Test
    public void collectedLinesKeepTheFirstPageWhenMoreAreLoaded() {
        Map<String, Object> user = login(server, "13800000117", "3", false);
        Map<String, Object> company = LoginApi.addUser(server, "13800000197", "pass123", 3);
        // 21 rows, one more than a page of 20, so the second page holds exactly one line.
        for (int i = 0; i < 21; i++) {
            // Each line belongs to the company account; its returned id is what the collection row
            // below points at, with cType "3".
            int id = server.store.insert("lines", row("cust_id", company.get("id"), "state", 1, "title", "专线" + i,
                    "from", row("province", "北京市", "city", "北京市", "area", "朝阳区"), "to", row("province", "上海市", "city", "上海市", "area", "浦东新区"),
                    "from_area", "110105", "to_area", "310115", "price_new", "0|3s0|200", "yjdanwei", "1", "from_mobilephone", "13800000197"));
            server.store.insert("goodsCollections", row("custId", String.valueOf(user.get("id")), "cType", "3", "cTypeId", String.valueOf(id)));
        }
        MineFragment mine = mineTab(host);
        MyCollectionActivity collection = open(MyCollectionActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_shoucang)));
        RecyclerView rv = collection.findViewById(R.id.rv_collection);
        // Child 2 must be laid out because the collected lines are opened from position 2.
        until("collection kinds", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 2);
        LogisticsLineOfCollectionActivity lines = open(LogisticsLineOfCollectionActivity.class, tap(collection, rv.getChildAt(2).findViewById(R.id.ll_my_collection)));
        RecyclerView list = lines.findViewById(R.id.collection_logistics_rcy_speline);
        // 20 rows means that only the first page has loaded.
        until("the first page", () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 20);
        // the list's own load-more, as scrolling past the last row starts it
        ((PullToOperateRecyclerView.OnLoadMoreListener) org.robolectric.util.ReflectionHelpers.getField(list, "onLoadMoreListener")).onLoadMore();
        // 21 rows, not 1, shows that the second page was appended and the first page kept.
        until("both pages", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 21);
    }

    // company images: the carousel and the other photos come from the stored images
    @Test
    public void companyImagesShowCarouselAndOthers() {
        Map<String, Object> user = login(server, "13800000104", "3", false);
        // Two images of the same type, one with display "1" and a sort value and one with display
        // "0"; each of the two lists below must receive at least one.
        server.store.insert("companyImages", row("custId", user.get("id"), "imgName", "门头", "imgType", "公司照片", "imgUrl", server.url() + "/a.png", "display", "1", "sort", 0));
        server.store.insert("companyImages", row("custId", user.get("id"), "imgName", "仓库", "imgType", "公司照片", "imgUrl", server.url() + "/b.png", "display", "0"));
        MineFragment mine = mineTab(host);
        ImageNewShowActivity show = open(ImageNewShowActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_xingxaing)));
        RecyclerView carousel = show.findViewById(R.id.recycler_view_company_img);
        RecyclerView more = show.findViewById(R.id.recycler_view_img_more);
        // Both adapters are checked for null first, since each is set only once its data arrives.
        until("images", () -> carousel.getAdapter() != null && more.getAdapter() != null
                && carousel.getAdapter().getItemCount() >= 1 && more.getAdapter().getItemCount() >= 1);
    }

    // a company photo's large view, turned, still shows the photo and its count
    @Test
    public void largePhotoSurvivesATurn() {
        Map<String, Object> user = login(server, "13800000118", "3", false);
        server.store.insert("companyImages", row("custId", user.get("id"), "imgName", "门头", "imgType", "公司照片", "imgUrl", server.url() + "/a.png", "display", "1", "sort", 0));
        MineFragment mine = mineTab(host);
        ImageNewShowActivity show = open(ImageNewShowActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_xingxaing)));
        RecyclerView carousel = show.findViewById(R.id.recycler_view_company_img);
        until("the photo", () -> carousel.getAdapter() != null && carousel.getAdapter().getItemCount() == 1);
        // Robolectric does no layout pass here; measuring and laying out by hand creates the view
        // holder for position 0 that is clicked next.
        carousel.measure(0, 0);
        carousel.layout(0, 0, 1080, 1920);
        carousel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_compant).performClick();
        // The intent started by the photo click builds the large view; setup runs it through
        // create, start and resume.
        org.robolectric.android.controller.ActivityController<ScanLargePicActivity> large =
                Robolectric.buildActivity(ScanLargePicActivity.class, shadowOf(show).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity as a configuration change would, which is
        // the turn this test is about.
        large.recreate();
        assertNotNull(((androidx.viewpager.widget.ViewPager) large.get().findViewById(R.id.vp_large_pic)).getAdapter());
        // One photo gives the index text "1/1", position 1 of 1.
        assertEquals("1/1", ((TextView) large.get().findViewById(R.id.tv_large_pic_index)).getText().toString());
    }

    // coupons for members: switching issuing on is stored
    @Test
    public void memberSwitchesCouponsOn() {
        Map<String, Object> user = login(server, "13800000105", "3", true);
        MineFragment mine = mineTab(host);
        View row = mine.getView().findViewById(R.id.ll_coupon);
        // Both the coupon row and rl_vip must be visible before the tap, so the member state has
        // loaded.
        until("member state", () -> row.getVisibility() == View.VISIBLE && isVipKnown(mine));
        CouponActivity coupon = open(CouponActivity.class, tap(host[0], row));
        until("coupon page", () -> ((TextView) coupon.findViewById(R.id.tv_coupon1)).getText().length() > 0
                || server.store.first("couponSettings", r -> true) != null);
        coupon.findViewById(R.id.iv_open).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6)); // the rules are read for 5 s
        // The rules popup is the latest one the application shadow recorded; its tv_ok confirms
        // switching on.
        PopupWindow rules = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules != null && rules.isShowing());
        rules.getContentView().findViewById(R.id.tv_ok).performClick();
        until("switched on", () -> {
            // The settings row is matched on the user's id, compared as strings so a number and
            // its text still match.
            Map<String, Object> set = server.store.first("couponSettings", r -> String.valueOf(user.get("id")).equals(String.valueOf(r.get("custId"))));
            // state must be the Integer 1; a stored string "1" would not match.
            return set != null && Integer.valueOf(1).equals(set.get("state"));
        });
        // switched on just now: closing is refused for a day
        until("the page reloaded", () -> shadowOf(((android.widget.ImageView) coupon.findViewById(R.id.iv_open)).getDrawable()).getCreatedFromResId() == R.mipmap.s_kai);
        coupon.findViewById(R.id.iv_open).performClick();
        // startsWith allows more text after this prefix in the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发放优惠券一天内不支持关闭"));
    }

    // posters: an approved user chooses a style; the poster info comes from the server
    @Test
    public void approvedUserOpensPosterStyles() {
        login(server, "13800000106", "3", false);
        MineFragment mine = mineTab(host);
        Intent next = tap(host[0], mine.getView().findViewById(R.id.ll_hb));
        // The tap must lead straight to PosterStyleActivity; its intent is checked by class name
        // before it is opened.
        assertEquals(PosterStyleActivity.class.getName(), next.getComponent().getClassName());
        PosterStyleActivity style = open(PosterStyleActivity.class, next);
        RecyclerView rl = style.findViewById(R.id.rl);
        // Three styles are expected, and a laid-out child is needed for the tap below.
        until("poster styles", () -> rl.getAdapter() != null && rl.getAdapter().getItemCount() == 3 && rl.getChildCount() > 0);
        // a style opens its posters; the lower part of one opens the editor of its phone and text
        PosterActivity poster = open(PosterActivity.class, tap(style, rl.getChildAt(0)));
        // A positive height on fl_bg is taken as the poster having been sized and shown.
        until("the poster", () -> poster.findViewById(R.id.fl_bg) != null && poster.findViewById(R.id.fl_bg).getLayoutParams().height > 0);
        poster.findViewById(R.id.v_click).performClick();
        // PopupPosterEdit is reached through its shared instance, whose isShow reports the editor
        // open.
        until("the poster editor", () -> PopupPosterEdit.getInstance().isShow());
    }

    // apply for cooperation: the form reaches the server
    @Test
    public void cooperationApplicationIsSent() {
        login(server, "13800000107", "3", false);
        MineFragment mine = mineTab(host);
        CooperationApplyActivity apply = open(CooperationApplyActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_partner)));
        ((EditText) apply.findViewById(R.id.et_company_name)).setText("顺达物流");
        ((EditText) apply.findViewById(R.id.et_link_man)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000107");
        ((EditText) apply.findViewById(R.id.et_content)).setText("郑州到广州专线合作");
        apply.findViewById(R.id.btn_submit).performClick();
        // The row is found by its type "shenqinghezuo"; the next line reads the first row of the
        // table, which is the same row only while it is the sole application stored.
        until("application stored", () -> server.store.first("applications", r -> "shenqinghezuo".equals(r.get("type"))) != null);
        assertEquals("顺达物流", server.store.first("applications", r -> true).get("company_name"));
    }

    // recharge: the cashier's buy request gets no order; nothing is paid
    @Test
    public void rechargeIsNotPaid() {
        Map<String, Object> user = login(server, "13800000108", "3", false);
        MineFragment mine = mineTab(host);
        RechargeNewActivity recharge = open(RechargeNewActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_chongzhi)));
        BridgeWebView web = recharge.findViewById(R.id.webView_reCharge);
        // The page's buyWlb call, with product 23 and money 100, is handed to the web view as the
        // page would send it; the true result is asserted before waiting.
        assertTrue(web.handlerFromPage("buyWlb", "{\"ProductId\":\"23\",\"money\":\"100\"}", null));
        // This toast text is the sign that no order came back.
        until("no order", () -> "支付暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        // px stays at its starting 10, so no coins were credited.
        assertEquals(10, ((Number) user.get("px")).intValue());
    }

    // platform services: contact us and the franchise rules with their two tabs
    @Test
    public void servicesOpenContactAndFranchiseRules() {
        login(server, "13800000109", "3", false);
        // homeTool opens the home tool by its title and returns the screen of the given class.
        WTServiceActivity service = Screens.homeTool("物通服务", WTServiceActivity.class);
        // For contact us only the started intent is checked; that screen is not opened.
        assertEquals(LinkMeActivity.class.getName(), tap(service, service.findViewById(R.id.tv_service_link)).getComponent().getClassName());
        JoinVelmeNexActivity join = open(JoinVelmeNexActivity.class, tap(service, service.findViewById(R.id.tv_service_add)));
        LearnRuleActivity rules = open(LearnRuleActivity.class, tap(join, join.findViewById(R.id.tv_menu_title_menu)));
        TabLayout tabs = rules.findViewById(R.id.tab_learn_rule);
        // Two tabs, the second titled "加盟条件".
        assertEquals(2, tabs.getTabCount());
        assertEquals("加盟条件", String.valueOf(tabs.getTabAt(1).getText()));
    }

    // the franchise form sends the contact name as typed in it
    @Test
    public void franchiseApplicationSendsTheTypedName() {
        login(server, "13800000119", "3", false);
        WTServiceActivity service = Screens.homeTool("物通服务", WTServiceActivity.class);
        JoinVelmeNexActivity join = open(JoinVelmeNexActivity.class, tap(service, service.findViewById(R.id.tv_service_add)));
        ((EditText) join.findViewById(R.id.et_join_wu_tong_name)).setText("王五");
        ((EditText) join.findViewById(R.id.et_mobile)).setText("13800000119");
        // The area field opens a picker that chooseArea answers with province, city and district,
        // in that order.
        join.findViewById(R.id.tv_join_area).performClick();
        chooseArea(join, "北京市", "北京市", "东城区");
        ((EditText) join.findViewById(R.id.et_join_wu_tong_job)).setText("经理");
        ((EditText) join.findViewById(R.id.et_join_wu_tong_email)).setText("wangwu@example.com");
        join.findViewById(R.id.btn_join_wu_tong_accept).performClick();
        until("application stored", () -> server.store.first("applications", r -> "joinme".equals(r.get("type"))) != null);
        // custName must be the typed "王五"; reading the first row works only while the joinme row
        // is the sole application.
        assertEquals("王五", server.store.first("applications", r -> true).get("custName"));
    }

    // the shipper library: listing, then a tap dials the released phone
    @Test
    public void libraryReleasesThePhoneOfATappedShipper() {
        login(server, "13800000110", "3", false);
        // One putong entry whose phone is in shouji; the dial intent below must carry this number.
        server.store.insert("library", row("kind", "putong", "mingcheng", "郑州某化工", "lianxiren", "李四", "shouji", "13900000001", "sheng", "河南", "shi", "郑州", "xian", "金水区", "dizhi", ""));
        PublishGoodLibraryActivity library = Screens.homeTool("发货企业库", PublishGoodLibraryActivity.class);
        RecyclerView rl = library.findViewById(R.id.rl);
        until("library listed", () -> rl.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rl.getAdapter()).getData().size() == 1 && rl.getChildCount() > 0);
        assertEquals("郑州某化工", ((TextView) rl.getChildAt(0).findViewById(R.id.tv_pub_name)).getText().toString());
        rl.getChildAt(0).performClick();
        // Only peeked inside the loop, so the dial intent stays queued for the final check.
        until("dialer", () -> {
            Intent dial = shadowOf(library).peekNextStartedActivity();
            return dial != null && Intent.ACTION_DIAL.equals(dial.getAction());
        });
        // getNextStartedActivity consumes that same intent, whose data must be the tel URI of the
        // stored phone.
        assertEquals("tel:13900000001", shadowOf(library).getNextStartedActivity().getDataString());
    }

    // mileage between two places: the route's length and time at 60 km/h from the map search
    @Test
    public void mileageIsMeasuredToAChosenPlace() {
        login(server, "13800000111", "3", false);
        // The current location the app reads from MyApplication: these coordinates with the
        // address 河南省 郑州市 金水区.
        BDLocation here = new BDLocation();
        here.setLatitude(34.7466);
        here.setLongitude(113.6253);
        here.setAddr(new Address.Builder().province("河南省").city("郑州市").district("金水区").build());
        MyApplication.getInstance().setBdLocation(here);
        AppState.started(); // as LoadingActivity leaves the app
        // A fresh MainActivity is set up and its 里程查询 tool tapped; the mileage screen is the next
        // activity the returned activity started.
        Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), "里程查询");
        SearchMileageNewActivity mileage = open(SearchMileageNewActivity.class, shadowOf(tools).getNextStartedActivity());
        assertNotNull(mileage.findViewById(R.id.mapview_search_mileage));
        // The route result stays hidden until a destination is chosen.
        assertEquals(View.GONE, mileage.findViewById(R.id.route_result_layout).getVisibility());
        mileage.findViewById(R.id.tv_search_mileage_to).performClick();
        chooseArea(mileage, "北京市", "北京市", "东城区");
        // The expected distance, in kilometres, comes from the map library's DistanceUtil for the
        // two points given.
        double km = DistanceUtil.getDistance(new LatLng(34.757975, 113.665412), new LatLng(39.917544, 116.418757)) / 1000; // 郑州市 to 东城区
        TextView distance = mileage.findViewById(R.id.route_timeless_distance);
        // "0公里" is excluded so the wait ends only once a real route is shown.
        until("the route", () -> !"0公里".contentEquals(distance.getText()) && distance.length() > 0);
        // DecimalFormat "#.0" keeps one decimal, so 622.34 km shows as "622.3公里"; below 1 km the
        // leading 0 is dropped.
        assertEquals(new java.text.DecimalFormat("#.0").format(km) + "公里", distance.getText().toString());
        // 60 km/h is 60/3.6 ≈ 16.67 m/s, and metres divided by that give seconds, rounded, then
        // integer division by 60 gives whole minutes; for 622.34 km that is 622340 / 16.667 ≈
        // 37340 s, then 622 minutes.
        int minutes = (int) Math.round(km * 1000 / (60 / 3.6)) / 60;
        // Minutes are split into hours and a remainder with no zero padding, so 622 minutes read
        // "10时22分".
        assertEquals(minutes / 60 + "时" + minutes % 60 + "分", ((TextView) mileage.findViewById(R.id.route_timeless_time)).getText().toString());
    }

    // settings: change the password with the old one
    @Test
    public void settingsChangeThePassword() {
        Map<String, Object> user = login(server, "13800000112", "3", false);
        MineFragment mine = mineTab(host);
        SetUpActivity setUp = open(SetUpActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_shezhi)));
        AlterPasswordActivity alter = open(AlterPasswordActivity.class, tap(setUp, setUp.findViewById(R.id.ll_set_up_alter_pwd)));
        ((EditText) alter.findViewById(R.id.et_password)).setText("pass123");
        ((EditText) alter.findViewById(R.id.et_password2)).setText("abc12345");
        ((EditText) alter.findViewById(R.id.et_password3)).setText("abc12345");
        ((Button) alter.findViewById(R.id.btn_binding)).performClick();
        // Both conditions are needed: the stored password flagged as MD5, and the screen
        // finishing, in either order.
        until("password changed", () -> Boolean.TRUE.equals(user.get("passwordIsMd5")) && alter.isFinishing());
        // The stored password is no longer the plain old one.
        assertFalse("pass123".equals(user.get("password")));
        // the app logs out to the login screen: the new password logs in
        logInOnScreen(shadowOf(alter).getNextStartedActivity(), "13800000112", "abc12345");
        // After the new login, the current user is this account.
        assertEquals("13800000112", WTUserManager.INSTANCE.getCurrentUser().getUserName());
    }

    // intent leads for members: listed from the server
    @Test
    public void memberSeesIntentLeads() {
        Map<String, Object> user = login(server, "13800000113", "3", true);
        server.store.insert("leads", row("custId", user.get("id"), "tel", "13900000002", "telMasked", "139****0002", "showTime", "12-14 10:00", "callbackStatus", 0, "isOverdue", false));
        MineFragment mine = mineTab(host);
        // refreshData is called after the lead is inserted, so the tab reloads with it.
        mine.refreshData();
        View leads = mine.getView().findViewById(R.id.ll_yixiangxiansuo);
        Intent[] next = new Intent[1];
        // The click is repeated inside the wait because a click before the lead status has loaded
        // does not start XianSuoActivity; each try consumes whatever it did start.
        until("lead status", () -> {
            leads.performClick();
            idle();
            next[0] = shadowOf(host[0]).getNextStartedActivity();
            return next[0] != null && XianSuoActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        XianSuoActivity list = open(XianSuoActivity.class, next[0]);
        RecyclerView rl = list.findViewById(R.id.rl);
        // One row: the single lead inserted above.
        until("leads listed", () -> rl.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rl.getAdapter()).getData().size() == 1);
    }

    // my call numbers: the bound list shows the account's phone
    @Test
    public void bindTelShowsTheAccountPhone() {
        // a member calls a shipper from 我的货单's goods detail; the call popup's 修改 opens the numbers
        GoodsTestSupport.publish(server, GoodsTestSupport.login(server, "13800000124", 2), "钢材", "江苏", "南京", "上海", "上海", "高栏", "9.6");
        // The member logs in after the shipper has published, so the current user is the one whose
        // numbers are shown.
        login(server, "13800000114", "3", true);
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication()); // as LoadingActivity does
        // The database is set up first; openFirstNewGoods then opens the first goods in the
        // member's 我的货单 list.
        GoodSourceDetailNewActivity detail = GoodsTestSupport.openFirstNewGoods(Screens.homeTool("我的货单", MyGoodsOrderActivity.class));
        detail.findViewById(R.id.tv_call).performClick();
        until("the call popup", () -> PopupCall.getInstance().isShow());
        // ll_edit_tel is found in the latest popup window, the call popup just shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_edit_tel).performClick();
        // The numbers screen was started for a result by the detail screen.
        BindTelActivity bind = open(BindTelActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        TextView normal = bind.findViewById(R.id.tv_tel_normal);
        // The normal number must be the account's own phone, 13800000114.
        until("numbers", () -> "13800000114".equals(normal.getText().toString()));
    }

    // complete my profile: the personal step, then the company: its place found on the map page,
    // the storefront photographed, the licence from the gallery, the storefront again from the
    // gallery through the crop step; stored on submit and shown again when reopened
    @Test
    @Config(shadows = PhotoCamera.class)
    public void completeInfoIsSubmittedAndShownAgain() throws Exception {
        // The user map receives the submitted profile fields, read in the assertions below.
        Map<String, Object> user = login(server, "13800000115", "0", false);
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication()); // as LoadingActivity does
        // Camera and storage permissions are granted up front, so no permission prompt stops the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One back-facing camera at index 0 for the camera screen to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Gallery.picture is the file the Gallery provider serves to the picker.
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "licence.jpg");
        // An 800×600 yellow bitmap is written there as a JPEG at quality 90.
        Bitmap licence = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        licence.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            licence.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Gallery is registered for the "media" authority, which the picker's media store queries
        // go through.
        Robolectric.setupContentProvider(Gallery.class, "media");

        MineFragment mine = mineTab(host);
        CompleteInfoActivity complete = open(CompleteInfoActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_complete_info)));
        // companyStep submits the personal step and returns the company fragment's view.
        View company = companyStep(complete);
        // The personal step stored the contact name, and its phone in linkPhone apart from the
        // login phone.
        assertEquals("王五", user.get("lianxiren"));
        // the contact phone is kept as such; the account still logs in with its own phone
        assertEquals("13900000115", user.get("linkPhone"));
        assertEquals("13800000115", user.get("phone"));
        ((EditText) company.findViewById(R.id.et_complete_info_company_name)).setText("顺达物流");
        ((EditText) company.findViewById(R.id.et_complete_info_fa_ren)).setText("李四");

        // the place: the area picker, then the map page gives the address of the point; its search finds the district
        company.findViewById(R.id.tv_complete_info_company_addrss).performClick();
        // chooseArea answers the picker; the map page is then the next activity the profile screen
        // started.
        chooseArea(complete, "浙江省", "杭州市", "西湖区");
        Intent started = shadowOf(complete).getNextStartedActivity();
        GetDetailActivity map = open(GetDetailActivity.class, started);
        EditText address = map.findViewById(R.id.tv_address);
        // The map page fills the address of the point as "浙江杭州西湖区".
        until("the address of the point", () -> "浙江杭州西湖区".contentEquals(address.getText()));
        ((EditText) map.findViewById(R.id.et_search)).setText("西湖");
        RecyclerView found = map.findViewById(R.id.rv_poiseach);
        // Searching "西湖" gives exactly one result.
        until("the district found", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        map.findViewById(R.id.btn_baidu_map_accept).performClick();
        // The map page's result goes back to the profile screen, which then shows it as the detail
        // address checked next.
        handBack(complete, started, map);
        assertEquals("浙江杭州西湖区", ((TextView) company.findViewById(R.id.tv_complete_info_company_detail_address)).getText().toString());

        // the storefront by the camera, then the licence and the storefront again from the gallery
        company.findViewById(R.id.ll_complete_info_fac).performClick();
        // The photo sheet is a dialog; sheetButton finds its take-photo button among the dialogs
        // shown.
        sheetButton(R.id.take_photo_button).performClick();
        idle();
        started = shadowOf(complete).getNextStartedActivity();
        CameraActivity camera = open(CameraActivity.class, started);
        SurfaceView preview = camera.findViewById(R.id.sur);
        // The fake surface holder does not call surfaceCreated itself, so each registered callback
        // is called by hand to start the preview.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        Thread.sleep(510); // the camera takes no picture in its first half second
        camera.findViewById(R.id.iv_take).performClick();
        // The camera screen also crops; crop waits on it and hands its result back to the profile
        // screen.
        crop(complete, started, camera);
        company.findViewById(R.id.ll_complete_info_license).performClick();
        pickFromGallery(complete);
        // No activity is queued after the licence pick, so the licence goes straight in without
        // cropping.
        assertNull(shadowOf(complete).peekNextStartedActivity()); // the licence is not cropped
        company.findViewById(R.id.ll_complete_info_fac).performClick();
        pickFromGallery(complete);
        started = shadowOf(complete).getNextStartedActivity();
        // The storefront picked from the gallery goes through CameraActivity for cropping, like
        // the camera picture did.
        crop(complete, started, open(CameraActivity.class, started));

        company.findViewById(R.id.btn_complete_info_submit).performClick();
        // The screen finishing marks the submit answered.
        until("submitted", complete::isFinishing);
        assertEquals("顺达物流", user.get("company_name"));
        assertEquals("330106", user.get("area"));
        assertEquals("浙江杭州西湖区", user.get("detail_address"));

        View again = companyStep(open(CompleteInfoActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_complete_info)))); // reopened from the mine tab
        until("the stored profile shown", () -> "顺达物流".contentEquals(((EditText) again.findViewById(R.id.et_complete_info_company_name)).getText()));
        assertEquals("浙江杭州西湖区", ((TextView) again.findViewById(R.id.tv_complete_info_company_detail_address)).getText().toString());
        // Exactly two upload rows: the storefront and the licence.
        assertEquals(2, server.store.table("uploads").size());
        for (Map<String, Object> up : server.store.table("uploads")) { // the storefront and the licence, downloaded to be shown
            // Each upload is expected to be downloaded to the external cache as its id followed by
            // ".png".
            File shown = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), up.get("id") + ".png");
            // Waits until the file length equals the uploaded size, so the download has finished
            // before the bytes are compared.
            until(up.get("kind") + " shown", () -> shown.length() == ((byte[]) up.get("bytes")).length);
            assertArrayEquals((byte[]) up.get("bytes"), Files.readAllBytes(shown.toPath()));
        }
    }

    /** The personal step of 完善资料 submitted as it stands (a contact filled in), giving the company step's view. */
    private static View companyStep(CompleteInfoActivity complete) {
        EditText man = complete.findViewById(R.id.et_complete_info_link_man);
        // Both views must exist before the contact fields are filled and submitted.
        until("personal info", () -> man != null && complete.findViewById(R.id.btn_complete_info_submit) != null);
        man.setText("王五");
        ((EditText) complete.findViewById(R.id.et_complete_info_link_phone)).setText("13900000115");
        complete.findViewById(R.id.btn_complete_info_submit).performClick();
        // The company step is whatever fragment fl_complete_info holds; the wait ends when that is
        // CompanyInformationFragment.
        until("company step", () -> complete.getSupportFragmentManager().findFragmentById(R.id.fl_complete_info) instanceof CompanyInformationFragment);
        // the step's own profile request answered: its loading dialog closed, the stored values shown
        until("the stored profile", () -> WTUserManager.INSTANCE.getCurrentUser().getArea() != null
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // The fragment's root view is returned; the caller finds the company fields in it.
        return complete.getSupportFragmentManager().findFragmentById(R.id.fl_complete_info).getView();
    }

    // the daily sign-in after logging in: the toast names the coins the login answer tells
    @Test
    public void signInAfterLoginNamesTheCoins() {
        // A new account added without coins; it logs in through the login screen reached from the
        // mine tab.
        LoginApi.addUser(server, "13800000116", "pass1234", 3);
        logInOnScreen(loginFromMineTab(), "13800000116", "pass1234");
        MineFragment mine = mineTab(host);
        TextView coins = mine.getView().findViewById(R.id.tv_wlb_count);
        // This account starts with "0" coins.
        until("coins", () -> "0".equals(coins.getText().toString()));
        mine.getView().findViewById(R.id.tv_sign).performClick();
        // The toast names the 5 coins of the sign-in.
        until("signed in", () -> "签到成功，物通网送您5个物流币".equals(ShadowToast.getTextOfLatestToast()));
    }

    // company photos: an upload shows in the carousel, and 管理 deletes it
    @Test
    public void uploadedPhotoIsShownAndDeleted() throws Exception {
        Map<String, Object> user = login(server, "13800000117", "3", false);
        MineFragment mine = mineTab(host);
        ImageNewShowActivity show = open(ImageNewShowActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_xingxaing)));
        // The empty view shows before any upload.
        until("nothing yet", () -> show.findViewById(R.id.ll_no_date_view).getVisibility() == View.VISIBLE);

        // the phone's gallery holds one picture
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "door.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            // A blank 64×48 bitmap written as a JPEG is the gallery's one picture.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");

        show.findViewById(R.id.btn_upload_image).performClick();
        // The upload screen is started for a result, and that intent is kept for handBack below.
        Intent upload = shadowOf(show).getNextStartedActivityForResult().intent;
        PictureSelectActivity select = open(PictureSelectActivity.class, upload);
        ((EditText) select.findViewById(R.id.et_image_show_name)).setText("门头");
        // Storage permission is granted before the photo slot is clicked.
        shadowOf(select.getApplication()).grantPermissions(PermissionUtils.Storage);
        RecyclerView photos = select.findViewById(R.id.rv_image_show_photo);
        // Laid out by hand so that position 0 has a view holder to click.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_compant).performClick();
        pickFromGallery(select);
        select.findViewById(R.id.btn_image_show_update).performClick();
        until("uploaded", select::isFinishing);
        // The upload screen's result reaches the image screen, which reloads the carousel.
        handBack(show, upload, select);
        RecyclerView carousel = show.findViewById(R.id.recycler_view_company_img);
        // The carousel holds one photo and the empty view is gone.
        until("shown", () -> carousel.getAdapter().getItemCount() == 1 && show.findViewById(R.id.ll_no_date_view).getVisibility() != View.VISIBLE);

        show.findViewById(R.id.tv_menu_title_menu).performClick();
        // 管理 in the title menu starts the edit screen for a result.
        ImageEditActivity edit = open(ImageEditActivity.class, shadowOf(show).getNextStartedActivityForResult().intent);
        RecyclerView all = edit.findViewById(R.id.recycler_view_edit);
        until("listed", () -> ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() == 1);
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        // The photo is selected first, then deleted.
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_compant).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        // The confirm dialog has its own tv_delete, separate from the one in the edit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // No company image row remains for this user.
        until("deleted", () -> server.store.find("companyImages", r -> String.valueOf(user.get("id")).equals(String.valueOf(r.get("custId")))).isEmpty());
    }

    // the phone check on the mine tab: the slider check, then the SMS code checks the phone
    @Test
    public void phoneCheckPassesTheSliderAndTheCode() {
        Map<String, Object> user = LoginApi.addUser(server, "13800000116", "pass1234", 3); // its phone not yet checked
        logInOnScreen(loginFromMineTab(), "13800000116", "pass1234");
        View mine = mineTab(host).getView();
        // The check panel shows because this account's phone is not yet checked.
        until("the phone check", () -> mine.findViewById(R.id.linear_check_tell).getVisibility() == View.VISIBLE);
        ((EditText) mine.findViewById(R.id.et_register_phone)).setText("13800000116");
        // The code button brings up the slider, which Screens.passSlider passes before the code is
        // sent.
        mine.findViewById(R.id.cb_register_verify_code).performClick();
        Screens.passSlider(host[0]);
        // lastCode reads the code the server recorded for this phone.
        until("code sent", () -> LoginApi.lastCode(server, "13800000116") != null);
        ((EditText) mine.findViewById(R.id.et_register_verify_code)).setText(LoginApi.lastCode(server, "13800000116"));
        mine.findViewById(R.id.tv_submit).performClick();
        until("phone checked", () -> mine.findViewById(R.id.linear_check_tell).getVisibility() == View.GONE);
        // The server stored isCheckTel as "1".
        assertEquals("1", user.get("isCheckTel"));
    }

    // settings: change the password by an SMS code, after the slider check
    @Test
    public void settingsChangeThePasswordBySms() {
        Map<String, Object> user = login(server, "13800000117", "3", false);
        MineFragment mine = mineTab(host);
        SetUpActivity setUp = open(SetUpActivity.class, tap(host[0], mine.getView().findViewById(R.id.ll_shezhi)));
        AlterPasswordActivity alter = open(AlterPasswordActivity.class, tap(setUp, setUp.findViewById(R.id.ll_set_up_alter_pwd)));
        // After tv_exchange the test fills only the code and the new password, with no old
        // password.
        alter.findViewById(R.id.tv_exchange).performClick();
        alter.findViewById(R.id.tv_get_code).performClick();
        Screens.passSlider(alter);
        until("code sent", () -> LoginApi.lastCode(server, "13800000117") != null);
        ((EditText) alter.findViewById(R.id.et_code)).setText(LoginApi.lastCode(server, "13800000117"));
        ((EditText) alter.findViewById(R.id.et_password2)).setText("abc12345");
        ((EditText) alter.findViewById(R.id.et_password3)).setText("abc12345");
        alter.findViewById(R.id.btn_binding).performClick();
        // Finishing marks the change answered and the logout started.
        until("password changed and logged out", alter::isFinishing);
        // true is boxed to Boolean.TRUE, so the stored flag must be that Boolean.
        assertEquals(true, user.get("passwordIsMd5"));
    }

    /** 从相册选择 in the open photo sheet: the gallery picker shows the phone's picture, which is ticked and confirmed. */
    private static void pickFromGallery(Activity complete) throws InterruptedException {
        Thread.sleep(810); // the picker does not open again within 800 ms
        sheetButton(R.id.pick_photo_button).performClick();
        idle();
        // The photo sheet's gallery choice must start PictureSelectorActivity.
        Intent started = shadowOf(complete).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), started.getComponent().getClassName());
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, started);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        until("the gallery", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // Exactly 1080 wide and at most 1920 high, so the grid lays out its single cell before it
        // is ticked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // btnCheck ticks the picture; idling lets the picker count the selection before
        // confirming.
        grid.getChildAt(0).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        idle();
        picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok).performClick();
        // The picker finishes once the confirm has handed the picture back.
        until("the picked picture", picker::isFinishing);
        handBack(complete, started, picker);
    }

    /** The crop step (CameraActivity with its picture): 确定 crops it and hands it back. */
    private static void crop(CompleteInfoActivity complete, Intent started, CameraActivity camera) {
        // The cropper's image view gets its drawable only after the picture is loaded; 确定 before
        // that would have nothing to crop.
        until("the picture in the cropper", () -> ((UCropView) camera.findViewById(R.id.crop_image)).getCropImageView().getDrawable() != null);
        camera.findViewById(R.id.tv_ok).performClick();
        // Finishing marks the cropped picture ready as the result.
        until("the cropped picture", camera::isFinishing);
        handBack(complete, started, camera);
    }

    /** A button of the photo sheet now open. */
    private static View sheetButton(int id) {
        // The first dialog that is showing and holds the id wins; sheets that are closed but still
        // recorded are skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        // Reached when no open dialog holds the button, which fails the test.
        throw new AssertionError("no photo sheet open");
    }

    /** What a screen finished with reaches the screen that started it. */
    private static void handBack(Activity host, Intent started, Activity done) {
        // The finished screen's result code and intent are delivered to the starting screen
        // against the same intent it started, then the looper is idled so the result is handled.
        shadowOf(host).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /**
     * rl_vip turning visible is the sign that the member state has been loaded into the tab.
     */
    private static boolean isVipKnown(MineFragment mine) {
        return mine.getView().findViewById(R.id.rl_vip).getVisibility() == View.VISIBLE;
    }
}
