/*
 * Draws a text run on a rounded rectangle in its own background colour, then redraws the
 * characters in its own text colour. getSize reports the run's measured width, so layout reserves
 * exactly the space that draw later fills from the line's top to its bottom.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 带圆角背景的 Span
 */

public class RoundedBackgroundSpan extends ReplacementSpan {
    /**
     * Used as both the x and the y corner radius, as a raw pixel value.
     */
    private static int CORNER_RADIUS = 4;

    private int backgroundColor = 0;
    private int textColor = 0;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Rounded to whole pixels and no padding is added, so the background is exactly as wide as
        // the text.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.getFontMetrics();
        RectF rect = new RectF(x, top,
                x + measureText(paint, text, start, end), bottom);

        // The shared paint's colour is overwritten twice; the background is painted first so that
        // the text drawn at baseline y lands on top of it.
        paint.setColor(backgroundColor);

        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);

        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
