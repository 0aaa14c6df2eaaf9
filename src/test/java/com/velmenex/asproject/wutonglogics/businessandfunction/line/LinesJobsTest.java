package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BidManageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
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
        WTUserManager.INSTANCE.updateCurrentUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An approved line of owner from 北京 (area 11) to 上海 (area 31), 3 元/吨 and 200 元/方. */
    private Map<String, Object> line(Map<String, Object> owner) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("cust_id", owner.get("id"));
        l.put("state", 1);
        l.put("is_precedence", 0);
        l.put("from", area("北京市", "北京市", "朝阳区"));
        l.put("to", area("上海市", "上海市", "浦东新区"));
        l.put("from_area", "11");
        l.put("to_area", "31");
        l.put("title", "北京到上海专线");
        l.put("priceMore", "0-10,3");
        l.put("lightPriceMore", "0-10,200");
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

    private static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
