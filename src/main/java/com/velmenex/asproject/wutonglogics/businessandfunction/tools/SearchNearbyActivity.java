/*
 * Shows a map centred on the user's position and, when a category is picked from the title menu,
 * runs a keyword search around that point and marks up to 17 results with numbered icons. The
 * position comes from the fix cached on the application, from a fresh location request, or, if
 * that request fails, from the user's stored area. Each result marker carries its PoiInfo as JSON
 * in its extra bundle. A marker tap parses that JSON back, fills a shared info window with name,
 * phone and address, and its drive action plans a route from center to the place. center is the
 * state every step relies on: initMap draws it, doSearchPoi searches around it and routing starts
 * from it.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.WTRoutePlanSearch;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;

import java.util.List;

/**
 * This class receives clicks from the back button, the title menu and the seven category items,
 * and receives marker taps once initMap registers it with the map.
 */
public class SearchNearbyActivity extends BaseActivity implements View.OnClickListener,BaiduMap.OnMarkerClickListener {

    private ImageButton imbBack;
    private TextView tvMenu;          //标题上面的选择菜单地址
    private MyApplication app;
    private MapView mapView;
    private BaiduMap baiduMap;       //百度地图实例
    private BDLocation bdLocation;   //用户定位信息
    /**
     * Null until initLocate or startLocate assigns it; doSearchPoi sends no request while it is
     * null.
     */
    private LatLng center;          //用户中心点
    private LinearLayout llPop;
    private TextView tvGoodMarket;   //货运市场
    private TextView tvGasStation;   //加油站
    private TextView tvPassPort;     //停车场
    private TextView tvMain;         //修理厂
    private TextView tvBank;         //银行
    private TextView tvRes;          //饭店
    private TextView tvHotel;        //住宿

    /**
     * Replaced on each successful search; setSearchResult draws markers from it.
     */
    private List<PoiInfo> poiInfoList;
    private PoiSearch poiSearch;
    /**
     * Set by onClick just before doSearchPoi reads it, so each search uses the category last
     * tapped.
     */
    private String str_search ;      //查找的关键字
    /**
     * 50 * 1000 = 50000, passed unchanged as the radius of every nearby search.
     */
    private int range = 50 * 1000;   //搜索范围
    private InfoWindow mInfoWindow;  // 用来显示一个InfoWindow.
    /**
     * Built on the first marker tap and reused for every later info window; its text views are
     * overwritten for each marker.
     */
    private View mPopView = null;    //气泡显示自定义View
    private TextView tvPoiName;      //地点气泡名字
    private TextView tvPoiPhone;     //地点气泡电话
    private TextView tvPoiAddress;   //地点气泡地址
    private TextView tvDrive;        //路线规划开车
    /**
     * Created on the first marker tap and destroyed in onDestroy if it exists.
     */
    private WTRoutePlanSearch routePlanSearch;
    private BTLocation btLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearby);
        app = (MyApplication) getApplication();

        // initView must run first, because initMap, reached from initData, uses baiduMap and
        // mapView, which initView assigns.
        initView();
        initData();
    }

    private void initView(){
        imbBack = (ImageButton) getView(R.id.im_back);
        imbBack.setOnClickListener(this);
        tvMenu = (TextView) getView(R.id.tv_menu_title_menu);
        tvMenu.setOnClickListener(this);
        mapView = (MapView) getView(R.id.mapview_search_nearby);
        baiduMap = mapView.getMap();
        llPop = (LinearLayout) getView(R.id.ll_search_nearby_pop);
        tvGoodMarket = (TextView) getView(R.id.tv_nearby_item_good_market);
        tvGoodMarket.setOnClickListener(this);
        tvGasStation = (TextView) getView(R.id.tv_nearby_item_gas_station);
        tvGasStation.setOnClickListener(this);
        tvPassPort = (TextView) getView(R.id.tv_nearby_item_pass_port);
        tvPassPort.setOnClickListener(this);
        tvMain = (TextView) getView(R.id.tv_nearby_item_maintenance);
        tvMain.setOnClickListener(this);
        tvBank = (TextView) getView(R.id.tv_nearby_item_nearby_bank);
        tvBank.setOnClickListener(this);
        tvRes = (TextView) getView(R.id.tv_nearby_item_restaurant);
        tvRes.setOnClickListener(this);
        tvHotel = (TextView) getView(R.id.tv_nearby_item_hotel);
        tvHotel.setOnClickListener(this);

    }

    private void initData() {
        initLocate();
    }

    //地理定位
    private void initLocate() {
        // startLocate stores its fix on the application, so later visits to this screen centre at
        // once and skip the location request.
        bdLocation = app.getBdLocation();
        if (null != bdLocation) {
            center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            initMap();
        } else {
            startLocate();
        }
    }
    private void initInfoView() {
        // Inflated without a parent because the view is handed to an InfoWindow rather than added
        // to this layout.
        mPopView = getLayoutInflater().inflate(R.layout.layout_marker_search_nearyby, null);
        tvPoiName = (TextView) mPopView.findViewById(R.id.tv_marker_search_nearby_name);
        tvPoiPhone = (TextView) mPopView.findViewById(R.id.tv_marker_search_nearby_phone);
        tvPoiAddress = (TextView) mPopView.findViewById(R.id.tv_marker_search_nearby_address);
        tvDrive = (TextView) mPopView.findViewById(R.id.tv_marker_nearby_drive);
    }

    //百度定位
    private void startLocate() {
        // On success the fix is stored on the application, the locator stopped and the map centred
        // on it.
        btLocation = new BTLocation(this);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                app.setBdLocation(location);
                btLocation.stop();
                center = new LatLng(location.getLatitude(), location.getLongitude());
                initMap();
            }

            @Override
            public void failed() {

                // The dialog only offers a retry; the code after it runs straight away, so the map
                // is already centred on the stored area whatever the user answers, and "是" starts
                // a new location request.
                showDialog("温馨提示", "该功能需要您的位置信息，是否开始定位?", 1, "否", "是", new SampleDialog.OnClickListener() {
                    @Override
                    public void onPositive() {
                        dismissDialog();
                        startLocate();
                    }

                    @Override
                    public void onNegative() {
                        dismissDialog();
                    }
                });
                btLocation.stop();
                Area area = new GetUserLocation(SearchNearbyActivity.this).getLocationArea();
                // The stored area keeps latitude and longitude as text; parseDouble needs decimal
                // strings here.
                center = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng()));
                initMap();
            }
        });
        btLocation.start();
    }
    private void initMap() {
        // Two separate status updates: the first moves the camera to center, the second sets zoom
        // level 15.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
        baiduMap.setMapStatus(mapStatusUpdate);
        mapStatusUpdate = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.setMapStatus(mapStatusUpdate);
        //隐藏地图上的缩放控件
        mapView.showZoomControls(false);
        if (null != center) {
            BitmapDescriptor msg = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_normal);
            // This position marker has no extra bundle, so onMarkerClick shows nothing when it is
            // tapped.
            OverlayOptions mapMsOo = new MarkerOptions().position(center).icon(msg);
            baiduMap.addOverlay(mapMsOo);
            msg.recycle();
        }
        // Marker taps are handled only after the map has been centred, so center is set before any
        // route can start.
        baiduMap.setOnMarkerClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Each category item sets the keyword and the title text to the same word, then searches;
        // tapping the title shows the category menu again.
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;

            case R.id.tv_nearby_item_good_market:
                str_search =  "货运市场";
                tvMenu.setText("货运市场");
                doSearchPoi();
                break;

            case R.id.tv_nearby_item_gas_station:
                str_search =  "加油站";
                tvMenu.setText("加油站");
                doSearchPoi();
                break;

            case R.id.tv_nearby_item_pass_port:
                str_search =  "停车场";
                tvMenu.setText("停车场");
                doSearchPoi();
                break;

            case R.id.tv_nearby_item_maintenance:
                str_search =  "维修厂";
                tvMenu.setText("维修厂");
                doSearchPoi();
                break;

            case R.id.tv_nearby_item_nearby_bank:
                str_search =  "银行";
                tvMenu.setText("银行");
                doSearchPoi();
                break;

            case R.id.tv_nearby_item_restaurant:
                str_search =  "饭店";
                tvMenu.setText("饭店");
                doSearchPoi();
                break;

            case R.id.tv_nearby_item_hotel:
                str_search =  "住宿";
                tvMenu.setText("住宿");
                doSearchPoi();
                break;

            case R.id.tv_menu_title_menu:
                showPop(v);
                break;

            default:
                break;

        }

    }


    private void showPop(View v) {
        llPop.setVisibility(View.VISIBLE);
    }

    private void hidePop() {
        llPop.setVisibility(View.INVISIBLE);
    }

    /**
     * Each search creates a new PoiSearch and drops the reference to the previous one, so
     * onDestroy destroys only the latest. With no center, no search is sent and the progress
     * dialog is dismissed at once.
     */
    private void doSearchPoi() {
        // The menu is hidden before the search so it does not cover the markers that arrive.
        hidePop();
        poiSearch = PoiSearch.newInstance();
        showProgressDialog();
        //创建监听器
        OnGetPoiSearchResultListener poilistener = new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // With no result or nothing found, the dialog is dismissed and the markers from
                // the previous search stay on the map.
                if (poiResult == null
                        || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    dismissProgressDialog();
                    return ;
                }
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                     // clear() removes every overlay, including the user's position marker drawn
                     // by initMap, before the new results are drawn; setSearchResult dismisses the
                     // dialog on this path.
                     baiduMap.clear();
                    poiInfoList = poiResult.getAllPoi();
                    setSearchResult();
                    return;
                }
                if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                    // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
                    String strInfo = "在";
                    for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                        strInfo += cityInfo.city;
                        strInfo += ",";
                    }
                    strInfo += "找到结果";
                }
                // Reached for the ambiguous-keyword case and for any other error code.
                dismissProgressDialog();
            }

            // The interface requires these callbacks; this screen only sends nearby searches, so
            // they do nothing.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {


            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        //设置监听器
        poiSearch.setOnGetPoiSearchResultListener(poilistener);
        // The listener is set before the request is sent so that onGetPoiResult receives the
        // reply.
        if (null != center){
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.keyword(str_search)
                    .location(center)
                    .radius(range);
            poiSearch.searchNearby(poiNearbySearchOption);
        } else {
            dismissProgressDialog();
        }

    }

    private void setSearchResult() {
        // Icon i goes to result i, so the length of this array, 17, caps how many results are
        // drawn.
        int[] res = new int[]{
                R.drawable.icon_poi_1,
                R.drawable.icon_poi_2,
                R.drawable.icon_poi_3,
                R.drawable.icon_poi_4,
                R.drawable.icon_poi_5,
                R.drawable.icon_poi_6,
                R.drawable.icon_poi_7,
                R.drawable.icon_poi_8,
                R.drawable.icon_poi_9,
                R.drawable.icon_poi_10,
                R.drawable.icon_poi_11,
                R.drawable.icon_poi_12,
                R.drawable.icon_poi_13,
                R.drawable.icon_poi_14,
                R.drawable.icon_poi_15,
                R.drawable.icon_poi_16,
                R.drawable.icon_poi_17,
        };
        BitmapDescriptor poiDes = BitmapDescriptorFactory.fromResource(res[0]);
        if (null != poiInfoList){
            int total = poiInfoList.size();
            // With 10 results, icons 1 to 10 are used; with 25 results only the first 17 get
            // markers and the rest are not drawn.
            if (total < 17) {
                for (int i = 0; i < total; i++){
                    poiDes = BitmapDescriptorFactory.fromResource(res[i]);
                    LatLng poiLatLng = poiInfoList.get(i).location;
                    Bundle markerBundle = new Bundle();
                    PoiInfo poiInfo = poiInfoList.get(i);
                    // The key "poi_info" is the same one onMarkerClick reads, so both places must
                    // change together.
                    String poiInfoJson = new Gson().toJson(poiInfo);
                    markerBundle.putString("poi_info", poiInfoJson);
                    OverlayOptions mapMsOo = new MarkerOptions().position(poiLatLng)
                            .extraInfo(markerBundle)
                            .icon(poiDes);
                    baiduMap.addOverlay(mapMsOo);
                }
            } else {
                for (int i = 0; i < 17; i++){
                    poiDes = BitmapDescriptorFactory.fromResource(res[i]);
                    LatLng poiLatLng = poiInfoList.get(i).location;
                    Bundle markerBundle = new Bundle();
                    PoiInfo poiInfo = poiInfoList.get(i);
                    String poiInfoJson = new Gson().toJson(poiInfo);
                    markerBundle.putString("poi_info", poiInfoJson);
                    OverlayOptions mapMsOo = new MarkerOptions().position(poiLatLng)
                            .extraInfo(markerBundle)
                            .icon(poiDes);
                    baiduMap.addOverlay(mapMsOo);
                }
            }

            poiDes.recycle();
            // After drawing, the camera moves to the first result, the one with icon 1.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(poiInfoList.get(0).location);
            baiduMap.setMapStatus(mapStatusUpdate);
        }
        dismissProgressDialog();
    }
    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    protected void onDestroy() {
        // Releases the locator, the map view, the most recent search and the route search, each
        // only if it was created.
        super.onDestroy();
        if (null != btLocation) {
            btLocation.stop();
        }
        mapView.onDestroy();
        if (null != poiSearch) {
            poiSearch.destroy();
        }
        if (null != routePlanSearch) {
            routePlanSearch.destroy();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (null == routePlanSearch){
            // Built with this screen's baiduMap so that the planned route is drawn on the same
            // map.
            routePlanSearch = new WTRoutePlanSearch(getBaseContext(), baiduMap);
        }
        if (null == mPopView) {
            initInfoView();
        }
        // Only result markers carry the bundle; the tap is consumed in every case because the
        // method always returns true.
        Bundle extraInfo = marker.getExtraInfo();
        if (null != extraInfo) {
            // Any open window is hidden before the shared pop view is refilled for the new marker.
            baiduMap.hideInfoWindow();
            String poiInfoJson = extraInfo.getString("poi_info");
            Gson gson = new Gson();
            final PoiInfo poiInfo = gson.fromJson(poiInfoJson, PoiInfo.class);

            if (null != poiInfo){
                LatLng markerPosition = marker.getPosition();
                mInfoWindow = new InfoWindow(mPopView, markerPosition, -47);
                tvPoiName.setText(poiInfo.name);
                tvPoiPhone.setText(poiInfo.phoneNum);
                tvPoiAddress.setText(poiInfo.address);
                // The listener is replaced on every tap, so drive always routes to the POI
                // captured from the marker tapped last.
                tvDrive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baiduMap.hideInfoWindow();
                        // Routing starts from center, which both the located and the stored-area
                        // paths set.
                        LatLng startLatLng = center;
                        LatLng endLatLng = poiInfo.location;
                        routePlanSearch.searchRoute(startLatLng,endLatLng);
                    }
                });
                baiduMap.showInfoWindow(mInfoWindow);
            }
        }

        return true;
    }
}
