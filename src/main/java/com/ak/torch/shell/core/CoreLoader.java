/*
 * Turns a jar in the app's files directory into a live CoreBridge and caches it in a static field.
 * It records the SDK version in preferences, builds versioned core and opt folders and takes a
 * cross-process file lock, then decides which jar becomes finalcore.jar. A pending newcore.jar is
 * promoted unless the bundled core is judged outdated; then the final jar is removed and re-copied
 * from assets, a decision driven by the asset size recorded in preferences. The final jar is then
 * loaded with DexClassLoader and its core class instantiated.
 */
package com.ak.torch.shell.core;

import static com.ak.torch.common.base.Config.*;
import static com.ak.torch.shell.base.Logger.logDebug;
import static com.ak.torch.shell.base.Logger.logInfo;
import static com.ak.torch.shell.base.Logger.logThrowable;

import android.content.Context;
import android.content.SharedPreferences;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.shell.base.FileLocker;
import com.ak.torch.shell.base.Logger;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;

/**
 * <p>
 * Core loader for the Torch SDK.
 * </p>
 *
 * <p>
 * Responsible for:
 * <ul>
 *     <li>Locating the local core jar (new core / final core)</li>
 *     <li>Dynamically loading the core module via {@link DexClassLoader}</li>
 *     <li>Falling back to the bundled core asset when no final core exists</li>
 * </ul>
 * </p>
 *
 * <p>
 * Access to the core files is guarded by a {@link FileLocker}.
 * </p>
 *
 */
public final class CoreLoader {

    // Cached bridge once loaded
    private static CoreBridge coreBridge;

    // Application context and Assets context
    private static Context appContext, assetsContext;

    // Directory paths and jar file references
    private static String coreDir, optDir;
    /**
     * Shared by loadCore, deleteFinalJar and the size helpers, so those helpers only work after
     * loadCore has set the paths and contexts.
     */
    private static File finalJar;

    /**
     * Loads the core jar and creates the bridge to it.
     * <p>
     * A new core jar replaces the final jar unless the bundled default core is outdated,
     * in which case the final jar is deleted. A missing final jar is copied from the assets.
     * </p>
     *
     * @param context Application Context.
     * @return CoreBridge Core bridging instance, or null on failure.
     */
    public static CoreBridge loadCore(Context context) {
        // The lock plus the cached check make repeat calls return the same bridge; a null result
        // is not cached, so a later call retries the whole sequence.
        synchronized (CoreBridge.class) {
            if (coreBridge != null) return coreBridge;

            // Initialize SharedContext and Context.
            assetsContext = context;
            // The caller's context serves assets and is the parent class loader; the application
            // context serves preferences and files.
            appContext = context.getApplicationContext();

            logInfo("mAssetsContext:" + assetsContext);
            logInfo("mApplicationContext:" + appContext);

            SharedPreferences sp = appContext.getSharedPreferences(SDK_SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_SDKV, SDKV);
            editor.apply();

            //Initialize directories and core saving locations.
            try {
                // Yields e.g. <filesDir>/torch/core/3.3/ and <filesDir>/torch/opt/3.3/, so cores
                // of different SDK versions never share files.
                coreDir = appContext.getFilesDir().getAbsolutePath() + File.separator
                        + CORE_DIR + SDKV + File.separator;
                optDir = appContext.getFilesDir().getAbsolutePath() + File.separator
                        + OPT_DIR + SDKV + File.separator;

                Logger.makeDirs(coreDir);
                Logger.makeDirs(optDir);

                finalJar = new File(coreDir + FINAL_JAR);
            } catch (Throwable e) {
                e.printStackTrace();
                logThrowable("getCoreBridge initFiles Err", e);
                return null;
            }

            // Acquire the core file lock.
            final FileLocker fileLocker = lockCore();
            // If the lock is not obtained, this returns null without touching any jar.
            if (!fileLocker.tryLock(15000, 50)) {
                logInfo("getCoreBridge tryLockTimeWait Err");
                return null;
            }

            // Whether a core jar is available.
            boolean coreReady = false;

            File newJar = new File(coreDir + NEW_JAR);

            // The do/while(false) lets a failed delete break straight out with coreReady still
            // false, skipping both the asset copy and the load.
            do {
                // When the bundled core is outdated, the final jar is dropped and any newcore.jar
                // is left in place, so the asset copy below becomes the final jar.
                if (isDefaultCoreOutdated()) {
                    if (!deleteFinalJar()) break;
                } else {
                    if (newJar.exists()) {
                        newJar.renameTo(finalJar);
                    }
                }
                if (!finalJar.exists()) {
                    try {
                        // copyAsset's result is stored as the loaded size that
                        // isDefaultCoreOutdated compares against next time; a failed copy is only
                        // logged and leaves the final jar missing.
                        saveLoadedCoreSize(Logger.copyAsset(assetsContext, DEFAULT_JAR, finalJar));
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                        logThrowable("defJarToFinalJar Exception", e);
                    }
                }
                coreReady = finalJar.exists();
            } while (false);

            if (coreReady) {
                //初始化内核实例
                try {
                    // The parent is the caller's class loader, so shared types such as
                    // BridgeObject resolve to the same class on both sides and the cast below
                    // succeeds.
                    DexClassLoader classLoader = new DexClassLoader(
                            finalJar.getAbsolutePath(),
                            optDir,
                            null,
                            assetsContext.getClassLoader());
                    coreBridge = new CoreBridge(
                            (BridgeObject) classLoader.loadClass(PACKAGE_URI).newInstance());
                    logDebug("getCoreBridge suc");
                } catch (Throwable e) {
                    e.printStackTrace();
                    logThrowable("getCoreBridge loadBridge Err", e);
                    // A jar that cannot be loaded is deleted and its recorded size zeroed, so the
                    // next attempt copies the bundled core again.
                    deleteFinalJar();
                }
            }

            // Reached after both a success and a caught load failure, releasing the lock before
            // returning.
            fileLocker.unlock();

            return coreBridge;
        }
    }

    /**
     * Creates the lock file in the core directory if needed and returns a locker for it.
     */
    private static FileLocker lockCore() {
        File coreLockFile = new File(coreDir + LOCKER);
        // If creation fails, the error is only printed and a locker is still built on the path.
        if (!coreLockFile.exists()) {
            try {
                coreLockFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return new FileLocker(coreLockFile.getAbsolutePath());
    }


    /**
     * Checks whether the final core must be replaced by the core bundled in the assets.
     *
     * Conditions that trigger replacement:
     *
     * <ul>
     *     <li>No record of previously loaded core size (first load)</li>
     *     <li>The asset core size differs from the recorded size.</li>
     *     <li>The default core switch is set.</li>
     *     <li>The check fails with an error.</li>
     * </ul>
     */
    private static boolean isDefaultCoreOutdated() {
        try {
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(SDK_SP_NAME, Context.MODE_PRIVATE);
            final int loadedDefaultCoreSize = sharedPreferences.getInt(KEY_LOADEDDEFAULTCORESIZE, 0);
            // A stored 0 means no size was ever recorded or deleteFinalJar reset it.
            if (loadedDefaultCoreSize == 0) {
                return true;
            }
            // available() on the freshly opened asset is used as its size: e.g. a recorded 120000
            // against an asset of 125000 means a different bundled core, so it counts as outdated.
            final int size = assetsContext.getAssets().open(DEFAULT_JAR).available();
            if (loadedDefaultCoreSize != size) {
                return true;
            }
            // Even when the sizes match, the default-core switch can force the bundled core.
            return appContext.getSharedPreferences(SDK_SP_NAME, Context.MODE_PRIVATE)
                    .getBoolean(KEY_DEFAULT_CORE, false);
        } catch (Throwable e) {
            e.printStackTrace();
            logThrowable("findFinalJar getDefaultCoreSize Err", e);
        }
        // Any error counts as outdated, so the bundled core is chosen when the state cannot be
        // read.
        return true;
    }


    /**
     * Zeroes the recorded size first, so the next check treats the core as outdated even if the
     * delete fails; returns true when no jar exists.
     */
    private static boolean deleteFinalJar() {
        saveLoadedCoreSize(0);
        return finalJar.exists() ? finalJar.delete() : true;
    }

    private static void saveLoadedCoreSize(final int newCoreSize) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences prefs = appContext.getSharedPreferences(SDK_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LOADEDDEFAULTCORESIZE, newCoreSize);
        editor.apply();
    }
}
