/*
 * Builds the app's working folders under its external files directory, falling back to internal
 * storage, and creates each folder the first time it is asked for. The frame and duration helpers
 * read videos through the shared retriever from MmrUtils. getBmpPathForVideo chains a frame read
 * with ImgUtils to save a cover. Every read helper catches its errors and returns null or 0
 * instead of throwing.
 */
package io.dcloud.uniplugin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Where the app keeps its working files (video cuts and HLS slices, covers and other images,
 * downloads) and the video file helpers: frames, covers and durations.
 */
public class FileUtils {

    /**
     * Resolves a named folder below the base directory, making it and any missing parents, and
     * returns its absolute path.
     */
    private static String dir(String name) {
        Context context = VideoBox.getInstance().getContext();
        // getExternalFilesDir returns null when shared storage is not available, so internal app
        // files are used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Cut and compressed videos. */
    public static String getVideoPath() {
        return dir("video");
    }

    /** The m3u8 list and segments of the video being published; cleared before each slicing. */
    public static String getVideoHlsPath() {
        return dir("video/hls");
    }

    /** Covers, frames and other saved images. */
    public static String getVideoBmpPath() {
        return dir("bmp");
    }

    /** Downloads (the update APK, the area database). */
    public static String getVideoCachePath() {
        return dir("cache");
    }

    public static void clearVideoHlsCache() {
        // Deletes only the files directly inside the hls folder; listFiles returns null when the
        // folder cannot be read, and that case is skipped.
        File[] files = new File(getVideoHlsPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The frame at the given time in microseconds, or null when it cannot be read. */
    public static Bitmap getBmpForVideo(String videoPath, long timeUs) {
        try {
            // Every call reuses one retriever from the shared holder, so each call first points it
            // at the new source.
            MediaMetadataRetriever mmr = MmrUtils.getInstance().getMmr();
            mmr.setDataSource(videoPath);
            // OPTION_CLOSEST_SYNC returns the key frame nearest to timeUs, which can lie before or
            // after it. For example, asking for 2,500,000 µs may return a key frame at 2 s.
            return mmr.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves the video's first frame as a cover image and returns its path, or null. */
    public static String getBmpPathForVideo(String videoPath) {
        Bitmap bitmap = getBmpForVideo(videoPath, 0);
        // The cover is saved into the bmp folder; a null frame skips saving and returns null.
        return bitmap == null ? null : ImgUtils.saveBmpToFile(bitmap, getVideoBmpPath());
    }

    /** The video's length in milliseconds, 0 when unknown. */
    public static long getVideoDur(String videoPath) {
        try {
            MediaMetadataRetriever mmr = MmrUtils.getInstance().getMmr();
            mmr.setDataSource(videoPath);
            // The duration metadata is a string in milliseconds; a missing value makes parseLong
            // throw, and the method then returns 0.
            return Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * FFmpeg commands are split on spaces, so a video whose path has spaces or other characters
     * outside letters, digits, slash, dot, dash and underscore is used under a timestamp name in
     * the video folder (a copy: the user's own file stays where it is). Returns the path to use.
     */
    public static String renameFile(String path) {
        // \w is ASCII-only by default. "/sdcard/DCIM/a_1.mp4" is used as it is, while "my
        // clip.mp4" or a name with Chinese characters fails the match and is copied.
        if (path.matches("[\\w/.\\-]+")) {
            return path;
        }
        // The copy is named after the current time in milliseconds plus the source's extension. A
        // source with no extension gets a name ending in a bare dot.
        File renamed = new File(getVideoPath(), System.currentTimeMillis() + "." + Tools.getFileSuffix(new File(path)));
        try {
            java.nio.file.Files.copy(new File(path).toPath(), renamed.toPath());
            return renamed.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // If the copy fails, the original path is returned unchanged.
            return path;
        }
    }
}
