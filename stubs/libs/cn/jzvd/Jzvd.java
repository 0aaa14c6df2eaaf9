// Stand-in for JiaoZiVideoPlayer (cn.jzvd, the app's customised fork): the player view base.
// There is no media engine here (mediaInterface stays null): the view records what it was set up
// with and asked to do (jzDataSource, screen, state) and never plays, so no progress, preparation
// or completion is reported.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class Jzvd extends FrameLayout {
    public static final int SCREEN_NORMAL = 0;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    /** The player last asked to start, released by releaseAllVideos(). */
    static Jzvd CURRENT_JZVD;

    public JZDataSource jzDataSource;
    public int screen = -1;
    public int state = STATE_IDLE;
    public JZMediaInterface mediaInterface;

    /** Holds the video surface (empty here), under the controls. */
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer = new LinearLayout(context);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomContainer = new LinearLayout(context);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        this.state = STATE_NORMAL;
    }

    /** Asks for playback: the player goes to "preparing" and, with no engine, stays there. */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.state = STATE_NORMAL;
        }
        CURRENT_JZVD = this;
        state = STATE_PREPARING;
    }

    /** Called by the media engine once the video is ready to play; no engine calls it here. */
    public void onPrepared() {
        state = STATE_PREPARED;
    }

    /** Stops the current player, back to its set-up state. */
    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.state = STATE_NORMAL;
            CURRENT_JZVD = null;
        }
    }

    /** Handles Back when a player is full screen; none ever is here, so false. */
    public static boolean backPress() {
        return false;
    }

    public interface OnCompletionListener {
        void onCompletion();
    }
}
