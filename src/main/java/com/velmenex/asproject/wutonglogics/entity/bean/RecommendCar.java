/*
 * Holds one recommended vehicle: plate, body type, length, load, market price, owner id, car id,
 * car line id and a checked flag, all as strings. parseRecommendCar fills it from a JSONObject
 * using keys that differ from the @SerializedName names, for example carNum for licenseNum and
 * carZai for carLoad. As a result, Gson and the manual parser read different key sets.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐车辆
 */
public class RecommendCar {
    /**
     * The fields have package-private access, so classes in this package can read them without the
     * getters.
     */
    @SerializedName("licenseNum") String licenseNum; //车牌号
    @SerializedName("shapeType") String shapeType;  //车型类型
    @SerializedName("carLength") String carLength;
    @SerializedName("carLoad")  String carLoad;
    @SerializedName("marketPrice") String marketPrice;
    @SerializedName("ownerId")  String ownerId;
    @SerializedName("carId")    String carId;
    @SerializedName("carLineId") String carLineId;
    @SerializedName("isChecked") String isChecked;

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getShapeType() {
        return shapeType;
    }

    public void setShapeType(String shapeType) {
        this.shapeType = shapeType;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(String carLoad) {
        this.carLoad = carLoad;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarLineId() {
        return carLineId;
    }

    public void setCarLineId(String carLineId) {
        this.carLineId = carLineId;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Every missing key becomes "" except ischecked, which falls back to "1". For example, an
     * object holding only carNum yields that value in licenseNum, isChecked "1", and "" in every
     * other field; absent keys raise no exception.
     */
    public static RecommendCar parseRecommendCar(JSONObject data) throws JSONException {
        RecommendCar car = new RecommendCar();
        car.setCarLineId(data.optString("carlineid", ""));
        car.setOwnerId(data.optString("custid", ""));
        car.setCarId(data.optString("cid", ""));
        car.setLicenseNum(data.optString("carNum", ""));
        car.setCarLength(data.optString("carLength", ""));
        car.setCarLoad(data.optString("carZai", ""));
        car.setShapeType(data.optString("carType", ""));
        car.setMarketPrice(data.optString("carPrice", ""));
        // The lowercase key "ischecked" is read here, not the annotated "isChecked".
        car.setIsChecked(data.optString("ischecked","1"));
        return car;
    }
}
