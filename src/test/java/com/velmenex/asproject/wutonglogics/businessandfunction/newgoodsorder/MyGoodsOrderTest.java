package com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.GoodsApi;
import stubserver.LoginApi;
import stubserver.StubServer;

/** Job 5: an order I took shows in My goods orders, on the taken tab. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsOrderTest {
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
    public void aTakenOrderShowsOnTheTakenTab() {
        Map<String, Object> shipper = LoginApi.addUser(server, "13800000641", "pass123", 2);
        Map<String, String> p = new HashMap<>();
        p.put("from_area", "1");
        p.put("to_area", "2");
        p.put("goods_name", "木材");
        int goodsId = GoodsApi.publish(server.store, shipper, p);
        Map<String, Object> me = LoginApi.addUser(server, "13800000642", "pass123", 3);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("goodsId", String.valueOf(goodsId));
        order.put("cyCustId", me.get("id"));
        order.put("price", 800);
        order.put("state", "1");
        server.store.insert("goodsOrders", order);
        WtUser user = new WtUser();
        user.setUserId((Integer) me.get("id"));
        WTUserManager.INSTANCE.setCurrentUser(user);
        PermissionUtils.setToken("");

        MyGoodsOrderActivity orders = Robolectric.buildActivity(MyGoodsOrderActivity.class).setup().get();
        orders.findViewById(R.id.fl_2).performClick();
        ViewPager2 vp = orders.findViewById(R.id.vp);
        com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport.until("taken tab", () -> vp.getCurrentItem() == 1);
        GoodsOrderFragment taken = (GoodsOrderFragment) orders.getSupportFragmentManager().findFragmentByTag("f1");
        com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport.until("taken order", () -> taken != null && taken.getView() != null
                && ((RecyclerView) taken.getView().findViewById(R.id.rl)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) taken.getView().findViewById(R.id.rl)).getAdapter().getItemCount());
    }
}
