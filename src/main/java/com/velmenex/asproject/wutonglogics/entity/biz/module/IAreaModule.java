/*
 * Contract for finding Area records by id, area ID, typed input, province, city or name parts, and
 * for turning a Baidu BDLocation into an Area.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.db.Area;

import java.util.List;

public interface IAreaModule {

    Area getAreaById(int id);

    List<Area> selectByAreaID(String areaID);

    List<Area> selectByAreaInput(String inputStr);

    List<Area> getAllProvince();

    List<Area> selectByProvince(String provinceName);

    /**
     * Returns a String rather than an Area; its format is left to implementations.
     */
    String selectCenterByProvince(String provinceName);

    List<Area> selectByCity(String provinceName, String cityName);

    Area selectAreaByPct(String provinceName, String cityName, String xianName);

    Area selectAreaByPc(String provinceName, String cityName);

    Area convertLocation2Area(BDLocation location);
}
