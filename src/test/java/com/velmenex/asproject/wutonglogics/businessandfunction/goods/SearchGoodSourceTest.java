/*
 * Exercises the goods search screen reached from the home page's 找货源 tile, with a logged-in type-3
 * user searching goods a shipper published. The device location is set through
 * LocationClient.setTestLocation after MainActivity is built and cleared in tearDown, so it never
 * carries into another test. One test checks paging 12 goods into pages of 10, plus the car length
 * and type filter. The other checks that the location's city becomes the origin and narrows the
 * list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Searching goods sources pages through what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodSourceTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the test location keeps it from reaching the next test's screens.
        LocationClient.setTestLocation(null);
    }

    @Test
    public void listsPublishedGoodsAndPagesOn() {
        Map<String, Object> shipper = GoodsTestSupport.login(server, "13800000621", 2);
        // Twelve goods make a first page of 10 and a second page of the remaining 2.
        for (int i = 0; i < 12; i++) {
            GoodsTestSupport.publish(server, shipper, "货物" + i, "江苏", "南京", "上海", "上海", "高栏", "9.6");
        }
        GoodsTestSupport.login(server, "13800000622", 3);
        AppState.started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // no fix yet while the home page opened: the search screen asks the device for one
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        // The location is set only after the home page is built, so the search screen has to
        // obtain one itself.
        LocationClient.setTestLocation(here);
        Screens.click(main, "找货源"); // the home page's tile
        SearchGoodSourceActivity search = Robolectric.buildActivity(SearchGoodSourceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_good_source_list);
        // The first load is expected to stop at 10 of the 12 goods.
        GoodsTestSupport.until("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) search.findViewById(R.id.smartLayout)).autoLoadMore();
        // autoLoadMore requests the next page, and the list reaches 10 + 2 = 12 once those rows
        // are appended.
        GoodsTestSupport.until("second page", () -> list.getAdapter().getItemCount() == 12);
        // The store still holds exactly the 12 published goods, so the search added no rows.
        assertTrue(server.store.table("goods").size() == 12);

        // the car filter: a length and a type chosen are shown once each with their unit
        TextView car = search.findViewById(R.id.cb_good_source_list_car_length);
        car.performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(filter.findViewById(R.id.rv_source_select_length), "9.6");
        choose(filter.findViewById(R.id.rv_source_select_type), "高栏");
        filter.findViewById(R.id.btn_source_select_confirm).performClick();
        // The two choices are expected to join as the length with 米, a slash, then the type.
        assertEquals("9.6米/高栏", car.getText().toString());
        // All 12 goods have length 9.6 and type 高栏, so the filtered first page is again full at
        // 10.
        GoodsTestSupport.until("the filtered first page", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void theDevicesFixIsTheOrigin() {
        Map<String, Object> shipper = GoodsTestSupport.login(server, "13800000623", 2);
        GoodsTestSupport.publish(server, shipper, "南京的货", "江苏", "南京", "上海", "上海", "高栏", "9.6");
        GoodsTestSupport.publish(server, shipper, "杭州的货", "浙江", "杭州", "上海", "上海", "高栏", "9.6");
        GoodsTestSupport.login(server, "13800000624", 3);
        AppState.started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a fix in Nanjing, only after the home page opened
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(32.06);
        here.setLongitude(118.79);
        // The address's city is expected to set the origin, so the 杭州 goods drop out and one row
        // remains.
        here.setAddr(new Address.Builder().country("中国").province("江苏省").city("南京市").district("玄武区").build());
        LocationClient.setTestLocation(here);
        Screens.click(main, "找货源");
        SearchGoodSourceActivity search = Robolectric.buildActivity(SearchGoodSourceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_good_source_list);
        GoodsTestSupport.until("the goods from Nanjing", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The origin label is expected to show 南京, without the 市 that the address's city carries.
        assertEquals("南京", ((TextView) search.findViewById(R.id.cb_good_source_list_from)).getText().toString());
    }

    /** Taps the choice showing the text in a filter grid, laid out as on a phone. */
    private static void choose(RecyclerView grid, String text) {
        // The grid is given a phone width so it creates its children. Only children that were laid
        // out are searched, and a choice not found among them fails the test.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The height used is the measured one, which the AT_MOST spec above caps at 1920.
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView item = grid.getChildAt(i).findViewById(R.id.cb_item);
            if (item != null && text.contentEquals(item.getText())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }
}
