/*
 * Turns a RecyclerView into a vertical pager and reports page events to one OnViewPagerListener. A
 * PagerSnapHelper settles each fling on a single child. onInitComplete fires when a child attaches
 * while exactly one child is present. onPageSelected fires when scrolling goes idle on a snapped
 * view. onPageRelease fires when a child leaves the window, and its direction comes from the last
 * scroll delta that scrollVerticallyBy stored in drift. Every callback checks the listener for
 * null, so it can be set at any time.
 */
package io.dcloud.uniplugin.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that snaps one full-screen page at a time and reports page changes.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * The last dy passed to scrollVerticallyBy; a positive value means the content moved toward
     * later items. It starts at 0, which counts as forward, and keeps its value between scrolls.
     */
    private int drift;

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attached here rather than in the constructor because the snap helper needs the
        // RecyclerView; from then on it decides which child is the page at rest.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Fires only when the attaching child is the sole child. Attachments during a
                // scroll find two or more children and report nothing.
                if (listener != null && getChildCount() == 1) {
                    listener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (listener != null) {
                    // Passes true when the last scroll went toward later items, or when no scroll
                    // has happened yet.
                    listener.onPageRelease(drift >= 0, getPosition(view));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // The child the helper settled on, or null when the list has no children.
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // The second argument marks the last page; for example, position 9 of 10 items
                // gives true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The delta is recorded before delegating, so any child detached during this very scroll
        // already sees the new direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
