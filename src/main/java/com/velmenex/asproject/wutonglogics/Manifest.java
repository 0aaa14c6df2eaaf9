/*
 * Holds the app's custom permission names as string constants, so code can refer to them without
 * spelling out the full strings. Each value starts with the package name
 * com.velmenex.asproject.wutonglogics. Five continue with ".permission." and one, bridge,
 * continues with ".andpermission.".
 */
package com.velmenex.asproject.wutonglogics;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String PROCESS_PUSH_MSG = "com.velmenex.asproject.wutonglogics.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "com.velmenex.asproject.wutonglogics.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.velmenex.asproject.wutonglogics.permission.PUSH_WRITE_PROVIDER";
        public static final java.lang.String JPUSH_MESSAGE = "com.velmenex.asproject.wutonglogics.permission.JPUSH_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "com.velmenex.asproject.wutonglogics.permission.MIPUSH_RECEIVE";
        public static final java.lang.String bridge = "com.velmenex.asproject.wutonglogics.andpermission.bridge";
    }
}
