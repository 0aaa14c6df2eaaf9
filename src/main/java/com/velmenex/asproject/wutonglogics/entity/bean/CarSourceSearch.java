/*
 * Holds one flat record of forty fields that Gson fills from JSON or writes back to JSON. Each
 * field is bound to a fixed key through @SerializedName, so renaming a Java field leaves the wire
 * format unchanged. Every getter and setter passes its value straight through, with no checks,
 * conversion or defaults, so the object keeps exactly what the JSON or the caller supplied. Most
 * values are kept as text, and the five int fields read as 0 when their key is missing. toString
 * renders almost every field as one line of text.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping any field changes that value, and copies serialized
 * from the earlier shape then fail to read back. All field types here are String or int, which
 * serialize without extra work.
 */
public class CarSourceSearch implements Serializable {
    /**
     * The key keeps its capital S, so the JSON must spell it exactly ShimingState. Gson reads and
     * writes the field itself and never calls the getter or setter below.
     */
    @SerializedName("ShimingState")
    private String ShimingState;
    @SerializedName("address")
    private String address;
    @SerializedName("beizhu")
    private String beizhu;
    @SerializedName("car_address")
    private String car_address;
    @SerializedName("car_condition")
    private String car_condition;
    @SerializedName("car_daihao")
    private String car_daihao;
    /**
     * car_length, like the other descriptive fields, stays text, so any unit or blank value passes
     * through unparsed.
     */
    @SerializedName("car_length")
    private String car_length;
    @SerializedName("car_type")
    private String car_type;

    /**
     * Kept as a String, so a JSON number under this key arrives as its decimal text, which Gson
     * accepts for a String field.
     */
    @SerializedName("che_id")
    private String che_id;
    @SerializedName("chehao")
    private String chehao;
    /**
     * As an int, a missing key or a JSON null leaves 0, so 0 cannot be told apart from an absent
     * value. Non-numeric text or a number outside the int range makes Gson throw and fails the
     * whole parse.
     */
    @SerializedName("chelineId")
    private int chelineId;
    @SerializedName("cheline_type")
    private String cheline_type;
    @SerializedName("custKind")
    private String custKind;

    /**
     * Follows the same int rules as chelineId: absent gives 0, and bad or oversized numbers abort
     * parsing.
     */
    @SerializedName("cust_id")
    private int cust_id;
    /**
     * datatime, sendtime and jiezhitime are plain strings; no date parsing or format check happens
     * here, so any format in the JSON passes through.
     */
    @SerializedName("datatime")
    private String datatime;
    @SerializedName("from_area")
    private String from_area;
    /**
     * from_lat and from_lng, like lat, lng, to_lat and to_lng, are text, so code needing numbers
     * must parse them and handle null or blank values itself.
     */
    @SerializedName("from_lat")
    private String from_lat;
    @SerializedName("from_lng")
    private String from_lng;
    @SerializedName("head_pic")
    private String head_pic;//头像
    /**
     * Another int key, which also defaults to 0 when missing.
     */
    @SerializedName("huiyuan_id")
    private int huiyuan_id;
    @SerializedName("jiezhitime")
    private String jiezhitime;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("location")
    private String location;
    /**
     * marketPrice is the only field that toString leaves out, so it never appears in the printed
     * text.
     */
    @SerializedName("marketPrice")
    private String marketPrice;
    @SerializedName("mobile_phone")
    private String mobile_phone;
    @SerializedName("pass_point")
    private String pass_point;
    @SerializedName("phone")
    private String phone;
    /**
     * Stored as an int under the key px; an absent key leaves 0.
     */
    @SerializedName("px")
    private int px;
    @SerializedName("sendtime")
    private String sendtime;
    @SerializedName("shuoming")
    private String shuoming;
    /**
     * state is an int while collectionState and ShimingState are Strings, so state is compared
     * with == and the other two with equals. An absent state reads as 0.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("to_area")
    private String to_area;
    @SerializedName("to_lat")
    private String to_lat;
    @SerializedName("to_lng")
    private String to_lng;
    /**
     * Kept as text, so any test on vip must compare strings rather than booleans.
     */
    @SerializedName("vip")
    private String vip;
    /**
     * vyear is text here, with no conversion to a number.
     */
    @SerializedName("vyear")
    private String vyear;
    @SerializedName("collectionState")
    private String collectionState;
    @SerializedName("contact")
    private String contact;
    @SerializedName("zaizhong")
    private String zaizhong;



    /**
     * Under JavaBeans naming this getter exposes the property shimingState, even though the field
     * and JSON key start with a capital S.
     */
    public String getShimingState() {
        return ShimingState;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without this.
     */
    public void setShimingState(String shimingState) {
        ShimingState = shimingState;
    }

    public String getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(String collectionState) {
        this.collectionState = collectionState;
    }

    /**
     * Like every setter here, it stores the reference as given, with no null check or trimming, so
     * null or empty values stay as they are.
     */
    public void setPhone(String phone){
        this.phone = phone;
    }
    public String getPhone(){
        return this.phone;
    }
    /**
     * Accepts any int, including 0 and negatives, with no range check.
     */
    public void setChelineId(int chelineId){
        this.chelineId = chelineId;
    }
    public int getChelineId(){
        return this.chelineId;
    }
    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setCustKind(String custKind){
        this.custKind = custKind;
    }
    public String getCustKind(){
        return this.custKind;
    }
    public void setLocation(String location){
        this.location = location;
    }
    public String getLocation(){
        return this.location;
    }
    /**
     * Whatever int is set here is what getState and toString report.
     */
    public void setState(int state){
        this.state = state;
    }
    public int getState(){
        return this.state;
    }
    public void setCheline_type(String cheline_type){
        this.cheline_type = cheline_type;
    }
    public String getCheline_type(){
        return this.cheline_type;
    }

    public void setFrom_lng(String from_lng){
        this.from_lng = from_lng;
    }
    public String getFrom_lng(){
        return this.from_lng;
    }
    public void setLng(String lng){
        this.lng = lng;
    }
    public String getLng(){
        return this.lng;
    }
    public void setTo_lat(String to_lat){
        this.to_lat = to_lat;
    }
    public String getTo_lat(){
        return this.to_lat;
    }
    public void setContact(String contact){
        this.contact = contact;
    }
    public String getContact(){
        return this.contact;
    }
    public void setCar_condition(String car_condition){
        this.car_condition = car_condition;
    }
    public String getCar_condition(){
        return this.car_condition;
    }
    public void setCar_address(String car_address){
        this.car_address = car_address;
    }
    public String getCar_address(){
        return this.car_address;
    }
    public void setChe_id(String che_id){
        this.che_id = che_id;
    }
    public String getChe_id(){
        return this.che_id;
    }
    public void setCar_type(String car_type){
        this.car_type = car_type;
    }
    public String getCar_type(){
        return this.car_type;
    }
    public void setVip(String vip){
        this.vip = vip;
    }
    public String getVip(){
        return this.vip;
    }
    public void setCar_daihao(String car_daihao){
        this.car_daihao = car_daihao;
    }
    public String getCar_daihao(){
        return this.car_daihao;
    }
    public void setMobile_phone(String mobile_phone){
        this.mobile_phone = mobile_phone;
    }
    public String getMobile_phone(){
        return this.mobile_phone;
    }
    public void setZaizhong(String zaizhong){
        this.zaizhong = zaizhong;
    }
    public String getZaizhong(){
        return this.zaizhong;
    }
    public void setShuoming(String shuoming){
        this.shuoming = shuoming;
    }
    public String getShuoming(){
        return this.shuoming;
    }
    public void setPass_point(String pass_point){
        this.pass_point = pass_point;
    }
    public String getPass_point(){
        return this.pass_point;
    }
    public void setTo_lng(String to_lng){
        this.to_lng = to_lng;
    }
    public String getTo_lng(){
        return this.to_lng;
    }
    public void setSendtime(String sendtime){
        this.sendtime = sendtime;
    }
    public String getSendtime(){
        return this.sendtime;
    }
    public void setLat(String lat){
        this.lat = lat;
    }
    public String getLat(){
        return this.lat;
    }
    public void setCar_length(String car_length){
        this.car_length = car_length;
    }
    public String getCar_length(){
        return this.car_length;
    }
    public void setDatatime(String datatime){
        this.datatime = datatime;
    }
    public String getDatatime(){
        return this.datatime;
    }
    public void setFrom_area(String from_area){
        this.from_area = from_area;
    }
    public String getFrom_area(){
        return this.from_area;
    }
    public void setBeizhu(String beizhu){
        this.beizhu = beizhu;
    }
    public String getBeizhu(){
        return this.beizhu;
    }
    public void setChehao(String chehao){
        this.chehao = chehao;
    }
    public String getChehao(){
        return this.chehao;
    }
    public void setCust_id(int cust_id){
        this.cust_id = cust_id;
    }
    public int getCust_id(){
        return this.cust_id;
    }
    public void setJiezhitime(String jiezhitime){
        this.jiezhitime = jiezhitime;
    }
    public String getJiezhitime(){
        return this.jiezhitime;
    }
    public void setFrom_lat(String from_lat){
        this.from_lat = from_lat;
    }
    public String getFrom_lat(){
        return this.from_lat;
    }
    public void setPx(int px){
        this.px = px;
    }
    public int getPx(){
        return this.px;
    }
    public void setTo_area(String to_area){
        this.to_area = to_area;
    }
    public String getTo_area(){
        return this.to_area;
    }
    public void setHuiyuan_id(int huiyuan_id){
        this.huiyuan_id = huiyuan_id;
    }
    public int getHuiyuan_id(){
        return this.huiyuan_id;
    }

    public String getVyear() {
        return vyear;
    }

    public void setVyear(String vyear) {
        this.vyear = vyear;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Built by string concatenation, so null fields print as null. String values are wrapped in
     * single quotes and int values are not. The order starts with phone and does not follow the
     * field declarations. Quotes inside values are not escaped, so the output cannot be reliably
     * parsed back.
     */
    @Override
    public String toString() {
        return "CarSourceSearch{" +
                "phone='" + phone + '\'' +
                ", chelineId=" + chelineId +
                ", custKind='" + custKind + '\'' +
                ", location='" + location + '\'' +
                ", state=" + state +
                ", cheline_type='" + cheline_type + '\'' +
                ", from_lng='" + from_lng + '\'' +
                ", lng='" + lng + '\'' +
                ", to_lat='" + to_lat + '\'' +
                ", contact='" + contact + '\'' +
                ", car_condition='" + car_condition + '\'' +
                ", car_address='" + car_address + '\'' +
                ", che_id='" + che_id + '\'' +
                ", car_type='" + car_type + '\'' +
                ", vip='" + vip + '\'' +
                ", car_daihao='" + car_daihao + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", zaizhong='" + zaizhong + '\'' +
                ", shuoming='" + shuoming + '\'' +
                ", pass_point='" + pass_point + '\'' +
                ", to_lng='" + to_lng + '\'' +
                ", sendtime='" + sendtime + '\'' +
                ", lat='" + lat + '\'' +
                ", car_length='" + car_length + '\'' +
                ", datatime='" + datatime + '\'' +
                ", from_area='" + from_area + '\'' +
                ", beizhu='" + beizhu + '\'' +
                ", chehao='" + chehao + '\'' +
                ", cust_id=" + cust_id +
                ", jiezhitime='" + jiezhitime + '\'' +
                ", from_lat='" + from_lat + '\'' +
                ", px=" + px +
                ", to_area='" + to_area + '\'' +
                ", huiyuan_id=" + huiyuan_id +
                ", vyear='" + vyear + '\'' +
                ", collectionState='" + collectionState + '\'' +
                ", ShimingState='" + ShimingState + '\'' +
                ", head_pic='" + head_pic + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
