/*
 * Shows a small tip window below a given view that closes when tapped; it takes no focus and is
 * not closed by outside touches. show(View) stores false through SpUtils.putLianXiHuoDanDialog
 * before posting the display, so the flag is written even if the window never appears.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpUtils;

/**
 * 联系货单
 */
public class PopupLianXi extends BasePopup {

    private static PopupLianXi instance;
    private Context mContext;

    public static PopupLianXi getInstance() {
        if (instance == null) instance = new PopupLianXi();
        return instance;
    }

    public PopupLianXi create(Context mContext) {
        this.dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_lian_xi, null);
        // Tapping anywhere on the tip closes it.
        view.setOnClickListener(v -> dismiss());
        w = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(false);
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(false); //设置外部不可点击
        return this;
    }

    public void show(View parent) {
        try {
            SpUtils.putLianXiHuoDanDialog(false);
            parent.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Placed ten pixels below the anchor, once the runnable posted to the
                        // anchor runs.
                        w.showAsDropDown(parent, 0, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
