/*
 * Shows a full-screen, top-aligned window with text supplied by the caller; create(activity, text)
 * comes first, then show. It takes no focus, is not closed by outside touches, does not dim the
 * background and has no dismiss listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * 权限
 */
public class PopupPermission extends BasePopup {

    private static PopupPermission instance;
    private Activity mContext;

    public static PopupPermission getInstance() {
        if (instance == null) instance = new PopupPermission();
        return instance;
    }

    public PopupPermission create(Activity mContext, String text) {
        this.dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_permission, null);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(text);
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(false);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_top);
        w.setOutsideTouchable(false); //设置外部不可点击
        return this;
    }

    @Override
    public void show() {
        try {
            mContext.getWindow().getDecorView().post(() -> {
                try {
                    // Posted to the decor view and anchored at the top edge; a failure is only
                    // logged.
                    w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
