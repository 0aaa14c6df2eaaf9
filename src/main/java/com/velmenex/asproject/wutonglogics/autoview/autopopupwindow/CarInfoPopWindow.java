/*
 * Shows a full-screen filter popup with grids for vehicle length, load and source type, built once
 * in the constructor. Reset clears all three grids. Confirm passes their selections to the
 * OnFilterListener and closes the popup. Every close, whether from confirm or from a tap outside,
 * reaches dismiss(), which also tells the separate onClickListener.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.RVSelectorMoreAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.RVSelectorAdapter;

public class CarInfoPopWindow {


    /**
     * Told through disMiss whenever the popup closes; this is separate from the filter listener
     * below.
     */
    private onClickListener onClickListener;
    private Activity mContext;
    private SFPopupWindow mPopupWindow;

    private OnFilterListener mOnClickListener;

    public void setOnFilterListener(OnFilterListener addListener) {
        mOnClickListener = addListener;
    }

    public interface onClickListener {
        void disMiss();
    }

    public interface OnFilterListener {

        /**
         * Receives the length, load and source selections as strings, plus the positions selected
         * in the source grid as one string.
         */
        void onFiltered(String length, String loading, String sourceIds, String sourceIndexes);
    }

    public CarInfoPopWindow(Activity ctx) {
        mContext = ctx;
        initPopUpWindow();
    }


    private void initPopUpWindow() {

        View headView = LayoutInflater.from(mContext).inflate(R.layout.pop_car_info, null);

        // initRV returns the base adapter type, so a cast is needed to reach the length adapter's
        // own methods such as switchData.
        RVSelectorMoreAdapter lengthAdapter = (RVSelectorMoreAdapter) initRV(headView.findViewById(R.id.rv_length), new RVSelectorMoreAdapter(mContext,
                mContext.getResources().getStringArray(R.array.new_car_length),
                mContext.getResources().getStringArray(R.array.new_car_length_more)));

        RVSelectorAdapter loadingAdapter = initRV(headView.findViewById(R.id.rv_loading), new RVSelectorAdapter(mContext,
                mContext.getResources().getStringArray(R.array.car_loading_without_unit_no_limit)));

        RVSelectorAdapter sourceAdapter = initRV(headView.findViewById(R.id.rv_source), new RVSelectorAdapter(mContext,
                mContext.getResources().getStringArray(R.array.car_source_type_no_limit)));


        headView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lengthAdapter.resetSelected();
                loadingAdapter.resetSelected();
                sourceAdapter.resetSelected();

            }
        });

        headView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnClickListener != null) {
                    mOnClickListener.onFiltered(lengthAdapter.getSelectedStrings(),
                            loadingAdapter.getSelectedStrings(),
                            sourceAdapter.getSelectedStrings(),
                            sourceAdapter.getSelectedIndexesString());
                }

                dismiss();
            }
        });


        // Appended to both section titles and followed by a plain unit, so each title ends in a
        // smaller grey (单位 with the unit and a closing bracket after it.
        SpannableString framgmentSP = new SpannableString("(单位");
        framgmentSP.setSpan(new ForegroundColorSpan(0xFF999999), 0, framgmentSP.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        framgmentSP.setSpan(new RelativeSizeSpan(0.8f), 0, framgmentSP.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        TextView tvSubTitle;
        tvSubTitle = headView.findViewById(R.id.sec_length);
        tvSubTitle.append(framgmentSP);
        tvSubTitle.append("米)");
        tvSubTitle = headView.findViewById(R.id.sec_loading);
        tvSubTitle.append(framgmentSP);
        tvSubTitle.append("吨)");

        mPopupWindow = new SFPopupWindow(headView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        //设置点击屏幕其它地方弹出框消失
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.black_alpha));
        // Runs on any close, including a tap outside. By then the popup no longer reports showing,
        // so the nested dismiss() only notifies the listener. The length grid is switched back to
        // its shorter list so the next opening starts collapsed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lengthAdapter.switchData(false);
                dismiss();
            }
        });


    }

    @NonNull
    private RVSelectorAdapter initRV(View recyclerView, RVSelectorAdapter selectorAdapter) {
        RecyclerView rvSelectorAdd = (RecyclerView) recyclerView;
        // Each grid uses four columns. Item animations are turned off so that selection changes
        // redraw without animation.
        rvSelectorAdd.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvSelectorAdd.setHasFixedSize(true);
        rvSelectorAdd.setItemAnimator(null);
        rvSelectorAdd.setAdapter(selectorAdapter);
        return selectorAdapter;
    }

    public void show(View parent) {
        if (mPopupWindow == null && mPopupWindow.isShowing()) {
            return;
        }
        // Anchors the popup just below the given view.
        mPopupWindow.showAsDropDown(parent);
    }

    public void dismiss() {
        if (onClickListener != null) {
            onClickListener.disMiss();
        }
        // The isShowing check lets this method be called both from the confirm button and from the
        // popup's own dismiss callback.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
