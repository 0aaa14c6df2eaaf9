/*
 * Runs a full-width region search dialog: each edit of the search box queries areas matching the
 * text, from ZxdtAreaUtils when its isExist is true or from an AreaImpl otherwise, and setNewData
 * turns the results into SearchRegionBean rows in the shared data list. Tapping a row looks the
 * Area up again by its stored id and passes it to the SelectAreaListener, unless a ZxdtAreaUtils
 * check refuses it with a toast. In onStart the transparent window is placed below the content
 * view and stretched to the bottom of the display, and every close path goes through the dismiss
 * override, which also hides the keyboard.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SearchRegionAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchRegionPopupWindow;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.SearchRegionBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ZxdtAreaUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchRegionDialog extends DialogFragment {

    private View parentView;
    private final int type; // 0 时只显示不含乡镇的区域
    private final Activity mContext;
    private EditText etSearch;
    private ImageView imgDelete;
    private TextView tvClose;
    private RelativeLayout rlSearchParent;
    /**
     * One list shared with the adapter; setNewData and the text watcher clear and refill it in
     * place and hand the same list back to the adapter.
     */
    private final ArrayList<SearchRegionBean> data = new ArrayList<>();
    private SearchRegionAdapter mAdapter;
    /**
     * Area source used when ZxdtAreaUtils reports no data, both for the search and for the lookup
     * on a row tap.
     */
    private final AreaImpl mAreaImpl;
    private ImageView imgEmpty;
    private SearchRegionPopupWindow.SelectAreaListener mSelectAreaListener;
    private View vTop;

    /**
     * For the fragment manager, which restores the dialog through this after a turn or a process
     * restore; such a copy has lost its listener and closes in onCreate.
     */
    public SearchRegionDialog() {
        this(null, 0);
    }

    /**
     * The activity serves the keyboard calls and the layout manager, and show() casts it to
     * AppCompatActivity, so it must be one.
     */
    public SearchRegionDialog(Activity activity, int type) {
        this.mContext = activity;
        this.type = type;
        this.mAreaImpl = new AreaImpl();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("RestrictedApi") Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Transparent window background, so only the inflated layout's own drawing shows.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built in onCreateDialog, which is why it
        // is called in onCreate.
        int style = STYLE_NO_TITLE, theme = R.style.AppTheme_PopupOverlay;
        setStyle(style, theme);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; initView must run before initViewListener, which attaches
        // listeners to the views and adapter it creates.
        parentView = inflater.inflate(R.layout.search_region_popup_window, null);
        initView();
        initViewListener();
        return parentView;
    }

    private void initView() {
        mAdapter = new SearchRegionAdapter(R.layout.item_search_region, data);
        RecyclerView recyclerView = parentView.findViewById(R.id.rv_search_area);
        imgDelete = parentView.findViewById(R.id.img_delete);
        imgEmpty = parentView.findViewById(R.id.img_empty);
        tvClose = parentView.findViewById(R.id.tv_close);
        vTop = parentView.findViewById(R.id.v_top);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Any touch on the list hides the keyboard; returning false leaves the event to the list,
        // so scrolling and row taps still work.
        recyclerView.setOnTouchListener((v, event) -> {
            KeyboardUtils.hide(mContext);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return false;
        });

        rlSearchParent = parentView.findViewById(R.id.rl_search_view);
        etSearch = parentView.findViewById(R.id.et_search);

        if (ZxdtAreaUtils.getInstance().isExist()) {
            etSearch.setHint("在您已发布的专线中搜索城市");
        }
        etSearch.postDelayed(() -> KeyboardUtils.show(etSearch), 100);

    }

    private void initViewListener() {
        //recyclerview 条目的点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchRegionBean item = mAdapter.getItem(position);
            if (Objects.isNull(item)) {
                return;
            }

            if (ZxdtAreaUtils.getInstance().isExist()) {
                // The id was written with String.valueOf in setNewData, so parseInt reads back the
                // same int.
                Area areaById = ZxdtAreaUtils.getInstance().getAreaById(Integer.parseInt(Objects.requireNonNull(item).getAreaId()));
                // isSxq refuses an area whose getXian equals that literal, and isSelect refuses
                // one with getSend() == 1, each with a toast and no callback.
                if(ZxdtAreaUtils.getInstance().isSxq()){
                    if("市辖区".equals(areaById.getXian())){
                        ToastUtils.showToast("为避免抢占线路排名，出发地和到达地只能选择一次“市辖区”哦");
                        return;
                    }
                }
                if(ZxdtAreaUtils.getInstance().isSelect()){
                    if(areaById.getSend() ==1){
                        ToastUtils.showToast("这条线路已经发布过文章了哦，换一条线路试试吧~");
                        return;
                    }
                }
                // The box is cleared only after the callback; clearing fires the text watcher,
                // which empties the list.
                if (Objects.nonNull(mSelectAreaListener)){
                    mSelectAreaListener.choseArea(areaById);
                    etSearch.setText("");
                }
            } else {
                if (Objects.nonNull(mSelectAreaListener)) {
                    mSelectAreaListener.choseArea(mAreaImpl.getAreaById(Integer.parseInt(Objects.requireNonNull(item).getAreaId())));
                    etSearch.setText("");
                }
            }
        });
        //点击文本框删除键时的事件
        imgDelete.setOnClickListener(view -> {
            etSearch.setText("");
            KeyboardUtils.show(etSearch);
        });
        imgEmpty.setOnClickListener(view -> {
            etSearch.setText("");
            KeyboardUtils.hide(mContext);
            dismiss();
        });
        //关闭按钮的点击
        tvClose.setOnClickListener(view -> {
            KeyboardUtils.hide(mContext);
            dismiss();
        });
        vTop.setOnClickListener(view -> {
            KeyboardUtils.hide(mContext);
            dismiss();
        });

        rlSearchParent.setOnClickListener(view -> {
            KeyboardUtils.show(etSearch);
        });
        //文本框的监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Empty text clears the list and hides both icons instead of running a query.
                if (TextUtils.isEmpty(s)) {
                    data.clear();
                    mAdapter.setNewData(data);
                    imgDelete.setVisibility(View.GONE);
                    imgEmpty.setVisibility(View.GONE);
                } else {
                    // The same isExist test picks the source as in the row tap handler, so while
                    // its answer holds, a row is looked up in the source it was found in.
                    if (ZxdtAreaUtils.getInstance().isExist()) {
                        List<Area> areaList = ZxdtAreaUtils.getInstance().selectByAreaInput(s);
                        setNewData(areaList, s);
                    } else {
                        List<Area> areaList = mAreaImpl.selectByAreaInput(s);
                        setNewData(areaList, s);
                    }

                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Rebuilds data from scratch for each query. Each row's text joins getSheng, getShi and
     * getXian with '-', adding getTown when it is non-empty, so parts A, B, C and D give A-B-C-D.
     * With type 0, areas that have a town are dropped, so the empty image can appear even when the
     * query found matches.
     */
    private void setNewData(List<Area> areaList, String value) {

        //区域的数据筛选,type 为 0 时跳过含乡镇的区域
        data.clear();
        for (Area area : areaList) {
            SearchRegionBean bean = new SearchRegionBean();
            if (TextUtils.isEmpty(area.getTown())) {
                bean.setRegionDetail(area.getSheng() + "-" + area.getShi() + "-" + area.getXian());
            } else {
                bean.setRegionDetail(area.getSheng() + "-" + area.getShi() + "-" + area.getXian() + "-" + area.getTown());
            }
            bean.setAreaId(String.valueOf(area.getId()));
            bean.setHeightString(value);
            if (type == 0) {
                if (TextUtils.isEmpty(area.getTown())) {
                    data.add(bean);
                }
            } else {
                data.add(bean);
            }
        }

        mAdapter.setNewData(data);
        imgEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onStart() {
        super.onStart();
        int[] m = new int[2];
        if (Objects.nonNull(parentView)) {
            parentView.getLocationOnScreen(m);
        }
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The window's top-left is the content view's screen position moved down by its height,
        // and the height is what remains of the display; a view at y 200 that is 100 px tall gives
        // y 300 and, on a 1920 px display, a height of 1620.
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = m[0];
        params.y = m[1] + parentView.getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        params.height = displayHeight - params.y;
        getDialog().getWindow().setAttributes(params);
    }

    public void show() {
        // Added to the activity's support fragment manager under the class's simple name as tag.
        show(((AppCompatActivity) mContext).getSupportFragmentManager(), SearchRegionDialog.class.getSimpleName());
    }

    @Override
    public void dismiss() {
        // Hiding the keyboard here covers every close path in this class.
        super.dismiss();
        KeyboardUtils.hide(mContext);
    }

    public boolean isShow() {
        // False while no dialog exists.
        if (Objects.isNull(getDialog())) {
            return false;
        }

        return Objects.requireNonNull(getDialog()).isShowing();
    }

    /**
     * Without a listener, row taps still run the checks above but pass nothing on and leave the
     * text as it is.
     */
    public void setSelectAreaListener(SearchRegionPopupWindow.SelectAreaListener selectAreaListener) {
        mSelectAreaListener = selectAreaListener;
    }
}
