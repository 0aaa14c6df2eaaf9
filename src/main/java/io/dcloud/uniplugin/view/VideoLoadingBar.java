/*
 * Runs one repeating 0-to-1 animator that stores its value in fraction and redraws. onDraw turns
 * fraction into a centred band that widens and grows more transparent as the value rises.
 * setLoading(true) shows the view and starts the animator, creating it once and reusing it
 * afterwards. setLoading(false) cancels it and hides the view, and detaching from the window
 * cancels it as well.
 */
package io.dcloud.uniplugin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The feed's loading line: while loading, a white band grows out from the middle and fades, over
 * and over; hidden otherwise.
 */
public class VideoLoadingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public VideoLoadingBar(Context context) {
        super(context);
    }

    public VideoLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            setVisibility(VISIBLE);
            // Created lazily and kept, so repeated setLoading(true) calls never add a second
            // update listener.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(800);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(a -> {
                    fraction = (float) a.getAnimatedValue();
                    invalidate();
                });
            }
            // Start is skipped while the animator is already running, so the current cycle does
            // not restart at 0.
            if (!animator.isRunning()) {
                animator.start();
            }
        } else {
            if (animator != null) {
                animator.cancel();
            }
            setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At fraction 0.5 on a 400-pixel bar, half is 100, so the band spans 100 to 300 at alpha
        // 127.
        float half = getWidth() / 2f * fraction;
        paint.setColor(Color.WHITE);
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
