/*
 * Checks the company directory screens against a stub server. The home tab's LogisParkFragment
 * lists only the parks of the located city, and CompanySearchActivity finds moving companies and
 * courier sites by name. Each test seeds rows in the server's store through row() and builds the
 * screens with Robolectric. It then waits for the adapters to fill from the network, taps the
 * first row, and replays the started intent to build the detail screen. setUp needs AppState, a
 * running server, a logged-in phone number and a test location, and tearDown clears the location
 * again.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.CompanySearchActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.LogisParkDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.DeliveryAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.MoveHouseAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.LogisParkAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.LogisParkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Logistics parks of the phone's city on the home tab, moving and courier companies by name, and their details. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDirectoryTest {
    /**
     * A new stub server for each test; its store holds the rows the screens fetch, and it is read
     * back to see what the app changed.
     */
    private StubServer server;

    @Before
    public void setUp() {
        AppState.fresh();
        AppState.started();
        server = StubServer.start();
        Screens.logIn(server, "13800000071");
        // The phone is placed in Hangzhou, so only parks whose city matches it are expected on the
        // home tab.
        LocationClient.setTestLocation(Screens.inHangzhou());
    }

    @After
    public void tearDown() {
        // The test location is static, and leaving it set would carry it into later tests.
        LocationClient.setTestLocation(null);
        server.stop();
    }

    @Test
    public void parksOfTheLocatedCityAndOneParksDetail() {
        // Two parks, only one of them in the located city; the id of that one must reach the
        // detail intent.
        int park = add("parks", "西湖物流园", "浙江省", "杭州市", "西湖区");
        add("parks", "京北物流园", "北京市", "北京市", "朝阳区");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Screens.homePage(main, LogisParkFragment.class, 1).getView();
        RecyclerView list = page.findViewById(R.id.rcy_logis_park);
        // The list fills asynchronously from the server, so its size is checked only once it is
        // non-empty; 1 of the 2 seeded parks shows that the city filter applied.
        Waiting.until("parks", () -> ((LogisParkAdapter) list.getAdapter()).getList().size() > 0);
        assertEquals(1, ((LogisParkAdapter) list.getAdapter()).getList().size());
        Screens.tap(Screens.row(list, 0));
        Intent detail = Screens.started(main, LogisParkDetailActivity.class);
        // The detail intent carries the id as a string extra, so the store's integer id is
        // compared through String.valueOf.
        assertEquals(String.valueOf(park), detail.getStringExtra("logisID"));

        LogisParkDetailActivity shown = Robolectric.buildActivity(LogisParkDetailActivity.class, detail).setup().get();
        Waiting.until("park detail", () -> Screens.find(shown.getWindow().getDecorView(), "西湖物流园") != null);
    }

    @Test
    public void moversAndCouriersFoundByNameOpenTheirDetails() {
        Map<String, Object> mover = row("movers", "安心搬家", "浙江省", "杭州市", "西湖区");
        // A recommended mover with 5 points; opening its detail is expected to spend one point,
        // which the later wait reads as 4.
        mover.put("tuijian", 1);
        mover.put("points", 5);
        add("movers", "快捷搬家", "浙江省", "杭州市", "上城区");
        // The courier site has an empty province, city and area, and its route is set through the
        // separate from and to fields instead.
        Map<String, Object> site = row("expressSites", "顺丰速运文三路站", "", "", "");
        site.put("fpro", "浙江省");
        site.put("fcity", "杭州市");
        site.put("tpro", "上海市");
        site.put("tcity", "上海市");

        // Kind "2" searches movers and kind "3" couriers, as the adapter class asserted inside
        // openFound requires for each.
        View moverDetail = openFound("2", "安心", MoveHouseAdapter.class, MoveHouseDetailActivity.class);
        // The expected number is rebuilt from the stored id the same way row() made it; for
        // example, id 3 gives "0571-88883".
        Waiting.until("moving company detail", () -> Screens.find(moverDetail, "0571-8888" + mover.get("id")) != null);
        Waiting.until("view charged", () -> Integer.valueOf(4).equals(mover.get("points")));

        View siteDetail = openFound("3", "顺丰", DeliveryAdapter.class, DeliveryDetailActivity.class);
        Waiting.until("courier detail", () -> Screens.find(siteDetail, "0571-8888" + site.get("id")) != null);
    }

    /** Searches the directory of a kind for a name and opens the only company found; returns its detail screen. */
    private View openFound(String kind, String name, Class<?> adapter, Class<? extends Activity> detail) {
        CompanySearchActivity search = Robolectric.buildActivity(CompanySearchActivity.class,
                new Intent().putExtra("searchType", kind)).setup().get();
        ((EditText) search.findViewById(R.id.et_company_search_content)).setText(name);
        Screens.tap(search.findViewById(R.id.tv_company_search_search));
        RecyclerView list = search.findViewById(R.id.rcy_company_search);
        // The adapter class is asserted before the wait, so a wrong search kind fails at once and
        // not after a timeout.
        assertEquals(adapter, list.getAdapter().getClass());
        Waiting.until("companies", () -> list.getAdapter().getItemCount() > 0);
        Screens.tap(Screens.row(list, 0));
        // Screens.started yields the intent the search screen launched for the detail class;
        // replaying it builds the detail screen as the app would.
        Intent next = Screens.started(search, detail);
        return Robolectric.buildActivity(detail, next).setup().get().getWindow().getDecorView();
    }

    private int add(String table, String name, String pro, String city, String area) {
        // Only the id assigned by the store is kept, for callers that need nothing else from the
        // row.
        return (Integer) row(table, name, pro, city, area).get("id");
    }

    private Map<String, Object> row(String table, String name, String pro, String city, String area) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("companyName", name);
        r.put("custid", 77);
        r.put("pro", pro);
        r.put("city", city);
        r.put("area", area);
        r.put("address", city + area + "1号");
        r.put("contact", "王经理");
        r.put("cellphoneNum", "13900000071");
        // The telephone number is added after the insert because it is built from the returned id,
        // which keeps it unique per row; for example, id 7 gives "0571-88887".
        int id = server.store.insert(table, r);
        r.put("telephoneNum", "0571-8888" + id);
        return r;
    }
}
