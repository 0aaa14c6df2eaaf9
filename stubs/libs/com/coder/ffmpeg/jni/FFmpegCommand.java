// Stand-in for FFmpegCommand (com.coder.ffmpeg.jni), which runs FFmpeg command lines through its
// native library. There is no FFmpeg here: every command fails at once, on the caller's thread,
// with onError(NOT_AVAILABLE, ...).
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.CommonCallBack;

public class FFmpegCommand {
    /** The error code meaning FFmpeg is not available. */
    public static final int NOT_AVAILABLE = -1;

    /**
     * cmd is ignored in this stub; the library runs it and reports start, progress and completion.
     */
    public static void runCmd(String[] cmd, CommonCallBack callBack) {
        if (callBack != null) {
            callBack.onError(NOT_AVAILABLE, "FFmpeg is not available");
        }
    }
}
