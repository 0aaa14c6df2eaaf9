/*
 * Carries one row of the transport table as read by ConveyancesDao; it is Serializable, so it can
 * be put into an Intent or Bundle.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity;

import java.io.Serializable;

/**
 * 运输方式/运输工具：_velmenex_bx_conveyances 的一行（运输方式 parentId 为 "01"，运输工具的 parentId 为运输方式的 c_key）
 */
public class Conveyances implements Serializable {

    /**
     * SQLite's autoincrement row Id, separate from the c_key code.
     */
    private int id;
    /**
     * Mode or vehicle code, for example "42" for the only seeded mode and 4201 or 4202 for its
     * vehicles.
     */
    private String c_key;
    private String c_value;
    private String parentId;
    private int planId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getC_key() {
        return c_key;
    }

    public void setC_key(String c_key) {
        this.c_key = c_key;
    }

    public String getC_value() {
        return c_value;
    }

    public void setC_value(String c_value) {
        this.c_value = c_value;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
