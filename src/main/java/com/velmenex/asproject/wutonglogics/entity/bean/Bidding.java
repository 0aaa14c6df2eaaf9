/*
 * Describes one bidding line: start and end places, area ids, a bidding state, two int price
 * values, an end time and reminder text. It can be filled two ways. Gson binds the snake-case keys
 * named in the annotations, while parseBidding reads a different, camel-case set of keys from an
 * org.json object and fills only some of the fields. The nested FromBean and ToBean hold the place
 * names as objects, and all three classes are Serializable, so a whole Bidding can pass through
 * Java serialization.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

//我自己的线路数据
public class Bidding implements Serializable{
    /**
     * from_town and to_town sit beside the nested from and to objects, which carry their own town
     * values. Nothing here keeps the two in step.
     */
    @SerializedName("from_town") private String from_town;
    @SerializedName("to_town") private String to_town;
    @SerializedName("line_id") private int line_id; // 线路id
    @SerializedName("from_area_id") private int from_area_id; // 始发地id
    @SerializedName("from_sheng") private String from_sheng; // 始发地省
    @SerializedName("from_shi") private String from_shi; // 始发地市
    @SerializedName("from_xian") private String from_xian; // 始发地区
    @SerializedName("to_area_id") private int to_area_id; // 目的地id
    @SerializedName("to_sheng") private String to_sheng; // 目的地省
    @SerializedName("to_shi") private String to_shi; // 目的地市
    @SerializedName("to_xian") private String to_xian; // 目的地区
    /**
     * A missing state key leaves 0 under Gson and also under parseBidding's default. An absent
     * state therefore reads as code 0, not -1.
     */
    @SerializedName("state") private int state; // 线路竞标状态（ -1：当前无竞标 0:已做推荐价 1:正在竞标，大于当前最高价 ）
    @SerializedName("px") private int px; // 推荐价
    @SerializedName("toppx") private int toppx; // 当前最高价
    @SerializedName("time") private String time; // 线路结束时间
    @SerializedName("remind") private String remind; // 出价提醒id
    @SerializedName("remindmsg") private String remindmsg; // 提醒详情
    /**
     * parseBidding fills only these nested objects. On that path the flat from_sheng through
     * to_xian strings and the two town strings stay null.
     */
    @SerializedName("from") private FromBean from;
    @SerializedName("to") private ToBean to;

    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * FromBean and ToBean have the same shape but are distinct types, so one cannot be assigned to
     * the other. Neither carries annotations, so Gson matches their fields by the names province,
     * city, town and area.
     */
    public static class FromBean implements Serializable{
        /**
         * province : 上海
         * city : 上海市
         * town : 线路上多余的乡镇
         * area : 闵行区
         */

        private String province;
        private String city;
        private String town;
        private String area;

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    public static class ToBean implements Serializable{
        /**
         * province : 上海
         * city : 上海市
         * town : 线路上多余的乡镇
         * area : 虹口区
         */

        private String province;
        private String city;
        private String town;
        private String area;

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
    public String getFrom_town() {
        return from_town;
    }

    public void setFrom_town(String from_town) {
        this.from_town = from_town;
    }

    public String getTo_town() {
        return to_town;
    }

    public void setTo_town(String to_town) {
        this.to_town = to_town;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public int getFrom_area_id() {
        return from_area_id;
    }

    public void setFrom_area_id(int from_area_id) {
        this.from_area_id = from_area_id;
    }

    public String getFrom_sheng() {
        return from_sheng;
    }

    public void setFrom_sheng(String from_sheng) {
        this.from_sheng = from_sheng;
    }

    public String getFrom_shi() {
        return from_shi;
    }

    public void setFrom_shi(String from_shi) {
        this.from_shi = from_shi;
    }

    public String getFrom_xian() {
        return from_xian;
    }

    public void setFrom_xian(String from_xian) {
        this.from_xian = from_xian;
    }

    public int getTo_area_id() {
        return to_area_id;
    }

    public void setTo_area_id(int to_area_id) {
        this.to_area_id = to_area_id;
    }

    public String getTo_sheng() {
        return to_sheng;
    }

    public void setTo_sheng(String to_sheng) {
        this.to_sheng = to_sheng;
    }

    public String getTo_shi() {
        return to_shi;
    }

    public void setTo_shi(String to_shi) {
        this.to_shi = to_shi;
    }

    public String getTo_xian() {
        return to_xian;
    }

    public void setTo_xian(String to_xian) {
        this.to_xian = to_xian;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public int getToppx() {
        return toppx;
    }

    public void setToppx(int toppx) {
        this.toppx = toppx;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getRemindmsg() {
        return remindmsg;
    }

    public void setRemindmsg(String remindmsg) {
        this.remindmsg = remindmsg;
    }

    /**
     * Builds a Bidding from an org.json object using the keys id, fromAreaId, toAreaId, state, px,
     * toppx, time, remind, remindmsg, from and to. The opt calls never throw for a missing key;
     * ints fall back to 0 and strings to an empty string. For example, {"id":960,"toppx":1470}
     * gives line_id 960 and toppx 1470. State, px and both area ids are 0, time, remind and
     * remindmsg are "", and from and to are null.
     */
    public static Bidding parseBidding(JSONObject obj) throws JSONException {
        Bidding result = new Bidding();
        result.setLine_id(obj.optInt("id", 0));
        result.setFrom_area_id(obj.optInt("fromAreaId", 0));
        result.setTo_area_id(obj.optInt("toAreaId", 0));
        result.setState(obj.optInt("state", 0));
        result.setPx(obj.optInt("px",0));
        result.setToppx(obj.optInt("toppx", 0));
        result.setTime(obj.optString("time", ""));
        result.setRemind(obj.optString("remind", ""));
        result.setRemindmsg(obj.optString("remindmsg", ""));
        // optString without a default yields an empty string when the key is missing. For a nested
        // object it yields that object's JSON text, which Gson then parses into the place bean.
        // Gson returns null for empty text and throws its own unchecked exception for text that is
        // not a JSON object.
        String fromStr = obj.optString("from");
        String toStr = obj.optString("to");
        result.setFrom(new Gson().fromJson(fromStr, FromBean.class));
        result.setTo(new Gson().fromJson(toStr, ToBean.class));

        return result;
    }

}
