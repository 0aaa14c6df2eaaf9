/*
 * Mutable record of an img string, a title and a zxdtId; the id is a String here, unlike the int
 * ids in ZxdtImg and ZxdtListResult, so matching them needs a conversion.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class ZxdtResult {

    private String img;
    private String title;
    private String zxdtId;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZxdtId() {
        return zxdtId;
    }

    public void setZxdtId(String zxdtId) {
        this.zxdtId = zxdtId;
    }
}
