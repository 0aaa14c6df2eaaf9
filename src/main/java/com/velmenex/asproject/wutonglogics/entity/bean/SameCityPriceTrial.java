/*
 * Holds one same-city price estimate returned for a vehicle: ids, plate number, contact, length,
 * the calculated price and a picture URL, all as strings. Gson fills it through the SerializedName
 * keys, or parsePriceTrial builds it from a JSONObject using the same key names. toString prints
 * all eight fields.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SameCityPriceTrial {

    @SerializedName("id")
    private String id;
    @SerializedName("custid")
    private String custid;
    @SerializedName("cid")
    private String cid;
    //车牌号
    @SerializedName("carNum")
    private String carNum;
    //联系人
    @SerializedName("contact")
    private String contact;
    //车长
    @SerializedName("carLength")
    private String carLength;
    //测算价格
    @SerializedName("calcPrice")
    private String calcPrice;
    //车辆图片url
    @SerializedName("carPic")
    private String carPic;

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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCalcPrice() {
        return calcPrice;
    }

    public void setCalcPrice(String calcPrice) {
        this.calcPrice = calcPrice;
    }

    public String getCarPic() {
        return carPic;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    @Override
    public String toString() {
        // Fields are quoted with single quotes, so a null field prints as null and an empty one as
        // empty quotes.
        return "SameCityPriceTrial{" +
                "id='" + id + '\'' +
                ", custid='" + custid + '\'' +
                ", cid='" + cid + '\'' +
                ", carNum='" + carNum + '\'' +
                ", contact='" + contact + '\'' +
                ", carLength='" + carLength + '\'' +
                ", calcPrice='" + calcPrice + '\'' +
                ", carPic='" + carPic + '\'' +
                '}';
    }

    /**
     * Reads each key with optString and a "" fallback, so an absent key yields an empty string and
     * none of these calls throws, whatever the throws clause declares. calcPrice stays text, so
     * any numeric use needs a conversion that handles "".
     */
    public static SameCityPriceTrial parsePriceTrial(JSONObject jsonObject) throws JSONException {
        SameCityPriceTrial trial = new SameCityPriceTrial();
        trial.setId(jsonObject.optString("id",""));
        trial.setCustid(jsonObject.optString("custid",""));
        trial.setCid(jsonObject.optString("cid",""));
        trial.setCarNum(jsonObject.optString("carNum",""));
        trial.setContact(jsonObject.optString("contact",""));
        trial.setCarLength(jsonObject.optString("carLength", ""));
        trial.setCalcPrice(jsonObject.optString("calcPrice", ""));
        trial.setCarPic(jsonObject.optString("carPic", ""));
        return trial;
    }
}
