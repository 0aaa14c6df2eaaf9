/*
 * Checks the popups MainActivity shows a logged-in type-3 user: the daily sign-in, the
 * company-profile form, the outlet form followed by the line prompt, and the update dialog of the
 * version check. Each test logs in through ToolsTestSupport and edits the current WtUser with
 * profile to choose which popup appears. It then builds MainActivity and finds views through
 * popupView or updateDialog, which poll until the popup or dialog shows. Results are read from the
 * stub server's rows and the current user. Screens the popups start come from the main activity's
 * shadow and are opened by hand, with their results fed back.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.PublishLineActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.MineTestSupport;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsTestSupport;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The home page's popups for a logged-in company (sign-in, profile, outlet then line). */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        ActivityUtils.setFirstStart(false); // the agreement was accepted at an earlier start
        MyApplication.APP_STATUS = 1; // as LoadingActivity leaves it
        WTDataBaseManager.getsInstance().initDatabase(RuntimeEnvironment.getApplication()); // as LoadingActivity does
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dailySignInAddsTheCoins() {
        Map<String, Object> row = ToolsTestSupport.login(server, "13800000851", false);
        // isSignIn is set to "1" after profile's "0", and signIn_px gives the 5 coins expected
        // below.
        WtUser user = profile(true);
        user.setIsSignIn("1");
        user.setSignIn_px("5");
        WTUserManager.INSTANCE.setCurrentUser(user);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The tap sends the sign-in, and the wait ends when the current user's isSignIn is back to
        // "0".
        View pic = popupView(R.id.iv_pic);
        pic.performClick();
        ToolsTestSupport.until("the coins", () -> "0".equals(WTUserManager.INSTANCE.getCurrentUser().getIsSignIn()));
        // The coins are checked both on the server row and on the app's current user.
        assertEquals(5, row.get("px"));
        assertEquals(5, WTUserManager.INSTANCE.getCurrentUser().getPx());
    }

    @Test
    public void incompleteProfileIsCompletedFromThePopup() {
        Map<String, Object> row = ToolsTestSupport.login(server, "13800000852", false);
        // With the profile left incomplete and first launch set before MainActivity is built, the
        // profile form is the popup awaited below.
        WTUserManager.INSTANCE.setCurrentUser(profile(false));
        MyApplication.getInstance().setFirstLaunch(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) popupView(R.id.et_gs_name)).setText("顺达物流");
        ((EditText) popupView(R.id.et_lxr_name)).setText("张三");
        popupView(R.id.tv_gs_area).performClick();
        // The area field starts the picker from the main activity, so chooseArea answers it with
        // MainActivity as host.
        MineTestSupport.chooseArea(main, "广东省", "广州市", "天河区");

        popupView(R.id.tv_save).performClick();
        Intent[] next = new Intent[1];
        // The save reply comes later, so the next started intent is polled; assigning it inside
        // the lambda keeps it for the assertions.
        ToolsTestSupport.until("the complete-info page", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CompleteInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // The picked district reaches the server row as its area code.
        assertEquals("440106", row.get("area"));

        // the next login brings the profile back, so the popup is not asked again
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.getBinding().llImgAgree.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        login.getBinding().rbLoginUsername.setChecked(true);
        login.getBinding().etLoginUsername.setText("13800000852");
        login.getBinding().etLoginPassword.setText("pass123");
        login.getBinding().btnLogin.performClick();
        ToolsTestSupport.until("the login", login::isFinishing);
        assertEquals("顺达物流", WTUserManager.INSTANCE.getCurrentUser().getCompany_person_name());
        assertEquals("张三", WTUserManager.INSTANCE.getCurrentUser().getLinkMan());
    }

    @Test
    public void companyWithoutOutletPublishesOneThenIsAskedForALine() {
        Map<String, Object> row = ToolsTestSupport.login(server, "13800000853", false);
        WtUser user = profile(true);
        // State "3" with a complete profile makes the outlet form the popup awaited below.
        user.setState("3");
        WTUserManager.INSTANCE.setCurrentUser(user);
        MyApplication.getInstance().setFirstLaunch(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) popupView(R.id.et_name)).setText("天河网点");
        ((EditText) popupView(R.id.et_lxr)).setText("张三");
        ((EditText) popupView(R.id.et_tel)).setText("020-88886666");
        popupView(R.id.tv_fabu).performClick(); // no address chosen yet: refused
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());
        // Choosing the address runs two screens in turn, the area picker and then the map page,
        // and each result is passed back by hand.
        popupView(R.id.ll_address).performClick();
        MineTestSupport.chooseArea(main, "广东省", "广州市", "天河区");
        Intent detail = shadowOf(main).getNextStartedActivity(); // the map page gives the address of the district's point
        GetDetailActivity map = Robolectric.buildActivity(GetDetailActivity.class, detail).setup().get();
        EditText address = map.findViewById(R.id.tv_address);
        // The map page fills the address later, so its length is polled before accepting.
        ToolsTestSupport.until("the address of the point", () -> address.length() > 0);
        map.findViewById(R.id.btn_baidu_map_accept).performClick();
        shadowOf(main).receiveResult(detail, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        popupView(R.id.tv_fabu).performClick();

        // The outlet row must belong to the logged-in user, with its address built from the chosen
        // province, city and district.
        ToolsTestSupport.until("the outlet", () -> !server.store.table("websites").isEmpty());
        Map<String, Object> outlet = server.store.table("websites").get(0);
        assertEquals(row.get("id"), outlet.get("huiyuanId"));
        assertEquals("天河网点", outlet.get("websiteName"));
        assertEquals("广东广州天河区", outlet.get("address"));
        assertEquals("440106", String.valueOf(outlet.get("area")));

        // The line prompt also has a tv_fabu, so the outlet form must close first or popupView
        // could return the form's button.
        ToolsTestSupport.until("the outlet form to close", () -> !PopupWangDian.getInstance().isShow());
        View publishLine = popupView(R.id.tv_fabu); // the line prompt that follows
        publishLine.performClick();
        assertEquals(PublishLineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionOnTheServerIsOfferedAndAForcedOneCannotBeDismissed() {
        ToolsTestSupport.login(server, "13800000854", false);
        WTUserManager.INSTANCE.setCurrentUser(profile(true));
        // Only latestVersion is raised here, so the offer can still be cancelled.
        server.store.settings.put("latestVersion", "107"); // the app is version 106

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog offer = updateDialog();
        assertEquals("升级提示", ((TextView) offer.findViewById(R.id.tv_dialog_title)).getText().toString());
        TextView cancel = offer.findViewById(R.id.btn_dialog_left);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertTrue(!offer.isShowing());

        // With minVersion also at 107 the update is forced: a second MainActivity shows a dialog
        // without the left button.
        server.store.settings.put("minVersion", "107");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog forced = updateDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_dialog_left).getVisibility());
        // A back key down and up are sent, and the dialog must stay open.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());
        assertEquals("去升级", ((TextView) forced.findViewById(R.id.btn_dialog_right)).getText().toString());
    }

    /** Waits for the version check's update dialog to show. */
    private static Dialog updateDialog() {
        // Scans every dialog shown so far and keeps the last showing DialogCommonUpdate; the
        // isShowing check skips the dialog cancelled earlier in the same test.
        Dialog[] found = new Dialog[1];
        ToolsTestSupport.until("the update dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DialogCommonUpdate && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A user whose company profile is complete (or not), signed in today, state 1. */
    private static WtUser profile(boolean complete) {
        // Changes the manager's current user in place and returns that same object, so tests can
        // adjust it further before setting it as current.
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        user.setUserType(3);
        user.setState("1");
        user.setIsSignIn("0");
        if (complete) {
            user.setCompany_person_name("顺达物流");
            user.setLinkMan("张三");
            user.setArea("440106");
        }
        return user;
    }

    /** Waits for the popup now showing that holds the view, and returns the view. */
    private static View popupView(int id) {
        View[] found = new View[1];
        // The resource entry name puts the awaited view's name in the timeout message.
        ToolsTestSupport.until("a popup with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), () -> {
            // Only the application's latest popup window is checked; the lookup is assigned inside
            // the condition, so found[0] holds the view when the wait ends.
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() && (found[0] = w.getContentView().findViewById(id)) != null;
        });
        return found[0];
    }
}
