/*
 * Shared helpers for the goods tests: logging the app in as a stub-server user, publishing goods
 * straight into the stub store, opening a goods detail from 我的货单, and waiting on asynchronous
 * screens. login writes the same token string into the stored user row and into PermissionUtils,
 * and sets the current user. publish returns the new goods id as a string, which tests match
 * against stored rows. until runs the main looper while it polls, and every helper and test relies
 * on it to let posted work and network callbacks finish.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.GoodsApi;
import stubserver.LoginApi;
import stubserver.StubServer;

/** The goods tests' set-up: users logged in by token, goods published as the publishing page does. */
public final class GoodsTestSupport {
    private GoodsTestSupport() {
    }

    /** Adds a user (2 shipper, 3 logistics company) and logs the app in as it. */
    public static Map<String, Object> login(StubServer server, String phone, int userType) {
        // Every test user gets the password "pass123". The returned stored row carries the user's
        // id and phone, which the other login overload reads.
        return login(LoginApi.addUser(server, phone, "pass123", userType));
    }

    /** Logs the app in as a stored user again. */
    public static Map<String, Object> login(Map<String, Object> row) {
        String phone = String.valueOf(row.get("phone"));
        // The token is "token-" followed by the phone, so phone 13800000611 gives
        // token-13800000611, both in the row and in the app.
        row.put("token", "token-" + phone);
        WtUser user = new WtUser();
        user.setUserId((Integer) row.get("id"));
        user.setUserName(phone);
        // This replaces any earlier current user, so the last login wins for every screen opened
        // after it.
        WTUserManager.INSTANCE.setCurrentUser(user);
        PermissionUtils.setToken("token-" + phone);
        MyApplication.APP_STATUS = 1;
        // the privacy terms were agreed at an earlier start, so screens create their presenters
        ActivityUtils.setFirstStart(false);
        return row;
    }

    /** Publishes a goods source for a user, with the fields the publishing page sends. */
    public static String publish(StubServer server, Map<String, Object> user, String goodsName, String fPro, String fCity,
                          String tPro, String tCity, String carType, String carLength) {
        // Coordinates, price and the area codes 1 and 2 are the same for every goods source. Only
        // the name, provinces, cities and car fields differ between calls.
        Map<String, String> p = new HashMap<>();
        p.put("from_area", "1");
        p.put("to_area", "2");
        p.put("goods_name", goodsName);
        p.put("fPro", fPro);
        p.put("fCity", fCity);
        p.put("tPro", tPro);
        p.put("tCity", tCity);
        p.put("carType", carType);
        p.put("carLength", carLength);
        p.put("flat", "32.06");
        p.put("flng", "118.79");
        p.put("tlat", "31.23");
        p.put("tlng", "121.47");
        p.put("price", "3000");
        // The store's id is returned as a string because tests compare it with string fields such
        // as goodsId and huo_id.
        return String.valueOf(GoodsApi.publish(server.store, user, p));
    }

    /** Taps the first goods of 我的货单's new goods tab and opens the detail it starts. */
    public static GoodSourceDetailNewActivity openFirstNewGoods(MyGoodsOrderActivity orders) {
        // The fragment tagged "f0" holds the first tab. Its view must already exist, so the
        // MyGoodsOrderActivity passed in must already be set up.
        RecyclerView fresh = orders.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rl);
        // This needs both exactly one goods in the adapter's data and at least one laid-out child,
        // because the tap below goes to child 0.
        until("new goods", () -> ((BaseQuickAdapter<?, ?>) fresh.getAdapter()).getData().size() == 1 && fresh.getChildCount() > 0);
        fresh.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued so that getNextStartedActivity can take
        // it on the next line.
        until("the detail", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(GoodSourceDetailNewActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(GoodSourceDetailNewActivity.class, open).setup().get();
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper before each check so posted
     * callbacks run. A condition already true at the first check returns without sleeping. After
     * the deadline it fails with "timed out waiting for" plus what, and an interrupt during the
     * sleep also fails the test.
     */
    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first view under root showing exactly this text, or null. */
    static View findText(View root, String text) {
        // Matches the whole text, not a part of it, and only in a view that is shown, so a hidden
        // view with the same label is skipped. Children are searched depth first, in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Whether some visible text under root contains the part. */
    public static boolean shows(View root, String part) {
        // Unlike findText, a part of the text is enough, and only whether such a view exists is
        // returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part) && root.isShown()) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), part)) return true;
            }
        }
        return false;
    }
}
