/*
 * Each instance reserves a 1 px strip beside every child in getItemOffsets and paints that strip
 * grey in onDraw, beneath the children. HORIZONTAL uses the bottom edge and VERTICAL the right
 * edge, so two instances on one RecyclerView give both.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Grid lines of the plate-number keyboard: orientation 0 draws a line under each key, 1 a line
 * on its right, so the two together rule the grid.
 */
public class CarNumberItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    /**
     * Line thickness in px, used for both the reserved offset and the drawn width.
     */
    private final int size = 1;
    private final Paint paint = new Paint();

    public CarNumberItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.grayE5E5E5));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == HORIZONTAL) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so the lines move with the keys as they scroll.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == HORIZONTAL) {
                // Runs size px past the key's right edge to close the corner with the vertical
                // line: a key spanning x 0 to 100 gets a line from 0 to 101.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            } else {
                // Also size px taller than the key, reaching into the bottom strip so corners
                // meet.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            }
        }
    }
}
