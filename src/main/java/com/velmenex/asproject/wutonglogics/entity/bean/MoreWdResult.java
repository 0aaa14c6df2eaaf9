/*
 * Mutable holder of nine string fields, dianhua, dizhi, kind, lat, lianxiren, lng, sheng, shi and
 * shouji, each with a plain getter and setter and none validated.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class MoreWdResult {

    private String dianhua;
    private String dizhi;
    private String kind;
    /**
     * lat and lng are strings here, unlike the double coordinates in the detail beans, so code
     * that needs numbers must parse them and handle null or malformed text.
     */
    private String lat;
    private String lianxiren;
    private String lng;
    private String sheng;
    private String shi;
    private String shouji;

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getShouji() {
        return shouji;
    }

    public void setShouji(String shouji) {
        this.shouji = shouji;
    }
}
