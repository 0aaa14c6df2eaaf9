/*
 * Draws every layout line itself instead of calling super.onDraw. The layout still decides line
 * breaks and baselines, and only horizontal placement changes. Stretched lines are drawn character
 * by character, with the width the line lacks added as equal spacing after each character but the
 * last.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose lines, except the last line of the text, are stretched to the full width by
 * spreading the characters, so Chinese titles end flush at the right edge.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Because super.onDraw is skipped, colour and drawable state are copied here to follow the
        // current text colour, such as pressed or disabled.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.substring(start, end);
            float x = getPaddingLeft();
            float y = getPaddingTop() + layout.getLineBaseline(i);
            // A line ending in a newline closes a paragraph and stays ragged, like the text's last
            // line.
            boolean last = i == lineCount - 1 || line.endsWith("\n");
            // A line of fewer than two characters has no gap to share and would divide by zero
            // below.
            if (last || line.length() < 2) {
                // The newline is dropped so it is not drawn as a glyph.
                canvas.drawText(line.replace("\n", ""), x, y, paint);
                continue;
            }
            // The room left on the line is shared out evenly between the gaps of its characters.
            float gap = (width - StaticLayout.getDesiredWidth(line, paint)) / (line.length() - 1);
            // Width 300, natural width 270 and 7 characters give a gap of 30 / 6 = 5 px.
            for (int c = 0; c < line.length(); c++) {
                String ch = String.valueOf(line.charAt(c));
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
