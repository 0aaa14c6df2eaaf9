// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the load-more footer type.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's declares getView and the pull and finish callbacks.
 */
public interface RefreshFooter {
}
