/*
 * Shows a full-width popup with three filter sections, for vehicle type, length and load, each a
 * checkbox header over a four-column grid of labels from string-array resources. Checking a
 * header, directly or by tapping its row, runs setUi, which unchecks any other open header so only
 * one grid is visible, and records the open header's id in mCurrentCheckId. A grid tap is routed
 * by that id to its section, which stores the index and shows the label; OK hands the three
 * indices to OnFinishScreenListener.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *车辆车长车载筛选界面
 */
public class ScreenCarView extends PopupWindow implements CompoundButton.OnCheckedChangeListener, ScreenAdapter.OnItemClickListener, View.OnClickListener{
    private Context context;
    private View view;
    private TextView tvLoad;
    private TextView tvLong;
    private TextView tvType;
    private TextView tvReset;
    private TextView tvOk;

    private CheckBox cbLoad;
    private CheckBox cbLong;
    private CheckBox cbType;
    private RecyclerView rcvLong;
    private RecyclerView rcvLoad;
    private RecyclerView rcvType;
    private RelativeLayout rlCarType;
    private RelativeLayout rlCarLong;
    private RelativeLayout rlCarLoad;
    private View vDividerLong;
    private View vDivoder;

    /**
     * Loaded in initData; a selected grid position indexes straight into the matching array in
     * onItemClick.
     */
    private String[] carLoad;
    private String[] carLong;
    private String[] carType;
    private List<RecyclerView> mViewList;
    private RecyclerView mCurrentRecyclerView;
    /**
     * Both are keyed by the three checkbox ids, so setUi can go from a checked-change event to the
     * checkbox and the grid it controls.
     */
    private SparseArray<CheckBox> sparseArray;
    private SparseArray<RecyclerView> recyclerViewArray;
    private ScreenAdapter loadAdapter;
    private ScreenAdapter longAdapter;
    private ScreenAdapter typeAdapter;
    private int spanCount = 4;
    /**
     * Checkbox id of the section setUi last handled, or 0 after construction and reset;
     * onItemClick reads it to know which value a grid click sets.
     */
    private int mCurrentCheckId ;
    /**
     * Selected positions in carType, carLoad and carLong; each stays 0 until its grid is clicked
     * and returns to 0 on reset.
     */
    private int typeValue;
    private int loadValue;
    private int longValue;

    /**
     * The calls must run in this order: initData needs the context and views set by initView, and
     * initPop needs the inflated content view.
     */
    public ScreenCarView(Context context) {
        initView(context);
        initData();
        initPop();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height becomes the space from the anchor's bottom edge to the bottom of
        // the display; a 1920 px display with the anchor ending at 300 px gives 1620. Below API 24
        // the MATCH_PARENT height from initPop stays.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    private void initPop() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.black_alpha));
        this.setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(android.R.anim.accelerate_decelerate_interpolator);
    }

    private void initView(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.pop_recy_sreen, null);
        tvLoad = view.findViewById(R.id.tv_screen_car_load);
        tvLong = view.findViewById(R.id.tv_screen_car_long);
        tvType = view.findViewById(R.id.tv_screen_car_type);

        cbLoad = view.findViewById(R.id.cb_screen_load);
        cbLoad.setOnCheckedChangeListener(this);
        cbLong = view.findViewById(R.id.cb_screen_long);
        cbLong.setOnCheckedChangeListener(this);
        cbType = view.findViewById(R.id.cb_screen_type);
        cbType.setOnCheckedChangeListener(this);

        rcvLoad = view.findViewById(R.id.rcv_screen_load);
        rcvLong = view.findViewById(R.id.rcv_screen_long);
        rcvType = view.findViewById(R.id.rcv_screen_type);

        rlCarType = view.findViewById(R.id.rl_screen_car_type);
        rlCarType.setOnClickListener(this);
        rlCarLong = view.findViewById(R.id.rl_screen_car_long);
        rlCarLong.setOnClickListener(this);
        rlCarLoad = view.findViewById(R.id.rl_screen_car_load);
        rlCarLoad.setOnClickListener(this);

        tvReset = view.findViewById(R.id.tv_screen_car_reset);
        tvReset.setOnClickListener(this);
        tvOk = view.findViewById(R.id.tv_screen_car_ok);
        tvOk.setOnClickListener(this);

        vDivoder = view.findViewById(R.id.v_divider);
        vDividerLong = view.findViewById(R.id.v_divider_long);
    }

    private void initData() {
        sparseArray = new SparseArray<>();
        recyclerViewArray = new SparseArray<>();

        carType = context.getResources().getStringArray(R.array.car_type_more);
        carLong = context.getResources().getStringArray(R.array.car_length_search);
        carLoad = context.getResources().getStringArray(R.array.car_load_more);
        typeAdapter = new ScreenAdapter(context, carType);
        longAdapter = new ScreenAdapter(context, carLong);
        loadAdapter = new ScreenAdapter(context, carLoad);

        mViewList = new ArrayList<>();
        mViewList.add(rcvType);
        mViewList.add(rcvLong);
        mViewList.add(rcvLoad);

        // Each grid has its own adapter over its own label array, but all three report clicks to
        // onItemClick, which tells them apart only through mCurrentCheckId.
        rcvType.setLayoutManager(new GridLayoutManager(context, spanCount));
        rcvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this);
        rcvLong.setLayoutManager(new GridLayoutManager(context, spanCount));
        rcvLong.setAdapter(longAdapter);
        longAdapter.setOnItemClickListener(this);
        rcvLoad.setLayoutManager(new GridLayoutManager(context, spanCount));
        rcvLoad.setAdapter(loadAdapter);
        loadAdapter.setOnItemClickListener(this);

        sparseArray.put(R.id.cb_screen_type, cbType);
        sparseArray.put(R.id.cb_screen_long, cbLong);
        sparseArray.put(R.id.cb_screen_load, cbLoad);
        recyclerViewArray.put(R.id.cb_screen_type, rcvType);
        recyclerViewArray.put(R.id.cb_screen_long, rcvLong);
        recyclerViewArray.put(R.id.cb_screen_load, rcvLoad);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setUi(buttonView.getId(), isChecked);
    }

    private void setUi(int id, boolean isChecked) {
        // Unchecking the previously open checkbox re-enters setUi through onCheckedChanged with
        // the old id, which hides its grid, flips its divider and points both current fields at
        // it; this call then overwrites them with the new id, so checking type, then length leaves
        // only the length grid visible.
        if (mCurrentRecyclerView != null && mCurrentCheckId !=id) {
            if(sparseArray.get(mCurrentCheckId).isChecked()){
                sparseArray.get(mCurrentCheckId).setChecked(false);
            }
        }
        if (isChecked) {
            recyclerViewArray.get(id).setVisibility(View.VISIBLE);
        } else {
            recyclerViewArray.get(id).setVisibility(View.GONE);
        }
        // The type divider, and the length divider below, is flipped according to whether it is
        // currently shown, not set from isChecked.
        if(id==R.id.cb_screen_type || id == R.id.rl_screen_car_type){
            if(vDivoder.isShown()){
                vDivoder.setVisibility(View.GONE);
            }else{
                vDivoder.setVisibility(View.VISIBLE);
            }
        }

        if(id==R.id.cb_screen_long || id == R.id.rl_screen_car_long){
            if(vDividerLong.isShown()){
                vDividerLong.setVisibility(View.GONE);
            }else{
                vDividerLong.setVisibility(View.VISIBLE);
            }
        }
        // Set even when unchecking, so after a section is closed mCurrentCheckId still names it; a
        // later check of another header reaches the uncheck above, where the isChecked test skips
        // it.
        mCurrentRecyclerView = recyclerViewArray.get(id);
        mCurrentCheckId = id;
    }

    @Override
    public void onItemClick(int position) {
        // With mCurrentCheckId at 0 after reset, a click falls to default and changes nothing.
        switch (mCurrentCheckId) {
            case R.id.cb_screen_type:
                //车辆类型
                typeValue = position;
                tvType.setText(carType[position]);
                break;
            case R.id.cb_screen_long:
                //车辆长度
                longValue = position;
                tvLong.setText(carLong[position]);
                break;
            case R.id.cb_screen_load:
                //车辆载重
                loadValue = position;
                tvLoad.setText(carLoad[position]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Row taps only flip the checkbox; the visible change happens in setUi through
            // onCheckedChanged.
            case R.id.rl_screen_car_type:
                cbType.setChecked(!cbType.isChecked());
                break;
            case R.id.rl_screen_car_long:
                cbLong.setChecked(!cbLong.isChecked());
                break;
            case R.id.rl_screen_car_load:
                cbLoad.setChecked(!cbLoad.isChecked());
                break;
            case R.id.tv_screen_car_reset:
                //重置
                typeValue = 0;
                longValue = 0;
                loadValue = 0;
                tvType.setText("不限");
                tvLong.setText("不限");
                tvLoad.setText("不限");
                typeAdapter.clearData();
                longAdapter.clearData();
                loadAdapter.clearData();
                // The 0 test guards the lookup, since no checkbox is stored under 0. Unchecking
                // runs setUi, which writes the closed section back into the two fields, so they
                // must be cleared after this call, not before.
                if(mCurrentCheckId !=0 && sparseArray.get(mCurrentCheckId).isChecked()){
                    sparseArray.get(mCurrentCheckId).setChecked(false);
                }
                mCurrentRecyclerView = null;
                mCurrentCheckId = 0;
                break;
            case R.id.tv_screen_car_ok:
                //完成
                if (onFinishScreenListener != null) {
                    onFinishScreenListener.screen(typeValue,longValue,loadValue);
                    dismiss();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Receives the three selected indices; each is 0 when unchanged or after reset.
     */
    public OnFinishScreenListener onFinishScreenListener;
    public void setOnFinishScreenListener(OnFinishScreenListener onFinishScreenListener){
        this.onFinishScreenListener = onFinishScreenListener;
    }
    public interface OnFinishScreenListener {
        void screen(int typeValue, int longValue, int loadValue);
    }
}
