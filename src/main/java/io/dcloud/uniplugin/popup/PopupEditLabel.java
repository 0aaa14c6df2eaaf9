/*
 * A shared centred dialog for entering a label. create closes anything this instance still shows,
 * then inflates the layout and attaches an input filter and a length watcher to the field. It
 * builds a popup four fifths of the screen wide. show dims the activity at once, shows the popup
 * from the decor view's queue and opens the keyboard 500 ms later. Confirming passes the text to
 * CallBack2 only when it has at least four characters.
 */
package io.dcloud.uniplugin.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import io.dcloud.uniplugin.callback.LimitInputFilter;
import io.dcloud.uniplugin.callback.LimitInputTextWatcher;
import io.dcloud.uniplugin.utils.DensityUtils;
import io.dcloud.uniplugin.utils.KeyboardUtils;
import io.dcloud.uniplugin.utils.ToastUtils;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 编辑标签
 */
public class PopupEditLabel extends BasePopup {
    private Activity mContext;
    private EditText et_label;
    private static PopupEditLabel instance;
    private CallBack2 cb;

    public static PopupEditLabel getInstance() {
        if (instance == null) instance = new PopupEditLabel();
        return instance;
    }

    public PopupEditLabel setCallBack(CallBack2 cb) {
        this.cb = cb;
        return this;
    }

    public PopupEditLabel create(Activity context) {
        // Without this, an earlier window would stay on screen after popupWindow is replaced, and
        // this object's dismiss could no longer close it.
        dismiss();
        mContext = context;
        final View view = View.inflate(context, R.layout.v_item_pop_edit_label, null);
        et_label = view.findViewById(R.id.et_label);
        //过滤特殊字符
        InputFilter[] filters = {new LimitInputFilter("[\\ 》《\\>\\_\\<~!@#$%\\^\\&*！￥……，。、？；：‘“”’|【】\\{\\},./:;''\\+=\\-（）()0-9a-zA-Z\u4e00-\u9fa5]+")};
        et_label.setFilters(filters);
        // Passes an upper limit of 6 with its message. The lower bound of 4 is checked in onClick.
        et_label.addTextChangedListener(new LimitInputTextWatcher(et_label,null, 6, "不能超过" + "6" + "个字"));
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // The width is four fifths of the display, e.g. 1080 px gives 864 px.
        popupWindow = new PopupWindow(view, DensityUtils.getDisplayWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.pop_anim_center_map);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1F);
            }
        });
        return this;
    }

    @Override
    public void show() {
        // The outer try covers only the dimming and the post call. The runnable runs later, so it
        // needs its own try.
        try {
            backgroundAlpha(mContext, 0.5f);
            mContext.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        // Waits 500 ms after the popup is shown before asking for the keyboard.
                        et_label.postDelayed(() -> KeyboardUtils.show(et_label), 500);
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
        int id = view.getId();
        // An empty field shows the first toast. "abc" (length 3) shows the 4-6 toast. "abcd"
        // closes the popup and sends "abcd". Length counts chars, so four Chinese characters also
        // pass.
        if (id == R.id.tv_ok) {
            if (TextUtils.isEmpty(et_label.getText().toString())) {
                ToastUtils.showToast("请输入标签");
            } else if (et_label.getText().toString().length() < 4) {
                ToastUtils.showToast("标签4-6个字");
            } else {
                // dismiss only closes the window and leaves the field untouched, so the text is
                // still readable for the callback.
                dismiss();
                if (cb != null)
                    cb.clickListener(et_label.getText().toString());
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
