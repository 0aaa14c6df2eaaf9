/*
 * Shows a drop-down list of four sort options under a checkbox and reports the chosen option's key
 * and label when OK is tapped. Callers take the shared instance, call create with an activity, set
 * the anchor checkbox and the callback, then call show. setValue only changes the highlight when
 * it comes before create, because create runs flushView once. Tapping one of the four rows updates
 * lookType and repaints through flushView, which also copies that row's text into msg. Dismissing
 * the window unchecks the anchor checkbox.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class PopupBidChoose extends BasePopup {
    private Activity mContext;
    /**
     * Key of the selected option, one of the four strings set in onClick; starts at the first
     * option's key.
     */
    private String lookType = "time";
    private CheckBox cb;
    private CallBack back;
    private TextView tv_1, tv_2, tv_3, tv_4;
    /**
     * Label sent with the key. flushView replaces it with the matching row's text, so this default
     * only survives when lookType matches none of the four keys.
     */
    private String msg = "修改时间倒序";

    public PopupBidChoose setValue(String lookType) {
        this.lookType = lookType;
        return this;
    }

    public PopupBidChoose setCallBack(CallBack cb) {
        this.back = cb;
        return this;
    }

    public PopupBidChoose setCheckBox(CheckBox cb) {
        this.cb = cb;
        return this;
    }

    private static PopupBidChoose instance = null;

    /**
     * One instance is shared by every caller, so lookType, the checkbox and the callback carry
     * over between uses until they are set again.
     */
    public static PopupBidChoose getInstance() {
        if (instance == null) {
            instance = new PopupBidChoose();
        }
        return instance;
    }

    public PopupBidChoose create(Activity mContext) {
        // Closes any window left from an earlier create before the views are rebuilt.
        dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_bid_choose, null);
        tv_1 = view.findViewById(R.id.tv_1);
        tv_1.setOnClickListener(this);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_2.setOnClickListener(this);
        tv_3 = view.findViewById(R.id.tv_3);
        tv_3.setOnClickListener(this);
        tv_4 = view.findViewById(R.id.tv_4);
        tv_4.setOnClickListener(this);
        flushView();

        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        w = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Skipped when no checkbox was set.
                if (cb != null) {
                    cb.setChecked(false);
                }
            }
        });
        return this;
    }


    @Override
    public void show() {
        try {
            // Anchors the window just below the checkbox; exceptions are printed, not rethrown.
            w.showAsDropDown(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                dismiss();
                // The window is dismissed first, then the callback gets the key and label as they
                // stand at the moment of the tap.
                if (back != null) {
                    back.onSelectListener(lookType, msg);
                }
                break;
            case R.id.tv_1:
                lookType = "time";
                flushView();
                break;
            case R.id.tv_2:
                lookType = "bidding";
                flushView();
                break;
            case R.id.tv_3:
                lookType = "reduction";
                flushView();
                break;
            case R.id.tv_4:
                lookType = "suspend";
                flushView();
                break;
        }
    }

    private void flushView() {
        // Only the row whose key equals lookType gets the title color and the rest are black; with
        // lookType "bidding", tv_2 is highlighted and msg becomes tv_2's text.
        tv_1.setTextColor(mContext.getResources().getColor("time".equals(lookType) ? R.color.color_title_bg : R.color.black333848)
        );
        tv_2.setTextColor(mContext.getResources().getColor("bidding".equals(lookType) ? R.color.color_title_bg : R.color.black333848)
        );
        tv_3.setTextColor(mContext.getResources().getColor("reduction".equals(lookType) ? R.color.color_title_bg : R.color.black333848)
        );
        tv_4.setTextColor(mContext.getResources().getColor("suspend".equals(lookType) ? R.color.color_title_bg : R.color.black333848)
        );

        // An unknown key leaves msg at its previous value.
        if ("time".equals(lookType)) {
            msg = tv_1.getText().toString();
        } else if ("bidding".equals(lookType)) {
            msg = tv_2.getText().toString();
        } else if ("reduction".equals(lookType)) {
            msg = tv_3.getText().toString();
        } else if ("suspend".equals(lookType)) {
            msg = tv_4.getText().toString();
        }
    }

    public interface CallBack {
        void onSelectListener(String type, String msg);
    }
}
