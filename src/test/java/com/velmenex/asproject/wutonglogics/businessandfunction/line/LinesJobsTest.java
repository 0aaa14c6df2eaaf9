/*
 * Robolectric tests of the logistics-line features against a stub server. They cover managing and
 * publishing my lines and my outlets from MainActivity's tabs, searching lines, car sources and
 * vehicles from the home page, and the bidding screens. setUp registers one user, puts it in
 * WTUserManager and does the start-up work LoadingActivity would, so each test can build
 * MainActivity straight away. The tests drive views by id and build each started screen by hand
 * from the intent returned by started. Results pass back through receiveResult, and until polls
 * the server's stored maps while keeping the main looper running so that background requests can
 * deliver.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BidManageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.CarSourceSearchListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidMaxSetupActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.SearchCarActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.HomeNewFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.ManagerWebSiteFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.LineListFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchNewFactoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineFactoryDetailActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import stubserver.StubServer;

/**
 * Tests that need a phone-sized screen override the class qualifiers with w360dp-h640dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen, so the lists lay out several rows
public class LinesJobsTest {
    private StubServer server;
    /**
     * The user's row as the stub server stores it. Tests put fields such as userVip, px or
     * companyName into it and later read what the server wrote back, such as bidTopScore or
     * bidOpenWay.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() {
        server = StubServer.start();
        me = LoginApi.addUser(server, "13800000011", "pass123", 3);
        me.put("token", "tok-lines2");
        me.put("companyName", "顺达物流");
        PermissionUtils.setToken("tok-lines2");
        WtUser user = new WtUser();
        user.setUserId((Integer) me.get("id"));
        user.setUserName("13800000011");
        user.setUserType(3);
        user.setState("3");
        // The user is set before any activity is built, so the screens open as this user.
        WTUserManager.INSTANCE.updateCurrentUser(user);
        ActivityUtils.setFirstStart(false); // the agreement was accepted at the first start
        MyApplication.APP_STATUS = 1; // as LoadingActivity leaves it
        ActivityUtils.setPopLineTips(false); // the "my lines" guide was seen before
        MyApplication.getInstance().setFirstLaunch(false); // the home page's start prompts were shown
        NavigationConfig.createNavigationConfig(RuntimeEnvironment.getApplication()); // as LoadingActivity does
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication()); // as LoadingActivity does
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An approved line of owner from 北京朝阳 (area 110105) to 上海浦东 (area 310115), 3 元/吨 and 200 元/方, 50 元 a ticket at least. */
    private Map<String, Object> line(Map<String, Object> owner) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("cust_id", owner.get("id"));
        l.put("state", 1);
        l.put("is_precedence", 0);
        l.put("from", area("北京市", "北京市", "朝阳区"));
        l.put("to", area("上海市", "上海市", "浦东新区"));
        l.put("from_area", "110105");
        l.put("to_area", "310115");
        l.put("title", "北京到上海专线");
        l.put("priceMore", "50"); // the lowest price of a ticket
        l.put("lightPriceMore", "0"); // the insured-value rate
        l.put("price_new", "0|3s0|200");
        l.put("yjdanwei", "1");
        l.put("from_contact", "张三");
        // Every line gets this same start phone whatever its owner, so the line search's dial
        // below goes to this number.
        l.put("from_mobilephone", "13800000011");
        l.put("datatime", "2024-01-01 08:00:00");
        // The map itself is placed in the lines table. Tests read its id after the insert, and a
        // later put on the returned map changes what the server serves.
        server.store.insert("lines", l);
        return l;
    }

    /**
     * Builds the province, city and area map that a line's from and to fields hold.
     */
    private static Map<String, Object> area(String p, String c, String a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("province", p);
        m.put("city", c);
        m.put("area", a);
        return m;
    }

    private static void idle() {
        // Runs the main looper's due tasks, so work posted by clicks and callbacks is delivered
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(String what, BooleanSupplier done) {
        // Polls for up to 15 seconds. Each round idles the main looper so results posted from
        // background requests are delivered, then sleeps 20 ms to give those requests time.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            // The timeout message carries the latest toast, which often names the refusal that
            // stopped the flow.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what
                    + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The "my lines" tab lists my lines, filters them by area, sets priority, republishes,
     *  refreshes all at once and deletes; the approved count shows the "raise freight" button. */
    @Test
    public void myLinesTabManagesMyLines() {
        me.put("userVip", "2"); // priority is for members
        Map<String, Object> beijing = line(me);
        Map<String, Object> guangzhou = line(me);
        guangzhou.put("from", area("广东省", "广州市", "天河区"));
        guangzhou.put("from_area", "440106");
        // The second line gets another province, state -1 and an older datatime, so the area
        // filter can single it out and its republish shows as a new datatime.
        guangzhou.put("state", -1);
        guangzhou.put("datatime", "2023-01-01 08:00:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main, R.id.rb_goods, ManageLineFragment.class);
        RecyclerView list = tab.findViewById(R.id.rc_mg_line);
        // The adapter counts three items for two lines, one more than the rows of data. At least
        // two laid-out children means both lines are on screen.
        until("my two lines", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2);
        // btn_edit_tj appears once the approved count is loaded; of the two lines, only the first
        // has state 1.
        until("the approved count", () -> tab.findViewById(R.id.btn_edit_tj).getVisibility() == View.VISIBLE);

        // area filter: departures of my lines, 广东省 → 全省
        tab.findViewById(R.id.cb_search_factory_list_from).performClick();
        until("the area popup", () -> areaGrid() != null);
        RecyclerView areas = areaGrid();
        // Picking a province and then 全省 filters by the whole province. A count of 2 then means
        // one line plus the extra item, and the button reads 全广东.
        pick(areas, "广东省");
        pick(areas, "全省");
        until("the filtered list", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("全广东", ((TextView) tab.findViewById(R.id.cb_search_factory_list_from)).getText().toString());

        // priority, republish, one-key refresh, delete on the one shown line
        list.getChildAt(0).findViewById(R.id.bt_myspline_item_prior).performClick();
        until("priority", () -> Integer.valueOf(1).equals(guangzhou.get("is_precedence")));
        list.getChildAt(0).findViewById(R.id.bt_item_myspline_refresh).performClick();
        until("republished", () -> !"2023-01-01 08:00:00".equals(guangzhou.get("datatime")));
        // The first line's datatime is set back to an older value, so the one-key refresh can be
        // seen to renew it.
        beijing.put("datatime", "2023-01-01 08:00:00");
        boolean[] reloaded = {false}; // the one-key refresh reloads the list before anything else is done
        // The observer is registered only now, so reloaded marks a list change made by the one-key
        // refresh and not by an earlier load.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        tab.findViewById(R.id.btn_refresh_line).performClick();
        until("all refreshed", () -> !"2023-01-01 08:00:00".equals(beijing.get("datatime")) && reloaded[0]);
        // The menu title switches the list into edit mode, which shows the rows' checkboxes.
        tab.findViewById(R.id.tv_menu_title_menu).performClick();
        idle();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_item_myspline)).setChecked(true);
        tab.findViewById(R.id.bt_manage_delete_spline).performClick();
        // The delete asks for confirmation in a base-library dialog, and its right button
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(com.example.baselibrary.R.id.btn_dialog_right).performClick();
        until("deleted", () -> server.store.byId("lines", guangzhou.get("id")) == null);
        // The other line is still stored and unchanged; assertEquals compares the two maps entry
        // by entry.
        assertEquals(beijing, server.store.byId("lines", beijing.get("id")));

        // another company's line is not mine to delete
        Map<String, Object> others = line(LoginApi.addUser(server, "13800000012", "pass123", 3));
        String[] refused = new String[1];
        // deleteSpeLine is called directly with another company's line id. Each of the three
        // callbacks writes refused[0], so the wait ends on any outcome and the assertion tells
        // them apart.
        new SpeLineImpl(main).deleteSpeLine(String.valueOf(others.get("id")), new SpeLineModule.OnGetSpeLineResponseListener() {
            public void Success(String data) {
                refused[0] = "deleted";
            }

            public void Failed(String data) {
                refused[0] = data;
            }

            public void onNetError(Exception error) {
                refused[0] = String.valueOf(error);
            }
        });
        until("the refusal", () -> refused[0] != null);
        assertEquals("没有找到要删除的专线", refused[0]);
        assertEquals(others, server.store.byId("lines", others.get("id")));
    }

    private static RecyclerView areaGrid() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null while no popup is showing, so until keeps waiting for the area popup;
        // otherwise returns the grid inside it.
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.fragment_recycler);
    }

    /** Publishing from the "my lines" tab: the start is one of my outlets' areas, the end any
     *  area the server knows, both picked on a phone's screen; the title's bad-word check, a missing
     *  field refused with the code's message, then the line is stored for review and listed on the "my lines" tab. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void publishedLineShowsInMyLines() {
        // The only outlet is in area 110105, so the start picker offers just that district.
        outlet("朝阳网点", 110105);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main, R.id.rb_goods, ManageLineFragment.class);
        tab.findViewById(R.id.btn_publish_line).performClick();
        // started waits for the intent, and the activity is then built from it by hand, because
        // Robolectric does not launch started activities itself.
        Intent open = started(main, PublishLineActivity.class);
        PublishLineActivity publish = Robolectric.buildActivity(PublishLineActivity.class, open).setup().get();
        SelectCityNewActivity from = pickArea(publish, R.id.tv_publish_line_from, "北京市", "北京市", "朝阳区");
        assertEquals(1, ((RecyclerView) from.findViewById(R.id.rl_area)).getAdapter().getItemCount()); // not 海淀区
        pickArea(publish, R.id.tv_publish_line_to, "上海市", "上海市", "浦东新区");
        // the from contact comes from my outlet in 北京
        until("the outlet's contact", () -> "张三".contentEquals(((TextView) publish.findViewById(R.id.tv_from_user_name)).getText()));

        publish.findViewById(R.id.ll_line_title).performClick();
        Intent titleIntent = started(publish, LineTitleActivity.class);
        LineTitleActivity title = Robolectric.buildActivity(LineTitleActivity.class, titleIntent).setup().get();
        ((EditText) title.findViewById(R.id.et_msg)).setText("京沪骗子专线");
        title.findViewById(R.id.tv_ok).performClick();
        // The first title is refused by the bad-word check with this toast, and the screen stays
        // open for the second try.
        until("the bad-word refusal", () -> "标题中含有不当用语哦，请修改后重试".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) title.findViewById(R.id.et_msg)).setText("京沪快线");
        title.findViewById(R.id.tv_ok).performClick();
        until("the title accepted", title::isFinishing);
        // Between hand-built activities, results are delivered with receiveResult, which passes
        // the title screen's result code and intent to the publish screen.
        shadowOf(publish).receiveResult(titleIntent, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());

        publish.findViewById(R.id.btn_publish_line_publish).performClick();
        // Without the end contact, the publish is refused at once with the code's message; the
        // assertion is immediate, with no wait for a request.
        assertEquals("请输入正确的到达地联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.tv_to_user_name)).setText("李四");
        ((EditText) publish.findViewById(R.id.tv_to_phone)).setText("13900000022");
        publish.findViewById(R.id.btn_publish_line_publish).performClick();
        until("published", publish::isFinishing);
        Map<String, Object> stored = server.store.first("lines", l -> "京沪快线".equals(l.get("title")));
        assertEquals(0, stored.get("state")); // waits for review
        assertEquals("310115", stored.get("to_area"));
        RecyclerView list = tab.findViewById(R.id.rc_mg_line);
        // Two items means the new line plus the extra item the list counts, and row 0 shows the
        // new line's end area.
        until("listed in my lines", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_item_myspeline_form)).getText().toString().contains("浦东新区"));
    }

    /** Editing: my line's insured-value rate opens in the edit form as it was stored. */
    @Test
    public void editedLineKeepsItsInsuredValueRate() {
        // line(me) returns the stored row, so this put changes the rate the server sends to the
        // edit form.
        line(me).put("lightPriceMore", "0.5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, R.id.rb_goods, ManageLineFragment.class).findViewById(R.id.rc_mg_line);
        // The wait ends once row 0 has been bound with an edit button.
        until("my line", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.bt_item_myspline_edit) != null);
        list.getChildAt(0).findViewById(R.id.bt_item_myspline_edit).performClick();
        PublishLineActivity edit = Robolectric.buildActivity(PublishLineActivity.class, started(main, PublishLineActivity.class)).setup().get();
        assertEquals("0.5", ((EditText) edit.findViewById(R.id.et_publish_line_save_price_rate)).getText().toString());
    }

    /** The "my outlets" tab lists my outlets and deletes the ticked one. */
    @Test
    public void myOutletsTabListsAndDeletes() {
        // Two outlets in different areas. The list again counts one more item than there are
        // outlets, and row 1 holds the 浦东 one.
        outlet("朝阳网点", 110105);
        Map<String, Object> pudong = outlet("浦东网点", 310115);
        View tab = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rb_nearby, ManagerWebSiteFragment.class);
        RecyclerView list = tab.findViewById(R.id.rv_website_manager);
        until("my two outlets", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2);
        assertEquals("浦东网点", ((TextView) list.getChildAt(1).findViewById(R.id.tv_website_name)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_website_area)).getText().toString().contains("浦东新区"));

        tab.findViewById(R.id.tv_menu_title_menu).performClick(); // edit
        list.getChildAt(1).performClick(); // tick
        tab.findViewById(R.id.btn_publish).performClick(); // now "删除"
        idle();
        // Confirms in the same base-library dialog that the line delete uses.
        ShadowDialog.getLatestDialog().findViewById(com.example.baselibrary.R.id.btn_dialog_right).performClick();
        until("deleted", () -> server.store.byId("websites", pudong.get("id")) == null);
        // The list reloads after the delete, leaving one outlet plus the extra item.
        until("one outlet listed", () -> list.getAdapter().getItemCount() == 2);
    }

    /** An outlet published from the "my outlets" tab, placed on the map, shows on that tab. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void publishedOutletShowsInMyOutlets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main, R.id.rb_nearby, ManagerWebSiteFragment.class);
        tab.findViewById(R.id.btn_publish).performClick();
        PublishWebSiteActivity publish = Robolectric.buildActivity(PublishWebSiteActivity.class,
                started(main, PublishWebSiteActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_website_name)).setText("朝阳网点");
        ((EditText) publish.findViewById(R.id.et_linkman)).setText("张三");
        ((EditText) publish.findViewById(R.id.et_telephone)).setText("13800000011");
        pickArea(publish, R.id.tv_address, "北京市", "北京市", "朝阳区"); // then the map opens on that area
        Intent mapIntent = started(publish, GetDetailActivity.class);
        GetDetailActivity map = Robolectric.buildActivity(GetDetailActivity.class, mapIntent).setup().get();
        ((EditText) map.findViewById(R.id.tv_address)).setText("北京市朝阳区建国路1号");
        // The address typed on the map screen is what the server stores as address.
        map.findViewById(R.id.btn_baidu_map_accept).performClick();
        shadowOf(publish).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();

        publish.findViewById(R.id.btn_submit).performClick();
        idle();
        // The first submit has neither a photo nor a landline and is refused. Filling et_phone is
        // enough for the second submit.
        assertEquals("请上传网点照片或填写固话", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_phone)).setText("010-65001234");
        publish.findViewById(R.id.btn_submit).performClick();
        until("published", publish::isFinishing);
        Map<String, Object> stored = server.store.first("websites", w -> "朝阳网点".equals(w.get("websiteName")));
        // area is stored as the numeric id of the picked district.
        assertEquals(110105, stored.get("area"));
        assertEquals("北京市朝阳区建国路1号", stored.get("address"));
        RecyclerView list = tab.findViewById(R.id.rv_website_manager);
        until("listed in my outlets", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("朝阳网点", ((TextView) list.getChildAt(0).findViewById(R.id.tv_website_name)).getText().toString());
    }

    /** The outlet is stored at the place picked on the map, not at its district's centre. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void publishedOutletKeepsThePlacePickedOnTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_nearby, ManagerWebSiteFragment.class).findViewById(R.id.btn_publish).performClick();
        PublishWebSiteActivity publish = Robolectric.buildActivity(PublishWebSiteActivity.class,
                started(main, PublishWebSiteActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_website_name)).setText("朝阳网点");
        ((EditText) publish.findViewById(R.id.et_linkman)).setText("张三");
        ((EditText) publish.findViewById(R.id.et_phone)).setText("010-65001234");
        pickArea(publish, R.id.tv_address, "北京市", "北京市", "朝阳区");
        Intent mapIntent = started(publish, GetDetailActivity.class);
        GetDetailActivity map = Robolectric.buildActivity(GetDetailActivity.class, mapIntent).setup().get();
        ((EditText) map.findViewById(R.id.et_search)).setText("东城");
        // The place search returns one result. Tapping it moves the map's pick there, and accept
        // then sends that place back to the form.
        RecyclerView found = map.findViewById(R.id.rv_poiseach);
        until("the place found", () -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        idle();
        map.findViewById(R.id.btn_baidu_map_accept).performClick();
        shadowOf(publish).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();

        publish.findViewById(R.id.btn_submit).performClick();
        until("published", publish::isFinishing);
        Map<String, Object> stored = server.store.first("websites", w -> "朝阳网点".equals(w.get("websiteName")));
        // lat and lng go through String.valueOf and parseDouble and are compared within 1e-6, so
        // the check holds whether the server stored a number or a string.
        assertEquals(39.917544, Double.parseDouble(String.valueOf(stored.get("lat"))), 1e-6); // 东城区, not 朝阳区
        assertEquals(116.418757, Double.parseDouble(String.valueOf(stored.get("lng"))), 1e-6);
    }

    /** The outlet form's area picker, as the searches open it (no server), finds the area by a typed name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void outletAreaFoundByThePickersSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_nearby, ManagerWebSiteFragment.class).findViewById(R.id.btn_publish).performClick();
        PublishWebSiteActivity publish = Robolectric.buildActivity(PublishWebSiteActivity.class,
                started(main, PublishWebSiteActivity.class)).setup().get();
        publish.findViewById(R.id.tv_address).performClick();
        Intent open = started(publish, SelectCityNewActivity.class);
        SelectCityNewActivity picker = Robolectric.buildActivity(SelectCityNewActivity.class, open).setup().get();
        // rl_search_view opens the picker's search in a popup window, which is found through the
        // application's latest popup.
        picker.findViewById(R.id.rl_search_view).performClick();
        idle();
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_search)).setText("浦东");
        RecyclerView found = search.findViewById(R.id.rv_search_area);
        // Typing 浦东 leaves one match, shown as province-city-district.
        until("the matching area", () -> found.getChildCount() == 1);
        assertEquals("上海市-上海市-浦东新区", ((TextView) found.getChildAt(0).findViewById(R.id.tv_item_search_region)).getText().toString());
        found.getChildAt(0).performClick();
        until("the picker closed", picker::isFinishing);
        shadowOf(publish).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // After the area result arrives, the publish screen opens the map screen with the picked
        // area in its area extra.
        assertTrue(started(publish, GetDetailActivity.class).getStringExtra("area").contains("浦东新区")); // the map opens on it
    }

    /** The line search by from–to, searched from the home page, lists the approved lines of
     *  the route only, at their first price tiers; calling one records the call and dials. */
    @Test
    public void lineSearchFindsTheRouteAndRecordsTheCall() {
        Map<String, Object> other = LoginApi.addUser(server, "13800000012", "pass123", 3);
        // found runs on the searched route, elsewhere goes to another end area, and the third line
        // is unapproved with state 0. Of the three, only found should be listed.
        Map<String, Object> found = line(other);
        Map<String, Object> elsewhere = line(other);
        elsewhere.put("to_area", "440106");
        line(other).put("state", 0); // not yet approved
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchNewFactoryActivity search = Robolectric.buildActivity(SearchNewFactoryActivity.class,
                searchFromHome(main, "物流公司", SearchNewFactoryActivity.class)).setup().get();
        View page = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LineListFragment).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.recycler_view_list);
        // Waiting for img_phone in row 0 makes sure a line row has been bound before the data
        // count is read.
        until("the route's line", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.img_phone) != null);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        String rate = ((TextView) list.getChildAt(0).findViewById(R.id.tv_yunjia)).getText().toString();
        // The message argument shows the actual text when it does not start with the first tiers.
        assertTrue(rate, rate.startsWith("3元/吨  200元/方")); // the first tiers, not the 50 元 ticket

        list.getChildAt(0).findViewById(R.id.img_phone).performClick();
        until("the call record", () -> !server.store.table("callRecords").isEmpty());
        // The call record's resourceID is the found line's id as a string.
        assertEquals(String.valueOf(found.get("id")), server.store.table("callRecords").get(0).get("resourceID"));
        Intent dial = shadowOf(search).getNextStartedActivity();
        // The dial goes to the line's start phone, which line() sets the same for every owner.
        assertEquals("tel:13800000011", String.valueOf(dial.getData()));
    }

    /** The line search's map, searched from the home page, marks the route's lines of companies
     *  near the start, for 物流公司 and for 配货站; a marker shows the company and opens the line's detail. */
    @Test
    public void lineSearchMapMarksNearbyCompanies() {
        // Two companies lie near the start point, one of user type 3 and one of type 4, and a
        // third has coordinates far away. Each of them has a line on the route.
        Map<String, Object> near = LoginApi.addUser(server, "13800000012", "pass123", 3);
        near.put("companyName", "朝阳快运");
        near.put("lat", "39.93");
        near.put("lng", "116.47");
        Map<String, Object> found = line(near);
        Map<String, Object> allot = LoginApi.addUser(server, "13800000014", "pass123", 4);
        allot.put("companyName", "朝阳配货站");
        allot.put("lat", "39.92");
        allot.put("lng", "116.48");
        line(allot);
        Map<String, Object> far = LoginApi.addUser(server, "13800000013", "pass123", 3);
        far.put("lat", "31.23");
        far.put("lng", "121.47");
        line(far);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchNewFactoryActivity search = Robolectric.buildActivity(SearchNewFactoryActivity.class,
                searchFromHome(main, "物流公司", SearchNewFactoryActivity.class)).setup().get();
        // markedCompany asserts a single marker, so the 物流公司 search must mark the near type-3
        // company and neither of the others.
        assertEquals("朝阳快运", markedCompany(search));
        ((MapView) search.findViewById(R.id.mapViewLineList)).getMap().getShownInfoWindow().getView().findViewById(R.id.bt_infowin_to).performClick();
        // The info window's button opens the line's detail, whose lineID extra must be the near
        // company's line.
        assertEquals(String.valueOf(found.get("id")), started(search, SpeLineDetailNewActivity.class).getStringExtra("lineID"));
        SearchNewFactoryActivity allots = Robolectric.buildActivity(SearchNewFactoryActivity.class,
                searchFromHome(main, "配货站", SearchNewFactoryActivity.class)).setup().get();
        // The 配货站 search opens a second search screen from the same home page and must mark the
        // type-4 company instead.
        assertEquals("朝阳配货站", markedCompany(allots));
    }

    /** A turned phone keeps the line search's list and map once each, not restored ones under new ones. */
    @Test
    public void recreatedLineSearchHoldsItsPagesOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        org.robolectric.android.controller.ActivityController<SearchNewFactoryActivity> search = Robolectric.buildActivity(
                SearchNewFactoryActivity.class, searchFromHome(main, "物流公司", SearchNewFactoryActivity.class)).setup();
        // recreate destroys and rebuilds the activity as a turn would. Two fragments means the
        // list and map pages were not added again on top of the restored ones.
        search.recreate();
        assertEquals(2, search.get().getSupportFragmentManager().getFragments().size());
    }

    /** Turned while its start picker's area search is open, the line search comes back with its pages
     *  alone: the pickers, whose listeners a turn loses, close, and the box opens a new one. */
    @Test
    public void lineSearchTurnedWithItsAreaSearchOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        org.robolectric.android.controller.ActivityController<SearchNewFactoryActivity> search = Robolectric.buildActivity(
                SearchNewFactoryActivity.class, searchFromHome(main, "物流公司", SearchNewFactoryActivity.class)).setup();
        search.get().findViewById(R.id.cbSearchFrom).performClick();
        idle();
        // From the start picker dialog, rl_search opens the region search dialog, so both dialogs
        // are up when the activity is recreated.
        search.get().getSupportFragmentManager().findFragmentByTag("Area3LSelectionDialog").getView().findViewById(R.id.rl_search).performClick();
        idle();
        assertNotNull(search.get().getSupportFragmentManager().findFragmentByTag("SearchRegionDialog"));
        search.recreate();
        idle();
        // Two fragments after the turn means both dialogs were closed and only the pages remain.
        assertEquals(2, search.get().getSupportFragmentManager().getFragments().size());
        search.get().findViewById(R.id.cbSearchFrom).performClick();
        idle();
        // Clicking the start box again must open a fresh picker dialog.
        assertNotNull(search.get().getSupportFragmentManager().findFragmentByTag("Area3LSelectionDialog"));
    }

    /** Shows the search's map, taps its one marker and returns the company its window names. */
    private static String markedCompany(SearchNewFactoryActivity search) {
        // cbFragment switches the search to its map page.
        search.findViewById(R.id.cbFragment).performClick();
        BaiduMap map = ((MapView) search.findViewById(R.id.mapViewLineList)).getMap();
        List<Overlay> marks = new ArrayList<>();
        // marks is cleared on each poll so overlays found in earlier rounds are not counted twice,
        // and overlays without extra info are left out.
        until("the marker", () -> {
            marks.clear();
            map.getOverlays().stream().filter(o -> o.getExtraInfo() != null).forEach(marks::add);
            return !marks.isEmpty();
        });
        // Exactly one marker must show, so any other company on the map fails the test.
        assertEquals(1, marks.size());
        map.clickMarker((Marker) marks.get(0));
        return ((TextView) map.getShownInfoWindow().getView().findViewById(R.id.tv_info_window_website_name)).getText().toString();
    }

    /** The home page: chooses its tab, picks 北京朝阳 to 上海浦东 in its pickers and searches; returns
     *  the screen the search opens. */
    private static Intent searchFromHome(MainActivity main, String tab, Class<?> screen) {
        // The home view is the RecommendFragment page, and tapping the tab's text selects which
        // search the home page runs.
        View home = home(main);
        tapText(home, tab);
        AnimationTextView places = home.findViewById(R.id.animation_text_view);
        // The animated text view is drawn once onto an off-screen bitmap before it is touched.
        // Touches near its left and right edges then open the start and end pickers.
        places.draw(new Canvas(Bitmap.createBitmap(places.getWidth(), places.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(places, 10);
        // With the main activity as host, pickArea waits for the picker the touch started and
        // delivers its result back to MainActivity.
        pickArea(main, "北京市", "北京市", "朝阳区");
        touch(places, places.getWidth() - 10);
        pickArea(main, "上海市", "上海市", "浦东新区");
        // The search button is found by its text, and started then waits for the screen that the
        // chosen tab leads to.
        tapText(home, "搜索");
        return started(main, screen);
    }

    /** Touches the view at x, half a second after the last tap. */
    private static void touch(View v, int x) {
        // Only ACTION_DOWN is sent, at mid-height, so the view is expected to act on the down
        // event alone.
        pause();
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        idle();
    }

    /** The home tab's first page, as MainActivity opens on it. */
    private static View home(MainActivity main) {
        // get throws if MainActivity has not yet added the home fragment or its RecommendFragment
        // child.
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeNewFragment).findFirst().get();
        return home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RecommendFragment).findFirst().get().getView();
    }

    /** Taps the view that shows the text, or its parent when that takes the tap. */
    private static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, so the stream
        // keeps only exact matches. The cast assumes the hits are TextViews, and get throws when
        // none match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.stream().filter(t -> text.contentEquals(((TextView) t).getText())).findFirst().get();
        // A label without its own listener passes the tap to its parent, the clickable view around
        // it.
        tap(v.hasOnClickListeners() ? v : (View) v.getParent());
    }

    /** A tap half a second after the last one. */
    private static void tap(View v) {
        pause();
        v.performClick();
        idle();
    }

    /** Half a second: the app ignores a tap that follows another sooner, on the wall clock. */
    private static void pause() {
        try {
            // The sleep is 510 ms, a little over half a second, so the app's wall-clock check
            // never sees two taps as too close.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The device is in 北京朝阳. */
    private static BDLocation inChaoyang() {
        BDLocation here = new BDLocation();
        here.setLatitude(39.92);
        here.setLongitude(116.44);
        here.setAddr(new Address.Builder().province("北京市").city("北京市").district("朝阳区").build());
        return here;
    }

    /** 车辆信息 lists the vehicles resident in the located city's districts, filtered by load. */
    @Test
    public void vehiclesOfTheLocatedCityAreListedByLoad() {
        Map<String, Object> v = new LinkedHashMap<>();
        // One vehicle resident in area 110105 with load 4, which falls inside the 2-5 tonne row
        // picked below.
        v.put("areaId", "110105");
        v.put("carNumber", "京A12345");
        v.put("carLoad", "4");
        server.store.insert("vehicles", v);
        MyApplication.getInstance().setBdLocation(inChaoyang());
        // Screens.homeTool opens the home page's tool named 找回程车 and returns the activity from
        // which SearchCarActivity is started.
        android.app.Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), "找回程车");
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class, started(tools, SearchCarActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search_car_list);
        until("the vehicle", () -> list.getAdapter().getItemCount() == 1);

        search.findViewById(R.id.cb_car_source_info_car_load).performClick();
        // The load choices sit in the application's latest popup window.
        RecyclerView loads = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_car_load_pop_window);
        idle();
        loads.getChildAt(1).findViewById(R.id.btn_item_car_type).performClick(); // the second row: 2 to 5 tonnes
        // The wait ends once the latest dialog stops showing, that is, once the filtered search
        // has returned.
        until("the new search", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2-5吨", ((TextView) search.findViewById(R.id.cb_car_source_info_car_load)).getText().toString()); // the range it sends
        // The load-4 vehicle is still listed after the filter.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Another company outbids my line; the tip of "my lines" leads to the outbid
     *  line, whose change opens on its route and my bid, and raises it. */
    @Test
    public void outbidTipOpensTheBidOnItsRouteAndPrice() {
        me.put("px", 100); // coins bought before
        Map<String, Object> mine = line(me);
        // My bid of 10 is earlier and lower than the other company's 20 on the same route, so mine
        // is the outbid one.
        mine.put("bidPx", 10);
        mine.put("bidState", 3);
        mine.put("bidTime", "2024-01-02 08:00:00");
        Map<String, Object> other = line(LoginApi.addUser(server, "13800000012", "pass123", 3));
        other.put("bidPx", 20);
        other.put("bidState", 3);
        other.put("bidTime", "2024-01-02 09:00:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tip = tab(main, R.id.rb_goods, ManageLineFragment.class).findViewById(R.id.ll_tip_too_high);
        // The tip becomes visible once the outbid line has been loaded.
        until("the outbid tip", () -> tip.getVisibility() == View.VISIBLE);
        tip.performClick();
        BidToHighActivity outbid = Robolectric.buildActivity(BidToHighActivity.class, started(main, BidToHighActivity.class)).setup().get();
        RecyclerView list = outbid.findViewById(R.id.rv_bid_too_high);
        until("my outbid line", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_change).performClick();
        BidDetailActivity change = Robolectric.buildActivity(BidDetailActivity.class, started(outbid, BidDetailActivity.class)).setup().get();
        String route = ((TextView) change.findViewById(R.id.tv_bid_area)).getText().toString();
        assertTrue(route, route.contains("朝阳区") && route.contains("浦东新区"));
        // The change screen opens with my current bid of 10 in et_px, and raising it to 25 puts me
        // above the other company's 20.
        until("my bid", () -> "10".equals(((EditText) change.findViewById(R.id.et_px)).getText().toString()));
        ((EditText) change.findViewById(R.id.et_px)).setText("25");
        change.findViewById(R.id.btn_bid).performClick();
        // The server writes the new bid into my line's row.
        until("my raised bid", () -> Integer.valueOf(25).equals(mine.get("bidPx")));
    }

    /** My refused line, opened from the "my lines" tab, shows why; edit, complain and the
     *  company's detail open from it. */
    @Test
    public void refusedLineShowsWhyAndOpensEditComplaintAndCompany() {
        Map<String, Object> l = line(me);
        // State -3 with a reason marks the line as refused, and the detail shows the reason after
        // the 审核不通过 prefix.
        l.put("state", -3);
        l.put("reason", "标题含有联系方式");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, R.id.rb_goods, ManageLineFragment.class).findViewById(R.id.rc_mg_line);
        until("my line", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_item_myspeline_form) != null);
        list.getChildAt(0).performClick();
        SpeLineDetailActivity detail = Robolectric.buildActivity(SpeLineDetailActivity.class,
                started(main, SpeLineDetailActivity.class)).setup().get();
        TextView why = detail.findViewById(R.id.tv_info);
        until("the reason", () -> "审核不通过：标题含有联系方式".contentEquals(why.getText()));

        detail.findViewById(R.id.btn_submit).performClick(); // edit
        // Edit opens the publish screen with the line as its speline extra, whose id must be this
        // line's.
        assertEquals(l.get("id"), ((SpeLine) started(detail, PublishLineActivity.class).getSerializableExtra("speline")).getLineId());

        detail.findViewById(R.id.imb_complaint).performClick();
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
                started(detail, ComplaintActivity.class)).setup().get();
        ((RadioButton) complaint.findViewById(R.id.rb_complaint_price)).setChecked(true);
        // A price complaint is chosen and submitted, and the server stores it with the line's id
        // as a string.
        complaint.findViewById(R.id.btn_complaint_submit).performClick();
        until("the complaint", () -> !server.store.table("complaints").isEmpty());
        assertEquals(String.valueOf(l.get("id")), server.store.table("complaints").get(0).get("lineId"));

        detail.findViewById(R.id.tv_speline_get_more_info).performClick();
        SpeLineFactoryDetailActivity company = Robolectric.buildActivity(SpeLineFactoryDetailActivity.class,
                started(detail, SpeLineFactoryDetailActivity.class)).setup().get();
        // The company name is the one setUp put on the user's row.
        assertEquals("顺达物流", ((TextView) company.findViewById(R.id.tv_speline_detail_fac_name)).getText().toString());
    }

    /** An outlet of mine, as publishing one stores it. */
    private Map<String, Object> outlet(String name, int areaId) {
        // Fields are stored as publishing an outlet stores them: area as a number and state as the
        // string "1".
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("huiyuanId", me.get("id"));
        w.put("websiteName", name);
        w.put("area", areaId);
        w.put("address", name + "地址");
        w.put("lianxiren", "张三");
        w.put("mobile_phone", "13800000011");
        w.put("state", "1");
        server.store.insert("websites", w);
        return w;
    }

    /** Opens MainActivity's tab and returns the view of its fragment. */
    private static View tab(MainActivity main, int radio, Class<?> fragment) {
        // Clicks the bottom-bar button and idles so the fragment is added. get throws if no
        // fragment of that class is found.
        main.findViewById(radio).performClick();
        idle();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment::isInstance).findFirst().get().getView();
    }

    /** Waits for host to start the screen, and returns its intent. */
    private static Intent started(android.app.Activity host, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so intents for other screens
        // started in the meantime are dropped while waiting. The one-element array lets the lambda
        // keep the match.
        Intent[] next = new Intent[1];
        until(screen.getSimpleName(), () -> {
            Intent i = shadowOf(host).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** Taps an area field and picks the province, city and district in the picker's three columns. */
    private static SelectCityNewActivity pickArea(android.app.Activity host, int field, String pro, String city, String area) {
        // Taps the field, then hands over to the picker steps, which wait for the picker the tap
        // starts.
        host.findViewById(field).performClick();
        return pickArea(host, pro, city, area);
    }

    /** Picks the province, city and district in the three columns of the picker the host opened. */
    private static SelectCityNewActivity pickArea(android.app.Activity host, String pro, String city, String area) {
        Intent open = started(host, SelectCityNewActivity.class);
        SelectCityNewActivity picker = Robolectric.buildActivity(SelectCityNewActivity.class, open).setup().get();
        RecyclerView districts = picker.findViewById(R.id.rl_area);
        until("the picker's first districts", () -> !((BaseQuickAdapter<?, ?>) districts.getAdapter()).getData().isEmpty()); // then a person taps
        tapRow(picker.findViewById(R.id.rl_pro), pro);
        tapRow(picker.findViewById(R.id.rl_city), city);
        tapRow(picker.findViewById(R.id.rl_area), area);
        until("the picker closed", picker::isFinishing);
        // The picker's result goes back to the host through receiveResult. Idling then lets the
        // host act on it, for example by opening its map.
        shadowOf(host).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    /** Taps the row of a picker column that shows the name, once it is listed, swiping the column to it. */
    private static void tapRow(RecyclerView column, String name) {
        View[] row = new View[1];
        until(name, () -> {
            for (int i = 0; i < column.getChildCount(); i++) {
                TextView t = column.getChildAt(i).findViewById(R.id.tv_text);
                // A row counts only when its text matches and its bottom lies within the column,
                // so the click lands on a fully shown row. When several rows match, the last one
                // wins.
                if (t != null && name.contentEquals(t.getText()) && column.getChildAt(i).getBottom() <= column.getHeight()) row[0] = column.getChildAt(i);
            }
            // Each round without a match scrolls the column by half its height, so a long list is
            // searched until the 15-second wait gives up.
            if (row[0] == null) column.scrollBy(0, column.getHeight() / 2); // a swipe up, as a person looks for it
            return row[0] != null;
        });
        row[0].performClick();
        idle();
    }

    /** Clicks the area named in the popup's grid. */
    private static void pick(RecyclerView areas, String name) {
        // Idles first so the grid has laid out its rows, since only laid-out rows are searched.
        idle();
        for (int i = 0; i < areas.getChildCount(); i++) {
            TextView t = areas.getChildAt(i).findViewById(R.id.tv_content);
            if (name.contentEquals(t.getText())) {
                t.performClick();
                idle();
                return;
            }
        }
        // If no laid-out row shows the name, the test fails at once.
        throw new AssertionError("no area " + name);
    }

    /** Today's special freight entered on an approved line is stored on it. */
    @Test
    public void todaysFreightIsSetOnAnApprovedLine() {
        // The inserted line has state 1, so it counts as approved and is offered on the edit
        // screen.
        Map<String, Object> l = line(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View edit = tab(main, R.id.rb_goods, ManageLineFragment.class).findViewById(R.id.btn_edit_tj);
        until("the approved count", () -> edit.getVisibility() == View.VISIBLE);
        edit.performClick();
        LineEditTjActivity activity = Robolectric.buildActivity(LineEditTjActivity.class, started(main, LineEditTjActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl);
        until("the approved line", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.et_zhong) != null);
        // The price label shows the line's first tiers.
        assertEquals("线路运价：3元/吨 200元/方", ((TextView) list.getChildAt(0).findViewById(R.id.tv_yunjia)).getText().toString());
        ((EditText) list.getChildAt(0).findViewById(R.id.et_zhong)).setText("2.5");
        ((EditText) list.getChildAt(0).findViewById(R.id.et_qing)).setText("150");
        list.getChildAt(0).findViewById(R.id.tv_submit).performClick();
        // Both prices are sent and stored as the typed strings.
        until("the stored price", () -> "2.5".equals(l.get("todayPrice")));
        assertEquals("150", l.get("todayLightPrice"));
    }

    /** My approved line's detail, opened from the "my lines" tab, shows its company and my
     *  outlet at its start (stored by area id, as publishing an outlet stores it), and counts the view. */
    @Test
    public void lineDetailShowsTheCompany() {
        outlet("朝阳网点", 110105);
        Map<String, Object> l = line(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, R.id.rb_goods, ManageLineFragment.class).findViewById(R.id.rc_mg_line);
        until("my line", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_item_myspeline_form) != null);
        list.getChildAt(0).performClick();
        SpeLineDetailNewActivity activity = Robolectric.buildActivity(SpeLineDetailNewActivity.class,
                started(main, SpeLineDetailNewActivity.class)).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        until("the detail", () -> "顺达物流".contentEquals(title.getText()));
        // Opening the detail once counts one view on the line's row.
        assertEquals(1, l.get("viewNum"));
        assertEquals("朝阳网点", ((TextView) activity.findViewById(R.id.tv_cfwd)).getText().toString());
        RecyclerView outlets = activity.findViewById(R.id.rl_wd);
        // The list of outlets on the route holds my one outlet.
        until("my outlets on the route", () -> ((BaseQuickAdapter<?, ?>) outlets.getAdapter()).getData().size() == 1);
    }

    /** A line deleted before its detail opens leaves the page empty; its start address
     *  then says the company is unknown instead of opening the map. */
    @Test
    public void deletedLineDetailKeepsItsAddressClosed() {
        Map<String, Object> l = line(me);
        // The row is removed from the table before the detail is built from the line id, so the
        // request finds nothing.
        server.store.table("lines").remove(l);
        SpeLineDetailNewActivity activity = Robolectric.buildActivity(SpeLineDetailNewActivity.class,
                new Intent().putExtra("lineID", String.valueOf(l.get("id")))).setup().get();
        until("the refusal", () -> "该专线不存在或未通过审核".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.ll_address_from).performClick();
        // With no company loaded, the address tap shows this toast; the assertion is immediate,
        // with no wait for a request.
        assertEquals("未获取到公司信息", ShadowToast.getTextOfLatestToast());
    }

    /** My bid shows its rank on the route, and "pause all" pauses it. */
    @Test
    public void bidManagerShowsRankAndPausesAll() {
        Map<String, Object> mine = line(me);
        mine.put("bidPx", 10);
        mine.put("bidState", 3);
        mine.put("bidTime", "2024-01-02 08:00:00");
        Map<String, Object> other = line(LoginApi.addUser(server, "13800000012", "pass123", 3));
        other.put("bidPx", 20);
        other.put("bidState", 3);
        other.put("bidTime", "2024-01-02 09:00:00");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bid button's image sits inside its clickable parent, and tap adds the half-second
        // pause the home page needs between taps.
        tap((View) home(main).findViewById(R.id.img_bid_management).getParent());
        BidManageNewActivity activity = Robolectric.buildActivity(BidManageNewActivity.class, started(main, BidManageNewActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl);
        until("my bid", () -> list.getChildCount() > 0);
        // One item, because the list holds my bids and not the other company's.
        assertEquals(1, list.getAdapter().getItemCount());
        // The other company's bid of 20 is above my 10, so mine ranks second.
        assertEquals("第2名", ((TextView) list.getChildAt(0).findViewById(R.id.tv_level)).getText().toString());

        activity.findViewById(R.id.btn_stop).performClick();
        // Pause all moves my bid's state from 3 to 2 and leaves the other company's at 3.
        until("paused", () -> Integer.valueOf(2).equals(mine.get("bidState")));
        assertTrue(Integer.valueOf(3).equals(other.get("bidState")));
    }

    /** A car source found on a route searched from the home page opens its detail
     *  with the title bar under the status bar. */
    @Test
    public void carSourceOfTheRouteOpensItsDetail() {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("fromareaId", "110105");
        car.put("toareaId", "310115");
        car.put("chexing", "厢式");
        car.put("chechang", "9.6");
        car.put("zaizhong", "20");
        car.put("comName", "顺风车队");
        car.put("cell", "13900000071");
        car.put("updatetime", "2024-01-01 08:00:00");
        server.store.insert("carLines", car);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarSourceInfoNewActivity search = Robolectric.buildActivity(CarSourceInfoNewActivity.class,
                searchFromHome(main, "车源", CarSourceInfoNewActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_car_source_list);
        until("the car", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_car_message) != null);
        list.getChildAt(0).performClick();
        CarSourceSearchListActivity detail = Robolectric.buildActivity(CarSourceSearchListActivity.class,
                started(search, CarSourceSearchListActivity.class)).setup().get();
        assertEquals("顺风车队", ((TextView) detail.findViewById(R.id.car_source_search_list_contact)).getText().toString());
        View bar = detail.findViewById(R.id.v_ztl);
        assertNotNull(bar);
        // The status-bar spacer must be exactly as tall as the status bar ImmersionBar reports,
        // which puts the title bar below it.
        assertEquals(ImmersionBar.getStatusBarHeight(detail), bar.getLayoutParams().height);
    }

    /** A car source's detail, opened before logging in, shows its number masked; after the
     *  login its call asks for, the call dials and records the whole number. */
    @Test
    public void carSourceDetailCallsTheWholeNumber() {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("fromareaId", "110105");
        car.put("toareaId", "310115");
        car.put("comName", "顺风车队");
        car.put("cell", "13900000071");
        car.put("updatetime", "2024-01-01 08:00:00");
        server.store.insert("carLines", car);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarSourceInfoNewActivity search = Robolectric.buildActivity(CarSourceInfoNewActivity.class,
                searchFromHome(main, "车源", CarSourceInfoNewActivity.class)).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_car_source_list);
        until("the car", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_car_message) != null);
        list.getChildAt(0).performClick();
        // The logged-in user is kept aside and replaced by an empty one just for the detail's
        // creation and its first call.
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        WTUserManager.INSTANCE.setCurrentUser(new WtUser()); // not logged in
        CarSourceSearchListActivity detail = Robolectric.buildActivity(CarSourceSearchListActivity.class,
                started(search, CarSourceSearchListActivity.class)).setup().get();
        detail.findViewById(R.id.ll_call_phone).performClick();
        // started confirms that the call asked for a login instead of dialling. The login itself
        // is not run; the user is simply put back.
        started(detail, LoginNewActivity.class);
        WTUserManager.INSTANCE.setCurrentUser(user); // logged in there
        detail.findViewById(R.id.ll_call_phone).performClick();
        // The second call dials at once, and the record the server stores has the full number.
        assertEquals("tel:13900000071", String.valueOf(shadowOf(detail).getNextStartedActivity().getData()));
        until("the call record", () -> !server.store.table("callRecords").isEmpty());
        assertEquals("13900000071", server.store.table("callRecords").get(0).get("phone"));
    }

    /** 竞价设定, reached from the home page's 竞价管理, sets the daily cap (none at first) and cancels it again. */
    @Test
    public void dailyBidCapIsSetAndCancelled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screens.click finds the 竞价管理 entry on the home page by its text.
        Screens.click(main, "竞价管理"); // on the home page
        BidManageNewActivity manage = Robolectric.buildActivity(BidManageNewActivity.class, started(main, BidManageNewActivity.class)).setup().get();
        manage.findViewById(R.id.ll_set).performClick();
        BidMaxSetupActivity setup = Robolectric.buildActivity(BidMaxSetupActivity.class, started(manage, BidMaxSetupActivity.class)).setup().get();
        TextView tip = setup.findViewById(R.id.tv_tip);
        // Before any cap is set, the tip says daily coin use is unlimited.
        until("no cap yet", () -> "当前每日物流币消耗不受限制".contentEquals(tip.getText()));
        View tipBlock = setup.findViewById(R.id.ll_tip);
        ((android.view.ViewGroup) tipBlock).getChildAt(1).performClick(); // 去设置
        // The cap is switched on, set to 600 and ll_hands chosen before submitting, and the wait
        // checks both stored fields.
        setup.findViewById(R.id.rb_open).performClick();
        ((EditText) setup.findViewById(R.id.et_count)).setText("600");
        setup.findViewById(R.id.ll_hands).performClick();
        setup.findViewById(R.id.btn_submit).performClick();
        until("the cap stored", () -> Integer.valueOf(600).equals(me.get("bidTopScore")) && "0".equals(me.get("bidOpenWay")));

        until("the settings closed", setup::isFinishing);
        manage.findViewById(R.id.ll_set).performClick();
        BidMaxSetupActivity again = Robolectric.buildActivity(BidMaxSetupActivity.class, started(manage, BidMaxSetupActivity.class)).setup().get();
        // Reopened, the settings show the stored 600.
        until("the cap shown", () -> "600".contentEquals(((EditText) again.findViewById(R.id.et_count)).getText()));
        again.findViewById(R.id.rb_close).performClick();
        // rb_close cancels the cap, and the server removes bidTopScore from the row rather than
        // setting it to zero.
        until("the cap cancelled", () -> !me.containsKey("bidTopScore"));
    }
}
