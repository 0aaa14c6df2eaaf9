/*
 * Summary record of one listing whose only writable field is service_item; the others have getters
 * alone and keep Java defaults unless filled reflectively.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class MoveHouseBean {

    private String cellphoneNum;
    private String companyName;
    private int custid;
    private int id;
    private String mingcheng;
    private String pic;
    private String service_item;
    private String telephoneNum;
    private int tuijian;

    public String getCellphoneNum() {
        return cellphoneNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCustid() {
        return custid;
    }

    public int getId() {
        return id;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public String getPic() {
        return pic;
    }

    public String getService_item() {
        return service_item;
    }

    /**
     * The only setter, so callers can rewrite service_item after the object is built while every
     * other field stays as loaded.
     */
    public void setService_item(String service_item) {
        this.service_item = service_item;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public int getTuijian() {
        return tuijian;
    }
}
