/*
 * Shows a full-screen dropdown with a four-column grid of vehicle-type labels, with "不限" first and
 * then the R.array.new_car_type strings. A tap passes the label, plus a code taken from
 * CarTypeUtils.OLD_CAR_TYPEs for that label, to OnCarTypeClicked and then closes the window
 * through disMiss. disMiss is also the window's dismiss listener, so the onClickListener is
 * notified whatever closes the window. The window and adapter are built once in the constructor
 * and reused by every show.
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
import com.velmenex.asproject.wutonglogics.frameandutils.utils.CarTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;

// 车辆类型
public class CarTypePopWindow {

    /**
     * An Activity is required because the padding calculation reads the display through
     * getWindowManager.
     */
    private Activity context;
    private ArrayList<String> carTypes;
    private SFPopupWindow popupWindow;
    private onClickListener onClickListener;

    public void setOnCarTypeClicked(OnCarTypeClicked onCarTypeClicked) {
        this.onCarTypeClicked = onCarTypeClicked;
    }

    private OnCarTypeClicked onCarTypeClicked;

    public CarTypePopWindow(Activity context) {
        this.context = context;
        carTypes = new ArrayList<>();
        carTypes.add("不限");
        carTypes.addAll(Arrays.asList(context.getResources().getStringArray(R.array.new_car_type)));
        initPopUpWindow();
    }

    private void initPopUpWindow() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_account_history_heng, null);
        RecyclerView rvAccount = (RecyclerView) inflate.findViewById(R.id.rv_account);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pads each side by 10 dp: density 3.0 gives (int)(10*3.0) = 30 px and density 1.5 gives
        // 15 px.
        rvAccount.setPadding((int) (10*dm.density), (int) (10*dm.density),(int) (10*dm.density),(int) (10*dm.density));
        rvAccount.setBackgroundColor(context.getResources().getColor(R.color.white));
        rvAccount.setLayoutManager(new GridLayoutManager(context, 4));

        // The grid lays out four labels per row; the tap handler below ignores both the position
        // and the type the adapter reports.
        SelectCarTypeAdapter selectCarTypeAdapter = new SelectCarTypeAdapter(carTypes, 0, context);
        selectCarTypeAdapter.setOnTypeItemClickListener(new SelectCarTypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int pos, String item, int type) {
                if (onCarTypeClicked != null) {
                    // The code is found by the displayed text rather than by position, so each
                    // label's code is whatever OLD_CAR_TYPEs holds for that exact string,
                    // including "不限".
                    onCarTypeClicked.onCarTypeChecked(item, CarTypeUtils.OLD_CAR_TYPEs.get(item));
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
                // Returning false leaves touches to the window's own handling, so nothing is
                // swallowed here.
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
        // Notifies the external listener before checking whether the window is showing, so it also
        // fires for the call that comes back through the dismiss listener.
        if (this.onClickListener != null) this.onClickListener.dismiss();
        if (popupWindow == null) return;
        if (!popupWindow.isShowing()) return;
        popupWindow.dismiss();
    }

    public void setOnClickListener(CarTypePopWindow.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        void dismiss();
    }

    public interface OnCarTypeClicked {
        /**
         *
         * @param type 车型名称
         * @param code 车型代码
         */
        void onCarTypeChecked(String type,String code);
    }
}
