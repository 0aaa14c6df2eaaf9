/*
 * Static helpers for logcat output and file setup. logError always writes. The info, debug and
 * throwable variants write only when Config.DEBUG is set. Each tag comes from key and combines a
 * level letter, the process id and the current thread's name and id. makeDirs and copyAsset
 * prepare directories and copy files out of the app's assets.
 */
package com.ak.torch.shell.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ak.torch.common.base.Config;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 日志输出类
 *
 */
public final class Logger {

    /**
     * Returns true when the directory already exists or mkdirs creates it, and false for a null or
     * empty path.
     */
    public static boolean makeDirs(String path) throws Exception {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                return file.mkdirs();
            }
            return true;
        }
        return false;
    }

    public static int copyAsset(Context context, String assetPath, File target) throws IOException {
        InputStream input = null;
        int available = 0;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // The target is deleted and recreated first, so any earlier file at that path is
            // replaced.
            target.delete();
            target.createNewFile();
            input = context.getAssets().open(assetPath);
            available = input.available();
            fos = new FileOutputStream(target, false);
            bos = new BufferedOutputStream(fos);
            byte[] buf = new byte[1024];
            int read;
            while ((read = input.read(buf)) != -1) {
                bos.write(buf, 0, read);
            }
            bos.flush();
        } finally {
            if (bos != null) {
                bos.close();
            }
            if (fos != null) {
                fos.flush();
                fos.close();
            }
            if (input != null) {
                input.close();
            }
        }
        // The result is the stream's available() count, read before copying. It is the stream's
        // own estimate, not a count of the bytes written.
        return available;
    }

    public static void logError(String key) {
        Log.e(key("E"), key);
    }

    public static void logThrowable(String key, Throwable e) {
        if (Config.DEBUG) {
            Log.d(key("O"), key, e);
        }
    }

    public static void logInfo(String key) {
        if (Config.DEBUG) {
            Log.d(key("O"), key);
        }
    }

    public static void logDebug(String key) {
        if (Config.DEBUG) {
            Log.d(key("M"), key);
        }
    }

    /**
     * Tags differ per process and per thread, so lines from different threads can be told apart in
     * logcat.
     */
    private static String key(String level) {
        return level + "_TORCH_[3.3_SHELL]_"
                + "[" + android.os.Process.myPid() + "]_"
                + "[" + Thread.currentThread().getName()
                + ":" + Thread.currentThread().getId() + "]";
    }

}
