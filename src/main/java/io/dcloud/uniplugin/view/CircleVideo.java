/*
 * Clips the player's whole drawing, its child controls included, to a rounded rectangle whose
 * corner radius is half the shorter side. A square view becomes a circle and a wider one a pill.
 * The path and rectangle are reused fields, rebuilt on every draw so they follow size changes
 * without allocating.
 */
package io.dcloud.uniplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * A player drawn with fully rounded ends (a circle when square), for the floating video.
 */
public class CircleVideo extends JzvdStd {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CircleVideo(Context context) {
        super(context);
    }

    public CircleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // For a 200×120 view the radius is 60, so both short ends are semicircles.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is applied before super.dispatchDraw, so the children are drawn inside the
        // shape.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
