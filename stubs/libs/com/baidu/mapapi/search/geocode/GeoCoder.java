// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCoder). A reverse lookup
// answers with the county nearest to the point among the areas the app ships (ShippedAreas), with
// no street; a test may set its own answer with setTestReverseGeoCodeResult. The answer reaches
// the listener from the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.ShippedAreas;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Baidu's GeoCoder also offers geocode(GeoCodeOption) and destroy(), which have no counterpart
 * here, so onGetGeoCodeResult is never called.
 */
public class GeoCoder {
    private static ReverseGeoCodeResult testResult;

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    /** The answer every later reverseGeoCode gives (null: the computed one). */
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
        final ReverseGeoCodeResult result = testResult != null ? testResult : lookUp(option);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    private static ReverseGeoCodeResult lookUp(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        ShippedAreas.Row nearest = null;
        double best = Double.MAX_VALUE;
        if (option.location != null) {
            for (ShippedAreas.Row r : ShippedAreas.all()) {
                if (r.division != 2) continue;
                double d = DistanceUtil.getDistance(option.location, r.location);
                if (d < best) {
                    best = d;
                    nearest = r;
                }
            }
        }
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
        a.province = nearest.province;
        a.city = nearest.city;
        a.district = nearest.district;
        a.street = "";
        a.streetNumber = "";
        result.setAddressDetail(a);
        result.setAddress(nearest.poi().address);
        result.setLocation(option.location);
        return result;
    }
}
