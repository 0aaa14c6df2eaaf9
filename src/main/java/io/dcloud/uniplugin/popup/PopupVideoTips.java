/*
 * A shared bottom sheet with upload tips whose upload button can be locked behind a five-second
 * countdown. create first dismisses any earlier sheet, which also cancels the timer, then builds a
 * full-screen popup. With a countdown, it starts the timer and leaves the button unclickable.
 * Without one, it enables the button at once and clears the callback. Every close stores
 * SHOW_VIDEO_TIPS through SpUtils and restores full alpha. show dims immediately and shows the
 * popup 100 ms later.
 */
package io.dcloud.uniplugin.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import io.dcloud.uniplugin.utils.SpUtils;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 上传视频提示
 */
public class PopupVideoTips extends BasePopup {
    private Activity mContext;
    private static PopupVideoTips instance;
    private CallBack cb;
    private TextView tv_ok;

    public static PopupVideoTips getInstance() {
        if (instance == null) instance = new PopupVideoTips();
        return instance;
    }

    public PopupVideoTips setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    public PopupVideoTips create(Activity context, boolean needCountdown) {
        // timer is a single object reused by every create. The dismiss here also stops a countdown
        // still running from an earlier call.
        dismiss();
        mContext = context;
        final View view = View.inflate(context, R.layout.v_item_pop_video_tips, null);
        tv_ok = view.findViewById(R.id.tv_ok);
        // setOnClickListener makes the view clickable. The setClickable(false) in the countdown
        // branch must come after it to keep the button locked.
        tv_ok.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.pop_anim_chose_map);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SpUtils.setPermission("SHOW_VIDEO_TIPS", true);//已经看过提醒了
                backgroundAlpha(context, 1F);
            }
        });

        if (needCountdown) {
            tv_ok.setClickable(false);
            timer.start();
        } else {
            // Clears any callback set before create. Tapping the button then only closes the
            // sheet, unless setCallBack is called after this method.
            cb = null;
            tv_ok.setText("上传视频");
            tv_ok.setBackgroundResource(R.drawable.shape_blue_button);
            tv_ok.setClickable(true);
        }
        return this;
    }


    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            // The dimming happens now, but the popup itself appears 100 ms later.
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs after show has returned, so the outer try cannot catch its
                    // exceptions.
                    try {
                        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown so later ticks or onFinish do not rewrite or re-enable the button of
        // a closed sheet.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            dismiss();
            if (cb != null) {
                cb.clickListener(view);
            }
        }
    }

    /**
     * Runs for 5000 ms and ticks every 1000 ms.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are truncated and then raised by one. A tick at 4998 ms left shows 5s,
            // and one at 3997 ms shows 4s.
            tv_ok.setText("上传视频" + "（" + (millisUntilFinished / 1000 + 1) + "s）");
        }

        // After the countdown ends, the label and background are reset and the button is unlocked,
        // the same as the no-countdown branch of create.
        @Override
        public void onFinish() {
            tv_ok.setText("上传视频");
            tv_ok.setBackgroundResource(R.drawable.shape_blue_button);
            tv_ok.setClickable(true);
        }
    };
}
