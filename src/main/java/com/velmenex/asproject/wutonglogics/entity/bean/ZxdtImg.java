/*
 * Mutable image record pairing an int id with an imgName and an imgUrl string; fields start at 0
 * or null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class ZxdtImg {

    private int id;
    private String imgName;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
