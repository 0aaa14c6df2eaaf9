package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BidManageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.SearchCarActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.ManagerWebSiteFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.LineListFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchNewFactoryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineFactoryDetailActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.alibaba.fastjson.JSON;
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

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen, so the lists lay out several rows
public class LinesJobsTest {
    private StubServer server;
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

    /** An approved line of owner from 北京朝阳 (area 110105) to 上海浦东 (area 310115), 3 元/吨 and 200 元/方. */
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
        l.put("priceMore", "0-10,3");
        l.put("lightPriceMore", "0-10,200");
        l.put("price_new", "0|3s0|200");
        l.put("yjdanwei", "1");
        l.put("from_contact", "张三");
        l.put("from_mobilephone", "13800000011");
        l.put("datatime", "2024-01-01 08:00:00");
        server.store.insert("lines", l);
        return l;
    }

    private static Map<String, Object> area(String p, String c, String a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("province", p);
        m.put("city", c);
        m.put("area", a);
        return m;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what
                    + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Job 1: the "my lines" tab lists my lines, filters them by area, sets priority, republishes,
     *  refreshes all at once and deletes; the approved count shows the "raise freight" button. */
    @Test
    public void myLinesTabManagesMyLines() {
        me.put("userVip", "2"); // priority is for members
        Map<String, Object> beijing = line(me);
        Map<String, Object> guangzhou = line(me);
        guangzhou.put("from", area("广东省", "广州市", "天河区"));
        guangzhou.put("from_area", "440106");
        guangzhou.put("state", -1);
        guangzhou.put("datatime", "2023-01-01 08:00:00");
        View tab = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.rb_goods, ManageLineFragment.class);
        RecyclerView list = tab.findViewById(R.id.rc_mg_line);
        until("my two lines", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2);
        until("the approved count", () -> tab.findViewById(R.id.btn_edit_tj).getVisibility() == View.VISIBLE);

        // area filter: departures of my lines, 广东省 → 全省
        tab.findViewById(R.id.cb_search_factory_list_from).performClick();
        until("the area popup", () -> areaGrid() != null);
        RecyclerView areas = areaGrid();
        pick(areas, "广东省");
        pick(areas, "全省");
        until("the filtered list", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("全广东", ((TextView) tab.findViewById(R.id.cb_search_factory_list_from)).getText().toString());

        // priority, republish, one-key refresh, delete on the one shown line
        list.getChildAt(0).findViewById(R.id.bt_myspline_item_prior).performClick();
        until("priority", () -> Integer.valueOf(1).equals(guangzhou.get("is_precedence")));
        list.getChildAt(0).findViewById(R.id.bt_item_myspline_refresh).performClick();
        until("republished", () -> !"2023-01-01 08:00:00".equals(guangzhou.get("datatime")));
        beijing.put("datatime", "2023-01-01 08:00:00");
        tab.findViewById(R.id.btn_refresh_line).performClick();
        until("all refreshed", () -> !"2023-01-01 08:00:00".equals(beijing.get("datatime")));
        tab.findViewById(R.id.tv_menu_title_menu).performClick();
        idle();
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_item_myspline)).setChecked(true);
        tab.findViewById(R.id.bt_manage_delete_spline).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.example.baselibrary.R.id.btn_dialog_right).performClick();
        until("deleted", () -> server.store.byId("lines", guangzhou.get("id")) == null);
        assertEquals(beijing, server.store.byId("lines", beijing.get("id")));
    }

    private static RecyclerView areaGrid() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.fragment_recycler);
    }

    /** Job 2: publishing from the "my lines" tab: the title's bad-word check, a missing field
     *  refused with the code's message, then the line is stored for review and listed in job 1. */
    @Test
    public void publishedLineShowsInMyLines() {
        Map<String, Object> outlet = new LinkedHashMap<>();
        outlet.put("huiyuanId", me.get("id"));
        outlet.put("pro", "北京市");
        outlet.put("city", "北京市");
        outlet.put("lianxiren", "张三");
        outlet.put("mobile_phone", "13800000011");
        server.store.insert("websites", outlet);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main, R.id.rb_goods, ManageLineFragment.class);
        tab.findViewById(R.id.btn_publish_line).performClick();
        Intent open = started(main, PublishLineActivity.class);
        PublishLineActivity publish = Robolectric.buildActivity(PublishLineActivity.class, open).setup().get();
        pickArea(publish, R.id.tv_publish_line_from, 110105);
        pickArea(publish, R.id.tv_publish_line_to, 310115);
        // the from contact comes from my outlet in 北京
        until("the outlet's contact", () -> "张三".contentEquals(((TextView) publish.findViewById(R.id.tv_from_user_name)).getText()));

        publish.findViewById(R.id.ll_line_title).performClick();
        Intent titleIntent = started(publish, LineTitleActivity.class);
        LineTitleActivity title = Robolectric.buildActivity(LineTitleActivity.class, titleIntent).setup().get();
        ((EditText) title.findViewById(R.id.et_msg)).setText("京沪骗子专线");
        title.findViewById(R.id.tv_ok).performClick();
        until("the bad-word refusal", () -> "标题中含有不当用语哦，请修改后重试".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) title.findViewById(R.id.et_msg)).setText("京沪快线");
        title.findViewById(R.id.tv_ok).performClick();
        until("the title accepted", title::isFinishing);
        shadowOf(publish).receiveResult(titleIntent, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());

        publish.findViewById(R.id.btn_publish_line_publish).performClick();
        assertEquals("请输入正确的到达地联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.tv_to_user_name)).setText("李四");
        ((EditText) publish.findViewById(R.id.tv_to_phone)).setText("13900000022");
        publish.findViewById(R.id.btn_publish_line_publish).performClick();
        until("published", publish::isFinishing);
        Map<String, Object> stored = server.store.first("lines", l -> "京沪快线".equals(l.get("title")));
        assertEquals(0, stored.get("state")); // waits for review
        assertEquals("310115", stored.get("to_area"));
        RecyclerView list = tab.findViewById(R.id.rc_mg_line);
        until("listed in my lines", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_item_myspeline_form)).getText().toString().contains("浦东新区"));
    }

    /** Job 4: the "my outlets" tab lists my outlets and deletes the ticked one. */
    @Test
    public void myOutletsTabListsAndDeletes() {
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
        ShadowDialog.getLatestDialog().findViewById(com.example.baselibrary.R.id.btn_dialog_right).performClick();
        until("deleted", () -> server.store.byId("websites", pudong.get("id")) == null);
        until("one outlet listed", () -> list.getAdapter().getItemCount() == 2);
    }

    /** Job 5: an outlet published from the "my outlets" tab, placed on the map, shows in job 4. */
    @Test
    public void publishedOutletShowsInMyOutlets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main, R.id.rb_nearby, ManagerWebSiteFragment.class);
        tab.findViewById(R.id.btn_publish).performClick();
        PublishWebSiteActivity publish = Robolectric.buildActivity(PublishWebSiteActivity.class,
                started(main, PublishWebSiteActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_website_name)).setText("朝阳网点");
        ((EditText) publish.findViewById(R.id.et_linkman)).setText("张三");
        ((EditText) publish.findViewById(R.id.et_telephone)).setText("13800000011");
        pickArea(publish, R.id.tv_address, 110105); // then the map opens on that area
        Intent mapIntent = started(publish, GetDetailActivity.class);
        GetDetailActivity map = Robolectric.buildActivity(GetDetailActivity.class, mapIntent).setup().get();
        ((EditText) map.findViewById(R.id.tv_address)).setText("北京市朝阳区建国路1号");
        map.findViewById(R.id.btn_baidu_map_accept).performClick();
        shadowOf(publish).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();

        publish.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("请上传网点照片或填写固话", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_phone)).setText("010-65001234");
        publish.findViewById(R.id.btn_submit).performClick();
        until("published", publish::isFinishing);
        Map<String, Object> stored = server.store.first("websites", w -> "朝阳网点".equals(w.get("websiteName")));
        assertEquals(110105, stored.get("area"));
        assertEquals("北京市朝阳区建国路1号", stored.get("address"));
        RecyclerView list = tab.findViewById(R.id.rv_website_manager);
        until("listed in my outlets", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("朝阳网点", ((TextView) list.getChildAt(0).findViewById(R.id.tv_website_name)).getText().toString());
    }

    /** Job 6: the line search by from–to, opened as the home page opens it, lists the approved
     *  lines of the route only; calling one records the call and dials. */
    @Test
    public void lineSearchFindsTheRouteAndRecordsTheCall() {
        Map<String, Object> other = LoginApi.addUser(server, "13800000012", "pass123", 3);
        Map<String, Object> found = line(other);
        Map<String, Object> elsewhere = line(other);
        elsewhere.put("to_area", "440106");
        line(other).put("state", 0); // not yet approved
        MyApplication.getInstance().setBdLocation(inChaoyang());
        Bundle route = new Bundle();
        route.putInt("show_what", 13);
        route.putSerializable("beginLocation", new AreaImpl().getAreaById(110105));
        route.putSerializable("endLocation", new AreaImpl().getAreaById(310115));
        route.putBoolean("withLocation", true);
        SearchNewFactoryActivity search = Robolectric.buildActivity(SearchNewFactoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchNewFactoryActivity.class).putExtras(route)).setup().get();
        View page = search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LineListFragment).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.recycler_view_list);
        until("the route's line", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.img_phone) != null);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        list.getChildAt(0).findViewById(R.id.img_phone).performClick();
        until("the call record", () -> !server.store.table("callRecords").isEmpty());
        assertEquals(String.valueOf(found.get("id")), server.store.table("callRecords").get(0).get("resourceID"));
        Intent dial = shadowOf(search).getNextStartedActivity();
        assertEquals("tel:13800000011", String.valueOf(dial.getData()));
    }

    /** The device is in 北京朝阳. */
    private static BDLocation inChaoyang() {
        BDLocation here = new BDLocation();
        here.setLatitude(39.92);
        here.setLongitude(116.44);
        here.setAddr(new Address.Builder().province("北京市").city("北京市").district("朝阳区").build());
        return here;
    }

    /** Job 12: 车辆信息 lists the vehicles resident in the located city's districts, filtered by load. */
    @Test
    public void vehiclesOfTheLocatedCityAreListedByLoad() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("areaId", "110105");
        v.put("carNumber", "京A12345");
        v.put("carLoad", "4");
        server.store.insert("vehicles", v);
        MyApplication.getInstance().setBdLocation(inChaoyang());
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search_car_list);
        until("the vehicle", () -> list.getAdapter().getItemCount() == 1);

        search.findViewById(R.id.cb_car_source_info_car_load).performClick();
        RecyclerView loads = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_car_load_pop_window);
        idle();
        loads.getChildAt(1).findViewById(R.id.btn_item_car_type).performClick(); // the second row: 2 to 5 tonnes
        until("the new search", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Jobs 1 and 9: another company outbids my line; the tip of "my lines" leads to the outbid
     *  line, whose change opens on its route and my bid. */
    @Test
    public void outbidTipOpensTheBidOnItsRouteAndPrice() {
        Map<String, Object> mine = line(me);
        mine.put("bidPx", 10);
        mine.put("bidState", 3);
        mine.put("bidTime", "2024-01-02 08:00:00");
        Map<String, Object> other = line(LoginApi.addUser(server, "13800000012", "pass123", 3));
        other.put("bidPx", 20);
        other.put("bidState", 3);
        other.put("bidTime", "2024-01-02 09:00:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tip = tab(main, R.id.rb_goods, ManageLineFragment.class).findViewById(R.id.ll_tip_too_high);
        until("the outbid tip", () -> tip.getVisibility() == View.VISIBLE);
        tip.performClick();
        BidToHighActivity outbid = Robolectric.buildActivity(BidToHighActivity.class, started(main, BidToHighActivity.class)).setup().get();
        RecyclerView list = outbid.findViewById(R.id.rv_bid_too_high);
        until("my outbid line", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_change).performClick();
        BidDetailActivity change = Robolectric.buildActivity(BidDetailActivity.class, started(outbid, BidDetailActivity.class)).setup().get();
        String route = ((TextView) change.findViewById(R.id.tv_bid_area)).getText().toString();
        assertTrue(route, route.contains("朝阳区") && route.contains("浦东新区"));
        until("my bid", () -> "10".equals(((EditText) change.findViewById(R.id.et_px)).getText().toString()));
    }

    /** Job 8: my refused line, opened from the "my lines" tab, shows why; edit, complain and the
     *  company's detail open from it. */
    @Test
    public void refusedLineShowsWhyAndOpensEditComplaintAndCompany() {
        Map<String, Object> l = line(me);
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

        detail.findViewById(R.id.btn_submit).performClick(); // edit (job 2)
        assertEquals(l.get("id"), ((SpeLine) started(detail, PublishLineActivity.class).getSerializableExtra("speline")).getLineId());

        detail.findViewById(R.id.imb_complaint).performClick();
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
                started(detail, ComplaintActivity.class)).setup().get();
        ((RadioButton) complaint.findViewById(R.id.rb_complaint_price)).setChecked(true);
        complaint.findViewById(R.id.btn_complaint_submit).performClick();
        until("the complaint", () -> !server.store.table("complaints").isEmpty());
        assertEquals(String.valueOf(l.get("id")), server.store.table("complaints").get(0).get("lineId"));

        detail.findViewById(R.id.tv_speline_get_more_info).performClick();
        SpeLineFactoryDetailActivity company = Robolectric.buildActivity(SpeLineFactoryDetailActivity.class,
                started(detail, SpeLineFactoryDetailActivity.class)).setup().get();
        assertEquals("顺达物流", ((TextView) company.findViewById(R.id.tv_speline_detail_fac_name)).getText().toString());
    }

    /** An outlet of mine, as job 5 stores it. */
    private Map<String, Object> outlet(String name, int areaId) {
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
        main.findViewById(radio).performClick();
        idle();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment::isInstance).findFirst().get().getView();
    }

    /** Waits for host to start the screen, and returns its intent. */
    private static Intent started(android.app.Activity host, Class<?> screen) {
        Intent[] next = new Intent[1];
        until(screen.getSimpleName(), () -> {
            Intent i = shadowOf(host).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** Taps an area field and answers the picker (SelectCityNewActivity) with an area of the area database. */
    private static void pickArea(android.app.Activity host, int field, int areaId) {
        host.findViewById(field).performClick();
        Intent picker = started(host, SelectCityNewActivity.class);
        String area = JSON.toJSONString(new AreaImpl().getAreaById(areaId));
        shadowOf(host).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("selectedArea", area));
        idle();
    }

    /** Clicks the area named in the popup's grid. */
    private static void pick(RecyclerView areas, String name) {
        idle();
        for (int i = 0; i < areas.getChildCount(); i++) {
            TextView t = areas.getChildAt(i).findViewById(R.id.tv_content);
            if (name.contentEquals(t.getText())) {
                t.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no area " + name);
    }

    /** Job 3: today's special freight entered on an approved line is stored on it. */
    @Test
    public void todaysFreightIsSetOnAnApprovedLine() {
        Map<String, Object> l = line(me);
        LineEditTjActivity activity = Robolectric.buildActivity(LineEditTjActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl);
        until("the approved line", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.et_zhong) != null);
        ((EditText) list.getChildAt(0).findViewById(R.id.et_zhong)).setText("2.5");
        ((EditText) list.getChildAt(0).findViewById(R.id.et_qing)).setText("150");
        list.getChildAt(0).findViewById(R.id.tv_submit).performClick();
        until("the stored price", () -> "2.5".equals(l.get("todayPrice")));
        assertEquals("150", l.get("todayLightPrice"));
    }

    /** Job 7: a line's detail shows its company and counts the view. */
    @Test
    public void lineDetailShowsTheCompany() {
        // the user has accepted the agreement, so the screen makes its presenter
        ActivityUtils.setFirstStart(false);
        Map<String, Object> l = line(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeLineDetailNewActivity.class)
                .putExtra("lineID", String.valueOf(l.get("id")))
                .putExtra("lineCustID", String.valueOf(me.get("id")))
                .putExtra("lineType", 1)
                .putExtra("lat", "39.9").putExtra("lng", "116.4");
        SpeLineDetailNewActivity activity = Robolectric.buildActivity(SpeLineDetailNewActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        until("the detail", () -> "顺达物流".contentEquals(title.getText()));
        assertEquals(1, l.get("viewNum"));
    }

    /** Job 9: my bid shows its rank on the route, and "pause all" pauses it. */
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

        BidManageNewActivity activity = Robolectric.buildActivity(BidManageNewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl);
        until("my bid", () -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("第2名", ((TextView) list.getChildAt(0).findViewById(R.id.tv_level)).getText().toString());

        activity.findViewById(R.id.btn_stop).performClick();
        until("paused", () -> Integer.valueOf(2).equals(mine.get("bidState")));
        assertTrue(Integer.valueOf(3).equals(other.get("bidState")));
    }
}
