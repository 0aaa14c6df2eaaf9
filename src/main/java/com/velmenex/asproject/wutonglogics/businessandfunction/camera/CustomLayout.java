/*
 * Linear layout whose background is wrapped in a CustomDrawable and given a rectangle path taken
 * from the bounds of its second child, recomputed after every layout pass or when asked.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.camera;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velmenex.asproject.wutonglogics.autoview.CustomDrawable;

public class CustomLayout extends LinearLayout {

    private Context mContext;
    private CustomDrawable background;


    public CustomLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs, 0);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Wraps whatever background the inflated attributes set, so the original drawable is
        // handed to CustomDrawable.
        background = new CustomDrawable(getBackground());
        setBackground(background);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        resetBackgroundHoleArea();
    }

    public void resetBackgroundHoleArea() {
        // Only child index 1 is used; with fewer than two children, the drawable keeps its
        // previous path.
        View child = getChildAt(1);
        Path path = null;
        if (child != null) {
            path = new Path();
            path.addRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), Path.Direction.CW);
        }
        if (path != null) {
            background.setSrcPath(path);
        }
    }

    public int dp2Px(Context context, float dpVal) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 10 dp at density 3.0
        // gives 30.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
