/*
 * Holds a result row of int id plus province, city and area strings. Every field has a plain
 * getter and setter with no validation, so unset fields read as null or 0.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class BidAreaResult {

    private int id;
    private String province;
    private String city;
    private String area;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
