/*
 * A muted floating video player that the user can drag around inside its parent and that snaps to
 * the nearer side edge on release. On touch down it records the raw finger position. On each move
 * it shifts the view by the delta, clamped to the parent's bounds, and on release it starts a 300
 * ms slide to a point 10 px inside the left or right edge. The slide is a TranslateAnimation that
 * only shifts the drawing, so its end callback clears it and sets the real X; a shared flag blocks
 * touches and new slides until then. The bottom controls are hidden, and the loading spinner and
 * start button are shrunk for the small window.
 */
package io.dcloud.uniplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.dcloud.uniplugin.utils.DensityUtils;

import uni.dcloud.io.uniplugin_module.R;

public class DragFloatVideo extends CircleVideo {

    /**
     * True from the start of a snap slide until setImgLayout has placed the view; while it is set,
     * every touch is swallowed.
     */
    boolean animatorStart;
    private int lastX;
    private int lastY;
    private int parentWidth;
    private int parentHeight;
    private ViewGroup parent;
    private boolean isDrag;
    private onPreparedListener listener;

    public DragFloatVideo(Context context) {
        super(context);
        init();
    }

    public DragFloatVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Making these children non-clickable keeps them from consuming the touch stream, so drags
        // reach this view's onTouchEvent.
        posterImageView.setClickable(false);
        posterImageView.setFocusable(false);
        textureViewContainer.setClickable(false);
        textureViewContainer.setFocusable(false);
        bottomContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        try {
            // Sound is muted before the listener is notified. An exception from the media
            // interface is printed and swallowed, and it also skips the listener call.
            mediaInterface.setVolume(0f, 0f);
            if (listener != null) {
                listener.onPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animatorStart) {
            return true;
        }

        // Raw screen coordinates are used because the view itself moves during the drag, which
        // would shift view-relative coordinates under the finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDrag = true;
                lastX = x;
                lastY = y;
                parent = (ViewGroup) getParent();
                // Stops the parent from intercepting the rest of the gesture; the parent's size is
                // cached for clamping during the moves.
                parent.requestDisallowInterceptTouchEvent(true);
                parentHeight = parent.getHeight();
                parentWidth = parent.getWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastX;
                int dy = y - lastY;
                float distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance > 2 && isDrag) {
                    clearAnimation();
                    isDrag = true;
                }
                // The clamp keeps the whole view inside the parent. With a parent 1080 wide and a
                // view 300 wide, left stays between 0 and 780; the vertical clamp works the same
                // way with heights.
                float left = getX() + dx;
                float top = getY() + dy;
                if (left < 0) {
                    left = 0;
                } else if (left > parentWidth - getWidth()) {
                    left = parentWidth - getWidth();
                }
                if (top < 0) {
                    top = 0;
                } else if (top + getHeight() > parentHeight) {
                    top = parentHeight - getHeight();
                }
                setX(left);
                setY(top);
                // Deltas are taken between consecutive events, not from the down point.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    isDrag = false;
                    moveToLeftOrRight();
                }
                break;
        }
        return true;
    }


    public void setOnPreparedListener(onPreparedListener listener) {
        this.listener = listener;
    }

    /**
     * 拖动结束后，向左或向右移动贴边
     */
    private void moveToLeftOrRight() {
        int screenWidth = parent.getWidth();
        int halfScreenWidth = screenWidth / 2;
        float distance;
        int type;
        // Compares the view's left edge with the position that would center it, so the side is
        // chosen by the view's center. With a parent of 1080 and a view of 300 the threshold is
        // 390; at x 200 the view slides left by 190 and rests at 10.
        if (getX() < halfScreenWidth - getWidth() / 2) {
            distance = 0 - getX() + 10; //向左
            type = 0;
        } else {
            // The right target keeps the same 10 px margin: in the example, x 600 gives 1080 − 300
            // − 600 − 10 = 170.
            distance = parent.getWidth() - getWidth() - getX() - 10; //向右
            type = 1;
        }
        animationGuideImage(distance, type);
    }


    private void animationGuideImage(float distance, int type) {
        // A second snap request is dropped while a slide is running.
        if (animatorStart) {
            return;
        }
        animatorStart = true;
        // The offset is horizontal only and relative to the current position; the view's real X
        // stays the same during the 300 ms.
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared first; otherwise the translated drawing would be
                // applied on top of the new X, and the view would appear displaced twice.
                clearAnimation();
                setImgLayout(type);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(animation);
    }


    /**
     * 移动结束后设置浮动窗口的位置
     */
    private void setImgLayout(int type) {
        switch (type) {
            case 0:
                this.setX(10);
                break;
            case 1:
                this.setX(parent.getWidth() - getWidth() - 10);
                break;
        }
        // Touch handling is released only after the final position is set.
        animatorStart = false;
    }

    @Override
    public void updateStartImage() {
        // Every branch uses the same small pause image. The error state hides the button, and the
        // final branch leaves the button's visibility unchanged.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.icon_videosmall_pause);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.icon_videosmall_pause);
            replayTextView.setVisibility(GONE);
        } else {
            startButton.setImageResource(R.mipmap.icon_videosmall_pause);
            replayTextView.setVisibility(GONE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        // Runs after the superclass call, so these sizes and hidden bars override whatever it set.
        // The casts expect the spinner inside a RelativeLayout and the start button inside a
        // LinearLayout; any other parent type throws ClassCastException.
        int wh = DensityUtils.dp2px(getContext(), 30);
        RelativeLayout.LayoutParams loadingLP = (RelativeLayout.LayoutParams) loadingProgressBar.getLayoutParams();
        loadingLP.width = wh;
        loadingLP.height = wh;
        loadingProgressBar.setLayoutParams(loadingLP);
        LinearLayout.LayoutParams startLP = (LinearLayout.LayoutParams) startButton.getLayoutParams();
        startLP.width = wh;
        startLP.height = wh;
        startButton.setLayoutParams(startLP);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bottomContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(View.GONE);
    }

    /**
     * Called after the player is prepared and muted.
     */
    public interface onPreparedListener {
        void onPrepared();
    }

}
