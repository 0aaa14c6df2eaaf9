/*
 * Checks the courier tracking tool against a StubServer, with a user logged in before each test.
 * Waybills are stored by code, each with a list of trace steps. The screen is opened through the
 * home page's tool editor, and each search is followed by Screens.passSlider. The result is either
 * the detail screen, started with the steps, or a toast reporting a wrong number.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Track a courier shipment from the courier tool. */
@RunWith(RobolectricTestRunner.class)
public class QueryWlKdActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Runs before each test, so both tests use the same signed-in user on a fresh server.
        ToolsTestSupport.login(server, "13800000801", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickCompanyThenTrackShowsTheSteps() {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("code", "SF1001");
        // Two trace steps in time order, and the detail must keep that order with 已签收 second.
        bill.put("traces", Arrays.asList(step("2024-01-01 10:00", "已揽收"), step("2024-01-02 09:00", "已签收")));
        server.store.insert("waybills", bill);

        QueryWlKdActivity act = open("快递查询");
        act.findViewById(R.id.tv_god_name).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        SelectGodNameActivity select = Robolectric.buildActivity(SelectGodNameActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.rv_god_list);
        // The company picker lists ten entries, and the first row tapped below fills in 顺丰速运.
        assertEquals(10, list.getAdapter().getItemCount());
        ToolsTestSupport.row(list, 0).findViewById(R.id.btn_item_area).performClick();
        // Passes the picker's selection back to the query screen by hand.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("顺丰速运", ((TextView) act.findViewById(R.id.tv_god_name)).getText().toString());

        ((EditText) act.findViewById(R.id.et_order_num)).setText("SF1001");
        act.findViewById(R.id.btn_query_wlkd_search).performClick();
        // The search tap is followed by the slider check, which is passed here so the query can
        // continue.
        Screens.passSlider(act);

        Intent[] detail = new Intent[1];
        // The intent is kept inside the lambda because getNextStartedActivity removes each intent
        // from Robolectric's queue as it reads it.
        ToolsTestSupport.until("the tracking steps", () -> (detail[0] = shadowOf(act).getNextStartedActivity()) != null);
        assertEquals(QueryOrderDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        // The steps arrive as a serialised ArrayList of LogisInfo under huodan.
        List<LogisInfo> steps = (ArrayList<LogisInfo>) detail[0].getSerializableExtra("huodan");
        assertEquals(2, steps.size());
        assertEquals("已签收", steps.get(1).getStatus());
    }

    @Test
    public void unknownNumberIsReported() {
        // A different tool name opens the same QueryWlKdActivity, and no waybill row has this
        // code.
        QueryWlKdActivity act = open("物流查询");
        ((EditText) act.findViewById(R.id.et_order_num)).setText("NOPE404");
        act.findViewById(R.id.btn_query_wlkd_search).performClick();
        Screens.passSlider(act);
        // An unknown code is reported only by a toast, so the test polls its text.
        ToolsTestSupport.until("the answer", () -> "快递单号错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The query screen as the home page's tool editor opens it for the tool. */
    private static QueryWlKdActivity open(String tool) {
        // AppState.started is called before the home screen is built, as in the other tool tests.
        AppState.started();
        Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), tool);
        // Builds the query screen from the intent the tool editor started.
        return Robolectric.buildActivity(QueryWlKdActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds one trace entry with time and status keys, and LinkedHashMap keeps them in insertion
     * order.
     */
    private static Map<String, Object> step(String time, String status) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("time", time);
        m.put("status", status);
        return m;
    }
}
