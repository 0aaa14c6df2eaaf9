/*
 * Shows freight listings ("goods" and "firstGoods" tabs) filtered by origin, destination and car
 * length/type, and leaves loading and paging to SearchGoodSourcePresenter, which calls back
 * through the IGoodSourceListView methods. The chosen areas live in AreaUtils, are mirrored into
 * the presenter, and are kept as display names in fromCity/toCity for the recommendation hint in
 * showTuiJian. For voice search, the recognized text goes to the server and the parsed VoiceBean
 * is passed through the Handler, which applies both areas and refreshes. The goodsType field
 * decides which presenter method every refresh, load-more and reload calls. onCreate must bind
 * views before initView and must read withLocation before initData.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.FangpianDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.InfoTipsHighDialog;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.AreaPopUpWindow;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.SourceInfoPopWindow;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodSourceRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.SearchGoodSourcePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceListView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.VoiceBean;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:货源搜索界面
 */
public class SearchGoodSourceActivity extends WTBaseActivity<IGoodSourceListView, SearchGoodSourcePresenter> implements IGoodSourceListView {

    /**
     * Listing list; showData and firstLoadMore make it visible again, while showNoDataHint and
     * showInternetErr hide it so flContent's overlay shows.
     */
    @BindView(R.id.rv_good_source_list)
    RecyclerView rvGoodSourceList;
    /**
     * Opens the origin area popup; the popup's dismiss callback unchecks it, and setChooseText
     * replaces its label with the chosen city.
     */
    @BindView(R.id.cb_good_source_list_from)
    CheckBox cbFrom;
    @BindView(R.id.cb_good_source_list_to)
    CheckBox cbTo;
    /**
     * Opens the car length/type filter; its label becomes "length/type" after a filter is applied.
     */
    @BindView(R.id.cb_good_source_list_car_length)
    CheckBox cbCarLength;
    private GoodSourceRecyclerAdapter mAdapter;
    /**
     * Both are created together by initAreaPopWindow on the first tap of either checkbox and are
     * then reused.
     */
    private Area3LSelectionDialog areaPopUpWindowFrom, areaPopUpWindowTo;
    /**
     * Created lazily on the first tap of the car length checkbox.
     */
    private SourceInfoPopWindow infoPopWindow;

    /**
     * Container that BaseActivity-style helpers use to place the no-data and network-error views.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.classics_head)
    ClassicsHeader classicsHeader;

    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;

    /**
     * Speech recognizer created on the first voice search, reused afterwards, and released in
     * onDestroy.
     */
    private Iat iat;

    @BindView(R.id.img_voice)
    ImageView imgVoice;

    private Unbinder unbinder;

    /**
     * EventBus subscriber for String events, registered in onCreate and unregistered in onDestroy;
     * only the flush flag triggers a refresh, with isClick false.
     */
    @Subscribe
    public void event(String e) {
        if ("EVENT_FLAG_FLUSH_GOODS_ORDER".equals(e)) {
            RefreshList(false);
        }
    }

    /**
     * The two VOICE codes carry results from the network callbacks; the two CHANGE_IMG codes
     * alternate the voice icon between animated and static.
     */
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int CHANGE_IMG_GIF = 103;
    private static final int CHANGE_IMG_PNG = 104;
    /**
     * Read from the launching intent; when true, initData uses the passed areas instead of
     * locating. A successful voice search also sets it to true.
     */
    public boolean withLocation;

    /**
     * Created while the activity is constructed, so its messages are handled on that thread's
     * looper; the voice callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBean bean = (VoiceBean) msg.obj;
                    // A null bean, or one without a search type, is ignored, and the recognizer
                    // dialog is left as it is.
                    if (bean != null && !TextUtilWT.isEmpty(bean.getSearchType())) {

                        Area area = new Area();
                        VoiceBean.PlaceBean.FromBean fromBean = bean.getPlace() == null ? null : bean.getPlace().getFrom();
                        VoiceBean.PlaceBean.ToBean toBean = bean.getPlace() == null ? null : bean.getPlace().getTo();

                        boolean hasFrom = false;
                        boolean hasTo = false;

                        // An id of 0 counts as "no place", e.g. a response with only a destination
                        // id sets hasTo but not hasFrom.
                        if (fromBean != null && fromBean.getId() != 0) {
                            hasFrom = true;
                        }

                        if (toBean != null && toBean.getId() != 0) {
                            hasTo = true;
                        }

                        // When neither end is recognized, the recognizer shows its failure dialog
                        // and the current filters stay untouched.
                        if (!hasFrom && !hasTo) {

                            if (iat != null) {
                                iat.failedDialog();
                            }
                            return;
                        }

                        if (iat != null) {
                            iat.disMissDialog();
                        }

                        // The side that was not recognized keeps a blank Area, which is still
                        // passed to setFromArea/setToArea and to the presenter below.
                        if (hasFrom) {
                            area.setId(fromBean.getId());
                            area.setSheng(fromBean.getProvince());
                            area.setShi(fromBean.getCity());
                            area.setXian(fromBean.getArea());
                            // Coordinates are stored on Area as strings, so the numbers are
                            // concatenated with "".
                            area.setLat(fromBean.getLat() + "");
                            area.setLng(fromBean.getLng() + "");
                        }

                        Area area1 = new Area();
                        if (hasTo) {
                            area1.setId(toBean.getId());
                            area1.setSheng(toBean.getProvince());
                            area1.setShi(toBean.getCity());
                            area1.setXian(toBean.getArea());
                            area1.setLat(toBean.getLat() + "");
                            area1.setLng(toBean.getLng() + "");
                        }
                        withLocation = true;
                        setFromArea(area);
                        setToArea(area1);
                        mPresenter.setAreaFrom(area);
                        mPresenter.setAreaTo(area1);
                        // Refreshes whichever tab is selected, with isClick true.
                        RefreshList(true);
                    }

                    break;
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    // Shows the failure text carried in msg.obj, which is either the recognizer's
                    // or the server's message or a fixed prompt.
                    showShortString(TextUtilWT.getStringEmpty(msg.obj + ""));
                    break;
                // Icon cycle: the GIF plays for 3 s, then the static icon stays for 30 s, then the
                // GIF returns. Each step first checks that the activity is still alive, and
                // onDestroy removes any pending step.
                case CHANGE_IMG_GIF:
                    if (!ActivityUtils.isDestroy(SearchGoodSourceActivity.this)) {
                        Glide.with(SearchGoodSourceActivity.this).load(R.drawable.icon_voice_home_gif).into(imgVoice);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
                    }
                    break;
                case CHANGE_IMG_PNG:
                    if (!ActivityUtils.isDestroy(SearchGoodSourceActivity.this)) {
                        imgVoice.setImageResource(R.drawable.icon_voice_list);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent pixel format is set before super.onCreate and setContentView, so it
        // applies before the window content is created.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        // Registered before any refresh event could be needed; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search_good_source);
        // Binding must come before initView, which uses every @BindView field.
        unbinder = ButterKnife.bind(this);

        initView();
        // Starts the icon cycle with the first GIF after 3 s.
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        // Must be read before initData, which branches on it.
        withLocation = getIntent().getBooleanExtra("withLocation", false);

        if (withLocation) {
            // The passed areas go into the shared AreaUtils state, and initData reads them back
            // from there.
            AreaUtils.setFromArea((Area) getIntent().getSerializableExtra("beginLocation"));
            AreaUtils.setToArea((Area) getIntent().getSerializableExtra("endLocation"));
        }

        initData();
        updateLoginTime();
        initDialog();
    }

    private void initDialog() {

        // Whatever the permission result, the callback shows FangpianDialog only while the
        // "isFirst" flag in the "DialogFp" preferences is still true, then clears the flag so it
        // is shown once.
        PermissionUtils.getInstance().checkNotify(this, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean nowPermission) {
                boolean isFirst = PreferenceUtils.getPrefBoolean(SearchGoodSourceActivity.this, "DialogFp", "isFirst", true);
                if (isFirst) {
                    new FangpianDialog(SearchGoodSourceActivity.this).show();
                    PreferenceUtils.setPrefBoolean(SearchGoodSourceActivity.this, "DialogFp", "isFirst", false);
                }
            }
        });
    }

    @BindView(R.id.rb_search_good_list)
    RadioButton rbSearchGoodList;
    @BindView(R.id.rb_search_good_list_first)
    RadioButton rbSearchGoodListFirst;
    @BindView(R.id.rg_search_good_navigation)
    RadioGroup rgSearchGoodNavigation;
    @BindView(R.id.tv_contact_customer_service)
    ImageView tvContactCustomerService;
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;

    /**
     * Selected tab; it starts as "firstGoods" to match the radio button checked in initView. Only
     * "goods" and "firstGoods" are ever assigned.
     */
    private String goodsType = "firstGoods";

    private void initView() {
        // Configures pull-to-refresh and load-more, the adapter and its item callbacks, and the
        // tab listener.
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        mAdapter = new GoodSourceRecyclerAdapter(this);

        // Both item actions return early when gotoLoginActivity returns true, so a call record is
        // only made for a user past that check.
        mAdapter.setOnGoodSourceItemClickListener(new GoodSourceRecyclerAdapter.OnGoodSourceItemClickListener() {
            @Override
            public void Click(GoodsNewSource.ListDTO goodsSourceBean) {
                if (ActivityUtils.gotoLoginActivity(SearchGoodSourceActivity.this)) {
                    return;
                }
                ActivityUtils.checkHuoState(SearchGoodSourceActivity.this, goodsSourceBean);
            }

            @Override
            public void Call(GoodsNewSource.ListDTO inData, String phone) {
                if (ActivityUtils.gotoLoginActivity(SearchGoodSourceActivity.this)) {
                    return;
                }
                // The phone the user picks in the checkHuoState flow is passed on to callRecord.
                ActivityUtils.checkHuoState(SearchGoodSourceActivity.this, 3, true, inData, selectedPhone -> callRecord(inData, selectedPhone));
            }
        });

        rvGoodSourceList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodSourceList.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {

            // The refresh animation ends at once; the new items arrive later through showData or
            // an error callback.
            smartRefreshLayout.finishRefresh();
            RefreshList(false);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

            // Same for load-more: the footer animation ends before the presenter responds.
            smartRefreshLayout.finishLoadMore();
            LoadMoreList();
        });

        // Checked before the listener is installed, so this does not trigger a load; the first
        // load comes from initData.
        rbSearchGoodListFirst.setChecked(true);


        // Switching tabs hides the recommendation hint, resets the paging state and reloads the
        // new tab; the customer service icon is visible only on the "firstGoods" tab.
        rgSearchGoodNavigation.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_search_good_list:
                    tv_tuijian.setVisibility(View.GONE);
                    tvContactCustomerService.setVisibility(View.GONE);
                    goodsType = "goods";
                    mPresenter.refreshData();
                    initLoadState();
                    break;
                case R.id.rb_search_good_list_first:
                    tv_tuijian.setVisibility(View.GONE);
                    goodsType = "firstGoods";
                    tvContactCustomerService.setVisibility(View.VISIBLE);
                    initLoadState();
                    mPresenter.firstGoodsrefreshData();
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Display names of the chosen origin and destination, set by setFromArea/setToArea and
     * compared in showTuiJian.
     */
    private String fromCity;
    private String toCity;

    /**
     * With passed areas, a missing origin (null or id 0) falls back to the device location before
     * the presenter gets both ends; otherwise the presenter locates the device itself.
     */
    private void initData() {
        if (withLocation) {
            if (AreaUtils.getFromArea() == null || AreaUtils.getFromArea().getId() == 0) {
                AreaUtils.setFromArea(getLocation());
            }
            setFromArea(AreaUtils.getFromArea());
            setToArea(AreaUtils.getToArea());
            mPresenter.fromHomeLocation(AreaUtils.getFromArea(), AreaUtils.getToArea());
        } else {
            mPresenter.locate();
        }
        dialog = new InfoTipsHighDialog(this, R.style.base_dialog);
    }

    public Area getLocation() {
        // Converts the application's last location to an Area; a null location, or a conversion
        // that gives null or id 0, yields AreaUtils.noArea() instead.
        BDLocation bdLocation = ((MyApplication) getApplicationContext()).getBdLocation();
        if (bdLocation != null) {
            Area area = new AreaImpl().convertLocation2Area(bdLocation);
            if (area == null || area.getId() == 0) {
                return AreaUtils.noArea();
            } else {
                return area;
            }
        } else {
            return AreaUtils.noArea();
        }
    }

    /**
     * 需要时上报登录时间和当前定位
     */
    private void updateLoginTime() {
        // TimeUtils decides whether a report is due; only then is the login time sent along with
        // the application's current location.
        TimeUtils timeUtils = new TimeUtils(getApplicationContext());
        boolean isShowDialog = timeUtils.ifShouldUpdateLoginTime();

        if (isShowDialog) {
            BDLocation bdLocation = ((MyApplication) getApplicationContext()).bdLocation;
            WtUserImpl wtUser = new WtUserImpl(getApplicationContext());
            wtUser.updateLoginTime(bdLocation);
        }
    }

    @OnClick({R.id.cb_good_source_list_from
            , R.id.cb_good_source_list_to
            , R.id.cb_good_source_list_car_length
            , R.id.im_back
            , R.id.img_voice
            , R.id.tv_contact_customer_service
    })
    public void onClick(View view) {
        // Taps on the back arrow, the voice icon, the customer service icon and the three filter
        // checkboxes are all handled here.
        switch (view.getId()) {

            case R.id.img_voice:
                doVoice();
                break;
            case R.id.cb_good_source_list_from:
                // initAreaPopWindow builds both popups, anchored to whichever checkbox was tapped
                // first, so after any first tap neither is null.
                if (areaPopUpWindowFrom == null) {
                    initAreaPopWindow(view);
                }
                //每次打开都需刷新
                areaPopUpWindowFrom.setSelectedArea(AreaUtils.getFromArea());
                areaPopUpWindowFrom.showPopWindow(view);
                break;
            case R.id.cb_good_source_list_to:
                if (areaPopUpWindowTo == null) {
                    initAreaPopWindow(view);
                }
                // The destination popup is likewise refreshed from AreaUtils before each showing.
                areaPopUpWindowTo.setSelectedArea(AreaUtils.getToArea());
                areaPopUpWindowTo.showPopWindow(view);
                break;
            case R.id.cb_good_source_list_car_length:
                if (infoPopWindow == null) {
                    initSourceInfoPopWindow();
                }
                // The filter popup keeps its own state between showings.
                infoPopWindow.show(view);
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_contact_customer_service:
                showTipDialog();
                break;
        }
    }

    /**
     * Created in initData.
     */
    private InfoTipsHighDialog dialog;

    public void doVoice() {
        // Voice search only starts once the audio permission is granted; a refusal does nothing
        // further.
        PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean nowPermission) {
                if (nowPermission) {
                    getVoice();
                }
            }
        });
    }

    private void getVoice() {
        if (iat == null) {
            // The recognizer dialog opens before the result listener is attached, and the same
            // listener slot is overwritten on each search.
            iat = new Iat(this);
        }
        iat.iatDialog("");
        iat.setSetRestult(new Iat.setResult() {

            @Override
            public void succeed(final String string) {

                // Empty recognized text is dropped without closing the dialog.
                if (TextUtilWT.isEmpty(string)) {
                    return;
                }
                // The recognized phrase gets "货源" appended, e.g. "北京到上海" is sent as "北京到上海货源".
                String text = string + "货源";

                HashMap<String, String> info0 = new HashMap<>();
                info0.put("text", TextUtilWT.getStringEmpty(text));
                info0.put("type", "voiceSearch");
                HttpRequest.instance().sendPost("https://android.logistics.example/ComServer.ashx?type=" + "voiceSearch", info0, SearchGoodSourceActivity.this, new StringCallBack() {
                    @Override
                    public void onError(int typeCode, String string) {
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = string;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(final String result) {
                        // A parse exception becomes VOICE_FAILED with a retry prompt; a body that
                        // Gson maps to null still goes out as VOICE_SUCCESS and is then ignored by
                        // the null check in the handler.
                        try {
                            Gson gson = new Gson();
                            VoiceBean voiceBean = gson.fromJson(result, VoiceBean.class);
                            Message message = new Message();
                            message.what = VOICE_SUCCESS;
                            message.obj = voiceBean;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            Message message = new Message();
                            message.what = VOICE_FAILED;
                            message.obj = "请重试！";
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onNetError(Exception e) {
                        // Network failures show a prompt to check the connection.
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = "请检查您的网络！";
                        handler.sendMessage(message);
                    }
                });
            }

            @Override
            public void failed(String fail) {
                // Recognizer failures go through the same VOICE_FAILED path, which closes the
                // dialog and shows the text.
                Message message = new Message();
                message.what = VOICE_FAILED;
                message.obj = fail;
                handler.sendMessage(message);
            }
        });
    }

    /*--------------------------------------------货源筛选相关操作-------------------------*/

    /**
     * 初始化车长车型筛选器
     */
    private void initSourceInfoPopWindow() {
        // Dismissing the popup unchecks the checkbox. A filter result turns empty values into
        // "不限", and only a specific length gets the "米" suffix: "9.6" with "平板" shows "9.6米/平板",
        // and an empty length with "高栏" shows "不限/高栏". The presenter gets the values without the
        // suffix.
        infoPopWindow = new SourceInfoPopWindow(this);
        infoPopWindow.setOnClickListener(() -> cbCarLength.setChecked(false));
        infoPopWindow.setOnFilterListener((carLength, carType) -> {
            carLength = TextUtilWT.isEmpty(carLength) ? "不限" : carLength;
            carType = TextUtilWT.isEmpty(carType) ? "不限" : carType;
            String showText;
            if (TextUtils.isEmpty(carLength) || carLength.equals("不限"))
                showText = carLength;
            else
                showText = carLength + "米";
            setChooseText(cbCarLength, showText + "/" + carType);
            mPresenter.setCarLength(carLength);
            mPresenter.setCarType(carType);
            RefreshList(true);
        });
    }

    /**
     * Both area popups share this listener, and the anchor view's id tells origin from
     * destination; paging is reset before the area changes and the list then refreshes with
     * isClick true.
     */
    AreaPopUpWindow.SelectAreaListener listener = (area, view) -> {
        initLoadState();
        switch (view.getId()) {
            case R.id.cb_good_source_list_from:
                setFromArea(area);
                mPresenter.setAreaFrom(area);
                break;
            case R.id.cb_good_source_list_to:
                setToArea(area);
                mPresenter.setAreaTo(area);
                break;
        }
        RefreshList(true);
    };

    /**
     * 起始、终点区域选择弹窗
     */
    private void initAreaPopWindow(View view) {
        // Both popups take the same anchor view; each one's dismiss callback unchecks its own
        // checkbox.
        areaPopUpWindowFrom = new Area3LSelectionDialog(this, view, true, true);
        areaPopUpWindowFrom.setActivity(this);
        areaPopUpWindowFrom.setOnClickListener(new AreaPopUpWindow.onClickListener() {
            @Override
            public void dismiss() {
                cbFrom.setChecked(false);
            }
        });
        areaPopUpWindowTo = new Area3LSelectionDialog(this, view, true, true);
        areaPopUpWindowTo.setActivity(this);
        areaPopUpWindowTo.setOnClickListener(new AreaPopUpWindow.onClickListener() {
            @Override
            public void dismiss() {
                cbTo.setChecked(false);
            }
        });
        areaPopUpWindowFrom.setSelectAreaListener(listener);
        areaPopUpWindowTo.setSelectAreaListener(listener);
    }

    /**
     * 显示提示页面
     */
    public void showTipDialog() {
        // Opens TipActivity, reached from the customer service icon.
        Intent intent = new Intent(this, TipActivity.class);
        startActivity(intent);
    }

    @Override
    public void showData(List<GoodsNewSource.ListDTO> goodsSourceBeans) {
        if (rvGoodSourceList != null) {
            rvGoodSourceList.setVisibility(View.VISIBLE);
        }
        dismissInternetErr();
        mAdapter.setGoodsSourceArrayList(goodsSourceBeans);
        mAdapter.notifyDataSetChanged();
        showTuiJian(goodsSourceBeans);
    }

    /**
     * The hint is shown when the first listing's origin, or else its destination, does not match
     * the chosen city. It stays hidden with no chosen origin, an empty list, a destination that is
     * empty, "全国" or not found, or any exception.
     */
    private void showTuiJian(List<GoodsNewSource.ListDTO> goodsSourceBeans) {
        try {
            if (tv_tuijian == null) return;

            if (TextUtils.isEmpty(fromCity)) {

                tv_tuijian.setVisibility(View.GONE);
                return;
            }

            if (goodsSourceBeans != null && goodsSourceBeans.size() > 0) {
                GoodsNewSource.ListDTO dto = goodsSourceBeans.get(0);

                // Area ids come as strings; a non-numeric id throws NumberFormatException, and the
                // catch below hides the hint.
                Area fromArea = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(dto.getFrom_area()));
                Area toArea = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(dto.getTo_area()));

                // With a nationwide origin, the origin comparison is skipped and only the
                // destination decides.
                if ("全国".equals(fromCity)) {


                } else {
                    if (fromArea != null && fromArea.getId() != 0) {

                        // A match is any one of: the chosen name contains the listing's normalized
                        // city or province, the listing's city or province contains the chosen
                        // name, or the chosen name equals its district. For example, "郑州" matches
                        // a listing city "郑州市".
                        if (!fromCity.contains(AreaUtils.resetShi(fromArea.getShi())) &&
                                !fromCity.contains(AreaUtils.resetSheng(fromArea.getSheng())) &&
                                !fromArea.getShi().contains(fromCity) &&
                                !fromArea.getSheng().contains(fromCity) &&
                                !fromCity.equals(fromArea.getXian())) {///非同一数据


                            tv_tuijian.setVisibility(View.VISIBLE);
                            return;

                        }
                    }
                }

                // The destination check runs only after the origin matched, was nationwide, or was
                // not found in the database.
                if (TextUtils.isEmpty(toCity) || "全国".equals(toCity)) {

                    tv_tuijian.setVisibility(View.GONE);
                    return;
                }
                if (toArea != null && toArea.getId() != 0) {

                    if (!toCity.contains(AreaUtils.resetShi(toArea.getShi())) &&
                            !toCity.contains(AreaUtils.resetSheng(toArea.getSheng()))
                            && !toArea.getShi().contains(toCity)
                            && !toArea.getSheng().contains(toCity) &&
                            !toCity.equals(toArea.getXian())) {

                        tv_tuijian.setVisibility(View.VISIBLE);
                        return;
                    } else {

                        tv_tuijian.setVisibility(View.GONE);
                        return;
                    }
                }
                // A destination id missing from the database hides the hint.
                tv_tuijian.setVisibility(View.GONE);
            } else {

                tv_tuijian.setVisibility(View.GONE);
                return;
            }

        } catch (Exception e) {


            if (tv_tuijian != null) {
                tv_tuijian.setVisibility(View.GONE);
            }

            e.printStackTrace();
        }

    }

    @Override
    public void setFromArea(Area area) {
        try {
            if (TextUtils.isEmpty(area.getXian())) {//防止出现区域为空的情况
                AreaUtils.setFromArea(AreaDbUtils.newInstance().queryCityByProName(area.getSheng()).get(0));
            } else {
                if ("全市".equals(area.getXian())) {
                    AreaUtils.setFromArea(AreaDbUtils.newInstance().queryDistrictByProAndCityName(area.getSheng(), area.getShi()).get(0));
                } else {
                    AreaUtils.setFromArea(area);
                }
            }

            fromCity = AreaUtils.lastAreaCity(area);
            setChooseText(cbFrom, fromCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same normalization for the destination, stored through AreaUtils.setToArea and shown on
     * cbTo.
     */
    private void setToArea(Area area) {
        try {
            if (TextUtils.isEmpty(area.getXian())) {//防止出现区域为空的情况
                AreaUtils.setToArea(AreaDbUtils.newInstance().queryCityByProName(area.getSheng()).get(0));
            } else {
                if ("全市".equals(area.getXian())) {
                    AreaUtils.setToArea(AreaDbUtils.newInstance().queryDistrictByProAndCityName(area.getSheng(), area.getShi()).get(0));
                } else {
                    AreaUtils.setToArea(area);
                }
            }

            toCity = AreaUtils.lastAreaCity(area);
            setChooseText(cbTo, toCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last recorded call, used to debounce callRecord.
     */
    private long firstTimes = 0;

    private void callRecord(GoodsNewSource.ListDTO inData, String phone) {
        // Records at most one call per 2 s: taps at 0 ms and 2100 ms are sent, while a tap at 1500
        // ms is dropped.
        if (System.currentTimeMillis() - firstTimes > 2000) {
            firstTimes = System.currentTimeMillis();
            HashMap<String, String> params = new HashMap<>();
            int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            // With no selected phone, the listing's own huo_phone is recorded instead.
            params.put("phone", TextUtils.isEmpty(phone) ? inData.getHuo_phone() + "" : phone);
            params.put("resourceID", inData.getGoodsId() + "");
            params.put("custID", inData.getCust_id() + "");
            params.put("interviewee", userId + "");//userID
            params.put("resourceType", "1");
            params.put("type", "dataRecords");
            params.put("source", "Android");
            mPresenter.getCall(params);
        }
    }

    @Override
    public void loadMore(List<GoodsNewSource.ListDTO> goodsSourceBeans) {
        if (mAdapter != null) {

            mAdapter.setGoodsSourceArrayList(goodsSourceBeans);
            mAdapter.notifyDataSetChanged();
            initLoadState();
        }
    }

    @Override
    public void firstLoadMore(List<GoodsNewSource.ListDTO> goodsSourceBeans) {

        try {
            if (mAdapter != null) {

                if (rvGoodSourceList != null) {
                    rvGoodSourceList.setVisibility(View.VISIBLE);
                }
                dismissInternetErr();
                mAdapter.setGoodsSourceArrayList(goodsSourceBeans);
                mAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInternetErr() {
        // Hiding the list lets the error view in flContent show; reload then repeats the refresh
        // for the current tab.
        if (rvGoodSourceList != null) {
            rvGoodSourceList.setVisibility(View.GONE);
        }

        // The reload action uses the refresh that matches the selected tab.
        showInternetErr(flContent, new BaseFragment.OnInternetErrClickListener() {
            @Override
            public void reload() {
                if ("firstGoods".equals(goodsType)) {
                    mPresenter.firstGoodsrefreshData();
                } else {
                    mPresenter.refreshData();
                }
            }
        });
    }

    private void setChooseText(CheckBox view, String content) {
        // The text goes through StringUtils.StringDeal before it is displayed.
        view.setText(StringUtils.StringDeal(content));
    }

    @Override
    public void showNoDataHint() {
        // The list is hidden so the no-data message shown in flContent is visible.
        if (rvGoodSourceList != null) {
            rvGoodSourceList.setVisibility(View.GONE);
        }
        super.showNoDataHint(flContent, "抱歉，没有找到符合条件的信息！", null, null);
    }

    @Override
    public void showNoMoreData() {
        noMoreLoad();
    }

    @Override
    public void dismissNoDataHint() {
        super.dismissNoDataHint();
    }

    @Override
    public void setViewBack() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, unbinds views, releases the recognizer and drops any queued
        // handler messages, which also stops the icon cycle.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (iat != null) {
            iat.onDestroyCall();
        }
        if (handler != null) {
            handler.removeMessages(VOICE_SUCCESS);
            handler.removeMessages(VOICE_FAILED);
            handler.removeMessages(CHANGE_IMG_GIF);
            handler.removeMessages(CHANGE_IMG_PNG);
        }
    }

    @Override
    protected SearchGoodSourcePresenter createPresenter() {
        // The presenter gets this activity both as context and as its view.
        return new SearchGoodSourcePresenter(this, this);
    }

    /**
     * 普通刷新
     */
    private void RefreshList(boolean isClick) {
        // Paging is reset first, so load-more works again after an earlier "no more data"; isClick
        // is passed to the presenter unchanged.
        initLoadState();
        switch (goodsType) {

            case "goods":
                mPresenter.refreshData(isClick);
                break;
            case "firstGoods":
                mPresenter.firstGoodsrefreshData(isClick);
                break;
        }

    }

    /**
     * 上拉加载
     */
    private void LoadMoreList() {
        // Unlike RefreshList, this does not reset the paging state.
        switch (goodsType) {
            case "goods":
                mPresenter.loadMoreData();
                break;
            case "firstGoods":
                mPresenter.firstGoodsLoadMoreData();
                break;
        }
    }


    /**
     * 初始化加载
     */
    public void initLoadState() {
        // Keeps the refresh layout's footer and the adapter's end marker in step; noMoreLoad sets
        // both the other way.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setNoMoreData(false);
        mAdapter.setNoMoreData(false);
    }

    /**
     * 没有更多加载
     */
    public void noMoreLoad() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setNoMoreData(true);
        mAdapter.setNoMoreData(true);
    }


}
