/*
 * Builds a dropdown grid of selectable labels for one of three lists chosen at construction by
 * whichToShow: car types, car lengths or car loads, each read from a string-array resource with
 * "不限" placed first. initData fills mAdapter and registers its tap handler, then initPopUpWindow
 * inflates the layout and puts that adapter into a new full-screen window, so initData must run
 * first. Closing through disMissPopWindow notifies the onClickListener, dismisses the window and
 * runs both init steps again, so each later show starts from a fresh adapter and window.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SelectCarTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;

/*
car type 车型    car length 车长  car load 车载
 * */
public class CarTypePopUpWindow {
    private Context context;
    /**
     * Must be SHOW_CAR_TYPE, SHOW_CAR_LOAD or SHOW_CAR_LENGTH; any other value leaves mAdapter
     * unset, and itemClick uses mAdapter directly.
     */
    private int whichToShow = -1;

    private SFPopupWindow popupWindow;

    private SelectCarTypeListener selectCarTypeListener;

    private SelectCarTypeAdapter mAdapter;

    /**
     * SHOW_CAR_TYPE is also compared against the type value the adapter passes on a tap.
     */
    public static final int SHOW_CAR_TYPE = 0;

    public static final int SHOW_CAR_LOAD = 1;

    private CarTypePopUpWindow.onClickListener onClickListener;

    /**
     * Anchor that showPopWindow overwrites and that selectItemOk receives, so a listener can tell
     * which view opened the window.
     */
    private View parentView;

    public interface onClickListener {
        void dismiss();
    }

    public static final int SHOW_CAR_LENGTH = 2;

    public CarTypePopUpWindow(Context context, View parentView, int whichToShow) {
        this.context = context;
        this.parentView = parentView;
        this.whichToShow = whichToShow;
        initData();
        initPopUpWindow();
    }


    private void initData() {
        // The three checks are separate ifs with no else, but only one can match because
        // whichToShow holds a single value.
        if (whichToShow == SHOW_CAR_TYPE) {
            String[] carType = context.getResources().getStringArray(R.array.new_car_type);
            ArrayList<String> mList = new ArrayList<>();
            mList.add("不限");
            Collections.addAll(mList, carType);
            mAdapter = new SelectCarTypeAdapter(mList, context);
        }

        if (whichToShow == SHOW_CAR_LENGTH) {
            String[] carType = context.getResources().getStringArray(R.array.carlength);
            ArrayList<String> mList = new ArrayList<>();
            mList.add("不限");
            Collections.addAll(mList, carType);
            mAdapter = new SelectCarTypeAdapter(mList, context);
        }

        if (whichToShow == SHOW_CAR_LOAD) {
            String[] carType = context.getResources().getStringArray(R.array.car_load_search);
            ArrayList<String> mList = new ArrayList<>();
            mList.add("不限");
            Collections.addAll(mList, carType);
            mAdapter = new SelectCarTypeAdapter(mList, context);
        }
        // Runs after the adapter is created, since it registers the tap handler on mAdapter.
        itemClick();
    }

    public void setSelectCarTypeListener(SelectCarTypeListener selectCarTypeListener) {
        this.selectCarTypeListener = selectCarTypeListener;
    }

    private void initPopUpWindow() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_car_load_pop_up_window, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_car_load_pop_window);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Uses whatever mAdapter initData last built, which is why disMissPopWindow calls initData
        // before initPopUpWindow.
        recyclerView.setAdapter(mAdapter);
        popupWindow = new SFPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the window's own handling, as the comments
                // below note.
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.black_alpha));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closes that this class did not start still pass through disMissPopWindow, so
                // they also notify onClickListener and trigger the rebuild.
                disMissPopWindow();
            }
        });
    }

    public void showPopWindow(View parentView) {
        this.parentView = parentView;
        popupWindow.showAsDropDown(parentView);
    }

    public void disMissPopWindow() {
        if (this.onClickListener != null) this.onClickListener.dismiss();
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Rebuilding replaces popupWindow and mAdapter with new instances and drops any
            // selection state the old adapter held; the new window is not shown until
            // showPopWindow is called again.
            initData();
            initPopUpWindow();
        }
    }

    private void itemClick() {
        mAdapter.setOnTypeItemClickListener((position, item, types) -> {

            // Only taps the adapter tags with type 0 are handled; any other value falls to default
            // and neither notifies the listener nor closes the window.
            switch (types) {
                case SHOW_CAR_TYPE//车型
                        :
                    if (selectCarTypeListener != null) {
                        // The listener gets the label first; refreshData fires only after the
                        // window has been closed and rebuilt.
                        selectCarTypeListener.selectItemOk(position, item, parentView);
                    }
                    disMissPopWindow();
                    if (selectCarTypeListener != null) {
                        selectCarTypeListener.refreshData("refresh2");
                    }
                    break;

                default:
                    break;
            }
        });
    }

    public interface SelectCarTypeListener {
        /**
         * popWindow selected an item
         */
        void selectItemOk(int position, String item, View parent);

        void refreshData(String tag);
    }

    public void setOnClickListener(CarTypePopUpWindow.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
