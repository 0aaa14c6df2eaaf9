/*
 * Holds a cust_id and carNo pair, annotated for Gson and Serializable, with a toString that prints
 * both.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarNumber implements Serializable {
@SerializedName("cust_id")
    private int cust_id;
    @SerializedName("carNo")
    private String carNo;

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getCust_id() {
        return cust_id;
    }

    public String getCarNo() {
        return carNo;
    }



    @Override
    public String toString() {
        return "CarNumber{" +
                "cust_id=" + cust_id +
                ", carNo='" + carNo + '\'' +
                '}';
    }
}
