/*
 * Holds one recommended long-distance line: company name, weight price, light price, owner id,
 * line id and a checked flag. parseRecommendLineForLongDistance maps keys such as wshiMainlineid,
 * custid and Add_Companyname onto these fields. Those keys differ from the @SerializedName names,
 * so the Gson and manual mappings read different key sets.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐线路
 */
public class RecommendLineForLongDistance {
    @SerializedName("companyName") String companyName;
    @SerializedName("weightPrice") String weightPrice;
    @SerializedName("lightPrice") String lightPrice;
    @SerializedName("ownerId") String ownerId;
    @SerializedName("lineId") String lineId;
    @SerializedName("isChecked") String isChecked;  //是否已被推荐

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getWeightPrice() {
        return weightPrice;
    }

    public void setWeightPrice(String weightPrice) {
        this.weightPrice = weightPrice;
    }

    public String getLightPrice() {
        return lightPrice;
    }

    public void setLightPrice(String lightPrice) {
        this.lightPrice = lightPrice;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Missing keys give "", except ischecked, which gives "1". RecommendedMerchant.parse reads the
     * same first five keys (wshiMainlineid, custid, Add_Companyname, oprice, olightPrice) into its
     * own fields, so both classes can be built from one such object.
     */
    public static RecommendLineForLongDistance parseRecommendLineForLongDistance(JSONObject data) throws JSONException {
        RecommendLineForLongDistance line = new RecommendLineForLongDistance();
        line.setLineId(data.optString("wshiMainlineid", ""));
        line.setOwnerId(data.optString("custid", ""));
        line.setCompanyName(data.optString("Add_Companyname", ""));
        line.setWeightPrice(data.optString("oprice", ""));
        line.setLightPrice(data.optString("olightPrice", ""));
        line.setIsChecked(data.optString("ischecked", "1"));
        return line;
    }
}
