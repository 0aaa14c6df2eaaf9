/*
 * Shows a full-screen drop-down filter in which the user picks items from two four-column grids,
 * one built from the length arrays and one from the type array, and reports the confirmed choices
 * as strings through OnFilterListener. The two adapters, the last confirmed strings and the
 * tv_select label are shared between the constructor wiring and show(). Confirm copies the
 * adapters' selections into chechang and chexing, and the next show() pushes those strings back
 * into the adapters, so changes that were never confirmed are dropped. dismiss() notifies the
 * optional onClickListener first and then closes the window.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.RVSelectorMoreAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.RVSelectorAdapter;

/**
 * @Description: 选择车长车型
 */
public class SourceInfoPopWindow {
    /**
     * Adapter for the type grid; its selection text also drives the tv_select label.
     */
    private RVSelectorAdapter sourceAdapter;
    /**
     * Adapter for the length grid; it is created as RVSelectorMoreAdapter, which the dismiss
     * listener relies on when it casts it back.
     */
    private RVSelectorAdapter lengthAdapter;
    private TextView tv_select;

    public interface onClickListener {
        void disMiss();
    }

    public interface OnFilterListener {
        void onFiltered(String chechang, String chexing);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        mOnClickListener = listener;
    }

    private SFPopupWindow mPopupWindow;
    private onClickListener onClickListener;
    private Activity mContext;
    /**
     * Receives the filter results; set through setOnFilterListener.
     */
    private OnFilterListener mOnClickListener;
    /**
     * Last confirmed length and type selection strings, null until the first confirm and turned
     * into "" by show(). They are only written when a filter listener is set, so without one no
     * selection is remembered between openings.
     */
    private String chechang, chexing;

    public SourceInfoPopWindow(Activity context) {
        this.mContext = context;
        initPopUpWindow();
    }

    private void initPopUpWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.window_source_info, null);
        RVSelectorAdapter adapter1 = new RVSelectorMoreAdapter(mContext, mContext.getResources().getStringArray(R.array.new_car_length), mContext.getResources().getStringArray(R.array.new_car_length_more));
        lengthAdapter = initRV(contentView.findViewById(R.id.rv_source_select_length), adapter1);
        RVSelectorAdapter adapter2 = new RVSelectorAdapter(mContext, mContext.getResources().getStringArray(R.array.car_type_more), mContext.getResources().getStringArray(R.array.car_type_more).length,true);
        sourceAdapter = initRV(contentView.findViewById(R.id.rv_source_select_type), adapter2);

        // Reset clears only the grids, and the stored strings stay as they were until confirm, so
        // closing without confirming brings the earlier choice back on the next show().
        contentView.findViewById(R.id.btn_source_select_reset).setOnClickListener(v -> {
            lengthAdapter.resetSelected();
            sourceAdapter.resetSelected();
        });
        contentView.findViewById(R.id.btn_source_select_confirm).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                chechang = lengthAdapter.getSelectedStrings();
                chexing = sourceAdapter.getSelectedStrings();
                mOnClickListener.onFiltered(chechang, chexing);
            }
            dismiss();
        });
        // Builds the unit suffix on the length title: "(单位" drawn gray at 80% size, then "米)"
        // appended after it.
        SpannableString spannableString = new SpannableString("(单位");
        spannableString.setSpan(new ForegroundColorSpan(0xFF999999), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0,
                spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tvLength = contentView.findViewById(R.id.tv_source_select_length);
        tvLength.append(spannableString);
        tvLength.append("米)");

        mPopupWindow = new SFPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.color.black_alpha));
        // Any way of closing, including a touch outside, lands here, so the length adapter gets
        // switchData(false) on every close whatever caused it.
        mPopupWindow.setOnDismissListener(() -> {
            ((RVSelectorMoreAdapter) lengthAdapter).switchData(false);
            dismiss();
        });
         tv_select = contentView.findViewById(R.id.tv_select);
         // Keeps the label in step with the live type selection: an empty result shows the "支持多选"
         // hint in gray, otherwise the selected names in blue.
         sourceAdapter.setOnItemSelectedTextListener(new RVSelectorAdapter.OnItemSelectedTextListener() {
            @Override
            public void onItemSelected(String names) {
                tv_select.setText(TextUtils.isEmpty(names) ? "支持多选" : names);
                tv_select.setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(names) ? R.color.gray7e7e88 : R.color.blue0D79FF));
            }
        });

    }

    /**
     * Sets a 4-column grid with fixed size and no item animator, so selection changes redraw
     * without animation. It returns the adapter so the caller can create, attach and assign it in
     * one line.
     */
    private RVSelectorAdapter initRV(View view, RVSelectorAdapter adapter) {
        RecyclerView rv = (RecyclerView) view;
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv.setHasFixedSize(true);
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        return adapter;
    }

    public void show(View anchor) {
        if (mPopupWindow == null) return;
        // Calling show() again while the window is visible does nothing, so the grids are not
        // reset under the user.
        if (!mPopupWindow.isShowing()) {
            if (TextUtils.isEmpty(chechang)) {
                chechang = "";
            }
            if (TextUtils.isEmpty(chexing)) {
                chexing = "";
                sourceAdapter.resetSelected();
            }else {
                sourceAdapter.resetSelectedAll();
            }
            // The length grid is always cleared before the stored string is applied, so only the
            // items named in chechang end up selected.
            lengthAdapter.resetSelected();
            lengthAdapter.setSelectedItems(chechang);
            sourceAdapter.setSelectedItems(chexing);
            // Applies the same hint rule as the selection listener, this time to the restored
            // string.
            tv_select.setText(TextUtils.isEmpty(chexing) ? "支持多选" : chexing);
            tv_select.setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(chexing) ? R.color.gray7e7e88 : R.color.blue0D79FF));
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (onClickListener != null) {
            onClickListener.disMiss();
        }
        // The isShowing check makes this a no-op on the window when it is already closed, as when
        // dismiss() runs again from the dismiss listener.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnClickListener(SourceInfoPopWindow.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
