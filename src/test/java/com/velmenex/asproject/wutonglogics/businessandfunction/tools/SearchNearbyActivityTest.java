/*
 * Checks the nearby-search map screen. Test hooks on PoiSearch and LocationClient decide what the
 * search and the location fix return. tearDown clears those hooks and the cached position, because
 * they are static and would carry into later tests. setUp caches a position and opens the screen
 * through the home page's tool editor. Each test taps a category, idles the main looper so results
 * are applied, then reads the overlays, the map centre and the info window. Three tests remove the
 * cached position and check that the screen falls back to the device's fix or to the user's area.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.Screens;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** Nearby freight markets, fuel and parking around the user's position. */
@RunWith(RobolectricTestRunner.class)
public class SearchNearbyActivityTest {
    private StubServer server;
    /**
     * The screen built in setUp; tests that clear the cached position build their own instead.
     */
    private SearchNearbyActivity act;
    private BaiduMap map;

    @Before
    public void setUp() {
        server = StubServer.start();
        AppState.started();
        BDLocation here = new BDLocation();
        here.setLatitude(23.12);
        here.setLongitude(113.36);
        // The cached position the screen starts from, at latitude 23.12 and longitude 113.36.
        MyApplication.getInstance().setBdLocation(here);
        act = open();
        map = ((MapView) act.findViewById(R.id.mapview_search_nearby)).getMap();
    }

    @After
    public void tearDown() {
        // Static hooks outlive a test, so they are reset to null here.
        PoiSearch.setTestPoiResult(null);
        LocationClient.setTestLocation(null);
        MyApplication.getInstance().setBdLocation(null);
        server.stop();
    }

    @Test
    public void gasStationsAreMarkedAndTheDriveToOneIsDrawn() {
        // Before any search, only the user's marker is on the map.
        assertEquals(1, map.getOverlays().size()); // the user's own position
        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.setAllPoi(Arrays.asList(poi("中石化天河站", "020-1111", 23.13, 113.37), poi("中石油员村站", "020-2222", 23.11, 113.35)));
        // Any search started after this gets these two results.
        PoiSearch.setTestPoiResult(result);

        act.findViewById(R.id.tv_nearby_item_gas_station).performClick();
        // Search results are applied through the main looper, so it is idled before the map is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加油站", ((TextView) act.findViewById(R.id.tv_menu_title_menu)).getText().toString());
        // The user's marker is replaced by one marker for each result, and the map centres on the
        // first result, at 23.13.
        assertEquals(2, map.getOverlays().size());
        assertEquals(23.13, map.getMapStatus().target.latitude, 1e-9);

        // Overlay index 1 is the second result's marker.
        Marker second = (Marker) map.getOverlays().get(1);
        map.clickMarker(second);
        TextView name = map.getShownInfoWindow().getView().findViewById(R.id.tv_marker_search_nearby_name);
        assertEquals("中石油员村站", name.getText().toString());

        // 到这里去: the drive from the user's position to the station is planned and drawn
        map.getShownInfoWindow().getView().findViewById(R.id.tv_marker_nearby_drive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the drive closes the info window.
        assertNull(map.getShownInfoWindow());
        // Three overlays after the drive: the route polyline first, and index 2 holds the station
        // at 23.11.
        assertEquals(3, map.getOverlays().size());
        assertTrue(map.getOverlays().get(0) instanceof Polyline);
        assertEquals(23.11, ((Marker) map.getOverlays().get(2)).getPosition().latitude, 1e-9);
        // The centre is the midpoint of start and station: (23.12 + 23.11) / 2 = 23.115.
        assertEquals(23.115, map.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void withNoCachedPositionTheMapCentresOnTheDevicesFix() {
        MyApplication.getInstance().setBdLocation(null);
        Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), "附近检索");
        assertNull(MyApplication.getInstance().getBdLocation()); // the main screen could not locate
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        LocationClient.setTestLocation(fix); // now the phone can
        SearchNearbyActivity screen = Robolectric.buildActivity(SearchNearbyActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        // Idling delivers the device fix to the screen.
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap shown = ((MapView) screen.findViewById(R.id.mapview_search_nearby)).getMap();
        // With no cached position, the map centres on the fix, and the user's marker stands at it.
        assertEquals(22.54, shown.getMapStatus().target.latitude, 1e-9);
        assertEquals(114.06, ((Marker) shown.getOverlays().get(0)).getPosition().longitude, 1e-9);

        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.setAllPoi(Arrays.asList(poi("福田货运市场", "0755-1111", 22.55, 114.05)));
        PoiSearch.setTestPoiResult(result);
        screen.findViewById(R.id.tv_nearby_item_good_market).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The market result replaces the user's marker as the first overlay.
        assertEquals(22.55, ((Marker) shown.getOverlays().get(0)).getPosition().latitude, 1e-9);
    }

    @Test
    public void withNoCachedPositionTheDriveStartsAtTheDevicesFix() {
        MyApplication.getInstance().setBdLocation(null);
        Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), "附近检索");
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        LocationClient.setTestLocation(fix);
        SearchNearbyActivity screen = Robolectric.buildActivity(SearchNearbyActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap shown = ((MapView) screen.findViewById(R.id.mapview_search_nearby)).getMap();
        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.setAllPoi(Arrays.asList(poi("福田货运市场", "0755-1111", 22.55, 114.05)));
        PoiSearch.setTestPoiResult(result);
        screen.findViewById(R.id.tv_nearby_item_good_market).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shown.clickMarker((Marker) shown.getOverlays().get(0));
        shown.getShownInfoWindow().getView().findViewById(R.id.tv_marker_nearby_drive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.getOverlays().get(0) instanceof Polyline);
        // The drive starts at the device fix, so the centre is (22.54 + 22.55) / 2 = 22.545.
        assertEquals(22.545, shown.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void withNoCachedPositionTheScreenLocatesThenSearches() {
        MyApplication.getInstance().setBdLocation(null);
        // Loads the area database with no words, which the screen needs for its area fallback.
        ToolsTestSupport.areaDb();
        WtUser user = new WtUser();
        user.setArea("3"); // 北京市朝阳区
        WTUserManager.INSTANCE.setCurrentUser(user);
        BDLocation unknown = new BDLocation();
        unknown.setLocType(167); // the phone cannot tell where it is
        LocationClient.setTestLocation(unknown);
        SearchNearbyActivity screen = open();
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap shown = ((MapView) screen.findViewById(R.id.mapview_search_nearby)).getMap();
        // With neither a cached position nor a fix, the centre comes from the area in the user's
        // record, looked up in the area database.
        assertEquals(39.92, shown.getMapStatus().target.latitude, 1e-9);

        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.setAllPoi(Arrays.asList(poi("朝阳货运市场", "010-1111", 39.93, 116.45)));
        PoiSearch.setTestPoiResult(result);
        screen.findViewById(R.id.tv_nearby_item_good_market).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Searching still works from that fallback centre.
        assertEquals(39.93, ((Marker) shown.getOverlays().get(0)).getPosition().latitude, 1e-9);
    }

    @Test
    public void nothingFoundKeepsTheMapAsItWas() {
        // This test sets no search result, so the map keeps only the user's marker and no info
        // window opens.
        act.findViewById(R.id.tv_nearby_item_pass_port).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map.getOverlays().size());
        assertNull(map.getShownInfoWindow());
    }

    /** 附近检索 as the home page's tool editor opens it. */
    private static SearchNearbyActivity open() {
        // Builds the screen from the intent the tool editor starts for 附近检索.
        Activity tools = Screens.homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), "附近检索");
        return Robolectric.buildActivity(SearchNearbyActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
    }

    /**
     * All results share the address 天河路, and only their name, phone and position differ.
     */
    private static PoiInfo poi(String name, String phone, double lat, double lng) {
        PoiInfo p = new PoiInfo();
        p.name = name;
        p.phoneNum = phone;
        p.address = "天河路";
        p.location = new LatLng(lat, lng);
        return p;
    }
}
