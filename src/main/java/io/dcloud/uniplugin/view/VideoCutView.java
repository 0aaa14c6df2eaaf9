/*
 * Draws two trim handles over a strip and lets the user drag them, keeping both inside the view
 * and at least two handle widths apart. onDraw shades the parts outside the kept range and frames
 * the range. onTouchEvent picks the nearer handle on press, moves it on each move and reports the
 * new bounds, then signals the end of the drag on release or cancel. Callers read the range in
 * this view's pixels through the getters.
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
 * The trim bar laid over the frame strip: a left and a right handle bound the part of the video
 * to keep. Handle positions are pixels from the bar's start; the listener hears every move and the
 * end of each drag.
 */
public class VideoCutView extends View {

    /**
     * OnScrollBorder receives both bounds in pixels after every move. onScrollStateChange carries
     * no values, so callers read the getters when a drag ends.
     */
    public interface OnScrollBorderListener {
        void OnScrollBorder(float left, float right);

        void onScrollStateChange();
    }

    /**
     * Width in pixels of each handle bar; twice this is the smallest gap kept between the handles.
     */
    private static final float HANDLE = 24f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollBorderListener listener;
    private float left;
    /**
     * -1 marks a right handle that has never been dragged. It then sits at the current view width,
     * following that width until the first drag.
     */
    private float right = -1;
    /** 0 none, 1 left handle, 2 right handle. */
    private int dragging;

    public VideoCutView(Context context) {
        super(context);
    }

    public VideoCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.listener = listener;
    }

    public float getTotalWidth() {
        return getWidth();
    }

    public float getLeftInterval() {
        return left;
    }

    public float getRightInterval() {
        // Before any drag this resolves to the width, for example 720 on a 720-pixel view. After a
        // drag, the stored pixel value stays fixed even if the view is later resized.
        return right < 0 ? getWidth() : right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getRightInterval();
        paint.setColor(0x99000000);
        // The shades cover 0 to left and r to the width, and the handles are drawn just inside the
        // range, so the range edges are the handles' outer sides.
        canvas.drawRect(0, 0, left, getHeight(), paint);
        canvas.drawRect(r, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, 0, left + HANDLE, getHeight(), paint);
        canvas.drawRect(r - HANDLE, 0, r, getHeight(), paint);
        // Four-pixel lines along the top and bottom join the two handles into a frame.
        canvas.drawRect(left, 0, r, 4, paint);
        canvas.drawRect(left, getHeight() - 4, r, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float r = getRightInterval();
                // Ties go to the left handle: with left 0, right 720 and a touch at 360, both
                // distances are 360, so the left handle drags.
                dragging = Math.abs(x - left) <= Math.abs(x - r) ? 1 : 2;
                // Returning true claims the gesture, so the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Held between 0 and right minus 48: with right at 300, a drag to x 290 leaves
                    // left at 252.
                    left = Math.max(0, Math.min(x, getRightInterval() - 2 * HANDLE));
                } else if (dragging == 2) {
                    // Held between left plus 48 and the width; the first move also replaces the -1
                    // marker with a real pixel value.
                    right = Math.min(getWidth(), Math.max(x, left + 2 * HANDLE));
                }
                invalidate();
                if (listener != null) {
                    // Reports every move, even when clamping left the bound where it was.
                    listener.OnScrollBorder(left, getRightInterval());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (listener != null) {
                    listener.onScrollStateChange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
