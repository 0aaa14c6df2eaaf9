/*
 * Checks HomeNewFragment inside MainActivity: its tab titles, its pager, and the lists and note
 * that the recommended page fills from the StubServer. setUp resets the shared user and activity
 * singletons and the start preferences before the server starts. Tests store users and lines
 * before MainActivity is built, then run the looper with until until the page's
 * RecommendNewAdapter holds the expected lines. Helpers find views by their shown text and read
 * the list straight from that adapter.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.google.android.material.tabs.TabLayout;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.RecommendNewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.GoodsApi;
import stubserver.LoginApi;
import stubserver.StubServer;

/** The home tab hosts its four pages; the recommended page lists the lines the server holds. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        // a started app (agreement accepted) in a fresh process, nobody logged in
        WTUserManager.INSTANCE.wtUserBiz = new WtUserImpl(RuntimeEnvironment.getApplication());
        // An empty WtUser becomes the current user, which leaves nobody logged in. The user biz is
        // replaced first so it is bound to this test's application.
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
        // Finishes any activities still registered with WTActivityManager, so earlier screens do
        // not carry over into this test.
        WTActivityManager.INSTANCE.finishAllActivity();
        // FIRST set to false in FIRST_DATA, the stored version and APP_STATUS 1 are all in place
        // before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("FIRST_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).apply();
        WtHeader.writeVersionToShare(RuntimeEnvironment.getApplication());
        MyApplication.APP_STATUS = 1;
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeHostsItsPagesAndResetGoesBackToRecommended() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeNewFragment home = home(activity);
        ViewPager pager = home.getView().findViewById(R.id.vp_home);
        TabLayout tabs = home.getView().findViewById(R.id.tab_home);
        String[] titles = {"推荐", "物流园区", "国际物流", "物流资讯"};
        // The tab count has to match the four titles before each title is compared in order.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        // Selecting the fourth tab must move the pager to page 3 once the looper has run.
        tabs.getTabAt(3).select();
        idle();
        assertEquals(3, pager.getCurrentItem());
        // resetView brings the pager back to page 0 straight away, without an idle.
        home.resetView();
        assertEquals(0, pager.getCurrentItem());
    }

    /** Back from the far tab, the recommended page is made again and lists its lines. */
    @Test
    public void recommendedPageComesBackAfterTheFarTab() {
        addLine(LoginApi.addUser(server, "13800000010", "secret", 3), 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeNewFragment home = home(activity);
        ViewPager pager = home.getView().findViewById(R.id.vp_home);
        // The first child fragment is kept so the same instance can be checked after its view is
        // dropped and made again.
        RecommendFragment recommended = (RecommendFragment) home.getChildFragmentManager().getFragments().get(0);
        pager.setCurrentItem(3, false); // where a tap on 物流资讯 ends; the pager lets the far page's view go
        // Waits until the pager has released this page's view, which shows the page really went
        // away.
        until(() -> recommended.getView() == null);
        pager.setCurrentItem(0, false);
        // Once page 0 is current again, the same fragment must have a new view whose list holds
        // the single line.
        until(() -> recommended.getView() != null && recommendList(recommended.getView()) != null
                && recommendList(recommended.getView()).size() == 1);
    }

    @Test
    public void hotLinesComeMostViewedFirst() {
        Map<String, Object> company = LoginApi.addUser(server, "13800000010", "secret", 3);
        // The company name is put on the stored user map, which lines refer to through cust_id, so
        // it reaches each line's company.
        company.put("companyName", "顺达物流");
        int seldom = addLine(company, 2);
        // The line with 9 views is added second, so a list that kept insertion order would fail
        // the check.
        int often = addLine(company, 9);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = home(activity).getView();
        // Waits for the recommended list before 热门专线 is clicked, then waits for both lines.
        until(() -> recommendList(page) != null);
        click(page, "热门专线");
        until(() -> recommendList(page).size() == 2);
        List<FindLogisBean> hot = recommendList(page);
        // Hot lines come most viewed first, 9 views before 2, and the company name reaches the
        // bean.
        assertEquals(often, hot.get(0).getLineID());
        assertEquals(seldom, hot.get(1).getLineID());
        assertEquals(9, hot.get(0).getViewNum());
        assertEquals("顺达物流", hot.get(0).getCompany().getCompanyName());
    }

    /** A located user's recommended and hot lines take in the districts of the city, with their views. */
    @Test
    public void locatedHomeListsTheLinesOfItsCity() {
        Map<String, Object> company = LoginApi.addUser(server, "13800000010", "secret", 3);
        int newer = addLine(company, 1);
        int viewed = addLine(company, 7);
        // The line with one view gets the later time, so it leads the recommended list even though
        // it has fewer views.
        server.store.byId("lines", newer).put("datatime", "2024-02-01 08:00:00");
        server.store.find("lines", l -> true).forEach(l -> l.put("from_area", "110105")); // 北京朝阳
        BDLocation here = new BDLocation(); // the device is in 北京朝阳
        here.setLatitude(39.92);
        here.setLongitude(116.44);
        here.setAddr(new Address.Builder().province("北京市").city("北京市").district("朝阳区").build());
        // The location is set on MyApplication before MainActivity is built.
        MyApplication.getInstance().setBdLocation(here);

        View page = home(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
        until(() -> recommendList(page) != null && recommendList(page).size() == 2);
        // The recommended list puts the newer line first, and the line with 7 views second.
        assertEquals(newer, recommendList(page).get(0).getLineID());
        assertEquals(7, recommendList(page).get(1).getViewNum());
        click(page, "热门专线");
        // The hot list puts the 7-view line first.
        until(() -> recommendList(page).size() == 2 && recommendList(page).get(0).getLineID() == viewed);
    }

    /** The note over the list tells the newest goods of others in the goods' own unit. */
    @Test
    public void goodsNoteShowsTheGoodsUnit() {
        Map<String, Object> me = LoginApi.addUser(server, "13800000011", "secret", 3);
        WtUser user = new WtUser();
        // Only the user id is set on the current user. The goods are then published by a second
        // stored user, so they belong to someone else.
        user.setUserId((Integer) me.get("id"));
        WTUserManager.INSTANCE.setCurrentUser(user);
        Map<String, String> goods = new HashMap<>();
        goods.put("goods_name", "钢材");
        goods.put("fCity", "南京市");
        goods.put("tCity", "上海市");
        goods.put("zaizhong", "10000"); // kilograms, shown in tonnes
        goods.put("huounit", "吨");
        GoodsApi.publish(server.store, LoginApi.addUser(server, "13800000012", "secret", 2), goods);

        View page = home(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
        TextView note = page.findViewById(R.id.tv_note);
        until(() -> note.getText().length() > 0);
        // The note joins the city names without 市, the weight turned from 10000 into 10吨, and the
        // goods name.
        assertEquals("南京到上海(10吨，钢材", note.getText().toString());
    }

    /** An approved line of a logistics company leaving area 9 (the area used before a location is known). */
    private int addLine(Map<String, Object> company, int views) {
        // from and to are nested maps holding a province, a city and an empty area.
        Map<String, Object> line = new LinkedHashMap<>();
        Map<String, Object> from = new LinkedHashMap<>();
        from.put("province", "北京");
        from.put("city", "北京市");
        from.put("area", "");
        Map<String, Object> to = new LinkedHashMap<>();
        to.put("province", "上海");
        to.put("city", "上海市");
        to.put("area", "");
        line.put("cust_id", company.get("id"));
        line.put("from", from);
        line.put("to", to);
        line.put("from_area", "9");
        line.put("to_area", "321");
        line.put("state", 1);
        line.put("is_precedence", 0);
        line.put("datatime", "2024-01-01 08:00:00");
        line.put("viewNum", views);
        // Returns the id the store gave the new line.
        return server.store.insert("lines", line);
    }

    private static HomeNewFragment home(MainActivity activity) {
        // Picks the home fragment out of the activity's fragments and fails the test if there is
        // none.
        HomeNewFragment home = (HomeNewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeNewFragment).findFirst().orElse(null);
        assertNotNull(home);
        return home;
    }

    @SuppressWarnings("unchecked")
    private static List<FindLogisBean> recommendList(View page) {
        RecyclerView list = page.findViewById(R.id.rec_logis);
        // Returns null while the list is missing or its adapter is not yet a RecommendNewAdapter;
        // callers treat null as not ready.
        if (list == null || !(list.getAdapter() instanceof RecommendNewAdapter)) return null;
        return ((RecommendNewAdapter) list.getAdapter()).getList();
    }

    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Clicks the found view, then idles 50 ms so the work the click posted runs.
        v.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Depth-first search for a TextView whose text equals the given text, returning the first
        // match in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // the tab's click listener may sit on the text or on its parent
            return view.hasOnClickListeners() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing under the view shows the text; click reports that through
        // assertNotNull.
        return null;
    }

    private static void idle() {
        // Moves the main looper's clock on by 50 ms and runs whatever comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before idling, so a condition already true returns at once.
        // Unlike Waiting.until, this can return without running the looper at all.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
