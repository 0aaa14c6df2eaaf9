// Stand-in for EpMedia (VideoHandle), an FFmpeg-based video editor: a video and its edits.
package VideoHandle;

public class EpVideo {
    private final String videoPath;
    private int rotation;
    private boolean mirror;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Rotates the video by degree, mirrored when asked. */
    public EpVideo rotation(int degree, boolean mirror) {
        this.rotation = degree;
        this.mirror = mirror;
        return this;
    }
}
