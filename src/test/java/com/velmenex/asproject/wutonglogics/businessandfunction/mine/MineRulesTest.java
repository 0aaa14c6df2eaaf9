/*
 * Robolectric tests drive the mine tab and the goods library against a StubServer started fresh
 * for each test. Each test logs in with its own phone number, clicks a gated entry and checks that
 * a dialog or toast appears and no activity starts. The one-element host array is passed to
 * mineTab and then read back as host[0] to inspect what the MainActivity started.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import static com.velmenex.asproject.wutonglogics.businessandfunction.mine.MineTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.MineFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.PublishGoodLibraryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Rules the mine jobs rest on: review and membership gates, the daily library limit. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {
    private StubServer server;
    /**
     * A one-element array lets the mineTab helper hand back the MainActivity it opens.
     */
    private final MainActivity[] host = new MainActivity[1];

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // settle is called on both sides of stop so work left by one test does not run into the
        // next.
        settle();
        server.stop();
        settle();
    }

    @Test
    public void posterWaitsForTheReview() {
        login(server, "13800000201", "1", false);
        MineFragment mine = mineTab(host);
        mine.getView().findViewById(R.id.ll_hb).performClick();
        idle();
        // A null next activity shows the click did not navigate, so the dialog checked below is
        // what the gate showed instead.
        assertNull(shadowOf(host[0]).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    public void couponsAreForMembersOnly() {
        login(server, "13800000202", "3", false);
        MineFragment mine = mineTab(host);
        // Waiting until ll_join_wxt is visible ensures the member state has loaded before the
        // coupon click is judged.
        until("member state", () -> mine.getView().findViewById(R.id.ll_join_wxt).getVisibility() == View.VISIBLE);
        mine.getView().findViewById(R.id.ll_coupon).performClick();
        idle();
        assertNull(shadowOf(host[0]).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nonMemberSeesOnlyTheDailyNumberOfLibraryPhones() {
        // With a limit of 1 and two rows, the first click should open a phone and the second
        // should hit the limit toast.
        server.store.settings.put("libraryDailyLimit", "1");
        login(server, "13800000203", "3", false);
        server.store.insert("library", row("kind", "putong", "mingcheng", "甲公司", "shouji", "13900000011"));
        server.store.insert("library", row("kind", "putong", "mingcheng", "乙公司", "shouji", "13900000012"));
        PublishGoodLibraryActivity library = open(PublishGoodLibraryActivity.class, new Intent());
        RecyclerView rl = library.findViewById(R.id.rl);
        until("library listed", () -> rl.getAdapter() != null && rl.getChildCount() == 2);
        rl.getChildAt(0).performClick();
        until("first phone", () -> shadowOf(library).peekNextStartedActivity() != null);
        // Taking the first started activity off the queue means the assertNull below only sees
        // what the second click started.
        shadowOf(library).getNextStartedActivity();
        rl.getChildAt(1).performClick();
        until("limit", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("上限"));
        assertNull(shadowOf(library).getNextStartedActivity());
        Map<String, Object> seen = server.store.first("libraryViews", r -> true);
        // Exactly one libraryViews row shows only the allowed view was recorded.
        assertEquals(1, server.store.table("libraryViews").size());
        assertTrue(seen != null);
    }
}
