/*
 * Drives the voice search on the home page. setUp stores three areas in the StubServer, registers
 * a speech recognition service, grants the microphone and then builds MainActivity. say taps the
 * voice button and feeds the words to the latest SpeechRecognizer as its results. Each test then
 * waits either for SearchNewFactoryActivity to start or for the dialog's retry text.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchNewFactoryActivity;
import com.velmenex.asproject.wutonglogics.db.Area;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** A voice search said on the home page: the server finds the kind and the places and the search opens. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        AppState.fresh();
        AppState.started();
        server = StubServer.start();
        Screens.logIn(server, "13800000041");
        // 杭州 is stored both as its city row and as a district, so the search test can tell which
        // of the two the spoken city maps to.
        area(330100, "浙江省", "杭州市", "市辖区");
        area(330106, "浙江省", "杭州市", "西湖区");
        area(310100, "上海市", "上海市", "市辖区");
        // a speech service on the phone, and the microphone allowed
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        // Registering a service for RecognitionService.SERVICE_INTERFACE makes the package manager
        // report a recognizer, and the RECORD_AUDIO grant makes the permission check pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Built last, once the areas, the service and the permission are in place.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void spokenLineSearchOpensWithBothPlaces() {
        say("杭州到上海的专线");
        // The search starts only after the server's answer comes back on another thread, so the
        // looper is run until an intent is queued.
        Waiting.until("the search", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent search = Screens.started(main, SearchNewFactoryActivity.class);
        assertEquals(13, search.getIntExtra("show_what", 0));
        // The spoken 杭州 resolves to the city row 330100, not to the district 330106 that is also
        // stored, and 上海 resolves to 310100.
        assertEquals(330100, ((Area) search.getSerializableExtra("beginLocation")).getId());
        assertEquals(310100, ((Area) search.getSerializableExtra("endLocation")).getId());
    }

    @Test
    public void noKnownPlaceKeepsTheDialogAskingForRetry() {
        say("随便看看");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's view is taken before the wait, and the wait ends once the retry text shows
        // in it.
        Waiting.until("the retry hint", () -> Screens.find(dialog, "请点击麦克风重试") != null);
        // say emptied the queue before the tap, so null here means the voice search started
        // nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps the voice button on the home page and lets the phone hear the words. */
    private void say(String words) {
        View page = Screens.homePage(main, RecommendFragment.class, 0).getView();
        // Each getNextStartedActivity call takes one intent off the queue, so this loop empties
        // it. The later checks then see only what the voice search started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start opened are not the search's
        }
        // The tap has to come before triggerOnResults, which reports to the latest
        // SpeechRecognizer, the one this tap is meant to create.
        Screens.tap((View) page.findViewById(R.id.tv_voice_home_logis).getParent());
        Bundle results = new Bundle();
        ArrayList<String> texts = new ArrayList<>();
        texts.add(words);
        // The results are stored under RESULTS_RECOGNITION as a one-item list holding the words.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    private void area(int id, String province, String city, String county) {
        // The keys follow the store's areas table. Every area gets the same lat and lng, because
        // only ids and names are checked.
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("province", province);
        a.put("city", city);
        a.put("area", county);
        a.put("lat", "30.2");
        a.put("lng", "120.1");
        server.store.insert("areas", a);
    }
}
