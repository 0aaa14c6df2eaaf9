// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh header type.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's declares getView and the pull and finish callbacks.
 */
public interface RefreshHeader {
}
