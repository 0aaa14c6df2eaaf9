/*
 * Shows a full-screen dropdown holding a four-column grid of car-length labels, with "不限" placed
 * first and the R.array.new_car_length_more strings after it. The constructor loads the labels and
 * builds the window once, and show anchors it under a view. A tap on a cell reports its position
 * and label to OnCarLengthClicked and then closes the window through disMiss. disMiss is also the
 * window's dismiss listener, so the onClickListener hears about closes from cell taps and from the
 * window being dismissed in other ways.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectCarTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class CarLengthPopWindow {

    /**
     * Kept as an Activity rather than a plain Context because initPopUpWindow reads display
     * metrics through its WindowManager.
     */
    private Activity context;
    private ArrayList<String> carTypes;
    private SFPopupWindow popupWindow;
    private onClickListener onClickListener;

    public void setOnCarTypeClicked(OnCarLengthClicked onCarTypeClicked) {
        this.onCarTypeClicked = onCarTypeClicked;
    }

    /**
     * Receives the chosen position and label; it may stay null, and then a tap only closes the
     * window.
     */
    private OnCarLengthClicked onCarTypeClicked;

    public CarLengthPopWindow(Activity context) {
        this.context = context;
        carTypes = new ArrayList<>();
        carTypes.add("不限");
        carTypes.addAll(Arrays.asList(context.getResources().getStringArray(R.array.new_car_length_more)));
        initPopUpWindow();
    }

    private void initPopUpWindow() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_account_history_heng, null);
        RecyclerView rvAccount = (RecyclerView) inflate.findViewById(R.id.rv_account);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts 10 dp to pixels on all four sides: at density 2.0 this is (int)(10*2.0) = 20
        // px, and the cast truncates fractional results, so density 2.625 gives 26 px.
        rvAccount.setPadding((int) (10*dm.density), (int) (10*dm.density),(int) (10*dm.density),(int) (10*dm.density));
        rvAccount.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Four cells per row, so "不限" sits at the top left and, for example, 11 labels fill rows
        // of 4, 4 and 3.
        rvAccount.setLayoutManager(new GridLayoutManager(context, 4));

        SelectCarTypeAdapter selectCarTypeAdapter = new SelectCarTypeAdapter(carTypes, 0, context);
        selectCarTypeAdapter.setOnTypeItemClickListener(new SelectCarTypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int pos, String item, int type) {
                // pos counts from the prepended "不限", so position 0 means no limit and position n
                // is index n-1 of the resource array.
                if (onCarTypeClicked != null) {
                    onCarTypeClicked.onCarLengthChecked(pos, item);
                }
                disMiss();
            }
        });
        rvAccount.setAdapter(selectCarTypeAdapter);

        popupWindow = new SFPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_alpha));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                disMiss();
            }
        });
    }

    public void show(View v) {
        if (popupWindow == null && popupWindow.isShowing()) return;
        popupWindow.showAsDropDown(v);
    }

    public void disMiss() {
        // The external listener is told before the showing check, so it is notified even when the
        // window is already closed, including the call that comes back through the dismiss
        // listener.
        if (this.onClickListener != null) this.onClickListener.dismiss();
        if (popupWindow == null) return;
        if (!popupWindow.isShowing()) return;
        popupWindow.dismiss();
    }

    public void setOnClickListener(CarLengthPopWindow.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void dismiss();
    }

    public interface OnCarLengthClicked {
        void onCarLengthChecked(int position, String carLength);
    }
}
