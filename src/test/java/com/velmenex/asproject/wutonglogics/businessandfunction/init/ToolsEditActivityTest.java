/*
 * Drives the home page's tool grid on the recommended page of MainActivity: editing the four
 * chosen tools in ToolsEditActivity, and tapping each slot of the grid. Each test logs in against
 * a StubServer that setUp starts and tearDown stops, builds MainActivity with Robolectric, and
 * checks which activity the app asks to start. The edit test hands ToolsEditActivity's result back
 * to MainActivity itself, because Robolectric does not pass results between activities built
 * separately. The helpers laidOut and editButton measure and lay out a RecyclerView before asking
 * it for rows, because a list that has not been laid out has no view holders to find.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.SearchCarActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.NearbyActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.PublishGoodLibraryActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.WTServiceActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.CreatBillActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.QueryWlKdActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchBlacklistActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchNearbyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StubServer;

/** Choosing my four home tools, and each tool of the home grid opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolsEditActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        AppState.fresh();
        AppState.started();
        // The server has to be running before Screens.logIn, which is given it to log the user in.
        server = StubServer.start();
        Screens.logIn(server, "13800000051");
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, and stops the server that test
        // started.
        server.stop();
    }

    @Test
    public void swappedToolComesBackToTheHomeGridAndOpens() {
        // setup() takes the activity through create, start and resume, so the home page and its
        // fragments exist before the page is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Screens.homePage(main, RecommendFragment.class, 0).getView();
        Screens.click(page, "编辑");
        // The 编辑 tap starts ToolsEditActivity for a result. Peeking leaves the intent in the
        // queue, and the same intent is used both to build the edit screen and, later, to match
        // the result.
        ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(ToolsEditActivity.class.getName(), asked.intent.getComponent().getClassName());

        ToolsEditActivity tools = Robolectric.buildActivity(ToolsEditActivity.class, asked.intent).setup().get();
        tools.findViewById(R.id.tv_tools_edit).performClick();
        // Screens.idle runs after each change so the lists' posted updates are done before the
        // next row is looked up.
        Screens.idle();
        // the fourth of mine (黑名单查询) out, to the front of the others, and 地图找车 (now second) in
        editButton(tools, R.id.rv_tools_edit_mine, 3).performClick();
        Screens.idle();
        editButton(tools, R.id.rv_tools_edit_more, 1).performClick();
        Screens.idle();
        // The same control is clicked again after the edits, as it was before them, and only then
        // the back arrow, which must leave RESULT_OK set.
        tools.findViewById(R.id.tv_tools_edit).performClick();
        tools.findViewById(R.id.iv_tools_edit_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tools).getResultCode());

        // receiveResult calls MainActivity's onActivityResult with the code and the intent that
        // ToolsEditActivity set, as the system would when the edit screen finishes.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(tools).getResultIntent());
        Screens.idle();
        // The fourth slot now names the tool swapped in, so the result reached the grid already on
        // screen without MainActivity being built again.
        assertEquals("地图找车", ((android.widget.TextView) page.findViewById(R.id.tv_tool_four)).getText().toString());
        Screens.click(page, "地图找车");
        // Tapping the fourth slot must start NearbyActivity, so the slot carries the new tool's
        // action as well as its text.
        Screens.started(main, NearbyActivity.class);
    }

    /** With one of mine taken out, the three left can still be put in another order by a drag. */
    @Test
    public void threeToolsLeftAreReorderedByADrag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(Screens.homePage(main, RecommendFragment.class, 0).getView(), "编辑");
        ToolsEditActivity tools = Robolectric.buildActivity(ToolsEditActivity.class,
                shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        tools.findViewById(R.id.tv_tools_edit).performClick();
        Screens.idle();
        editButton(tools, R.id.rv_tools_edit_mine, 3).performClick();
        Screens.idle();
        // Laid out again after the removal, so positions 0 and 1 are the two tools now first in
        // the list.
        RecyclerView mine = laidOut(tools, R.id.rv_tools_edit_mine);
        View first = mine.findViewHolderForAdapterPosition(0).itemView;
        View second = mine.findViewHolderForAdapterPosition(1).itemView;
        // The name is read before the drag, because afterwards the same view may be rebound to
        // another tool.
        String secondName = toolName(second);

        // a long press on the first tool picks it up; it is moved onto the second and let go
        float y = first.getTop() + first.getHeight() / 2f;
        float from = first.getLeft() + first.getWidth() / 2f;
        float to = second.getLeft() + second.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Idling for the long-press timeout plus 100 ms moves the looper's clock far enough that a
        // long-press check posted on ACTION_DOWN comes due, and that long press picks the tool up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Each of the four moves covers another quarter of the way. With from at 100 and to at 300
        // they land at 150, 200, 250 and 300, 50 ms apart starting at t + 1050.
        for (int i = 1; i <= 4; i++) {
            mine.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + i * 50, MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, y, 0));
        }
        // The finger is lifted over the second tool's centre, 100 ms after the last move.
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, to, y, 0));
        Screens.idle();
        // The list is laid out again before reading, so position 0 shows the order after the drop:
        // the tool that was second now leads.
        assertEquals(secondName, toolName(laidOut(tools, R.id.rv_tools_edit_mine).findViewHolderForAdapterPosition(0).itemView));
    }

    private static String toolName(View row) {
        return ((TextView) row.findViewById(R.id.tv_tool_name)).getText().toString();
    }

    @Test
    public void eachToolOfTheGridOpensItsScreen() {
        // Sixteen pairs of name and screen, taken four at a time to fill the four slots. The last
        // group repeats 里程查询 so it also has four, and 物流查询 and 快递查询 share QueryWlKdActivity.
        Object[][] tools = {
                {"发货企业库", PublishGoodLibraryActivity.class}, {"里程查询", SearchMileageNewActivity.class},
                {"黑名单查询", SearchBlacklistActivity.class}, {"物流查询", QueryWlKdActivity.class},
                {"快递查询", QueryWlKdActivity.class}, {"发布货源", GoodSourceManagerActivity.class},
                {"附近检索", SearchNearbyActivity.class}, {"找回程车", SearchCarActivity.class},
                {"创建运单", CreatBillActivity.class}, {"物通服务", WTServiceActivity.class},
                {"我的货单", MyGoodsOrderActivity.class}, {"收货管理", ConsigneeManagementActivity.class},
                {"货源竞价", BidManagerActivity.class}, {"地图找车", NearbyActivity.class},
                {"里程查询", SearchMileageNewActivity.class}, {"里程查询", SearchMileageNewActivity.class}};
        for (int i = 0; i < tools.length; i += 4) {
            StringBuilder json = new StringBuilder("[");
            // Builds the group as a JSON array of name objects. For the first four this gives
            // [{"name":"发货企业库"},{"name":"里程查询"},{"name":"黑名单查询"},{"name":"物流查询"}]; a comma goes
            // before every object except the first.
            for (int j = i; j < i + 4; j++) json.append(j > i ? "," : "").append("{\"name\":\"").append(tools[j][0]).append("\"}");
            // Written to Home_Tools under Tool before MainActivity is built. commit is used so the
            // write has finished by the time the next line runs.
            RuntimeEnvironment.getApplication().getSharedPreferences("Home_Tools", Context.MODE_PRIVATE)
                    .edit().putString("Tool", json.append("]").toString()).commit();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View page = Screens.homePage(main, RecommendFragment.class, 0).getView();
            // Clears the starts made while MainActivity came up, so each tap's check sees only the
            // screens the slots start.
            shadowOf(main).clearNextStartedActivities();
            int[] slots = {R.id.tv_tool_first, R.id.tv_tool_second, R.id.tv_tool_third, R.id.tv_tool_four};
            for (int j = 0; j < 4; j++) {
                // Taps the parent of the slot's text view, not the text itself.
                Screens.tap((View) page.findViewById(slots[j]).getParent());
                // The j-th slot must start the screen paired with the j-th name of this group.
                Intent next = Screens.started(main, (Class<?>) tools[i + j][1]);
                // Only 快递查询 has an extra checked: which must be express.
                if ("快递查询".equals(tools[i + j][0])) assertEquals("express", next.getStringExtra("which"));
            }
        }
    }

    private static View editButton(Activity activity, int list, int position) {
        // Finds the edit icon of the row at the given position, laying the list out first so the
        // row exists. A position with no row fails with a NullPointerException.
        return laidOut(activity, list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_tool_edit);
    }

    private static RecyclerView laidOut(Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        // Measures at an exact width of 1080 and at most 1920 high, then lays out at the measured
        // height. Without this the list may hold no view holders, and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }
}
