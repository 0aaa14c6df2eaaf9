/*
 * Shows vehicle sources near a chosen departure point as markers on a Baidu map and lets the user
 * filter them, open a vehicle's details, call its contact or start publishing goods from it. On
 * create, the views and map listeners are wired up, then the presenter starts locating the device.
 * A located fix, a picked area, a radio change or a finished filter each run checkParams, which
 * fills the shared params map, and then ask the presenter for data. The presenter answers through
 * addMark2Map, which clears the map and adds markers in batches of 700 on the UI thread. A marker
 * tap reads the vehicle back from the marker's extra bundle into dituCheyuan, and the info
 * window's call and publish buttons then act on it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.MakeNetCallDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.MapJumpDialog;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.Area3LSelectionDialog;
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.ScreenCarView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.NearbyFragPresenter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.DiTuNewCheYuan;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.NearbyView;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own presenter view (NearbyView) and as the listener for clicks, source radio
 * changes and marker taps, so every callback below runs on this one instance and shares its
 * fields.
 */
public class NearbyActivity extends BaseActivity implements View.OnClickListener
        , NearbyView, RadioGroup.OnCheckedChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * The checkbox texts show the chosen departure and destination names; cbFrom's text is also
     * reused as the start of the return line in the info window.
     */
    private CheckBox cbFrom, cbTo, cbSreen;
    /**
     * Departure Area, set from the location fix or the area picker, and handed back to the picker
     * so it opens preselected.
     */
    Area area;
    /**
     * Destination Area, handed to the picker when the destination checkbox opens it.
     */
    Area toAreaInfo;
    /**
     * Area ids used as query keys, where 0 means not chosen. A fromArea of 0 blocks every query in
     * checkParams; a toArea of 0 is sent as "0" and also allows the return-trip labels and return
     * line to appear.
     */
    private int fromArea, toArea;
    private RadioGroup radioGroup;
    //附近车源业务处理
    private NearbyFragPresenter mPresenter;

    //查询参数
    private HashMap<String, String> params;

    /**
     * The map view whose BaiduMap holds every marker, text overlay and info window drawn here; it
     * is destroyed in onDestroy.
     */
    private MapView mapView;
    private BaiduMap mBaiduMap;
    /**
     * Vehicle whose info window was opened most recently; the call and publish-goods buttons read
     * this field, so they always act on the last tapped marker.
     */
    private DiTuNewCheYuan dituCheyuan;
    private InfoWindow infoWindow;
    /*-------------------------------*/
    private BitmapDescriptor bdMine, bd_info;
    /**
     * Per-type marker icons are built once in initMap, picked in forEachAdd by an exact match on
     * the trimmed type name, and recycled in onDestroy; bd_info is the fallback for any name
     * without its own icon.
     */
    private BitmapDescriptor boxCarIcon;
    private BitmapDescriptor vanCarIcon;
    private BitmapDescriptor goldCupHighTopCarIcon;
    private BitmapDescriptor goldCupLowTopCarIcon;
    private BitmapDescriptor minibusCargoCarIcon;
    private BitmapDescriptor highFenceCarIcon;
    private BitmapDescriptor lowFenceCarIcon;
    private BitmapDescriptor flatbedCarIcon;
    private BitmapDescriptor highLowBedCarIcon;
    private BitmapDescriptor semiTrailerCarIcon;
    private BitmapDescriptor selfUnloadingCarIcon;
    private BitmapDescriptor refrigeratedCarIcon;
    private BitmapDescriptor insulatedCarIcon;
    private BitmapDescriptor canTankCarIcon;
    private BitmapDescriptor cageCarIcon;
    private BitmapDescriptor containerTransportCarIcon;
    private BitmapDescriptor carTransportCarIcon;
    private BitmapDescriptor heavyCargoTransportCarIcon;
    private BitmapDescriptor heavyLiftCarIcon;
    private BitmapDescriptor dangerousGoodsCarIcon;
    private BitmapDescriptor climbingCarIcon;
    private BitmapDescriptor middleFenceCarIcon;
    private BitmapDescriptor fullTrailerCarIcon;
    private BitmapDescriptor extendedTrailerCarIcon;
    /*-------------------------------*/
    private MapStatusUpdate latUpdate;
    /**
     * Device position from the latest successful location fix.
     */
    private LatLng mLatLng;

    /**
     * Info window layout, inflated fresh on every marker tap by initinfoWin.
     */
    private View popView; //弹窗布局
    /**
     * Created lazily on the first tap of either area checkbox; one picker serves both, and the
     * view passed to showPopWindow tells its callback which checkbox the choice belongs to.
     */
    private Area3LSelectionDialog areaPop;
    private ScreenCarView mScreenCarView;
    /**
     * Last zoom seen by the status listener. It starts at 12, the same zoom initMap sets, so a
     * status change that keeps that zoom does not restart marker batching.
     */
    private float currentZoom = 12;
    /**
     * Selections from the filter popup, 0 until it is first finished; checkParams turns each into
     * min/max or type query values.
     */
    private int carTypeValue, carLongValue, carLoadValue;

    private MyApplication myApplication;
    /**
     * Source filter from the radio group, where an empty string means no limit; it is sent as
     * "Source" and also limits when return-trip labels are drawn.
     */
    String carsource = "";
    private MapJumpDialog jumpDialog;
    private ImageButton ibMapJump;
    private MakeNetCallDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which uses mScreenCarView, ibMapJump and mBaiduMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_nearby);
        myApplication = MyApplication.getInstance();
        initView();
        initData();
    }

    /**
     * Finds the views and attaches listeners only; no data is requested here.
     */
    protected void initView() {
        cbFrom = (CheckBox) getView(R.id.cb_nearby_fragment_from);
        cbFrom.setOnClickListener(this);

        cbTo = (CheckBox) getView(R.id.cb_nearby_fragment_to);
        cbTo.setOnClickListener(this);

        cbSreen = (CheckBox) getView(R.id.cb_nearby_fragment_sreen);
        cbSreen.setOnClickListener(this);

        // The filter popup is built up front so every click branch can test isShowing without a
        // null check.
        mScreenCarView = new ScreenCarView(this);
        mScreenCarView.setTouchable(true);

        // mBaiduMap is taken from the view once and used by every later map call.
        mapView = (MapView) getView(R.id.mapview_find_car);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setOnMarkerClickListener(this);

        radioGroup = (RadioGroup) getView(R.id.rg_nearby_car);
        radioGroup.setOnCheckedChangeListener(this);


        ibMapJump = (ImageButton) getView(R.id.ib_map_jump);
        ibMapJump.setOnClickListener(this);
        // The back button simply closes the screen.
        getView(R.id.im_back).setOnClickListener(v -> finish());
    }


    /**
     * params is created before startLocation because onLocationSucceed writes lat and lng into it.
     */
    protected void initData() {
        params = new HashMap<>();
        mPresenter = new NearbyFragPresenter(this, this);
        initMap();

        // The result comes back through onLocationSucceed or onLocationFailed.
        mPresenter.startLocation();
        // Closing the filter popup any way unchecks its checkbox so the checkbox state matches the
        // popup.
        mScreenCarView.setOnDismissListener(() -> cbSreen.setChecked(false));

        // Stores the three filter choices first, because checkParams reads these fields to fill
        // the query, and then re-queries only when a departure is set.
        mScreenCarView.setOnFinishScreenListener((trueListValue, carLongValue, carLoadValue) -> {
            this.carTypeValue = trueListValue;
            this.carLongValue = carLongValue;
            this.carLoadValue = carLoadValue;
            if (checkParams()) {
                mPresenter.fetchDataFromServer(params);
            }
        });
        // Posted so that showNavigation runs after layout, when getLocationInWindow returns the
        // button's real position.
        ibMapJump.post(this::showNavigation);
    }

    /**
     * 初始化车辆信息弹窗
     *
     * @param dituCheyuan ：车辆实体
     */
    private void initinfoWin(DiTuNewCheYuan dituCheyuan) {
        // Kept so the call and publish buttons, which share this activity's onClick, know which
        // vehicle they belong to.
        this.dituCheyuan = dituCheyuan;
        // No parent is given, so the root layout params come only from the layout file; the view
        // becomes the InfoWindow content.
        popView = LayoutInflater.from(this).inflate(R.layout.info_window_car, null);
        TextView tvBackLine = popView.findViewById(R.id.tv_info_car_back_line);
        TextView tvNumber = popView.findViewById(R.id.tv_info_car_number);
        ImageView ivWxt = popView.findViewById(R.id.im_info_car_wxt);
        TextView tvSource = popView.findViewById(R.id.tv_info_car_source);
        TextView tvInfo = popView.findViewById(R.id.tv_info_car_info);
        TextView tvLinkMan = popView.findViewById(R.id.tv_info_car_link_man);
        TextView tvOftenArea = popView.findViewById(R.id.tv_car_info_often_area);
        Button btCall = popView.findViewById(R.id.bt_car_info_call);
        Button btPublishGoods = popView.findViewById(R.id.bt_car_info_publish_goods);

        // Both buttons route to onClick, which tells them apart by id.
        btCall.setOnClickListener(this);
        btPublishGoods.setOnClickListener(this);

        String temp;
        // Each field is written only when it is non-empty, so the layout's default text stays
        // otherwise.
        if ((temp = dituCheyuan.getChehao()) != null && !TextUtils.isEmpty(temp))
            tvNumber.setText(temp);

        // Joins type, length and load, with length and load skipped when empty or "0". For
        // example, a type "X", length "9.6" and load "0" give "X  9.6米".
        StringBuffer buffer = new StringBuffer();
        if ((temp = dituCheyuan.getChexing()) != null && !TextUtils.isEmpty(temp))
            buffer.append(temp);
        if ((temp = dituCheyuan.getChechang()) != null && !TextUtils.isEmpty(temp) && !"0".equals(temp))
            buffer.append("  " + temp + "米");
        if ((temp = dituCheyuan.getZaizhong()) != null && !TextUtils.isEmpty(temp) && !"0".equals(temp))
            buffer.append("  " + temp + "吨");
        tvInfo.setText(buffer.toString());

        String linkMan = dituCheyuan.getSuichelianxiren();
        if (linkMan != null && !TextUtils.isEmpty(linkMan))
            tvLinkMan.setText(linkMan);

        // The home area joins getCsheng, getCshi and getCxian through Tools.getString, and is
        // shown only when getCsheng is non-empty.
        if (dituCheyuan.getCsheng() != null && !TextUtils.isEmpty(dituCheyuan.getCsheng())) {
            temp = Tools.getString(dituCheyuan.getCsheng()) + Tools.getString(dituCheyuan
                    .getCshi()) + Tools.getString(dituCheyuan.getCxian());
            tvOftenArea.setText("常驻地：" + temp);
        }

        //常跑车
        if (dituCheyuan.getIsOften() == 1) {
            tvSource.setText("常跑车");
            tvSource.setVisibility(View.VISIBLE);
        }
        //回程车或者本地车
        if ((temp = dituCheyuan.getHuicheng()) != null && !TextUtils.isEmpty(temp)) {
            //回程车
            if ("回程车".equals(dituCheyuan.getHuicheng())) {
                // For a return-trip vehicle the return line is shown when a departure is chosen,
                // or when no destination is chosen and getCsheng is non-empty. With a departure,
                // it reads as the departure checkbox text, the arrow, then the joined home area.
                tvSource.setText("回程车");
                tvSource.setVisibility(View.VISIBLE);
                if (fromArea != 0 || (toArea == 0 && !TextUtils.isEmpty(dituCheyuan.getCsheng()))) {
                    tvBackLine.setVisibility(View.VISIBLE);
                    temp = Tools.getString(dituCheyuan.getCsheng()) + Tools.getString(dituCheyuan
                            .getCshi()) + Tools.getString(dituCheyuan.getCxian());
                    tvBackLine.setText(cbFrom.getText() + " ⇋  " + temp);//回程路线
                }
            }

            //本地车
            else if ("本地车".equals(dituCheyuan.getHuicheng()) || "".equals(tvSource.getText().toString())) {
                tvSource.setText("本地车");
                tvSource.setVisibility(View.VISIBLE);

            }
        }
        //vip标识
        if (dituCheyuan.isIsVip())
            ivWxt.setVisibility(View.VISIBLE);
        else
            ivWxt.setVisibility(View.GONE);
    }

    /**
     * 初始化地图及各类车辆图标
     */
    private void initMap() {
        // 隐藏缩放按钮
        mapView.showZoomControls(false);
        // 隐藏比例尺
        mapView.showScaleControl(false);
        // 设置缩放比例
        float currentZoom = 12;
        // Zoom 12 matches the initial currentZoom field, so the status listener treats this level
        // as already seen.
        MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(currentZoom);
        mBaiduMap.setMapStatus(zoomUpdate);
        //初始化各类车辆图标
        bd_info = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_1);
        // Icons 2 to 25 follow the order of the type names matched in forEachAdd; icon 1, bd_info,
        // is the default.
        boxCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_2);
        vanCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_3);
        goldCupHighTopCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_4);
        goldCupLowTopCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_5);
        minibusCargoCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_6);
        highFenceCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_7);
        lowFenceCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_8);
        flatbedCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_9);
        highLowBedCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_10);
        semiTrailerCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_11);
        selfUnloadingCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_12);
        refrigeratedCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_13);
        insulatedCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_14);
        canTankCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_15);
        cageCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_16);
        containerTransportCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_17);
        carTransportCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_18);
        heavyCargoTransportCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_19);
        heavyLiftCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_20);
        dangerousGoodsCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_21);
        climbingCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_22);
        middleFenceCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_23);
        fullTrailerCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_24);
        extendedTrailerCarIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_25);


        mBaiduMap.setOnMarkerClickListener(this);

        // A tap on the empty map closes any open info window; taps on map points of interest do
        // nothing.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The first two ids are buttons inside the info window, not in the activity layout; they
        // reach here because initinfoWin registers this listener.
        switch (v.getId()) {
            //直接拨打电话
            case R.id.bt_car_info_call:
                // The window is hidden before the login check, so it closes even when
                // ActivityUtils.gotoLoginActivity returns true and the action stops.
                mBaiduMap.hideInfoWindow();
                if (ActivityUtils.gotoLoginActivity(this))
                    return;
                call();
                break;
            //发布货源
            case R.id.bt_car_info_publish_goods:
                mBaiduMap.hideInfoWindow();
                if (ActivityUtils.gotoLoginActivity(this))
                    return;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                PublishGoodNewBean bean1 = new PublishGoodNewBean();
                // Converts the last tapped vehicle into a PublishGoodNewBean with lineType 0 and
                // passes it as JSON under "PublishGoodInfo", the key the publish screen receives.
                PublishGoodNewBean bean = bean1.convertDituCheyuan2PublishGoodNewBean(dituCheyuan, bean1);
                bean.lineType = 0;
                bundle.putString("PublishGoodInfo", new Gson().toJson(bean));
                intent.putExtras(bundle);
                intent.setClass(this, PublishNewGoodActivity.class);
                startActivity(intent);
                break;
            //筛选从哪里出发
            case R.id.cb_nearby_fragment_from:
                // Closes the filter popup so that only one popup is open, then opens the shared
                // picker preselected with the current departure.
                if (mScreenCarView.isShowing())
                    mScreenCarView.dismiss();
                if (areaPop == null)
                    initAreaPopWindow(v);
                areaPop.setSelectedArea(area);
                areaPop.showPopWindow(v);
                break;
            //筛选车的相关规定
            case R.id.cb_nearby_fragment_sreen:
                // Toggles the filter popup below its checkbox; the dismiss listener set in
                // initData unchecks the box.
                if (mScreenCarView.isShowing()) {
                    mScreenCarView.dismiss();
                } else {
                    mScreenCarView.showAsDropDown(cbSreen);
                }
                break;
            //筛选车到哪里
            case R.id.cb_nearby_fragment_to:
                // Same as the departure branch, but the picker is preselected with the
                // destination.
                if (mScreenCarView.isShowing())
                    mScreenCarView.dismiss();
                mScreenCarView.dismiss();
                if (areaPop == null) {
                    initAreaPopWindow(v);
                }
                areaPop.setSelectedArea(toAreaInfo);
                areaPop.showPopWindow(v);
                break;
            //弹出地图跳转对话框
            case R.id.ib_map_jump:
                // A new jump dialog is built on every tap.
                showJumpDialog();
                break;
        }
    }

    /**
     * Time in milliseconds of the last sent call record, used by callRecord to throttle requests.
     */
    private long firstTime = 0;

    //拨打电话
    private void call() {
        // An empty number only shows a message; otherwise the call is recorded and then dialled.
        String phone = dituCheyuan.getSuichedianhua();
        if (!TextUtilWT.isEmpty(phone)) {
            callRecord(phone);
            //拨打电话
            PhoneUtils.callPhone(this, phone);
        } else {
            showShortString("找不到联系号码");
        }
    }

    //记录联系电话
    private void callRecord(String phone) {

        // Sends at most one record per 2000 ms. For example, with a record at 10000 ms, a tap at
        // 11500 ms gives 1500 and is skipped, while one at 12500 ms gives 2500 and is sent.
        if (System.currentTimeMillis() - firstTime > 2000) { //距上次记录超过2000毫秒才发送请求
            firstTime = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            // onClick has already passed the login check before call reaches here, so a current
            // user is expected.
            int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            map.put("phone", "" + phone);
            if (TextUtilWT.isEmpty(phone)) {
                showShortString("");
                return;
            }
            // The vehicle ids come from dituCheyuan, the last tapped vehicle; resourceType, type
            // and source are fixed values sent with every record.
            map.put("resourceID", "" + dituCheyuan.getId());
            map.put("custID", "" + dituCheyuan.getCustId());
            map.put("interviewee", "" + userId);
            map.put("resourceType", "2");
            map.put("type", "dataRecords");
            map.put("source", "Android");
            mPresenter.getcall(map);
        }
    }

    private void showJumpDialog() {
        jumpDialog = new MapJumpDialog(this);
        jumpDialog.show();
    }

    /**
     * 显示网络电话拨打对话框
     */
    private void showCallDialog() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();

        String callPhone = dituCheyuan.getSuichedianhua();
        //判断司机电话号码是否存在
        if (TextUtils.isEmpty(callPhone)) {
            ToastUtils.showToast("无法获取此车辆电话");
            return;
        }
        //主叫电话号码
        String line1Number = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
        if (TextUtils.isEmpty(line1Number) || !REUtils.isMobilePhoneNum(line1Number.substring
                (3))) {
            if (TextUtils.isEmpty(user.getLinkPhone())) {
                ToastUtils.showToast("无法获取有效的本机号码");
                return;
            }
            line1Number = user.getLinkPhone();
        } else {
            line1Number = line1Number.substring(3);
            if (!REUtils.isMobilePhoneNum(line1Number))
                line1Number = "";
        }
        dialog = new MakeNetCallDialog(this, line1Number, callPhone);
        dialog.show();
    }

    /**
     * 检测查找车是否设置出发地
     */
    public boolean checkParams() {
        // Closes the filter popup, then fails without touching params when no departure is set.
        // Otherwise it overwrites the filter keys; lat and lng are left as the last location fix
        // or picked area wrote them. For example, fromArea 110 and toArea 0 give "110" and "0".
        if (mScreenCarView != null && mScreenCarView.isShowing())
            mScreenCarView.dismiss();
        if (fromArea == 0) {
            ToastUtils.showToast("请选择出发地");
            return false;
        } else {
            params.put("FromAreaId", "" + fromArea);
            params.put("ToAreaId", "" + toArea);
            // The second argument picks the list (0 type, 1 length, 2 load) and the last argument
            // the lower or upper bound, matching the Min and Max keys.
            params.put("TruckType", Tools.getNoBuXianString(this, 0, carTypeValue, 0));
            params.put("MinLength", Tools.getNoBuXianString(this, 1, carLongValue, 0));
            params.put("MaxLength", Tools.getNoBuXianString(this, 1, carLongValue, 1));
            params.put("MinLoad", Tools.getNoBuXianString(this, 2, carLoadValue, 0));
            params.put("MaxLoad", Tools.getNoBuXianString(this, 2, carLoadValue, 1));
            params.put("Source", carsource);
        }
        return true;
    }


    /**
     * 三级地址初始化
     */
    private void initAreaPopWindow(View parent) {
        // The parent view is the checkbox that first opened the picker; showPopWindow later
        // receives the checkbox actually tapped.
        areaPop = new Area3LSelectionDialog(this, parent);
        areaPop.setActivity(this);
        // This listener unchecks both area checkboxes, since it cannot tell which one opened the
        // picker.
        areaPop.setOnClickListener(() -> {
            cbFrom.setChecked(false);
            cbTo.setChecked(false);
        });
        // The lambda's toAreaInfo is the picked Area for either checkbox, and the view's id tells
        // which filter it sets.
        areaPop.setSelectAreaListener((toAreaInfo, view) -> {
            switch (view.getId()) {
                case R.id.cb_nearby_fragment_from:
                    // Updates the label and the departure fields, then, when the query is valid,
                    // moves the map to the area's coordinates, stores them as lat and lng and
                    // queries. An area without coordinates shows an error and sends no request,
                    // though checkParams has already updated params.
                    cbFrom.setText(AreaUtils.lastAreaCity(toAreaInfo));
                    area = toAreaInfo;
                    fromArea = toAreaInfo.getId();
                    if (checkParams()) {
                        if (!TextUtils.isEmpty(toAreaInfo.getLng()) && !TextUtils.isEmpty
                                (toAreaInfo.getLat())) {
                            params.put("lng", toAreaInfo.getLng());
                            params.put("lat", toAreaInfo.getLat());
                            LatLng latLng = new LatLng(Double.parseDouble(toAreaInfo.getLat()),
                                    Double.parseDouble(toAreaInfo.getLng()));
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                            mPresenter.fetchDataFromServer(params);
                        } else {
                            showShortString("选择位置错误");
                        }
                    }
                    break;
                case R.id.cb_nearby_fragment_to:
                    // A destination change re-queries without moving the map or changing lat and
                    // lng.
                    cbTo.setText(AreaUtils.lastAreaCity(toAreaInfo));
                    toArea = toAreaInfo.getId();
                    this.toAreaInfo = toAreaInfo;
                    if (checkParams())
                        mPresenter.fetchDataFromServer(params);
                    break;
            }
        });
    }

    /**
     * 定位失败
     */
    @Override
    public void onLocationFailed() {
        // On failure no query runs, so the map stays empty until a departure is picked.
        ToastUtils.showToast("定位失败");
    }

    @Override
    public void onLocationSucceed(BDLocation bdLocation) {
        // The fix is stored in the application and written into params before the query, so
        // results are centred on the device.
        myApplication.setBdLocation(bdLocation);
        params.put("lng", String.valueOf(bdLocation.getLongitude()));
        params.put("lat", String.valueOf(bdLocation.getLatitude()));
        mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        latUpdate = MapStatusUpdateFactory.newLatLng(mLatLng);
        mBaiduMap.setMapStatus(latUpdate);
        // Draws the device marker; addMark2Map clears it later and redraws it from params.
        bdMine = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_loction_new);
        OverlayOptions option = new MarkerOptions()
                .position(mLatLng)
                .icon(bdMine);
        mBaiduMap.addOverlay(option);
        // If the fix cannot be turned into an Area, the departure stays unset and no query is
        // sent.
        area = new AreaImpl().convertLocation2Area(bdLocation);
        if (area != null) {
            fromArea = area.getId();
            cbFrom.setText(AreaUtils.lastAreaCity(area));
            if (checkParams()) {
                mPresenter.fetchDataFromServer(params);
            }
        }
    }

    /**
     * True while markers of the current result are still left to add; addMark2Map sets it for each
     * new result and the batching loop clears it after the last marker.
     */
    boolean added = true;

    /**
     * Shows progress, waits 100 ms off the UI thread, then adds markers on the UI thread from
     * markIndex until the list ends or 700 more have been added. With 1500 vehicles, the first run
     * adds 0 to 699, the next zoom change adds 700 to 1399, and the one after adds the rest, then
     * resets markIndex and added.
     */
    public void threadAddMark(List<DiTuNewCheYuan> list) {
        showProgressDialog();
        new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                while (added) {

                    // This end check comes before the 700 check, so a list of exactly 700 stops on
                    // the 700 check with added still true, and the next zoom change only resets
                    // the state.
                    if (markIndex >= list.size()) {
                        markIndex = 0;
                        added = false;
                        dismissProgressDialog();
                        break;
                    }
                    forEachAdd(list, markIndex);
                    markIndex++;
                    if (markIndex != 0 && markIndex % 700 == 0) {
                        dismissProgressDialog();
                        break;
                    }
                }

            });

        }).start();
    }

    @Override
    public void addMark2Map(List<DiTuNewCheYuan> list) {
        // Resets the batching state for the new list and clears every overlay, including the
        // device marker, which is then redrawn from params' lat and lng; these may be a picked
        // area's coordinates.
        added = true;
        markIndex = 0;
        mBaiduMap.clear();
        String lat, lng;
        if (!TextUtils.isEmpty(lat = params.get("lat")) && !TextUtils.isEmpty(lng = params.get
                ("lng")))
            addLocation(new LatLng(Double.parseDouble(lat),
                    Double.parseDouble(lng)));
        // The status listener is bound to this list, so later zoom changes continue batching it;
        // an empty or null result removes the listener.
        if (list != null && list.size() > 0) {
            // 添加地图状态改变监听者
            mBaiduMap.setOnMapStatusChangeListener(new MiOnMapStatusChangeListener(list));
            threadAddMark(list);
        } else {
            mBaiduMap.setOnMapStatusChangeListener(null);
        }
    }

    /**
     * Builds one marker, and possibly a return-trip label, for the vehicle at index i.
     */
    private void forEachAdd(List<DiTuNewCheYuan> list, int i) {
        OverlayOptions option = null;
        LatLng bdPointDb;
        double lat = 0, lng = 0;
        // If either value fails to parse, that coordinate stays 0.
        try {
            lat = Double.valueOf(list.get(i).getLat());
            lng = Double.valueOf(list.get(i).getLng());
        } catch (Exception e) {
            e.printStackTrace();
        }
        bdPointDb = new LatLng(lat, lng);
        // The vehicle is stored under "carInfo", the key onMarkerClick reads back.
        Bundle bundle = new Bundle();
        if (list.get(i) != null)
            bundle.putSerializable("carInfo", list.get(i));
        // Default marker with bd_info; anchor (0.5, 0) ties the point to the icon's horizontal
        // centre at its top edge.
        option = new MarkerOptions().position(bdPointDb).icon(bd_info)
                .extraInfo(bundle)
                .anchor(0.5f, 0);
        // The label overlay is built for every vehicle but added only in the return-trip case at
        // the end.
        OverlayOptions text = new TextOptions()
                .position(bdPointDb)
                .fontSize(DensityUtil.sp2px(14, this))
                .bgColor(getResources().getColor(R.color.area_cheng))
                .text("回程")
                .fontColor(Color.WHITE)
                .align(4, 16);
        // The type is trimmed and every space removed before exact matching, so " 平板 车" becomes
        // "平板车" and gets flatbedCarIcon; unmatched names keep bd_info.
        if (list.get(i) != null && !TextUtils.isEmpty(list.get(i).getChexing())) {
            String temp = list.get(i).getChexing().trim().replace(" ", "");
            //根据车型选择图标
            if ("厢式货车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(boxCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("面包车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(vanCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("金杯车(高顶)".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(goldCupHighTopCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("金杯车(低顶)".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(goldCupLowTopCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("中巴货车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(minibusCargoCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("高栏车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(highFenceCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("低栏车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(lowFenceCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("平板车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(flatbedCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("高低板车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(highLowBedCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("半挂车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(semiTrailerCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("自卸车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(selfUnloadingCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("冷藏车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(refrigeratedCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("保温车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(insulatedCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("罐式车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(canTankCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("铁笼车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(cageCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("集装箱运输车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(containerTransportCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("轿车运输车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(carTransportCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("大件运输车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(heavyCargoTransportCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("起重车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(heavyLiftCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("危险品车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(dangerousGoodsCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("爬梯车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(climbingCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("中栏车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(middleFenceCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("全挂车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(fullTrailerCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
            else if ("加长挂车".equals(temp))
                option = new MarkerOptions().position(bdPointDb).icon(extendedTrailerCarIcon)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0);
        }
        // The marker is added whether or not a type matched.
        mBaiduMap.addOverlay(option);
        // The return-trip label is drawn only with a departure set, no destination, a source
        // filter that is empty or return-trip, and a vehicle whose getHuicheng equals the
        // return-trip value.
        if (fromArea != 0 && toArea == 0 && (TextUtils.isEmpty(carsource) ||
                "回程车".equals(carsource))) {
            if (list.get(i) != null && !"".equals(list.get(i).getHuicheng())) {
                if ("回程车".equals(list.get(i).getHuicheng()))
                    mBaiduMap.addOverlay(text);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the map view, then recycles the icons; any exception is printed and skips the
        // recycles after it.
        super.onDestroy();
        try {
            mapView.onDestroy();
            mapView = null;
            if (bdMine != null) {
                bdMine.recycle();
            }
            bd_info.recycle();
            boxCarIcon.recycle();
            vanCarIcon.recycle();
            goldCupHighTopCarIcon.recycle();
            goldCupLowTopCarIcon.recycle();
            minibusCargoCarIcon.recycle();
            highFenceCarIcon.recycle();
            lowFenceCarIcon.recycle();
            flatbedCarIcon.recycle();
            highLowBedCarIcon.recycle();
            semiTrailerCarIcon.recycle();
            selfUnloadingCarIcon.recycle();
            refrigeratedCarIcon.recycle();
            insulatedCarIcon.recycle();
            canTankCarIcon.recycle();
            cageCarIcon.recycle();
            containerTransportCarIcon.recycle();
            carTransportCarIcon.recycle();
            heavyCargoTransportCarIcon.recycle();
            heavyLiftCarIcon.recycle();
            dangerousGoodsCarIcon.recycle();
            climbingCarIcon.recycle();
            middleFenceCarIcon.recycle();
            fullTrailerCarIcon.recycle();
            extendedTrailerCarIcon.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the presenter show short messages through the base activity.
     */
    @Override
    public void showToast(String msg) {
        showShortString(msg);
    }


    /**
     * Adds a marker at the given point with a new descriptor, replacing the bdMine reference.
     */
    @Override
    public void addLocation(LatLng latLng) {
        bdMine = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_loction_new);
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bdMine);
        mBaiduMap.addOverlay(option);
    }

    /**
     * Maps the checked button to carsource; an unknown id leaves it unchanged but still
     * re-queries.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_nearby_no_limit: //不限
                carsource = "";
                break;
            case R.id.rb_nearby_back_car: //回程车
                carsource = "回程车";
                break;
            case R.id.rb_nearby_often_car: //常跑车
                carsource = "常跑车";
                break;
            case R.id.rb_nearby_local_car: //本地车
                carsource = "本地车";
                break;
            default:
                break;
        }
        if (checkParams()) {
            mPresenter.fetchDataFromServer(params);
        }
    }

    /**
     * 点击marker弹出显示的窗口
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any open window is closed first. Markers without a bundle, such as the device marker,
        // open nothing, and returning true consumes the tap.
        mBaiduMap.hideInfoWindow();
        // 获得marker中的数据
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            DiTuNewCheYuan info_car = (DiTuNewCheYuan) extraInfo.getSerializable("carInfo");
            if (info_car != null) {
                initinfoWin(info_car);
                // The window is built from the popView that initinfoWin just inflated, shifted by
                // -11 on the y axis.
                infoWindow = new InfoWindow(popView, marker.getPosition(), -11);
                mBaiduMap.showInfoWindow(infoWindow);
            }
        }
        return true;
    }

    /**
     * Index of the next vehicle to add, carried between batch runs; reset by addMark2Map and when
     * a list is finished.
     */
    int markIndex = 0;

    /**
     * Keeps the list it was created with, so batching continues on that result until addMark2Map
     * installs a new listener.
     */
    class MiOnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        private List<DiTuNewCheYuan> list;

        MiOnMapStatusChangeListener(List<DiTuNewCheYuan> list) {
            this.list = list;
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Only a zoom change triggers work, so panning alone adds no markers; batching resumes
            // only while added is still true.
            if (currentZoom != mapStatus.zoom) {
                if (added)
                    threadAddMark(list);
                currentZoom = mapStatus.zoom;
            }
        }
    }

    /**
     * Shows a one-time tip over the screen when the stored config still asks for the map-to-list
     * hint; the array holds the display width and height, the width again, and the jump button's y
     * position in the window.
     */
    private void showNavigation() {
        NavigationConfig config = NavigationConfig.getNavigationConfig(this);
        if (config != null && config.isMapToList()) {
            int[] location = new int[2];
            ibMapJump.getLocationInWindow(location);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            float[] area = new float[]{defaultDisplay.getWidth(), defaultDisplay.getHeight(),
                    defaultDisplay.getWidth(), location[1]};
            NavigationView navigationView = new NavigationView(this);
            navigationView.show(this, R.style.Navigation, R.drawable.tip_map_for_car_source, "知道了", area);
            // Tapping the tip removes it and saves the config, so showNavigation skips it next
            // time.
            navigationView.setListener(() -> {
                navigationView.removeSelf();
                saveNavigation();
            });
        }
    }

    /**
     * Reads the stored config, turns off the map-to-list flag and writes it back.
     */
    private void saveNavigation() {
        NavigationConfig navigationConfig = NavigationConfig.getNavigationConfig(this);
        navigationConfig.setMapToList(false);
        NavigationConfig.updateNavigationConfig(this, navigationConfig);
    }

}
