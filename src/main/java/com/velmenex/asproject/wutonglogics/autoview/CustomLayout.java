/*
 * Frame layout that wraps its own background in a CustomDrawable and, after every layout pass,
 * hands that drawable a rounded rectangle matching the first child's bounds.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A class [CustomLayout] 自定义布局类
 */
public class CustomLayout extends FrameLayout {

    private CustomDrawable background;
    private Context mContext;

    public CustomLayout(Context context) {
        super(context);
        this.mContext = context;
        initView(context, null, 0);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs, 0);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context, attrs, defStyleAttr);
    }


    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Runs from the constructor after View has applied any XML background, so getBackground
        // returns that one, which may be null when none was set.
        background = new CustomDrawable(getBackground());
        setBackground(background);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resetBackgroundHoleArea();
    }


    /**
     * 根据子视图的位置,控制此布局背景中挖掉子视图的区域
     */
    private void resetBackgroundHoleArea() {
        // Only the first child is used; with no children no path is passed, so the drawable keeps
        // any path it already had.
        View childAt = getChildAt(0);
        Path path = null;
        if (childAt != null) {
            // Corners get a 10dp radius on both axes; child bounds are relative to this layout, so
            // the rectangle is in this layout's coordinates.
            path = new Path();
            //获取子控件的位置添加到 path 中,不影响点击事件触发,Path 支持的点击方法自行查看 API
            path.addRoundRect(childAt.getLeft(),
                    childAt.getTop(),
                    childAt.getRight(),
                    childAt.getBottom(), dp2Px(mContext, 10f), dp2Px(mContext, 10f),
                    Path.Direction.CW);
        }
        if (path != null) {
            background.setSrcPath(path);
        }
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return int
     */
    public int dp2Px(Context context, float dpValue) {
        // Rounds to the nearest pixel, e.g. 10dp at density 3 gives 30.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
