/*
 * Lazily created singleton whose pre-fetch and authorization calls answer only through their
 * callbacks. In the code shown, both report failure at once and no token is ever produced.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

/**
 * 本机号码一键登录：先预取号，再拉起授权页取得令牌（令牌交给服务器换取手机号登录）。
 * 一键登录依赖运营商认证SDK和手机卡的移动网络，本构建没有该SDK：预取号直接失败，
 * 登录页随之使用验证码或密码登录。
 */
public class JOneKeyLogin {

    private static JOneKeyLogin instance;

    public static synchronized JOneKeyLogin getInstance() {
        if (instance == null) {
            instance = new JOneKeyLogin();
        }
        return instance;
    }

    public abstract static class PreLoginCallback {
        public abstract void onPreLoginSuccess();

        public abstract void onPreLoginFail();
    }

    public interface LoginCallback {
        void onLoginSuccess(String token);

        void onLoginFail();
    }

    public void preLogin(PreLoginCallback callback) {
        // The failure callback runs synchronously inside preLogin, on the caller's thread, before
        // preLogin returns.
        callback.onPreLoginFail();
    }

    public void loginAuth(LoginCallback callback) {
        callback.onLoginFail();
    }
}
