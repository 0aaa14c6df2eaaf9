/*
 * Shows a Baidu map centred on the user's position, marks nearby goods sources fetched from the
 * server, and opens an info window for a tapped source. initLogic sets up the map and route
 * planner, then gets a position, either cached in the application or from LocationHelper. Once a
 * position is known, it adds a location marker and calls loadNearbySources. The server callbacks
 * post MSG_LOADED or MSG_FAILED to the handler, which draws markers on the thread that created the
 * fragment. Zooming out into a wider zoom band reloads with a larger band code. Tapping a marker
 * rebuilds its GoodsSource from JSON stored on the marker, fills the single shared info window and
 * rewires its two buttons.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.entity.data.impl.GoodsSourceRequestImpl;
import com.velmenex.asproject.wutonglogics.entity.data.api.GoodsSourceRequest;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.helper.LocationHelper;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.helper.MileageCalculator;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.helper.LocationHelper.LocationCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源信息模块，周边货源地图
 */
public class NearbyGoodSourceFragment extends BaseFragment implements BaiduMap.OnMapClickListener,
		BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /**
     * Gives access to a location cached at application level, so the map can skip a fresh location
     * request.
     */
    private MyApplication app;

    private View rootView;

    private BaiduMap baiduMap;
    private MapView mapView;
    /**
     * Inflated once and reused for every marker tap, so the text views and buttons below always
     * show the most recently tapped source.
     */
    private View infoWindowView = null;
    private TextView fromView, toView, goodsNameView, weightView, volumeView, dateView;
    private TextView driveButton, detailButton;

    /**
     * Must be set before loadNearbySources runs, because that method and the drive button both
     * read its latitude and longitude.
     */
    private BDLocation location;

    private GoodsSourceRequest goodsSourceApi;
    /**
     * Replaced wholesale by each successful load callback, then read by showGoodSourceMarkers when
     * the handler runs.
     */
    private List<GoodsSource> goodsSources;

    private MileageCalculator routePlanner;

    /**
     * Zoom band code sent with the next request and compared with zoomLevel; it is 0 until the
     * first markers are drawn, so the first request sends "0".
     */
    private int loadedZoomLevel = 0;
    /**
     * Band derived from the current map zoom in onMapStatusChangeFinish: 1 for zoom 13 and above,
     * 2 for 12, 3 for 11 and below.
     */
    private int zoomLevel = 1;
    /**
     * Gates reloads triggered by zooming; it starts true and onPause sets it true again.
     */
    private boolean reloadAllowed = true;

    private final int MSG_LOADED = 0;
    private final int MSG_FAILED = 1;

    /**
     * Server callbacks post here so that marker drawing and toasts run on the thread that built
     * this handler rather than on the callback's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // mapView is nulled in onDestroy, so messages that arrive after destruction are
            // dropped here.
            if (mapView == null) {
                return;
            }

            switch (msg.what) {

                case MSG_LOADED:
                    showGoodSourceMarkers();
                    break;

                case MSG_FAILED:
                    dismissLoading();
                    showToast("\u6ca1\u6709\u83b7\u53d6\u5230\u5468\u8fb9\u8d27\u6e90\u4fe1\u606f");
                    break;
            }
        }
    };

	/**
	 * 控件
	 */
	@Override
	protected void initView() {
		//地图
		mapView = findView(rootView, R.id.mv_nearby_good_source);
	}

	/**
	 * 逻辑
	 */
	@Override
	protected void initLogic() {
        // The order matters: setupMap creates baiduMap, which the route planner needs, and
        // requestLocation may add a marker straight away when a cached location exists.
        app = (MyApplication) activity.getApplicationContext();

        goodsSources = new ArrayList<>();
        goodsSourceApi = new GoodsSourceRequestImpl(activity.getApplicationContext());

        setupMap();
        initRoutePlanner();
        requestLocation();
        inflateInfoWindow();
	}

    private void setupMap() {
        //初始化百度地图相关操作
        baiduMap = mapView.getMap();
        // Starting at zoom 13 puts the map in band 1, so the first status-change event does not
        // trigger a reload; zoomLevel 1 is excluded there.
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.zoomTo(13);
        baiduMap.setMapStatus(msUpdate);

        mapView.showZoomControls(false);
        //设置marker点击监听
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapClickListener(this);
    }

    private void initRoutePlanner() {
        //路径规划
        routePlanner = new MileageCalculator(activity, baiduMap);
    }

    private void requestLocation() {
        // A cached position is used immediately; otherwise the location marker and the first load
        // wait for the asynchronous callback.
        if (app.getLocation() != null) {
            location = app.getLocation();
            addLocationMarker();
            loadNearbySources();
        } else {
            //定位
            LocationHelper locationHelper = new LocationHelper(activity.getApplicationContext());
            locationHelper.startLocation(new LocationCallback() {
                @Override
                public void onFailure() {
                    showToast("\u5b9a\u4f4d\u5931\u8d25");
                }

                @Override
                public void onSuccess(BDLocation mLocation) {
                    // Location can finish after the fragment is destroyed; mapView being null
                    // means there is no map left to draw on.
                    if (mapView == null) {
                        return;
                    }
                    location = mLocation;
                    addLocationMarker();
                    loadNearbySources();
                }
            });
        }
    }

    //给当前定位点添加mark
    private void addLocationMarker() {
        //定义Maker坐标点
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_normal);
        //构建MarkerOption，用于在地图上添加Marker
        LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        OverlayOptions option = new MarkerOptions()
                .position(locationLatLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);

        bitmap.recycle();

        // Centres the map on the user's position, keeping the zoom set in setupMap.
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(locationLatLng);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    //marker信息窗口
    private void inflateInfoWindow() {
        //infowindow
        infoWindowView = activity.getLayoutInflater().inflate(R.layout.layout_marker_good_source_detail, null);
        // These views are looked up once here; fillInfoWindow writes into them and onMarkerClick
        // attaches button listeners to them.
        fromView = infoWindowView.findViewById(R.id.tv_marker_good_detail_from);
        toView = infoWindowView.findViewById(R.id.tv_marker_good_detail_to);
        goodsNameView = infoWindowView.findViewById(R.id.tv_marker_good_detail_name);
        weightView = infoWindowView.findViewById(R.id.tv_marker_good_detail_weight);
        volumeView = infoWindowView.findViewById(R.id.tv_marker_good_detail_volume);
        dateView = infoWindowView.findViewById(R.id.tv_marker_good_detail_date);
        driveButton = infoWindowView.findViewById(R.id.btn_marker_good_detail_drive);
        detailButton = infoWindowView.findViewById(R.id.btn_marker_good_detail_detail);
    }

    private void loadNearbySources() {
        // The loading indicator is dismissed by the handler on both the success and failure paths.
        // Latitude, longitude and loadedZoomLevel are sent as decimal strings.
        showLoading();

        //服务器获取周边货源信息
        goodsSourceApi.getNearbyGoodSources(location.getLatitude() + "", location.getLongitude() + "", loadedZoomLevel + "",
                new GoodsSourceRequest.NearbyGoodSourceCallback() {
                    @Override
                    public void onFailure(String error) {
                        // The callback may run off the UI thread, so it only posts a message code
                        // and does not touch views.
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_FAILED;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(ArrayList<GoodsSource> sources) {
                        // The list is swapped before the message is sent, so the handler always
                        // draws the sources from this response.
                        goodsSources = sources;

                        Message msg = handler.obtainMessage();
                        msg.what = MSG_LOADED;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Adds one marker per source whose origin coordinates parse. Each marker carries the whole
     * GoodsSource as JSON under "good_source", which onMarkerClick reads back.
     */
    private void showGoodSourceMarkers() {
        //设置货源信息点
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.hy);
        if (goodsSources != null) {
            int n = goodsSources.size();
            for (int i = 0; i < n; i++) {
                // from_lat and from_lng are numeric strings. Sources with a null, empty or
                // non-numeric value are skipped.
                String fromLat = goodsSources.get(i).getFrom_lat();
                String fromLng = goodsSources.get(i).getFrom_lng();
                if (fromLat == null || fromLat.trim().isEmpty() || fromLng == null || fromLng.trim().isEmpty()) {
                    continue;
                }
                LatLng goodsLatLng;
                try {
                    // Double.valueOf throws NumberFormatException for text such as "abc"; the
                    // catch skips that source instead of aborting the loop.
                    goodsLatLng = new LatLng(Double.valueOf(fromLat), Double.valueOf(fromLng));
                } catch (NumberFormatException e) {
                    continue;
                }
                Bundle bundle = new Bundle();
                GoodsSource goodsSource = goodsSources.get(i);
                // The key must match the one read in onMarkerClick.
                bundle.putString("good_source", new Gson().toJson(goodsSource));
                OverlayOptions ooGood = new MarkerOptions()
                        .position(goodsLatLng)
                        .extraInfo(bundle)
                        .icon(bitmap);
                baiduMap.addOverlay(ooGood);
            }

            bitmap.recycle();

            // Records the band the drawn markers were loaded for, so onMapStatusChangeFinish only
            // reloads when the user zooms out into a wider band.
            loadedZoomLevel = zoomLevel;
        }

        dismissLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nearby_good_source, container, false);
        initView();
        initLogic();
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued load results so that none are handled after destruction.
        handler.removeCallbacksAndMessages(null);
        // 在onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // A null mapView is the signal checked by the handler, the location callback and the pause
        // and resume hooks.
        mapView = null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (baiduMap != null) {
            // Tapping empty map closes any open marker info window.
            baiduMap.hideInfoWindow();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves point-of-interest taps to the map's default handling.
        return false;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The zoom is truncated, so 12.7 becomes 12 and band 2. Starting from loaded band 1, that
        // triggers a load with band 2. Zooming back to 14 gives band 1, which is not greater than
        // 2, so nothing reloads.
        int tZoom = (int) baiduMap.getMapStatus().zoom;
        if (tZoom >= 13) {
            zoomLevel = 1;
        } else if (tZoom == 12) {
            zoomLevel = 2;
        } else if (tZoom <= 11) {
            zoomLevel = 3;
        }

        if (zoomLevel > loadedZoomLevel) {
            if (zoomLevel != 1 && reloadAllowed) {
                // loadedZoomLevel is raised before the request, so further status-change events in
                // the same band do not send duplicate requests.
                loadedZoomLevel = zoomLevel;
                loadNearbySources();
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //获取marker中的数据
        final Bundle data = marker.getExtraInfo();
        if (data != null) {
            baiduMap.hideInfoWindow();

            // Markers without a "good_source" entry yield a null string, which Gson turns into
            // null, so no window is shown.
            final GoodsSource goodsSource = new Gson().fromJson(data.getString("good_source"), GoodsSource.class);
            if (goodsSource != null) {
                //InfoWindow
                LatLng point = marker.getPosition();
                InfoWindow mInfoWindow = new InfoWindow(infoWindowView, point, -47);
                //显示信息窗口
                fillInfoWindow(goodsSource);
                baiduMap.showInfoWindow(mInfoWindow);

                //路径规划
                driveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baiduMap.hideInfoWindow();
                        LatLng from = new LatLng(NearbyGoodSourceFragment.this.location.getLatitude(),
                                NearbyGoodSourceFragment.this.location.getLongitude());
                        //to
                        LatLng toLatLng = new LatLng(Double.parseDouble(goodsSource.getFrom_lat()),
                                Double.parseDouble(goodsSource.getFrom_lng()));
                        routePlanner.planRoute(from, toLatLng);
                    }
                });

                detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //货源详细信息
                        Intent intent = new Intent(activity.getApplicationContext(), GoodSourceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("good_source", new Gson().toJson(goodsSource));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }
        // Returning true consumes the tap, so the map does not also apply its default marker
        // behaviour.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing re-enables zoom-triggered reloads.
        reloadAllowed = true;
        if (mapView != null) {
            // The MapView is hidden and paused in step with the fragment, and onResume reverses
            // both steps.
            mapView.setVisibility(View.INVISIBLE);
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.setVisibility(View.VISIBLE);
            mapView.onResume();
        }
    }

    /**
     * Writes one source's fields into the shared info window, blanking each field that is null or
     * empty. If any of the six place fields is null, neither route branch runs and fromView and
     * toView keep their earlier text.
     */
    private void fillInfoWindow(GoodsSource goodsSource) {
        if (goodsSource != null) {
            if (goodsSource.getFrom_sheng() != null && goodsSource.getFrom_shi() != null &&
                    goodsSource.getFrom_xian() != null && goodsSource.getTo_sheng() != null
                    && goodsSource.getTo_shi() != null && goodsSource.getTo_xian() != null) {
                if (!goodsSource.getFrom_sheng().equals("") && !goodsSource.getFrom_shi().equals("")
                        && !goodsSource.getFrom_xian().equals("") && !goodsSource.getTo_sheng().equals("")
                        && !goodsSource.getTo_shi().equals("") && !goodsSource.getTo_xian().equals("")) {
                    // Only province and city are shown, for example "A" and "B" give "A-B"; the
                    // county must still be non-empty for this branch to run.
                    String fromAddress = goodsSource.getFrom_sheng() + "-" + goodsSource.getFrom_shi();
                    fromView.setText(fromAddress);
                    String toAddress = goodsSource.getTo_sheng() + "-" + goodsSource.getTo_shi();
                    toView.setText(toAddress);
                } else {
                    fromView.setText("");
                    toView.setText("");
                }
            }
            if (goodsSource.getGoods_name() != null && !goodsSource.getGoods_name().equals("")) {
                goodsNameView.setText(goodsSource.getGoods_name());
            } else {
                goodsNameView.setText("");
            }
            String weight = null;
            if (goodsSource.getZaizhong() != null && !goodsSource.getZaizhong().equals("")
                    && goodsSource.getHuounit() != null && !goodsSource.getHuounit().equals("")) {
                // Amount and unit are joined without a separator, so "20" and "t" give "20t". If
                // either part is missing, the weight stays null and the view is blanked.
                weight = goodsSource.getZaizhong() + goodsSource.getHuounit();
            }
            if (weight != null && !weight.equals("")) {
                weightView.setText(weight);
            } else {
                weightView.setText("");
            }
            if (goodsSource.getTiji() != null && !goodsSource.getTiji().equals("")) {
                // The volume is shown with a fixed unit suffix appended.
                String volumeToShow = goodsSource.getTiji() + "\u7acb\u65b9\u7c73";
                volumeView.setText(volumeToShow);
            } else {
                volumeView.setText("");
            }
            if (goodsSource.getData_time() != null && !goodsSource.getData_time().equals("")) {
                dateView.setText(goodsSource.getData_time());
            } else {
                dateView.setText("");
            }
        }
    }
}
