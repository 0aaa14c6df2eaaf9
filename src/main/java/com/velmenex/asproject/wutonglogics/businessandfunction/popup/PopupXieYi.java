/*
 * Drives a centered full-screen agreement popup whose texts carry tappable phrases that open
 * agreement pages in AgentWebActivity. The shared instance is configured with setCallBack, setNext
 * and create(activity), and create must come before show, which dims the host and posts the window
 * onto the decor view. Accepting closes the popup and hands the tapped view to the CallBack.
 * Declining either just closes it or, when isNext is set, takes two presses: the first swaps in
 * another text and relabels the button, and the second opens VisitActivity and finishes the host.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.VisitActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

public class PopupXieYi extends BasePopup {

    private static PopupXieYi instance;

    public static PopupXieYi getInstance() {
        if (instance == null) instance = new PopupXieYi();
        return instance;
    }

    private TextView tv_xy, tv_xy2, tv_xy3, tv_xy4;
    private CallBack cb;
    /**
     * Chooses between a plain close on decline and the two-step decline flow in onClick.
     */
    private boolean isNext;
    private ScrollView sv_xy;
    /**
     * Counts first-step declines in the isNext flow. create does not reset it, so the count
     * carries over between uses of the shared instance.
     */
    private int clickNum;
    private Activity mContext;

    public PopupXieYi setCallBack(CallBack cb) {
        this.cb = cb;
        return this;
    }

    public PopupXieYi setNext(boolean next) {
        isNext = next;
        return this;
    }

    public PopupXieYi create(Activity activity) {
        dismiss();
        mContext = activity;
        View view = View.inflate(activity, R.layout.item_pop_xie_yi, null);
        sv_xy = view.findViewById(R.id.sv_xy);
        tv_xy = view.findViewById(R.id.tv_xy);
        tv_xy2 = view.findViewById(R.id.tv_xy2);
        tv_xy3 = view.findViewById(R.id.tv_xy3);
        tv_xy4 = view.findViewById(R.id.tv_xy4);
        // Each text's layout string is recolored at the listed phrases and made clickable. Every
        // span starts AgentWebActivity with a url and a title extra; tv_xy and tv_xy4 link two
        // pages and tv_xy2 links one.
        tv_xy.setText(SpanUtils.changeTextColorAndClick(new ClickableSpan[]{new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("url", "http://m.logistics-app.example/Register/AgreeMentForIOS/").putExtra("title", "网站服务协议"));
            }
        }, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("url", Tools.getXieYi()).putExtra("title", "网络用户信息保密协议"));
            }
        }}, tv_xy.getText().toString(), R.color.blue0d79ff, "《网站服务协议》", "《网络用户信息保密协议》"));

        tv_xy2.setText(SpanUtils.changeTextColorAndClick(new ClickableSpan[]{new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("url", Tools.getXieYi()).putExtra("title", "网络用户信息保密协议"));
            }
        }}, tv_xy2.getText().toString(), R.color.blue0d79ff, "《网络用户信息保密协议》"));

        tv_xy4.setText(SpanUtils.changeTextColorAndClick(new ClickableSpan[]{new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("url", "http://m.logistics-app.example/Register/AgreeMentForIOS/").putExtra("title", "网站服务协议"));
            }
        }, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("url", Tools.getXieYi()).putExtra("title", "网络用户信息保密协议"));
            }
        }}, tv_xy4.getText().toString(), R.color.blue0d79ff, "《网站服务协议》", "《网络用户信息保密协议》"));
        // tv_xy3 only has its phrase recolored and gets no click handler.
        tv_xy3.setText(SpanUtils.changeTextColor(tv_xy3.getText().toString(), R.color.blue0D79FF, "（自启动）"));
        // LinkMovementMethod is what routes taps to the ClickableSpans, so only the three texts
        // that carry spans get it.
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xy2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_xy4.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.tv_no).setOnClickListener(this);
        view.findViewById(R.id.tv_yes).setOnClickListener(this);
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            // Posting to the decor view runs showAtLocation on a later turn of the UI message
            // queue, not inside the caller. Exceptions are only printed.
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
            case R.id.tv_no:
                // With isNext, the first press (clickNum goes from 0 to 1) hides sv_xy, shows
                // tv_xy4 and relabels the pressed button. Any later press closes the popup, opens
                // VisitActivity and finishes the host activity.
                if (isNext) {
                    if (clickNum < 1) {
                        clickNum++;
                        sv_xy.setVisibility(View.GONE);
                        tv_xy4.setVisibility(View.VISIBLE);
                        ((TextView) view).setText("不同意并进入基础服务页面");
                    } else {
                        dismiss();
                        mContext.startActivity(new Intent(mContext, VisitActivity.class));
                        mContext.finish();
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_yes:
                // The popup closes before the callback runs. cb is called with no null check, so
                // setCallBack must have been used first.
                dismiss();
                cb.clickListener(view);
                break;
        }
    }

}
