// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic pull-up footer.
// A plain view; SmartRefreshLayout keeps it out of sight.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Empty; the library's shows an arrow, spinner and text.
 */
public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
