/*
 * Mutable holder for a query of origin area, destination area and goods type; every field has a
 * plain getter and setter and starts null.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class InterTransInfo {

    private String fromArea;
    private String goodsType;
    private String toArea;

    public String getFromArea() {
        return fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }
}
