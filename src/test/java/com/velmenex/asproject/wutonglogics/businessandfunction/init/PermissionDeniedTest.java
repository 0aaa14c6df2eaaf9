/*
 * Runs a camera permission request through PermissionUtils from MainActivity and denies it for
 * good. The callback must get false, EmptyActivity must be started with the permission, and its
 * dialog's positive button must open the app's details page in system settings. The request
 * travels through AndPermission's bridge: the test binds BridgeService and taps the rationale
 * dialog's "去允许" button. It builds the BridgeActivity that gets started, feeds it a denial, then
 * waits for EmptyActivity and drives its dialog.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A permission denied for good is explained by EmptyActivity, whose button opens the app's settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {
    /**
     * A fresh server per test, stopped in tearDown.
     */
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
    public void deniedForGoodExplainsAndOpensSettings() {
        // AndPermission's bridge service, as the library's manifest declares it
        BridgeService bridge = Robolectric.setupService(BridgeService.class);
        // Registers the bridge's binder for its component; otherwise binding to BridgeService
        // would not reach the service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeService.class), bridge.onBind(new Intent()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Holds the callback's answer, since a lambda can't assign a local; starting at true makes
        // the later false prove the callback ran.
        boolean[] granted = {true};
        PermissionUtils.getInstance().permissionCall(main, PermissionUtils.Camera, PermissionUtils.CameraMsg, g -> granted[0] = g);
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去允许");

        Activity[] asked = new Activity[1];
        // The bridge activity's intent is looked up on the application's shadow, not main's, and
        // the activity is built once when it appears.
        Waiting.until("permission asked", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && BridgeActivity.class.getName().equals(next.getComponent().getClassName())) {
                asked[0] = Robolectric.buildActivity(BridgeActivity.class, next).setup().get();
            }
            return asked[0] != null;
        });
        // the user denies with "don't ask again" (no rationale is due: Robolectric's default)
        asked[0].onRequestPermissionsResult(shadowOf(asked[0]).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        Intent[] empty = new Intent[1];
        Waiting.until("explanation", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Only an EmptyActivity intent counts; other started intents are consumed and skipped.
            if (next != null && EmptyActivity.class.getName().equals(next.getComponent().getClassName())) empty[0] = next;
            return empty[0] != null;
        });
        assertEquals(false, granted[0]);
        assertEquals(Manifest.permission.CAMERA, empty[0].getStringExtra("permission"));

        EmptyActivity explain = Robolectric.buildActivity(EmptyActivity.class, empty[0]).setup().get();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("为使用拍照功能，请前往设置界面授予拍照权限", ((TextView) tip.findViewById(R.id.dialog_content)).getText().toString());
        // Goes through tap, so the half-second pause gets past the app's double-click guard.
        Screens.tap(tip.findViewById(R.id.btn_dialog_positive));
        Intent settings = shadowOf(explain).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opens for this app's own package.
        assertEquals("package:" + explain.getPackageName(), settings.getDataString());
    }
}
