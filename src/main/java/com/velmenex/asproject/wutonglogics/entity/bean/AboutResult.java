/*
 * Holds seven text values, each with a plain getter and setter and nothing else. No method checks,
 * trims or converts a value, so whatever is set comes back unchanged, and a value never set stays
 * null.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

/**
 * Has only the implicit no-argument constructor, so whoever builds an instance must set every
 * value it needs. Reading a value before it is set yields null.
 */
public class AboutResult {
    private String name;
    private String icPrecordnumber;
    private String icprecordurl;
    private String officialwebsite;
    private String customerservicenumber;
    private String wutongyyzz;
    private String wutongdxjyxkz;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcPrecordnumber() {
        return icPrecordnumber;
    }

    public void setIcPrecordnumber(String icPrecordnumber) {
        this.icPrecordnumber = icPrecordnumber;
    }

    public String getIcprecordurl() {
        return icprecordurl;
    }

    public void setIcprecordurl(String icprecordurl) {
        this.icprecordurl = icprecordurl;
    }

    public String getOfficialwebsite() {
        return officialwebsite;
    }

    public void setOfficialwebsite(String officialwebsite) {
        this.officialwebsite = officialwebsite;
    }

    public String getCustomerservicenumber() {
        return customerservicenumber;
    }

    public void setCustomerservicenumber(String customerservicenumber) {
        this.customerservicenumber = customerservicenumber;
    }

    public String getWutongyyzz() {
        return wutongyyzz;
    }

    public void setWutongyyzz(String wutongyyzz) {
        this.wutongyyzz = wutongyyzz;
    }

    public String getWutongdxjyxkz() {
        return wutongdxjyxkz;
    }

    public void setWutongdxjyxkz(String wutongdxjyxkz) {
        this.wutongdxjyxkz = wutongdxjyxkz;
    }
}
