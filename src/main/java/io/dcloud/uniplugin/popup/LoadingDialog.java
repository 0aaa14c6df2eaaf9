/*
 * A loading dialog with no title, a transparent background and no dimming, showing an animated
 * image and an optional message. The layout is inflated in onCreate, which runs on the first show.
 * The message must therefore be set through the constructor or setText before that. Every show
 * reattaches the animation to the image.
 */
package io.dcloud.uniplugin.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 加载进度框
 */
public class LoadingDialog extends Dialog {
    private ImageView iv_loading;
    private TextView tv_progress;
    private String msgHint;
    private Context mContext;

    /**
     * The message is read only in onCreate, so calling this after the first show does not change
     * the text on screen.
     */
    public void setText(String msgHint) {
        this.msgHint = msgHint;
    }

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public LoadingDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        mContext = context;
        msgHint = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.v_item_pop_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A null or empty message keeps the text from the layout.
        if (!TextUtils.isEmpty(msgHint)) {
            tv_progress.setText(msgHint);
        }
        showLoadingAnim();
    }

    @Override
    public void show() {
        // On the first show the views do not exist yet, so this call does nothing and onCreate
        // starts the animation. On later shows it attaches a fresh animation to the existing
        // image.
        showLoadingAnim();
        super.show();
    }

    private void showLoadingAnim() {
        try {
            // iv_loading stays null until onCreate has run.
            if (iv_loading != null && mContext != null) {
                Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.circle);
                // Replaces any interpolator from the animation resource, so it runs at a constant
                // rate.
                operatingAnim.setInterpolator(new LinearInterpolator());
                iv_loading.setAnimation(operatingAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
