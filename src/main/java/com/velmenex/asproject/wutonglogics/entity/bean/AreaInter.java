/*
 * Pairs an array of area names with an areaType string. The getter returns the stored array
 * itself, so edits made through it show up in this object.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class AreaInter {

    private String[] areaNames;
    private String areaType;

    public String[] getAreaNames() {
        return areaNames;
    }

    public void setAreaNames(String[] areaNames) {
        this.areaNames = areaNames;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }
}
