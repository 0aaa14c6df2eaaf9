// Stand-in for FFmpegCommand (com.coder.ffmpeg), an FFmpeg command runner: the callback of a
// command run, with no-op methods to override.
package com.coder.ffmpeg.call;

public class CommonCallBack {

    public void onStart() {
    }

    public void onProgress(int progress, long pts) {
    }

    public void onCancel() {
    }

    public void onComplete() {
    }

    public void onError(int errorCode, String errorMsg) {
    }
}
