/*
 * Shows a centred popup after an order is taken, offering either to open the order list or to
 * close. The caller sets isFinishSelf before show, and it decides whether the host activity also
 * finishes when the list is opened. create(activity) must run before show, and the dim applied in
 * show is undone by the dismiss listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;

/**
 * 抢单成功
 */
public class PopupOrderSuccess extends BasePopup {

    private static PopupOrderSuccess instance;
    private Activity mContext;
    /**
     * Kept on the shared instance between uses, so callers set it each time.
     */
    private boolean isFinishSelf;

    public static PopupOrderSuccess getInstance() {
        if (instance == null) instance = new PopupOrderSuccess();
        return instance;
    }

    public PopupOrderSuccess setFinishSelf(boolean isFinishSelf) {
        this.isFinishSelf = isFinishSelf;
        return this;
    }

    public PopupOrderSuccess create(Activity mContext) {
        this.dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_order_success, null);
        view.findViewById(R.id.tv_look).setOnClickListener(this);
        view.findViewById(2131297174).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Four fifths of the display width, e.g. 1080 gives 864.
        int dw = DensityUtil.getDisplayWidth() * 4 / 5;
        w = new PopupWindow(view, dw, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true); //设置外部可点击
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1.0f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            mContext.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                dismiss();
                // Opens MyGoodsOrderActivity with ITEM_POS 1 after the popup is closed, and
                // finishes the host only when isFinishSelf is set.
                mContext.startActivity(new Intent(mContext, MyGoodsOrderActivity.class).putExtra("ITEM_POS", 1));
                if (isFinishSelf) mContext.finish();
                break;
            // Both of these only close the popup.
            case 2131297174:
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
