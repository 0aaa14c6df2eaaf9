/*
 * Lets the user choose an international area and returns it to the caller as the "countryName"
 * extra with RESULT_OK. The screen has two modes. In the first, a grouped list is built from five
 * string-array resources and handed to SelectAreaInterAdapter together with the incoming strChosed
 * value. In the second, every edit of the search box asks SelectInterAreaPresenter for matches,
 * and the presenter answers through initAdapter or showNoDate. Three panels swap visibility as the
 * user types, searches and goes back: the list scrollView, the results frameLayout and the no-data
 * llNoDate. Voice input fills the search box once audio permission is granted, which in turn
 * starts a search. The keyboard opens on entry and closes when the user touches outside the
 * focused EditText.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.InterAreaSearchAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.SelectAreaInterAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.SelectInterAreaPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.ISelectInterAreaView;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.AreaInter;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择城市
 */
public class SelectAreaInterActivity extends BaseActivity implements ISelectInterAreaView,View.OnClickListener,TextWatcher {
    private TextView tvTitle;
    private ImageButton imbBack;
    private RecyclerView recyclerView;
    private FrameLayout frameLayout;
    /**
     * Created lazily on the first voice request and reused for later ones.
     */
    private Iat iat;

    //选择地址
    private List<AreaInter> listData;
    private SelectAreaInterAdapter areaInterAdapter;
    private AreaInter areaHot,areaAsia,areaAmerica,areaJapan,areaErope;
    /**
     * Filled by initList and also read by checkName; each array becomes the names of one group.
     */
    private String[] listHot,listAsia,listAmerica,listJapan,listEurope;

    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private SelectInterAreaPresenter mPresenter;
    private String searchName;

    //搜索地址
    private RecyclerView rvArea;
    private EditText etAreaName;
    private ImageView tvSearch;
    private InterAreaSearchAdapter mAdapter;
    private List<GoodsSource> mlist;
    /**
     * Kept empty and handed to the search adapter whenever the search box is cleared, which blanks
     * the result list.
     */
    private List<GoodsSource> nullList;
    private ScrollView scrollView;
    private TextView tvSearchResult;
    private LinearLayout llSearchResult;
    private LinearLayout llNoDate;
    //传入的已选地址，交给列表适配器
    private String strChosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area_inter);
        // May be null if the caller sent no extra; the value is passed to the list adapter as it
        // is.
        strChosed = getIntent().getStringExtra("strChosed");
        // bindView must run first, because showSoft and initData use the views it looks up.
        bindView();
        showSoft();
        initData();
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    private void bindView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.im_back);
        recyclerView = (RecyclerView) getView(R.id.rec_select_area_inter);
        frameLayout = (FrameLayout) getView(R.id.fl_content);
        smartRefreshLayout = (SmartRefreshLayout) getView(R.id.smart_refresh);
        header = (ClassicsHeader) getView(R.id.huo_head);
        footer = (ClassicsFooter) getView(R.id.huo_foot);

        rvArea = (RecyclerView) getView(R.id.rec_select_area_result);
        etAreaName = (EditText) getView(R.id.et_area_inter_search);
        tvSearch = (ImageView) getView(R.id.et_area_inter_voice);
        scrollView = (ScrollView) getView(R.id.area_search_inter_scroll);
        tvSearchResult = (TextView) getView(R.id.tv_area_inter_search_result);
        llSearchResult = (LinearLayout) getView(R.id.ll_area_inter_search_result);
        llNoDate = (LinearLayout) getView(R.id.ll_no_date);
        tvSearch.setOnClickListener(this);
        tvSearchResult.setOnClickListener(this);
        // The watcher is registered a line before mPresenter is assigned, which is harmless only
        // because nothing in this method changes the text in between.
        etAreaName.addTextChangedListener(this);

        mPresenter = new SelectInterAreaPresenter(this,this);

    }

    /**
     * 弹出键盘
     */
    private void showSoft() {
        etAreaName.setFocusable(true);
        etAreaName.setFocusableInTouchMode(true);
        etAreaName.requestFocus();
        // 自动弹出键盘
        Window window = getWindow();
        // 设置软键盘的模式：SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // 表示软键盘强制显示
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initData() {
        //搜索
        mlist = new ArrayList<>();
        nullList = new ArrayList<>();
        mAdapter = new InterAreaSearchAdapter(this,mlist);
        mAdapter.setOnItemClickListener(new InterAreaSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String countryName,String cityName) {
                Intent intent = new Intent();
                // Country and city are joined with one space, for example "France" and "Paris"
                // give "France Paris". Every return path uses the same "countryName" key, so the
                // caller reads a single extra.
                intent.putExtra("countryName",countryName + " " + cityName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        rvArea.setLayoutManager(new LinearLayoutManager(this));
        rvArea.setAdapter(mAdapter);

        //默认不需要刷新，加载更多
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        tvTitle.setText("选择地址");
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //视图
        listData = new ArrayList<>();
        // Must come before the adapter is created, because it fills listData, the list object the
        // adapter receives.
        initList();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        areaInterAdapter = new SelectAreaInterAdapter(this,listData,strChosed);
        recyclerView.setAdapter(areaInterAdapter);

        areaInterAdapter.setOnItemClickListener(new SelectAreaInterAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String areaName) {
                Intent intent = new Intent();
                intent.putExtra("countryName",areaName);
                setResult(RESULT_OK, intent);
                finish();
            }



        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so each gesture is tested once at its start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // v cannot be null here, because isShouldHideKeyboard returns false for a null
                // view.
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is still dispatched, so a tap on another control both hides the keyboard and
        // acts on that control.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
     * 因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding; any other focused view keeps the keyboard
        // state unchanged.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, with left 100 and width 200, right is 300: x 150 inside the vertical range
            // keeps the keyboard, while x 300 hides it.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The icon works both as a clear button and as a microphone: with text present it
            // clears the box, which brings the list back through afterTextChanged; with an empty
            // box it starts voice input.
            case R.id.et_area_inter_voice:
                if (!(etAreaName.getText().toString().equals(""))){
                    etAreaName.setText("");
                }else {
                    doVoice();
                }
                break;
            //点击文本结果，返回当前地址
            case R.id.tv_area_inter_search_result:
                Intent intent = new Intent();
                // Returns whatever text the result row currently shows, with no further parsing.
                intent.putExtra("countryName",tvSearchResult.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * 判断国家是否存在list里
     */
    private boolean checkName(String szName){
        // Returns true only for an exact, case-sensitive match against an element of one of the
        // five arrays, so initList must have run first.
        boolean isCheck = false;

        if (Arrays.asList(listHot).contains(szName)){
            isCheck = true;
        }else if (Arrays.asList(listAsia).contains(szName)){
            isCheck = true;
        }else if (Arrays.asList(listAmerica).contains(szName)){
            isCheck = true;
        }else if (Arrays.asList(listJapan).contains(szName)){
            isCheck = true;
        }else if (Arrays.asList(listEurope).contains(szName)){
            isCheck = true;
        }

        return isCheck;
    }




    public void doVoice() {
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg,
                new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isSuccess) {
                        // If permission is refused, nothing happens and no message is shown.
                        if (isSuccess) {

                            getVoice();
                        }
                    }
                });
    }

    private void getVoice() {

        if (iat == null) {
            iat = new Iat(this);
        }
        iat.iatRecognize(false);
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String voiceString) {
                // Setting the text fires afterTextChanged, so recognised speech starts a search at
                // once; setSelection then moves the cursor to the end.
                etAreaName.setText(voiceString);
                etAreaName.setSelection(voiceString.length());

            }

            @Override
            public void failed(String error) {
                // On failure the search box is left unchanged and only a short message is shown.
                showShortString("出现了一个错误，请您重试");

            }
        });

    }


    private void initList(){
        areaHot = new AreaInter();
        areaAsia = new AreaInter();
        areaAmerica = new AreaInter();
        areaJapan = new AreaInter();
        areaErope = new AreaInter();

        // The five resource arrays become groups whose labels are set below; the order of the adds
        // further down fixes their display order.
        listHot = getResources().getStringArray(R.array.interCountryHot);
        listAsia = getResources().getStringArray(R.array.interCountryAsia);
        listAmerica = getResources().getStringArray(R.array.interCountryAmerica);
        listJapan = getResources().getStringArray(R.array.interCountryJapan);
        listEurope = getResources().getStringArray(R.array.interCountryErope);

        areaHot.setAreaType("热门城市");
        areaHot.setAreaNames(listHot);
        areaAsia.setAreaType("东南亚");
        areaAsia.setAreaNames(listAsia);
        areaAmerica.setAreaType("美洲");
        areaAmerica.setAreaNames(listAmerica);
        areaJapan.setAreaType("日韩");
        areaJapan.setAreaNames(listJapan);
        areaErope.setAreaType("欧洲");
        areaErope.setAreaNames(listEurope);

        listData.add(areaHot);
        listData.add(areaAsia);
        listData.add(areaAmerica);
        listData.add(areaJapan);
        listData.add(areaErope);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit sends a new presenter request without any delay or cancellation; the results
        // come back through initAdapter or showNoDate.
        if (!etAreaName.getText().toString().equals("")){
            scrollView.setVisibility(View.GONE);
            llNoDate.setVisibility(View.GONE);

            frameLayout.setVisibility(View.VISIBLE);
            mPresenter.getAreaList(etAreaName.getText().toString());
        }else {
            // An empty box always brings back the grouped list and hides both the results panel
            // and the no-data panel.
            scrollView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            llNoDate.setVisibility(View.GONE);
            //将搜索地址栏清空
            mAdapter.setGoodsSourceArrayList(nullList);
        }
    }

    @Override
    public void initAdapter(ArrayList<GoodsSource> list) {
        mAdapter.setGoodsSourceArrayList(list);
        // An empty result list does not show the no-data panel here; only showNoDate does that.
        if (list.size()>0){
            dismissNoDataHint();
        }
    }

    @Override
    public void showNoDate() {
        // The three panels are switched together so that only one of them is visible at a time.
        llNoDate.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        //返回清除焦点
        etAreaName.clearFocus();
        //正在显示搜索结果或无数据提示时，先回到地址列表
        if (frameLayout.getVisibility() == View.VISIBLE || llNoDate.getVisibility() == View.VISIBLE){
            // Clearing the text already runs the empty branch of afterTextChanged, which restores
            // the list and clears the results; the next two lines repeat part of that.
            etAreaName.setText("");
            frameLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

        }else if (llSearchResult.getVisibility() == View.VISIBLE){
            etAreaName.setText("");
            llSearchResult.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }else {
            // The activity finishes without setResult, so the caller receives RESULT_CANCELED and
            // no "countryName" extra.
            finish();
        }


    }


}
