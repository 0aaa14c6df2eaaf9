/*
 * Keeps a list and a separate placeholder view in step, so that exactly one of the two is visible
 * for the attached adapter's current item count. setAdapter moves one shared observer from the old
 * adapter to the new one. setEmptyView stores the placeholder. Both re-check at once, so the state
 * is right before any data event arrives.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ObserverRecyclerView extends RecyclerView {//有侦察者的recyview

    boolean first = true;
    private View emptyView;//空布局
    /**
     * One instance is shared so that setAdapter can unregister exactly the object it registered.
     * Moves and in-place item changes are not overridden, so they leave visibility as it was.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (first){
                first = false;
            }
            checkIfEmpty();
            showEndView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public ObserverRecyclerView(Context context) {
        super(context);
    }

    public ObserverRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserverRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until both a placeholder and an adapter exist. For example, a count of 0 shows
     * the placeholder and sets this list to GONE, and any count above 0 does the reverse.
     */
    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            int count = getAdapter().getItemCount();
            final boolean emptyViewVisible = count == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is detached from the previous adapter before the switch, so the old
        // adapter's later changes no longer toggle visibility.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }


    public void setEmptyView(final View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }


    private void showEndView(){

    }

}
