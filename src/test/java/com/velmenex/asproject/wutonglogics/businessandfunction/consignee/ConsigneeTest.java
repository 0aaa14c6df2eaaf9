/*
 * Robolectric tests of the consignee's rating flow against a stub server that is started fresh for
 * each test. signedOrder puts one receipt in the server's store and returns a Receipt bean with
 * the same ids, which the rating screen receives as its "Receipt" extra. Each test then reads that
 * single row back to see what the screen sent. The tests cover rating with all three scores,
 * reading the scores back through the order list, and refusing a rating that has none.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation.EvaluationActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation.EvaluationManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodsTestSupport;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.EvaluationImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMyOrderModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.LoginApi;
import stubserver.StubServer;

/** Receiving goods and rating the carrier; a rating needs all three scores. */
@RunWith(RobolectricTestRunner.class)
public class ConsigneeTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers a user of type 2 and makes it the current user. It then stores a receipt whose
     * huiyuan_id is that user's id and whose zhuangTai is 4, the state the tests expect before
     * rating. The returned bean copies the row's ids and state, so the screen's request points at
     * this row.
     */
    private Receipt signedOrder() {
        Map<String, Object> me = LoginApi.addUser(server, "13800000651", "pass123", 2);
        WtUser user = new WtUser();
        user.setUserId((Integer) me.get("id"));
        WTUserManager.INSTANCE.setCurrentUser(user);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("huiyuan_id", String.valueOf(me.get("id")));
        r.put("huoId", "77");
        r.put("huoOrderId", "88");
        r.put("orderNumber", "WT20240001");
        r.put("zhuangTai", 4);
        r.put("Prize", "面议");
        r.put("huoLei", "钢材");
        r.put("zhongLiang", "10");
        r.put("tiJi", "20");
        r.put("chengYunId", "5");
        server.store.insert("receipts", r);
        Receipt receipt = new Receipt();
        receipt.setHuoId("77");
        receipt.setHuoOrderId("88");
        receipt.setOrderNumber("WT20240001");
        receipt.setChengYunId("5");
        receipt.setZhuangTai(4);
        return receipt;
    }

    @Test
    public void fromTheManagementPageRateASignedOrder() {
        Receipt receipt = signedOrder();
        Activity home = Robolectric.buildActivity(ConsigneeManagementActivity.class).setup().get();
        ((ConsigneeManagementActivity) home).toEvaluation(null);
        // toEvaluation is called directly with a null view, and the management page must start
        // EvaluationManagerActivity. The rating screen is then built by hand with the bean as its
        // Receipt extra.
        assertEquals(EvaluationManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("Receipt", receipt)).setup().get();
        // One star per row, 5, 4 and 5. The middle row is the one the server stores as yunShu,
        // which is checked below.
        rate.findViewById(R.id.iv_star_first_5).performClick();
        rate.findViewById(R.id.iv_star_second_4).performClick();
        rate.findViewById(R.id.iv_star_third_5).performClick();
        rate.findViewById(R.id.tv_submit).performClick();
        // Submitting moves the row from zhuangTai 4 to 5, so this wait ends once the server has
        // stored the rating.
        GoodsTestSupport.until("rated", () -> Integer.valueOf(5).equals(server.store.first("receipts", r -> true).get("zhuangTai")));
        assertEquals(4, server.store.first("receipts", r -> true).get("yunShu"));
        GoodsTestSupport.until("finished", rate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
    }

    @Test
    public void theOrderListGivesARatedOrdersScores() {
        signedOrder();
        // This is the only receipt row. The scores and area ids are put straight into the server's
        // stored map, so the list request returns them.
        Map<String, Object> r = server.store.first("receipts", x -> true);
        r.put("fromAreaId", "110105");
        r.put("toAreaId", "310115");
        r.put("huoSun", 5);
        r.put("yunShu", 4);
        r.put("fuWu", 3);
        Map<String, String> params = new HashMap<>();
        params.put("type", "GetReceiptList");
        params.put("huiyuan_id", (String) r.get("huiyuan_id"));
        List<Receipt> got = new ArrayList<>();
        // The callback may fire later, so results are gathered into got and the test waits until
        // the list is non-empty. onFailed adds nothing and leaves the wait running.
        new EvaluationImpl().getDataFromServer(params, new IMyOrderModule.RequestResult() {
            public void onSuccess(List<Receipt> orders) { got.addAll(orders); }
            public void onFailed(String errorMes) { }
        });
        GoodsTestSupport.until("the list", () -> !got.isEmpty());
        assertEquals(5, got.get(0).getHuoSun());
        assertEquals(4, got.get(0).getYunShu());
        assertEquals(3, got.get(0).getFuWu());
    }

    @Test
    public void aRatingWithoutScoresIsRefused() {
        Receipt receipt = signedOrder();
        EvaluationActivity rate = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("Receipt", receipt)).setup().get();
        // With no star tapped, submit is refused with the toast for the first score. The row keeps
        // zhuangTai 4, so nothing reached the server.
        rate.findViewById(R.id.tv_submit).performClick();
        assertEquals("请评价货损货差", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.store.first("receipts", r -> true).get("zhuangTai"));
    }
}
