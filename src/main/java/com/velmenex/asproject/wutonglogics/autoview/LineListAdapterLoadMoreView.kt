/*
 * Supplies a list adapter's load-more footer: one layout, plus the ids of the views shown while
 * loading, after a failed load and once no more items remain.
 */
package com.velmenex.asproject.wutonglogics.autoview

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.velmenex.asproject.wutonglogics.R

/**
 * 线路列表适配器的加载更多的View
 */
class LineListAdapterLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int {
        return R.layout.layout_line_list_load_more
    }

    override fun getLoadingViewId(): Int {
        return R.id.tvLoading
    }

    override fun getLoadFailViewId(): Int {
        return R.id.tvError
    }

    override fun getLoadEndViewId(): Int {
        return R.id.tvLoadingEnd
    }
}
