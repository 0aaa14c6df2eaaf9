/*
 * Contact entry with name, phone, area, address, addressRemark, coordinates and isDefault, built
 * from a JSON object by parser. id, addressRemark and isDefault have no setters, so they are
 * assigned only by parser. The other fields can also be changed later through their setters.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import org.json.JSONObject;

public class FrequentLinkMan {

    private String address;
    private String addressRemark;
    private String area;
    private String id;
    private String isDefault;
    private String lat;
    private String lng;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressRemark() {
        return addressRemark;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Copies each key with optString, which yields the value as text, or the fallback when the key
     * is absent. Every fallback is "" except isDefault, which falls back to "0". For example,
     * {"id":7} gives id "7", isDefault "0" and empty strings elsewhere. A null jb throws
     * NullPointerException on the first call.
     */
    public static FrequentLinkMan parser(JSONObject jb) {
        FrequentLinkMan linkMan = new FrequentLinkMan();
        linkMan.id = jb.optString("id", "");
        linkMan.name = jb.optString("name", "");
        linkMan.phone = jb.optString("phone", "");
        linkMan.area = jb.optString("area", "");
        linkMan.address = jb.optString("address", "");
        linkMan.addressRemark = jb.optString("addressRemark", "");
        linkMan.lat = jb.optString("lat", "");
        linkMan.lng = jb.optString("lng", "");
        linkMan.isDefault = jb.optString("isDefault", "0");
        return linkMan;
    }
}
