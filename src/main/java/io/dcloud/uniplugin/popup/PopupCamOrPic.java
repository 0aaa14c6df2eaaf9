/*
 * A single shared bottom sheet that offers camera, album and cancel. create inflates the layout
 * and builds the PopupWindow for the given activity. show dims that activity to half alpha and
 * anchors the popup to the bottom of its decor view. Any dismissal restores full alpha through the
 * dismiss listener.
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
 * 相册/拍照
 */
public class PopupCamOrPic extends BasePopup {
    private Activity mContext;
    private static PopupCamOrPic instance;
    private CallBack cb;

    /**
     * Every caller gets the same instance, so the activity and callback from the most recent
     * create and setCallBack calls are the ones in use.
     */
    public static PopupCamOrPic getInstance() {
        if (instance == null) instance = new PopupCamOrPic();
        return instance;
    }

    /**
     * Returns this so it chains with create and show.
     */
    public PopupCamOrPic setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    public PopupCamOrPic create(BaseActivity context) {
        mContext = context;
        final View view = View.inflate(context, R.layout.v_item_pop_cam_or_pic, null);
        view.findViewById(R.id.tv_cam).setOnClickListener(this);
        view.findViewById(R.id.tv_xc).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.pop_anim_chose_map);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses the activity passed to this create call.
                backgroundAlpha(context, 1f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        // create must come first. Without it mContext or popupWindow is null, and the exception is
        // printed and swallowed.
        try {
            backgroundAlpha(mContext, 0.5f);
            popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Camera and album both close the sheet first and then pass the tapped view to the
        // callback, which tells them apart by its id. Cancel only closes the sheet.
        if (view.getId() == R.id.tv_cam) {
            dismiss();
            if (cb != null) {
                cb.clickListener(view);
            }
        } else if (view.getId() == R.id.tv_xc) {
            dismiss();
            if (cb != null) {
                cb.clickListener(view);
            }
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
