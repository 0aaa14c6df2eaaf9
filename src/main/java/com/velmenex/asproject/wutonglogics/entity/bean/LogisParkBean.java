/*
 * Read-only summary of one listing: ids, company name, address, a single pic string and two phone
 * numbers. It has no setters, so fields keep Java defaults unless set reflectively.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class LogisParkBean {

    private int id;
    private int custid;
    private String companyName;
    private String address;
    private String pic;
    private String cellphoneNum;
    private String telephoneNum;
    /**
     * An int, so an unset value reads as 0.
     */
    private int tuijian;

    public int getId() {
        return id;
    }

    public int getCustid() {
        return custid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getPic() {
        return pic;
    }

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public int getTuijian() {
        return tuijian;
    }
}
