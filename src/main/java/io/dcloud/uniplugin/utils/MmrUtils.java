/*
 * Holds one lazily created MediaMetadataRetriever shared by all callers. Also checks whether a
 * video file's first AVC or HEVC video track is HEVC.
 */
package io.dcloud.uniplugin.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

public class MmrUtils {

    private static MmrUtils instance;

    private final MediaMetadataRetriever mmr;

    private MmrUtils() {
        mmr = new MediaMetadataRetriever();
    }

    public static MmrUtils getInstance() {
        if (instance == null) {
            // Created on the first call and never released, so every getMmr caller shares one
            // retriever.
            instance = new MmrUtils();
        }
        return instance;
    }

    public MediaMetadataRetriever getMmr() {
        return mmr;
    }

    public boolean isVideoHEVC(String videoPath) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            //读取本地视频文件
            mediaExtractor.setDataSource(videoPath);
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                // Video tracks with other MIME types are skipped, and the first AVC or HEVC track
                // decides. For example, an AVC track listed before an HEVC one gives false.
                if (mime.startsWith("video/")) {
                    if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mime) || MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)) {
                        //h.265
                        return MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
        }
        // Reached when there is no AVC or HEVC video track or reading failed. The extractor is
        // released in finally either way.
        return false;
    }

}
