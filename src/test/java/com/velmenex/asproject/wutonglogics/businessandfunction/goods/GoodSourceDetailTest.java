/*
 * Checks taking a goods source's order from its detail screen. A shipper publishes goods, then a
 * carrier logs in, opens the first new goods from 我的货单 and submits a freight price through the
 * take-order popup. An empty price must be refused with a toast and leave no goodsOrders row. A
 * price of 500 must store an order carrying the carrier's id and switch the button to 取消订单. The
 * local database is initialized before each test, as the app's loading screen does, because
 * screens are built directly here.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** A goods source's detail — take the order at a freight price (an empty price refused), cancel it. */
@RunWith(RobolectricTestRunner.class)
public class GoodSourceDetailTest {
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
    public void takeTheOrderAtAPriceThenCancelIt() {
        Map<String, Object> shipper = GoodsTestSupport.login(server, "13800000631", 2);
        String id = GoodsTestSupport.publish(server, shipper, "钢材", "江苏", "南京", "上海", "上海", "高栏", "9.6");
        // The second login replaces the current user, so the detail screen is opened as the
        // carrier, not as the shipper who published.
        Map<String, Object> carrier = GoodsTestSupport.login(server, "13800000632", 3);
        GoodSourceDetailNewActivity detail = GoodsTestSupport.openFirstNewGoods(Screens.homeTool("我的货单", MyGoodsOrderActivity.class));
        TextView jieDan = detail.findViewById(R.id.tv_jiedan);
        assertEquals("立即接单", jieDan.getText().toString());

        jieDan.performClick();
        // The popup shows asynchronously. Also waiting for et_money makes sure the latest popup is
        // the take-order one before its views are used.
        GoodsTestSupport.until("take-order popup", () -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.et_money) != null);
        View content = popup().getContentView();
        content.findViewById(R.id.tv_ok).performClick();
        assertEquals("请填写运费", ShadowToast.getTextOfLatestToast());
        // No order row may exist yet: the refusal must happen before anything is sent.
        assertNull(server.store.first("goodsOrders", o -> true));

        ((EditText) content.findViewById(R.id.et_money)).setText("500");
        content.findViewById(R.id.tv_ok).performClick();
        GoodsTestSupport.until("order stored", () -> server.store.first("goodsOrders", o -> id.equals(o.get("goodsId"))) != null);
        GoodsTestSupport.until("button turns to cancel", () -> "取消订单".equals(jieDan.getText().toString()));
        // The typed text "500" is expected back in the store as the number 500.
        assertEquals(500, server.store.first("goodsOrders", o -> true).get("price"));
        assertEquals(carrier.get("id"), server.store.first("goodsOrders", o -> true).get("cyCustId"));
    }

    /**
     * Returns the most recent popup the app showed, or null before any. It is read anew on every
     * call because a later popup replaces it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
