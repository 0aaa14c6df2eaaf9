/*
 * Plans driving routes with the Baidu map SDK from a start point, through zero, one or two via
 * points, to an end point, running three searches at once: time-first, distance-first and
 * fee-first. Each search has its own RoutePlanSearch and listener, and each listener turns the
 * first route line it gets into a point list and writes its duration and kilometres into a pair of
 * TextViews. The listeners also raise the shared count, and the third answer triggers
 * drawbleRouteLine. That method paints each usable route as a two-layer polyline, then
 * drawblePoint adds the point markers, zooms the map and resets count. setTextView must run before
 * any result arrives, and destroy releases the three searches.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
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
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WTRoutePlanSearchNew {
    /**
     * Used to show and dismiss the progress dialog when it is a BaseActivity; setTextView can
     * replace the one given to the constructor.
     */
    private Context context;
    private BaiduMap mBaiduMap;
    /**
     * One RoutePlanSearch per policy, so each answer reaches the listener that owns the matching
     * point list and flag.
     */
    private RoutePlanSearch searchTimeless;
    private RoutePlanSearch searchDistanceless;
    private RoutePlanSearch searchHigh;
    /**
     * Each list is rebuilt from scratch by its listener on success and read by drawbleRouteLine;
     * resetAllPoint empties all three.
     */
    private List<LatLng> pointsTimeless=new ArrayList<>();
    private List<LatLng> pointsDistanceless=new ArrayList<>();
    private List<LatLng> pointsHighway=new ArrayList<>();
    /**
     * Each pair of addOverlay calls overwrites these, so after drawing each one refers to the
     * inner 10-pixel line of its route.
     */
    private Polyline polylineTimeless,polylineDistance,polylineHighway;
    private String timelessTime,distancelessTime,highwayTime;
    /**
     * latLngTo1 and latLngTo2 are via points and stay null when unused; drawblePoint and showRoute
     * only add them when non-null.
     */
    private LatLng latLngStart,latLngTo1,latLngTo2,latLngTo;
    /**
     * The listeners call setText on these without a null check, so setTextView has to be called
     * before the first search result comes back.
     */
    private TextView timeTime,timeDistance,distanceTime,distanceDistance,highTime,highDistance;
    /**
     * Each starts true and is set by its listener from whether that search succeeded;
     * drawbleRouteLine skips a route whose flag is false.
     */
    private boolean timelessHas=true,distancelessHas=true,highwayHas=true;
    // number of finished searches; the routes are drawn once all three have answered
    private int count=0;
    public interface onGetMileageListener{
        void onGetMileage(String mileage);
        void onGetMileageFailed();
    }
    private onGetMileageListener onGetMileageListener;
    private MapView mapView;

    /**
     * Leaves mapView null, and showRoute calls mapView.getWidth(), so drawing after a search needs
     * the three-argument constructor.
     */
    public WTRoutePlanSearchNew(Context context, BaiduMap mapview) {
        this.context=context;
        this.mBaiduMap= mapview;
        searchTimeless = RoutePlanSearch.newInstance();
        searchDistanceless=RoutePlanSearch.newInstance();
        searchHigh=RoutePlanSearch.newInstance();
    }

    /**
     * The only constructor that sets mapView, which showRoute needs to size the zoom area.
     */
    public WTRoutePlanSearchNew(Context context, BaiduMap mapview, MapView mapView) {
        this.context=context;
        this.mBaiduMap= mapview;
        this.mapView=mapView;
        searchTimeless = RoutePlanSearch.newInstance();
        searchDistanceless=RoutePlanSearch.newInstance();
        searchHigh=RoutePlanSearch.newInstance();
    }

    public void setTextView(Context context, TextView timeTime, TextView timeDistance, TextView distanceTime, TextView distanceDistance, TextView highTime, TextView highDistance){
        this.context=context;
        this.timeTime = timeTime;
        this.timeDistance = timeDistance;
        this.distanceTime = distanceTime;
        this.distanceDistance = distanceDistance;
        this.highTime = highTime;
        this.highDistance = highDistance;
    }

    public void setOnGetMileageListener(onGetMileageListener onGetMileageListener) {
        this.onGetMileageListener = onGetMileageListener;
    }

    /**
     * Releases the three search objects that both constructors create.
     */
    public void destroy() {
        searchTimeless.destroy();
        searchDistanceless.destroy();
        searchHigh.destroy();
    }

    /**
     * Treats time as seconds; for example 3725 gives mh = 1 and md = (3725 - 3600) / 60 = 2, so
     * "1时2分", while 125 gives mh = 0 and returns "2分钟". Leftover seconds are dropped.
     */
    private synchronized String timeChange(int time) {
        int mh = time / 3600;
        int md = (time - mh * 3600) / 60;
        if(mh>0){
            return mh+"时"+md+"分";
        }else{
            return md+"分钟";
        }
    }

    /**
     * Direct route with no via points. latLngTo1 and latLngTo2 keep any earlier values, so
     * resetAllPoint is what drops the via markers of a previous via search.
     */
    public void searchRoute(LatLng from, LatLng to) {
        Log.e("zsd","====1===="+JSON.toJSONString(from));
        Log.e("zsd","====2===="+JSON.toJSONString(to));
        PlanNode stNode = PlanNode.withLocation(from);
        PlanNode enNode = PlanNode.withLocation(to);
        this.latLngStart=from;
        this.latLngTo=to;
        // Removes the previous routes and markers right away; the new ones only appear once all
        // three searches have answered.
        mBaiduMap.clear();
        // The dialog is only shown when the text views are set, while drawblePoint dismisses it
        // whenever context is a BaseActivity.
        if((context instanceof BaseActivity) && timeTime!=null){
            ((BaseActivity) context).showProgressDialog("路线正在规划中...");
        }
        // All three options share the same start and end nodes and differ only in policy.
        DrivingRoutePlanOption timeless = new DrivingRoutePlanOption().from(stNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        DrivingRoutePlanOption distanceless = new DrivingRoutePlanOption().from(stNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        DrivingRoutePlanOption high = new DrivingRoutePlanOption().from(stNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);
        // Each listener is attached before its search starts, so the answer goes to the listener
        // owning the right point list.
        searchDistanceless.setOnGetRoutePlanResultListener(listener2);
        searchDistanceless.drivingSearch(distanceless);
        searchHigh.setOnGetRoutePlanResultListener(listener3);
        searchHigh.drivingSearch(high);
        searchTimeless.setOnGetRoutePlanResultListener(listener1);
        searchTimeless.drivingSearch(timeless);
    }
    /**
     * Same flow as the two-point overload, with one via node passed through passBy.
     */
    public void searchRoute(LatLng from, LatLng to1, LatLng to) {
        PlanNode stNode = PlanNode.withLocation(from);
        PlanNode enNode1 = PlanNode.withLocation(to1);
        PlanNode enNode = PlanNode.withLocation(to);
        this.latLngStart=from;
        this.latLngTo1=to1;
        this.latLngTo=to;
        mBaiduMap.clear();
        if((context instanceof BaseActivity) && timeTime!=null){
            ((BaseActivity) context).showProgressDialog("路线正在规划中...");
        }
        List<PlanNode> listNode=new ArrayList<>();
        listNode.add(enNode1);
        DrivingRoutePlanOption timeless = new DrivingRoutePlanOption().from(stNode).passBy(listNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        DrivingRoutePlanOption distanceless = new DrivingRoutePlanOption().from(stNode).passBy(listNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        DrivingRoutePlanOption high = new DrivingRoutePlanOption().from(stNode).passBy(listNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);
        searchDistanceless.setOnGetRoutePlanResultListener(listener2);
        searchDistanceless.drivingSearch(distanceless);
        searchHigh.setOnGetRoutePlanResultListener(listener3);
        searchHigh.drivingSearch(high);
        searchTimeless.setOnGetRoutePlanResultListener(listener1);
        searchTimeless.drivingSearch(timeless);
    }
    /**
     * Same flow again, with two via nodes passed in order.
     */
    public void searchRoute(LatLng from, LatLng to1,LatLng to2, LatLng to) {
        PlanNode stNode = PlanNode.withLocation(from);
        PlanNode enNode1 = PlanNode.withLocation(to1);
        PlanNode enNode2 = PlanNode.withLocation(to2);
        PlanNode enNode = PlanNode.withLocation(to);
        this.latLngStart=from;
        this.latLngTo1=to1;
        this.latLngTo2=to2;
        this.latLngTo=to;
        mBaiduMap.clear();
        if((context instanceof BaseActivity) && timeTime!=null){
            ((BaseActivity) context).showProgressDialog("路线正在规划中...");
        }
        List<PlanNode> listNode=new ArrayList<>();
        listNode.add(enNode1);
        listNode.add(enNode2);
        DrivingRoutePlanOption timeless = new DrivingRoutePlanOption().from(stNode).passBy(listNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        DrivingRoutePlanOption distanceless = new DrivingRoutePlanOption().from(stNode).passBy(listNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        DrivingRoutePlanOption high = new DrivingRoutePlanOption().from(stNode).passBy(listNode).to(enNode).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);
        searchDistanceless.setOnGetRoutePlanResultListener(listener2);
        searchDistanceless.drivingSearch(distanceless);
        searchHigh.setOnGetRoutePlanResultListener(listener3);
        searchHigh.drivingSearch(high);
        searchTimeless.setOnGetRoutePlanResultListener(listener1);
        searchTimeless.drivingSearch(timeless);
    }

    /**
     * Handles the time-first search: fills pointsTimeless, timelessTime, timeTime and
     * timeDistance.
     */
    OnGetRoutePlanResultListener listener1 = new OnGetRoutePlanResultListener() {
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

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            Log.e("zsd","========1");
            Log.e("zsd","========1"+JSON.toJSONString(drivingRouteResult));
            // A null result or any error counts as answered with no route, so the other two can
            // still be drawn when this is the third answer.
            if(drivingRouteResult==null || drivingRouteResult.error!= SearchResult.ERRORNO.NO_ERROR){
                timelessHas=false;
                count++;
                // With timelessHas now false, drawbleRouteLine leaves this route off the map.
                if(count==3) drawbleRouteLine(1);
                ToastUtils.showToast("抱歉，由于跨海或跨境，未找到合适的路线。建议调整起止点");
                timeTime.setText("0时0分");
                timeDistance.setText("0公里");
            }
            // Only the first route line of a successful result is used, for both the points and
            // the figures.
            if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                timelessHas=true;
                if (drivingRouteResult.getRouteLines().size() >= 1) {
                    List<DrivingRouteLine.DrivingStep> list1=drivingRouteResult.getRouteLines().get(0).getAllStep();
                    int p=list1.size();
                    pointsTimeless.clear();
                    // each step's last point repeats the next step's first, so it is only kept for the final step
                    for(int i=0;i<list1.size();i++){
                        if(i==p-1){
                            pointsTimeless.addAll(list1.get(i).getWayPoints());
                        }else{
                            // subList(0, size - 1) drops the step's last point. For example, steps
                            // [A,B,C] and [C,D] give A,B,C,D.
                            pointsTimeless.addAll(list1.get(i).getWayPoints().subList(0,list1.get(i).getWayPoints().size()-1));
                        }
                    }
                    count++;
                    // When this is the third answer, drawing happens here, before this listener's
                    // own text views are updated below. It always uses type 1, so the time-first
                    // route is highlighted.
                    if(count==3) drawbleRouteLine(1);
                    timelessTime=timeChange(drivingRouteResult.getRouteLines().get(0).getDuration());
                    timeTime.setText(timelessTime);
                    double dis=drivingRouteResult.getRouteLines().get(0).getDistance();
                    // getDistance is divided by 1000 and shown with one decimal. For example 8260
                    // gives 8.26 and "8.3", and 500 gives ".5", since "#.0" needs no digit before
                    // the point.
                    DecimalFormat df = new DecimalFormat("#.0");
                    String distance= df.format(dis/1000);
                    timeDistance.setText(distance+"公里");
                } else{
                    Log.d("route result", "结果数<0");
                }
            }
        }
    };

    /**
     * Handles the distance-first search in the same way as listener1, but fills
     * pointsDistanceless, distancelessTime, distanceTime and distanceDistance.
     */
    OnGetRoutePlanResultListener listener2 = new OnGetRoutePlanResultListener() {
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

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            Log.e("zsd","========2");
            Log.e("zsd","========2"+JSON.toJSONString(drivingRouteResult));
            // Failure works as in listener1: distancelessHas goes false, count rises and both
            // distance-first text views show zero.
            if(drivingRouteResult==null || drivingRouteResult.error!= SearchResult.ERRORNO.NO_ERROR){
                distancelessHas=false;
                count++;
                if(count==3) drawbleRouteLine(1);
                ToastUtils.showToast("抱歉，由于跨海或跨境，未找到合适的路线。建议调整起止点");
                distanceTime.setText("0时0分");
                distanceDistance.setText("0公里");
            }
            if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                distancelessHas=true;
                if (drivingRouteResult.getRouteLines().size() >= 1) {
                    List<DrivingRouteLine.DrivingStep> list1=drivingRouteResult.getRouteLines().get(0).getAllStep();
                    int p=list1.size();
                    pointsDistanceless.clear();
                    // Same de-duplication as in listener1: each step's last way point is kept only
                    // for the final step.
                    for(int i=0;i<list1.size();i++){
                        if(i==p-1){
                            pointsDistanceless.addAll(list1.get(i).getWayPoints());
                        }else{
                            pointsDistanceless.addAll(list1.get(i).getWayPoints().subList(0,list1.get(i).getWayPoints().size()-1));
                        }
                    }
                    count++;
                    // When this is the third answer, it too draws with type 1, whichever search
                    // finished last.
                    if(count==3) drawbleRouteLine(1);
                    distancelessTime=timeChange(drivingRouteResult.getRouteLines().get(0).getDuration());
                    distanceTime.setText(distancelessTime);
                    double dis=drivingRouteResult.getRouteLines().get(0).getDistance();
                    DecimalFormat df = new DecimalFormat("#.0");
                    String distance= df.format(dis/1000);
                    distanceDistance.setText(distance+"公里");
                } else{
                    Log.d("route result", "结果数<0");
                }
            }
        }
    };

    /**
     * Handles the fee-first search in the same way, filling pointsHighway, highwayTime, highTime
     * and highDistance.
     */
    OnGetRoutePlanResultListener listener3 = new OnGetRoutePlanResultListener() {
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

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            Log.e("zsd","========3");
            Log.e("zsd","========3"+JSON.toJSONString(drivingRouteResult));
            // On failure highwayHas goes false, so drawbleRouteLine leaves out the fee-first
            // route.
            if(drivingRouteResult==null || drivingRouteResult.error!= SearchResult.ERRORNO.NO_ERROR){
                highwayHas=false;
                count++;
                if(count==3) drawbleRouteLine(1);
                ToastUtils.showToast("抱歉，由于跨海或跨境，未找到合适的路线。建议调整起止点");
                highTime.setText("0时0分");
                highDistance.setText("0公里");
            }
            if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                highwayHas=true;
                if (drivingRouteResult.getRouteLines().size() >= 1) {
                    List<DrivingRouteLine.DrivingStep> list1=drivingRouteResult.getRouteLines().get(0).getAllStep();
                    int p=list1.size();
                    pointsHighway.clear();
                    for(int i=0;i<list1.size();i++){
                        if(i==p-1){
                            pointsHighway.addAll(list1.get(i).getWayPoints());
                        }else{
                            pointsHighway.addAll(list1.get(i).getWayPoints().subList(0,list1.get(i).getWayPoints().size()-1));
                        }
                    }
                    count++;
                    // When this is the third answer, drawing also uses type 1 here.
                    if(count==3) drawbleRouteLine(1);
                    highwayTime=timeChange(drivingRouteResult.getRouteLines().get(0).getDuration());
                    highTime.setText(highwayTime);
                    double dis=drivingRouteResult.getRouteLines().get(0).getDistance();
                    DecimalFormat df = new DecimalFormat("#.0");
                    String distance= df.format(dis/1000);
                    highDistance.setText(distance+"公里");
                } else{
                    Log.d("route result", "结果数<0");
                }
            }
        }
    };

    // the route drawn last ends up on top and gets the highlighted colours
    public void drawbleRouteLine(int type){
        // Clearing removes the markers as well as the old lines; drawblePoint adds them back at
        // the end. Type 1 highlights the time-first route, type 2 the distance-first one and type
        // 3 the fee-first one.
        mBaiduMap.clear();
        switch (type){
            case 1:
                // A polyline needs at least two points, so a route is skipped if it has fewer,
                // even when its flag is true.
                if(distancelessHas && pointsDistanceless.size()>=2) {
                    // Each route is drawn as a 12-pixel line with a 10-pixel line on top, which
                    // shows as a coloured border around the inner colour.
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                LogUtils.LogEInfo("zhefu","是否有高速方案："+highwayHas);
                if(highwayHas && pointsHighway.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                // Drawn last with the darker #006439 border and #00b456 fill, so the time-first
                // route sits above the other two.
                if(timelessHas && pointsTimeless.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#006439")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#00b456")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                break;
            // Puts distance-first last and gives it the darker colours; the other two get the pale
            // fill.
            case 2:
                if(timelessHas && pointsTimeless.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                if(highwayHas && pointsHighway.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                if(distancelessHas && pointsDistanceless.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#006439")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#00b456")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                break;
            // Puts fee-first last with the darker colours.
            case 3:
                if(timelessHas && pointsTimeless.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsTimeless);
                    polylineTimeless = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                if(distancelessHas && pointsDistanceless.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#00b456")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#ade3c7")).points(pointsDistanceless);
                    polylineDistance = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                if(highwayHas && pointsHighway.size()>=2) {
                    PolylineOptions polylineOptions1 = new PolylineOptions().width(12).color(Color.parseColor("#006439")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions1);
                    PolylineOptions polylineOptions2 = new PolylineOptions().width(10).color(Color.parseColor("#00b456")).points(pointsHighway);
                    polylineHighway = (Polyline) mBaiduMap.addOverlay(polylineOptions2);
                }
                break;
        }
        // Runs for every type value. Any other value leaves the map cleared of lines but still
        // adds the markers and resets count.
        drawblePoint();
    }

    /**
     * Rebuilds the markers after a draw, fits the camera to them and ends the loading state.
     */
    private void drawblePoint(){
        // Resetting here lets the next search round count its three answers from zero.
        count=0;
        List<OverlayOptions> listForPoint=new ArrayList<>();
        if(latLngStart!=null){
            // The start point gets the begin icon, both via points share the to-point icon and the
            // end point gets the end icon.
            BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.route_begin_point);
            listForPoint.add(new MarkerOptions().position(latLngStart).icon(bdA));
        }
        if(latLngTo1!=null){
            BitmapDescriptor bdA1 = BitmapDescriptorFactory.fromResource(R.drawable.route_to_point);
            listForPoint.add(new MarkerOptions().position(latLngTo1).icon(bdA1));
        }
        if(latLngTo2!=null){
            BitmapDescriptor bdA2 = BitmapDescriptorFactory.fromResource(R.drawable.route_to_point);
            listForPoint.add(new MarkerOptions().position(latLngTo2).icon(bdA2));
        }
        if(latLngTo!=null){
            BitmapDescriptor bdA3 = BitmapDescriptorFactory.fromResource(R.drawable.route_end_point);
            listForPoint.add(new MarkerOptions().position(latLngTo).icon(bdA3));
        }
        // All markers are added in one call after the null checks, so unused via points get no
        // marker.
        mBaiduMap.addOverlays(listForPoint);
        showRoute(latLngStart,latLngTo1,latLngTo2,latLngTo);
        // Only a BaseActivity context has a dialog to close.
        if(context instanceof BaseActivity)
        ((BaseActivity) context).dismissProgressDialog();
    }

    /**
     * Clears the stored points and route lists. Since the two-point searchRoute never resets
     * latLngTo1 or latLngTo2, this is how earlier via markers and bounds are dropped.
     */
    public void resetAllPoint(){
        this.latLngStart=null;
        this.latLngTo1=null;
        this.latLngTo2=null;
        this.latLngTo=null;
        pointsTimeless.clear();
        pointsHighway.clear();
        pointsDistanceless.clear();
    }

    // zooms the map so that all route points are visible
    private void showRoute(LatLng latLngstart, LatLng latLngto1, LatLng latLngto2, LatLng latLngto){
        // Start and end are added without a null check, unlike the via points.
        List<LatLng> list=new ArrayList<>();
        list.add(latLngstart);
        list.add(latLngto);
        if(latLngto1!=null) list.add(latLngto1);
        if(latLngto2!=null) list.add(latLngto2);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng lat:list) {
            builder = builder.include(lat);
        }
        // The bounds are fitted into an area 180 pixels narrower and shorter than the map view,
        // which leaves a margin around the markers.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth() - 180, mapView.getHeight() - 180);
        mBaiduMap.animateMapStatus(msu);
    }
}
