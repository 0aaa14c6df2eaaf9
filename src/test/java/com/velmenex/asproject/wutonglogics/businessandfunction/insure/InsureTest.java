/*
 * Runs the cargo insurance flow from start to finish: a start advert whose route names
 * InsureMainActivity, then the premium trial, submitting the order, the order list, and payment
 * from the order's detail. Each screen is built from the intent the previous screen started. Where
 * a screen was started for a result, the test hands that result back with receiveResult. Orders
 * are read from the StubServer store to check what the app sent, and a second test reads the plan
 * and category tables through PlanDao and CategoriesDao.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivityTest;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.InsureAreaActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.InsureMainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.OrderDetailsActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.OrderListActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.SubmitOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity.TrialActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.CategoriesDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.dao.PlanDao;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsureOrder;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.Plan;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import stubserver.StubServer;

/** Cargo insurance, reached through the start advert's route naming its screen. */
@RunWith(RobolectricTestRunner.class)
public class InsureTest {
    private StubServer server;
    /**
     * The logged-in user's store row, used later to find this user's order by id.
     */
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
    public void advertRouteLeadsToAPremiumTrialAndAnOrder() {
        // the start's advert names the insurance screen as its route
        AppState.started();
        // The advert is stored with InsureMainActivity's class name as its route before
        // LoadingActivity is built.
        LoadingActivityTest.advert(server, InsureMainActivity.class.getName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        View image = loading.findViewById(R.id.iv_advert);
        // The advert image becomes visible only after its answer arrives and is shown, so the test
        // waits for it.
        ToolsTestSupport.until("the advert", () -> image.getVisibility() == View.VISIBLE);
        image.performClick();
        ToolsTestSupport.until("the main screen", () -> shadowOf(loading).peekNextStartedActivity() != null);
        // MainActivity is built from the intent LoadingActivity started, so whatever the advert
        // click put into it reaches MainActivity, which must then start InsureMainActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(InsureMainActivity.class.getName(), main.getComponent().getClassName());

        InsureMainActivity act = Robolectric.buildActivity(InsureMainActivity.class, main).setup().get();
        // tv_to_safe must open TrialActivity with plan 304 in its extras.
        act.findViewById(R.id.tv_to_safe).performClick();
        Intent trialIntent = shadowOf(act).getNextStartedActivity();
        assertEquals(TrialActivity.class.getName(), trialIntent.getComponent().getClassName());
        assertEquals(304, ((Plan) trialIntent.getSerializableExtra("plan")).getPlanId());

        TrialActivity trial = Robolectric.buildActivity(TrialActivity.class, trialIntent).setup().get();
        ((EditText) trial.findViewById(R.id.et_goods_name)).setText("日用品");
        ((EditText) trial.findViewById(R.id.et_package_number)).setText("10箱");
        ((EditText) trial.findViewById(R.id.et_invoice_amt)).setText("86000");
        ((EditText) trial.findViewById(R.id.et_invoiceNo)).setText("FP001");
        // Each entry is a row to click, followed by the labels to tap in order in the latest
        // dialog's list. Goods type and pack type take two taps each, and the two transport rows
        // take one.
        for (Object[] pick : new Object[][]{{R.id.linear_goods_type, "普通货物", "日用百货"}, {R.id.linear_pack_type, "箱装", "纸箱"},
                {R.id.linear_traffic_type, "公路运输"}, {R.id.linear_traffic_tool, "厢式货车"}}) {
            trial.findViewById((Integer) pick[0]).performClick();
            for (int i = 1; i < pick.length; i++) {
                // The latest dialog is looked up again for every tap, so a tap that brings up
                // another dialog is followed.
                tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), R.id.iv_content, (String) pick[i], R.id.recyclerView_item);
            }
        }
        assertEquals("厢式货车", ((TextView) trial.findViewById(R.id.tv_traffic_tool)).getText().toString());
        String[][] places = {{"广东省", "广州市"}, {"北京市", "北京市"}};
        int[] rows = {R.id.linear_place_start, R.id.linear_place_end};
        for (int i = 0; i < rows.length; i++) {
            String[] place = places[i];
            trial.findViewById(rows[i]).performClick();
            // Each place row starts InsureAreaActivity for a result. The province and then the
            // city are tapped in its single list, and its result code and intent are handed back
            // to TrialActivity.
            Intent open = shadowOf(trial).getNextStartedActivityForResult().intent;
            InsureAreaActivity area = Robolectric.buildActivity(InsureAreaActivity.class, open).setup().get();
            tapRow(area.findViewById(R.id.rv_select_area), R.id.btn_item_area, place[0], R.id.btn_item_area);
            tapRow(area.findViewById(R.id.rv_select_area), R.id.btn_item_area, place[1], R.id.btn_item_area);
            shadowOf(trial).receiveResult(open, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        }
        // the start date, five days ahead, picked in the dialog that allows today and later
        trial.findViewById(R.id.linear_date_start).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 5);
        // Moves the dialog to the day five days ahead; that date is checked again in the stored
        // order.
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so the work the confirm posts is done before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        trial.findViewById(R.id.img_agree).performClick();

        trial.findViewById(R.id.tv_trial).performClick();
        // The premium dialog appears only after the trial's server answer, so the test waits for a
        // dialog that holds R.id.amount.
        ToolsTestSupport.until("the premium", () -> ShadowDialog.getLatestDialog().findViewById(R.id.amount) != null);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertEquals("17.20", ((TextView) premium.findViewById(R.id.amount)).getText().toString());
        premium.findViewById(R.id.tv_insure).performClick();

        // tv_insure makes TrialActivity start SubmitOrderActivity for a result, and that intent is
        // used to build it.
        SubmitOrderActivity submit = Robolectric.buildActivity(SubmitOrderActivity.class, shadowOf(trial).getNextStartedActivityForResult().intent).setup().get();
        int[] fields = {R.id.et_compName, R.id.et_orgNo, R.id.et_contact_name, R.id.et_email, R.id.et_address, R.id.et_mobile};
        String[] values = {"天河物流", "91440101MA5", "张三", "zs@example.com", "天河路1号", "13800000811"};
        for (int i = 0; i < fields.length; i++) ((EditText) submit.findViewById(fields[i])).setText(values[i]);
        submit.findViewById(R.id.submit_insure).performClick();
        // The wait ends when submitting finishes the activity, and the store is read right after.
        ToolsTestSupport.until("the order", () -> submit.isFinishing());
        // Both ids are compared as strings, so an Integer id and a String cust_id still match.
        Map<String, Object> order = server.store.first("insure_orders", o -> String.valueOf(me.get("id")).equals(String.valueOf(o.get("cust_id"))));
        assertEquals("厢式货车", order.get("ConveyanceTwo"));
        assertEquals("北京市", order.get("ToPointCity"));
        // The stored start date is the picked day at midnight, in yyyy-MM-dd 00:00:00 form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(start.getTime()), order.get("startDate"));

        // 管理 → 订单管理 lists the stored order as unpaid, with its pay row
        act.findViewById(R.id.tv_menu_title_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_manage_1).performClick();
        Intent listIntent = shadowOf(act).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), listIntent.getComponent().getClassName());
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // The list loads from the server, so the wait ends when its adapter holds the single
        // order.
        ToolsTestSupport.until("the order list", () -> rv.getAdapter().getItemCount() == 1);
        View row = ToolsTestSupport.row(rv, 0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.relative_pay).getVisibility());
        row.findViewById(R.id.view_parent).performClick();
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        // Tapping the row opens OrderDetailsActivity for a result, carrying the order with the
        // stored wtOrderId.
        assertEquals(order.get("wtOrderId"), ((InsureOrder) details.getSerializableExtra("order")).getWtOrderId());

        // its detail offers 立即支付; with no coins the app asks to recharge and the order stays unpaid
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        // ll_wlb is clicked before btn_pay. With no coins, the pay attempt shows the recharge
        // message.
        detail.findViewById(R.id.ll_wlb).performClick();
        detail.findViewById(R.id.btn_pay).performClick();
        assertEquals("您没有足够的物流币，请充值", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Even after the dialog is dismissed, the stored order is still 待支付.
        assertEquals("待支付", server.store.first("insure_orders", o -> order.get("wtOrderId").equals(o.get("wtOrderId"))).get("status"));
    }

    /** Taps the row of a list whose text view shows the text. */
    private static void tapRow(RecyclerView rv, int textId, String text, int clickId) {
        // Walks the rows by adapter position through ToolsTestSupport.row and clicks the first row
        // whose text matches. If no row matches, the test fails.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = ToolsTestSupport.row(rv, i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                row.findViewById(clickId).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void localTablesHoldThePlansAndTheirOptions() {
        PlanDao plans = new PlanDao(RuntimeEnvironment.getApplication());
        // The named company's plan has id 449, and an unknown name gives null.
        assertEquals(449, plans.selectByName("中国人民财产保险股份有限公司").getPlanId());
        assertEquals(null, plans.selectByName("不存在的公司"));
        CategoriesDao categories = new CategoriesDao(RuntimeEnvironment.getApplication());
        // The first level-one category of plan 304 has two level-two categories.
        String first = categories.selectCategories1(304).get(0).getC_key();
        assertEquals(2, categories.selectCategories2(first, 304).size());
    }
}
