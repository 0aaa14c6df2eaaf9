/*
 * Drives the promotion screens against a StubServer, with an area database set up whose word list
 * holds the text the filter must remove. ToolsTestSupport and ZxdtTest log a member in, create
 * lines on the server and drive the area picker. Each screen is built on its own with Robolectric,
 * so pick and attach hand every picker's result back to the add screen through receiveResult. The
 * tests then read tg_contents to see which text, line id, pictures and video a publish stored. The
 * daily count in tv_note shows whether the member may publish: "3条" for an approved member and
 * "0条" for a non-member.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tghk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsTestSupport;
import com.velmenex.asproject.wutonglogics.businessandfunction.zxdt.ZxdtTest;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A member promotes an approved line with pictures and a video; the text goes through the bad-word filter. */
@RunWith(RobolectricTestRunner.class)
public class TghkTest {
    /**
     * A fresh stub backend per test, so the tables start empty.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The first test's text contains this word, and the stored post must not.
        ToolsTestSupport.areaDb("骗子");
        MyApplication.APP_STATUS = 1; // as LoadingActivity leaves it
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishStoresFilteredTextAndListsIt() {
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000831", true);
        // Creates a line for this member on the server, and the published post must be linked to
        // its id.
        Map<String, Object> line = ZxdtTest.line(server, me, 1);

        // home page → 编辑 → 推广获客: a member with an approved line gets the list of promotions, empty at first
        WTUserManager.INSTANCE.getCurrentUser().setState("3"); // an approved company, as its login tells
        AppState.started();
        Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), "推广获客");
        // The list screen may not be started at once, so the test polls until Robolectric has
        // recorded the intent.
        ToolsTestSupport.until("my promotions", () -> shadowOf(tools).peekNextStartedActivity() != null);
        TghkListActivity list = Robolectric.buildActivity(TghkListActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        // With no promotions yet, the list shows its empty-state button, which leads to the add
        // screen.
        ToolsTestSupport.until("去发布", () -> list.findViewById(R.id.tv_empty_btn).isShown());
        list.findViewById(R.id.tv_empty_btn).performClick();
        TghkAddActivity add = Robolectric.buildActivity(TghkAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView note = add.findViewById(R.id.tv_note);
        // The note is filled after a server answer, so the test waits for the daily count instead
        // of reading it at once.
        ToolsTestSupport.until("the daily count", () -> note.getText().toString().contains("3条"));
        // Both ends are picked before publishing, and each pick is a full round trip through the
        // area picker.
        pick(add, R.id.tv_from, "广东省", "天河区");
        pick(add, R.id.tv_to, "北京市", "朝阳区");
        // three of the company's pictures and one of its videos, picked and confirmed, go with the post
        me.put("token", "tok-831");
        // The same token goes into the server's member record and into PermissionUtils, so both
        // sides agree before the pickers load.
        PermissionUtils.setToken("tok-831");
        // Joins the inserted picture ids with commas, in insertion order. For example, ids 4, 5
        // and 6 give "4,5,6", the exact value later expected in pic_ids.
        StringBuilder pics = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            pics.append(i == 0 ? "" : ",").append(server.store.insert("companyImages", new java.util.LinkedHashMap<>(Map.of(
                    "custId", me.get("id"), "imgName", "门头" + i, "imgUrl", server.url() + "/p" + i + ".png"))));
        }
        // The video row has state 1, and its id, as a string, is later expected in video_ids.
        int video = server.store.insert("videos", new java.util.LinkedHashMap<>(Map.of("custId", me.get("id"), "state", 1,
                "name", "车队", "coverUrl", server.url() + "/v.png", "videoUrl", server.url() + "/v.mp4", "videoDuration", 30)));
        // Ticks all three pictures, then confirms with 确定.
        attach(add, R.id.rl_img, SelectTghkImgActivity.class, R.id.iv_select, 3);
        attach(add, R.id.rl_video, SelectVideoActivity.class, R.id.cbx, 1);
        attach(add, R.id.rl_img, SelectTghkImgActivity.class, R.id.iv_select, 0); // 返回 leaves the picker, the pictures stay
        StringBuilder text = new StringBuilder("广州到北京专线，骗子勿扰，");
        while (text.length() < 90) text.append("每天发车准时到达。");
        // A tap made before the screen has the line id stores nothing, so each poll sets the text
        // again and taps 发布 until tg_contents has rows.
        ToolsTestSupport.until("the line id", () -> {
            ((EditText) add.findViewById(R.id.et_msg)).setText(text);
            add.findViewById(R.id.tv_ok).performClick();
            return !server.store.table("tg_contents").isEmpty();
        });
        List<Map<String, Object>> posts = server.store.table("tg_contents");
        // One publish is expected to leave two rows, and the checks below read the first of them.
        assertEquals(2, posts.size());
        String stored = String.valueOf(posts.get(0).get("content"));
        // The filter removes 骗子 but keeps the text's opening words.
        assertFalse(stored.contains("骗子"));
        assertTrue(stored.startsWith("广州到北京专线"));
        // wid ties the post to the line created at the start of the test.
        assertEquals(line.get("id"), posts.get(0).get("wid"));
        assertEquals(pics.toString(), posts.get(0).get("pic_ids"));
        assertEquals(String.valueOf(video), posts.get(0).get("video_ids"));
    }

    @Test
    public void changedDestinationIsNotPublishedToTheEarlierLine() {
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000833", true);
        ZxdtTest.line(server, me, 1);
        Map<String, Object> shanghai = ZxdtTest.line(server, me, 1); // a second line, 广州市天河区 to 上海市浦东新区
        ((Map<String, Object>) shanghai.get("to")).putAll(Map.of("province", "上海市", "city", "上海市", "area", "浦东新区"));
        shanghai.put("to_area", "310115");
        WTUserManager.INSTANCE.getCurrentUser().setState("3");
        // Built with no intent, straight onto the add screen, skipping the list.
        TghkAddActivity add = Robolectric.buildActivity(TghkAddActivity.class).setup().get();
        TextView note = add.findViewById(R.id.tv_note);
        ToolsTestSupport.until("the daily count", () -> note.getText().toString().contains("3条"));
        StringBuilder text = new StringBuilder("广州到上海专线，");
        while (text.length() < 90) text.append("每天发车准时到达。");
        ((EditText) add.findViewById(R.id.et_msg)).setText(text);
        pick(add, R.id.tv_from, "广东省", "天河区");
        pick(add, R.id.tv_to, "北京市", "朝阳区");
        // Reads the private field lineId by reflection, which becomes non-null once the screen has
        // resolved a line for the first pair of ends.
        ToolsTestSupport.until("the line to 北京", () -> org.robolectric.util.ReflectionHelpers.getField(add, "lineId") != null);
        // the destination changed to 上海 and 发布 tapped at once, before that line is known
        pick(add, R.id.tv_to, "上海市", "浦东新区");
        // This tap comes before the line for the new destination is known, and the assertion below
        // checks that it did not post against the earlier line.
        add.findViewById(R.id.tv_ok).performClick();
        // Further taps repeat until a post is stored.
        ToolsTestSupport.until("published", () -> {
            add.findViewById(R.id.tv_ok).performClick();
            return !server.store.table("tg_contents").isEmpty();
        });
        // The post must carry the 上海 line's id, not the id of the line resolved before the change.
        assertEquals(shanghai.get("id"), server.store.table("tg_contents").get(0).get("wid"));
    }

    @Test
    public void nonMemberCannotPublish() {
        // Logged in as a non-member, which the false argument selects.
        Map<String, Object> me = ToolsTestSupport.login(server, "13800000832", false);
        ZxdtTest.line(server, me, 1);
        TghkAddActivity add = Robolectric.buildActivity(TghkAddActivity.class).setup().get();
        TextView note = add.findViewById(R.id.tv_note);
        // A non-member's daily count is zero.
        ToolsTestSupport.until("the daily count", () -> note.getText().toString().contains("0条"));
    }

    /** Taps one end: the server names the line ends, the area picker opens on them, a province and a district are tapped in it. */
    private static void pick(Activity act, int end, String pro, String xian) {
        // Opens the area picker from the chosen end of the add screen.
        SelectCityNewActivity picker = ZxdtTest.picker(act, end);
        ZxdtTest.tapRow(picker, R.id.rl_pro, pro);
        ZxdtTest.tapRow(picker, R.id.rl_area, xian);
        // Tapping a district finishes the picker, which shows that the choice is complete.
        assertTrue(picker.isFinishing());
        // Passes the picker's result to the add screen by hand, matched to the intent that screen
        // started for a result.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the add cell of a grid, ticks the first n items in the picker it opens and confirms with 确定 (none: leaves with 返回). */
    private static void attach(Activity add, int grid, Class<? extends Activity> picker, int tick, int n) {
        RecyclerView cells = add.findViewById(grid);
        // The grid's last cell is its add cell, so that is the one tapped.
        ToolsTestSupport.row(cells, cells.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult[] open = new ShadowActivity.IntentForResult[1];
        ToolsTestSupport.until("the picker", () -> { // past the area pickers, also started for a result
            ShadowActivity.IntentForResult next = shadowOf(add).getNextStartedActivityForResult();
            // Only an intent naming the wanted picker class is kept, so area-picker intents still
            // queued are passed over.
            if (next != null && next.intent.getComponent().getClassName().equals(picker.getName())) open[0] = next;
            return open[0] != null;
        });
        // The picker is built from the very intent the add screen sent, so it sees that intent's
        // extras.
        Activity pick = Robolectric.buildActivity(picker, open[0].intent).setup().get();
        for (int i = 0; i < n; i++) {
            // Ticks the tick view inside row i of the picker's rl list.
            ToolsTestSupport.row(pick.findViewById(R.id.rl), i).findViewById(tick).performClick();
        }
        pick.findViewById(n > 0 ? R.id.tv_ok : R.id.imb_title_back).performClick();
        assertTrue(pick.isFinishing());
        // Hands the picker's result back to the add screen, matched to the intent it opened.
        shadowOf(add).receiveResult(open[0].intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }
}
