/*
 * Read-only holder for imageUrl, pageUrl and the int issignin. Nothing in the class assigns these
 * fields, so they stay null or 0 unless written from outside these methods.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class BannerNewBean {

    private String imageUrl;
    private int issignin;
    private String pageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIssignin() {
        return issignin;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
