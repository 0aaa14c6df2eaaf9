/*
 * Drives a bottom popup that shows two images and a button leading to PublishLineActivity.
 * create(activity) must come before show: it builds the window, sizes both images to the screen
 * width, and wires the close and publish buttons. Whenever the window is dismissed, the host's
 * opacity is restored and the OnDismiss listener is called if one is set.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.PublishLineActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;

public class PopupZhuanXian extends BasePopup{

    private static PopupZhuanXian instance;
    private Activity mContext;
    private OnDismiss onDismiss;

    public static PopupZhuanXian getInstance() {
        if (instance == null) instance = new PopupZhuanXian();
        return instance;
    }

    public PopupZhuanXian setDismissListener(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    public PopupZhuanXian create(Activity activity) {
        dismiss();
        mContext = activity;
        View view = View.inflate(activity, R.layout.item_pop_zhuan_xian, null);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_fabu).setOnClickListener(this);

        // Both images span the screen width less 40 dp and keep fixed ratios using integer
        // division. On a 1080 px screen where 40 dp is 120 px, the width is 960, the first height
        // is 960*240/666 = 345 and the second is 960*140/666 = 201.
        int mWidth = DensityUtil.getDisplayWidth();
        ImageView iv_img1 = view.findViewById(R.id.iv_img1);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) iv_img1.getLayoutParams();
        params1.width = mWidth - DensityUtil.dp2px(40);
        params1.height = (mWidth - DensityUtil.dp2px(40)) * 240 / 666;
        iv_img1.setLayoutParams(params1);

        ImageView iv_img2 = view.findViewById(R.id.iv_img2);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) iv_img2.getLayoutParams();
        params2.width = mWidth - DensityUtil.dp2px(40);
        params2.height = (mWidth - DensityUtil.dp2px(40)) * 140 / 666;
        iv_img2.setLayoutParams(params2);

        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true);
        // This runs for any dismissal, including taps outside, so onDismiss hears about every
        // close and not only the buttons in onClick.
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1);
                if (onDismiss != null) onDismiss.onDismissListener();
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // The host is dimmed at once and the window appears at the bottom 100 ms later. Errors
            // are only printed.
            backgroundAlpha(mContext, 0.5f);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case R.id.tv_fabu: {
                // The popup is dismissed before PublishLineActivity starts, so the host is not
                // left dimmed behind the new screen.
                dismiss();
                mContext.startActivity(new Intent(mContext, PublishLineActivity.class));
                break;
            }
        }
    }

}
