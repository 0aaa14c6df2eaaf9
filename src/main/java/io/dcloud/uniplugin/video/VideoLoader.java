/*
 * Decides whether a listed video can be offered, using only the file's presence, size and name.
 */
package io.dcloud.uniplugin.video;

import java.io.File;

/**
 * Which listed videos the picker offers: files that still exist, are not empty and are of a
 * format the upload can slice (mp4, 3gp, mov, m4v, mkv, avi, flv, ts).
 */
public class VideoLoader {
    private static final String[] FORMATS = {"mp4", "3gp", "mov", "m4v", "mkv", "avi", "flv", "ts"};

    public static boolean isVideo(VideoFile file) {
        // Rejects a missing path, a size of 0 or less, or a file that no longer exists before the
        // name is checked.
        if (file.getPath() == null || file.getSize() <= 0 || !new File(file.getPath()).exists()) {
            return false;
        }
        // Compares in lower case, so "CLIP.MP4" matches "mp4". The check uses the name ending
        // only, not the MIME type.
        String path = file.getPath().toLowerCase();
        for (String format : FORMATS) {
            if (path.endsWith("." + format)) {
                return true;
            }
        }
        return false;
    }
}
