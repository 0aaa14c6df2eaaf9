/*
 * Stores two percentages, each clamped to 0–100 when set, and redraws after every change. onDraw
 * paints a faint full-width track, then the buffered length over it, then the played length on
 * top, all measured from the left edge.
 */
package io.dcloud.uniplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar: buffered part in light grey, played or done part in white, both 0–100.
 */
public class VideoProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int bufferProgress;

    public VideoProgressBar(Context context) {
        super(context);
    }

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBufferProgress(int bufferProgress) {
        this.bufferProgress = Math.max(0, Math.min(100, bufferProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(0x88FFFFFF);
        // Dividing by 100f keeps partial pixels: 37 percent of a 300-pixel bar is 111 pixels. The
        // played length is drawn last, so where it runs past the buffer it covers it.
        canvas.drawRect(0, 0, w * bufferProgress / 100f, h, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, w * progress / 100f, h, paint);
    }
}
