/*
 * Wraps the single token string that the upload-token answer carries.
 */
package io.dcloud.uniplugin.bean;

/**
 * The upload token for the video storage (URL_VIDEO_TOKEN).
 */
public class QiNiuTokenResult {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
