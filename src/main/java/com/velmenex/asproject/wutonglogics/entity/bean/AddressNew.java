/*
 * Holds an address as pro, city and area strings plus an int id. Each value is read and written
 * through its own getter and setter, with no checks or defaults beyond null and 0.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class AddressNew {

    private String area;
    private String city;
    private int id;
    private String pro;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }
}
