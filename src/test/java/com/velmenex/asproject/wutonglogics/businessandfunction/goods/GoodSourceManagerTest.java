/*
 * Tests the screen that lists a shipper's own published goods. It covers marking goods as sent,
 * seeing who took them, opening a row's browse records, choosing the international tab through the
 * type extra, and recreating the screen without duplicating its tab. Each test seeds its own stub
 * server through GoodsTestSupport or the stub APIs before opening a screen. It then polls with
 * GoodsTestSupport.until, because list loads finish asynchronously. Rows are searched by visible
 * text after row forces a phone-sized layout.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.RobOrderPersonsActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import stubserver.GoodsApi;
import stubserver.LoginApi;
import stubserver.StubServer;

/** My published goods — confirm sent, who grabbed it, the international tab. */
@RunWith(RobolectricTestRunner.class)
public class GoodSourceManagerTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication()); // as LoadingActivity does
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmSentShowsSentAndOnceAgain() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000611", 2);
        String id = GoodsTestSupport.publish(server, me, "水泥", "江苏", "南京", "上海", "上海", "", "");
        Activity manager = Screens.homeTool("发布货源", GoodSourceManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        // Exactly one row is expected because only this user's goods were published.
        GoodsTestSupport.until("my goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        GoodsTestSupport.findText(row(list), "确认发出").performClick();
        // Confirming sent is expected to set the stored goods' state to the string "-1".
        GoodsTestSupport.until("sent", () -> "-1".equals(server.store.first("goods", g -> id.equals(g.get("goodsId"))).get("state")));
        // the list reloads: the row shows it was sent and offers the goods once again
        GoodsTestSupport.until("sent row", () -> GoodsTestSupport.findText(row(list), "已发出") != null
                && GoodsTestSupport.findText(row(list), "再来一单") != null);
        // After the reload the old button must be gone, so a stale row that kept it would fail
        // here.
        assertNull(GoodsTestSupport.findText(row(list), "确认发出"));
    }

    @Test
    public void seeWhoTookTheGoods() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000611", 2);
        GoodsTestSupport.publish(server, me, "水泥", "江苏", "南京", "上海", "上海", "", "");
        // a carrier takes the goods at 900 yuan from its detail, opened from 我的货单
        GoodsTestSupport.login(server, "13800000613", 3);
        GoodSourceDetailNewActivity detail = GoodsTestSupport.openFirstNewGoods(Screens.homeTool("我的货单", MyGoodsOrderActivity.class));
        detail.findViewById(R.id.tv_jiedan).performClick();
        GoodsTestSupport.until("take-order popup", () -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.et_money) != null);
        ((EditText) popup().getContentView().findViewById(R.id.et_money)).setText("900");
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        // 取消订单 appearing in the detail means the order at 900 was stored.
        GoodsTestSupport.until("taken", () -> GoodsTestSupport.findText(detail.getWindow().getDecorView(), "取消订单") != null);

        // Logging in from the stored shipper row reuses its id and rewrites the same token, so the
        // manager lists the shipper's goods again.
        GoodsTestSupport.login(me);
        Activity manager = Screens.homeTool("发布货源", GoodSourceManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("who took it", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && GoodsTestSupport.findText(row(list), "查看接单人") != null);

        GoodsTestSupport.findText(row(list), "查看接单人").performClick();
        // getNextStartedActivity removes the intent from the queue. The same intent then builds
        // the persons screen, so its extras reach that screen unchanged.
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(RobOrderPersonsActivity.class.getName(), next.getComponent().getClassName());
        View persons = Robolectric.buildActivity(RobOrderPersonsActivity.class, next).setup().get().getWindow().getDecorView();
        // The 900 typed earlier is expected as 900元, next to the carrier's phone and the 联系人
        // label.
        GoodsTestSupport.until("the carrier", () -> GoodsTestSupport.shows(persons, "13800000613") && GoodsTestSupport.shows(persons, "900元")
                && GoodsTestSupport.shows(persons, "联系人"));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first row, laid out as on a phone. */
    private static View row(RecyclerView list) {
        // The list gets exactly 1080 wide and at most 1920 high. Without measure and layout,
        // findViewHolderForAdapterPosition(0) returns null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void tappedRowOpensItsBrowseRecords() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000613", 2);
        String id = GoodsTestSupport.publish(server, me, "水泥", "江苏", "南京", "上海", "上海", "", "");
        // A goodsBrowse row links the published goods id to another user's id, giving the record
        // screen exactly one entry to list.
        Map<String, Object> seen = new HashMap<>();
        seen.put("huo_id", id);
        seen.put("huiyuan_id", LoginApi.addUser(server, "13800000614", "pass123", 3).get("id"));
        server.store.insert("goodsBrowse", seen); // a company looked at it
        Activity manager = Screens.homeTool("发布货源", GoodSourceManagerActivity.class); // a logged-in user's 发布货源 is his goods
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("my goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A spec of 0 is UNSPECIFIED with size 0, which is enough here for the first row's view
        // holder to be created once the list is laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_good_source_manager).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(GoodsScanRecordActivity.class.getName(), next.getComponent().getClassName());
        // The row is expected to pass its goods id under "goodsId". The record screen is built
        // from this same intent.
        assertEquals(id, next.getStringExtra("goodsId"));
        RecyclerView records = Robolectric.buildActivity(GoodsScanRecordActivity.class, next).setup().get().findViewById(R.id.rv_scan_detail_record);
        GoodsTestSupport.until("its browse record", () -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
    }

    @Test
    public void typeOneOpensTheInternationalTab() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000612", 2);
        Map<String, String> p = new HashMap<>();
        p.put("from_area", "1");
        p.put("to_area", "2");
        p.put("goods_name", "电子产品");
        // These goods are published with lineType "3" and must appear in the list of the tab that
        // the type extra of 1 opens.
        p.put("lineType", "3");
        GoodsApi.publish(server.store, me, p);
        GoodSourceManagerActivity manager = Robolectric.buildActivity(GoodSourceManagerActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // The tab fragment's tag is its menu id turned into a string, so finding this tag shows
        // the abroad tab is the one added.
        assertNotNull(manager.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.good_source_manager_abroad)));
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("international goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRecreatedScreenShowsItsTabOnce() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000615", 2);
        GoodsTestSupport.publish(server, me, "水泥", "江苏", "南京", "上海", "上海", "", "");
        ActivityController<GoodSourceManagerActivity> screen = Robolectric.buildActivity(GoodSourceManagerActivity.class).setup();
        // recreate destroys and rebuilds the activity as a configuration change would, so saved
        // fragments are restored.
        screen.recreate();
        RecyclerView list = screen.get().findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("my goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // as after a turn of the phone: the home tab is there once, not a restored one under a new one
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
