/*
 * Draws an ImageSpan's drawable vertically centred against the surrounding text's font metrics.
 * getSize reports the width and keeps the text's own line metrics. draw moves the image up from
 * the line bottom by half the gap between the image height and the font height. Both read the
 * drawable through a weakly held cache.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * @Description: 文字中心对齐的ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Copies the paint's metrics rather than the drawable's, so the image does not make the
        // line taller; the width returned is the drawable's right bound.
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // image to draw
        Drawable b = getCachedDrawable();
        canvas.save();
        int intrinsicHeight = b.getIntrinsicHeight();//图片高度
        int ascent = paint.getFontMetricsInt().ascent;
        int descent = paint.getFontMetricsInt().descent;
        // Example: height 20, ascent -30 and descent 8 give (20 - 8 - 30) / 2 = -9, which
        // moves the image up 9 px from bottom alignment.
        int moveHeight = (intrinsicHeight - descent + ascent) / 2;//垂直偏移量
        // image y-coordinate, measured from the line bottom
        int transY = bottom -  b.getBounds().bottom+moveHeight;
        // Shifts the canvas to the span's x and the computed y so that the drawable, drawn at its
        // own bounds, lands there; save and restore keep the shift from carrying over to later
        // drawing.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Reuses the drawable while the weak reference still holds it, and fetches it again from
     * getDrawable once it has been collected.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    private WeakReference<Drawable> mDrawableRef;

}
