/*
 * Mutable holder for a name, price and unit; price is kept as text, so any arithmetic needs the
 * caller to parse it, and a blank value is stored as given.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class DetailPriceResult {

    private String name;
    private String price;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
