/*
 * Plans a driving route from a start area to a destination, with up to two optional stops, draws
 * it on the embedded Baidu map and shows three route options with their time and distance. The
 * start comes from the intent's fromID extras or the user's location in initMap; the destination
 * and stops come back from SelectCityNewActivity through onActivityResult, or from tolat/tolng
 * extras that are reverse-geocoded to fill the destination label. Every change ends in findWays,
 * which turns the selected Area objects into coordinates, calls the searchRoute overload that
 * matches the filled stop labels, and leaves the drawing and the result TextViews to
 * WTRoutePlanSearchNew. A Timer posts the map level to a main-thread Handler every 10 ms to drive
 * the custom scale label. A popup can hand the same route to one of three installed map apps
 * through their URI schemes, and the remaining methods make the status bar transparent with dark
 * icons, using reflection on some ROMs.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.WTRoutePlanSearchNew;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MapTranslate;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.OSUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 说明：查询路线/里程
 *
 * */
public class SearchMileageNewActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle, tvFrom, tvTo, bilichi;
    private ImageView routeBack, lightChange, makeLarge, makeSmall, btnOpenMap;
    private RelativeLayout mile1, mile2;//添加里程模块item
    private ImageView mileAdd_bt;
    private ImageView mileDelete1, mileDelete2;//删除此表里程
    private TextView tv_search_mileage_to2, tvTo1, tvTo2;
    private LinearLayout distancelessLayout, timelessLayout, highwayLayout, resultLayout;
    private TextView distancelessTitle, distancelessTime, distancelessDistance;
    private TextView timelessTitle, timelessTime, timelessDistance;
    private TextView highTitle, highTime, highDistance;
    private LinearLayout llRouteResultEmpty;
    private View mViewStatusBarPlace;
    private MyApplication app;
    /**
     * Request codes for the SelectCityNewActivity picks; onActivityResult uses them to tell which
     * field the returned area fills.
     */
    private final int SELECT_FROM = 0;
    private final int SELECT_TO = 1;
    /**
     * The order matters: FileUtils.getAvilibleMaps returns one flag per entry, and initPopupWindow
     * reads index 0, 1 and 2 for the three map buttons in this order.
     */
    private String[] packageName = new String[]{
            "com.baidu.BaiduMap",//百度地图
            "com.autonavi.minimap",//高德地图
            "com.tencent.map"//腾讯地图
    };
    private BDLocation bdLocation;
    private BaiduMap baiduMap;
    private MapView mapView;
    private Boolean light_mark = false;//路况图层开关状态
    private ImageView resetLocation;
    private int addCount = 0;//已添加的途经点个数
    private View popupLocation;
    private PopupWindow mPopWindow;
    private final int SELECT_TO1 = 2;
    private final int SELECT_TO2 = 3;
    /**
     * Areas picked for start, destination and the two stops; findWays reads their lat/lng strings
     * to build the LatLng fields below.
     */
    private Area areaFrom, areaTo1, areaTo, areaTo2;
    /**
     * Route endpoints in map coordinates; showRoute and the external-app popup read them, so a
     * null end blocks both.
     */
    private LatLng latLngFrom = null;
    private LatLng latLngTo1 = null;
    private LatLng latLngTo2 = null;
    private LatLng latLngEnd = null;
    private LatLng center;//地图的起点坐标
    private int mapSize = 0;//地图放大倍数
    private WTRoutePlanSearchNew routePlanSearch;
    private TimerTask task;
    /**
     * A single timer for the activity; onDestroy cancels it, which also stops every scale-polling
     * task initMap has scheduled on it.
     */
    private final Timer timer = new Timer();
    /**
     * Recreated on each setTextTo call, with results going to the listener field, which forwards
     * them to the handler.
     */
    private GeoCoder mCoder;

    /**
     * The order is required: initView runs initMap, which assigns baiduMap, and initData then
     * passes baiduMap to WTRoutePlanSearchNew; the tolat/tolng route at the end needs both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mileage);
        // The placeholder view is sized to the status bar height so content starts below the bar
        // once setImmersiveStatusBar lets the layout extend under it.
        mViewStatusBarPlace = findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams layoutParams = mViewStatusBarPlace.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        mViewStatusBarPlace.setLayoutParams(layoutParams);
        setImmersiveStatusBar(true);
        initView();
        initData();
        // Destination coordinates passed by the caller; findWays() falls back to them whenever
        // areaTo is still null.
        tolat = getIntent().getDoubleExtra("tolat", 0.0);
        tolng = getIntent().getDoubleExtra("tolng", 0.0);
        // Both values must be nonzero, so a caller that passes only one coordinate (or none) gets
        // no preset destination; otherwise the label is filled asynchronously by reverse geocoding
        // and the route is searched at once.
        if (tolat != 0 && tolng != 0) {
            setTextTo(new LatLng(tolat, tolng));
            findWays(tolat, tolng);
        }
    }

    /**
     * Binds every view and click listener, then sets up the map; the traffic layer starts off,
     * whatever setSelected(true) suggests.
     */
    private void initView() {

        tvTitle = (TextView) getView(R.id.tv_title);// 标题
        tvFrom = (TextView) getView(R.id.tv_search_mileage_from);
        tvFrom.setOnClickListener(this);
        tvTo = (TextView) getView(R.id.tv_search_mileage_to);
        resetLocation = (ImageView) getView(R.id.tool_reset_location);
        resetLocation.setOnClickListener(this);
        tvTo.setOnClickListener(this);
        mapView = (MapView) getView(R.id.mapview_search_mileage);
        popupLocation = getView(R.id.view_popup);
        llRouteResultEmpty = (LinearLayout) getView(R.id.route_result_empty);
        //按钮 添加里程
        tvTo1 = (TextView) getView(R.id.tv_search_mileage_to1);
        tvTo1.setOnClickListener(this);
        //按钮 添加里程
        tvTo2 = (TextView) getView(R.id.tv_search_mileage_to2);
        tvTo2.setOnClickListener(this);
        mileAdd_bt = (ImageView) getView(R.id.tool_mile_add);
        mileAdd_bt.setOnClickListener(this);
        mile1 = (RelativeLayout) getView(R.id.tool_mile_add1);
        mile2 = (RelativeLayout) getView(R.id.tool_mile_add2);
        mileDelete1 = (ImageView) getView(R.id.tool_delete1);
        mileDelete1.setOnClickListener(this);
        mileDelete2 = (ImageView) getView(R.id.tool_delete2);
        mileDelete2.setOnClickListener(this);


        /** .........对地图的各种操作.......... */
        lightChange = (ImageView) getView(R.id.tool_light);
        lightChange.setSelected(true);
        lightChange.setOnClickListener(this);

        resultLayout = (LinearLayout) this.getView(R.id.route_result_layout);
        resultLayout.setOnClickListener(this);

        timelessLayout = (LinearLayout) this.getView(R.id.route_timeless_layout);
        timelessLayout.setOnClickListener(this);

        timelessTitle = (TextView) this.getView(R.id.route_timeless_title);
        timelessTime = (TextView) this.getView(R.id.route_timeless_time);
        timelessDistance = (TextView) this.getView(R.id.route_timeless_distance);

        distancelessLayout = (LinearLayout) this.getView(R.id.route_distanceless_layout);
        distancelessLayout.setOnClickListener(this);

        distancelessTitle = (TextView) this.getView(R.id.route_distance_title);
        distancelessTime = (TextView) this.getView(R.id.route_distanceless_time);
        distancelessDistance = (TextView) this.getView(R.id.route_distance_distance);

        highwayLayout = (LinearLayout) this.getView(R.id.route_highway_layout);
        highwayLayout.setOnClickListener(this);

        highTitle = (TextView) this.getView(R.id.route_hightway_title);
        highTime = (TextView) this.getView(R.id.route_highway_time);
        highDistance = (TextView) this.getView(R.id.route_hightway_distance);

        routeBack = (ImageView) this.getView(R.id.route_back);
        routeBack.setOnClickListener(this);
        //比例尺
        bilichi = (TextView) this.getView(R.id.bilichi);

        makeLarge = (ImageView) this.getView(R.id.tool_make_large);
        makeLarge.setOnClickListener(this);
        makeSmall = (ImageView) this.getView(R.id.tool_make_small);
        makeSmall.setOnClickListener(this);

        btnOpenMap = (ImageView) this.getView(R.id.img_open_map);
        btnOpenMap.setOnClickListener(this);

        /**   ......baidumap........*/
        initMap();
        // Traffic starts disabled, and the off icon is set to match, so the first tap on
        // tool_light turns it on.
        light_mark = false;
        baiduMap.setTrafficEnabled(light_mark);
        lightChange.setImageDrawable(getResources()
                .getDrawable(R.drawable.tool_light_off));

    }

    /**
     * Sets the title, creates the route searcher bound to this map and the six result TextViews,
     * and shows the map guide once per install.
     */
    private void initData() {
        tvTitle.setText("里程查询");
        routePlanSearch = new WTRoutePlanSearchNew(SearchMileageNewActivity.this, baiduMap, mapView);
        // Both callbacks only close the progress dialog; drawing the route and filling the result
        // text is done inside WTRoutePlanSearchNew.
        routePlanSearch.setOnGetMileageListener(new WTRoutePlanSearchNew.onGetMileageListener() {
            @Override
            public void onGetMileage(String distance) {
                dismissProgressDialog();
            }

            @Override
            public void onGetMileageFailed() {
                dismissProgressDialog();
            }
        });
        // The searcher writes time and distance for the three options into these views, in the
        // order: time-shortest, distance-shortest, highway.
        routePlanSearch.setTextView(SearchMileageNewActivity.this, timelessTime, timelessDistance, distancelessTime, distancelessDistance, highTime, highDistance);

        // The preference defaults to true, so the guide appears on the first launch and the flag
        // is then stored as false.
        boolean mark = PreferenceUtils.getPrefBoolean(SearchMileageNewActivity.this, "mapGuideFirstLaunch", "mapGuideFirstLaunch", true);
        if (mark) {
            initGuidePopupWindow();
            PreferenceUtils.setPrefBoolean(SearchMileageNewActivity.this, "mapGuideFirstLaunch", "mapGuideFirstLaunch", false);
        }
    }

    /**
     * Starts an asynchronous reverse geocode of the point; the address reaches tvTo only through
     * listener and handler message 2.
     */
    private void setTextTo(LatLng geoCodeResult) {
        // 创建 GeoCoder 实例对象
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(listener);
        mCoder
                .reverseGeoCode((new ReverseGeoCodeOption())//根据地理坐标点获取其所对应的地址信息。
                        .location(geoCodeResult));
    }

    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Cancelling the timer and clearing the handler stops the scale updates and any pending
     * guide-popup retry, which would otherwise touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles every clickable view on the screen; the three result rows switch the drawn route,
     * and the mile rows add or remove stops.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        Drawable nav_down;
        switch (v.getId()) {

            /** .........返回箭头.......... */
            case R.id.route_back:
                SearchMileageNewActivity.this.finish();
                break;
            /** .........开启个别地图.......... */
            case R.id.img_open_map:
                initPopupWindow();
                break;
            case R.id.route_result_layout:
                break;
            /** .........时间短布局.......... */
            case R.id.route_timeless_layout:
                // Each route row first resets all three rows to the off style, then highlights
                // itself, so exactly one row looks selected.
                defalutAll();

                nav_down = getResources().getDrawable(R.drawable.route_timeless_on);


                timelessTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);
                timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
                timelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
                timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));

                // The index passed here picks the route the searcher draws: 1 for this
                // time-shortest row, 2 for distance-shortest, 3 for highway.
                routePlanSearch.drawbleRouteLine(1);

                break;
            /** .........距离短布局.......... */
            case R.id.route_distanceless_layout:

                defalutAll();

                nav_down = getResources().getDrawable(R.drawable.route_distanceless_on);

                distancelessTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);
                distancelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
                distancelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
                distancelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));

                routePlanSearch.drawbleRouteLine(2);

                break;
            /** .........高速优先.......... */
            case R.id.route_highway_layout:
                defalutAll();

                nav_down = getResources().getDrawable(R.drawable.route_highway_on);

                highTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);
                highTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
                highTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
                highDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));

                routePlanSearch.drawbleRouteLine(3);

                break;

            // Reveals a stop row; addCount stays within 0 to 2, and the add button hides at 2.
            case R.id.tool_mile_add:
                // Trace: add twice shows mile1 then mile2 (count 2). Deleting mile1 drops the
                // count to 1 with mile1 GONE, so the next add goes back to mile1 instead of mile2,
                // which is still showing.
                if (addCount == 0 || (addCount == 1 && mile1.getVisibility() == View.GONE)) {//显示第一个途经点
                    mile1.setVisibility(View.VISIBLE);
                    addCount++;
                } else if (addCount == 1) {
                    mile2.setVisibility(View.VISIBLE);
                    addCount++;
                }
                if (addCount == 2) {
                    mileAdd_bt.setVisibility(View.GONE);
                }
                // Adding an empty row does not change the route; it only refits the camera when
                // both endpoints are known.
                if (latLngFrom != null && latLngEnd != null) {
                    showRoute(latLngFrom, latLngTo1, latLngTo2, latLngEnd);
                }
                break;

            case R.id.tv_search_mileage_from:
                // The current area goes along as "AREA" so the picker can start from it; the
                // result comes back in onActivityResult under SELECT_FROM.
                intent = new Intent(getApplication(), SelectCityNewActivity.class).putExtra("AREA", areaFrom);
                startActivityForResult(intent, SELECT_FROM);
                break;
            case R.id.tv_search_mileage_to:
                intent = new Intent(getApplication(), SelectCityNewActivity.class).putExtra("AREA", areaTo);
                startActivityForResult(intent, SELECT_TO);
                break;
            case R.id.tv_search_mileage_to1:
                intent = new Intent(getApplication(), SelectCityNewActivity.class).putExtra("AREA", areaTo1);
                startActivityForResult(intent, SELECT_TO1);
                break;
            case R.id.tv_search_mileage_to2:
                intent = new Intent(getApplication(), SelectCityNewActivity.class).putExtra("AREA", areaTo2);
                startActivityForResult(intent, SELECT_TO2);
                break;
            /** .........删除添加的里程1 2.......... */
            case R.id.tool_delete1:
                // Removing a stop clears its label and coordinate before findWays, because
                // findWays picks its branch from which stop labels are empty.
                mile1.setVisibility(View.GONE);
                mileAdd_bt.setVisibility(View.VISIBLE);
                addCount--;
                tvTo1.setText("");
                latLngTo1 = null;
                findWays();
                break;
            case R.id.tool_delete2:
                mile2.setVisibility(View.GONE);
                mileAdd_bt.setVisibility(View.VISIBLE);
                tvTo2.setText("");
                latLngTo2 = null;
                addCount--;
                findWays();
                break;
            /**对地图的各种操作*/
            case R.id.tool_light:       //路况开关
                // light_mark holds the traffic state; the icon, the map layer and the flag are
                // flipped together so they stay in step.
                if (light_mark) {
                    lightChange.setImageDrawable(getResources().getDrawable(R.drawable.tool_light_off));
                    baiduMap.setTrafficEnabled(false);
                    light_mark = false;
                } else {
                    lightChange.setImageDrawable(getResources().getDrawable(R.drawable.tool_light_on));
                    baiduMap.setTrafficEnabled(true);
                    light_mark = true;
                }
                break;
            case R.id.tool_make_large:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.tool_make_small:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                break;
            // With no destination or stops yet, initMap re-centres on the start; otherwise the
            // camera is refitted around the whole route.
            case R.id.tool_reset_location:
                /* 重置原始位置 */
                if (latLngTo1 == null && latLngTo2 == null && latLngEnd == null) {
                    initMap();
                } else {
                    showRoute(latLngFrom, latLngTo1, latLngTo2, latLngEnd);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bottom sheet that hands the route to an external map app; each button either
     * shows an install hint or builds that app's route URI from the current fields.
     */
    private void initPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.select_map_popup_window_layout, null);
        //弹出窗口
        mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable (last constructor argument) and dismisses on outside touches.
        mPopWindow.setOutsideTouchable(true);
        // A 0 entry makes that app's button show only a toast; index order follows packageName.
        int[] showMapFlag = FileUtils.getAvilibleMaps(MyApplication.getContext(), packageName);

        TextView tvBaiduMap = (TextView) popupView.findViewById(R.id.tv_baidu_map);
        TextView tvGaoDeMap = (TextView) popupView.findViewById(R.id.tv_gaode_map);
        TextView tvTencentMap = (TextView) popupView.findViewById(R.id.tv_tencent_map);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_popup_cancel);

        if (showMapFlag[0] == 0) {
            tvBaiduMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShortString("请确认您手机里安装了百度地图哦~");
                }
            });
        } else {
            // Builds a direction URI with name plus bd09ll coordinates, so the SDK's coordinates
            // can go through without conversion.
            tvBaiduMap.setOnClickListener(v -> {
                String origin = "";
                String region = "";
                String destination = "";
                String mode = "";
                String name = "";
                String waypoints = "";
                String viaPoints = "";
                String startCoord = "";
                String endCoord = "";
                // Place names have spaces removed and are URI-encoded; a missing start leaves
                // origin empty, and the app gets only a destination.
                if (latLngFrom != null) {
                    name = tvFrom.getText().toString().replaceAll(" ", "");
                    startCoord = "|latlng:" + latLngFrom.latitude + "," + latLngFrom.longitude;
                    origin = "origin=name:" + Uri.encode(name) + startCoord;
                }
                // The destination is required; without it the click only shows a toast and nothing
                // is launched.
                if (latLngEnd != null) {
                    name = tvTo.getText().toString().replaceAll(" ", "");
                    endCoord = "|latlng:" + latLngEnd.latitude + "," + latLngEnd.longitude;
                    destination = "&destination=name:" + Uri.encode(name) + endCoord;
                } else {
                    showShortString("请选择到达地");
                    return;
                }
                // Stops are sent as a JSON object; for example, only stop 2 set gives
                // viaPoints={"viaPoints":[{"name":...,"lat":...,"lng":...}]}, and both stops give
                // two objects in one array.
                if (addCount > 0) {
                    String point1 = "";
                    String point2 = "";
                    if (latLngTo1 != null) {
                        name = tvTo1.getText().toString().replaceAll(" ", "");
                        point1 = "{\"name\":\"" + name +"\"" + ",\"lat\":"+ latLngTo1.latitude+"" + ",\"lng\":"+latLngTo1.longitude+"" + "}";
                    }
                    if (latLngTo2 != null) {
                        name = tvTo2.getText().toString().replaceAll(" ", "");
                        point2 = "{\"name\":\"" + name +"\"" + ",\"lat\":"+ latLngTo2.latitude+"" + ",\"lng\":"+latLngTo2.longitude+"" + "}";
                    }
                    // The comma is added only when both objects exist, so a single stop never
                    // leaves a stray separator in the array.
                    if (!TextUtilWT.isEmpty(point1) && !TextUtilWT.isEmpty(point2)) {
                        point2 = "," + point2;
                    }
                    viaPoints = "&viaPoints={\"viaPoints\":["+point1+point2+"]}";
                }
                Intent intent = new Intent();
                // The query is origin, then destination, then stops, then fixed driving mode and
                // the app package as the source value.
                String url = "baidumap://map/direction?" + origin + destination + viaPoints + "&coord_type=bd09ll&mode=driving&src=com.velmenex.asproject.wutonglogics";
                intent.setData(Uri.parse(url));
                startActivity(intent);
            });
        }

        if (showMapFlag[1] == 0) {
            tvGaoDeMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShortString("请确认您手机里安装了高德地图哦~");
                }
            });
        } else {
            // The second app gets an explicit package and a VIEW intent with a route-plan URI
            // holding start and destination only; stops are not passed.
            tvGaoDeMap.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setPackage("com.autonavi.minimap");
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                String latLon = "";
                String name = "";
                LatLng aMapPoint1, aMapPoint2;
                if (latLngFrom != null) {
                    name = tvFrom.getText().toString().replaceAll(" ", "");
                    // Coordinates are converted from the map SDK's system with
                    // MapTranslate.baidu2AMap before they go into the URI.
                    aMapPoint1 = MapTranslate.baidu2AMap(latLngFrom);
                    latLon = "&slat=" + aMapPoint1.latitude + "&slon=" + aMapPoint1.longitude + "&sname=" + Uri.encode(name);
                }
                if (latLngEnd != null) {
                    name = tvTo.getText().toString().replaceAll(" ", "");
                    aMapPoint2 = MapTranslate.baidu2AMap(latLngEnd);
                    latLon += "&dlat=" + aMapPoint2.latitude + "&dlon=" + aMapPoint2.longitude + "&dname=" + Uri.encode(name);
                    // sid and did are left empty, so the app has only the slat/slon/sname and
                    // dlat/dlon/dname values to go on.
                    String url = "amapuri://route/plan/?sid=" + latLon + "&did=&dev=0" + "&t=0";
                    intent.setData(Uri.parse(url));
                } else {
                    showShortString("请选择到达地");
                    return;
                }
                startActivity(intent);
            });
        }

        if (showMapFlag[2] == 0) {
            tvTencentMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShortString("请确认您手机里安装了腾讯地图哦~");
                }
            });
        } else {
            // The third app also takes only start and destination, converted with the same
            // baidu2AMap helper as the second app.
            tvTencentMap.setOnClickListener(v -> {
                String from = "";
                String to = "";
                Intent intent = new Intent();
                String name = "";
                LatLng qqMapPoint1, qqMapPoint2;
                if (latLngFrom != null) {
                    name = tvFrom.getText().toString().replaceAll(" ", "");
                    qqMapPoint1 = MapTranslate.baidu2AMap(latLngFrom);
                    from = "&from=" + Uri.encode(name) + "&fromcoord=" + qqMapPoint1.latitude + ","
                            + qqMapPoint1.longitude;
                }

                if (latLngEnd != null) {
                    name = tvTo.getText().toString().replaceAll(" ", "");
                    qqMapPoint2 = MapTranslate.baidu2AMap(latLngEnd);
                    to = "&to=" + Uri.encode(name) + "&tocoord=" + qqMapPoint2.latitude
                            + "," + qqMapPoint2.longitude;
                    // The start part is empty when latLngFrom is null, so the URI then carries
                    // only the drive type, the destination and the fixed policy and referer
                    // values.
                    String url = "qqmap://map/routeplan?type=drive" + from + to + "&policy=1&referer=myapp";
                    intent.setData(Uri.parse(url));
                    LogUtils.LogEInfo("map_launcher", "startActivity(tencentMap)");
                } else {
                    showShortString("请选择到达地");
                    return;
                }
                startActivity(intent);
            });
        }

        tvCancel.setOnClickListener(v -> dismissPopupWindow());
        // The sheet is anchored to the bottom of the map view; mPopWindow is shared with the guide
        // popup, so opening one replaces the other's reference.
        mPopWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
        mPopWindow.showAsDropDown(btnOpenMap);
    }

    /**
     * One-time guide popup; it cannot be shown before the window has a laid-out anchor, so a
     * runnable retries on the handler until the main layout has a size.
     */
    private void initGuidePopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View popupView = LayoutInflater.from(this).inflate(R.layout.select_map_guide_layout, null);
        //弹出窗口，窗口大小为按照其内容给定，之后也可以调用mPopWindow.setWidth()和mPopWindow.setHeight()来设置窗口大小
        mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        mPopWindow.setOutsideTouchable(true);

        // 等主布局完成测量后再显示引导弹窗
        final Runnable showWhenLaidOut = new Runnable() {
            @Override
            public void run() {
                // Zero width or height means the first layout pass has not finished yet; showing
                // the popup against an unmeasured anchor is what this check waits out.
                View mainView = findViewById(R.id.ll_search_mileage_main);
                if (mainView != null && mainView.getWidth() > 0 && mainView.getHeight() > 0) {
                    mPopWindow.showAsDropDown(popupLocation, 0, 0);//指定弹窗位置
                    handler.removeCallbacks(this);
                } else {
                    // Trace: a 0x0 layout reposts the runnable every 50 ms, for example twice, and
                    // it shows the popup on the third run once the layout is measured.
                    handler.postDelayed(this, 50);
                }
            }
        };
        handler.post(showWhenLaidOut);
        //设置popupWindow消失监听
        mPopWindow.setOnDismissListener(() -> mPopWindow = null);

    }

    /**
     * Guarded because mPopWindow is set to null by the guide's dismiss listener and may already be
     * hidden.
     */
    private void dismissPopupWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Runs on the main thread so the timer task and the geocoder callback can update TextViews;
     * message 1 carries the scale and message 2 an address.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {

            switch (msg.what) {
                // arg1 is mapView.getMapLevel(); it is also kept in mapSize.
                case 1:
                    mapSize = msg.arg1;
                    // Values up to 500 are shown in metres, larger ones in kilometres with integer
                    // division, e.g. 200 gives "200米" and 2500 gives "2公里".
                    if (msg.arg1 <= 500) {
                        bilichi.setText(msg.arg1 + "米");
                    } else bilichi.setText(msg.arg1 / 1000 + "公里");
                    break;
                // Normalises province, city and district with AreaUtils and writes them
                // space-separated as the destination label.
                case 2:
                    ReverseGeoCodeResult.AddressComponent address = (ReverseGeoCodeResult.AddressComponent) msg.obj;

                    String sheng = AreaUtils.resetSheng(address.province);
                    String shi = AreaUtils.resetShi(address.city);
                    String xian = AreaUtils.resetXian(address.district);
                    tvTo.setText(sheng + " " + shi + " " + xian);
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Route to a raw destination point given by the caller; it always starts from areaFrom and
     * ignores any stops.
     */
    private void findWays(double latD, double longD) {
        baiduMap.clear();
        routePlanSearch.resetAllPoint();
        // The search runs only while the start label holds text; areaFrom must then be set, which
        // initMap guarantees.
        if (!tvFrom.getText().equals("")) {
            latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));

            latLngEnd = new LatLng(latD, longD);
            routePlanSearch.searchRoute(latLngFrom, latLngEnd);
            resultLayout.setVisibility(View.VISIBLE);
        }
        // Whether or not a search ran, the time-shortest row is shown as selected.
        defalutAll();

        Drawable nav_down = getResources().getDrawable(R.drawable.route_timeless_on);

        timelessTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);
        timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
        timelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
        timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));
    }

    /**
     * Fits the camera to every known point: start, end and any non-null stop go into one bounds
     * builder.
     */
    private void showRoute(LatLng latFrom, LatLng latTo1, LatLng latTo2, LatLng latToEnd) {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(latFrom);
        latLngs.add(latToEnd);
        if (latTo1 != null) {
            latLngs.add(latTo1);
        }
        if (latTo2 != null) {
            latLngs.add(latTo2);
        }
        // Each include grows the bounds; at least the start and end are always added.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            // 把所有点添加至地图缩放边界对象
            builder = builder.include(latLng);// 把一个点添加至地图缩放边界
        }
        // 设置放大缩小的倍数
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLngBounds(builder
                .build(), mapView.getWidth() - 180, mapView.getHeight() - 180);
        // The fit area is the map view shrunk by 180 px on each axis, e.g. 1080x1920 gives
        // 900x1740, which keeps the markers away from the edges.
        baiduMap.animateMapStatus(mapstatusupdate);
    }

    /**
     * Sets baiduMap and the start area, centres the map at zoom 15 with a marker, hides the
     * built-in controls and starts the scale polling; onClick also calls it again to re-centre.
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        int id = getIntent().getIntExtra("fromID", 0);
        // A nonzero fromID loads the start from the local area store; otherwise GetUserLocation
        // supplies it.
        if (id != 0) {
            double fromlat = getIntent().getDoubleExtra("fromlat", 0.0);
            double fromlng = getIntent().getDoubleExtra("fromlng", 0.0);
            areaFrom = new AreaImpl().getAreaById(id);
            // Only positive extras replace the stored coordinates, so a missing extra (default
            // 0.0) keeps the area's own lat/lng.
            if (fromlat > 0) {     //   如果传递过来了经度和纬度，就用经度和纬度
                areaFrom.setLat(String.valueOf(fromlat));
            }
            if (fromlng > 0) {
                areaFrom.setLng(String.valueOf(fromlng));
            }
            String sheng = AreaUtils.resetSheng(areaFrom.getSheng());
            String shi = AreaUtils.resetShi(areaFrom.getShi());
            String xian = AreaUtils.resetXian(areaFrom.getXian());
            tvFrom.setText(sheng + " " + shi + " " + xian);
            // center doubles as the start coordinate and the marker position, so latLngFrom is
            // valid from here on even before any route search.
            center = new LatLng(Double.parseDouble(areaFrom.getLat()), Double.parseDouble(areaFrom.getLng()));
            latLngFrom = center;
            MapStatusUpdate status= MapStatusUpdateFactory.newLatLng(center);
            baiduMap.setMapStatus(status);
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
        } else {
            areaFrom = new GetUserLocation(SearchMileageNewActivity.this).getLocationArea();
            String sheng = AreaUtils.resetSheng(areaFrom.getSheng());
            String shi = AreaUtils.resetShi(areaFrom.getShi());
            String xian = AreaUtils.resetXian(areaFrom.getXian());
            tvFrom.setText(sheng + " " + shi + " " + xian);
            center = new LatLng(Double.parseDouble(areaFrom.getLat()), Double.parseDouble(areaFrom.getLng()));
            latLngFrom = center;
            MapStatusUpdate status= MapStatusUpdateFactory.newLatLng(center);
            baiduMap.setMapStatus(status);
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
        }
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls; other views
        // at that index are left alone.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showZoomControls(false);// 隐藏缩放按钮
        mapView.showScaleControl(false);// 隐藏地图底部比例尺
        // The thread only schedules the task; the task then runs every 10 ms on the timer's thread
        // and hands the map level to the handler for the label.
        new Thread(new Runnable() {

            @Override
            public void run() {
                task = new TimerTask() {

                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = mapView.getMapLevel();
                        handler.sendMessage(message);

                    }
                };
                timer.schedule(task, 10L, 10L);
            }
        }).start();

        // BitmapDescriptor is recycled right after addOverlay, as the map SDK allows once the
        // overlay has been added.
        if (center != null) {
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_location_normal);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(center)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            baiduMap.addOverlay(option);
            bitmap.recycle();
        }
    }

    /**
     * Each pick arrives as JSON under "selectedArea" and is parsed into an Area with Gson.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Gson gson = new Gson();
        // Only RESULT_OK is handled, so a cancelled pick leaves the current selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_FROM:
                    areaFrom = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
                    tvFrom.setText(AreaUtils.formatAreaSpace(areaFrom));
                    if (areaTo != null) {
                        // The same id for start and destination shows the empty-result view and
                        // leaves the route untouched; break exits the switch before findWays.
                        if (areaTo.getId() == areaFrom.getId()) {
                            ToastUtils.showToast("起点和终点相同，请重新输入");
                            llRouteResultEmpty.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.GONE);
                            break;
                        }
                    }
                    findWays();
                    resultLayout.setVisibility(View.VISIBLE);
                    llRouteResultEmpty.setVisibility(View.GONE);
                    break;
                case SELECT_TO:
                    areaTo = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
                    tvTo.setText(AreaUtils.formatAreaSpace(areaTo));
                    // This check reads areaFrom, which initMap has set by the time a pick can
                    // return.
                    if (areaTo.getId() == areaFrom.getId()) {
                        ToastUtils.showToast("起点和终点相同，请重新输入");
                        llRouteResultEmpty.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                    } else {
                        findWays();
                        resultLayout.setVisibility(View.VISIBLE);
                        llRouteResultEmpty.setVisibility(View.GONE);
                    }
                    break;
                // Stops are not compared with the start or destination; findWays is rerun with the
                // new stop.
                case SELECT_TO1:
                    areaTo1 = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
                    tvTo1.setText(AreaUtils.formatAreaSpace(areaTo1));
                    findWays();
                    break;
                case SELECT_TO2:
                    areaTo2 = gson.fromJson(data.getStringExtra("selectedArea"), Area.class);
                    tvTo2.setText(AreaUtils.formatAreaSpace(areaTo2));
                    findWays();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Default 0.0 matches the intent default, so onCreate treats a pair of zeros as no preset
     * destination.
     */
    private double tolat = 0.0;
    private double tolng = 0.0;

    /*$$$$$$$$$$$$$$$$$$$$$$$$$$$　百度相关方法　$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$*/
    private void findWays() {
        // The map and the searcher's points are cleared first, so every call redraws from scratch.
        baiduMap.clear();
        routePlanSearch.resetAllPoint();
        // At most one of the four branches runs: they are exclusive on whether tvTo1 and tvTo2
        // compare equal to "". This one covers no stops.
        if (!tvFrom.getText().equals("") && !tvTo.getText().equals("")
                && tvTo1.getText().equals("") && tvTo2.getText().equals("")) {
            latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
            // areaTo wins over the tolat/tolng extras once the user has picked a destination.
            if (areaTo != null) {
                latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
            } else {
                latLngEnd = new LatLng(tolat, tolng);
            }

            routePlanSearch.searchRoute(latLngFrom, latLngEnd);
            resultLayout.setVisibility(View.VISIBLE);
        }

        // Only stop 1 filled: the three-point searchRoute with latLngTo1 in the middle.
        if (!tvFrom.getText().equals("") && !tvTo.getText().equals("") && !tvTo1.getText().equals("")
                && tvTo2.getText().equals("")) {
            latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
            latLngTo1 = new LatLng(Double.valueOf(areaTo1.getLat()), Double.valueOf(areaTo1.getLng()));
            if (areaTo != null) {
                latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
            } else {
                latLngEnd = new LatLng(tolat, tolng);
            }
            routePlanSearch.searchRoute(latLngFrom, latLngTo1, latLngEnd);
            resultLayout.setVisibility(View.VISIBLE);
        }

        // Only stop 2 filled: the same three-point overload, with latLngTo2 as the middle point.
        if (!tvFrom.getText().equals("") && !tvTo.getText().equals("") && tvTo1.getText().equals("")
                && !tvTo2.getText().equals("")) {
            latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
            latLngTo2 = new LatLng(Double.valueOf(areaTo2.getLat()), Double.valueOf(areaTo2.getLng()));
            if (areaTo != null) {
                latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
            } else {
                latLngEnd = new LatLng(tolat, tolng);
            }
            routePlanSearch.searchRoute(latLngFrom, latLngTo2, latLngEnd);
            resultLayout.setVisibility(View.VISIBLE);
        }

        // Both stops filled: the four-point overload, visiting stop 1 before stop 2.
        if (!tvFrom.getText().equals("") && !tvTo.getText().equals("") && !tvTo1.getText().equals("")
                && !tvTo2.getText().equals("")) {
            latLngFrom = new LatLng(Double.valueOf(areaFrom.getLat()), Double.valueOf(areaFrom.getLng()));
            latLngTo1 = new LatLng(Double.valueOf(areaTo1.getLat()), Double.valueOf(areaTo1.getLng()));
            latLngTo2 = new LatLng(Double.valueOf(areaTo2.getLat()), Double.valueOf(areaTo2.getLng()));
            if (areaTo != null) {
                latLngEnd = new LatLng(Double.valueOf(areaTo.getLat()), Double.valueOf(areaTo.getLng()));
            } else {
                latLngEnd = new LatLng(tolat, tolng);
            }
            routePlanSearch.searchRoute(latLngFrom, latLngTo1, latLngTo2, latLngEnd);
            resultLayout.setVisibility(View.VISIBLE);
        }

        // After any branch, or none, the time-shortest row is marked as selected.
        defalutAll();

        Drawable nav_down = getResources().getDrawable(R.drawable.route_timeless_on);

        timelessTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);
        timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_on));
        timelessTime.setTextColor(getResources().getColor(R.color.route_result_title_on));
        timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_on));
    }

    /**
     * Returns all three result rows to the unselected icons and colours; callers then highlight
     * one row.
     */
    private void defalutAll() {
        Drawable nav_down = getResources().getDrawable(R.drawable.route_timeless_off);
        timelessTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);

        timelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_off));
        timelessTime.setTextColor(getResources().getColor(R.color.route_result_time_off));
        timelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_off));

        nav_down = getResources().getDrawable(R.drawable.route_distanceless_off);
        distancelessTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);

        distancelessTitle.setTextColor(getResources().getColor(R.color.route_result_title_off));
        distancelessTime.setTextColor(getResources().getColor(R.color.route_result_time_off));
        distancelessDistance.setTextColor(getResources().getColor(R.color.route_result_title_off));

        nav_down = getResources().getDrawable(R.drawable.route_highway_off);
        highTitle.setCompoundDrawablesWithIntrinsicBounds(nav_down, null, null, null);
        highTitle.setTextColor(getResources().getColor(R.color.route_result_title_off));
        highTime.setTextColor(getResources().getColor(R.color.route_result_time_off));
        highDistance.setTextColor(getResources().getColor(R.color.route_result_title_off));
    }

    /**
     * Receives the reverse geocode started in setTextTo.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // 地理编码结果回调
            LogUtils.LogEInfo("geocoder_address", "geoCodeResult = " + result.getAddress() + " locaiton " + result.getLocation().toString());
        }

        // A null or failed result is only logged, leaving the destination label as it was.
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // 反地理编码查询结果回调函数
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // 没找到检索结果
                LogUtils.LogEInfo("geocoder_address", "没有找到检索结果");
                return;
            }
            ReverseGeoCodeResult.AddressComponent address = result.getAddressDetail();
            Message msg = new Message();
            msg.what = 2;
            msg.obj = address;
            // The address goes through the handler so tvTo is updated on the main thread.
            handler.sendMessage(msg);
        }
    };

    /**
     * Its reverse-geocode branch fills areaFrom and the start label from the result, or shows a
     * weak-signal toast on failure.
     */
    OnGetGeoCoderResultListener destinationChagelistener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtils.showToast("当前设备信号弱,该功能可能无法使用！");
            } else {
                // The result is copied into a new Area, and that Area is serialised and parsed
                // back into areaFrom.
                Gson gson = new Gson();
                Area area = new Area();
                area.setSheng(result.getAddressDetail().province);
                area.setShi(result.getAddressDetail().city);
                area.setXian(result.getAddressDetail().district);
                area.setLat(result.getLocation().latitude + "");
                area.setLng(result.getLocation().longitude + "");
                String areaStr = new Gson().toJson(area);
                areaFrom = gson.fromJson(areaStr, Area.class);
                String sheng = AreaUtils.resetSheng(areaFrom.getSheng());
                String shi = AreaUtils.resetShi(areaFrom.getShi());
                String xian = AreaUtils.resetXian(areaFrom.getXian());
                tvFrom.setText(sheng + " " + shi + " " + xian);
            }
        }
    };


    //|--------------  >>>  以下部分手机类型适配 前部分源自原生系统系列化处理；
    // 后面是适配国产系列手机  MIUI，FLYME           小属性包裹    大属性函数 -------|
    //|--—————————————————-—————————————————————————————————————————————————--------———|


    // 小米
    private static final int MIUI = 0;
    // 魅族
    private static final int FLYME = 1;
    // 原生系统
    private static final int COMMON = 2;

    /**
     * 修改系统状态栏颜色
     */
    protected void setImmersiveStatusBar(boolean isDark) {
        // The window is made transparent first; the branches below then only choose how to darken
        // the icons.
        setTranslucentStatus();
        if (isDark) {
            // From API 23 the platform flag handles dark icons; older devices use a vendor path or
            // fall back to colouring the placeholder view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setStatusBarFontIconDark(COMMON);
            } else {
                if (OSUtils.isMiui()) {
                    setStatusBarFontIconDark(MIUI);
                } else if (OSUtils.isFlyme()) {
                    setStatusBarFontIconDark(FLYME);
                } else {
                    //其他情况，设置状态栏占位view的颜色。状态栏图标和文字颜色不变
                    setStatusBarPlaceColor(Color.BLUE);
                }
            }
        }
    }

    /**
     * view的颜色需要调用者自己传入。
     *
     * @param color 0x000000格式
     */
    public void setStatusBarPlaceColor(int color) {
        // Does nothing if called before onCreate has found the placeholder view.
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(color);
        }
    }

    /**
     * 修改状态栏文字图标为深色，适配原生系统及MIUI、FLYME系统。
     **/
    public void setStatusBarFontIconDark(int via) {
        // via must be one of the MIUI, FLYME or COMMON constants; any other value is ignored.
        switch (via) {
            case MIUI:
                setMiuiUI(true);
                break;
            case FLYME:
                setFlymeUI(true);
                break;
            case COMMON:
                setCommonUI();
                break;
        }
    }

    /**
     * 设置MIUI状态栏文字图标、状态栏背景全局属性
     *
     * @param darkmode true为黑色(深色)文字图标，false为白色(浅色)文字图标。
     */
    public void setMiuiUI(boolean darkmode) {
        // Reads the extra-flag constant by reflection and calls setExtraFlags(value, mask):
        // passing the flag as the value sets it, passing 0 clears it.
        try {
            Window window = getWindow();
            Class clazz = getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

            // Any reflection failure, as on devices without these classes, ends in the catch and
            // leaves the status bar unchanged.
            if (darkmode) {
                //状态栏透明且黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏字体图标和状态栏背景颜色
     */
    public void setCommonUI() {
        // 状态栏亮色且黑色字体
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // setSystemUiVisibility replaces the whole flag set, so after this call only these two
        // flags remain active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }

    /**
     * 设置魅族FLYME系统状态栏文字图标和状态栏背景颜色
     */
    public void setFlymeUI(boolean darkmode) {
        // Reflects into private fields of WindowManager.LayoutParams, sets or clears the dark-icon
        // bit in meizuFlags, and applies it with setAttributes.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // darkFlag is static, so it is read with a null target; meizuFlags is read from this
            // window's own params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Changing the params object alone does nothing visible; setAttributes pushes it back
            // to the window.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏透明
     */
    private void setTranslucentStatus() {
        // From API 21 the layout extends under the status bar, which is drawn by the window with a
        // transparent colour; API 19 and 20 get the translucent flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Below API 19 neither branch runs and the status bar keeps its default look.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The placeholder height in onCreate depends on this value.
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is missing the id is
        // 0 and the method returns 0, so the placeholder collapses.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
