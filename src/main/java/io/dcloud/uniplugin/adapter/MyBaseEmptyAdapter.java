/*
 * Gives list adapters a full-height placeholder under the list that switches between three states:
 * a message, a spinner, or hidden. The placeholder is inflated once in the constructor and
 * attached with setEmptyView. When the isEmpty flag is false, no placeholder is attached and the
 * three state methods return at once. Each state method posts its work to the RecyclerView, sizes
 * the placeholder to the list's measured height, then toggles the frame, the text group and the
 * progress bar. The two setNewData overloads pair a data swap with a state: the one with a message
 * shows it, and the plain one hides the placeholder.
 */
package io.dcloud.uniplugin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.uniplugin.utils.VideoBox;

import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public abstract class MyBaseEmptyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Fixed at construction; false means no placeholder exists, and showEmptyView, hideEmpty and
     * showProgressBar do nothing.
     */
    private final boolean isEmpty;
    private String searchMsg;

    public void setSearchMsg(String searchMsg) {
        this.searchMsg = searchMsg;
    }

    public String getSearchMsg() {
        return searchMsg;
    }

    public MyBaseEmptyAdapter(int layoutResId) {
        super(layoutResId);
        // The one-argument form always builds the placeholder. The inflate uses the VideoBox
        // singleton's context, so that singleton must hold a context before any adapter is
        // created.
        isEmpty = true;
        //初始化空布局
        View emptyView = View.inflate(VideoBox.getInstance().getContext(), R.layout.v_item_video_loading, null);
        this.setEmptyView(emptyView);
    }

    public MyBaseEmptyAdapter(int layoutResId, boolean isEmpty) {
        super(layoutResId);
        this.isEmpty = isEmpty;
        if (isEmpty) {
            //初始化空布局
            View emptyView = View.inflate(VideoBox.getInstance().getContext(), R.layout.v_item_video_loading, null);
            this.setEmptyView(emptyView);
        }
    }

    public void setOnEmptyClickListener(View.OnClickListener onClickListener) {
        // Works on the placeholder attached in the constructor, so it applies only to adapters
        // built with isEmpty true.
        getEmptyView().setOnClickListener(onClickListener);
    }

    //空布局显示空数据
    public void showEmptyView(String empty) {
        if (!isEmpty) {
            return;
        }
        // Checked against the adapter's current data: once rows exist, the placeholder keeps
        // whatever state it had and the message is not applied.
        if (!getData().isEmpty())
            return;
        // Posting runs the block on the UI thread after pending layout, so getMeasuredHeight
        // reflects the list's real size; before the first layout it would read 0.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                View emptyView = getEmptyView();
                ViewGroup.LayoutParams vl = emptyView.getLayoutParams();
                // The inflated view has no parent, so layout params may be absent on first use.
                // Either way the height becomes the list's: a list measured at 1200px gives a
                // full-width placeholder 1200px tall.
                if (vl == null) {
                    vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
                } else {
                    vl.height = getRecyclerView().getMeasuredHeight();
                }
                emptyView.setLayoutParams(vl);
                FrameLayout flEmpty = emptyView.findViewById(R.id.fl_empty);
                LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
                // Message state: the text group and the frame are visible and the spinner is
                // hidden.
                tvEmpty.setText(empty);
                progressBar.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                flEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    //隐藏空布局
    public void hideEmpty() {
        if (!isEmpty) {
            return;
        }
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                View emptyView = getEmptyView();
                ViewGroup.LayoutParams vl = emptyView.getLayoutParams();
                if (vl == null) {
                    vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
                } else {
                    vl.height = getRecyclerView().getMeasuredHeight();
                }
                emptyView.setLayoutParams(vl);
                FrameLayout flEmpty = emptyView.findViewById(R.id.fl_empty);
                LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
                ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
                // All three parts are gone, leaving a blank placeholder of list height.
                progressBar.setVisibility(View.GONE);
                llEmpty.setVisibility(View.GONE);
                flEmpty.setVisibility(View.GONE);
            }
        });

    }

    //显示加载框
    public void showProgressBar() {
        if (!isEmpty) {
            return;
        }
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                View emptyView = getEmptyView();
                ViewGroup.LayoutParams vl = emptyView.getLayoutParams();
                if (vl == null) {
                    vl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getRecyclerView().getMeasuredHeight());
                } else {
                    vl.height = getRecyclerView().getMeasuredHeight();
                }
                emptyView.setLayoutParams(vl);
                FrameLayout flEmpty = emptyView.findViewById(R.id.fl_empty);
                LinearLayout llEmpty = emptyView.findViewById(R.id.ll_empty);
                ProgressBar progressBar = emptyView.findViewById(R.id.progressBar);
                // Loading state: the spinner is shown inside the frame and the message group is
                // hidden.
                llEmpty.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                flEmpty.setVisibility(View.VISIBLE);
            }
        });


    }

    //刷新数据
    public void setNewData(@Nullable List<T> data, String empty) {
        // Data is replaced first so that showEmptyView's emptiness check sees the new list; empty
        // data shows the given message.
        super.setNewData(data);
        showEmptyView(empty);
    }


    @Override
    public void setNewData(@Nullable List<T> data) {
        // A plain data swap always hides the placeholder, even when the new list is empty.
        super.setNewData(data);
        hideEmpty();
    }

}
