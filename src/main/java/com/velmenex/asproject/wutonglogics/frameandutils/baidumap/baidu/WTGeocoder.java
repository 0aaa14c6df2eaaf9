/*
 * Runs one reverse geocode for a coordinate through Baidu's GeoCoder and reports the resulting
 * address component through a callback. The query is sent from the constructor, so the callback
 * can only be set afterwards and has to be in place before the asynchronous answer comes back.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 逆地理编码：由坐标查省市区街道，创建时即开始查询，结果交给 setReverseGeoCodeResult
 */
public class WTGeocoder {

    public interface setReverseGeoCodeResult {
        void onReverSucceed(ReverseGeoCodeResult.AddressComponent addressComponent);

        void onReverFailed();
    }

    private setReverseGeoCodeResult reverseGeoCodeResult;

    private final GeoCoder geoCoder;

    public WTGeocoder(Context context, LatLng latLng) {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Only reverse lookups are ever requested here, so the forward-geocode callback is
            // left empty.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // If no callback has been set yet, the answer is discarded and nothing retries the
                // query.
                if (reverseGeoCodeResult == null) {
                    return;
                }
                // Failure covers a null result, any error code other than NO_ERROR, and a result
                // without address detail, so onReverSucceed never receives null.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getAddressDetail() == null) {
                    reverseGeoCodeResult.onReverFailed();
                } else {
                    reverseGeoCodeResult.onReverSucceed(result.getAddressDetail());
                }
            }
        });
        // Sent last, after the listener is registered, so the reply cannot arrive before a
        // listener exists.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    public void setSetReverseGeoCodeResult(setReverseGeoCodeResult reverseGeoCodeResult) {
        this.reverseGeoCodeResult = reverseGeoCodeResult;
    }
}
