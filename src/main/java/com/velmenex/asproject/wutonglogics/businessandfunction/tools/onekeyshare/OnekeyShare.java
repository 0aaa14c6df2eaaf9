// Stands in for ShareSDK's OnekeyShare GUI module (its source is normally copied into the app as
// cn.sharesdk.onekeyshare): collects what to share and hands it to the chosen platform. The
// platforms come from the ShareSDK stand-in, where no share service is reachable, so the share
// ends in a "not available" toast.
package com.velmenex.asproject.wutonglogics.businessandfunction.tools.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {

    /**
     * Collects everything the setters give; there is one ShareParams per OnekeyShare, so values
     * stay set across show() calls.
     */
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    /**
     * false unless disableSSOWhenAuthorize was called; passed to SSOSetting in show().
     */
    private boolean disableSSO;

    /**
     * Only stored here; it is resolved to a Platform in show().
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void show(final Context context) {
        // When no platform is found, a toast asks the user to pick one and nothing is shared.
        Platform p = ShareSDK.getPlatform(platform);
        if (p == null) {
            Toast.makeText(context, "请选择分享平台", Toast.LENGTH_SHORT).show();
            return;
        }
        p.SSOSetting(disableSSO);
        // Each outcome, whether done, failed or cancelled, ends only in its own toast; nothing is
        // returned to the caller.
        p.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Shared after the listener is set, so the outcome reaches the toasts.
        p.share(params);
    }
}
