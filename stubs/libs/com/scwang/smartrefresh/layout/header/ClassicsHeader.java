// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic pull-down header.
// A plain view; SmartRefreshLayout keeps it out of sight.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Empty; the library's shows an arrow, spinner and text.
 */
public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
