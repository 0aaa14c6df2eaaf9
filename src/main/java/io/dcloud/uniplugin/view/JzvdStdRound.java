/*
 * A video player that clips everything it draws to a rounded rectangle. A single radius, 10 by
 * default, rounds all corners; when it is set to zero or below, the four per-corner radii are used
 * instead. Each setter stores its value and invalidates, and dispatchDraw rebuilds the clip path
 * from the current fields on every pass.
 */
package io.dcloud.uniplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class JzvdStdRound extends JzvdStd {
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private int leftTopRadius;

    /**
     * Because this starts at 10, the per-corner setters have no visible effect until setRadius is
     * called with 0 or less.
     */
    private int radius = 10;

    public JzvdStdRound(Context context) {
        super(context);
    }

    public JzvdStdRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        invalidate();
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        invalidate();
    }

    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        invalidate();
    }

    public void setLeftBottomRadius(int leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        invalidate();
    }

    /**
     * 设置圆角：统一半径大于0时使用统一圆角，否则使用四个角各自的半径
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        if (radius > 0) {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            // Asks the canvas to anti-alias and to filter bitmaps for what is drawn under the
            // clip.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        } else {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            // addRoundRect takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left; each corner uses the same value for both, which gives
            // circular corners.
            float[] radii = new float[8];
            radii[0] = leftTopRadius;
            radii[1] = leftTopRadius;

            radii[2] = rightTopRadius;
            radii[3] = rightTopRadius;

            radii[4] = rightBottomRadius;
            radii[5] = rightBottomRadius;

            radii[6] = leftBottomRadius;
            radii[7] = leftBottomRadius;

            path.addRoundRect(rectF, radii, Path.Direction.CW);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        // Clipping before super.dispatchDraw makes every child draw only inside the rounded path.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);

    }
}
