/*
 * Maps progress through one full sine cycle, so an animated value rises, dips below its start and
 * ends where it began.
 */
package com.velmenex.asproject.wutonglogics.autoview.interpo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
    public SpringInterpolator() {
    }

    public SpringInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        // For example, 0.25 gives 1, 0.5 gives 0, 0.75 gives -1 and 1 gives 0.
        return (float) (Math.sin(2.0F * input * Math.PI));
    }
}
