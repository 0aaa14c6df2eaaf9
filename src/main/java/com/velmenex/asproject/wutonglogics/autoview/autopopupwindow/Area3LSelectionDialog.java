/*
 * Shows a three-column picker of province, city and county as a borderless dialog laid out just
 * below an anchor view and filling the screen below it. onCreateView builds the three lists and
 * their click handlers, onStart places the window, and onResume loads the provinces and then
 * re-applies any stored selection. A province click fills the city column, and a city click fills
 * the county column. A county, a national row, a whole-province row or a search result all end in
 * selectionAreaHandler, which stores the pick, reports it and closes the dialog. setActivity must
 * be called before showPopWindow or a search can do anything.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyCityListAdapter;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;

import java.util.List;
import java.util.Objects;

public class Area3LSelectionDialog extends DialogFragment {
    private final Context mContext;
    private final boolean mNationalOptional;

    /**
     * 允许选择全省、全市
     */
    private final boolean allProvince;
    /**
     * Host used to show this dialog and the search dialog; both showPopWindow and showPopupWindow
     * do nothing while it is null.
     */
    private AppCompatActivity mActivity;
    /**
     * Anchor whose screen position sets the window's top-left corner; it is also passed back with
     * each selection.
     */
    private View parentView;

    /**
     * Written by setSelectedArea from outside and on every pick, and read in onResume to re-select
     * the same row in each column.
     */
    private Area mSelectedArea;//默认选中项

    private AreaPopUpWindow.onClickListener mOnClickListener;
    private AreaPopUpWindow.SelectAreaListener mSelectAreaListener;


    private final IAreaModule areaModule;

    private MyCityListAdapter proAdapter;
    private MyCityListAdapter cityAdapter;
    private MyCityListAdapter areaAdapter;

    private RecyclerView rlCity;
    private RecyclerView rlArea;

    private SearchRegionDialog mSearchDialog;

    /**
     * For the fragment manager, which restores the dialog through this after a turn or a process
     * restore; such a copy has lost its listeners and closes in onCreate.
     */
    public Area3LSelectionDialog() {
        this(null, null);
    }

    public Area3LSelectionDialog(Context context, View parent) {
        this(context, parent, false);
    }

    public Area3LSelectionDialog(Context context, View parent, boolean nationalOptional) {
        this(context, parent, nationalOptional, false);
    }

    public Area3LSelectionDialog(Context context, View parent, boolean nationalOptional, boolean allProvince) {
        mContext = context;
        this.parentView = parent;
        this.mNationalOptional = nationalOptional;
        this.allProvince = allProvince;
        areaModule = new AreaImpl();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //去除Dialog的边框
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //触摸Dialog外部时，可关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it must run here in onCreate
        // rather than in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_PopupOverlay);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.dialog_no_anim);
        View areaView = inflater.inflate(R.layout.layout_area_3l_pop, null);
        initView(areaView);
        return areaView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stays at {0, 0} when there is no anchor, so the window then opens at the screen's
        // top-left corner.
        int[] location = new int[2];
        if (Objects.nonNull(parentView)) {
            parentView.getLocationOnScreen(location);
        }
        Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow())).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        //Dialog的Window以左上角为重力参考点
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        //Dialog的Window的左上角X轴方向
        layoutParams.x = location[0];
        //Dialog的Window的左上角Y轴方向，位于父控件下方
        layoutParams.y = location[1] + (Objects.nonNull(parentView) ? parentView.getHeight() : 0);
        //Dialog的Window的宽度，满屏宽
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //Dialog的Window的高度，占满屏幕剩余高度
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - layoutParams.y;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the province list is rebuilt each time and the stored selection
        // is then laid over the defaults that loadProvince picks.
        loadProvince();
        setSelectedRegion();
    }

    /**
     * disMissPopWindow calls dismiss() again, so the click listener's dismiss runs on every close
     * path, including a touch outside the dialog. Not when the screen stops or goes away with the
     * dialog open: its state is saved then, and dismiss() would throw.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!isStateSaved()) {
            disMissPopWindow();
        }
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.rl_search).setOnClickListener(view -> showPopupWindow());

        RecyclerView rlPro = rootView.findViewById(R.id.rl_pro);//选择省级地区RecycleView
        rlPro.setLayoutManager(new LinearLayoutManager(mContext));
        proAdapter = new MyCityListAdapter(0);
        proAdapter.bindToRecyclerView(rlPro);


        rlCity = rootView.findViewById(R.id.rl_city);//选择市级地区RecycleView
        rlCity.setLayoutManager(new LinearLayoutManager(mContext));
        cityAdapter = new MyCityListAdapter(1);
        cityAdapter.bindToRecyclerView(rlCity);

        rlArea = rootView.findViewById(R.id.rl_area);//选择县级地区RecycleView
        rlArea.setLayoutManager(new LinearLayoutManager(mContext));
        areaAdapter = new MyCityListAdapter(2);
        areaAdapter.bindToRecyclerView(rlArea);

        initClick();
    }

    private void initClick() {
        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            proAdapter.setArea(position);
            // The lower columns are about to get new data, so their scroll is reset to keep the
            // new lists starting at the top.
            rlCity.scrollToPosition(0);
            rlArea.scrollToPosition(0);
            Area itemData = Objects.requireNonNull(proAdapter.getItem(position));
            // The national entry has no cities below it, so clicking it finishes the selection at
            // once.
            if (itemData.isNational) {
                selectionAreaHandler(itemData);
            } else {
                getCityByPro(itemData);
            }
        });
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            cityAdapter.setArea(position);
            rlArea.scrollToPosition(0);
            Area itemData = Objects.requireNonNull(cityAdapter.getItem(position));
            // The id -1 marks the synthetic whole-province or whole-city row that getCityByPro
            // prepends, and it has no counties below it.
            if (itemData.getId() == -1) {
                selectionAreaHandler(itemData);
            } else {
                getCountyByCity(itemData);
            }
        });

        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            areaAdapter.setArea(position);
            Area itemData = areaAdapter.getData().get(position);
            selectionAreaHandler(itemData);
        });

    }

    /**
     * Closes the search dialog before the listener and the dismiss run, so a pick made through
     * search leaves neither window open.
     */
    private void selectionAreaHandler(Area area) {
        //记录选中的地区并回调给监听者
        setSelectedArea(area);

        if (Objects.nonNull(mSearchDialog) && mSearchDialog.isShow()) {
            mSearchDialog.dismiss();
        }
        if (Objects.nonNull(mSelectAreaListener)) {
            mSelectAreaListener.selectAreaOk(area, parentView);
        }
        disMissPopWindow();
    }

    /**
     * Replaces the anchor before showing, so onStart measures the new anchor's position.
     */
    public void showPopWindow(View parent) {
        parentView = parent;
        if (Objects.nonNull(mActivity)) {
            show(mActivity.getSupportFragmentManager(), Area3LSelectionDialog.class.getSimpleName());
        }
    }

    public void disMissPopWindow() {
        if (Objects.nonNull(mOnClickListener)) {
            mOnClickListener.dismiss();
        }
        dismiss();
    }

    //加载所有省
    @SuppressLint("NotifyDataSetChanged")
    private void loadProvince() {
        // The list must accept insertions, because a national entry may be prepended here.
        List<Area> provinces = areaModule.getAllProvince();
        if (mNationalOptional && provinces != null) {
            provinces.add(0, Area.newNational());
        }
        proAdapter.setNewData(provinces);
        if (Objects.nonNull(provinces) && !Objects.requireNonNull(provinces).isEmpty()) {
            // With national optional, the national row is highlighted first and no cities are
            // loaded. Otherwise the first province's cities, and through them its first city's
            // counties, fill the other columns.
            proAdapter.setArea(0);
            if (!mNationalOptional) {
                getCityByPro(Objects.requireNonNull(proAdapter.getItem(0)));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getCityByPro(Area area) {
        String pro = area.getSheng();
        List<Area> areas = areaModule.selectByProvince(pro);
        // With allProvince set, a row with id -1 is prepended. It reads 全市 when the province name
        // contains 市, so a municipality gets a city-wide row, and 全省 otherwise. Its county is
        // empty.
        if (allProvince && !"全国".equals(pro)) {
            Area allCity = new Area();
            allCity.setId(-1);
            if (pro.contains("市")) {
                allCity.setShi("全市");

            } else {
                allCity.setShi("全省");
            }
            allCity.setSheng(pro);
            allCity.setXian("");
            areas.add(0, allCity);
        }
        if (!"全国".equals(pro)) {
            // An empty city list leaves the city and county columns showing whatever they held
            // before.
            if (areas.isEmpty()) {
                return;
            }
            cityAdapter.setNewData(areas);
            // The first city is highlighted and its counties are loaded, so the county column is
            // never left stale after a province change.
            cityAdapter.setArea(0);
            getCountyByCity(Objects.requireNonNull(cityAdapter.getItem(0)));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getCountyByCity(Area area) {
        String pro = area.getSheng();
        String city = area.getShi();
        List<Area> areaList = areaModule.selectByCity(pro, city);
        //添加全市
        if (allProvince && !"全市".equals(city) && !"全省".equals(city)) {
            Area pArea = new Area();
            pArea.setId(-2);
            pArea.setSheng(pro);
            pArea.setShi(city);
            pArea.setXian("全市");
            areaList.add(0, pArea);
        }

        //集合中市辖区移到最前面
        for (int i = 0; i < areaList.size(); i++) {
            if ("市辖区".equals(areaList.get(i).getXian())) {
                areaList.add(0, areaList.get(i));
                areaList.remove(i + 1);
            }
        }

        areaAdapter.setNewData(areaList);
        if (!areaList.isEmpty()) {
            // Here setArea gets -1 instead of the 0 used for the other columns; a county is only
            // chosen by a click, and that click ends the dialog.
            areaAdapter.setArea(-1);
        }
    }

    /**
     * 按已选中的地区依次选中省、市、县
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setSelectedRegion() {
        //恢复已选中的地区
        if (Objects.nonNull(proAdapter) && Objects.nonNull(mSelectedArea)) {
            proAdapter.setArea(mSelectedArea);
            if (mSelectedArea.isNational) {
                return;
            }
            String xdPro = mSelectedArea.getSheng();
            if ("全国".equals(xdPro)) {
                return;
            }
            if (TextUtils.isEmpty(xdPro)) {
                return;
            }
            // getCityByPro rebuilds the city list and highlights its first row, so the stored city
            // has to be highlighted afterwards. The same order is needed for the counties below.
            getCityByPro(mSelectedArea);
            cityAdapter.setArea(mSelectedArea);
            // A whole-province or whole-city pick has no county level to restore.
            if (mSelectedArea.getId() == -1) {
                return;
            }
            getCountyByCity(mSelectedArea);
            areaAdapter.setArea(mSelectedArea);
        }
    }

    public void setActivity(AppCompatActivity activity) {
        mActivity = activity;
    }

    public void setSelectedArea(Area selectedArea) {
        mSelectedArea = selectedArea;
    }

    public void setOnClickListener(AreaPopUpWindow.onClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setSelectAreaListener(AreaPopUpWindow.SelectAreaListener selectAreaListener) {
        mSelectAreaListener = selectAreaListener;
    }

    /**
     * 初始化搜索地区弹框
     */
    private void showPopupWindow() {
        // Without a host activity there is no window to configure, so the search box stays closed.
        if (Objects.isNull(mActivity)) return;
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The search dialog is created once and reused. A result picked in it goes through the
        // same handler as a list click.
        if (mSearchDialog == null) {
            mSearchDialog = new SearchRegionDialog(mActivity, 0);
            mSearchDialog.setSelectAreaListener((area) -> selectionAreaHandler(area));
        }
        mSearchDialog.show();
    }

    public boolean isShowing() {
        // Returns false before the dialog has been created or after it has been destroyed.
        if (Objects.isNull(getDialog())) {
            return false;
        }
        return Objects.requireNonNull(getDialog()).isShowing();
    }
}
