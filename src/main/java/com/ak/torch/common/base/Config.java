/*
 * Holds SDK-wide constants and mutable static settings: the jar file names used when placing the
 * core, the class name loaded from that jar, and the directory and preference names. It also holds
 * the debug, test-device, app key and context values that the shell sets at init and reads later.
 */
package com.ak.torch.common.base;

import android.content.Context;

/**
 * 存储共享的配置信息
 */
public class Config {
    public static final int CHANNEL_ID = 5;

    public static final String LOCKER = "locker";

    public static final String DEFAULT_JAR = "tcore.jar";
    public static final String NEW_JAR = "newcore.jar";
    public static final String FINAL_JAR = "finalcore.jar";

    public static boolean DEBUG = false;
    public static boolean ADTEST = false;
    public static String APPKEY = "";
    /**
     * Set by initSdk and replaced by getCoreBridgeWithKey whenever a non-null context is passed;
     * the core load reads it.
     */
    public static Context CONTEXT;

    public static final String PACKAGE_URI = "com.ak.torch.core.Core";

    //SDK配置存储
    public static final String KEY_SDKV = "sdkv";
    public static final String KEY_DEFAULT_CORE = "default_core_switch";
    /**
     * Key for the recorded asset core size; a stored 0 means nothing is recorded, which CoreLoader
     * treats as an outdated core.
     */
    public static final String KEY_LOADEDDEFAULTCORESIZE = "loadeddefaultcoresize_3.3";

    public static final String OPT_DIR = "torch/opt/";
    public static final String CORE_DIR = "torch/core/";

    private static final String SDK_PREFIX = "torch";

    public static final String SDK_SP_NAME = "torch_sdk_config";

    /**
     * Appended to the core and opt directory paths, so each SDK version keeps its own core folder.
     */
    public static final String SDKV = "3.3";
}
