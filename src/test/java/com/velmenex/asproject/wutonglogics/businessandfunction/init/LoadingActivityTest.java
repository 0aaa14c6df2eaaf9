/*
 * Runs LoadingActivity against a stub server through its start paths. These are a first run with
 * the agreement popup and the onboarding, a run with a current advert and its count-down, a key
 * fetch that fails and offers a retry, and a saved account logged in again. Each path that
 * completes is expected to start MainActivity, read as the next started intent of the loading
 * screen. Tests that skip the agreement call AppState.agreedBefore(). advert() seeds an advert
 * showing now and is public and static so that other tests can use it. setUp calls only
 * AppState.fresh(), since the start itself is under test.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.HomeNewFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.LoginApi;
import stubserver.StubServer;

/** The start — agreement, onboarding, advert, automatic re-login — ends in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    /**
     * A new stub server per test, which serves the advert, the key and the login.
     */
    private StubServer server;

    @Before
    public void setUp() {
        AppState.fresh();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartShowsAgreementThenOnboardingThenMain() {
        ActivityController<LoadingActivity> c = Robolectric.buildActivity(LoadingActivity.class).setup();
        LoadingActivity activity = c.get();
        // The popup is shown asynchronously, so the test waits for the latest popup window of the
        // application to be showing.
        Waiting.until("agreement popup", () -> latestPopup() != null && latestPopup().isShowing());

        // agree: the SDKs start and the onboarding pages come up
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        Waiting.until("onboarding", () -> onboarding(activity) != null && onboarding(activity).getView() != null);
        // The onboarding lives in the fragment_loading container, which must have been made
        // visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_loading).getVisibility());

        // skip the onboarding: version check, key, no saved user -> main screen
        onboarding(activity).getView().findViewById(R.id.tv_jump).performClick();
        // peek waits without consuming the intent; getNextStartedActivity then takes it for the
        // checks.
        Waiting.until("MainActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The loading screen finishes itself once MainActivity is started.
        assertTrue(activity.isFinishing());

        // as the README's start goes on: the main screen opens on its home tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Waiting.until("home tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeNewFragment && f.isVisible()));
        // The bottom radio group has the home button checked, matching the visible
        // HomeNewFragment.
        assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.rg_bottom)).getCheckedRadioButtonId());
    }

    @Test
    public void advertCountsDownAndItsSkipGoesToMain() {
        AppState.agreedBefore();
        // An empty route, since only the count-down and its skip are exercised.
        advert(server, "");

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.iv_count);
        Waiting.until("advert count-down", () -> count.getVisibility() == View.VISIBLE);
        // The count-down text starts at 5.
        assertTrue(count.getText().toString().startsWith("5"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_advert).getVisibility());

        // Tapping the count skips the rest of the wait.
        count.performClick();
        Waiting.until("MainActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyFetchWithoutNetworkOffersRetry() {
        AppState.agreedBefore();
        advert(server, "");
        MyApplication.setUserAgent(""); // no key fetched yet, as on a first run

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.iv_count);
        Waiting.until("advert count-down", () -> count.getVisibility() == View.VISIBLE);
        // the network is gone when the key is fetched
        System.setProperty("wutong.server", "http://127.0.0.1:9");
        count.performClick();
        // The latest dialog must be both showing and carrying the network error text.
        Waiting.until("retry dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络异常，请检查网络或重试") != null);
    }

    /** A start advert showing now, opening the route when tapped. */
    public static void advert(StubServer server, String route) {
        Map<String, Object> advert = new LinkedHashMap<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The advert runs from one hour (3,600,000 ms) before now to one hour after, so it is
        // current whenever the test runs.
        advert.put("startTime", f.format(new Date(System.currentTimeMillis() - 3600_000)));
        advert.put("endTime", f.format(new Date(System.currentTimeMillis() + 3600_000)));
        advert.put("urllist", "advert_1080x1920.jpg");
        advert.put("suffix", "jpg");
        advert.put("issignin", 0);
        advert.put("linkurl", "");
        advert.put("route", route);
        server.store.insert("adverts", advert);
    }

    @Test
    public void savedUserIsLoggedInAgain() {
        AppState.agreedBefore();
        // The server gets an account with this phone and password for the re-login to succeed
        // against.
        LoginApi.addUser(server, "13800000001", "pass123", 3);
        // the account a previous run saved
        RuntimeEnvironment.getApplication().getSharedPreferences("FIRST_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("autoLogin", true).apply();
        // The saved account is built as a LocalUser and converted by toUser. It is then written
        // through a WtUserImpl on this test's Application, the same store that AppState.fresh()
        // gave the user manager.
        com.velmenex.asproject.wutonglogics.entity.bean.LocalUser saved = new com.velmenex.asproject.wutonglogics.entity.bean.LocalUser();
        saved.setUserName("13800000001");
        saved.setUserPwd("pass123");
        new com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl(RuntimeEnvironment.getApplication())
                .writeToShare(toUser(saved));

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Waiting.until("MainActivity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the automatic login, the current user must be the saved account.
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        assertNotNull(user);
        assertEquals("13800000001", user.getUserName());
        // loginCount of 1 on the server's user row shows that the start sent exactly one login.
        assertEquals(1, ((Number) server.store.first("users", u -> "13800000001".equals(u.get("phone"))).get("loginCount")).intValue());
    }

    /**
     * Copies only the name and the password, which is all a saved account needs to log in again.
     */
    private static WtUser toUser(com.velmenex.asproject.wutonglogics.entity.bean.LocalUser local) {
        WtUser user = new WtUser();
        user.setUserName(local.getUserName());
        user.setPassword(local.getUserPwd());
        return user;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Fragment onboarding(LoadingActivity activity) {
        // Returns null while the container holds another fragment or none, so the waits keep
        // polling until NavigationNewFragment is attached.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_loading);
        return f instanceof NavigationNewFragment ? f : null;
    }
}
