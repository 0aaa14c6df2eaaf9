// Stand-in for JiaoZiVideoPlayer (cn.jzvd): the standard player view with its poster image and
// controls (start button, replay text, loading spinner, bottom progress bar). Like Jzvd it
// records its set-up and start calls and never plays, so the controls never change on their own.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    public ImageView posterImageView;
    public ImageView startButton;
    public TextView replayTextView;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public LinearLayout mRetryLayout;

    public JzvdStd(Context context) {
        super(context);
        init(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        posterImageView = new ImageView(context);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout controls = new RelativeLayout(context);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams loadingLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        controls.addView(loadingProgressBar, loadingLP);
        LinearLayout startLayout = new LinearLayout(context);
        startLayout.setOrientation(LinearLayout.VERTICAL);
        startLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams startLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        controls.addView(startLayout, startLP);
        // No click listener is set, so clicking it does nothing; in the library it starts
        // playback.
        startButton = new ImageView(context);
        startLayout.addView(startButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        replayTextView = new TextView(context);
        replayTextView.setText("重播");
        replayTextView.setVisibility(GONE);
        startLayout.addView(replayTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRetryLayout = new LinearLayout(context);
        mRetryLayout.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams retryLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        retryLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        controls.addView(mRetryLayout, retryLP);

        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(100);
        bottomProgressBar.setVisibility(GONE);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setUp(String url, String title) {
        setUp(new JZDataSource(url, title), SCREEN_NORMAL);
    }

    /** Starts once preloading is done; nothing preloads here, so it starts at once. */
    public void startVideoAfterPreloading() {
        startVideo();
    }

    /** Shows the start button's image for the current state; the stand-in has no such images. */
    public void updateStartImage() {
    }

    /** Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of each control. */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
    }

    public interface OnProgressListener {
        void onProgressChange(int progress);

        void onSecondaryProgressChange(int secProgress);
    }
}
