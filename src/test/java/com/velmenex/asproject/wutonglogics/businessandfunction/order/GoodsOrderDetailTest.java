/*
 * Exercises the goods-order detail screen opened the way a push notice opens it: an intent whose
 * notification extra is JSON with Type 4 and the goodsId. One test walks the whole flow (rob at a
 * quote, confirm with the trade code, throw back), checking each step both on screen and in the
 * stub store's goodsOrders and goods tables. The other checks how the goods' weight is shown.
 * order() reads the store back after each step, and confirmWith drives the code dialog for the
 * confirm step.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The order screen a type-4 push notice opens: rob at a quote, confirm with the trade code, throw back. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderDetailTest {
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
    public void pushOpenedOrderIsRobbedConfirmedAndThrownBack() {
        Map<String, Object> shipper = GoodsTestSupport.login(server, "13800000671", 2);
        String id = GoodsTestSupport.publish(server, shipper, "钢材", "江苏", "南京", "上海", "上海", "高栏", "9.6");
        GoodsTestSupport.login(server, "13800000672", 3);
        // origin "pushServive" with the JSON notification makes the screen load the goods by id;
        // the id is quoted, so it travels as a string.
        Intent push = new Intent().putExtra("origin", "pushServive")
                .putExtra("notification", "{\"Type\":4,\"goodsId\":\"" + id + "\"}");
        GoodsOrderDetailActivity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class, push).setup().get();
        View root = detail.getWindow().getDecorView();
        GoodsTestSupport.until("order loaded", () -> GoodsTestSupport.shows(root, "钢材"));

        // a whole truck is robbed at a quote; an empty quote is refused
        detail.findViewById(R.id.btn_goods_rob).performClick();
        // The offer dialog is taken as the latest shown dialog, so it is read before any other
        // dialog opens.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_dialog_offer_sure).performClick();
        assertEquals("报价不能为空", ShadowToast.getTextOfLatestToast());
        // No order row exists yet, so the refused quote sent nothing.
        assertNull(order());
        ((EditText) offer.findViewById(R.id.et_dialog_order_offer)).setText("600");
        offer.findViewById(R.id.btn_dialog_offer_sure).performClick();
        // The shown confirm button marks that the screen has taken the rob reply.
        GoodsTestSupport.until("robbed", () -> order() != null && detail.findViewById(R.id.btn_confirm_order).isShown());
        assertEquals(600, order().get("price"));

        // the trade code: a wrong one is refused, the shipper's one confirms the order
        confirmWith(detail, "x" + order().get("authCode"));
        GoodsTestSupport.until("refused", () -> "交易码错误".equals(ShadowToast.getTextOfLatestToast()));
        confirmWith(detail, String.valueOf(order().get("authCode")));
        GoodsTestSupport.until("confirmed", () -> "1".equals(order().get("confirmed")) && !detail.findViewById(R.id.btn_confirm_order).isEnabled());

        // throwing it back frees the goods and returns to the main screen
        detail.findViewById(R.id.btn_throw_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_throw_sure).performClick();
        GoodsTestSupport.until("thrown back", detail::isFinishing);
        // State "2" marks the thrown-back order, and the goods' orderState goes back to 0, freeing
        // it.
        assertEquals("2", order().get("state"));
        assertEquals(0, server.store.first("goods", g -> id.equals(g.get("goodsId"))).get("orderState"));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weightInKilogramsShowsInTonsWithItsFraction() {
        Map<String, Object> shipper = GoodsTestSupport.login(server, "13800000671", 2);
        String id = GoodsTestSupport.publish(server, shipper, "钢材", "江苏", "南京", "上海", "上海", "高栏", "9.6");
        // zaizhong is set to 2500 in the store before the screen loads, and the screen shows it in
        // tons: 2500 / 1000 = 2.5, followed by the ton unit.
        server.store.first("goods", g -> id.equals(g.get("goodsId"))).put("zaizhong", "2500");
        GoodsTestSupport.login(server, "13800000672", 3);
        Intent push = new Intent().putExtra("origin", "pushServive")
                .putExtra("notification", "{\"Type\":4,\"goodsId\":\"" + id + "\"}");
        GoodsOrderDetailActivity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class, push).setup().get();
        GoodsTestSupport.until("order loaded", () -> GoodsTestSupport.shows(detail.getWindow().getDecorView(), "钢材"));
        assertEquals("2.5吨", ((TextView) detail.findViewById(R.id.tv_order_detail_weight)).getText().toString());
    }

    /**
     * Opens the code dialog, types the code and submits without waiting, so callers poll for the
     * outcome.
     */
    private static void confirmWith(GoodsOrderDetailActivity detail, String code) {
        detail.findViewById(R.id.btn_confirm_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_code)).setText(code);
        dialog.findViewById(R.id.btn_dialog_confirm_code).performClick();
    }

    private Map<String, Object> order() {
        // Any row matches, so this is the first goodsOrders row; it is null before the rob, and
        // the test relies on the store holding only the order it creates.
        return server.store.first("goodsOrders", o -> true);
    }
}
