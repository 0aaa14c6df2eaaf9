/*
 * Plays one short bundled sound at a time through a single shared MediaPlayer. createPlayer loads
 * a raw resource, playRaw starts it, and the player releases itself when playback completes, so
 * each sound needs a new createPlayer call.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.media.MediaPlayer;

import com.velmenex.asproject.wutonglogics.config.MyApplication;

/**
 * 播放应用自带的短音效（res/raw）
 */
public class SoundUtils {

    private static SoundUtils instance;

    private MediaPlayer player;

    public static synchronized SoundUtils getInstance() {
        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    public SoundUtils createPlayer(int rawId) {
        // Any earlier player is released first, which stops a sound that is still playing. If
        // loading fails, MediaPlayer.create leaves player null and playRaw does nothing.
        release();
        player = MediaPlayer.create(MyApplication.getContext(), rawId);
        return this;
    }

    public void playRaw() {
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(mp -> release());
        player.start();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
