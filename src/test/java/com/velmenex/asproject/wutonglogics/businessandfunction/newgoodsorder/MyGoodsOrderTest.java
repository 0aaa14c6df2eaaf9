/*
 * Tests two ways into the my-goods-orders screen against the stub server. An order row inserted
 * straight into the store must show on the screen's second tab. A goods source called from its
 * new-goods tab must appear on the call-records screen opened from the title bar. Each test builds
 * its data in the store, sets the current user, opens the screen through Screens.homeTool and
 * polls with until, since the lists fill only after request replies reach the main looper.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceDetailNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.GoodsCallRecordActivity;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.GoodsApi;
import stubserver.LoginApi;
import stubserver.StubServer;

/** An order I took shows in My goods orders, on the taken tab; the goods I called in its call records. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsOrderTest {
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
    public void aTakenOrderShowsOnTheTakenTab() {
        Map<String, Object> shipper = LoginApi.addUser(server, "13800000641", "pass123", 2);
        Map<String, String> p = new HashMap<>();
        p.put("from_area", "1");
        p.put("to_area", "2");
        p.put("goods_name", "木材");
        // The shipper (type 2) publishes the goods and the taker is type 3; the order row links
        // them through goodsId, stored as a string, and cyCustId.
        int goodsId = GoodsApi.publish(server.store, shipper, p);
        Map<String, Object> me = LoginApi.addUser(server, "13800000642", "pass123", 3);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("goodsId", String.valueOf(goodsId));
        order.put("cyCustId", me.get("id"));
        order.put("price", 800);
        order.put("state", "1");
        server.store.insert("goodsOrders", order);
        // The current user carries only the taker's id; the order list is expected from that id
        // alone, with the token set empty.
        WtUser user = new WtUser();
        user.setUserId((Integer) me.get("id"));
        WTUserManager.INSTANCE.setCurrentUser(user);
        PermissionUtils.setToken("");

        MyGoodsOrderActivity orders = Screens.homeTool("我的货单", MyGoodsOrderActivity.class);
        // fl_2 selects the second tab; the pager's current item is awaited because the switch may
        // be posted.
        orders.findViewById(R.id.fl_2).performClick();
        ViewPager2 vp = orders.findViewById(R.id.vp);
        com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport.until("taken tab", () -> vp.getCurrentItem() == 1);
        // "f1" is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 1, the
        // taken tab; it may still lack a view, hence the checks in the wait.
        GoodsOrderFragment taken = (GoodsOrderFragment) orders.getSupportFragmentManager().findFragmentByTag("f1");
        com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport.until("taken order", () -> taken != null && taken.getView() != null
                && ((RecyclerView) taken.getView().findViewById(R.id.rl)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) taken.getView().findViewById(R.id.rl)).getAdapter().getItemCount());
    }

    @Test
    public void theGoodsICalledShowInTheCallRecords() {
        Map<String, Object> shipper = GoodsTestSupport.login(server, "13800000643", 2);
        GoodsTestSupport.publish(server, shipper, "钢材", "江苏", "南京", "上海", "上海", "高栏", "9.6");
        // This login makes the caller the current user, and userVip "2" on its row makes it a
        // member.
        GoodsTestSupport.login(server, "13800000644", 3).put("userVip", "2");
        // 我的货单's new goods tab lists the goods; a member's tap opens its detail with the phone shown
        MyGoodsOrderActivity orders = Screens.homeTool("我的货单", MyGoodsOrderActivity.class);
        GoodSourceDetailNewActivity detail = GoodsTestSupport.openFirstNewGoods(orders);
        // the call is recorded
        assertTrue(detail.findViewById(R.id.tv_call).isShown());
        detail.findViewById(R.id.tv_call).performClick();
        // The call is checked by polling the store's callRecords table, since a request writes it.
        GoodsTestSupport.until("call recorded", () -> !server.store.table("callRecords").isEmpty());

        // tv_right starts the call records; the intent's class is checked, then the screen is
        // built by hand, as Robolectric launches nothing itself.
        orders.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(GoodsCallRecordActivity.class.getName(), next.getComponent().getClassName());
        GoodsCallRecordActivity calls = Robolectric.buildActivity(GoodsCallRecordActivity.class, next).setup().get();
        View screen = calls.getWindow().getDecorView();
        // Both the goods name and the count line must show, so exactly this one call is listed.
        GoodsTestSupport.until("the called goods", () -> GoodsTestSupport.shows(screen, "钢材") && GoodsTestSupport.shows(screen, "共联系过1个货源"));
    }
}
