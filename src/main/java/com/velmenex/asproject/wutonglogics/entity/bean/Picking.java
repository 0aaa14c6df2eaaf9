/*
 * Holds one picking record built from a JSON object by parsePicking, which copies each key into a
 * field and supplies a default when the key is absent, so no String field is left null after
 * parsing. Most fields are then read-only. Only collectionState and sheng, shi and xian can be
 * changed, and those last three have setters but no getters. The class is Serializable, so a
 * parsed instance can pass through Java serialization.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;
import org.json.JSONObject;

public class Picking implements Serializable {

    private String address;
    private int area;
    private String chuanzhen;
    private String collectionState;
    private String email;
    private String foundTime;
    private int huiyuanId;
    private String lat;
    private String lng;
    private String manager;
    private String mobilePhone;
    private String phone;
    /**
     * pickingId reads 0 when the key is missing or its value is not a number, so 0 cannot tell an
     * absent id from a real one.
     */
    private int pickingId;
    private String pickingKind;
    private String pickingName;
    private boolean daishou;
    private String sheng;
    private String shi;
    private String xian;

    public String getAddress() {
        return address;
    }

    public int getArea() {
        return area;
    }

    public String getChuanzhen() {
        return chuanzhen;
    }

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    public String getEmail() {
        return email;
    }

    public String getFoundTime() {
        return foundTime;
    }

    public int getHuiyuanId() {
        return huiyuanId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getManager() {
        return manager;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPhone() {
        return phone;
    }

    public int getPickingId() {
        return pickingId;
    }

    public String getPickingKind() {
        return pickingKind;
    }

    public String getPickingName() {
        return pickingName;
    }

    public boolean isDaishou() {
        return daishou;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    /**
     * Builds a fresh instance on each call. A null jb throws NullPointerException on the first
     * read. Numeric keys are coerced, so "pickingId":"12" and "pickingId":12 both give 12.
     */
    public static Picking parsePicking(JSONObject jb) {
        Picking picking = new Picking();
        picking.pickingId = jb.optInt("pickingId", 0);
        picking.pickingName = jb.optString("pickingName", "");
        picking.pickingKind = jb.optString("pickingKind", "");
        picking.huiyuanId = jb.optInt("huiyuanId", 0);
        picking.area = jb.optInt("area", 0);
        picking.sheng = jb.optString("sheng", "");
        picking.shi = jb.optString("shi", "");
        picking.xian = jb.optString("xian", "");
        picking.address = jb.optString("address", "");
        picking.manager = jb.optString("manager", "");
        picking.phone = jb.optString("phone", "");
        picking.mobilePhone = jb.optString("mobilePhone", "");
        picking.chuanzhen = jb.optString("chuanzhen", "");
        picking.email = jb.optString("email", "");
        picking.foundTime = jb.optString("foundTime", "");
        // The JSON key is "isDaishou" while the field is daishou. A missing key gives false.
        picking.daishou = jb.optBoolean("isDaishou", false);
        picking.lat = jb.optString("lat", "");
        picking.lng = jb.optString("lng", "");
        // collectionState alone defaults to "0" rather than "", so a missing key looks the same as
        // an explicit "0" to callers.
        picking.collectionState = jb.optString("collectionState", "0");
        return picking;
    }
}
