/*
 * Shows two DatePickers in a bottom sheet, filled from the given yyyy-MM-dd texts. On confirm it
 * reads both back as zero-padded yyyy-MM-dd; when start is not after end it closes and hands them
 * to ResultHandler, otherwise it toasts and stays open. The window is built in the constructor, so
 * show() can be called at once. The screen behind is dimmed on show and restored by the dismiss
 * listener, whichever way the popup closes.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.Locale;

/**
 * Bottom popup choosing a date range: a start and an end date, given and returned as yyyy-MM-dd.
 * The range is returned on confirm only when the start is not after the end.
 */
public class DatePickerPopupWindow extends BasePopup {
    private final Activity mContext;
    private final ResultHandler handler;
    private final DatePicker dpStart;
    private final DatePicker dpEnd;

    public DatePickerPopupWindow(Activity context, String startDate, String endDate, ResultHandler handler) {
        this.mContext = context;
        this.handler = handler;
        View view = View.inflate(context, R.layout.item_pop_date_picker, null);
        dpStart = view.findViewById(R.id.dp_start);
        dpEnd = view.findViewById(R.id.dp_end);
        setDate(dpStart, startDate);
        setDate(dpEnd, endDate);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        // Full width and content height; focusable and outside-touchable with a background
        // drawable set, so back and taps outside also close it.
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String start = getDate(dpStart);
                String end = getDate(dpEnd);
                // Dates in yyyy-MM-dd compare correctly as text.
                if (start.compareTo(end) > 0) {
                    ToastUtils.showToast("开始日期不能晚于结束日期");
                    // Breaking before dismiss keeps the popup open so the user can correct the
                    // range.
                    break;
                }
                // Closed before the handler runs, so the handler sees the popup already gone.
                dismiss();
                if (handler != null) {
                    handler.handle(start, end);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the picker on today when the text is not a yyyy-MM-dd date.
     */
    private static void setDate(DatePicker picker, String date) {
        try {
            String[] parts = date.split("-");
            // DatePicker months count from 0, so a text month of 05 becomes 4; a null text, fewer
            // than three parts or a non-number throws before updateDate, leaving the picker as it
            // was.
            picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String getDate(DatePicker picker) {
        // getMonth() + 1 undoes the zero-based month, and the %02d padding keeps every result ten
        // characters long so the text compare in onClick holds; the fixed locale keeps the digits
        // ASCII whatever the device language.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    public interface ResultHandler {
        void handle(String startDate, String endDate);
    }
}
