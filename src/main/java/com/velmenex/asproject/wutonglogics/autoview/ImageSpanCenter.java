/*
 * Image span whose draw places its drawable by the span's vertical alignment, and any value other
 * than baseline or bottom, such as CENTRE, centers it on the text's ascent-to-descent box. The
 * drawable is held weakly and fetched again from getDrawable once collected.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * Desc:自定义的span
 * 可以让图标和文字居中显示
 */
public class ImageSpanCenter extends ImageSpan {

  public final static int CENTRE = 2;
  private WeakReference<Drawable> mDrawableRef;

  public ImageSpanCenter(Drawable b, int verticalAlignment) {
    super(b, verticalAlignment);
  }

  public ImageSpanCenter(Context context, int resourceId, int verticalAlignment) {
    super(context, resourceId, verticalAlignment);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end,
      float x, int top, int y, int bottom, Paint paint) {
    Drawable b = getCachedDrawable();
    canvas.save();
    int transY = bottom - b.getBounds().bottom;
    if (mVerticalAlignment == ALIGN_BASELINE) {
      // Baseline alignment shifts up from the line's bottom by the descent.
      transY -= paint.getFontMetricsInt().descent;
    } else if (mVerticalAlignment == ALIGN_BOTTOM) {
      transY = (bottom - b.getBounds().bottom);
    } else {
      Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
      // Example: baseline y 100, ascent -30 and descent 8 put the text box at 70 to 108, midpoint
      // (200 + 8 - 30) / 2 = 89; a drawable 40 high is then drawn from 69.
      transY = ((y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2) - b.getBounds().bottom / 2;
    }

    canvas.translate(x, transY);
    b.draw(canvas);
    canvas.restore();
  }

  private Drawable getCachedDrawable() {
    WeakReference<Drawable> wr = mDrawableRef;
    Drawable d = null;

    if (wr != null) {
      d = wr.get();
    }

    if (d == null) {
      d = getDrawable();
      mDrawableRef = new WeakReference<>(d);
    }
    return d;
  }
}
