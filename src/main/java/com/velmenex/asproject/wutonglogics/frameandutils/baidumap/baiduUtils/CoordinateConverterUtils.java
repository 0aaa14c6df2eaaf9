package com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baiduUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * gps 与 baidu 坐标转换
 */
public class CoordinateConverterUtils {

    /**
     * Converts from the GPS source type named below into the map SDK's own coordinates; the
     * lat/lng order matches the LatLng constructor.
     */
    public LatLng fromGpstobaidu(double lat, double lng){
        LatLng sourceLatLng = new LatLng(lat, lng); // 设定GPS坐标
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatlng = converter.convert();
        return  desLatlng;
    }
}
