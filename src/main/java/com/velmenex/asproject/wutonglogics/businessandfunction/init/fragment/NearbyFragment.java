/*
 * Shows vehicle sources near a chosen origin as markers on a Baidu map and lets the user call a
 * vehicle's contact or start publishing goods for it. onCreateView runs initViews and then
 * initData; initData builds the presenter, prepares the map and its 25 marker icons, and starts
 * the presenter. The origin, destination, radio filter and popup filter values are held in fields,
 * and fillSearchParams copies them into the shared searchParams map before every
 * presenter.loadCarSources call. Results arrive in onCarSourcesLoaded, which redraws the map in
 * batches of 700 markers and draws further batches on zoom changes. A marker tap opens an info
 * window whose buttons act on selectedCar.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.LoadingDialog;
import com.velmenex.asproject.wutonglogics.autoview.popup.AreaPicker;
import com.velmenex.asproject.wutonglogics.autoview.popup.FilterPopup2;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.NavigationView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishGoodSourceForCarAndAllotActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.CarSourcePresenter;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonglogics.entity.bean.NavigationConfig;
import com.velmenex.asproject.wutonglogics.entity.model.callback.NearbyView;
import com.velmenex.asproject.wutonglogics.entity.model.impl.AreaQuery;
import com.velmenex.asproject.wutonglogics.frameandutils.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own header check boxes, info-window buttons, car-type radio group
 * and marker taps, and as the NearbyView that receives the presenter's location, result and
 * message callbacks.
 */
public class NearbyFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaiduMap.OnMarkerClickListener, NearbyView {
    private View rootView;
    /**
     * Set in onCreateView before initData runs; onLocationReceived stores each received location
     * on it.
     */
    private MyApplication app;

    //城市选择器
    private CheckBox fromCheckBox;
    private CheckBox toCheckBox;
    private AreaPicker areaPicker;
    private Area fromArea;
    /**
     * An origin id of 0 means no origin is chosen yet, and fillSearchParams then refuses to build
     * a search.
     */
    private int fromAreaId;
    /**
     * Stays 0 until a destination is picked; 0 is still sent as "to_area", and it also gates the
     * return-trip label and the back-line text.
     */
    private int toAreaId;
    /**
     * Code sent as "carsource": -1 for the no-limit button, 1, 0 and 3 for the other three radio
     * buttons.
     */
    int carSourceFilter = -1;

    //screen popup
    private CheckBox screenCheckBox;
    private FilterPopup2 filterPopup;
    /**
     * These three values are written only by the filter popup's listener in initData and are sent
     * as "newcar_type", "chechang_state" and "load"; they are 0 until the popup reports a change.
     */
    private int newCarType;
    private int carLengthState;
    private int loadState;

    //地图
    private MapView mapView;
    private BaiduMap baiduMap;
    private BitmapDescriptor locationIcon;
    private LatLng locationLatLng;
    /**
     * Icons 1 to 25 are created together in initMap and recycled together in onDestroy; icon 1 is
     * the default marker icon in addCarMarker.
     */
    private BitmapDescriptor carTypeIcon1;
    private BitmapDescriptor carTypeIcon2;
    private BitmapDescriptor carTypeIcon3;
    private BitmapDescriptor carTypeIcon4;
    private BitmapDescriptor carTypeIcon5;
    private BitmapDescriptor carTypeIcon6;
    private BitmapDescriptor carTypeIcon7;
    private BitmapDescriptor carTypeIcon8;
    private BitmapDescriptor carTypeIcon9;
    private BitmapDescriptor carTypeIcon10;
    private BitmapDescriptor carTypeIcon11;
    private BitmapDescriptor carTypeIcon12;
    private BitmapDescriptor carTypeIcon13;
    private BitmapDescriptor carTypeIcon14;
    private BitmapDescriptor carTypeIcon15;
    private BitmapDescriptor carTypeIcon16;
    private BitmapDescriptor carTypeIcon17;
    private BitmapDescriptor carTypeIcon18;
    private BitmapDescriptor carTypeIcon19;
    private BitmapDescriptor carTypeIcon20;
    private BitmapDescriptor carTypeIcon21;
    private BitmapDescriptor carTypeIcon22;
    private BitmapDescriptor carTypeIcon23;
    private BitmapDescriptor carTypeIcon24;
    private BitmapDescriptor carTypeIcon25;
    private MapStatusUpdate locationStatusUpdate;
    /**
     * Last zoom level seen by ZoomReloadListener; it starts at 12 to match initMap's zoomTo(12),
     * so a finished pan at the starting zoom does not count as a zoom change.
     */
    private float zoomLevel = 12f;
    /**
     * Replaced on each marker tap; hiding goes through baiduMap.hideInfoWindow rather than through
     * this field.
     */
    private InfoWindow carInfoWindow;
    /**
     * Inflated anew by showCarInfoWindow for each tapped marker and then wrapped in carInfoWindow.
     */
    private View carInfoView;

    private CarSourcePresenter presenter;

    private RadioGroup carTypeGroup;
    private ImageButton mapJumpButton;
    private LoadingDialog loadingDialog;

    /**
     * Shared search state, kept across calls: "lng"/"lat" come from the device location or the
     * picked origin, and the six filter keys are rewritten by fillSearchParams before each load.
     */
    private Map<String, String> searchParams;
    /**
     * Resolves numeric area ids from a car's data into province, city and county names for the
     * info window.
     */
    private AreaQuery areaRepository;
    /**
     * The car whose info window was opened last; callCarOwner and publishGoods both read it.
     */
    private DituCheyuan selectedCar;

    /**
     * Looks up widgets inside rootView, so onCreateView has to assign rootView first. It also
     * wires every listener that routes back into this fragment.
     */
    @Override
    protected void initViews() {
        fromCheckBox = findView(rootView, R.id.cb_nearby_fragment_from);
        fromCheckBox.setOnClickListener(this);
        toCheckBox = findView(rootView, R.id.cb_nearby_fragment_to);
        toCheckBox.setOnClickListener(this);
        screenCheckBox = findView(rootView, R.id.cb_nearby_fragment_sreen);
        screenCheckBox.setOnClickListener(this);
        // Created here rather than on first use because onClick and fillSearchParams both call
        // isShowing on it without a null check.
        filterPopup = new FilterPopup2(activity);
        filterPopup.setTouchable(true);
        mapView = findView(rootView, R.id.mapview_find_car);
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        carTypeGroup = findView(rootView, R.id.rg_nearby_car);
        carTypeGroup.setOnCheckedChangeListener(this);
        mapJumpButton = findView(rootView, R.id.ib_map_jump);
        mapJumpButton.setOnClickListener(this);
    }

    /**
     * Order matters: searchParams, areaRepository and the presenter must exist before
     * presenter.start, because the callbacks it can trigger write into searchParams and call
     * loadCarSources.
     */
    @Override
    protected void initData() {
        searchParams = new HashMap<>();
        areaRepository = new AreaQuery();
        presenter = new CarSourcePresenter(activity, this);
        initMap();
        // Runs after initMap so the map zoom and all marker icons are ready before any result is
        // drawn.
        presenter.start();
        // Any change in the popup replaces all three filter values at once and reloads, but only
        // when an origin is set.
        filterPopup.setOnFilterChangedListener(new FilterPopup2.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(int newCarState, int carLengthState, int loadState) {
                NearbyFragment.this.newCarType = newCarState;
                NearbyFragment.this.carLengthState = carLengthState;
                NearbyFragment.this.loadState = loadState;
                if (fillSearchParams()) {
                    presenter.loadCarSources(searchParams);
                }
            }
        });
        // Posting to the button's queue delays the tip until the button has been laid out, so
        // getLocationInWindow in showNavigationTip returns its real position.
        mapJumpButton.post(new Runnable() {
            @Override
            public void run() {
                showNavigationTip();
            }
        });
    }

    /**
     * Handles a location fix: stores it on the application, writes it as the search coordinates,
     * centers the map and marks it. If the fix maps to a known area, that area becomes the origin
     * and a search starts; if it does not, no search runs until the user picks an origin.
     */
    @Override
    public void onLocationReceived(BDLocation location) {
        app.setLocation(location);
        searchParams.put("lng", String.valueOf(location.getLongitude()));
        searchParams.put("lat", String.valueOf(location.getLatitude()));

        //地图显示定位点
        locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        locationStatusUpdate = MapStatusUpdateFactory.newLatLng(locationLatLng);
        baiduMap.setMapStatus(locationStatusUpdate);
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_loction_new);
        MarkerOptions option = new MarkerOptions().position(locationLatLng).icon(locationIcon);
        baiduMap.addOverlay(option);

        // A null area leaves the origin check box text and fromAreaId unchanged.
        Area area = new AreaQuery().getAreaByLocation(location);
        if (area != null) {
            fromAreaId = area.getId();
            fromCheckBox.setText(area.getShi());
            if (fillSearchParams()) {
                presenter.loadCarSources(searchParams);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * 地图显示定位点
     *
     * @param locationLatLng
     */
    public void addLocationMarker(LatLng locationLatLng) {
        locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_loction_new);
        MarkerOptions option = new MarkerOptions().position(locationLatLng).icon(locationIcon);
        baiduMap.addOverlay(option);
    }

    /**
     * Starts a fresh drawing pass: markersDrawing and loadIndex are reset before clearing so that
     * the first batch starts at item 0 of the new list. With a non-empty list the zoom listener is
     * bound to that list so zooming draws its later batches; with an empty or null list the
     * listener is removed so a zoom cannot redraw an older list.
     */
    @Override
    public void onCarSourcesLoaded(List<DituCheyuan> carSources) {
        //每次加载车源都清除地图车标
        markersDrawing = true;
        loadIndex = 0;
        baiduMap.clear();
        String lat = searchParams.get("lat");
        String lng = searchParams.get("lng");
        // Both keys are absent until a location fix or an origin with coordinates has been
        // received, and then no location marker is drawn.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            //地图显示定位点
            addLocationMarker(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        }
        if (carSources != null && carSources.size() > 0) {
            baiduMap.setOnMapStatusChangeListener(new ZoomReloadListener(carSources));
            showCarSources(carSources);
        } else {
            baiduMap.setOnMapStatusChangeListener(null);
        }

    }

    @Override
    public void showEmptyMessage() {
        showToast("");
    }

    /**
     * An id outside the four cases keeps the previous filter value; either way a reload is
     * attempted, and it only happens when an origin is set.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_nearby_no_limit:
                carSourceFilter = -1;
                break;
            case R.id.rb_nearby_back_car:
                carSourceFilter = 1;
                break;
            case R.id.rb_nearby_local_car:
                carSourceFilter = 0;
                break;
            case R.id.rb_nearby_often_car:
                carSourceFilter = 3;
                break;
        }
        if (fillSearchParams()) {
            presenter.loadCarSources(searchParams);
        }
    }

    /**
     * The call and publish cases are the info window's buttons, which showCarInfoWindow points at
     * this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_nearby_fragment_from:
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                // A single picker serves both origin and destination; it is anchored to whichever
                // box is clicked first, while show(v) receives the current box, and the selection
                // listener tells the two apart by that view's id.
                if (areaPicker == null) {
                    setupAreaPicker(v);
                }
                areaPicker.show(v);
                break;
            case R.id.cb_nearby_fragment_to:
                //关闭地图筛选框
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                filterPopup.dismiss();
                if (areaPicker == null) {
                    setupAreaPicker(v);
                }
                areaPicker.show(v);
                break;
            case R.id.cb_nearby_fragment_sreen:
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    filterPopup.showAsDropDown(screenCheckBox);
                }
                break;
            case R.id.ib_map_jump:
                // The jump button only opens a new loading dialog here.
                showLoadingDialog();
                break;
            // The info window is hidden before acting; selectedCar still holds the car from the
            // last marker tap.
            case R.id.bt_car_info_call:
                baiduMap.hideInfoWindow();
                callCarOwner();
                break;
            case R.id.bt_car_info_publish_goods:
                baiduMap.hideInfoWindow();
                publishGoods();
                break;
        }
    }

    /**
     * Inflates with a null parent, then assigns app before initData because location callbacks
     * write to it, and calls initViews before initData because initData uses the widgets found
     * there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nearby, null);
        app = (MyApplication) getActivity().getApplication();
        initViews();
        initData();
        return rootView;
    }

    /**
     * Destroys the map view and releases every marker bitmap. The recycle calls assume initMap has
     * already created all 25 icons.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView = null;
        if (locationIcon != null) {
            locationIcon.recycle();
        }
        carTypeIcon1.recycle();
        carTypeIcon2.recycle();
        carTypeIcon3.recycle();
        carTypeIcon4.recycle();
        carTypeIcon5.recycle();
        carTypeIcon6.recycle();
        carTypeIcon7.recycle();
        carTypeIcon8.recycle();
        carTypeIcon9.recycle();
        carTypeIcon10.recycle();
        carTypeIcon11.recycle();
        carTypeIcon12.recycle();
        carTypeIcon13.recycle();
        carTypeIcon14.recycle();
        carTypeIcon15.recycle();
        carTypeIcon16.recycle();
        carTypeIcon17.recycle();
        carTypeIcon18.recycle();
        carTypeIcon19.recycle();
        carTypeIcon20.recycle();
        carTypeIcon21.recycle();
        carTypeIcon22.recycle();
        carTypeIcon23.recycle();
        carTypeIcon24.recycle();
        carTypeIcon25.recycle();
    }

    /**
     * Closes any open car info window whenever the fragment is shown or hidden; the null check
     * covers a call arriving before initViews has assigned baiduMap.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        baiduMap.hideInfoWindow();
        // addCarMarker stored the car in this bundle under the same key that is read below.
        Bundle extraInfo = marker.getExtraInfo();
        if (null != extraInfo) {
            DituCheyuan car = (DituCheyuan) extraInfo.getSerializable("");
            if (car != null) {
                showCarInfoWindow(car);
                // showCarInfoWindow must run first, because it creates the carInfoView that this
                // window wraps; the -11 is the window's vertical pixel offset from the marker.
                carInfoWindow = new InfoWindow(carInfoView, marker.getPosition(), -11);
                baiduMap.showInfoWindow(carInfoWindow);
            }

        }
        return true;
    }

    /**
     * Draws the next batch of the current list whenever a map gesture ends at a new zoom level.
     * Example with 1500 cars: the first pass draws items 0 to 699, the next zoom change draws 700
     * to 1399, and the one after that draws 1400 to 1499 and ends the pass. Pans at an unchanged
     * zoom draw nothing.
     */
    class ZoomReloadListener implements BaiduMap.OnMapStatusChangeListener {
        private List<DituCheyuan> cars;

        /**
         * Keeps the list handed to onCarSourcesLoaded; a later load installs a new listener with
         * its own list.
         */
        ZoomReloadListener(List<DituCheyuan> cars) {
            this.cars = cars;
        }

        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {
        }

        @Override
        public void onMapStatusChange(MapStatus arg0) {
        }

        /**
         * The zoom is recorded even when no drawing is pending, so only a further change triggers
         * the next check.
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            if (zoomLevel != status.zoom) {
                if (markersDrawing) {
                    showCarSources(cars);
                }
                zoomLevel = status.zoom;
            }

        }
    }

    /**
     * 设置城市选择器
     *
     * @param anchorView
     */
    private void setupAreaPicker(View anchorView) {
        // Builds the shared picker once. Its callback updates whichever check box the selection
        // came from and then runs a search through fillSearchParams.
        areaPicker = new AreaPicker(activity, anchorView);
        areaPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area, View view) {
                switch (view.getId()) {
                    case R.id.cb_nearby_fragment_from:
                        fromCheckBox.setText(area.getShi());
                        fromAreaId = area.getId();
                        //记录出发地
                        fromArea = area;
                        // The origin id was just set, so this check passes for any area with a
                        // non-zero id. The area's own coordinates replace the search coordinates
                        // and recenter the map; an area without coordinates shows a toast and
                        // loads nothing.
                        if (fillSearchParams()) {
                            if (!TextUtils.isEmpty(area.getLng()) && !TextUtils.isEmpty(area.getLat())) {
                                searchParams.put("lng", area.getLng());
                                searchParams.put("lat", area.getLat());
                                LatLng ll = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area
                                        .getLng()));
                                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                                presenter.loadCarSources(searchParams);
                            } else {
                                showShortToast("");
                            }
                        }
                        break;
                    case R.id.cb_nearby_fragment_to:
                        toCheckBox.setText(area.getShi());
                        toAreaId = area.getId();
                        // Without an origin, picking a destination only updates the label and the
                        // id; the search waits for an origin.
                        if (fillSearchParams()) {
                            presenter.loadCarSources(searchParams);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 填装所有搜索参数
     */
    public boolean fillSearchParams() {
        // Closes the filter popup first, so every search trigger leaves it hidden. Example: origin
        // 120, no destination, no-limit filter and an untouched popup give from_area "120",
        // to_area "0", carsource "-1" and "0" for the last three keys. With no origin it prompts
        // the user, returns false and leaves the map as it was.
        boolean isAllSelected = true;
        //如果地图筛选框展示，关闭
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        if (fromAreaId == 0) {
            showMessage("请选择出发地");
            isAllSelected = false;
        } else {
            searchParams.put("from_area", fromAreaId + "");
            searchParams.put("to_area", toAreaId + "");
            searchParams.put("carsource", carSourceFilter + "");
            searchParams.put("newcar_type", newCarType + "");
            searchParams.put("chechang_state", carLengthState + "");
            searchParams.put("load", loadState + "");
        }
        return isAllSelected;
    }

    /**
     * Opens the dialer for the last tapped car instead of placing the call. A null or empty number
     * only shows a toast, and resolveActivity keeps startActivity from running when no app can
     * handle the dial intent.
     */
    private void callCarOwner() {
        String phoneNum = selectedCar.getSuichedianhua();
        if (phoneNum == null || "".equals(phoneNum)) {
            showShortToast("找不到联系号码");
        } else {
            String number = phoneNum;  //电话号码
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + number));
            if (dialIntent.resolveActivity(getActivity()
                    .getPackageManager()) != null) {
                getActivity().startActivity(dialIntent);
            }
        }
    }

    /**
     * Records the car as selectedCar and fills a freshly inflated window view. Each field is set
     * only when its value is non-empty, so layout defaults show otherwise. The call and publish
     * buttons are routed to this fragment's onClick.
     */
    private void showCarInfoWindow(DituCheyuan item) {
        selectedCar = item;
        carInfoView = LayoutInflater.from(activity)
                .inflate(R.layout.info_window_car, null);
        TextView tvBackLine = (TextView) carInfoView.findViewById(R.id.tv_info_car_back_line);
        TextView tvCarNumber = (TextView) carInfoView.findViewById(R.id.tv_info_car_number);
        ImageView tvWxt = (ImageView) carInfoView.findViewById(R.id.im_info_car_wxt);
        TextView tvCarSource = (TextView) carInfoView.findViewById(R.id.tv_info_car_source);
        TextView tvCarInfo = (TextView) carInfoView.findViewById(R.id.tv_info_car_info);
        TextView tvLinkMan = (TextView) carInfoView.findViewById(R.id.tv_info_car_link_man);
        TextView tvOftenArea = (TextView) carInfoView.findViewById(R.id.tv_car_info_often_area);
        Button btCall = (Button) carInfoView.findViewById(R.id.bt_car_info_call);
        Button btPublish = (Button) carInfoView.findViewById(R.id.bt_car_info_publish_goods);
        btCall.setOnClickListener(this);
        btPublish.setOnClickListener(this);

        if (!TextUtils.isEmpty(item.getChehao())) {
            tvCarNumber.setText(item.getChehao());
        }
        // Joins type, length and load with two spaces, skipping empty values and the text "0".
        // Example: type "T", length "0", load "20" gives "T  20".
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getChexing())) {
            buffer.append(item.getChexing());
        }
        if (!TextUtils.isEmpty(item.getChechang()) && !"0".equals(item.getChechang())) {
            buffer.append("  " + item.getChechang() + "");
        }
        if (!TextUtils.isEmpty(item.getZaizhong()) && !"0".equals(item.getZaizhong())) {
            buffer.append("  " + item.getZaizhong() + "");
        }
        if (buffer != null) {
            tvCarInfo.setText(buffer.toString());
        }

        if (!TextUtils.isEmpty(item.getSuichelianxiren())) {
            tvLinkMan.setText(item.getSuichelianxiren());
        }

        // The resident-area field holds an area id as text. A non-numeric value, or an id with no
        // area, throws; the exception is caught and logged, and the field keeps its layout
        // default.
        if (!TextUtils.isEmpty(item.getChangzhu())) {
            try {
                int areaID = Integer.parseInt(item.getChangzhu());
                Area area = areaRepository.getAreaById(areaID);
                String address = area.getSheng() + area.getShi() + area.getXian();
                tvOftenArea.setText(address + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(item.getOften()) && "1".equals(item.getOften())) {
            tvCarSource.setText("");
            tvCarSource.setVisibility(View.VISIBLE);
        }

        // For a return-trip car the back line appears when an origin is set or no destination is
        // set, and when a resident area exists. It combines the origin box's current text with the
        // resident area's city.
        if (!TextUtils.isEmpty(item.getHuicheng())) {
            if ("1".equals(item.getHuicheng())) {
                tvCarSource.setText("");
                tvCarSource.setVisibility(View.VISIBLE);
                if ((fromAreaId != 0 || toAreaId == 0) && !TextUtils.isEmpty(item.getChangzhu())) {
                    tvBackLine.setVisibility(View.VISIBLE);
                    try {
                        int ChangzhuID = Integer.parseInt(item.getChangzhu());
                        String fromAreaName = fromCheckBox.getText().toString();
                        String toAreaName = areaRepository.getAreaById(ChangzhuID).getShi();
                        tvBackLine.setText(fromAreaName + "" + toAreaName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0".equals(item.getHuicheng()) || "".equals(tvCarSource.getText().toString())) {
                tvCarSource.setText("");
                tvCarSource.setVisibility(View.VISIBLE);
            }
        }

        // The comparison is case-sensitive, so only the exact text "True" shows the badge.
        if (!TextUtils.isEmpty(item.getAdd_vip()) && item.getAdd_vip().equals("True")) {
            tvWxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True while the current list still has undrawn items; loadIndex is the next item to draw.
     * Both are shared by onCarSourcesLoaded, showCarSources and ZoomReloadListener.
     */
    boolean markersDrawing = true;
    int loadIndex = 0;

    /**
     * 在地图上添加第i个车源的标点
     */
    private void addCarMarker(List<DituCheyuan> cars, int i) {
        // Builds one marker anchored at its top center, with the car stored in its extra-info
        // bundle for onMarkerClick. The icon starts as icon 1 and may be replaced by the type
        // match below. A text label is added only for return-trip cars under the origin-only,
        // no-limit or return-filter condition further down.
        BitmapDescriptor carTypeIcon = carTypeIcon1;
        // Double.valueOf throws on a null or non-numeric coordinate, and nothing in this method
        // catches it.
        LatLng latLng = new LatLng(Double.valueOf(cars.get(i).getLat()), Double.valueOf(cars.get(i).getLng()));
        MarkerOptions option;

        //把车源信息放入标点信息中并把它传递到监听回调函数中
        Bundle bundle = new Bundle();
        if (cars.get(i) != null) {
            bundle.putSerializable("", cars.get(i));
        }
        option = new MarkerOptions()
                .position(latLng)
                .icon(carTypeIcon)
                .extraInfo(bundle)
                .anchor(0.5f, 0.0f);

        // The label font is 14 dp converted to pixels for the current screen density.
        int fontSize = DisplayUtils.dpToPx(14f, this.activity);
        TextOptions textOption = new TextOptions()
                .position(latLng)
                .fontSize(fontSize)
                .bgColor(getResources().getColor(R.color.area_cheng))
                .text("")
                .fontColor(Color.WHITE)
                .align(4, 16);

        // Each branch compares the car type, trimmed and with all spaces removed, against one
        // literal, and the first match swaps in icon 2 through 25. With no match, icon 1 from the
        // default option stays.
        if (cars.get(i) != null && !"".equals(cars.get(i).getChexing())) {
            String carType = cars.get(i).getChexing().trim().replace(" ", "");
            if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon2)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon3)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon4)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon5)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon6)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon7)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon8)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon9)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon10)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon11)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon12)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon13)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon14)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon15)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon16)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon17)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon18)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon19)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon20)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon21)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon22)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon23)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon24)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            } else if ("".equals(carType)) {
                option = new MarkerOptions()
                        .position(latLng)
                        .icon(carTypeIcon25)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f);
            }
        }
        // The car marker is added in every case; only the text overlay below depends on the
        // filters.
        baiduMap.addOverlay(option);
        // Requires an origin, no destination, the no-limit or return filter (-1 or 1), and a
        // return-trip flag of "1".
        if (fromAreaId != 0 && toAreaId == 0 && (carSourceFilter == -1 || carSourceFilter == 1)
                && cars.get(i) != null
                && !"".equals(cars.get(i).getHuicheng())
                && "1".equals(cars.get(i).getHuicheng())) {
            baiduMap.addOverlay(textOption);
        }
    }

    /**
     * Called once per load and again on each zoom change. The worker thread only waits 100 ms and
     * then hands all marker work to the UI thread, where the map overlays are added. Each run
     * resumes at loadIndex and stops at the next multiple of 700 or at the end of the list.
     * Example: 1000 cars draws 0 to 699, and a later call draws 700 to 999 and clears
     * markersDrawing.
     */
    public void showCarSources(List<DituCheyuan> carSources) {
        // 在UI线程分批加载地图车标，每批最多700个
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        while (markersDrawing) {
                            // Reaching the end resets the index and marks drawing as finished, so
                            // later zoom changes do nothing until the next load.
                            if (loadIndex >= carSources.size()) {
                                loadIndex = 0;
                                markersDrawing = false;
                                dismissProgress();
                                break;
                            }
                            addCarMarker(carSources, loadIndex);
                            loadIndex++;
                            if (loadIndex != 0 && loadIndex % 700 == 0) {
                                dismissProgress();
                                break;
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Hides the zoom and scale controls, sets the starting zoom of 12 that the zoomLevel field
     * assumes, and creates every marker icon. A tap on empty map closes the info window; POI taps
     * return false and are not consumed.
     */
    private void initMap() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        MapStatusUpdate locationStatusUpdate = MapStatusUpdateFactory.zoomTo(12);
        baiduMap.setMapStatus(locationStatusUpdate);

        carTypeIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_1);
        carTypeIcon2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_2);
        carTypeIcon3 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_3);

        carTypeIcon4 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_4);
        carTypeIcon5 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_5);
        carTypeIcon6 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_6);

        carTypeIcon7 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_7);
        carTypeIcon8 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_8);
        carTypeIcon9 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_9);

        carTypeIcon10 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_10);
        carTypeIcon11 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_11);
        carTypeIcon12 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_12);

        carTypeIcon13 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_13);
        carTypeIcon14 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_14);
        carTypeIcon15 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_15);

        carTypeIcon16 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_16);
        carTypeIcon17 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_17);
        carTypeIcon18 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_18);

        carTypeIcon19 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_19);
        carTypeIcon20 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_20);
        carTypeIcon21 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_21);

        carTypeIcon22 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_22);
        carTypeIcon23 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_23);
        carTypeIcon24 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_24);

        carTypeIcon25 = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_type_25);

        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                return false;
            }

            @Override
            public void onMapClick(LatLng arg0) {
                baiduMap.hideInfoWindow();
            }
        });
    }

    /**
     * Passes the selected car to the publish screen as Gson JSON under "mapCarSource". Route ends
     * stored as "0" are first filled with the fragment's current origin and destination ids. This
     * writes into the selectedCar object itself.
     */
    private void publishGoods() {
        DituCheyuan car = selectedCar;
        if (car.getFromArea().equals("0")) {
            car.setFromArea(String.valueOf(fromAreaId));
        }
        if (car.getToArea().equals("0")) {
            car.setToArea(String.valueOf(toAreaId));
        }
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String json = gson.toJson(car);
        bundle.putString("mapCarSource", json);
        Intent intent = new Intent(activity, PublishGoodSourceForCarAndAllotActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A new dialog is created on every tap of the jump button.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    /**
     * 显示切换导航条
     */
    private void showNavigationTip() {
        // The tip shows only while the stored config has the map-to-list flag set. The coordinate
        // array holds the screen width and height, then the screen width again and the jump
        // button's y position in the window. Tapping the tip closes it and clears the flag, so it
        // is not shown again.
        NavigationConfig config = NavigationConfig.getNavigationConfig(activity);
        if (config != null && config.isMapToList()) {
            int[] itemLocation = new int[2];
            mapJumpButton.getLocationInWindow(itemLocation);
            Display display = activity.getWindowManager().getDefaultDisplay();
            float[] coordinate = {display.getWidth(), display.getHeight(), display.getWidth(), itemLocation[1]};
            NavigationView navigationView = new NavigationView(getActivity());
            navigationView.showTip(activity, R.style.Navigation, R.drawable.tip_map_for_car_source, "", coordinate);
            navigationView.setListener(new NavigationView.NavigationListener() {
                @Override
                public void onNavigationClick() {
                    navigationView.close();
                    clearMapToListFlag();
                }
            });
        }
    }

    /**
     * 清除地图模式切换为列表模式标志位
     */
    private void clearMapToListFlag() {
        // Re-reads the stored config, clears the map-to-list flag and writes it back. It is called
        // only from the tip's click handler, after showNavigationTip has found a config.
        NavigationConfig config = NavigationConfig.getNavigationConfig(activity);
        config.setMapToList(false);
        NavigationConfig.updateNavigationConfig(activity, config);
    }
}
