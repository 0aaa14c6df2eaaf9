// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.poi.PoiSearch). There is no POI service
// here: a search answers RESULT_NOT_FOUND unless a test has set the result with setTestPoiResult.
// The answer reaches the listener from the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private static PoiResult testResult;

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    /** The answer every later search gives (null: not found). */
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
        answer();
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        answer();
        return true;
    }

    private void answer() {
        final PoiResult result;
        if (testResult != null) {
            result = testResult;
        } else {
            result = new PoiResult();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
    }

    public void destroy() {
        listener = null;
    }
}
