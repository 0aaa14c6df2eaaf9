/*
 * Plain holder for one chosen region: its display text, its areaId and a combined string
 * heightString. The fields are package-private, so code in this package can also read and write
 * them directly, bypassing the setters.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class SearchRegionBean {
    //选择地区信息
    String regionDetail;
    //地区Id
    String areaId;
    //拼接地区所有信息
    String heightString;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRegionDetail() {
        return regionDetail;
    }

    public void setRegionDetail(String regionDetail) {
        this.regionDetail = regionDetail;
    }

    public String getHeightString() {
        return heightString;
    }

    public void setHeightString(String heightString) {
        this.heightString = heightString;
    }
}
