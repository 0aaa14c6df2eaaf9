// Stand-in for FFmpegCommand (com.coder.ffmpeg.utils): builders of FFmpeg command lines.
package com.coder.ffmpeg.utils;

public class FFmpegUtils {

    /** Cuts durationSec seconds from startSec on, without re-encoding. */
    public static String[] cutVideo(String srcFile, int startSec, int durationSec, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-ss", String.valueOf(startSec), "-t", String.valueOf(durationSec),
                "-i", srcFile, "-c:v", "copy", "-c:a", "copy", targetFile};
    }

    /** Slices an H.264 video into HLS segments of about segSec seconds, listed in m3u8File. */
    public static String[] video2HLS(String srcFile, String m3u8File, int segSec) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-c:v", "copy", "-c:a", "copy",
                "-f", "hls", "-hls_time", String.valueOf(segSec), "-hls_list_size", "0", m3u8File};
    }

    /** As video2HLS, for an HEVC video: it is re-encoded to H.264 first. */
    public static String[] videoHevc2HLS(String srcFile, String m3u8File, int segSec) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-c:v", "libx264", "-c:a", "aac",
                "-f", "hls", "-hls_time", String.valueOf(segSec), "-hls_list_size", "0", m3u8File};
    }
}
