// Stand-in for EpMedia (VideoHandle), an FFmpeg-based video editor. There is no FFmpeg here:
// every edit fails at once, on the caller's thread, with onFailure().
package VideoHandle;

public class EpEditor {

    public static void exec(EpVideo video, OutputOption outputOption, OnEditorListener listener) {
        // The video and outputOption arguments are ignored, whereas EpMedia runs the edit on them.
        if (listener != null) {
            listener.onFailure();
        }
    }

    /** Where and how to write the edited video (0 keeps the source's frame rate/bit rate). */
    public static class OutputOption {
        public String outPath;
        public int frameRate = 0;
        public int bitRate = 0;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
