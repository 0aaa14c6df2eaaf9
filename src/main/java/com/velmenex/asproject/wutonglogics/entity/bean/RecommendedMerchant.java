/*
 * Holds one merchant offer on a recommended line: ids, name, heavy and light prices, transit time
 * and its type, frequency, minimum price, two rates, a remark and three flags, all as strings.
 * parse maps one JSONObject onto a new instance. recmmendedMerchantList walks a JSONArray, drops
 * entries without a line id and parses the rest in array order. toString prints every field. The
 * keys parse reads differ from the @SerializedName names, so Gson and the manual parser read
 * different key sets.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are plain mutable holders. parse always returns a new object, so the list built by
 * recmmendedMerchantList shares no instance between its entries.
 */
public class RecommendedMerchant {

    /**
     * splineId takes its value from key wshiMainlineid, the same key the list builder tests when
     * deciding whether to keep an entry.
     */
    @SerializedName("splineId")
    private String splineId;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("merchantName")
    private String merchantName;
    @SerializedName("heavyPrice")
    private String heavyPrice;
    @SerializedName("lightPrice")
    private String lightPrice;
    @SerializedName("transTime")
    private String transTime;
    /**
     * transTimeType and frequencyTimes come from keys speline_timetype and frequency_times and are
     * kept unconverted, so the caller decides how to read units or counts.
     */
    @SerializedName("transTimeType")
    private String transTimeType;
    @SerializedName("frequency")
    private String frequency;
    @SerializedName("frequencyTimes")
    private String frequencyTimes;
    @SerializedName("minPrice")
    private String minPrice;
    /**
     * baojiaRate and daishouRate come from bjrate and dsrate and stay strings; no numeric or
     * percentage check is made.
     */
    @SerializedName("baojiaRate")
    private String baojiaRate;
    @SerializedName("daishouRate")
    private String daishouRate;
    @SerializedName("remark")
    private String remark;
    /**
     * backReceipt, isSong and isShang are flags kept as strings. A missing key gives "" rather
     * than a boolean false, so callers must compare string values.
     */
    @SerializedName("backReceipt")
    private String backReceipt;
    @SerializedName("isSong")
    private String isSong;
    @SerializedName("isShang")
    private String isShang;

    public String getSplineId() {
        return splineId;
    }

    public void setSplineId(String splineId) {
        this.splineId = splineId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getHeavyPrice() {
        return heavyPrice;
    }

    public void setHeavyPrice(String heavyPrice) {
        this.heavyPrice = heavyPrice;
    }

    public String getLightPrice() {
        return lightPrice;
    }

    public void setLightPrice(String lightPrice) {
        this.lightPrice = lightPrice;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransTimeType() {
        return transTimeType;
    }

    public void setTransTimeType(String transTimeType) {
        this.transTimeType = transTimeType;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFrequencyTimes() {
        return frequencyTimes;
    }

    public void setFrequencyTimes(String frequencyTimes) {
        this.frequencyTimes = frequencyTimes;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getBaojiaRate() {
        return baojiaRate;
    }

    public void setBaojiaRate(String baojiaRate) {
        this.baojiaRate = baojiaRate;
    }

    public String getDaishouRate() {
        return daishouRate;
    }

    public void setDaishouRate(String daishouRate) {
        this.daishouRate = daishouRate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBackReceipt() {
        return backReceipt;
    }

    public void setBackReceipt(String backReceipt) {
        this.backReceipt = backReceipt;
    }

    public String getIsSong() {
        return isSong;
    }

    public void setIsSong(String isSong) {
        this.isSong = isSong;
    }

    public String getIsShang() {
        return isShang;
    }

    public void setIsShang(String isShang) {
        this.isShang = isShang;
    }

    /**
     * Reads every key with optString and the fallback "", so absent keys never raise an error. An
     * object with none of the keys still yields a merchant whose fields are all "". It does not
     * test wshiMainlineid itself, so calling it directly on an entry without that key gives
     * splineId "".
     */
    public static RecommendedMerchant parse(JSONObject jsonObject) {
        RecommendedMerchant merchant = new RecommendedMerchant();
        merchant.setSplineId(jsonObject.optString("wshiMainlineid", ""));
        merchant.setMerchantId(jsonObject.optString("custid", ""));
        merchant.setMerchantName(jsonObject.optString("Add_Companyname", ""));
        merchant.setHeavyPrice(jsonObject.optString("oprice", ""));
        merchant.setLightPrice(jsonObject.optString("olightPrice", ""));
        merchant.setTransTime(jsonObject.optString("tranTime", ""));
        merchant.setTransTimeType(jsonObject.optString("speline_timetype", ""));
        merchant.setFrequency(jsonObject.optString("frequency", ""));
        merchant.setFrequencyTimes(jsonObject.optString("frequency_times", ""));
        merchant.setMinPrice(jsonObject.optString("minprice", ""));
        merchant.setBaojiaRate(jsonObject.optString("bjrate", ""));
        merchant.setDaishouRate(jsonObject.optString("dsrate", ""));
        merchant.setRemark(jsonObject.optString("remark", ""));
        merchant.setBackReceipt(jsonObject.optString("back_receipt", ""));
        merchant.setIsShang(jsonObject.optString("is_shang", ""));
        merchant.setIsSong(jsonObject.optString("is_song", ""));
        return merchant;
    }

    /**
     * Returns a new list in array order, and an empty array gives an empty list. Entries whose
     * wshiMainlineid is missing or JSON null are skipped, since isNull is true in both cases. For
     * example, with elements A, B (lacking the key) and C, the result holds two merchants, built
     * from A and C. getJSONObject throws JSONException when an element is not an object, which
     * ends the call without returning a partial list. Duplicate entries are kept.
     */
    public static List<RecommendedMerchant> recmmendedMerchantList(JSONArray jsonArray) throws JSONException {
        List<RecommendedMerchant> recommendedMerchantList = new ArrayList<>();
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject.isNull("wshiMainlineid")) {
                continue;
            }
            recommendedMerchantList.add(parse(jsonObject));
        }
        return recommendedMerchantList;
    }

    @Override
    public String toString() {
        // Lists backReceipt first, then the rest in field order. After parse no field prints as
        // null, because parse stores "" for missing keys; a null shows only if a setter was given
        // null.
        return "RecommendedMerchant{" +
                "backReceipt='" + backReceipt + '\'' +
                ", splineId='" + splineId + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", heavyPrice='" + heavyPrice + '\'' +
                ", lightPrice='" + lightPrice + '\'' +
                ", transTime='" + transTime + '\'' +
                ", transTimeType='" + transTimeType + '\'' +
                ", frequency='" + frequency + '\'' +
                ", frequencyTimes='" + frequencyTimes + '\'' +
                ", minPrice='" + minPrice + '\'' +
                ", baojiaRate='" + baojiaRate + '\'' +
                ", daishouRate='" + daishouRate + '\'' +
                ", remark='" + remark + '\'' +
                ", isSong='" + isSong + '\'' +
                ", isShang='" + isShang + '\'' +
                '}';
    }
}
