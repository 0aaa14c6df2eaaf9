/*
 * Works out a straight-line distance in km from the current position to a target point with
 * DistanceUtil and formats it as text. The current position is the application's BDLocation when
 * that has nonzero coordinates. Otherwise it is the lat/lng strings from the GetUserLocation area.
 * Any exception gives "".
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.velmenex.asproject.wutonglogics.config.MyApplication;

import java.text.DecimalFormat;

/**
 * 计算距离
 */

public class DistanceUtils {

  private static DistanceUtils instance;

  public static DistanceUtils getInstance() {
    if (instance == null) instance = new DistanceUtils();
    return instance;
  }

  private DistanceUtils() {
  }

  /**
   * Used only as the fallback position when the application has no usable BDLocation.
   */
  private final GetUserLocation location = new GetUserLocation();

  /**
   * Strings that are null or not numbers fail in parseDouble and give "".
   */
  public String getDistance(String latitude, String longitude) {
    try {
      double lat = Double.parseDouble(latitude);
      double lng = Double.parseDouble(longitude);
      return getDistance(lat, lng);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public String getDistance(double latitude, double longitude) {
    // A zero latitude or longitude counts as no coordinate and gives "" without any calculation.
    if (latitude == 0 || longitude == 0) return "";
    try {
      double mDistance;
      BDLocation currLocation = MyApplication.getInstance().getBdLocation();
      if (currLocation != null && currLocation.getLatitude() != 0 && currLocation.getLongitude() != 0) {
        LatLng currentLatLng = new LatLng(currLocation.getLatitude(), currLocation.getLongitude());
        LatLng endLatLng = new LatLng(latitude, longitude);
        // DistanceUtil returns metres, and dividing by 1000 gives kilometres.
        double distance = DistanceUtil.getDistance(currentLatLng, endLatLng) / 1000;

        // Rounded to one decimal and parsed back, so 12345 m becomes 12.345, then "12.3", then
        // 12.3.
        mDistance = Double.parseDouble(formatDistanceKm(distance));
      } else {
        LatLng currLatLng = new LatLng(Double.parseDouble(location.getLocationArea().getLat()),
            Double.parseDouble(location.getLocationArea().getLng()));
        LatLng endLatLng = new LatLng(latitude, longitude);
        double distance = DistanceUtil.getDistance(currLatLng, endLatLng) / 1000;
        mDistance = Double.parseDouble(formatDistanceKm(distance));
      }
      // Whole values drop the decimal, so 12.0 gives "12km" while 12.3 gives "12.3km".
      int p = (int) mDistance;
      if (mDistance - p == 0) {
        return p + "km";
      }
      return mDistance + "km";
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  /**
   * The pattern keeps at least one integer digit and exactly one decimal, so 0.04 gives "0.0" and
   * 3 gives "3.0".
   */
  public static String formatDistanceKm(double distance) {
    DecimalFormat decimalFormat = new DecimalFormat("#0.0");
    return decimalFormat.format(distance);
  }
}
