/*
 * Gives the video module one access point to the host app's context, user agent, logged-in user
 * and upload configuration. Every getter reads the app's state at call time, so values follow
 * login and logout without caching.
 */
package io.dcloud.uniplugin.utils;

import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

/**
 * What the video module needs from its host: the context, the user agent of the app's requests,
 * the logged-in user, and where uploads go. The module now lives in the app, so it reads them
 * from the app itself.
 */
public class VideoBox {
    /**
     * Created on first use; it holds no state of its own.
     */
    private static VideoBox instance;

    public static VideoBox getInstance() {
        if (instance == null) {
            instance = new VideoBox();
        }
        return instance;
    }

    public Context getContext() {
        return MyApplication.getContext();
    }

    public String getUserAgent() {
        return MyApplication.getUserAgent();
    }

    public int getUserId() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // With no user logged in, the id is 0 and the name empty, so callers get a value instead
        // of null.
        return user == null ? 0 : user.getUserId();
    }

    public String getUserName() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        return user == null ? "" : user.getUserName();
    }

    /**
     * The upload settings of the video storage: its own upload hosts, or, when the app is pointed
     * at another server (RetrofitClient.server()), that server's address.
     */
    public Configuration getUploadConfig() {
        Configuration.Builder builder = new Configuration.Builder();
        // A non-null server address replaces the storage's own upload hosts.
        String server = com.example.baselibrary.network.RetrofitClient.server();
        if (server != null) {
            builder.zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")})).useHttps(false);
        }
        return builder.build();
    }
}
