/*
 * A single shared bottom sheet with three actions. Exit finishes the host activity, reset passes
 * the tapped view to the callback, and cancel just closes the sheet. create builds the popup for
 * one activity. show dims that activity to half alpha and anchors the popup at the bottom. The
 * dismiss listener restores full alpha on every close.
 */
package io.dcloud.uniplugin.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import io.dcloud.uniplugin.activity.BaseActivity;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 退出/重拍
 */
public class PopupCamOut extends BasePopup {
    private Activity mContext;
    private static PopupCamOut instance;
    private CallBack cb;

    /**
     * One instance is shared, so the activity and callback from the most recent calls are the ones
     * in use.
     */
    public static PopupCamOut getInstance() {
        if (instance == null) instance = new PopupCamOut();
        return instance;
    }

    public PopupCamOut setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    public PopupCamOut create(BaseActivity context) {
        mContext = context;
        final View view = View.inflate(context, R.layout.v_item_pop_cam_out, null);
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_out).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.pop_anim_chose_map);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha for the activity given to this create call.
                backgroundAlpha(context, 1f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // Throws inside the try if create has not run; the exception is only printed.
            backgroundAlpha(mContext, 0.5f);
            popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_out) {
            dismiss();
            // dismiss runs first, so the dismiss listener resets the window alpha before the
            // activity finishes.
            mContext.finish();
        } else if (view.getId() == R.id.tv_reset) {
            dismiss();
            if (cb != null) {
                cb.clickListener(view);
            }
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
