// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCodeResult) (type only).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
