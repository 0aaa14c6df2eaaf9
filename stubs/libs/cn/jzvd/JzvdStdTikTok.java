// Stand-in for the app's JiaoZiVideoPlayer fork (cn.jzvd): the full-page TikTok-style player.
// It keeps its listeners and seek position; with nothing playing, they are never called.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStdTikTok extends JzvdStd {
    private Jzvd.OnCompletionListener onCompletionListener;
    private JzvdStd.OnProgressListener onProgressListener;
    private Loading loading;
    /** The last position asked for by seekTo, in milliseconds. */
    public long seekToInAdvance;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompletionListener(Jzvd.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnProgressListener(JzvdStd.OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public void setLoading(Loading loading) {
        this.loading = loading;
    }

    public void seekTo(long position) {
        this.seekToInAdvance = position;
    }

    public interface Loading {
        void onLoading(boolean isLoading);
    }
}
