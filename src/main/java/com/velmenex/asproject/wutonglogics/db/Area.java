/*
 * Holds one area record. The long constructor fills thirteen table columns, setters supply sort,
 * street, street_number, areaType and send afterwards, and the public flag isNational marks a
 * synthetic row. Every field has a plain getter and setter with no validation, so null strings and
 * any int value pass through unchanged. The class is Serializable with a pinned serialVersionUID,
 * so a stored copy can be read back as long as the fields stay compatible.
 */
package com.velmenex.asproject.wutonglogics.db;

import java.io.Serializable;

/**
 * 区域（省、市、区县、乡镇），表 _velmenex_area_town 的一行，见 AreaDao
 * sort、street、street_number、areaType 不在表中：sort 用于排序，街道和门牌号来自定位，
 * areaType 为 0 表示来自定位，1 表示定位不到时的替代区域、4 表示都不知道时默认的北京（见 GetUserLocation），
 * send 为 1 表示专线动态里这条线路已发过文章（见 ZxdtAreaUtils）
 */
public class Area implements Serializable {

    /**
     * Pinned so that serialized instances keep deserializing across builds. Adding or removing
     * fields still changes what a stored copy holds.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String sheng;
    private String shi;
    private String xian;
    private String town;
    /**
     * Coordinates are kept as strings exactly as stored. Any arithmetic needs them parsed first,
     * and a null or non-numeric value is not caught here.
     */
    private String lat;
    private String lng;
    /**
     * A String key kept separately from the int id, so the two are not interchangeable.
     */
    private String areaId;
    private String propy;
    private String citypy;
    private String areapy;
    private String townpy;
    private int division;

    /**
     * No constructor sets these five fields, so they start at 0 or null until a setter runs.
     */
    private int sort;
    private String street;
    private String street_number;
    private int areaType;
    private int send;
    /**
     * True only for the "全国" (whole country) row that the area pickers may offer above the
     * provinces (Area3LSelectionDialog).
     */
    public boolean isNational;

    public Area() {
    }

    /**
     * The "全国" row of the area pickers.
     */
    public static Area newNational() {
        // Only sheng and isNational are set, and id, areaType and every other field stay 0 or
        // null. isNational, not id or areaType, is what marks this row, because areaType 0 alone
        // would read as a located area.
        Area area = new Area();
        area.sheng = "全国";
        area.isNational = true;
        return area;
    }

    /**
     * Takes the thirteen column values positionally, and isNational stays false. Most parameters
     * are Strings, so swapping two arguments is not caught and silently stores values in the wrong
     * fields.
     */
    public Area(int id, String sheng, String shi, String xian, String town, String lat, String lng, String areaId, String propy, String citypy, String areapy, String townpy, int division) {
        this.id = id;
        this.sheng = sheng;
        this.shi = shi;
        this.xian = xian;
        this.town = town;
        this.lat = lat;
        this.lng = lng;
        this.areaId = areaId;
        this.propy = propy;
        this.citypy = citypy;
        this.areapy = areapy;
        this.townpy = townpy;
        this.division = division;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPropy() {
        return propy;
    }

    public void setPropy(String propy) {
        this.propy = propy;
    }

    public String getCitypy() {
        return citypy;
    }

    public void setCitypy(String citypy) {
        this.citypy = citypy;
    }

    public String getAreapy() {
        return areapy;
    }

    public void setAreapy(String areapy) {
        this.areapy = areapy;
    }

    public String getTownpy() {
        return townpy;
    }

    public void setTownpy(String townpy) {
        this.townpy = townpy;
    }

    public int getDivision() {
        return division;
    }

    public void setDivision(int division) {
        this.division = division;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet_number() {
        return street_number;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    /**
     * Stays 0 unless setSend has been called, since neither constructor assigns send.
     */
    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }
}
