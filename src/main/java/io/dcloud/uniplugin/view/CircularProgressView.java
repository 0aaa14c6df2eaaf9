/*
 * Draws a ring progress indicator: a full background circle, a progress arc that starts just past
 * the top and sweeps clockwise in proportion to a 0–100 value, and optional short white tick marks
 * at given percentages. Stroke widths, colors, an optional two-color gradient and the start value
 * come from XML attributes in the constructor. onMeasure then fits a centered square inside the
 * padding and rebuilds the gradient at the measured size, and onDraw paints every part from that
 * square. Setters change paints or values and redraw, and setProgress can animate toward a target
 * with an overshoot.
 */
package io.dcloud.uniplugin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;

import uni.dcloud.io.uniplugin_module.R;

public class CircularProgressView extends View {
    /**
     * 背景圆画笔
     */
    private Paint mBackPaint;
    /**
     * 进度画笔
     */
    private Paint mProgPaint;
    /**
     * Paints the tick marks in white at the progress stroke width, so each mark crosses the full
     * thickness of the progress arc.
     */
    private Paint mLinePaint;
    /**
     * Gradient colors for the progress arc; null means the paint's solid color is used.
     */
    private int[] mColorArray;
    /**
     * 圆弧所在的矩形
     */
    private RectF mRectF;
    /**
     * 进度数值
     */
    private float mProgress;

    /**
     * Tick positions on the same 0–100 scale as the progress, drawn in insertion order.
     */
    private LinkedList<Float> lines;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        //背景部分
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        mBackPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));

        //进度处理
        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.BUTT);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_proWidth, 10));
        mProgPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_proColor, Color.BLUE));


        //进度刻度画笔
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.BUTT);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_proWidth, 10));
        mLinePaint.setColor(Color.WHITE);

        int color1 = typedArray.getColor(R.styleable.CircularProgressView_proStartColor, Color.WHITE);
        int color2 = typedArray.getColor(R.styleable.CircularProgressView_proFirstColor, Color.WHITE);
        // White is also the default value, so the gradient is enabled only when both attributes
        // are set to something other than white; an explicit white in either one falls back to the
        // solid progress color.
        if (color1 != Color.WHITE && color2 != Color.WHITE) {
            mColorArray = new int[]{color1, color2};
        } else {
            mColorArray = null;
        }

        mProgress = typedArray.getInteger(R.styleable.CircularProgressView_progress, 0);
        typedArray.recycle();
        lines = new LinkedList<>();
    }

    /**
     * 设置尺寸
     *
     * @param widthMeasureSpec 宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int progWidth = getMeasuredWidth();
        int progHeight = getMeasuredHeight();
        //减去内边距
        int width = progWidth - getPaddingLeft() - getPaddingRight();
        int height = progHeight - getPaddingTop() - getPaddingBottom();
        //直径：较短边减去较宽的画笔宽度
        int tempHeight = (int) ((width > height ? height : width) - (mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint : mProgPaint).getStrokeWidth());
        int halfProg = (width - tempHeight) / 2;
        int halfProgMarginTop = (height - tempHeight) / 2;

        //居中的正方形区域
        mRectF = new RectF(
                getPaddingLeft() + halfProg,
                getPaddingTop() + halfProgMarginTop,
                getPaddingLeft() + halfProg + tempHeight,
                getPaddingTop() + halfProgMarginTop + tempHeight);
        if (mColorArray != null) {
            if (mColorArray.length > 1) {
                // The gradient runs vertically from y 0 to the measured width, and MIRROR repeats
                // it reversed beyond that point. It is rebuilt here because a setter called before
                // layout sees a measured width of 0.
                mProgPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first measure has produced the square.
        if (mRectF != null) {
            //背景部分
            canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
            //进度部分
            canvas.drawArc(mRectF, 275, mProgress * 360 / 100, false, mProgPaint);

            // Angles count clockwise from three o'clock, so 275 starts five degrees past twelve,
            // and a progress of 25 sweeps 90 degrees. Each tick is a 2-degree arc placed on the
            // same scale; a tick at 50 starts at 455 degrees, which is the same point as 95.
            if (lines.size() > 0) {
                for (float line : lines) {
                    canvas.drawArc(mRectF, line * 360 / 100 + 275, 2, false, mLinePaint);
                }
            }

        }
    }


    /**
     * Adds a tick at g percent and redraws; duplicate values are kept and drawn on top of each
     * other.
     */
    public void setLine(float g) {
        lines.add(g);
        invalidate();
    }

    public void delLastLine() {
        // removeLast throws NoSuchElementException when no tick is present.
        lines.removeLast();
        invalidate();
    }

    public void clearLines() {
        // This does not call invalidate, so removed ticks stay visible until something else
        // triggers a redraw.
        lines.clear();
    }



    //region Set、Get
    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float mProgress) {
        this.mProgress = mProgress;
        invalidate();
    }


    /**
     * A duration of zero or less sets the value at once. Otherwise the value animates from its
     * current level, and the overshoot interpolator carries it briefly past the target before it
     * settles, so going from 40 to 80 may read above 80 near the end. Each call starts a new
     * animator.
     */
    public void setProgress(float progress, long millis) {
        if (millis <= 0) {
            setProgress(progress);
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.mProgress, progress);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.setDuration(millis);
            valueAnimator.start();
        }
    }

    public void setBackWidth(int backWidth) {
        mBackPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    public void setBackColor(int backColor) {
        // Takes a color resource id, not a color value, and resolves it through the context; every
        // setProgColor overload does the same.
        mBackPaint.setColor(ContextCompat.getColor(getContext(), backColor));
        invalidate();
    }

    public void setProgWidth(int progWidth) {
        mProgPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    public void setProgColor(int progColor) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        // The shader must be cleared, or a gradient set earlier would keep painting in place of
        // the solid color.
        mProgPaint.setShader(null);
        invalidate();
    }

    public void setProgColor(int progStartColor, int progFirstColor) {
        mColorArray = new int[]{
                ContextCompat.getColor(getContext(), progStartColor),
                ContextCompat.getColor(getContext(), progFirstColor)
        };
        // Before the first measure getMeasuredWidth is 0; the next onMeasure rebuilds the shader
        // from mColorArray at the real size.
        mProgPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgColor(int[] mColorArray) {
        if (mColorArray != null) {
            // A null array, or one with fewer than two entries, is ignored and leaves the current
            // paint unchanged.
            if (mColorArray.length >= 2) {
                this.mColorArray = new int[mColorArray.length];
                for (int i = 0; i < mColorArray.length; i++) {
                    this.mColorArray[i] = ContextCompat.getColor(getContext(), mColorArray[i]);
                }
                mProgPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getMeasuredWidth(), this.mColorArray, null, Shader.TileMode.MIRROR));
                invalidate();
            }
        }
    }
    //endregion


}
