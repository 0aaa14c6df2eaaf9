/*
 * Implements the area lookup module on top of the local area database: every query goes through a
 * fresh AreaDbUtils.newInstance() call, and the class keeps no state of its own. The two convert
 * methods turn a Baidu BDLocation into an Area. They first try database matches through
 * selectAreaByPc or selectAreaByPct, and when nothing matches they build an Area directly from the
 * location's own fields.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;

import java.util.List;

public class AreaImpl implements IAreaModule {

    @Override
    public Area getAreaById(int id) {
        return AreaDbUtils.newInstance().queryAreaById(id);
    }

    @Override
    public List<Area> selectByAreaID(String areaID) {
        // Returns the rows matched by areaID. Only when there is at least one match does it also
        // fetch the row that queryAreaById returns for areaID parsed as an int, copy that row's
        // xian into town, and insert it at index 0. For areaID "5" with three matches, the caller
        // gets four entries with that looked-up row first.
        List<Area> areaList = AreaDbUtils.newInstance().queryAreaByAreaId(areaID);
        if (areaList != null && areaList.size() > 0){
            Area area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(areaID));
            area.setTown(area.getXian());
            areaList.add(0,area);
        }
        return areaList;
    }


    /**
     * 模糊匹配
     */
    @Override
    public List<Area> selectByAreaInput(String inputStr) {
        return AreaDbUtils.newInstance().queryAreaByInput(inputStr);
    }

    /**
     * 加载所有的省份
     */
    @Override
    public List<Area> getAllProvince() {
        return AreaDbUtils.newInstance().queryAllArea();
    }

    @Override
    public List<Area> selectByProvince(String provinceName) {
        return AreaDbUtils.newInstance().queryCityByProName(provinceName);
    }

    @Override
    public String selectCenterByProvince(String provinceName) {
        return AreaDbUtils.newInstance().queryCityCenterByProName(provinceName);
    }

    @Override
    public List<Area> selectByCity(String provinceName, String cityName) {
        return AreaDbUtils.newInstance().queryDistrictByProAndCityName(provinceName, cityName);
    }
    @Override
    public Area selectAreaByPct(String provinceName, String cityName, String xianName) {
        return AreaDbUtils.newInstance().queryAreaByName(provinceName, cityName, xianName);
    }

    @Override
    public Area selectAreaByPc(String provinceName, String cityName) {
        // Province and city alone pick the area here, because the county name is always the fixed
        // string "市辖区".
        return AreaDbUtils.newInstance().queryAreaByName(provinceName, cityName, "市辖区");
    }

    @Override
    public Area convertLocation2Area(BDLocation location) {
        if (location == null) {
            return null;
        }
        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        String street = location.getStreet();
        String street_number = location.getStreetNumber();

        // The district, street and street number play no part in this lookup; they are used only
        // if the fallback Area has to be built.
        Area area = selectAreaByPc(province, city);
        // A null result and an id of 0 both count as no match. The fallback Area carries the raw
        // location names, with latitude and longitude turned into strings by String.valueOf.
        if (area == null || area.getId() == 0) {
            area = new Area();
            area.setSheng(province);
            area.setShi(city);
            area.setXian(district);
            area.setStreet(street);
            area.setStreet_number(street_number);
            area.setLat(String.valueOf(location.getLatitude()));
            area.setLng(String.valueOf(location.getLongitude()));
        }
        return area;
    }

    public Area convertLocation2Area2(BDLocation location) {
        if (location == null) {
            return null;
        }
        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        String street = location.getStreet();

        String street_number = location.getStreetNumber();

        // Tries the most specific match first: province, city and district when district is
        // non-empty, otherwise province and city only. An empty or null district therefore skips
        // the three-name query.
        Area area = null;
        if (TextUtils.isEmpty(district)){
            area = selectAreaByPc(province,city);
        }else {
            area = selectAreaByPct(province, city, district);
        }
        // If the district-level query found nothing, this retries at city level before falling
        // back to an Area built from the location itself.
        if (area == null || area.getId() == 0) {
            area = selectAreaByPc(province, city);
        }
        if (area == null || area.getId() == 0) {
            area = new Area();
            area.setSheng(province);
            area.setShi(city);
            area.setXian(district);
            area.setStreet(street);
            area.setStreet_number(street_number);
            area.setLat(String.valueOf(location.getLatitude()));
            area.setLng(String.valueOf(location.getLongitude()));
        }
        return area;
    }

}
