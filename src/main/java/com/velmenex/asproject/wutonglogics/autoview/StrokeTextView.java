/*
 * Draws outlined text by keeping a second TextView built from the same attributes, whose paint
 * only strokes glyphs, in white at width 8. Layout params, measurement and layout are forwarded to
 * that companion so it covers the same bounds. onDraw paints the companion first, so the normal
 * fill lands on top of the outline. Text given through the String overload passes through the
 * bad-word utility before it reaches both views.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velmenex.asproject.wutonglogics.db.BadWordDbUtils;

public class StrokeTextView extends AppCompatTextView {
    /**
     * This view is not added to any parent here; it only appears because onDraw draws it by hand.
     */
    private TextView outlineTextView = null;

    public StrokeTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        init();

    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        TextPaint tp = outlineTextView.getPaint();
        tp.setStrokeWidth(8);  //设置空心的线宽
        tp.setStyle(Paint.Style.STROKE);//对文字只描边
        outlineTextView.setTextColor(Color.parseColor("#FFFFFF"));  //设置轮廓颜色
        // Gravity is copied once, at construction; later gravity changes on this view are not
        // copied to the outline.
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // Copies any text that differs from this view's own, including text set through the
        // CharSequence setText that skips the String overload below. It then requests a redraw so
        // the outline matches.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            postInvalidate();
        }
        // The same specs are used so that the outline measures to the same size as the filled
        // text.
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the outline is drawn first and the fill on top, so the stroke shows only
        // around the glyph edges.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    public void setText(String text) {
        BadWordDbUtils badWordDbUtils = BadWordDbUtils.newInstance();
        // The filtered result goes to both views so that the outline and the fill show identical
        // text.
        String exchangeText = badWordDbUtils.exchangeBadWord(text,"");
        super.setText(exchangeText);
        outlineTextView.setText(exchangeText);
    }


}
