/*
 * Serializable record filled from a JSON object by parseDitucheyuan, which copies each key into
 * the field of the same name. Apart from fromArea and toArea, which also have setters, the fields
 * can be set only by that factory. A plain new instance therefore has null in every field. All
 * values, including lat and lng, are kept as strings.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;
import org.json.JSONObject;

public class DituCheyuan implements Serializable {

    private String add_vip;
    private String changzhu;
    private String chechang;
    private String chehao;
    private String chexing;
    private String fromArea;
    private String huicheng;
    /**
     * lat and lng stay text, so a consumer must parse them; after parseDitucheyuan an absent key
     * leaves the empty string here.
     */
    private String lat;
    private String lng;
    private String often;
    private String suichedianhua;
    private String suichelianxiren;
    private String toArea;
    private String zaizhong;

    public String getAdd_vip() {
        return add_vip;
    }

    public String getChangzhu() {
        return changzhu;
    }

    public String getChechang() {
        return chechang;
    }

    public String getChehao() {
        return chehao;
    }

    public String getChexing() {
        return chexing;
    }

    public String getFromArea() {
        return fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getHuicheng() {
        return huicheng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOften() {
        return often;
    }

    public String getSuichedianhua() {
        return suichedianhua;
    }

    public String getSuichelianxiren() {
        return suichelianxiren;
    }

    public String getToArea() {
        return toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    /**
     * Each optString call returns the key's value coerced to text, so a JSON number such as 30.5
     * becomes "30.5", or returns the fallback when the key is absent. The fallbacks are "" except
     * for fromArea and toArea, which fall back to "0". A null jb makes the first call throw
     * NullPointerException.
     */
    public static DituCheyuan parseDitucheyuan(JSONObject jb) {
        DituCheyuan cheyuan = new DituCheyuan();
        cheyuan.chehao = jb.optString("chehao", "");
        cheyuan.chechang = jb.optString("chechang", "");
        cheyuan.chexing = jb.optString("chexing", "");
        cheyuan.zaizhong = jb.optString("zaizhong", "");
        cheyuan.fromArea = jb.optString("fromArea", "0");
        cheyuan.toArea = jb.optString("toArea", "0");
        cheyuan.suichelianxiren = jb.optString("suichelianxiren", "");
        cheyuan.suichedianhua = jb.optString("suichedianhua", "");
        cheyuan.changzhu = jb.optString("changzhu", "");
        cheyuan.often = jb.optString("often", "");
        cheyuan.huicheng = jb.optString("huicheng", "");
        cheyuan.add_vip = jb.optString("add_vip", "");
        cheyuan.lat = jb.optString("lat", "");
        cheyuan.lng = jb.optString("lng", "");
        return cheyuan;
    }
}
