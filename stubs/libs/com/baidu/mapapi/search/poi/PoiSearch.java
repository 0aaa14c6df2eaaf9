// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi.PoiSearch). A search answers the
// areas the app ships (ShippedAreas) whose own name holds the keyword, at most 10 (the SDK's
// page): in the city for searchInCity, within the radius, nearest first, for searchNearby; none
// found is RESULT_NOT_FOUND. A test may set its own answer with setTestPoiResult. The answer
// reaches the listener from the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.ShippedAreas;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Baidu's PoiSearch also has searchInBound and searchPoiDetail, which are absent here, so only
 * onGetPoiResult is ever called.
 */
public class PoiSearch {
    private static final int PAGE = 10;
    private static PoiResult testResult;

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    /** The answer every later search gives (null: the computed one). */
    public static void setTestPoiResult(PoiResult result) {
        testResult = result;
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        answer(option.keyword, r -> option.city == null || option.city.equals(r.city) || option.city.equals(r.province), null);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        Comparator<ShippedAreas.Row> nearest = Comparator.comparingDouble(r -> DistanceUtil.getDistance(option.location, r.location));
        answer(option.keyword, r -> option.location != null && DistanceUtil.getDistance(option.location, r.location) <= option.radius, nearest);
        return true;
    }

    private void answer(String keyword, Predicate<ShippedAreas.Row> where, Comparator<ShippedAreas.Row> order) {
        PoiResult result = testResult;
        if (result == null) {
            List<ShippedAreas.Row> found = new ArrayList<>();
            for (ShippedAreas.Row r : ShippedAreas.all()) {
                if (keyword != null && !keyword.isEmpty() && r.name.contains(keyword) && where.test(r)) found.add(r);
            }
            if (order != null) found.sort(order);
            List<PoiInfo> pois = new ArrayList<>();
            for (ShippedAreas.Row r : found.subList(0, Math.min(PAGE, found.size()))) pois.add(r.poi());
            result = new PoiResult();
            result.setAllPoi(pois);
            if (pois.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final PoiResult answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(answer);
        });
    }

    /**
     * This only drops the listener, whereas Baidu's destroy also releases the searcher; an answer
     * already posted then reaches no listener.
     */
    public void destroy() {
        listener = null;
    }
}
