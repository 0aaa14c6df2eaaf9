/*
 * Stores one record describing a from/to pair of places by province, city and area, plus an id and
 * the values isshow, paim, px, remind and state. Every field has a plain getter and setter with no
 * checks, so a reader sees exactly what was last stored. Unset strings read null and unset ints
 * read 0.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class BidListResult {

    private String fromArea;
    /**
     * The numeric id for the from area is stored apart from the fromArea name, and nothing here
     * keeps the two consistent when only one is set.
     */
    private int fromAreaId;
    private String fromCity;
    private String fromProvince;
    private int id;
    private String isshow;
    /**
     * paim is an int while px is text, so a missing paim reads 0 and cannot be told apart from an
     * explicit 0 by value alone.
     */
    private int paim;
    private String px;
    private int remind;
    private int state;
    private String toArea;
    /**
     * toAreaId works the same way for the destination side: it is stored apart from toArea and
     * reads 0 when unset.
     */
    private int toAreaId;
    private String toCity;
    private String toProvince;

    public String getFromArea() {
        return fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public int getFromAreaId() {
        return fromAreaId;
    }

    public void setFromAreaId(int fromAreaId) {
        this.fromAreaId = fromAreaId;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public int getPaim() {
        return paim;
    }

    public void setPaim(int paim) {
        this.paim = paim;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public int getToAreaId() {
        return toAreaId;
    }

    public void setToAreaId(int toAreaId) {
        this.toAreaId = toAreaId;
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
}
