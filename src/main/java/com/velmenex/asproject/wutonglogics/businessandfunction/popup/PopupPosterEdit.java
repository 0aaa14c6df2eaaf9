/*
 * Shows a centered popup with two text fields, prefilled from a two-element array, and returns
 * both texts through CallBack once neither is empty. getInstance hands out one shared object;
 * setCallBack and create prepare it, show dims the activity and displays the window, and onClick
 * either closes it or validates and reports. create must run before show, because show uses the
 * window and activity that create stores, and the dismiss listener set in create restores full
 * opacity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputTextWatcher;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

/**
 * 编辑信息
 */
public class PopupPosterEdit extends BasePopup {
    /**
     * One shared instance; each create() replaces the window and views it holds, so only one of
     * these popups is in use at a time.
     */
    private static PopupPosterEdit instance;
    private Activity mContext;
    /**
     * Read only when confirm is tapped, so it may be set before or after create; if it is null,
     * the texts are dropped after the popup closes.
     */
    private PopupPosterEdit.CallBack cb;
    private EditText et_title;
    private EditText et_msg;

    public static PopupPosterEdit getInstance() {
        if (instance == null) {
            instance = new PopupPosterEdit();
        }
        return instance;
    }

    public PopupPosterEdit setCallBack(PopupPosterEdit.CallBack cb) {
        this.cb = cb;
        return this;
    }

    /**
     * title must hold at least two entries: index 0 prefills the topic field and index 1 the
     * description, and an empty or null entry leaves that field blank. dismiss() runs first so a
     * popup left open by an earlier create is closed before its window is replaced.
     */
    public PopupPosterEdit create(Activity mContext, String[] title) {
        dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_poster_edit, null);
        et_title = view.findViewById(R.id.et_title);
        if (!TextUtils.isEmpty(title[0])) {
            et_title.setText(title[0]);
            // Moves the caret to the end of the prefilled text, so a 6-character topic puts it at
            // position 6.
            et_title.setSelection(title[0].length());
        }
        et_msg = view.findViewById(R.id.et_msg);
        if (!TextUtils.isEmpty(title[1])) {
            et_msg.setText(title[1]);
        }
        // Caps input at 11 characters for the topic and 15 for the description, and gives each
        // watcher its own message.
        et_title.addTextChangedListener(new LimitInputTextWatcher(et_title, 11, "主题最多11个字"));
        et_msg.addTextChangedListener(new LimitInputTextWatcher(et_msg, 15, "描述最多15个字"));
        // These two ids are the ones matched in onClick: the first closes the popup and the second
        // confirms.
        view.findViewById(2131296432).setOnClickListener(this);
        view.findViewById(2131296440).setOnClickListener(this);
        // Width is five sixths of the display width, so a 1080 px screen gives 900 px, and the
        // height fits the content.
        w = new PopupWindow(view, DensityUtil.getDisplayWidth() * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
        // Resize mode lets the window shrink when the keyboard opens, so the fields stay visible.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            // Showing is posted to the decor view so it runs after the current UI pass. Both the
            // dimming and the post are wrapped, so a failure only prints a stack trace.
            mContext.getWindow().getDecorView()
                    .post(new Runnable() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭
            case 2131296432:
                dismiss();
                break;
            // 确定
            case 2131296440:
                // The topic is checked before the description; the first empty one shows a toast,
                // and the popup stays open.
                String title = et_title.getText().toString();
                String msg = et_msg.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast("请输入主题文字");
                    break;
                }
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast("请输入描述文字");
                    break;
                }
                // The popup is dismissed before the callback runs, so the callback sees it already
                // closed. It receives the topic first and the description second.
                dismiss();
                if (cb != null) {
                    cb.onResult(title, msg);
                }
                break;
            default:
                break;
        }
    }


    public interface CallBack {
        void onResult(String msg, String msg2);
    }
}
