/*
 * Draws a start text at the left, an end text at the right and a swap icon centered at the top,
 * and slides the two texts toward each other's side as a progress value advances. A caller drives
 * the animation through setProgress, which turns a 0–100 percentage of the drawn width into
 * padding; onDraw then places both texts from that padding. When progress reaches 100 the texts
 * are swapped, padding is reset and animationEnd fires. Touches are split into three horizontal
 * zones around the icon and reported through AnimationTextClickListener, with icon taps blocked
 * until the view is reset.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;

/**
 * Desc:首页点击上下游交换文字的同时带动画的位移移动效果的View
 */
public class AnimationTextView extends View {

    private Paint textFromPaint;//起点文字画笔
    private Paint textToPaint;//终点文字画笔
    private String textFrom;//起点文字
    private String textTo;//终点文字
    //文字离边缘距离设定
    private static final int TEXT_PADDING_START_AND_END = 32;
    private static final int TEXT_PADDING_BOTTOM = 15;
    /**
     * Animation offset in pixels; as it grows, drawText slides the start text right and the end
     * text left.
     */
    private int padding = 20;
    /**
     * Width captured in onDraw; setProgress and the touch zones read it, so they see 0 before the
     * first draw.
     */
    private int viewWidth;
    /**
     * Icon width from onMeasure, used to center the icon and to bound the touch zones.
     */
    private int imgWidth;

    /**
     * Number of swaps since the last setCountProgress; a progress of 100 swaps only while this is
     * 0.
     */
    private int countProgress = 0;
    /**
     * Cleared when the icon is tapped, so further taps don't fire clickImg until resetView or
     * resetImgClickable runs.
     */
    private boolean imgClickable = true;
    private Context mContext;
    /**
     * Padding restored by resetView after a swap.
     */
    private int textPadding = 10;


    public void setListener(AnimationTextClickListener listener) {
        this.listener = listener;
    }

    public interface AnimationTextClickListener {
        void clickImg();

        void clickFromText();

        void clickToText();

        void animationEnd();
    }

    private AnimationTextClickListener listener;

    public AnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context, attrs);
    }

    public AnimationTextView(Context context) {
        this(context, null);
    }

    public AnimationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //获取自定义属性，画笔文字，文字颜色
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationTextView);
        // Styleable index 1 is read as the start text, 2 as the end text and 0 as the text size,
        // which defaults to 22dp.
        textFrom = typedArray.getString(1);
        textTo = typedArray.getString(2);
        int size = typedArray.getDimensionPixelSize(0, DensityUtil.dp2px(getContext(), 22f));
        typedArray.recycle();
        //设置起点默认画笔
        textFromPaint = new Paint();
        // A missing text attribute falls back to empty text.
        if (textFrom == null) {
            textFrom = "";
        }
        if (textTo == null) {
            textTo = "";
        }
        // Text containing 出发地 is drawn gray and any other text in black333848; setTextFrom and
        // setTextTo apply the same rule with both markers.
        if (textFrom.contains("出发地")) {
            textFromPaint.setColor(Color.GRAY);
        } else {
            textFromPaint.setColor(context.getResources().getColor(R.color.black333848));
        }
        textFromPaint.setTextSize(size);//设置画笔文字大小
        textFromPaint.setFakeBoldText(true);//设置是否为粗体文字
        textFromPaint.setStrokeWidth(1.5f);//设置画笔的描边宽度
        textFromPaint.setStyle(Paint.Style.FILL_AND_STROKE);//设置画笔填充样式
        // Left alignment starts this text at the beginning of its path.
        textFromPaint.setTextAlign(Paint.Align.LEFT);
        textFromPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //设置终点默认画笔
        textToPaint = new Paint();
        if (textTo.contains("到达地")) {
            textToPaint.setColor(Color.GRAY);
        } else {
            textToPaint.setColor(context.getResources().getColor(R.color.black333848));
        }
        textToPaint.setTextSize(size);//设置画笔文字大小
        textToPaint.setFakeBoldText(true);//设置是否为粗体文字
        textToPaint.setStrokeWidth(1.5f);//设置画笔的描边宽度
        textToPaint.setStyle(Paint.Style.FILL_AND_STROKE);//设置画笔填充样式
        // Right alignment ends this text at the end of its path, so textToEnd in drawText marks
        // its right edge.
        textToPaint.setTextAlign(Paint.Align.RIGHT);
        textToPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //-1.获取期望的宽高
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // inJustDecodeBounds reads only the icon's size without loading pixels; that size is
        // already scaled to the screen density.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_home_translate, options);
        int wh = options.outHeight;
        imgWidth = options.outWidth;

        // Wrapping width gives a fixed 1000px, wrapping height gives the icon's height; in other
        // cases the size from super.onMeasure stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(1000, wh);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(1000, hSpecSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(wSpecSize, wh);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        drawText(canvas, viewWidth, viewHeight);
    }

    public void setTextFrom(String textFrom) {
        if (textFrom.contains("出发地") || textFrom.contains("到达地")) {
            textFromPaint.setColor(Color.GRAY);
        } else {
            textFromPaint.setColor(getContext().getResources().getColor(R.color.black333848));
        }
        this.textFrom = textFrom;
        postInvalidate();
    }

    public String getTextFrom() {
        return textFrom;
    }

    public String getTextTo() {
        return textTo;
    }

    public void setTextTo(String textTo) {
        if (textTo.contains("出发地") || textTo.contains("到达地")) {
            textToPaint.setColor(Color.GRAY);
        } else {
            textToPaint.setColor(getContext().getResources().getColor(R.color.black333848));
        }
        this.textTo = textTo;
        postInvalidate();
    }

    private void drawText(Canvas canvas, int width, int height) {
        float fromTextWidth = textFromPaint.measureText(textFrom);
        float toTextWidth = textToPaint.measureText(textTo);


        int textFromStart = TEXT_PADDING_START_AND_END;
        //剩余的位置不足以放下固定长度数量的文字时，挪动文字开始的位置，保证完全显示
        //TEXT_PADDING_START_AND_END 是距离开始和距离结束的距离两边都是这个值
        if (width - padding < fromTextWidth + TEXT_PADDING_START_AND_END) {
            textFromStart = width - (int) fromTextWidth - TEXT_PADDING_START_AND_END;
        } else {
            textFromStart = Math.max(padding, textFromStart);
        }

        int textToEnd = width - TEXT_PADDING_START_AND_END;

        Path path = new Path();
        path.moveTo(textFromStart, height - TEXT_PADDING_BOTTOM);
        // The control point equals the start point, so the path is a straight horizontal line
        // TEXT_PADDING_BOTTOM above the bottom.
        path.quadTo(textFromStart, height - TEXT_PADDING_BOTTOM, textToEnd, height - TEXT_PADDING_BOTTOM);
        String drawTextFrom = textFrom;
        // Texts longer than four characters are cut to four plus an ellipsis.
        if (textFrom.length() > 4) {
            drawTextFrom = textFrom.substring(0, 4) + "...";
        }
        canvas.drawTextOnPath(drawTextFrom, path, 0, 0, textFromPaint);

        // Example with width 1000 and an end text 200px wide: padding 20 (below 32) keeps the end
        // at 968; padding 300 moves it to 700; padding 900 leaves 100 < 232, so the end pins at
        // 232 and the text sits flush at the left margin.
        if (width - padding < TEXT_PADDING_START_AND_END + toTextWidth) {//当padding变化到终点TEXT长度后，由于来到达地显示距离两边都是32，所以要进行判断
            textToEnd = TEXT_PADDING_START_AND_END + (int) toTextWidth;
        } else if (padding < TEXT_PADDING_START_AND_END) {//当终点TEXT到达与背景headLayout从左至右起点的固定边距时，也来到达地的位置进行不动，起点TEXT以动画宽度减少
        } else {
            textToEnd = width - padding;
        }
        path = new Path();
        // The end path always starts at the left margin; with right alignment only its end point
        // moves the text.
        path.moveTo(TEXT_PADDING_START_AND_END, height - TEXT_PADDING_BOTTOM);
        path.quadTo(TEXT_PADDING_START_AND_END, height - TEXT_PADDING_BOTTOM, textToEnd, height - TEXT_PADDING_BOTTOM);
        String drawTextTo = textTo;
        if (textTo.length() > 4) {
            drawTextTo = textTo.substring(0, 4) + "...";
        }
        canvas.drawTextOnPath(drawTextTo, path, 0, 0, textToPaint);

        // The icon is decoded again on every draw and centered by imgWidth, as the touch tests
        // are.
        canvas.drawBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_home_translate),
                width / 2 - imgWidth / 2, 0, new Paint());

    }

    /**
     * Uses invalidate, so it must run on the UI thread; setProgress and the text setters use
     * postInvalidate, which may be called from any thread.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        invalidate();
    }


    /**
     * Maps a percentage onto padding: with viewWidth 1000, progress 45 gives padding 450. Exactly
     * 100 ends the run only while countProgress is 0; a 100 after that, or any value above 100,
     * changes nothing. The listener must be set before progress reaches 100.
     */
    public void setProgress(float progress) {
        if (progress == 100 && countProgress == 0) {
            resetView();
            listener.animationEnd();
        } else if (progress < 100) {
            padding = (int) (progress / 100 * viewWidth);
            postInvalidate();
        }
    }

    public void setCountProgress(int countProgress) {
        this.countProgress = countProgress;
    }

    /**
     * Swaps the two texts, returns padding to textPadding and re-enables the icon; countProgress
     * rises so a repeated 100 does not swap again.
     */
    public void resetView() {
        countProgress++;
        imgClickable = true;
        padding = textPadding;
        String text = textFrom;
        this.textFrom = textTo;
        this.textTo = text;
        postInvalidate();
    }

    public void resetImgClickable() {
        imgClickable = true;
    }

    public int getPadding() {
        return padding;
    }


    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, giving 28.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is handled, and returning true claims the gesture. With viewWidth 1000
        // and imgWidth 100, x from 451 to 549 hits the icon, below 450 the start text, above 550
        // the end text; exactly 450 or 550 goes to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int mainX = (int) event.getX();
            if (clickImg(mainX)) {
                // An icon tap while disabled is still consumed, just not reported.
                if (imgClickable) {
                    imgClickable = false;
                    listener.clickImg();
                }
                return true;
            } else if (clickFromText(mainX)) {
                listener.clickFromText();
                return true;
            } else if (clickToText(mainX)) {
                listener.clickToText();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean clickImg(int mainX) {
        return (viewWidth / 2 - imgWidth / 2 < mainX) && (mainX < viewWidth / 2 + imgWidth / 2);
    }

    private boolean clickFromText(int mainX) {
        return mainX < viewWidth / 2 - imgWidth / 2;
    }

    private boolean clickToText(int mainX) {
        return mainX > viewWidth / 2 + imgWidth / 2;
    }

}
