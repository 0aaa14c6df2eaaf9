/*
 * Holds one insurance order for the order list and builds it from a JSON object. parseOrder
 * creates an empty order, reads each key with a JSON opt call and passes the result to the
 * matching setter. Every field is therefore filled even when the JSON lacks its key. Amounts are
 * doubles, while dates, times and status stay text.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * No constructor is declared, so the implicit no-argument one creates an order with ints and
 * doubles at 0 and Strings null until they are set.
 */
public class InsureOrder implements Serializable {
////////////////////////////////////订单展示保存项

    private int pxid;//主键
    /**
     * cust_id and planId are ints, and parseOrder turns a missing or non-numeric value into 0.
     */
    private int cust_id;//用户id
    private int planId;//计划id
    private String insComName;//保险公司名称
    //平台标志id
    private String xyzOrderId;//合作平台订单id
    private String wtOrderId;//本平台订单id
    //投保信息
    private String comName;//投保人
    private String orgNo;//组织机构代码
    private String name;//联系人
    private String email;//邮箱
    private String address;//通讯地址
    private String mobile;//手机
    private String phone;//固定电话
    //货物信息
    private String description;//货物信息
    /**
     * The quantity is held as text rather than as a number.
     */
    private String auantityAndPackage;//包装件数
    private String categoryTwo;//货物类型
    private String packTypeTwo;//包装类型
    private String invoiceNo;//发货单号
    private String waybillNo;//运单号
    private String ConveyanceOne;//运输方式
    private String ConveyanceTwo;//运输工具
    private String FromPointPro;//启运地 省份
    private String FromPointCity;//启运地 城市
    private String ToPointPro;//目的地 省份
    private String ToPointCity;//目的地 城市
    private String startDate;//预计起运日期
    //其他信息
    private String addTime;//添加时间
    /**
     * Because this is a double, amounts such as 0.1 are stored as binary fractions and may not add
     * up exactly.
     */
    private double invoiceAmt;//货值
    //险种信息
    private String mainRisks;//险种信息
    //其他信息
    private String payTime;//支付时间
    /**
     * The status is the raw text from the JSON, and nothing in this class maps it to fixed states.
     */
    private String status;//订单状态
    //钱 汇总
    private double orderPrice;//保费





    /**
     * Setters store values as given, with no range or null check.
     */
    public void setPxid(int pxid) {
        this.pxid = pxid;
    }

    public int getPxid() {
        return pxid;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setInsComName(String insComName) {
        this.insComName = insComName;
    }

    public String getInsComName() {
        return insComName;
    }

    public void setXyzOrderId(String xyzOrderId) {
        this.xyzOrderId = xyzOrderId;
    }

    public String getXyzOrderId() {
        return xyzOrderId;
    }

    public void setWtOrderId(String wtOrderId) {
        this.wtOrderId = wtOrderId;
    }

    public String getWtOrderId() {
        return wtOrderId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComName() {
        return comName;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setAuantityAndPackage(String auantityAndPackage) {
        this.auantityAndPackage = auantityAndPackage;
    }

    public String getAuantityAndPackage() {
        return auantityAndPackage;
    }

    public void setCategoryTwo(String categoryTwo) {
        this.categoryTwo = categoryTwo;
    }

    public String getCategoryTwo() {
        return categoryTwo;
    }

    public void setPackTypeTwo(String packTypeTwo) {
        this.packTypeTwo = packTypeTwo;
    }

    public String getPackTypeTwo() {
        return packTypeTwo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * The field is assigned without this because the parameter differs from it only in case.
     * Renaming the parameter to ConveyanceOne would make this line assign the parameter to itself;
     * the same holds for the other capitalised fields.
     */
    public void setConveyanceOne(String conveyanceOne) {
        ConveyanceOne = conveyanceOne;
    }

    public String getConveyanceOne() {
        return ConveyanceOne;
    }

    public void setConveyanceTwo(String conveyanceTwo) {
        ConveyanceTwo = conveyanceTwo;
    }

    public String getConveyanceTwo() {
        return ConveyanceTwo;
    }

    public void setFromPointPro(String fromPointPro) {
        FromPointPro = fromPointPro;
    }

    public String getFromPointPro() {
        return FromPointPro;
    }

    public void setFromPointCity(String fromPointCity) {
        FromPointCity = fromPointCity;
    }

    public String getFromPointCity() {
        return FromPointCity;
    }

    public void setToPointPro(String toPointPro) {
        ToPointPro = toPointPro;
    }

    public String getToPointPro() {
        return ToPointPro;
    }

    public void setToPointCity(String toPointCity) {
        ToPointCity = toPointCity;
    }

    public String getToPointCity() {
        return ToPointCity;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setInvoiceAmt(double invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public double getInvoiceAmt() {
        return invoiceAmt;
    }

    public void setMainRisks(String mainRisks) {
        this.mainRisks = mainRisks;
    }

    public String getMainRisks() {
        return mainRisks;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }
    //////////////////////////////////解析订单列表字段

    public static InsureOrder parseOrder(JSONObject orderJsonObject){
        // Each key is read with an opt call, so an absent key never throws: ints and doubles
        // default to 0 and Strings to "". Key names are matched case-sensitively and are spelled
        // exactly like the fields, including auantityAndPackage.
        InsureOrder order = new InsureOrder();
        // optInt also accepts a numeric string, so "42" gives 42, while a value that is not a
        // number gives the fallback 0.
        order.setPxid(orderJsonObject.optInt("pxid",0));
        order.setCust_id(orderJsonObject.optInt("cust_id",0));
        order.setPlanId(orderJsonObject.optInt("planId",0));
        order.setInsComName(orderJsonObject.optString("insComName",""));
        order.setXyzOrderId(orderJsonObject.optString("xyzOrderId",""));
        order.setWtOrderId(orderJsonObject.optString("wtOrderId",""));

        order.setComName(orderJsonObject.optString("comName",""));
        order.setOrgNo(orderJsonObject.optString("orgNo",""));
        order.setName(orderJsonObject.optString("name",""));
        order.setEmail(orderJsonObject.optString("email",""));
        order.setAddress(orderJsonObject.optString("address",""));
        order.setMobile(orderJsonObject.optString("mobile",""));
        order.setPhone(orderJsonObject.optString("phone",""));

        order.setDescription(orderJsonObject.optString("description",""));
        order.setAuantityAndPackage(orderJsonObject.optString("auantityAndPackage",""));
        order.setCategoryTwo(orderJsonObject.optString("categoryTwo",""));
        order.setPackTypeTwo(orderJsonObject.optString("packTypeTwo",""));
        order.setInvoiceNo(orderJsonObject.optString("invoiceNo",""));
        order.setWaybillNo(orderJsonObject.optString("waybillNo",""));
        // The capitalised keys must match exactly. A JSON key named conveyanceOne would not be
        // found, and this field would become "".
        order.setConveyanceOne(orderJsonObject.optString("ConveyanceOne",""));
        order.setConveyanceTwo(orderJsonObject.optString("ConveyanceTwo",""));
        order.setFromPointPro(orderJsonObject.optString("FromPointPro",""));
        order.setFromPointCity(orderJsonObject.optString("FromPointCity",""));
        order.setToPointPro(orderJsonObject.optString("ToPointPro",""));
        order.setToPointCity(orderJsonObject.optString("ToPointCity",""));
        order.setStartDate(orderJsonObject.optString("startDate",""));
        order.setAddTime(orderJsonObject.optString("addTime",""));

        // optDouble converts a numeric string too, so "1500.5" becomes 1500.5. It falls back to 0
        // when the key is absent or the value is not numeric.
        order.setInvoiceAmt(orderJsonObject.optDouble("invoiceAmt",0));
        order.setMainRisks(orderJsonObject.optString("mainRisks",""));

        order.setPayTime(orderJsonObject.optString("payTime",""));
        order.setStatus(orderJsonObject.optString("status",""));
        order.setOrderPrice(orderJsonObject.optDouble("orderPrice",0));
        return order;
    }
}
