package com.velmenex.asproject.wutonglogics.businessandfunction.tghk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsTestSupport;
import com.velmenex.asproject.wutonglogics.businessandfunction.zxdt.ZxdtTest;
import com.velmenex.asproject.wutonglogics.db.Area;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Job 10: a member promotes an approved line; the text goes through the bad-word filter. */
@RunWith(RobolectricTestRunner.class)
public class TghkTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        ToolsTestSupport.areaDb("骗子");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishStoresFilteredTextAndListsIt() {
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000831", true);
        Map<String, Object> line = ZxdtTest.line(server, me, 1);

        TghkAddActivity add = Robolectric.buildActivity(TghkAddActivity.class).setup().get();
        TextView note = add.findViewById(R.id.tv_note);
        ToolsTestSupport.until("the daily count", () -> note.getText().toString().contains("3条"));
        pick(add, R.id.tv_from, area("广东省", "广州市", "天河区"));
        pick(add, R.id.tv_to, area("北京市", "北京市", "朝阳区"));
        StringBuilder text = new StringBuilder("广州到北京专线，骗子勿扰，");
        while (text.length() < 90) text.append("每天发车准时到达。");
        ToolsTestSupport.until("the line id", () -> {
            ((EditText) add.findViewById(R.id.et_msg)).setText(text);
            add.findViewById(R.id.tv_ok).performClick();
            return !server.store.table("tg_contents").isEmpty();
        });
        List<Map<String, Object>> posts = server.store.table("tg_contents");
        assertEquals(2, posts.size());
        String stored = String.valueOf(posts.get(0).get("content"));
        assertFalse(stored.contains("骗子"));
        assertTrue(stored.startsWith("广州到北京专线"));
        assertEquals(line.get("id"), posts.get(0).get("wid"));
    }

    @Test
    public void nonMemberCannotPublish() {
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000832", false);
        ZxdtTest.line(server, me, 1);
        TghkAddActivity add = Robolectric.buildActivity(TghkAddActivity.class).setup().get();
        TextView note = add.findViewById(R.id.tv_note);
        ToolsTestSupport.until("the daily count", () -> note.getText().toString().contains("0条"));
    }

    /** Taps one end: the server names the line ends, the area picker opens, and the area comes back. */
    private static void pick(Activity act, int end, Area area) {
        act.findViewById(end).performClick();
        Intent[] picker = new Intent[1];
        ToolsTestSupport.until("the area picker", () -> (picker[0] = shadowOf(act).getNextStartedActivity()) != null);
        shadowOf(act).receiveResult(picker[0], Activity.RESULT_OK, new Intent().putExtra("selectedArea", JSON.toJSONString(area)));
    }

    private static Area area(String pro, String city, String xian) {
        Area a = new Area();
        a.setSheng(pro);
        a.setShi(city);
        a.setXian(xian);
        return a;
    }
}
