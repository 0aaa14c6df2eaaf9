/*
 * Shows a full-screen dimmed overlay window that inflates the tool-first layout and closes when
 * its root area is tapped. Its height is the screen height plus the status bar height, and
 * clipping is turned off, so the window may extend past the normal screen bounds and cover the
 * status bar area too.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

public class ToolFirstPopupWindow extends PopupWindow {
    private RelativeLayout rlView;

    public ToolFirstPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_tool_first,null);
        setContentView(view);
        rlView=view.findViewById(R.id.rl_view);

        // Tapping the root layout is one way to close the window; setOutsideTouchable lets touches
        // outside it close it as well.
        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        int[] screenSize = PhoneUtils.getSize(context);
        int screenHeight = screenSize[1];
        int statusBarHeight = PhoneUtils.getStatusBarHeight(context);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(screenHeight + statusBarHeight);
        setBackgroundDrawable(context.getDrawable(R.color.black_deep_alpha));
        setClippingEnabled(false);
        setOutsideTouchable(true);
    }


}
