// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView): an image view whose click is
// reported to the OnViewTapListener with the tap position. No zooming or panning.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces any OnClickListener, and null removes it, unlike the real PhotoView, whose tap
     * listener is separate from it.
     */
    public void setOnViewTapListener(OnViewTapListener listener) {
        if (listener == null) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(v -> listener.onViewTap(v, lastX, lastY));
        }
    }
}
