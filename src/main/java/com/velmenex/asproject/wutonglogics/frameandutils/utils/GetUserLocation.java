/*
 * Picks an Area for the user from the saved location, then the profile area, then a fixed default,
 * and records the source in areaType. getLocationArea reads only the location MyApplication
 * already holds. The Context constructor and getAuthLocationArea start a fresh BTLocation fix that
 * replaces the saved location; only getAuthLocationArea waits for it before answering. Each
 * locator is stopped in its own callback.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;

/**
 * 用户所在区域：有定位时按定位（areaType 0）；定位不到时用用户资料里的所在地（areaType 1）；都没有时为北京（areaType 4）
 */
public class GetUserLocation {

    private final AreaImpl areaImpl = new AreaImpl();

    public interface AuthLocationCallBack {
        void onLocationArea(Area area);
    }

    public GetUserLocation() {
    }

    /**
     * 同时在后台重新定位一次，更新应用保存的位置，供下次使用
     */
    public GetUserLocation(Context context) {
        BTLocation btLocation = new BTLocation(context);
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                // The first fix is enough; the locator is stopped and the location saved for later
                // getLocationArea calls.
                btLocation.stop();
                MyApplication.getInstance().setBdLocation(location);
            }

            @Override
            public void failed() {
                btLocation.stop();
            }
        });
        btLocation.start();
    }

    public Area getLocationArea() {
        BDLocation location = MyApplication.getInstance().getBdLocation();
        // A latitude or longitude of exactly 0 counts as no fix.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            Area area = areaImpl.convertLocation2Area(location);
            // A location with no matching area falls through to the profile area.
            if (area != null) {
                area.setAreaType(0);
                return area;
            }
        }
        Area area = null;
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        // The profile area is used only when it is all digits, since it is parsed as an area id.
        if (user != null && !TextUtils.isEmpty(user.getArea()) && TextUtils.isDigitsOnly(user.getArea())) {
            area = areaImpl.getAreaById(Integer.parseInt(user.getArea()));
        }
        // An id of 0 also counts as no area.
        if (area == null || area.getId() == 0) {
            area = areaImpl.getAreaById(110100); // nothing known: 北京, as the home page then says
            area.setAreaType(4);
            return area;
        }
        area.setAreaType(1);
        return area;
    }

    /**
     * 先重新定位再给出所在区域（认证填写公司所在地时用）；定位失败时给出 getLocationArea 的结果
     */
    public void getAuthLocationArea(AuthLocationCallBack callBack) {
        BTLocation btLocation = new BTLocation(MyApplication.getContext());
        btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
            @Override
            public void succeed(BDLocation location) {
                btLocation.stop();
                MyApplication.getInstance().setBdLocation(location);
                // Both success and failure answer through getLocationArea, so the callback always
                // gets an area; after a failure it may still be type 0 from an older saved
                // location.
                callBack.onLocationArea(getLocationArea());
            }

            @Override
            public void failed() {
                btLocation.stop();
                callBack.onLocationArea(getLocationArea());
            }
        });
        btLocation.start();
    }

    /**
     * 同 getLocationArea，经纬度取定位的实际位置（没有定位时为区域的中心点）
     */
    public Area getLocationAreaAndLatLng() {
        Area area = getLocationArea();
        BDLocation location = MyApplication.getInstance().getBdLocation();
        // Only type 0 gets the exact coordinates; types 1 and 4 keep the area's own lat and lng.
        if (area.getAreaType() == 0 && location != null) {
            area.setLat(String.valueOf(location.getLatitude()));
            area.setLng(String.valueOf(location.getLongitude()));
        }
        return area;
    }
}
