// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route.IndoorRouteResult) (type only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
