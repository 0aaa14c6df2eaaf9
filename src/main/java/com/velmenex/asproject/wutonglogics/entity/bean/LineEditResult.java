/*
 * Mutable holder for one route entry: province, city, area and town on each end, an id, price and
 * lightPrice with olightprice and oprice alongside, a special_unit, a time and a tranTimeUint
 * string. Every field has a plain getter and setter, and no method here validates or relates them.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class LineEditResult {

    private String fromArea;
    private String fromCity;
    private String fromProvince;
    private String fromTown;
    /**
     * id is a primitive, so an unset id reads as 0 and cannot be told apart from a real 0.
     */
    private int id;
    /**
     * All four price fields are strings, so comparing or summing them needs parsing, and an unset
     * one is null rather than 0.
     */
    private String lightPrice;
    private String olightprice;
    private String oprice;
    private String price;
    private String special_unit;
    /**
     * time and tranTimeUint are independent strings, and no link between them is enforced here.
     */
    private String time;
    /**
     * The destination fields mirror the origin fields above one for one; setting one end never
     * touches the other.
     */
    private String toArea;
    private String toCity;
    private String toProvince;
    private String toTown;
    private String tranTimeUint;

    public String getFromArea() {
        return fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromProvince() {
        return fromProvince;
    }

    public void setFromProvince(String fromProvince) {
        this.fromProvince = fromProvince;
    }

    public String getFromTown() {
        return fromTown;
    }

    public void setFromTown(String fromTown) {
        this.fromTown = fromTown;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLightPrice() {
        return lightPrice;
    }

    public void setLightPrice(String lightPrice) {
        this.lightPrice = lightPrice;
    }

    public String getOlightprice() {
        return olightprice;
    }

    public void setOlightprice(String olightprice) {
        this.olightprice = olightprice;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecial_unit() {
        return special_unit;
    }

    public void setSpecial_unit(String special_unit) {
        this.special_unit = special_unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToProvince() {
        return toProvince;
    }

    public void setToProvince(String toProvince) {
        this.toProvince = toProvince;
    }

    public String getToTown() {
        return toTown;
    }

    public void setToTown(String toTown) {
        this.toTown = toTown;
    }

    public String getTranTimeUint() {
        return tranTimeUint;
    }

    public void setTranTimeUint(String tranTimeUint) {
        this.tranTimeUint = tranTimeUint;
    }
}
