/*
 * Robolectric tests of the line news entry and its add page, each with a fresh stub server.
 * ActivityUtils.startZxdt opens ZxdtListActivity only for a member whose stored line is approved
 * (state 1). A line still in review (state 0) brings a dialog instead, and a non-member gets no
 * screen. The last test walks from the home tools grid to the add page and picks a start and an
 * end in SelectCityNewActivity. It checks that an end whose line already has an article is refused
 * with a toast while another end is accepted.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.zxdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsTestSupport;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Line news, for members with an approved line. */
@RunWith(RobolectricTestRunner.class)
public class ZxdtTest {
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
    public void memberWithApprovedLineSeesHisArticles() {
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000821", true);
        line(server, me, 1);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("custId", me.get("id"));
        notice.put("title", "广州到北京物流专线");
        notice.put("sendtime", "2024-01-01");
        notice.put("state", 1);
        notice.put("edit", true);
        server.store.insert("notices", notice);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.startZxdt(home);
        // The one-element array lets the lambda keep the intent it takes, since
        // getNextStartedActivity removes that intent from the queue and a second call would return
        // null.
        Intent[] next = new Intent[1];
        ToolsTestSupport.until("the news list", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ZxdtListActivity.class.getName(), next[0].getComponent().getClassName());

        ZxdtListActivity list = Robolectric.buildActivity(ZxdtListActivity.class, next[0]).setup().get();
        RecyclerView rv = list.findViewById(R.id.rl);
        // The list fills only after the server's reply, and the single notice inserted above is
        // the one row expected.
        ToolsTestSupport.until("the article", () -> rv.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.tv_fb).performClick();
        assertEquals(ZxdtAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lineWaitingForReviewKeepsTheListClosed() {
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000822", true);
        line(server, me, 0);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.startZxdt(home);
        // The dialog is the only visible answer; no screen being started after it shows that the
        // list stays closed.
        ToolsTestSupport.until("the answer", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void nonMemberIsOfferedMembership() {
        ToolsTestSupport.login(server, "13800000823", false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.startZxdt(home);
        // No server reply is awaited; a single idle runs what startZxdt posted to the main thread,
        // and still nothing is started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A route whose line has an article is refused as a destination; the other route is chosen. */
    @Test
    public void routeWithAnArticleIsRefusedAnotherIsChosen() {
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000824", true);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("custId", me.get("id"));
        // The notice points at this first line by the id the store gave it, read back from the
        // returned map.
        notice.put("wshilineId", line(server, me, 1).get("id")); // 广州天河 → 北京朝阳 has its article
        server.store.insert("notices", notice);
        // The second line has the same start but is changed to end in Shanghai Pudong after the
        // insert; the picker is later expected to accept this end.
        Map<String, Object> pudong = line(server, me, 1);
        pudong.put("to", end("上海市", "上海市", "浦东新区"));
        pudong.put("to_area", "310115");

        AppState.started();
        WTUserManager.INSTANCE.getCurrentUser().setState("3"); // an approved company, as its login tells
        Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), "专线动态");
        Intent[] next = new Intent[1];
        ToolsTestSupport.until("the news list", () -> (next[0] = shadowOf(tools).getNextStartedActivity()) != null);
        ZxdtListActivity list = Robolectric.buildActivity(ZxdtListActivity.class, next[0]).setup().get();
        list.findViewById(R.id.tv_fb).performClick();
        ZxdtAddActivity add = Robolectric.buildActivity(ZxdtAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        SelectCityNewActivity from = picker(add, R.id.tv_from);
        tapRow(from, R.id.rl_pro, "广东省");
        tapRow(from, R.id.rl_area, "天河区");
        // The from picker's result is handed back to the add page as if that picker had finished
        // with RESULT_OK. The idle then lets the page handle it before the to field is tapped.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(from).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SelectCityNewActivity to = picker(add, R.id.tv_to);
        tapRow(to, R.id.rl_pro, "北京市");
        tapRow(to, R.id.rl_area, "朝阳区");
        // A refused end leaves the picker open, so the same picker is used again for the other
        // province.
        assertEquals("这条线路已经发布过文章了哦，换一条线路试试吧~", ShadowToast.getTextOfLatestToast());
        tapRow(to, R.id.rl_pro, "上海市");
        tapRow(to, R.id.rl_area, "浦东新区");
        // An accepted end shows as the picker finishing.
        assertTrue(to.isFinishing());
    }

    /**
     * Taps an area field of the add page and opens the picker it starts, once the line ends have
     * come; screens started before it (the add page itself, as Robolectric logs each start) are passed over.
     */
    public static SelectCityNewActivity picker(Activity add, int field) {
        add.findViewById(field).performClick();
        // The queue of started-for-result intents is drained up to the first picker intent. peek
        // keeps that intent queued, so the picker is built from it and a later
        // getNextStartedActivityForResult still returns it.
        ToolsTestSupport.until("the picker", () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(add).peekNextStartedActivityForResult()) != null
                    && !SelectCityNewActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                shadowOf(add).getNextStartedActivityForResult();
            }
            // While the line ends are still loading, nothing may be queued yet; false keeps until
            // polling without repeating the click.
            return next != null;
        });
        return Robolectric.buildActivity(SelectCityNewActivity.class, shadowOf(add).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps the row of a picker column that shows the name. */
    public static void tapRow(Activity picker, int column, String name) {
        RecyclerView rv = picker.findViewById(column);
        // Each position is laid out afresh and the first row whose text matches is clicked;
        // contentEquals is used because getText returns a CharSequence.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = ToolsTestSupport.row(rv, i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_text)).getText())) {
                row.performClick();
                return;
            }
        }
        // When no row matches, the failure names the missing area.
        throw new AssertionError("no " + name);
    }

    /** A line from 广州市天河区 to 北京市朝阳区, stored as LinesApi stores a published one (state 0 waits for review). */
    public static Map<String, Object> line(StubServer server, Map<String, Object> me, int state) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("cust_id", me.get("id"));
        l.put("state", state);
        l.put("from", end("广东省", "广州市", "天河区"));
        l.put("to", end("北京市", "北京市", "朝阳区"));
        // These are the same codes areaDb writes for these districts; state decides whether
        // startZxdt lets the member in.
        l.put("from_area", "440106");
        l.put("to_area", "110105");
        server.store.insert("lines", l);
        return l;
    }

    private static Map<String, Object> end(String pro, String city, String area) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("province", pro);
        m.put("city", city);
        m.put("area", area);
        m.put("town", "");
        return m;
    }
}
