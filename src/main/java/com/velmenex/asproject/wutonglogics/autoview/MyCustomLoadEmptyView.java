/*
 * Gives the adapter's load-more base its footer layout and the ids of the views it switches
 * between for loading, load failed and load ended. The base shows one of them for each state.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velmenex.asproject.wutonglogics.R;

/**
 * Load-more footer that shows nothing in any state, for a list that is already long enough to
 * need no "loading" or "no more" line under it.
 */
public class MyCustomLoadEmptyView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more_empty;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.v_load_empty_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.v_load_empty_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.v_load_empty_end;
    }
}
