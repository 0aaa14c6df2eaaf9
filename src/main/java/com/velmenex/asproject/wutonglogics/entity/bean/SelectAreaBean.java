/*
 * Mutable area entry with text location fields, the ints selectRank and send, separate areaID and
 * id strings, and a selected flag. Every setter stores its argument unchecked.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class SelectAreaBean {

    private String city;
    private String county;
    private String province;
    private int selectRank;
    private int send;
    private String name;
    /**
     * areaID and id are independent Strings; setting one never updates the other.
     */
    private String areaID;
    private String id;
    /**
     * selected is public and also has isSelected and setSelected, so it can be changed either way.
     * Both paths write the same field, which starts false.
     */
    public boolean selected;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getSelectRank() {
        return selectRank;
    }

    public void setSelectRank(int selectRank) {
        this.selectRank = selectRank;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
