/*
 * Stores and reads boolean flags in the private "PER" SharedPreferences file, keyed by the
 * caller's string.
 */
package io.dcloud.uniplugin.utils;

import android.content.Context;

public class SpUtils {

    public static void setPermission(String key, boolean value) {
        // apply writes to disk asynchronously.
        VideoBox.getInstance().getContext().getSharedPreferences("PER", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean isPermission(String key) {
        // Unknown keys read as false.
        return VideoBox.getInstance().getContext().getSharedPreferences("PER", Context.MODE_PRIVATE).getBoolean(key, false);
    }

}
