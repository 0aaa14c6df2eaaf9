// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCoder). There is no geocoding
// service here: a reverse lookup answers RESULT_NOT_FOUND unless a test has set the result with
// setTestReverseGeoCodeResult. The answer reaches the listener from the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private static ReverseGeoCodeResult testResult;

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    /** The answer every later reverseGeoCode gives (null: not found). */
    public static void setTestReverseGeoCodeResult(ReverseGeoCodeResult result) {
        testResult = result;
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result;
        if (testResult != null) {
            result = testResult;
        } else {
            result = new ReverseGeoCodeResult();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }
}
