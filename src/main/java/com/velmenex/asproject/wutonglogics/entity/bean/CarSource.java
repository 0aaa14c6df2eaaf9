/*
 * Holds one record as 21 fields, each with a plain getter and setter, plus a toString that prints
 * them all, for Gson mapping and Java serialization. The first thirteen fields carry
 * @SerializedName, each repeating its field name, which fixes their JSON key whatever naming
 * policy Gson uses; the last eight carry none and take their key from the field name under that
 * policy. Every field except the int chelineId is a String, and nothing here validates or converts
 * a value.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever the class's fields or
 * non-private methods change.
 */
public class CarSource implements Serializable {
    /**
     * is_often is a String here, so whatever text arrives is kept as is; Gson reads a JSON number
     * into a String field as its text.
     */
    @SerializedName("is_often")
    private String is_often;
    /**
     * The one int field: an absent key leaves 0, and a value Gson cannot read as an int makes
     * parsing throw.
     */
    @SerializedName("chelineId")
    private int chelineId;
    @SerializedName("from_area")
    private String from_area;
    @SerializedName("to_area")
    private String to_area;
    /**
     * che_id and cust_id are Strings, so ids keep their exact text form, including any leading
     * zeros in a quoted value.
     */
    @SerializedName("che_id")
    private String che_id;
    @SerializedName("cust_id")
    private String cust_id;
    @SerializedName("chehao")
    private String chehao;
    @SerializedName("tag")
    private String tag;
    @SerializedName("car_length")
    private String car_length;
    @SerializedName("zaizhong")
    private String zaizhong;
    @SerializedName("car_type")
    private String car_type;
    @SerializedName("location")
    private String location;
    @SerializedName("cheline_type")
    private String cheline_type;
    /**
     * No annotation from here down; under Gson's default naming these map to keys spelled exactly
     * like the field names, such as pass_point and timeType.
     */
    private String pass_point;
        private String shuoming;
    private String datatime;
    private String sendtime;
    private String jiezhitime;
    private String state;
    private String timeType;
    /**
     * Declared last, yet its accessors come first in the class; the order of accessors has no
     * effect on mapping.
     */
    private String bidpx;

    public String getBidpx() {
        return bidpx;
    }

    public void setBidpx(String bidpx) {
        this.bidpx = bidpx;
    }

    public String getIs_often() {
        return is_often;
    }

    public void setIs_often(String is_often) {
        this.is_often = is_often;
    }

    public int getChelineId() {
        return chelineId;
    }

    public void setChelineId(int chelineId) {
        this.chelineId = chelineId;
    }

    public String getFrom_area() {
        return from_area;
    }

    public void setFrom_area(String from_area) {
        this.from_area = from_area;
    }

    public String getTo_area() {
        return to_area;
    }

    public void setTo_area(String to_area) {
        this.to_area = to_area;
    }

    public String getChe_id() {
        return che_id;
    }

    public void setChe_id(String che_id) {
        this.che_id = che_id;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public void setZaizhong(String zaizhong) {
        this.zaizhong = zaizhong;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCheline_type() {
        return cheline_type;
    }

    public void setCheline_type(String cheline_type) {
        this.cheline_type = cheline_type;
    }

    public String getPass_point() {
        return pass_point;
    }

    public void setPass_point(String pass_point) {
        this.pass_point = pass_point;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getSendtime() {
        return sendtime;
    }

    /**
     * datatime, sendtime and jiezhitime are plain strings; no date parsing or ordering between
     * them happens here.
     */
    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getJiezhitime() {
        return jiezhitime;
    }

    public void setJiezhitime(String jiezhitime) {
        this.jiezhitime = jiezhitime;
    }

    /**
     * Returns state as a String; no set of allowed values is checked.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * Lists all 21 fields in declaration order; String values are wrapped in single quotes and
     * chelineId is not, so with only chelineId set to 7 the text starts CarSource{is_often='null',
     * chelineId=7, and every other value reads 'null'.
     */
    @Override
    public String toString() {
        return "CarSource{" +
                "is_often='" + is_often + '\'' +
                ", chelineId=" + chelineId +
                ", from_area='" + from_area + '\'' +
                ", to_area='" + to_area + '\'' +
                ", che_id='" + che_id + '\'' +
                ", cust_id='" + cust_id + '\'' +
                ", chehao='" + chehao + '\'' +
                ", tag='" + tag + '\'' +
                ", car_length='" + car_length + '\'' +
                ", zaizhong='" + zaizhong + '\'' +
                ", car_type='" + car_type + '\'' +
                ", location='" + location + '\'' +
                ", cheline_type='" + cheline_type + '\'' +
                ", pass_point='" + pass_point + '\'' +
                ", shuoming='" + shuoming + '\'' +
                ", datatime='" + datatime + '\'' +
                ", sendtime='" + sendtime + '\'' +
                ", jiezhitime='" + jiezhitime + '\'' +
                ", state='" + state + '\'' +
                ", timeType='" + timeType + '\'' +
                ", bidpx='" + bidpx + '\'' +
                '}';
    }
}
