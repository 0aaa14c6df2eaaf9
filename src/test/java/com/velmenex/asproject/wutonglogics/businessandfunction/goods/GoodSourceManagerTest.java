package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.RobOrderPersonsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.GoodsApi;
import stubserver.StubServer;

/** Job 2: my published goods — confirm sent, who grabbed it, the international tab. */
@RunWith(RobolectricTestRunner.class)
public class GoodSourceManagerTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmSentAndSeeWhoGrabbed() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000611", 2);
        String id = GoodsTestSupport.publish(server, me, "水泥", "江苏", "南京", "上海", "上海", "", "");
        Activity manager = Robolectric.buildActivity(GoodSourceManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("my goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.cb_item_good_source_manager_accept).performClick();
        GoodsTestSupport.until("sent", () -> "-2".equals(server.store.first("goods", g -> id.equals(g.get("goodsId"))).get("state")));

        row.findViewById(R.id.tv_look_receive_person).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(RobOrderPersonsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("GoodSource").contains("水泥"));
    }

    @Test
    public void tappedRowOpensItsBrowseRecords() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000613", 2);
        String id = GoodsTestSupport.publish(server, me, "水泥", "江苏", "南京", "上海", "上海", "", "");
        Activity manager = Robolectric.buildActivity(GoodSourceManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("my goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_good_source_manager).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(GoodsScanRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("goodsId"));
    }

    @Test
    public void typeOneOpensTheInternationalTab() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000612", 2);
        Map<String, String> p = new HashMap<>();
        p.put("from_area", "1");
        p.put("to_area", "2");
        p.put("goods_name", "电子产品");
        p.put("lineType", "3");
        GoodsApi.publish(server.store, me, p);
        GoodSourceManagerActivity manager = Robolectric.buildActivity(GoodSourceManagerActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertNotNull(manager.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.good_source_manager_abroad)));
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("international goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
