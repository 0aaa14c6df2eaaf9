/*
 * Mutable area record: a numeric id, a separate areaId string, sheng, shi, xian and town names,
 * string coordinates and an int send value, each with a getter and setter.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class ZxdtArea {

    /**
     * id is an int and areaId is a String; they are separate fields and nothing here keeps them in
     * step.
     */
    private int id;
    private String sheng;
    private String shi;
    private String xian;
    private String town;
    private String areaId;
    /**
     * Coordinates are stored as Strings, as in WebSiteLine, so numeric use needs a parse first.
     */
    private String lat;
    private String lng;
    /**
     * send is a plain int that defaults to 0; this class gives no meaning to its values.
     */
    private int send;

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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }
}
