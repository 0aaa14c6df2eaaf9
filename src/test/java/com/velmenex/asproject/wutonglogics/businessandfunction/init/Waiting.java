/*
 * Runs the main looper in 50 ms steps, sleeping briefly in real time between steps, until a
 * condition holds or 15 seconds of wall time have passed.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper run until the app's HTTP answers (OkHttp threads) have come back. */
final class Waiting {
    private Waiting() {
    }

    static void until(String what, BooleanSupplier done) {
        // The limit is measured in wall-clock time because the answers arrive from other threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // advances the looper's clock too, so delayed messages (the advert's 1 s delay) come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after an idle, so even a condition that is already
            // true costs one 50 ms step.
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
