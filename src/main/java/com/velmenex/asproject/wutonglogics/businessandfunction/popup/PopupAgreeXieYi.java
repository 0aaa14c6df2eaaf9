/*
 * Shows a centered agreement dialog with two tappable links in its text, plus decline and agree
 * buttons. Each link opens AgentWebActivity with its own URL and title. One shared instance is
 * reused. create dismisses any earlier window, stores the activity and builds a fresh PopupWindow,
 * so show must come after create. show dims the background to half alpha and the dismiss listener
 * restores it. Agreeing dismisses the dialog and then reports the click through the callback set
 * by setCallBack.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

/**
 * des:协议
 */
public class PopupAgreeXieYi extends BasePopup {

    /**
     * Created lazily on the first getInstance call and held in a static field, so the fields below
     * carry over from one dialog to the next.
     */
    private static PopupAgreeXieYi instance;

    private TextView tv_xy;

    private CallBack cb;

    private Activity mContext;

    public static PopupAgreeXieYi getInstance() {
        if (instance == null) {
            instance = new PopupAgreeXieYi();
        }
        return instance;
    }

    public PopupAgreeXieYi setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    public PopupAgreeXieYi create(Activity context) {
        dismiss();
        mContext = context;

        View view = View.inflate(mContext, R.layout.item_pop_agree_xie_yi, null);

        tv_xy = view.findViewById(R.id.tv_xy);
        ClickableSpan clickableSpanWl = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", "http://m.logistics-portal.example/Register/AgreeMentForIOS/")
                        .putExtra("title", "网站服务协议")
                );
            }
        };
        ClickableSpan clickableSpanWt = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext, AgentWebActivity.class)
                        .putExtra("url", Tools.getXieYi())
                        .putExtra("title", "网络用户信息保密协议")
                );
            }
        };
        // The two spans pair by index with the two bracketed titles: the first title opens the
        // service agreement page, the second the privacy page from Tools.getXieYi. The layout's
        // existing text is the source string.
        CharSequence share = SpanUtils.changeTextColorAndClick(new ClickableSpan[]{clickableSpanWl, clickableSpanWt},
                tv_xy.getText().toString(),
                R.color.blue0d79ff, new String[]{"《服务协议》", "《隐私协议》"});
        tv_xy.setText(share);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_no).setOnClickListener(this);
        view.findViewById(R.id.tv_yes).setOnClickListener(this);


        // Width is five sixths of the display width; for example 1080 px gives 900. The multiply
        // happens before the integer divide.
        w = new PopupWindow(view, DensityUtil.getDisplayWidth() * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        // The background drawable is set so that outside touches and the back key can dismiss the
        // window, which older Android versions require.
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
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
            KeyboardUtils.hide(mContext);
            backgroundAlpha(mContext, 0.5f);
            // The keyboard is hidden and the background dimmed first, then the window is shown 100
            // ms later at the center. Exceptions in either step are only printed.
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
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
    public void onClick(View w) {
        // Here w is the clicked view, not the PopupWindow field it shadows. Agreeing needs
        // setCallBack to have been called, because cb is used without a null check.
        switch (w.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                dismiss();
                cb.clickListener(w);
                break;
        }
    }
}
