// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.RoutePlanSearch). A driving search
// answers one route through its points in order, each leg a straight step: its length the legs'
// great-circle distances (DistanceUtil), its time that length at a steady 60 km/h. A test may set
// its own answer with setTestDrivingRouteResult. The answer reaches the listener from the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Only driving is planned here; Baidu's walking, transit, mass-transit, indoor and biking searches
 * are absent, so only onGetDrivingRouteResult is ever called.
 */
public class RoutePlanSearch {
    private static final double METRES_PER_SECOND = 60 / 3.6;
    private static DrivingRouteResult testResult;

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    /** The answer every later driving search gives (null: the computed one). */
    public static void setTestDrivingRouteResult(DrivingRouteResult result) {
        testResult = result;
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Releases the searcher: an answer still on its way reaches no listener. */
    public void destroy() {
        listener = null;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = testResult != null ? testResult : route(option);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    private static DrivingRouteResult route(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        List<LatLng> points = new ArrayList<>();
        points.add(option.from == null ? null : option.from.location);
        for (PlanNode via : option.passBy) points.add(via.location);
        points.add(option.to == null ? null : option.to.location);
        if (points.contains(null)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            step.setWayPoints(Arrays.asList(points.get(i - 1), points.get(i)));
            steps.add(step);
            metres += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
        }
        DrivingRouteLine line = new DrivingRouteLine();
        line.setSteps(steps);
        line.setDistance((int) Math.round(metres));
        // Baidu estimates time along real roads; here it is the distance at a steady 16.67 m/s, so
        // 1000 m gives 60 s.
        line.setDuration((int) Math.round(metres / METRES_PER_SECOND));
        result.setRouteLines(Collections.singletonList(line));
        return result;
    }
}
