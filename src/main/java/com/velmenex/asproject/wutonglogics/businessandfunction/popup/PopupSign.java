/*
 * Shows a full-screen reward popup that plays a staged animation when its picture is tapped, then
 * closes itself five seconds after the last stage. Tapping iv_pic starts anim1 on layout_pic. When
 * it ends, the image is swapped, the reward texts appear, and anim2 starts along with the light
 * and frame animations. anim2's end starts anim3, the coin frame animation and a sound, and
 * anim3's end starts the 5 s timer, which dismisses the popup when it finishes. The callback gets
 * the tapped view on the tap and null on any dismissal, and create must run before show.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SoundUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

/**
 * 签到奖励弹框
 */
public class PopupSign extends BasePopup {
    private static PopupSign instance;
    private Activity mContext;
    private CallBack cb;
    private ImageView iv_light;
    private ImageView iv_pic;
    private RelativeLayout layout_pic;
    private RelativeLayout layout_wlb;
    private TextView tv_wlb;
    private TextView tv_songni;
    private ImageView iv_jinbi;
    private ImageView iv_suisui;
    private Animation anim1;
    private Animation anim2;
    private Animation anim3;
    private Animation anim4;
    /**
     * Fires once 5000 ms after start; the 1000 ms tick does nothing. The timer is final and shared
     * by every create, so onDismiss cancels it to stop a pending finish.
     */
    private final CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };
    /**
     * Set on the first picture tap, so the animation sequence runs only once per create.
     */
    private boolean isStart;

    public static PopupSign getInstance() {
        if (instance == null) {
            instance = new PopupSign();
        }
        return instance;
    }

    public PopupSign setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    /**
     * Sets the reward text only if create has already built tv_wlb; before that the call has no
     * effect, so it belongs after create.
     */
    public PopupSign setPx(String px) {
        if (tv_wlb != null) {
            tv_wlb.setText(px);
        }
        return this;
    }

    public PopupSign create(Activity mContext) {
        // Reset before new views are built, so a fresh popup accepts the first tap again.
        isStart = false;
        dismiss();
        this.mContext = mContext;
        // Inflated with the context returned by Tools.getConfigurationContext instead of the
        // activity itself.
        View view = View.inflate(Tools.getConfigurationContext(mContext), R.layout.item_pop_sign, null);
        layout_pic = view.findViewById(R.id.layout_pic);
        layout_wlb = view.findViewById(R.id.layout_wlb);
        tv_wlb = view.findViewById(R.id.tv_wlb);
        tv_songni = view.findViewById(R.id.tv_songni);
        iv_light = view.findViewById(R.id.iv_light);
        iv_pic = view.findViewById(R.id.iv_pic);
        iv_jinbi = view.findViewById(R.id.iv_jinbi);
        iv_suisui = view.findViewById(R.id.iv_suisui);
        iv_pic.setOnClickListener(this);
        view.findViewById(R.id.tv_close).setOnClickListener(this);
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Neither focusable nor closed by outside touches; it ends through tv_close, the timer or
        // an explicit dismiss().
        w.setFocusable(false);
        // The window background is the color resource itself, so unlike the other popups here it
        // does not dim through backgroundAlpha.
        w.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.hui8000)));
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(false);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (cb != null) {
                    // Passing null here, and the view on the tap, lets the callback tell a
                    // dismissal from the picture tap.
                    cb.clickListener(null);
                }
                timer.cancel();
            }
        });
        anim1 = AnimationUtils.loadAnimation(mContext, R.anim.sign_scale1);
        anim2 = AnimationUtils.loadAnimation(mContext, R.anim.sign_scale2);
        anim3 = AnimationUtils.loadAnimation(mContext, R.anim.sign_scale3);
        anim4 = AnimationUtils.loadAnimation(mContext, R.anim.sign_scale4);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // End of stage one: clears anim1, swaps in the opened picture and shows the texts
                // before stage two runs on the same layout.
                layout_pic.clearAnimation();
                iv_pic.setImageResource(R.drawable.img_red_content);
                tv_songni.setVisibility(View.VISIBLE);
                layout_wlb.setVisibility(View.VISIBLE);
                layout_pic.startAnimation(anim2);
                iv_light.setVisibility(View.VISIBLE);
                iv_light.startAnimation(anim4);
                iv_suisui.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_suisui.getDrawable()).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // End of stage two: the third scale starts on the same layout while the coin
                // frames and sound play.
                layout_pic.startAnimation(anim3);
                iv_jinbi.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_jinbi.getDrawable()).start();
                SoundUtils.getInstance()
                        .createPlayer(R.raw.music_coin)
                        .playRaw();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 5 s countdown starts only when stage three ends, so the popup stays open for
                // the three stage lengths plus 5 s after the tap.
                timer.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            mContext.getWindow().getDecorView()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the decor view so the window is shown after the current UI
                            // pass.
                            w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                // Later taps return early, so neither the animation nor the callback repeats.
                if (isStart) {
                    return;
                }
                isStart = true;
                layout_pic.startAnimation(anim1);
                if (cb != null) {
                    // The callback gets the tapped view right away, while the animations are still
                    // playing.
                    cb.clickListener(v);
                }
                break;
            case R.id.tv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
