/*
 * Adds the video-only columns of a media-store row to BaseFile: the length, which the picker
 * formats as its time label, and the MIME type.
 */
package io.dcloud.uniplugin.video;

/**
 * A video on the phone.
 */
public class VideoFile extends BaseFile {
    /** Milliseconds. */
    private long duration;
    private String mimeType;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
