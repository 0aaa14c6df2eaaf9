/*
 * Holds one row of the goods-category table as DAO output; it is Serializable, so a chosen item
 * can be put into an Intent or Bundle.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity;

import java.io.Serializable;

/**
 * 货物类别：_velmenex_bx_categories 的一行（一级类别 parentId 为 "01"，二级类别的 parentId 为一级的 c_key）
 */
public class Categories implements Serializable {

    /**
     * The table's autoincrement Id, not the category code.
     */
    private int id;
    /**
     * Category code such as C01 or C0101; c_value holds its label.
     */
    private String c_key;
    private String c_value;
    private String parentId;
    /**
     * The plan the row belongs to, which is 304 or 449 in the seed data.
     */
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
