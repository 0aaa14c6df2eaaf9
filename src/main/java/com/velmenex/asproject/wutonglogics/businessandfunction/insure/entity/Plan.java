/*
 * Carries one plan row from PlanDao. id is the table's row Id, while planId is the value stored in
 * the option tables' planId column, for example 304.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity;

import java.io.Serializable;

/**
 * 投保方案：_velmenex_bx_plan 的一行（保险公司名称和方案ID）
 */
public class Plan implements Serializable {

    private int id;
    private int planId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
