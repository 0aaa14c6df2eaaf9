/*
 * Robolectric tests of MainActivity against a stub server. They cover the home tab a guest sees
 * and the login screen the other tabs open instead, the login time and city sent at start, and the
 * area database that is downloaded and unpacked when the server reports a newer version. Each test
 * resets the app state and starts its own server. It then waits with Waiting.until and
 * Screens.idle for the activity's asynchronous work.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.HomeNewFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.MineFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.VelmenexService;
import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.WtHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.LoginApi;
import stubserver.StubServer;

/** The main screen — home tab, login gate of the other tabs, login time, area database, push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        AppState.fresh();
        AppState.started();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guestSeesHomeAndIsAskedToLogInForOtherTabs() {
        // The user exists on the server but no one is logged in yet, so each tab below meets the
        // login gate.
        LoginApi.addUser(server, "13800000008", "secret8", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waiting.until("home tab", () -> home(activity) != null && home(activity).isVisible());
        assertEquals(VelmenexService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        Intent next = null;
        // Each non-home tab must start LoginNewActivity with canBack true and leave the home
        // fragment visible. next keeps the last intent, the one from the mine tab, for the login
        // below.
        for (int tab : new int[]{R.id.rb_goods, R.id.rb_nearby, R.id.rb_mine}) {
            ((RadioButton) activity.findViewById(tab)).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("canBack", false));
            assertTrue(home(activity).isVisible());
        }
        // After the refused tabs, the bottom bar is checked back to the home button.
        assertEquals(R.id.rb_home, ((RadioGroup) activity.findViewById(R.id.rg_bottom)).getCheckedRadioButtonId());

        // logged in from there, the mine tab opens and its first refresh shows the tab's loading dialog
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, next).setup().get();
        Screens.idle();
        // The agreement is ticked and username mode chosen before the credentials are typed. The
        // login screen closes itself once the login succeeds, which ends the wait.
        login.binding.llImgAgree.performClick();
        Screens.idle();
        login.binding.rbLoginUsername.setChecked(true);
        login.binding.etLoginUsername.setText("13800000008");
        login.binding.etLoginPassword.setText("secret8");
        login.binding.btnLogin.performClick();
        Waiting.until("login", login::isFinishing);
        ((RadioButton) activity.findViewById(R.id.rb_mine)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElse(null);
        assertTrue(mine.isVisible());
        // loadingDialog is a private field, so it is read by reflection and compared with the
        // dialogs Robolectric has recorded as shown.
        assertTrue(ShadowDialog.getShownDialogs().contains(ReflectionHelpers.getField(mine, "loadingDialog")));
    }

    @Test
    public void startUpdatesTheLoginTimeWithTheLocation() {
        // row is the user map the server keeps, so the login time and city the app sends show up
        // in it. The location's city is what loginCity is expected to hold.
        Map<String, Object> row = LoginApi.addUser(server, "13800000002", "pass123", 3);
        WtUser user = new WtUser();
        user.setUserId((Integer) row.get("id"));
        user.setUserName("13800000002");
        user.setUserType(3);
        WTUserManager.INSTANCE.setCurrentUser(user);
        BDLocation location = new BDLocation();
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        location.setAddr(new Address.Builder().country("中国").province("浙江省").city("杭州市").district("西湖区").street("文三路").build());
        MyApplication.getInstance().setBdLocation(location);

        Robolectric.buildActivity(MainActivity.class).setup();
        Waiting.until("login time", () -> row.get("loginTime") != null);
        assertEquals("杭州市", row.get("loginCity"));
    }

    @Test
    public void newerAreaDatabaseIsDownloadedAndUnpacked() throws Exception {
        // The zip holds 200 KiB of bytes from a fixed seed under the name db_peihuo.db. After
        // unpacking, the file's length must equal 204,800.
        byte[] zip = zipOf("db_peihuo.db", 200 * 1024);
        server.on("/files/db_peihuo.zip", req -> zip);
        // A newer version together with a URL makes MainActivity fetch the zip from the stub
        // server.
        server.store.settings.put("dbVersion", "9.9.9");
        server.store.settings.put("dbUrl", server.url() + "/files/db_peihuo.zip");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // versionDbDif turning false means the stored database version now equals 9.9.9, that is,
        // the download and unpack have finished.
        Waiting.until("database version", () -> !WtHeader.versionDbDif(activity, "9.9.9"));
        assertTrue(new File(WTDataBaseManager.getsInstance().pathStr, "db_peihuo.db").length() == 200 * 1024);
    }

    @Test
    public void newerAreaDatabaseWithoutUrlLeavesNoLoadingDialog() {
        // Only the version is set and there is no dbUrl. The test waits for the dialog to exist,
        // idles, and expects it to be dismissed rather than left on screen.
        server.store.settings.put("dbVersion", "9.9.9");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waiting.until("loading dialog", () -> ReflectionHelpers.getField(activity, "loadingDialog") != null);
        Screens.idle();
        assertFalse(((android.app.Dialog) ReflectionHelpers.getField(activity, "loadingDialog")).isShowing());
    }

    private static byte[] zipOf(String name, int size) throws Exception {
        byte[] content = new byte[size];
        new Random(1).nextBytes(content);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's end records, which is why the bytes are
        // read only after the try block.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * Returns null until the fragment is added, which is why the home-tab wait checks for null
     * first.
     */
    private static HomeNewFragment home(MainActivity activity) {
        return (HomeNewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeNewFragment).findFirst().orElse(null);
    }
}
