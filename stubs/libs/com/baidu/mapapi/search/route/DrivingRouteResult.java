// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.DrivingRouteResult): the routes found.
// Tests build one with setRouteLines and hand it to RoutePlanSearch.setTestDrivingRouteResult.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private List<DrivingRouteLine> routeLines;

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
