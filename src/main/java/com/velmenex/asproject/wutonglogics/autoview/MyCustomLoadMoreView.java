/*
 * Same wiring as the empty footer, with a layout whose loading, error and end views the base
 * toggles by load state.
 */
package com.velmenex.asproject.wutonglogics.autoview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velmenex.asproject.wutonglogics.R;

/**
 * Load-more footer of the company photo lists: "loading", "failed, tap to retry" and "no more".
 */
public class MyCustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_line_list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.tvLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.tvError;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.tvLoadingEnd;
    }
}
