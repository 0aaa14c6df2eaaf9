/*
 * Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, one-key login through the mobile
 * operator), which Maven does not serve. There is no operator here: the service reports itself
 * as not available, and pre-login and authorisation answer with failure codes.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    /** The SDK's code for "pre-login failed". */
    public static final int CODE_PRE_LOGIN_FAILED = 7001;
    /** The SDK's code for "authorisation failed". */
    public static final int CODE_LOGIN_FAILED = 6001;

    private JVerificationInterface() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        // Ignores timeout and answers before returning; the SDK answers later, once the operator
        // replies.
        listener.onResult(CODE_PRE_LOGIN_FAILED, "one-key login is not available");
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        listener.onResult(CODE_LOGIN_FAILED, "one-key login is not available", "");
    }
}
