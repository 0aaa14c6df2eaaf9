/*
 * Describes one startup-page advert, read from a JSON object either by parseData or by Gson
 * through the @SerializedName keys. parseData fills all eight fields and puts an empty string in
 * place of any absent one, while Gson leaves absent fields null, so the two paths differ on
 * missing data. toString prints every field in a fixed order for logging.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingAdvert implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("weburl")
    /**
     * JSON: 返回启动页支持跳转活动地址
     */
    private String weburl;

    @SerializedName("type")
    /**
     * JSON: 返回启动页活动类别
     */
    private String type;

    @SerializedName("startTime")
    private String startTime;

    /**
     * The key and the field are spelled stuffix; parseData, toString and the serialized name all
     * use this exact spelling.
     */
    @SerializedName("stuffix")
    private String stuffix;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("linkurl")
    private String linkurl;

    /**
     * Holds the urllist JSON array as text, not as a list, so readers must parse it again to get
     * the individual entries.
     */
    @SerializedName("urllist")
    private String urllist;

    public String getStuffix() {
        return stuffix;
    }

    public void setStuffix(String stuffix) {
        this.stuffix = stuffix;
    }

    public String getUrllist() {
        return urllist;
    }

    public void setUrllist(String urllist) {
        this.urllist = urllist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, so an instance that was never filled shows
        // id='null' rather than an empty value.
        return "LoadingAdvert{" +
                "id='" + id + '\'' +
                ", weburl='" + weburl + '\'' +
                ", type='" + type + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", urllist='" + urllist + '\'' +
                ", stuffix='" + stuffix + '\'' +
                '}';
    }

    /**
     * Each key is read with optString(key, ""), so a missing key gives an empty string and a
     * number such as 3 gives "3". For urllist, a present array becomes its JSON text, so an array
     * holding a and b is stored as the string ["a","b"].
     */
    public static LoadingAdvert parseData(JSONObject data) throws JSONException {
        LoadingAdvert item = new LoadingAdvert();
        item.setId(data.optString("id", ""));
        item.setWeburl(data.optString("weburl", ""));
        item.setType(data.optString("type", ""));
        item.setStartTime(data.optString("startTime", ""));
        item.setEndTime(data.optString("endTime", ""));
        item.setLinkurl(data.optString("linkurl", ""));
        item.setStuffix(data.optString("stuffix", ""));
        // urllist must be a JSON array. If it is missing or not an array, optJSONArray returns
        // null and urllist falls back to "" like the other fields.
        item.setUrllist(Objects.toString(data.optJSONArray("urllist"), ""));
        return item;
    }
}
