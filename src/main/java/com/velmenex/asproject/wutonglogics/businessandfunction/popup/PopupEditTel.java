/*
 * Shows a centered dialog for entering or changing a phone number and hands a validated number to
 * a callback. Callers call create, then setTel to fill the title and field, then show, which sets
 * the background alpha to 0.5 and posts the window to the activity's decor view. OK keeps the
 * dialog open with a toast until the field is non-empty and passes REUtils.isMobilePhoneNum. Only
 * then does it dismiss and call the callback with the text.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

public class PopupEditTel extends BasePopup {
    private Activity mContext;
    private CallBack2 cb;
    private EditText et_tel;
    private TextView tv_title;

    private static PopupEditTel instance = null;

    /**
     * Single shared instance; the callback stays set across create calls.
     */
    public static PopupEditTel getInstance() {
        if (instance == null) {
            instance = new PopupEditTel();
        }
        return instance;
    }

    public PopupEditTel setCallBack(CallBack2 cb) {
        this.cb = cb;
        return this;
    }

    /**
     * Needs create first, because it writes into the inflated field and title. A non-empty number
     * fills the field and sets the edit title; an empty or null one only sets the add title and
     * leaves the newly inflated field empty.
     */
    public PopupEditTel setTel(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            et_tel.setText(tel);
            tv_title.setText("修改手机号");
        } else {
            tv_title.setText("添加手机号");
        }
        return this;
    }

    public PopupEditTel create(Activity mContext) {
        dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_edit_tel, null);
        et_tel = view.findViewById(R.id.et_tel);
        tv_title = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        // Width is four fifths of the display width, for example 864 px on a display 1080 px wide.
        w = new PopupWindow(view,
                DensityUtil.getDisplayWidth() * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        w.setFocusable(true);
        // 设置弹出窗体的背景
        w.setBackgroundDrawable(new ColorDrawable());
        // 设置弹出窗体的进入和退出动画
        w.setAnimationStyle(R.style.pop_anim_center_map);
        // 设置点其他地方消失
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in show.
                backgroundAlpha(mContext, 1f);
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
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_ok:
                // Empty input is reported before the format check, so each failure gets its own
                // toast and the dialog stays open.
                if (TextUtils.isEmpty(et_tel.getText().toString())) {
                    ToastUtils.showToast("请填写手机号");
                    return;
                }
                if (!REUtils.isMobilePhoneNum(et_tel.getText().toString())) {
                    ToastUtils.showToast("手机号格式错误");
                    return;
                }
                // The dialog is dismissed before the callback, which receives the same text that
                // passed both checks.
                dismiss();
                if (cb != null) {
                    cb.clickListener(et_tel.getText().toString());
                }
                break;
        }
    }
}
