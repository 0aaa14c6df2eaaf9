/*
 * Shared set-up for the video tests. login adds a company user to StubServer and puts the app into
 * a logged-in state. video inserts one of that user's videos into the server's store. until polls
 * a condition while running the main looper. Call login first, because video takes the row it
 * returns for the custId.
 */
package io.dcloud.uniplugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import stubserver.StubServer;

/** The video tests' set-up: a logged-in company (a member only when asked) and waiting for answers. */
public final class Member {
    private Member() {
    }

    /** Adds a logistics company to the server and logs the app in as it (its token). */
    public static Map<String, Object> login(StubServer server, String phone, boolean vip) {
        // The returned row then gets a token and, for a member, userVip; the token is the same
        // string given to PermissionUtils.
        Map<String, Object> row = LoginApi.addUser(server, phone, "pass123", 3);
        row.put("token", "token-" + phone);
        if (vip) row.put("userVip", "True");
        WtUser user = new WtUser();
        // id must be present as an Integer, or the cast fails.
        user.setUserId((Integer) row.get("id"));
        user.setUserName(phone);
        WTUserManager.INSTANCE.setCurrentUser(user);
        PermissionUtils.setToken("token-" + phone);
        MyApplication.APP_STATUS = 1;
        return row;
    }

    /** Stores one of the company's videos as publishing and review would leave it. */
    public static Map<String, Object> video(StubServer server, Map<String, Object> user, String name, int state) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("custId", user.get("id"));
        v.put("name", name);
        // The video URL is built from the name, so two videos with the same name share one URL.
        v.put("videoUrl", "1/2024-01-01/" + name + ".m3u8");
        v.put("coverUrl", "");
        v.put("tags", java.util.Arrays.asList("专线运输"));
        v.put("priority", 0);
        // state is stored as given; the edit test stores 1 and expects 0 after saving.
        v.put("state", state);
        v.put("verifyReason", "");
        v.put("videoDuration", 65);
        v.put("time", "2024-01-01 10:00");
        // The tests read an id back from v after insert, so the store is expected to add one.
        server.store.insert("videos", v);
        return v;
    }

    /**
     * Waits up to 15 seconds, draining the main looper before each check so posted work runs; a
     * timeout or an interrupt becomes an AssertionError naming what was awaited.
     */
    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
