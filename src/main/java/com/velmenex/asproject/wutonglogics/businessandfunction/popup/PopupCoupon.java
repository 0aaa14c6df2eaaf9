/*
 * Shows a full-screen coupon terms panel from the bottom, with an OK button that a five-second
 * countdown can hold back. create builds the view and either starts the countdown or enables the
 * button at once. show sets the background alpha to 0.5 and opens the window after a 100 ms delay.
 * Tapping OK dismisses the panel and, if a callback is still set, passes it the tapped view;
 * dismiss also cancels the countdown.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;

public class PopupCoupon extends BasePopup {
    private Activity mContext;
    private CallBack cb;

    private static PopupCoupon instance = null;

    public static PopupCoupon getInstance() {
        if (instance == null) {
            instance = new PopupCoupon();
        }
        return instance;
    }

    public PopupCoupon setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    private TextView tv_ok;
    /**
     * One timer is shared by every create. It ticks once a second over 5 s and writes to whichever
     * tv_ok the latest create inflated.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Adding 1 rounds the seconds up: 4,998 ms left shows 5s, and 998 ms left shows 1s.
            tv_ok.setText("我已阅读并同意（" + (millisUntilFinished / 1000 + 1) + "s）");
        }

        @Override
        public void onFinish() {
            // When time runs out the button gets its final text and style and becomes clickable.
            tv_ok.setText("确定");
            tv_ok.setBackgroundResource(R.drawable.shape_blue_button);
            tv_ok.setClickable(true);
        }
    };

    public PopupCoupon create(Activity mContext, boolean isCountDown) {
        dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_coupon, null);
        String msg = "1.发放优惠券功能是物信通会员的专属权益\n" +
                "2.开启优惠券功能后，将会在您的精品线路和竞价线路上突出展示，吸引货主查看\n" +
                "3.货主领取优惠券之后，您可以主动联系货主";
        ((TextView) view.findViewById(R.id.tv_msg)).setText(SpanUtils.changeTextColor(msg, R.color.blue0d79ff, "将会在您的精品线路和竞价线路上突出展示，吸引货主查看"));

        tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        w = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        w.setFocusable(true);
        // 设置弹出窗体的背景
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        // 设置点其他地方消失
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
        if (isCountDown) {
            // setOnClickListener makes a view clickable, so turning clicks off has to come after
            // it.
            tv_ok.setClickable(false);
            timer.start();
        } else {
            // Without the countdown, any callback set before create is cleared, so OK only closes
            // the panel unless setCallBack is called again after create.
            this.cb = null;
            tv_ok.setText("确定");
            tv_ok.setBackgroundResource(R.drawable.shape_blue_button);
            tv_ok.setClickable(true);
        }
        return this;
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            // The window opens after a 100 ms delay through RunOnThreadSwitchUtils; failures are
            // printed.
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
        // Cancelling here stops ticks from writing to a closed panel; a new countdown starts on
        // the next create with isCountDown true.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_ok:
                dismiss();
                if (cb != null) {
                    cb.clickListener(view);
                }
                break;
        }
    }
}
