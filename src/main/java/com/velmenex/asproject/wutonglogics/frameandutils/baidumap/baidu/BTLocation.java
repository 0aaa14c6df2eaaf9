/*
 * Wraps a Baidu LocationClient for one high-accuracy position fix in bd09ll coordinates with
 * address data, reported through the setBTLocation callback. Set the callback before start(),
 * because a result that arrives while no callback is set is dropped; call stop() when done.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：start 开始定位，结果交给 setBTLocation；用完调用 stop
 */
public class BTLocation {

    public interface setBTLocation {
        void succeed(BDLocation location);

        void failed();
    }

    public setBTLocation setBTLocation;

    private final LocationClient locationClient;

    public BTLocation(Context context) {
        // Uses the application context, so the client does not hold on to a passed-in Activity.
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix instead of periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (setBTLocation == null) {
                    return;
                }
                // Only GPS and network fixes count as success; a null location or any other
                // location type goes to failed().
                if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                    setBTLocation.succeed(location);
                } else {
                    setBTLocation.failed();
                }
            }
        });
    }

    public void setSetBTLocation(setBTLocation setBTLocation) {
        this.setBTLocation = setBTLocation;
    }

    public void start() {
        locationClient.start();
    }

    public void stop() {
        locationClient.stop();
    }
}
