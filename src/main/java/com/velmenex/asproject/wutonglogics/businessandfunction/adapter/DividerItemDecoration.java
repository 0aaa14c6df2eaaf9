/*
 * Adds nothing to the AndroidX DividerItemDecoration: the constructor passes context and
 * orientation straight through, so the drawable comes from the theme's listDivider.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;

/**
 * Divider lines between list rows (orientation 1 = vertical list), as the RecyclerView library
 * draws them.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
