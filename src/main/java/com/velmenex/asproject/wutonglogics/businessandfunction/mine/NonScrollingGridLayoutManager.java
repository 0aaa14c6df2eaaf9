/*
 * Grid layout manager that turns off vertical scrolling; the activity reference it receives plays
 * no part in layout.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that refuses vertical scrolling, so the RecyclerView lays out every row and
 * the surrounding container handles scrolling.
 */
class NonScrollingGridLayoutManager extends GridLayoutManager {
    final ImageNewShowActivity imageNewShowActivity;

    NonScrollingGridLayoutManager(ImageNewShowActivity imageNewShowActivity, Context context, int spanCount) {
        // spanCount sets the number of columns per row, as in GridLayoutManager.
        super(context, spanCount);
        this.imageNewShowActivity = imageNewShowActivity;
    }

    @Override
    public boolean canScrollVertically() {
        // Always false; the grid itself never scrolls vertically.
        return false;
    }
}
