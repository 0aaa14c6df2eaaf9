/*
 * Offers a choice of freight mode in a data-bound popup whose labels depend on transType: a value
 * of 1 gives full-container, less-than-container and bulk options, and any other value gives road
 * and rail. The constructor maps the incoming tranMode text to the highlighted index in chosed,
 * then passes chosed, the two price labels and a transType marker to the binding. A tap calls
 * OnClick.onClick with the option index, which updates chosed, reports the matching mode text to
 * onClickListener and dismisses the popup.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.databinding.PopupwindowInterSeaBinding;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

public class InterSeaPopupWindow extends PopupWindow {

    /***
     * tranType
     * 1：整箱运价 拼箱运价
     * 其他：公路运价 铁路运价
     * */

    private Activity context;

    private PopupwindowInterSeaBinding binding;

    /**
     * Index of the highlighted option, from 1 to 3; it starts at 1, so an empty or unrecognised
     * tranMode leaves the first option selected.
     */
    private ObservableInt chosed = new ObservableInt(1);

    private onClickListener onClickListener;

    private int tranType = 1;

    public InterSeaPopupWindow(Activity context, int transType, String tranMode) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.popupwindow_inter_sea, null, false);
        binding.setChosed(chosed);
        tranType = transType;
        // Example: transType 1 with tranMode "拼箱" sets chosed to 2, while transType 2 with "拼箱"
        // leaves it at 1 because that text is not one of the road or rail cases.
        if (tranType == 1) {
            if (!TextUtilWT.isEmpty(tranMode)) {
                switch (tranMode) {
                    case "整箱":
                        chosed.set(1);
                        break;
                    case "拼箱":
                        chosed.set(2);
                        break;
                    case "散杂":
                        chosed.set(3);
                        break;
                }
            }
            binding.setFirstStr("整箱运价");
            binding.setSecondStr("拼箱运价");
            binding.setTransType(new ObservableInt(1));
        } else {
            if (!TextUtilWT.isEmpty(tranMode)) {
                switch (tranMode) {
                    case "公路":
                        chosed.set(1);
                        break;
                    case "铁路":
                        chosed.set(2);
                        break;
                }
            }
            binding.setFirstStr("公路运价");
            binding.setSecondStr("铁路运价");
            // The binding only ever receives 1 or 2, so any transType other than 1 is passed on as
            // 2.
            binding.setTransType(new ObservableInt(2));
        }
        binding.setOnClick(new OnClick());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background set lets an outside tap or the
        // back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
    }

    public void setOnClickListener(InterSeaPopupWindow.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class OnClick {
        /**
         * onClickListener must be set before any option is tapped, since each case calls it
         * without a null check. Option 3 reports "散杂" whatever tranType is, and an index outside 1
         * to 3 does nothing and leaves the popup open.
         */
        public void onClick(int chose) {
            switch (chose) {
                case 1:
                    chosed.set(1);
                    if (tranType == 1) {
                        onClickListener.onClick("整箱");
                    } else {
                        onClickListener.onClick("公路");
                    }
                    dismiss();
                    break;
                case 2:
                    chosed.set(2);
                    if (tranType == 1) {
                        onClickListener.onClick("拼箱");
                    } else {
                        onClickListener.onClick("铁路");
                    }
                    dismiss();
                    break;
                case 3:
                    chosed.set(3);
                    onClickListener.onClick("散杂");
                    dismiss();
                    break;
            }

        }
    }

    public interface onClickListener {
        void onClick(String tranWay);
    }
}
