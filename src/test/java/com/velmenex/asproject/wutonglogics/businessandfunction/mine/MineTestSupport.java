/*
 * Drives the app's screens under Robolectric for the mine tests. login writes a stub-server user
 * and installs it as the current user. logInOnScreen, loginFromMineTab, mineTab and tap build real
 * activities, click their views and read the next started intent from the host's shadow. Every
 * clicking step runs idle or until afterwards, because click handlers and server replies post
 * their work to the main looper and nothing shows until it runs. chooseArea and the two nested
 * classes play the device's part: the area picker, a camera that yields JPEG bytes, and a media
 * provider holding one picture.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.AppState;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoginNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.MineFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.LoginApi;
import stubserver.StubServer;

/** Shared steps of the "mine" tests: a logged-in user, the mine tab, the screen a tap opens. */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /** A stored user (state: audit state "0".."5"), made the app's current user. */
    static Map<String, Object> login(StubServer server, String phone, String state, boolean vip) {
        // Type 3 is the same user type set on the WtUser below, so the stored row and the in-app
        // user agree; the extra fields are put on the returned map after the call.
        Map<String, Object> row = LoginApi.addUser(server, phone, "pass123", 3);
        row.put("state", state);
        row.put("px", 10);
        // The same token string is handed to PermissionUtils at the end, so the token the app
        // sends matches the row's.
        row.put("token", "token-" + phone);
        if (vip) row.put("userVip", "2");
        // The app-side user carries the row's generated id, the phone as both user name and
        // zcrtel, and the audit state, so screens see the same state as the row.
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
        // setup runs the create-start-resume lifecycle; the idle after it lets the screen's posted
        // start-up work finish before anything is tapped.
        LoginNewActivity screen = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        idle();
        // The agreement box is ticked before the login tap, as on the real screen.
        screen.binding.llImgAgree.performClick();
        idle();
        // Checking the username radio selects password login before the phone and password are
        // typed.
        screen.binding.rbLoginUsername.setChecked(true);
        screen.binding.etLoginUsername.setText(phone);
        screen.binding.etLoginPassword.setText(password);
        screen.binding.btnLogin.performClick();
        // Returns only once the screen finishes itself after a successful login; a refused login
        // fails after until's 15-second limit.
        until("logged in", screen::isFinishing);
    }

    /** A guest taps 我的 on the main screen: the login screen it opens. */
    static Intent loginFromMineTab() {
        // An empty WtUser means no one is logged in, so the mine tab leads to the login screen.
        WTUserManager.INSTANCE.setCurrentUser(new WtUser()); // nobody logged in
        AppState.started();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return tap(main, main.findViewById(R.id.rb_mine));
    }

    /** MainActivity with the mine tab selected; waits for the tab's counts to arrive. */
    static MineFragment mineTab(MainActivity[] host) {
        // The caller passes a one-element array and reads the activity back from host[0], since
        // the return value is the fragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host[0] = activity;
        ((RadioButton) activity.findViewById(R.id.rb_mine)).performClick();
        // One idle pass runs what the click posted; the fragment is then found by type among the
        // manager's fragments, and if none is found the assertion fails.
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
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call does
        // not see this tap's intent again.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started by " + view, next);
        return next;
    }

    /**
     * Builds the screen with the given intent and runs setup, so it is resumed and visible when
     * returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the area picker the host has just started by tapping province, city and county in it. */
    public static void chooseArea(Activity host, String... names) {
        // The picker must be the host's next started activity; the same intent is handed back in
        // receiveResult so the host can match the result to its request.
        Intent started = shadowOf(host).getNextStartedActivity();
        SelectCityNewActivity picker = open(SelectCityNewActivity.class, started);
        // names[i] is looked up in the i-th list (province, city, county), so at most three names
        // fit this array.
        int[] columns = {R.id.rl_pro, R.id.rl_city, R.id.rl_area};
        for (int i = 0; i < names.length; i++) {
            RecyclerView rl = picker.findViewById(columns[i]);
            // A 360-pixel width and a height of up to 100000 let the list lay out every row, since
            // a RecyclerView has child views only for rows it has laid out.
            rl.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            rl.layout(0, 0, 360, rl.getMeasuredHeight());
            View row = null;
            // Takes the first row whose tv_text equals the name exactly; the assertion reports the
            // name not found.
            for (int j = 0; j < rl.getChildCount() && row == null; j++) {
                TextView t = rl.getChildAt(j).findViewById(R.id.tv_text);
                if (names[i].contentEquals(t.getText())) row = rl.getChildAt(j);
            }
            assertNotNull(names[i], row);
            // Each click fills the next column, so the columns are tapped in order with an idle
            // between them.
            row.performClick();
            idle();
        }
        // The picker's result code and intent reach the host as if the picker had finished; the
        // idle then runs the host's result handling.
        shadowOf(host).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Lets the requests still running finish and deliver, so nothing is posted into the next test. */
    static void settle() {
        // Five rounds of a 60 ms sleep followed by an idle give background requests about 300 ms
        // to reply and have their callbacks run.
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
        // Runs every task already queued on the main looper, where click handlers and request
        // callbacks post their work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to 15 seconds, idling before each check so results posted by
     * requests are visible; the timeout message names what was awaited.
     */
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

    /**
     * Builds an insertion-ordered map from alternating keys and values, e.g. row("id", 1, "name",
     * "a") gives {id=1, name=a}; an odd argument count throws ArrayIndexOutOfBoundsException, and
     * a repeated key keeps its first position with the last value.
     */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put(String.valueOf(kv[i]), kv[i + 1]);
        return r;
    }

    /** The phone's back camera: a picture taken is a real JPEG frame (Robolectric's camera hands back no bytes). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A 640x480 dark-grey frame compressed at JPEG quality 90 gives the bytes for the jpeg
            // callback; the raw callback is never called.
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The shutter fires before the picture is delivered, and the Camera argument of
            // onPictureTaken is null.
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** The phone's media store holding one picture, as the gallery picker reads it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so every provider instance serves the same file; a test sets it before the
         * gallery queries.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
            // The paged query puts its SQL limit in the bundle: no limit, or one ending in "
            // offset 0", gets the one-row result, while a later page such as "50 offset 50" gets
            // an empty cursor with the same columns, so the picture is listed once.
            String limit = args == null ? null : args.getString("android:query-arg-sql-limit");
            // the one picture is on the first page
            return limit != null && !limit.endsWith(" offset 0") ? new MatrixCursor(projection) : query(uri, projection, null, null, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each projection entry is cut to its alias by dropping everything up to " AS ", e.g.
            // "COUNT(_id) AS count" becomes "count", so the cursor's columns carry the names the
            // reader asks for.
            String[] names = new String[projection.length];
            Object[] row = new Object[projection.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = projection[i].replaceAll(".* AS ", "");
                switch (names[i]) {
                    case "_data": row[i] = picture.getAbsolutePath(); break;
                    case "mime_type": row[i] = "image/jpeg"; break;
                    case "width": row[i] = 640; break;
                    case "height": row[i] = 480; break;
                    case "_size": row[i] = picture.length(); break;
                    case "_display_name": row[i] = picture.getName(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "duration": row[i] = 0; break;
                    default: row[i] = 1; // _id, bucket_id, date_added, count
                }
            }
            MatrixCursor c = new MatrixCursor(names);
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: insert stores nothing and returns null, while delete and
            // update return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
