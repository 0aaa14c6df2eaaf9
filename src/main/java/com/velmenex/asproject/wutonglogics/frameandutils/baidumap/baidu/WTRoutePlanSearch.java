/*
 * Plans a time-first driving route between two points with the Baidu route search and draws it on
 * the given map. searchRoute stores both endpoints in fields and starts an asynchronous search.
 * The search reports back through onGetDrivingRouteResult on this same object, which reads those
 * stored fields for the markers and the camera. A second searchRoute made before the first result
 * arrives therefore makes the earlier result draw with the newer endpoints. Only the driving
 * callback does any work, because no other route type is ever requested here.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu;

import android.content.Context;
import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线规划：从起点到终点规划一条用时最短的路线，画在地图上（路线和起终点标记），地图移到路线范围；
 * 不像 WTRoutePlanSearchNew 那样需要里程页的文字控件
 */
public class WTRoutePlanSearch implements OnGetRoutePlanResultListener {
    private final BaiduMap mBaiduMap;
    /**
     * One search instance per object, created with the field and registered as its own listener in
     * the constructor; destroy releases it and nothing recreates it, so destroy ends the use of
     * this object.
     */
    private final RoutePlanSearch search = RoutePlanSearch.newInstance();
    private LatLng from, to;

    /**
     * The context is not used; only the map is kept.
     */
    public WTRoutePlanSearch(Context context, BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
        search.setOnGetRoutePlanResultListener(this);
    }

    public void destroy() {
        search.destroy();
    }

    public void searchRoute(LatLng from, LatLng to) {
        // Kept for the result callback, which places the begin and end markers and frames the
        // camera with these exact points.
        this.from = from;
        this.to = to;
        search.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(from)).to(PlanNode.withLocation(to))
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST));
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result, any error code or an empty route list all show the same message and leave
        // the map untouched.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getRouteLines().isEmpty()) {
            ToastUtils.showToast("抱歉，由于跨海或跨境，未找到合适的路线。建议调整起止点");
            return;
        }
        List<LatLng> points = new ArrayList<>();
        // Only the first route line is drawn; the way points of all its steps are joined in order
        // into one polyline.
        for (DrivingRouteLine.DrivingStep step : result.getRouteLines().get(0).getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        // clear removes every overlay on the map, not only an earlier route, before the new ones
        // are added.
        mBaiduMap.clear();
        // A polyline needs at least two points; with fewer, only the two markers are drawn.
        if (points.size() >= 2) {
            mBaiduMap.addOverlay(new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(points));
        }
        mBaiduMap.addOverlay(new MarkerOptions().position(from).icon(BitmapDescriptorFactory.fromResource(R.drawable.route_begin_point)));
        mBaiduMap.addOverlay(new MarkerOptions().position(to).icon(BitmapDescriptorFactory.fromResource(R.drawable.route_end_point)));
        // The camera frames the rectangle spanned by the two endpoints, not by the route's way
        // points.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(from).include(to).build()));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }
}
