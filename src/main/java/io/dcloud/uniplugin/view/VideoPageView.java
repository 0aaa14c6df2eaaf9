/*
 * Draws a white outlined box one tenth of the view wide and lets the user slide it by dragging
 * anywhere on the view. rectLeft holds the box's left edge in pixels. A drag moves the box by the
 * finger's travel since the press, clamped so the box stays inside the view. Each move reports the
 * box's pixel edges, and release or cancel reports the end of the drag. getRectLeft converts the
 * pixel position into a fraction of the available travel.
 */
package io.dcloud.uniplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cover picker laid over the frame strip: a frame-wide box the user drags along the strip.
 * getRectLeft() is the box's place as a fraction 0–1 of the way it can travel; the listener hears
 * every move and the end of each drag.
 */
public class VideoPageView extends View {

    public interface OnScrollBorderListener {
        /**
         * Both arguments are pixel edges, not the 0–1 fraction that getRectLeft returns.
         */
        void OnScrollBorder(float mLastRectLeft, float mLastRectRight);

        void onScrollStateChange();
    }

    /**
     * The box is 1/FRAMES of the width, for example 72 pixels on a 720-pixel strip.
     */
    private static final int FRAMES = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollBorderListener listener;
    private float rectLeft;
    /**
     * The finger x and the box position at the press. Moves are measured from these, so the box
     * keeps its offset under the finger instead of jumping to it.
     */
    private float downX;
    private float downLeft;

    public VideoPageView(Context context) {
        super(context);
    }

    public VideoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.listener = listener;
    }

    private float rectWidth() {
        return getWidth() / (float) FRAMES;
    }

    public float getRectLeft() {
        float travel = getWidth() - rectWidth();
        // On a 720-pixel view the travel is 648, so a box at 324 gives 0.5. A travel of zero or
        // less, as in an unmeasured view, gives 0 instead of dividing by it.
        return travel <= 0 ? 0 : rectLeft / travel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
        // The inset of 3 is half the 6-pixel stroke, which keeps the whole outline inside the
        // box's bounds.
        canvas.drawRect(rectLeft + 3, 3, rectLeft + rectWidth() - 3, getHeight() - 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downLeft = rectLeft;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a press at x 100 with the box at 0, then a move to 400, puts the box at
                // 300. On a 720-pixel view, any result past 648 is held at 648.
                rectLeft = Math.max(0, Math.min(getWidth() - rectWidth(), downLeft + event.getX() - downX));
                invalidate();
                if (listener != null) {
                    listener.OnScrollBorder(rectLeft, rectLeft + rectWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
