/*
 * Drives the international freight screens against the stub server's "interLines" table. It covers
 * the home tab's InterLogisFragment with its recommended and air lines, the place picker,
 * InterLogisActivity's sea and air lists, InterDetailActivity, and voice search through
 * Robolectric's speech recognizer shadow. line() seeds a line with a mode (FCL, LCL or Air),
 * places, a contact and a rate. The tests then wait for the network-filled adapters and replay
 * each started intent to build the next screen. The from and to places are static AreaUtils state,
 * so setUp clears them, and some tests set them directly instead of picking. The location and the
 * server are set per test and undone in tearDown.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.InterDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SelectAreaInterActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.InterLogisAirFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment.InterLogisSeaFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.InterLogisFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** International lines on the home tab's third page, a sea search between two picked places, and line details. */
@RunWith(RobolectricTestRunner.class)
public class InterLogisticsTest {
    /**
     * A new stub server per test, whose store the tests seed and read back for counters the app
     * changes.
     */
    private StubServer server;

    @Before
    public void setUp() {
        AppState.fresh();
        AppState.started();
        // the places chosen on this page live for the process
        AreaUtils.setFromPlace(null);
        AreaUtils.setToPlace(null);
        server = StubServer.start();
        Screens.logIn(server, "13800000081");
        // Hangzhou is used as the located city for every test in this class.
        LocationClient.setTestLocation(Screens.inHangzhou());
    }

    @After
    public void tearDown() {
        LocationClient.setTestLocation(null);
        server.stop();
    }

    @Test
    public void recommendedLinesThenASeaSearchBetweenPickedPlaces() {
        // Four lines: two full-container, one less-than-container and one air; the recommended
        // list is expected to count 2 of them and the air list 1.
        Map<String, Object> ningbo = line("FCL", "宁波", "美国", "洛杉矶", "甬达国际货运");
        line("FCL", "上海", "德国", "汉堡", "申港国际物流");
        line("LCL", "宁波", "美国", "洛杉矶", "拼箱通物流");
        Map<String, Object> air = line("Air", "上海", "日本", "东京", "东航货运代理");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterLogisFragment page = Screens.homePage(main, InterLogisFragment.class, 2);
        View view = page.getView();
        RecyclerView list = view.findViewById(R.id.rec_logis_inter);
        Waiting.until("recommended lines", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());

        // the air lines of the page, and one of them in full
        Screens.click(view, "空运专线");
        // The same RecyclerView is switched to air lines, and its count is read right after the
        // click with no wait.
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.tap(Screens.row(list, 0));
        Intent airDetail = Screens.started(main, InterDetailActivity.class);
        // The detail intent names the line type by its Chinese label and not by the stored mode
        // "Air".
        assertEquals("空运", airDetail.getStringExtra("lineType"));
        showsCompany(airDetail, "东航货运代理");
        // Opening a detail is expected to count one view on the stored line, so viewNum goes from
        // unset to 1.
        Waiting.until("view counted", () -> Integer.valueOf(1).equals(air.get("viewNum")));

        // from Ningbo to Los Angeles, picked by name, then the full-container lines between them
        AnimationTextView places = view.findViewById(R.id.animation_text_view_inter);
        // true picks the from end and false the to end; "洛杉" is only the start of the city's name,
        // and pick() takes the first place found for it.
        pick(main, places, true, "宁波");
        pick(main, places, false, "洛杉");
        // The picked place is stored with its nation in front, as "nation city".
        assertEquals("中国 宁波", AreaUtils.getFromPlace());
        Screens.click(view, "搜索");
        Intent search = Screens.started(main, InterLogisActivity.class);
        // seaType1 goes with full-container lines and seaType2 with less-than-container ones, as
        // the spoken search test shows.
        assertEquals("seaType1", search.getStringExtra("type"));

        InterLogisActivity lists = Robolectric.buildActivity(InterLogisActivity.class, search).setup().get();
        RecyclerView found = seaList(lists);
        Waiting.until("sea lines", () -> found.getAdapter().getItemCount() > 0);
        // Only the Ningbo–Los Angeles full-container line matches: the Shanghai line differs in
        // places, and the LCL line differs in mode.
        assertEquals(1, found.getAdapter().getItemCount());
        Screens.tap(Screens.row(found, 0));
        Intent detail = Screens.started(lists, InterDetailActivity.class);
        // lineID carries the stored id as a string, the same form detail() builds.
        assertEquals(String.valueOf(ningbo.get("id")), detail.getStringExtra("lineID"));
        showsCompany(detail, "甬达国际货运");
    }

    @Test
    public void spokenSeaSearchOpensTheLessThanContainerLinesBetweenItsPlaces() {
        line("FCL", "宁波", "美国", "洛杉矶", "甬达国际货运");
        line("LCL", "宁波", "美国", "洛杉矶", "拼箱通物流");
        line("LCL", "上海", "美国", "洛杉矶", "申港拼箱");
        // a speech service on the phone, and the microphone allowed
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        // Registering a service for RecognitionService's interface makes a speech recognizer
        // available to the app, and the RECORD_AUDIO grant lets it listen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Screens.homePage(main, InterLogisFragment.class, 2).getView();
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue, and the next started intent can only come from the voice search.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start opened are not the search's
        }
        Screens.tap((View) page.findViewById(R.id.tv_voice_home_logis).getParent());
        Bundle results = new Bundle();
        // The recognised text names both places and less-than-container freight, so the search is
        // expected to open seaType2 between Ningbo and Los Angeles.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("宁波到洛杉矶的拼箱")));
        // The latest recognizer is the one the tap created, and results are pushed into its
        // listener as if speech had been recognised.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // The results are handled asynchronously, so the test waits until an activity start is
        // queued.
        Waiting.until("the search", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent search = Screens.started(main, InterLogisActivity.class);
        assertEquals("seaType2", search.getStringExtra("type"));

        InterLogisActivity lists = Robolectric.buildActivity(InterLogisActivity.class, search).setup().get();
        RecyclerView found = seaList(lists);
        Waiting.until("sea lines", () -> found.getAdapter().getItemCount() > 0);
        // One line is expected: the Ningbo full-container line differs in mode, and the Shanghai
        // LCL line differs in its from place.
        assertEquals(1, found.getAdapter().getItemCount());
        assertNotNull(Screens.find(Screens.row(found, 0), "拼箱通物流"));
    }

    @Test
    public void aContainerRateWithCentsShowsItsDecimalPoint() {
        Map<String, Object> ningbo = line("FCL", "宁波", "美国", "洛杉矶", "甬达国际货运");
        ((Map<String, Object>) ningbo.get("freightRate")).put("twentyGP", 1200.05);
        View shown = detail("整箱", ningbo).get().getWindow().getDecorView();
        // The company name appears once the detail has loaded, so the rate is checked only after
        // it.
        Waiting.until("甬达国际货运", () -> Screens.find(shown, "甬达国际货运") != null);
        assertNotNull(Screens.find(shown, "$1200.05"));
    }

    @Test
    public void aGuestWhoLogsInFromALineCallsItsNumber() {
        Map<String, Object> ningbo = line("FCL", "宁波", "美国", "洛杉矶", "甬达国际货运");
        ningbo.put("isVip", true); // a member's line offers calling it
        // The logged-in user is kept, to be put back as if the login had succeeded.
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // An empty WtUser makes the detail screen see a guest.
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
        ActivityController<InterDetailActivity> screen = detail("整箱", ningbo);
        View shown = screen.get().getWindow().getDecorView();
        Waiting.until("甬达国际货运", () -> Screens.find(shown, "甬达国际货运") != null);

        // a guest's call asks to log in first; back from logging in, the call dials the line's number
        Screens.tap(shown.findViewById(R.id.tv_call));
        // Only the start of the login screen is checked; no login screen runs, and the user is put
        // back directly.
        Screens.started(screen.get(), LoginNewActivity.class);
        WTUserManager.INSTANCE.setCurrentUser(user);
        // Pausing and resuming gives the detail screen the same callbacks as returning from the
        // login screen, so it can notice the restored user.
        screen.pause().resume();
        Screens.tap(shown.findViewById(R.id.tv_call));
        Intent dial = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the cellphoneNum that line() stores for every line.
        assertEquals("tel:13900000081", dial.getDataString());
    }

    /**
     * Builds InterDetailActivity straight from an intent with a line type label and the line id as
     * a string, and returns the controller so callers can drive its lifecycle.
     */
    private ActivityController<InterDetailActivity> detail(String lineType, Map<String, Object> line) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterDetailActivity.class)
                .putExtra("lineType", lineType).putExtra("lineID", String.valueOf(line.get("id")));
        return Robolectric.buildActivity(InterDetailActivity.class, intent).setup();
    }

    @Test
    public void spokenLessThanContainerSearchOnTheSeaListShowsThoseLines() {
        line("FCL", "宁波", "美国", "洛杉矶", "甬达国际货运");
        line("LCL", "宁波", "美国", "洛杉矶", "拼箱通物流");
        // a speech service on the phone, and the microphone allowed
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The places are set in the static store in the "nation city" form that a pick leaves, so
        // no picker is needed.
        AreaUtils.setFromPlace("中国 宁波");
        AreaUtils.setToPlace("美国 洛杉矶");

        // Opened with seaType1, the list first shows the full-container lines between the set
        // places.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), InterLogisActivity.class).putExtra("type", "seaType1");
        InterLogisActivity lists = Robolectric.buildActivity(InterLogisActivity.class, search).setup().get();
        RecyclerView found = seaList(lists);
        Waiting.until("full-container lines", () -> found.getAdapter().getItemCount() > 0);
        assertNotNull(Screens.find(Screens.row(found, 0), "甬达国际货运"));

        // the list's own voice search, naming another kind of sea freight
        Screens.tap((View) page(lists, InterLogisSeaFragment.class).findViewById(R.id.img_voice).getParent());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("宁波到洛杉矶的拼箱")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // The same RecyclerView is refilled in place, so the wait checks both the count of 1 and
        // that the first row is the less-than-container company.
        Waiting.until("the less-than-container lines", () -> found.getAdapter().getItemCount() == 1
                && Screens.find(Screens.row(found, 0), "拼箱通物流") != null);
    }

    @Test
    public void airLinesPageOnAfterAShortPageIsRefreshedFull() {
        // Eight air lines, fewer than a page of ten, so the first load is short.
        for (int i = 0; i < 8; i++) {
            line("Air", "杭州", "日本", "东京", "航空货运" + i);
        }
        AreaUtils.setFromPlace("中国 杭州");
        AreaUtils.setToPlace("日本 东京");
        Intent search = new Intent(RuntimeEnvironment.getApplication(), InterLogisActivity.class).putExtra("type", "airType");
        InterLogisActivity lists = Robolectric.buildActivity(InterLogisActivity.class, search).setup().get();
        View air = page(lists, InterLogisAirFragment.class);
        RecyclerView found = air.findViewById(R.id.rec_inter_sea_list);
        SmartRefreshLayout refresh = air.findViewById(R.id.smartLayout);
        Waiting.until("air lines", () -> found.getAdapter().getItemCount() == 8);

        // more lines since: a refresh brings a full page, and the rest follows
        for (int i = 8; i < 12; i++) {
            line("Air", "杭州", "日本", "东京", "航空货运" + i);
        }
        // A refresh reloads from the first page; with twelve lines now stored, it brings back ten.
        refresh.autoRefresh();
        // The wait also requires the refresh to have finished before a load-more is asked for.
        Waiting.until("a full page", () -> found.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        refresh.autoLoadMore();
        // Ten plus the remaining two gives 12, so the load-more after the refresh must continue
        // with the next page even though the first load was short.
        Waiting.until("the next page", () -> found.getAdapter().getItemCount() == 12);
    }

    /**
     * Returns the view of the first attached fragment of the given class; get() throws
     * NoSuchElementException when no such fragment is attached.
     */
    private static View page(InterLogisActivity lists, Class<?> kind) {
        return lists.getSupportFragmentManager().getFragments().stream()
                .filter(kind::isInstance).findFirst().get().getView();
    }

    private static RecyclerView seaList(InterLogisActivity lists) {
        return page(lists, InterLogisSeaFragment.class).findViewById(R.id.rec_inter_sea_list);
    }

    /** Taps one end of the page's places, types a name into the picker and takes the first place found. */
    private void pick(MainActivity main, AnimationTextView places, boolean from, String typed) {
        // A view that has not been laid out gets an exact 900×132 layout, because the touch
        // positions and the drawing below need a real size.
        if (places.getWidth() == 0) {
            places.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(132, View.MeasureSpec.EXACTLY));
            places.layout(0, 0, 900, 132);
        }
        // as on a screen: the view learns its width when it is drawn
        places.draw(new Canvas(Bitmap.createBitmap(places.getWidth(), places.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN is dispatched: x 10 hits the left (from) end, and width − 10 (890 for a
        // 900-wide view) hits the right (to) end; y 60 lies inside the 132 height.
        places.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from ? 10 : places.getWidth() - 10, 60, 0));
        Screens.idle();
        // The touch is expected to start SelectAreaInterActivity; its intent is kept so that the
        // picker's result can be answered to it.
        Intent asked = Screens.started(main, SelectAreaInterActivity.class);
        SelectAreaInterActivity picker = Robolectric.buildActivity(SelectAreaInterActivity.class, asked).setup().get();
        ((EditText) picker.findViewById(R.id.et_area_inter_search)).setText(typed);
        RecyclerView results = picker.findViewById(R.id.rec_select_area_result);
        Waiting.until("places", () -> results.getAdapter().getItemCount() > 0);
        Screens.tap(Screens.row(results, 0));
        // Tapping a result is expected to finish the picker with RESULT_OK and an intent carrying
        // the chosen place.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is handed back to MainActivity by hand with receiveResult, the way
        // onActivityResult would be reached.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.idle();
    }

    private void showsCompany(Intent intent, String company) {
        InterDetailActivity shown = Robolectric.buildActivity(InterDetailActivity.class, intent).setup().get();
        Waiting.until(company, () -> Screens.find(shown.getWindow().getDecorView(), company) != null);
    }

    /**
     * Seeds one line from China and returns its map, which the tests read for the id and for
     * counters. The rate is 1200 under "min" for Air and under "twentyGP" for the sea modes.
     */
    private Map<String, Object> line(String mode, String fromCity, String toNation, String toCity, String company) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("mode", mode);
        l.put("fromNation", "中国");
        l.put("fromCity", fromCity);
        l.put("toNation", toNation);
        l.put("toCity", toCity);
        l.put("companyName", company);
        l.put("contact", "陈经理");
        l.put("cellphoneNum", "13900000081");
        l.put("address", fromCity + "港区1号");
        l.put("companySummary", company + "，专营国际货运。");
        l.put("etd", "周三");
        l.put("voyage", 18);
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("Air".equals(mode) ? "min" : "twentyGP", 1200);
        l.put("freightRate", rate);
        server.store.insert("interLines", l);
        return l;
    }
}
