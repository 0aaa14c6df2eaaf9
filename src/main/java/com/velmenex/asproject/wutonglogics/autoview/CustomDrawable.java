/*
 * Wraps another drawable. When a path is set, it draws the wrapped drawable into an offscreen
 * layer, clears the path's area with a CLEAR paint and composites the result. Bounds, alpha and
 * colour filter go to the wrapped drawable. The path changes only through setSrcPath, which also
 * asks for a redraw.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

/**
 * Background that draws the wrapped drawable with a transparent hole cut out along a path, e.g.
 * the dimmed camera overlay around the frame the user aims at.
 */
public class CustomDrawable extends Drawable {
    private final Drawable innerDrawable;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path srcPath;

    public CustomDrawable(Drawable innerDrawable) {
        this.innerDrawable = innerDrawable;
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * The hole, in the coordinates of the view this drawable is the background of.
     */
    public void setSrcPath(Path srcPath) {
        this.srcPath = srcPath;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // A null wrapped drawable draws nothing at all, with or without a hole.
        if (innerDrawable == null) {
            return;
        }
        // Copied on every draw so the wrapped drawable always follows this one's bounds.
        innerDrawable.setBounds(getBounds());
        // No hole means no layer is needed, so it is a plain draw.
        if (srcPath == null || srcPath.isEmpty()) {
            innerDrawable.draw(canvas);
            return;
        }
        // The hole is cleared in an offscreen layer so only the wrapped background loses pixels.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        innerDrawable.draw(canvas);
        // Every pixel under the path turns transparent in the layer, so whatever lies behind the
        // view shows through.
        canvas.drawPath(srcPath, holePaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        if (innerDrawable != null) {
            innerDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (innerDrawable != null) {
            innerDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, whatever the wrapped drawable reports, because a hole may be cut.
        return PixelFormat.TRANSLUCENT;
    }
}
