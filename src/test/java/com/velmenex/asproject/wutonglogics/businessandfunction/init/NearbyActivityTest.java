/*
 * Robolectric tests of NearbyActivity's map of cars against a stub server, with the device
 * location injected through LocationClient.setTestLocation. addCar stores car rows, and cars picks
 * the car markers out of the map's overlays. The tests check that only the located city's cars are
 * marked, that calling one dials and records the call, and that a failed search leaves no markers
 * to come back.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.NearbyActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.DiTuNewCheYuan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The cars of the area the phone is in show on the map; calling one is recorded. */
@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        AppState.fresh();
        AppState.started();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // The injected location is cleared so it does not carry into the next test.
        LocationClient.setTestLocation(null);
        server.stop();
    }

    @Test
    public void carsOfTheLocatedCityShowAndACallIsRecorded() {
        Map<String, Object> me = Screens.logIn(server, "13800000061");
        // Only the first car is expected on the map, so its id is the one kept. The second car, in
        // area 110101, must stay off it.
        int hangzhou = addCar("330102", "30.24", "120.17", "13900000061");
        addCar("110101", "39.90", "116.40", "13900000062");
        BDLocation here = new BDLocation();
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setAddr(new Address.Builder().country("中国").province("浙江省").city("杭州市").district("西湖区").build());
        LocationClient.setTestLocation(here);

        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapview_find_car)).getMap();
        Waiting.until("cars on the map", () -> !cars(map).isEmpty());
        // The city label shows the name without its 市 suffix.
        assertEquals("杭州", ((TextView) activity.findViewById(R.id.cb_nearby_fragment_from)).getText().toString());
        List<Marker> cars = cars(map);
        assertEquals(1, cars.size());
        // The marker's carInfo extra carries the car bean, whose id ties the marker to the stored
        // row.
        assertEquals(hangzhou, ((DiTuNewCheYuan) cars.get(0).getExtraInfo().getSerializable("carInfo")).getId());

        map.clickMarker(cars.get(0));
        // Clicking the marker opens its info window, and its call button starts a dial intent
        // rather than a call. The server then gets a call record holding the car's id and the
        // logged-in user's id.
        map.getShownInfoWindow().getView().findViewById(R.id.bt_car_info_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000061", dial.getDataString());
        Waiting.until("call record", () -> !server.store.table("callRecords").isEmpty());
        Map<String, Object> record = server.store.table("callRecords").get(0);
        assertEquals(String.valueOf(hangzhou), record.get("resourceID"));
        assertEquals(String.valueOf(me.get("id")), record.get("interviewee"));
    }

    @Test
    public void aFailedSearchLeavesNoOldCarsToComeBackOnZoom() {
        Screens.logIn(server, "13800000062");
        addCar("330102", "30.24", "120.17", "13900000063");
        BDLocation here = new BDLocation();
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setAddr(new Address.Builder().country("中国").province("浙江省").city("杭州市").district("西湖区").build());
        LocationClient.setTestLocation(here);
        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapview_find_car)).getMap();
        Waiting.until("cars on the map", () -> !cars(map).isEmpty());

        // the server can no longer be reached, so the next search fails
        String url = server.url();
        // The server is stopped but its address stays set in the wutong.server property, so the
        // next search cannot reach it and fails.
        server.stop();
        System.setProperty("wutong.server", url);
        ((RadioButton) activity.findViewById(R.id.rb_nearby_back_car)).setChecked(true);
        // Checking the back-car button starts the new search, and its failure must empty the map.
        Waiting.until("the failed search clears the map", () -> cars(map).isEmpty());
        map.zoomByUser(15f);
        // Half a second of wall-clock time after the zoom lets any redraw run, and the markers
        // must still be gone.
        long end = System.currentTimeMillis() + 500;
        Waiting.until("a redraw after the zoom", () -> System.currentTimeMillis() > end);
        assertTrue(cars(map).isEmpty());
    }

    private int addCar(String area, String lat, String lng, String phone) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("wtType", "1");
        car.put("fromareaId", area);
        car.put("lat", lat);
        car.put("lng", lng);
        car.put("chexing", "厢式货车");
        car.put("chechang", "9.6");
        car.put("zaizhong", "20");
        car.put("suichedianhua", phone);
        car.put("custId", 7);
        car.put("updatetime", "2024-01-01 08:00:00");
        int id = server.store.insert("carLines", car);
        // The id is put back into the car map and returned, so the test can compare it with the
        // marker's car id.
        car.put("id", id);
        return id;
    }

    private static List<Marker> cars(BaiduMap map) {
        // Only markers carrying a carInfo extra count, so overlays without one are left out.
        return map.getOverlays().stream().filter(o -> o instanceof Marker).map(o -> (Marker) o)
                .filter(m -> {
                    Bundle extra = m.getExtraInfo();
                    return extra != null && extra.getSerializable("carInfo") != null;
                }).collect(Collectors.toList());
    }
}
