package com.velmenex.asproject.wutonglogics.businessandfunction.insure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.InsureMainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.OrderDetailsActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.OrderListActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.TrialActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.CategoriesDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.PlanDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsureOrder;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Plan;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsTestSupport;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Job 8: cargo insurance, reached through a banner route naming its screen. */
@RunWith(RobolectricTestRunner.class)
public class InsureTest {
    private StubServer server;
    private Map<String, Object> me;

    @Before
    public void setUp() {
        server = StubServer.start();
        me = ToolsTestSupport.login(server, "13800000811", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerRouteOpensInsuranceAndPlanGoesToTrial() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.startRoute(host, InsureMainActivity.class.getName());
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(InsureMainActivity.class.getName(), main.getComponent().getClassName());

        InsureMainActivity act = Robolectric.buildActivity(InsureMainActivity.class, main).setup().get();
        act.findViewById(R.id.tv_to_safe).performClick();
        Intent trial = shadowOf(act).getNextStartedActivity();
        assertEquals(TrialActivity.class.getName(), trial.getComponent().getClassName());
        Plan plan = (Plan) trial.getSerializableExtra("plan");
        assertEquals(304, plan.getPlanId());
        assertEquals("中国平安财产保险股份有限公司", plan.getName());
    }

    @Test
    public void localTablesHoldThePlansAndTheirOptions() {
        PlanDao plans = new PlanDao(RuntimeEnvironment.getApplication());
        assertEquals(449, plans.selectByName("中国人民财产保险股份有限公司").getPlanId());
        assertEquals(null, plans.selectByName("不存在的公司"));
        CategoriesDao categories = new CategoriesDao(RuntimeEnvironment.getApplication());
        String first = categories.selectCategories1(304).get(0).getC_key();
        assertEquals(2, categories.selectCategories2(first, 304).size());
    }

    @Test
    public void orderIsListedAndPayingWithCoinsStaysUnpaid() {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("cust_id", me.get("id"));
        order.put("wtOrderId", "WT1");
        order.put("insComName", "中国平安财产保险股份有限公司");
        order.put("status", "待支付");
        order.put("startDate", "2099-01-01");
        order.put("addTime", "2024-01-01 10:00:00");
        order.put("orderPrice", 12.5);
        server.store.insert("insure_orders", order);

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        ToolsTestSupport.until("the order", () -> rv.getAdapter().getItemCount() == 1);
        ToolsTestSupport.row(rv, 0).findViewById(R.id.view_parent).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        InsureOrder chosen = (InsureOrder) details.getSerializableExtra("order");
        assertEquals("WT1", chosen.getWtOrderId());

        OrderDetailsActivity act = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        assertEquals("12.5元", ((TextView) act.findViewById(R.id.tv_total1)).getText().toString());
        act.findViewById(R.id.ll_wlb).performClick();
        act.findViewById(R.id.btn_pay).performClick();
        // no coins: the app asks to recharge, and the order stays unpaid on the server
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals("待支付", server.store.first("insure_orders", o -> "WT1".equals(o.get("wtOrderId"))).get("status"));
    }
}
