/*
 * Adds two formatting helpers to the app's Tools: one turns milliseconds into a player-style clock
 * string, the other extracts a file's extension.
 */
package io.dcloud.uniplugin.utils;

import java.io.File;
import java.util.Locale;

/**
 * The app's Tools (time formatting, dp conversion) plus what the video screens add: durations
 * and file types.
 */
public class Tools extends com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools {

    /**
     * A duration in milliseconds as the player shows it: "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getDurationString(long millis) {
        // Keeps whole seconds and drops the rest. Example: 3,725,400 ms is 3725 s, so h = 1, m =
        // 2, s = 5 and the result is "1:02:05"; 65,000 ms gives "01:05".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * The file's extension without the dot ("mp4"), or "" when it has none.
     */
    public static String getFileSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Splits at the last dot, so "a.b.mp4" gives "mp4" and "clip." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
