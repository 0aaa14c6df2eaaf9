/*
 * Starts the server before anything else and stops it in a finally block, so it is stopped even
 * when the run fails. For 60 rounds the test advances the main looper by one second, taps an agree
 * or skip label, and switches to any activity just started. The activity left after the last round
 * is the one printed and drawn. Native graphics mode makes the drawn picture contain real pixels.
 */
package com.velmenex.asproject.wutonglogics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app in Robolectric as Android does, against the stand-in server.
 * The manifest's Application is created by Robolectric; the launcher activity starts, and each
 * activity it starts is started in turn, until the app stays on one screen. Prints the visible
 * texts of that screen, top to bottom, and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            // Always exactly 60 rounds. Each round advances simulated time by one second, so the
            // app sees about a minute, while the real sleep gives work on other threads time to
            // post results.
            for (int step = 0; step < 60; step++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(200);
                // as a person would: agree to the terms, skip the onboarding pages
                PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
                // The popup is searched first, and the screen only when no popup shows, so at most
                // one label is tapped per round.
                if (popup != null && popup.isShowing()) tap(popup.getContentView(), "同意");
                else tap(activity.getWindow().getDecorView(), "跳过");
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is built once. The previous activity is left as it is and no longer polled.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    // Building from the started intent passes its extras on to the new activity.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    activity = Robolectric.buildActivity(type, next).setup().get();
                }
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(root);
            // Math.max(1, …) keeps createBitmap from getting a zero size, which it rejects, when
            // the decor view was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first search for a visible TextView whose text equals the label exactly; a hidden view
     * hides its whole subtree. A match whose performClick returns false does not stop the search,
     * and true comes back only once a click was handled.
     */
    private static boolean tap(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (tap(group.getChildAt(i), label)) return true;
        }
        return false;
    }

    /**
     * Sorts by top edge, and by left edge when the tops are equal, so the texts in one row read
     * left to right.
     */
    private static void print(View root) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        // Two buffers reused by every comparison, which all run on this thread.
        int[] a = new int[2], b = new int[2];
        texts.sort((x, y) -> {
            x.getLocationOnScreen(a);
            y.getLocationOnScreen(b);
            return a[1] != b[1] ? Integer.compare(a[1], b[1]) : Integer.compare(a[0], b[0]);
        });
        for (TextView t : texts) System.out.println("  " + t.getText());
    }

    /**
     * Collects, in tree order, every visible TextView with non-empty text, buttons and edit fields
     * included since they are TextViews. A view that is not VISIBLE drops its children too.
     */
    private static void collect(View view, List<TextView> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
