// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.RoutePlanSearch). There is no route
// service here: a driving search answers RESULT_NOT_FOUND unless a test has set the result with
// setTestDrivingRouteResult. The answer reaches the listener from the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private static DrivingRouteResult testResult;

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    /** The answer every later driving search gives (null: not found). */
    public static void setTestDrivingRouteResult(DrivingRouteResult result) {
        testResult = result;
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result;
        if (testResult != null) {
            result = testResult;
        } else {
            result = new DrivingRouteResult();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }
}
