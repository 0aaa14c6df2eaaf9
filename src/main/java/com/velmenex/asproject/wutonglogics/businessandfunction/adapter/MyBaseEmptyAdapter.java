/*
 * Gives list adapters one shared empty view, inflated from item_loading, that can show a spinner,
 * a message with an optional button, or nothing. The constructors set isEmpty, and every state
 * method returns at once when it is false. showProgressBar, showEmptyView and hideEmpty each post
 * work to the RecyclerView. That work first sizes the empty view to the list's measured height and
 * then switches the visibility of fl_empty, ll_empty and progressBar. The setNewData overloads
 * replace the data and then either show a message or hide the empty view.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.MyApplication;

import java.util.List;

public abstract class MyBaseEmptyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private String searchMsg;

    public void setSearchMsg(String searchMsg) {
        this.searchMsg = searchMsg;
    }

    public String getSearchMsg() {
        return searchMsg;
    }

    /**
     * Read inside the posted block of showEmptyView, so it must be set before that block runs for
     * the button to appear.
     */
    private View.OnClickListener onEmptyClickListener;

    /**
     * Always enables the empty view. It is inflated with the application context and no parent, so
     * it has no layout params until the first state method gives it some.
     */
    public MyBaseEmptyAdapter(int item) {
        super(item);
        isEmpty = true;
        setEmptyView(View.inflate(MyApplication.getInstance(), R.layout.item_loading, null));
    }

    /**
     * When false, no empty view is set, and showEmptyView, hideEmpty and showProgressBar all do
     * nothing.
     */
    private final boolean isEmpty;

    public MyBaseEmptyAdapter(int item, boolean isEmpty) {
        super(item);
        this.isEmpty = isEmpty;
        if (isEmpty) {
            setEmptyView(View.inflate(MyApplication.getInstance(), R.layout.item_loading, null));
        }
    }

    public void showEmptyView(String empty) {
        showEmptyView(empty, R.color.white, "");
    }

    /**
     * color is a color resource id, resolved through getResources().getColor, not a color value.
     * The button shows only when btnText is non-empty and a listener is set.
     */
    public void showEmptyView(final String empty, final int color, final String btnText) {
        if (!isEmpty) return;
        // Data is checked at call time, so a non-empty list leaves the empty view in whatever
        // state it already had.
        if (getData().isEmpty()) {
            // Posting defers the work to the view's message queue, so the height read below comes
            // from the RecyclerView after layout rather than from an unmeasured view.
            getRecyclerView().post(() -> {
                View emptyView = getEmptyView();
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                // Null params come from the parentless inflate; the view then gets full width and
                // the list's height. Otherwise only the height is updated, so the empty view
                // always fills the list.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
                } else {
                    layoutParams.height = getRecyclerView().getMeasuredHeight();
                }
                emptyView.setLayoutParams(layoutParams);
                FrameLayout flEmpty = emptyView.findViewById(R.id.fl_empty);
                LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
                tvEmpty.setText(empty);
                progressBar.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                flEmpty.setVisibility(View.VISIBLE);
                flEmpty.setBackgroundColor(mContext.getResources().getColor(color));
                TextView tvBtn = getEmptyView().findViewById(R.id.tv_btn);
                if (!TextUtils.isEmpty(btnText) && onEmptyClickListener != null) {
                    tvBtn.setText(btnText);
                    tvBtn.setVisibility(View.VISIBLE);
                    tvBtn.setOnClickListener(onEmptyClickListener);
                } else {
                    tvBtn.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Still resizes the empty view to full height, and only hides its contents.
     */
    public void hideEmpty() {
        if (!isEmpty) return;
        getRecyclerView().post(() -> {
            View emptyView = getEmptyView();
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
            } else {
                layoutParams.height = getRecyclerView().getMeasuredHeight();
            }
            emptyView.setLayoutParams(layoutParams);
            FrameLayout flEmpty = emptyView.findViewById(R.id.fl_empty);
            LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
            ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            flEmpty.setVisibility(View.GONE);
        });
    }

    /**
     * Shows the spinner and hides the message block, so this is the loading state shown before
     * data arrives.
     */
    public void showProgressBar() {
        if (!isEmpty) return;
        getRecyclerView().post(() -> {
            View emptyView = getEmptyView();
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
            } else {
                layoutParams.height = getRecyclerView().getMeasuredHeight();
            }
            emptyView.setLayoutParams(layoutParams);
            FrameLayout flEmpty = emptyView.findViewById(R.id.fl_empty);
            LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
            ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);

            llEmpty.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            flEmpty.setVisibility(View.VISIBLE);
        });
    }


    /**
     * The message appears only if the new list is empty; see the check in showEmptyView.
     */
    public void setNewData(List<T> data, String empty) {
        super.setNewData(data);
        showEmptyView(empty);
    }

    public void setNewData(List<T> data, String empty, int color, String btnText) {
        super.setNewData(data);
        showEmptyView(empty, color, btnText);
    }

    /**
     * Every plain data replacement hides the empty view, so callers who want a message on an empty
     * result must use the overloads above.
     */
    @Override
    public void setNewData(List<T> newData) {
        super.setNewData(newData);
        hideEmpty();
    }

    public void setOnEmptyClickListener(View.OnClickListener onEmptyClickListener) {
        this.onEmptyClickListener = onEmptyClickListener;
    }
}
