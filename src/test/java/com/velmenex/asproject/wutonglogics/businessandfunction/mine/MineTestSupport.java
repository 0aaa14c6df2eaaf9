package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.MineFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import stubserver.StubServer;

/** Shared steps of the "mine" tests: a logged-in user, the mine tab, the screen a tap opens. */
final class MineTestSupport {
    private MineTestSupport() {
    }

    /** A stored user (state: audit state "0".."5"), made the app's current user. */
    static Map<String, Object> login(StubServer server, String phone, String state, boolean vip) {
        Map<String, Object> row = LoginApi.addUser(server, phone, "pass123", 3);
        row.put("state", state);
        row.put("px", 10);
        row.put("token", "token-" + phone);
        if (vip) row.put("userVip", "2");
        WtUser user = new WtUser();
        user.setUserId((Integer) row.get("id"));
        user.setUserName(phone);
        user.setUserType(3);
        user.setState(state);
        user.setZcrtel(phone);
        user.setIsCheckTel("1");
        WTUserManager.INSTANCE.setCurrentUser(user);
        ActivityUtils.setFirstStart(false); // the agreement was accepted at the first start
        MyApplication.APP_STATUS = 1; // as LoadingActivity leaves it
        com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils.setToken("token-" + phone);
        return row;
    }

    /** Logs in by password on the login screen (opened by the intent), as a person does; waits for it to close. */
    static void logInOnScreen(Intent intent, String phone, String password) {
        ActivityUtils.setFirstStart(false);
        MyApplication.APP_STATUS = 1;
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        idle();
        screen.binding.llImgAgree.performClick();
        idle();
        screen.binding.rbLoginUsername.setChecked(true);
        screen.binding.etLoginUsername.setText(phone);
        screen.binding.etLoginPassword.setText(password);
        screen.binding.btnLogin.performClick();
        until("logged in", screen::isFinishing);
    }

    /** MainActivity with the mine tab selected; waits for the tab's counts to arrive. */
    static MineFragment mineTab(MainActivity[] host) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host[0] = activity;
        ((RadioButton) activity.findViewById(R.id.rb_mine)).performClick();
        idle();
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElse(null);
        assertNotNull("mine tab", mine);
        return mine;
    }

    /** Taps a view of the mine tab and returns the screen it starts. */
    static Intent tap(Activity host, View view) {
        view.performClick();
        idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started by " + view, next);
        return next;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the requests still running finish and deliver, so nothing is posted into the next test. */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(String.valueOf(kv[i]), kv[i + 1]);
        return r;
    }
}
