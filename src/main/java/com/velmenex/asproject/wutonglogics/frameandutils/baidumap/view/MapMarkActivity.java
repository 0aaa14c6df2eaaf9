/*
 * Shows a Baidu map centred on the device's first location fix and places eight delivery markers
 * at fixed offsets around it. Tapping a marker opens an info window, and clicking that window
 * plans a driving route from the fix to the marker. onCreate runs initManager, initView and
 * initData in that order: the first sets up the map and route search, the second adds a spinner
 * and prepares request values, and the third asks the presenter for mark locations and starts
 * location. The location callback is the only place that sets the markers, the latLng route origin
 * and the marker click handler. onDestroy stops location, then tears down the map and the route
 * search.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.WTRoutePlanSearch;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baiduUtils.DrivingRouteOverlay;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.presenter.MarkViewPresenter;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DESUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity supplies itself as the MapMarkModule view type, paired with MarkViewPresenter
 * through the base class generics.
 */
public class MapMarkActivity extends WTBaseActivity<MapMarkModule, MarkViewPresenter> implements MapMarkModule {
    //地图
    private MapView mapView;
    //百度地图对象
    private BaiduMap baiduMap;
    //百度定位
    private BTLocation btLocation;
    //经纬度
    private double mLatitude;
    /**
     * Hold the latest fix; every marker position is an offset from these two values.
     */
    private double mLongitude;
    //配货图标
    private BitmapDescriptor peihuoMark;
    //マーカ
    private Marker mark1, mark2, mark3, mark4, mark5, mark6, mark7, mark8;
    /**
     * Filled only in initView; the shown code does not read it.
     */
    private Map<String, String> params;
    private String userAgent;
    private ProgressBar mProgressBar;
    private RelativeLayout mRelativeLayout;
    /**
     * One inflated info window layout, shared by every marker tap; each tap rewrites its text
     * before the window is rendered.
     */
    private View view;
    private InfoWindow infoWindow;
    /**
     * Route origin, set only when a fix arrives; route searches start from this point.
     */
    private LatLng latLng;
    private WTRoutePlanSearch routePlanSearch;
    //路线
    private DrivingRouteOverlay mOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initManager, because getView looks up mapView in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_mark_activivy);
        //初始化bmap控件
        initManager();

        initView();
        //初始化数据
        initData();
    }

    private void initManager() {
        mapView = getView(R.id.mapView);
        baiduMap = mapView.getMap();
        //关闭系统自带的放大器
        mapView.showZoomControls(false);
        //关闭比例尺
        mapView.showScaleControl(false);
        //设置地图缩放级别
        MapStatusUpdate zoom_map = MapStatusUpdateFactory.zoomTo(15.0f);
        //生效
        baiduMap.setMapStatus(zoom_map);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.bottom_nearby_blue);
        peihuoMark = BitmapDescriptorFactory.fromResource(R.drawable.bottom_nearby_blue);
        //配置地图定位
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, bitmap);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(configuration);

        // Built with the BaiduMap so routes it finds can be drawn on this map.
        routePlanSearch = new WTRoutePlanSearch(this,baiduMap);
    }

    private void initView() {
        mRelativeLayout = getView(R.id.rv_map_mark);
        // Created in code and added to the layout, so it appears on top of the map until the first
        // usable fix hides it.
        mProgressBar = new ProgressBar(this);
        mProgressBar.setVisibility(View.VISIBLE);
        mRelativeLayout.addView(mProgressBar);

        // String concatenation turns a null device id into the text "null", so source still has
        // the form "Android&<id>".
        String source = "Android&" + ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        params = new HashMap<>();
        userAgent = DESUtils.encrypt(source, MD5Utils._MD5("YOUR_DES_KEY"));
    }

    private void initData() {
        // Depends on createPresenter having assigned mPresenter before onCreate reaches this
        // point.
        mPresenter.getMarkLocation();

        btLocation = new BTLocation(getApplicationContext());
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                // mapView is null once onDestroy has run, so a fix that arrives late draws
                // nothing.
                if (location != null && mapView != null) {
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                    MyLocationData data = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    baiduMap.setMyLocationData(data);

                    latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    //定位
                    final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);

                    // Each marker is offset from the fix by multiples of 0.01 degrees, about 1.1
                    // km north–south. For example, a fix at 34.75, 113.66 puts this first marker
                    // at 34.76, 113.66, and option7 at 34.74, 113.64.
                    OverlayOptions option = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude + 0.01, mLongitude))
                            .title("商城东里");
                    OverlayOptions option1 = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude, mLongitude + 0.01))
                            .title("中博地产 ");
                    OverlayOptions option2 = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude + 0.01, mLongitude + 0.01))
                            .title("未来城");
                    OverlayOptions option3 = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude + 0.01, mLongitude + 0.02))
                            .title("紫荆山百货大楼家属院5栋");
                    OverlayOptions option4 = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude - 0.01, mLongitude))
                            .title("伊品轩羊汤馆");
                    OverlayOptions option5 = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude, mLongitude - 0.01))
                            .title("黄金叶小区1号楼");
                    OverlayOptions option6 = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude - 0.01, mLongitude - 0.01))
                            .title("郑州市管城回族区司法局陇海司法所");
                    OverlayOptions option7 = new MarkerOptions()
                            .icon(peihuoMark)
                            .position(new LatLng(mLatitude - 0.01, mLongitude - 0.02))
                            .title("印刷厂街47号院2号楼");

                    //显示mark，Marker是覆盖物
                    mark1 = (Marker) baiduMap.addOverlay(option);
                    mark2 = (Marker) baiduMap.addOverlay(option1);
                    mark3 = (Marker) baiduMap.addOverlay(option2);
                    mark4 = (Marker) baiduMap.addOverlay(option3);
                    mark5 = (Marker) baiduMap.addOverlay(option4);
                    mark6 = (Marker) baiduMap.addOverlay(option5);
                    mark7 = (Marker) baiduMap.addOverlay(option6);
                    mark8 = (Marker) baiduMap.addOverlay(option7);
                    // Animating only after the overlays are added centres the camera on the fix
                    // with the markers already in place.
                    baiduMap.animateMapStatus(mapStatusUpdate);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    // Stopping after the first usable fix keeps later fixes from adding another
                    // set of eight markers.
                    btLocation.stop();
                }
                // This setup sits outside the null check, so the click handler is installed on
                // every success callback, even one with no location.
                view = View.inflate(MapMarkActivity.this, R.layout.window_info, null);
                final TextView textView = (TextView) view.findViewById(R.id.textView);
                final Button mButton = (Button) view.findViewById(R.id.button);
                baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(final Marker marker) {
                        textView.setText(marker.getTitle());
                        mButton.setText("到这里去");
                        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                            public void onInfoWindowClick() {
                                if (mOverlay != null) {
                                    mOverlay.removeFromMap();
                                }
                                LatLng ll = marker.getPosition();
                                marker.setPosition(ll);
                                baiduMap.hideInfoWindow();
                                // Draws a route from the stored fix to the tapped marker.
                                routePlanSearch.searchRoute(latLng, marker.getPosition());
                            }
                        };
                        // The y offset of -100 lifts the window above the marker's anchor point;
                        // the listener applies only to this window instance.
                        infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), marker.getPosition(), -100, listener);
                        baiduMap.showInfoWindow(infoWindow);
                        // Returning true marks the tap as handled by this listener.
                        return true;
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
        // Started only after the callback is registered, so the first fix reaches it.
        btLocation.start();

    }

    @Override
    protected MarkViewPresenter createPresenter() {
        mPresenter = new MarkViewPresenter();
        return mPresenter;
    }

    @Override
    public void addMark() {

    }

    @Override
    protected void onDestroy() {
        // Stopped first so that no new fix arrives while the map is being destroyed.
        if (btLocation != null) {
            btLocation.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
            // Nulling the field is what makes a late location callback skip its drawing block.
            mapView = null;
        }
        super.onDestroy();
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
    }
}
