/*
 * A shared full-screen progress overlay with a message, a percentage label and a bar that also has
 * a buffer value. create builds a popup that is neither focusable nor outside-touchable, so it
 * closes only through dismiss. The setters pass their view updates to
 * RunOnThreadSwitchUtils.onMainRun and check each view for null, so they may be called before
 * create. show dims to half alpha, and the dismiss listener restores it.
 */
package io.dcloud.uniplugin.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import io.dcloud.uniplugin.view.VideoProgressBar;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 百分比进度弹窗
 */
public class PopupProgress extends BasePopup {
    private Activity mContext;
    private static PopupProgress instance;
    private VideoProgressBar progressBar;
    private TextView tv_msg, tv_progress;
    private View anchor;

    public static PopupProgress getInstance() {
        if (instance == null) instance = new PopupProgress();
        return instance;
    }

    /**
     * Each create replaces the views, and the setters then update the most recent ones.
     */
    public PopupProgress create(Activity context) {
        mContext = context;
        // The anchor is the activity's decor view; the popup holds the inflated layout.
        anchor = mContext.getWindow().getDecorView();
        final View view = View.inflate(context, R.layout.v_item_pop_progress, null);
        progressBar = view.findViewById(R.id.progressBar);
        tv_msg = view.findViewById(R.id.tv_msg);
        tv_progress = view.findViewById(R.id.tv_progress);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1F);
            }
        });
        return this;
    }

    /**
     * A value of 42 sets the bar to 42 and the label to "42%". Values are not clamped here.
     */
    public void setProgress(final int progress) {
        RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) progressBar.setProgress(progress);
                if (tv_progress != null) tv_progress.setText(progress + "%");
            }
        });
    }

    /**
     * Updates only the bar's buffer value; the percentage label is left as it was.
     */
    public void setBufferProgress(final int progress) {
        RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) progressBar.setBufferProgress(progress);
            }
        });
    }

    /**
     * Returns this so it chains, as in create(activity).setMsg(text).show().
     */
    public PopupProgress setMsg(final String msg) {
        RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
            @Override
            public void run() {
                if (tv_msg != null) tv_msg.setText(msg);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            // Anchors to the decor view captured in create.
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
