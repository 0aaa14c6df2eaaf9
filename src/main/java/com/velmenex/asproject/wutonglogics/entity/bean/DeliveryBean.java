/*
 * Read-only holder for address, cellphoneNum, companyName, custid, farea, id, tarea and
 * telephoneNum. No constructor or setter assigns these fields, so they read null or 0 unless code
 * writes the private fields directly.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class DeliveryBean {

    private String address;
    private String cellphoneNum;
    private String companyName;
    private int custid;
    private String farea;
    private int id;
    private String tarea;
    private String telephoneNum;

    public String getAddress() {
        return address;
    }

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCustid() {
        return custid;
    }

    public String getFarea() {
        return farea;
    }

    public int getId() {
        return id;
    }

    public String getTarea() {
        return tarea;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }
}
