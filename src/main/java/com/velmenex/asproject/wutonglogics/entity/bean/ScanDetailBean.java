/*
 * Read-only holder of nine text values with no setters or constructor; on an instance made with
 * new, every getter returns null.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class ScanDetailBean {

    private String cell;
    private String city;
    private String com_name;
    private String contact;
    private String county;
    private String cust_kind;
    private String pro;
    private String time;
    /**
     * verify is a String, not a boolean, so callers must compare its text.
     */
    private String verify;

    public String getCell() {
        return cell;
    }

    public String getCity() {
        return city;
    }

    public String getCom_name() {
        return com_name;
    }

    public String getContact() {
        return contact;
    }

    public String getCounty() {
        return county;
    }

    public String getCust_kind() {
        return cust_kind;
    }

    public String getPro() {
        return pro;
    }

    public String getTime() {
        return time;
    }

    public String getVerify() {
        return verify;
    }
}
