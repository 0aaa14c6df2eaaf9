/*
 * Covers publishing goods and the goods-name picker. The first test builds the publishing page and
 * puts goods in the store the way the page would post them. It then calls the page's bridge method
 * and follows the intent that method starts into the manager, which must list those goods. The
 * picker tests check two things: tapping the first name returns it with RESULT_OK, and a blank
 * typed name is refused with a toast while the picker stays open.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Publishing a goods source in the publishing page, then going to the goods manager; the goods-name picker. */
@RunWith(RobolectricTestRunner.class)
public class PublishGoodsTest {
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
    public void pagePublishesThenBridgeOpensTheManagerWithTheGoods() {
        Map<String, Object> me = GoodsTestSupport.login(server, "13800000601", 2);
        PublishNewGoodActivity page = Robolectric.buildActivity(PublishNewGoodActivity.class).setup().get();
        // the page posts the goods, then calls the bridge to go to my domestic goods
        GoodsTestSupport.publish(server, me, "钢材", "江苏", "南京", "上海", "上海", "高栏", "9.6");
        // backManageCNGoods must start the manager with type 0 and finish the page. The default of
        // -1 below makes a missing extra fail the check.
        page.backManageCNGoods();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodSourceManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(page.isFinishing());

        // Built from the page's own intent, so the type 0 extra reaches the manager.
        Activity manager = Robolectric.buildActivity(GoodSourceManagerActivity.class, next).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_good_source_manager);
        GoodsTestSupport.until("my goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(GoodsTestSupport.shows(manager.getWindow().getDecorView(), "钢材"));
    }

    @Test
    public void goodsNamePickerReturnsTheChosenName() {
        // With show_what 0, the first listed name is expected to be 钢材.
        ActivityController<SelectGoodNameActivity> c = Robolectric.buildActivity(SelectGoodNameActivity.class,
                new Intent().putExtra("show_what", 0)).setup();
        SelectGoodNameActivity picker = c.get();
        RecyclerView names = picker.findViewById(R.id.rv_good_name);
        // Without measure and layout no view holder exists for position 0, and the tap below would
        // throw.
        names.measure(0, 0);
        names.layout(0, 0, 1080, 1920);
        names.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("钢材", shadowOf(picker).getResultIntent().getStringExtra("good_name"));
    }

    @Test
    public void anEmptyTypedNameIsRefused() {
        SelectGoodNameActivity picker = Robolectric.buildActivity(SelectGoodNameActivity.class).setup().get();
        ((EditText) picker.findViewById(R.id.et_good_name)).setText("  ");
        // A name of only spaces is expected to be refused like an empty one. The picker must then
        // stay open.
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入货物名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!picker.isFinishing());
    }
}
