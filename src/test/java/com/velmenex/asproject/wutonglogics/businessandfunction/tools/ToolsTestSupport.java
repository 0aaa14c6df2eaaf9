/*
 * Shared helpers for Robolectric tests of the tools screens. They put a logistics user on the stub
 * server and set it as the app's current user, write a fresh area database file where the app
 * opens it, lay out a RecyclerView so its rows can be clicked, and poll for a condition while
 * running the main looper. The helpers are static and keep no state. areaDb must run before any
 * screen that reads the area database is created, and until is how callers wait for work that
 * finishes on other threads.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.config.WTDataBaseManager;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.DaoManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Set-up shared by the tools, insurance, line news and promotion tests. */
public final class ToolsTestSupport {
    private ToolsTestSupport() {
    }

    /** A logistics company on the server, logged in on the app; a member only when asked. */
    public static Map<String, Object> login(StubServer server, String phone, boolean vip) {
        Map<String, Object> row = LoginApi.addUser(server, phone, "pass123", 3);
        // The membership flag is added to the returned row only after LoginApi.addUser. The local
        // WtUser below mirrors it as 1 or 0, so the app treats the user as logged in without
        // sending any login request.
        if (vip) row.put("userVip", "True");
        WtUser user = new WtUser();
        user.setUserId((Integer) row.get("id"));
        user.setUserName(phone);
        user.setUserVip(vip ? 1 : 0);
        WTUserManager.INSTANCE.setCurrentUser(user);
        return row;
    }

    /**
     * The area database the app ships and updates (db_peihuo.db): a few areas and the given bad
     * words, written where WTDataBaseManager keeps it.
     */
    public static void areaDb(String... badWords) {
        // The DAO connection is closed first, so that no open handle points at the file that is
        // deleted and rewritten below.
        DaoManager.getInstance().closeConnection();
        File file = RuntimeEnvironment.getApplication().getDatabasePath(WTDataBaseManager.DB_NAME);
        // mkdirs covers a fresh app whose databases folder does not exist yet. delete drops the
        // file a previous test wrote, so every call starts from only these rows.
        file.getParentFile().mkdirs();
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE _velmenex_area_town (Id INTEGER, sheng TEXT, shi TEXT, xian TEXT, town TEXT, lat TEXT,"
                + " lng TEXT, areaid TEXT, propy TEXT, citypy TEXT, areapy TEXT, townpy TEXT, division INTEGER)");
        // Two districts of one city and one of another city; the area codes 440106 and 110105 are
        // the ones ZxdtTest gives its line ends.
        Object[][] areas = {
                {1, "广东省", "广州市", "天河区", "", "23.12", "113.36", "440106", "guangdong", "guangzhou", "tianhe", "", 3},
                {2, "广东省", "广州市", "白云区", "", "23.16", "113.27", "440111", "guangdong", "guangzhou", "baiyun", "", 3},
                {3, "北京市", "北京市", "朝阳区", "", "39.92", "116.44", "110105", "beijing", "beijing", "chaoyang", "", 3},
        };
        for (Object[] a : areas) {
            db.execSQL("INSERT INTO _velmenex_area_town VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", a);
        }
        db.execSQL("CREATE TABLE _velmenex_badword (id INTEGER, word TEXT)");
        // Bad-word ids count from 1 in argument order, so areaDb("a", "b") stores (1, a) and (2,
        // b); with no arguments the table is created empty.
        for (int i = 0; i < badWords.length; i++) {
            db.execSQL("INSERT INTO _velmenex_badword VALUES (?,?)", new Object[]{i + 1, badWords[i]});
        }
        db.setVersion(11);
        db.close();
    }

    /** Lays a list out so that its rows exist and can be tapped. */
    public static View row(RecyclerView rv, int position) {
        // Robolectric attaches no window, so the list is measured and laid out by hand at an exact
        // 1080 by 1920 size. Only positions that fit in that height get a view, and
        // findViewByPosition returns null for the rest.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    public static void until(String what, BooleanSupplier done) {
        // The 15 s limit is measured on the wall clock. The condition is checked right after each
        // idle, so a callback posted by a finished background thread runs before the check, and
        // the 20 ms sleep gives such threads time to finish.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // the app's clock moves with the wall clock, so delayed posts come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure, so the wait cannot end early without
                // notice.
                throw new AssertionError(e);
            }
        }
    }
}
