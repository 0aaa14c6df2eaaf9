// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi.PoiCitySearchOption).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        return this;
    }
}
