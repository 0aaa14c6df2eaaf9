/*
 * Read-only detail record: company name, summary and contact, address, phones, mingcheng, service
 * area and item strings, a coordinate pair, a picture list and a web URL. With no setters, fields
 * stay null or 0.0 unless something sets them reflectively.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class MoveHouseDetailBean {

    private String address;
    private String cellphoneNum;
    private String companyName;
    private String companySummary;
    private String contact;
    /**
     * Unset coordinates read as 0.0, so a 0.0, 0.0 pair may mean missing data rather than a real
     * place.
     */
    private double lat;
    private double lng;
    private String mingcheng;
    /**
     * Null, not empty, when absent.
     */
    private List<String> picList;
    private String service_area;
    private String service_item;
    private String telephoneNum;
    private String webUrl;

    public String getAddress() {
        return address;
    }

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanySummary() {
        return companySummary;
    }

    public String getContact() {
        return contact;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getService_area() {
        return service_area;
    }

    public String getService_item() {
        return service_item;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
