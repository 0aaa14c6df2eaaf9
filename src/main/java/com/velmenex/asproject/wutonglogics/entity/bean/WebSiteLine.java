/*
 * Mutable site record with company, websiteName and contact strings, an address with sheng, shi
 * and xian parts, coordinates and a colorType, each with a getter and setter. It implements
 * Serializable, so an instance can be written through Java serialization as long as every field
 * stays serializable; all current fields are Strings or an int.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;

public class WebSiteLine implements Serializable {

    private String address;
    private String chuanzhen;
    /**
     * colorType is a plain int with no checked range; it defaults to 0 when never set.
     */
    private int colorType;
    private String company;
    /**
     * lat and lng are Strings, not doubles, so callers must parse them before numeric use, and a
     * null or non-numeric value fails at that parse, not when it is stored here.
     */
    private String lat;
    private String lianxiren;
    private String lng;
    private String mobilephone;
    private String phone;
    private String sheng;
    private String shi;
    private String websiteName;
    private String xian;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChuanzhen() {
        return chuanzhen;
    }

    public void setChuanzhen(String chuanzhen) {
        this.chuanzhen = chuanzhen;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }
}
