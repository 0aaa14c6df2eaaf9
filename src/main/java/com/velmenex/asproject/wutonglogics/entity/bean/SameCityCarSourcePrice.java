/*
 * Holds one vehicle's same-city pricing record as strings: identifier keys, plate, type, then the
 * start fare, start distance, over-distance price, night surcharge and waiting-time charges. An
 * instance comes either from Gson through the SerializedName keys, or from parseCarSourcePrice.
 * That factory reads the same keys out of a JSONObject and stores each one through its setter.
 * toString renders all thirteen fields in declaration order.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SameCityCarSourcePrice {

    @SerializedName("id")
    private String id;
    @SerializedName("custid")
    private String custid;
    @SerializedName("che_id")
    private String che_id;
    @SerializedName("carNum")
    private String carNum;
    @SerializedName("carType")
    private String carType;
    /**
     * The field name is capitalised, so its setter assigns it without this. Gson maps it from the
     * key Cshi exactly as written.
     */
    @SerializedName("Cshi")
    private String Cshi;
    //起步价格
    @SerializedName("startPrice")
    private String startPrice;
    //起步长度
    @SerializedName("startDistance")
    private String startDistance;
    //超长价格
    @SerializedName("overPrice")
    private String overPrice;
    //夜间加价
    @SerializedName("nightPrice")
    private String nightPrice;
    //可免费等待时长
    @SerializedName("freewaitDuration")
    private String freewaitDuration;
    //超免费等候时长
    @SerializedName("overFreewaitPrice")
    private String overFreewaitPrice;
    //超过多少时长
    @SerializedName("overFreewaitDuration")
    private String overFreewaitDuration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getChe_id() {
        return che_id;
    }

    public void setChe_id(String che_id) {
        this.che_id = che_id;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCshi() {
        return Cshi;
    }

    public void setCshi(String cshi) {
        Cshi = cshi;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(String startDistance) {
        this.startDistance = startDistance;
    }

    public String getOverPrice() {
        return overPrice;
    }

    public void setOverPrice(String overPrice) {
        this.overPrice = overPrice;
    }

    public String getNightPrice() {
        return nightPrice;
    }

    public void setNightPrice(String nightPrice) {
        this.nightPrice = nightPrice;
    }

    public String getFreewaitDuration() {
        return freewaitDuration;
    }

    public void setFreewaitDuration(String freewaitDuration) {
        this.freewaitDuration = freewaitDuration;
    }

    public String getOverFreewaitPrice() {
        return overFreewaitPrice;
    }

    public void setOverFreewaitPrice(String overFreewaitPrice) {
        this.overFreewaitPrice = overFreewaitPrice;
    }

    public String getOverFreewaitDuration() {
        return overFreewaitDuration;
    }

    public void setOverFreewaitDuration(String overFreewaitDuration) {
        this.overFreewaitDuration = overFreewaitDuration;
    }

    /**
     * Prints every field including overFreewaitDuration.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A field never set prints as null, while a parsed
        // but absent field prints as empty quotes. For example, an instance parsed from {"id":"7"}
        // shows id='7' and custid='', but a fresh instance shows id='null'.
        return "SameCityCarSourcePrice{" +
                "id='" + id + '\'' +
                ", custid='" + custid + '\'' +
                ", che_id='" + che_id + '\'' +
                ", carNum='" + carNum + '\'' +
                ", carType='" + carType + '\'' +
                ", Cshi='" + Cshi + '\'' +
                ", startPrice='" + startPrice + '\'' +
                ", startDistance='" + startDistance + '\'' +
                ", overPrice='" + overPrice + '\'' +
                ", nightPrice='" + nightPrice + '\'' +
                ", freewaitDuration='" + freewaitDuration + '\'' +
                ", overFreewaitPrice='" + overFreewaitPrice + '\'' +
                ", overFreewaitDuration='" + overFreewaitDuration + '\'' +
                '}';
    }

    /**
     * Missing keys become "" through optString, so nothing here throws despite the declared
     * JSONException. After parsing, every field is non-null.
     */
    public static SameCityCarSourcePrice parseCarSourcePrice(JSONObject jsonObject) throws JSONException {
        // A new object per call keeps results independent, so one parsed record never shares state
        // with another.
        SameCityCarSourcePrice price = new SameCityCarSourcePrice();
        price.setId(jsonObject.optString("id",""));
        price.setCustid(jsonObject.optString("custid",""));
        price.setChe_id(jsonObject.optString("che_id",""));
        price.setCarNum(jsonObject.optString("carNum",""));
        price.setCarType(jsonObject.optString("carType", ""));
        price.setCshi(jsonObject.optString("Cshi", ""));
        price.setStartPrice(jsonObject.optString("startPrice", ""));
        price.setStartDistance(jsonObject.optString("startDistance", ""));
        price.setOverPrice(jsonObject.optString("overPrice", ""));
        price.setNightPrice(jsonObject.optString("nightPrice", ""));
        // The three waiting-time values are read independently. Nothing here checks that a
        // duration and its matching price are both present, so either can be "" while the other
        // holds a value.
        price.setFreewaitDuration(jsonObject.optString("freewaitDuration", ""));
        price.setOverFreewaitPrice(jsonObject.optString("overFreewaitPrice", ""));
        price.setOverFreewaitDuration(jsonObject.optString("overFreewaitDuration", ""));
        return price;
    }
}
