/*
 * Holds one grab-order bid on a shipment as plain strings: the order and goods ids, then the
 * bidder's member, contact, vehicle and state data. An object is filled in one of two ways. Gson
 * can fill it, matching JSON keys through the SerializedName annotations. Or the static
 * parseRobOrderPerson factory reads the same keys from an org.json JSONObject and passes each
 * value through its setter. Both paths depend on the same key spellings, so renaming a key means
 * changing the annotation and the matching optString call together.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class RobOrderPerson {
    //订单Id
    @SerializedName("orderId")
    private String orderId;
    //委托单中货物Id
    @SerializedName("goodsId")
    private String goodsId;
    //抢单人车辆Id
    @SerializedName("qdCheID")
    private String qdCheID;
    //抢单人会员编号
    @SerializedName("qdHuiyuanID")
    private String qdHuiyuanID;
    //抢单人姓名
    @SerializedName("qdName")
    private String qdName;
    //抢单人类型
    @SerializedName("qdType")
    private String qdType;
    //抢单人Tel
    @SerializedName("qdTel")
    private String qdTel;
    //抢单人车辆牌号
    @SerializedName("qdChehao")
    private String qdChehao;
    //抢单人车辆车型
    @SerializedName("qdChexing")
    private String qdChexing;
    //抢单人车辆车长
    @SerializedName("qdChechang")
    private String qdChechang;
    //抢单人车辆最大载重
    @SerializedName("qdZaizhong")
    private String qdZaizhong;
    //抢单人姓名
    private String com_name;
    //抢单人车辆车厢类型
    @SerializedName("qdKind")
    private String qdKind;
    //抢单人状态
    @SerializedName("goodState")
    private String goodState;
    /**
     * Read from its own key qdState, separate from goodState above, so the two states can differ
     * within one record.
     */
    @SerializedName("qdState")
    private String qdState;
    /**
     * The key keeps this capitalised, underscored spelling in both the annotation and
     * parseRobOrderPerson; Gson only fills the field when the JSON key matches exactly.
     */
    @SerializedName("BaoJia_JieDan")
    private String BaoJia_JieDan;

    /**
     * com_name has no SerializedName annotation, so Gson falls back to the field name itself,
     * which is also the key parseRobOrderPerson reads.
     */
    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getQdCheID() {
        return qdCheID;
    }

    public void setQdCheID(String qdCheID) {
        this.qdCheID = qdCheID;
    }

    public String getQdHuiyuanID() {
        return qdHuiyuanID;
    }

    public void setQdHuiyuanID(String qdHuiyuanID) {
        this.qdHuiyuanID = qdHuiyuanID;
    }

    public String getQdName() {
        return qdName;
    }

    public void setQdName(String qdName) {
        this.qdName = qdName;
    }

    public String getQdType() {
        return qdType;
    }

    public void setQdType(String qdType) {
        this.qdType = qdType;
    }

    public String getQdTel() {
        return qdTel;
    }

    public void setQdTel(String qdTel) {
        this.qdTel = qdTel;
    }

    public String getQdChehao() {
        return qdChehao;
    }

    public void setQdChehao(String qdChehao) {
        this.qdChehao = qdChehao;
    }

    public String getQdChexing() {
        return qdChexing;
    }

    public void setQdChexing(String qdChexing) {
        this.qdChexing = qdChexing;
    }

    public String getQdChechang() {
        return qdChechang;
    }

    public void setQdChechang(String qdChechang) {
        this.qdChechang = qdChechang;
    }

    public String getQdZaizhong() {
        return qdZaizhong;
    }

    public void setQdZaizhong(String qdZaizhong) {
        this.qdZaizhong = qdZaizhong;
    }

    public String getQdKind() {
        return qdKind;
    }

    public void setQdKind(String qdKind) {
        this.qdKind = qdKind;
    }

    public String getGoodState() {
        return goodState;
    }

    public void setGoodState(String goodState) {
        this.goodState = goodState;
    }

    public String getQdState() {
        return qdState;
    }

    public void setQdState(String qdState) {
        this.qdState = qdState;
    }

    public String getBaoJia_JieDan() {
        return BaoJia_JieDan;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * on the left resolves to the field and no this is needed.
     */
    public void setBaoJia_JieDan(String baoJia_JieDan) {
        BaoJia_JieDan = baoJia_JieDan;
    }

    /**
     * Always builds a fresh instance, so nothing carries over between calls. Every key is read
     * with optString and an empty-string fallback, so a missing key gives "" rather than null. A
     * parsed object therefore has no null fields, unlike one made with the no-arg constructor,
     * whose fields stay null until set.
     */
    public static RobOrderPerson parseRobOrderPerson(JSONObject jsonObject){
        RobOrderPerson person = new RobOrderPerson();
        person.setGoodsId(jsonObject.optString("goodsId",""));
        person.setOrderId(jsonObject.optString("orderId",""));
        person.setQdCheID(jsonObject.optString("qdCheID", ""));
        person.setQdHuiyuanID(jsonObject.optString("qdHuiyuanID", ""));
        person.setQdName(jsonObject.optString("qdName", ""));
        person.setQdType(jsonObject.optString("qdType", ""));
        person.setQdTel(jsonObject.optString("qdTel", ""));
        person.setQdChehao(jsonObject.optString("qdChehao", ""));
        person.setQdChexing(jsonObject.optString("qdChexing", ""));
        person.setQdChechang(jsonObject.optString("qdChechang", ""));
        person.setQdZaizhong(jsonObject.optString("qdZaizhong", ""));
        person.setQdKind(jsonObject.optString("qdKind", ""));
        person.setGoodState(jsonObject.optString("goodState", ""));
        person.setQdState(jsonObject.optString("qdState", ""));
        person.setBaoJia_JieDan(jsonObject.optString("BaoJia_JieDan", ""));
        // com_name is read last, but the order of these calls has no effect because each setter
        // writes only its own field.
        person.setCom_name(jsonObject.optString("com_name", ""));
        return person;
    }
}
