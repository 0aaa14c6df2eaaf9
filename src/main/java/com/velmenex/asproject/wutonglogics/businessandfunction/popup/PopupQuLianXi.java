/*
 * Shows a bottom popup that links to the call-record screen and closes itself three seconds after
 * it appears. create builds the window for an activity; show displays it after 500 ms and then
 * schedules dismissal 3000 ms later. Tapping tv_look dismisses the popup and opens
 * GoodsCallRecordActivity.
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
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.GoodsCallRecordActivity;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;

/**
 * 查看联系记录提示弹框，3秒后自动关闭
 */
public class PopupQuLianXi extends BasePopup {
    private static PopupQuLianXi instance;
    private Activity mContext;

    public static PopupQuLianXi getInstance() {
        if (instance == null) {
            instance = new PopupQuLianXi();
        }
        return instance;
    }

    /**
     * Dismisses any popup still open before replacing the window. Unlike the other popups here, it
     * sets no dismiss listener and does not dim the background.
     */
    public PopupQuLianXi create(Activity mContext) {
        dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_qu_lian_xi, null);
        view.findViewById(R.id.tv_look).setOnClickListener(this);
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true);
        return this;
    }

    @Override
    public void show() {
        try {
            mContext.getWindow().getDecorView()
                    .postDelayed(() -> {
                        try {
                            w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            RunOnThreadSwitchUtils.getInstance()
                                    .postDelayed(PopupQuLianXi.this::dismiss, 3000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                // The popup is dismissed before the new activity starts.
                dismiss();
                mContext.startActivity(new Intent(mContext, GoodsCallRecordActivity.class));
                break;
            default:
                break;
        }
    }
}
