/*
 * Carries the values of one cargo insurance request in plain fields: goods, invoice and waybill
 * details, start date, amount, goods and pack types, transport mode and tool, and the start and
 * end province and city. Several of these are held both as a str_ text and as a key_ value. The
 * constructor fills everything except planId and insComName, which are set afterwards through
 * their setters. Nothing is validated or derived, and each getter returns exactly what was last
 * stored.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity;

import java.io.Serializable;

/**
 * Every field is a String or an int, so default Java serialization writes the whole object with no
 * custom handling.
 */
public class InsureInfo implements Serializable {

    /**
     * Quantity, amount and date are kept as text, and nothing in this class parses or checks their
     * format.
     */
    private String str_goodsName;//货物名称
    private String str_goodsNumber;//货物数量
    private String str_invoiceNo;//发货单号
    private String str_waybillNo;//运单号
    private String str_startDate;//预计起运日期
    private String str_invoiceAmt;//发票金额
    private String str_goodsType_2;//货物类型

    private String str_packType_2;//包装类型

    /**
     * Goods and pack types each come as a _1 and a _2 text, and only the _2 ones have key_
     * partners below.
     */
    private String str_goodsType_1;//货物类型

    private String str_packType_1;//包装类型

    private String str_trafficType;//运输方式
    private String str_trafficTool = "";//运输工具
    private String str_pro_1 = "";//启运地 省
    private String str_city_1 = "";//启运地 市
    private String str_pro_2 = "";//目的地 省
    private String str_city_2 = "";//目的地 市

    /**
     * Each key_ field is stored apart from its str_ counterpart. No setter keeps a pair in step,
     * so changing one leaves the other as it was.
     */
    private String key_goodsType_2;//货物类型
    private String key_packType_2;//包装类型
    private String key_trafficType;//运输方式
    private String key_trafficTool;//运输工具
    private String key_FromPoint1;//启运地 省
    private String key_FromPoint2;//启运地 市
    private String key_ToPoint1;//目的地 省
    private String key_ToPoint2;//目的地 市

    /**
     * The field starts at 0, but the constructor always overwrites it with its last argument.
     */
    private int int_mainRisks =0;//险种


    /**
     * Neither insComName nor planId is a constructor parameter, so they stay null and 0 until
     * setInsComName or setPlanId is called.
     */
    private String insComName;//保险公司名称
    private int planId;

    /**
     * Takes 25 positional arguments, 24 Strings followed by the int, and assigns each to the
     * same-named field. Because the Strings share one type, swapping two of them compiles and
     * silently stores values in the wrong fields; note that the _2 types come before the _1 types.
     * A null argument is stored as null, replacing the "" defaults of the tool and place fields.
     */
    public InsureInfo(String str_goodsName, String str_goodsNumber, String str_invoiceNo, String str_waybillNo, String str_startDate, String str_invoiceAmt, String str_goodsType_2, String str_packType_2, String str_goodsType_1, String str_packType_1, String str_trafficType, String str_trafficTool, String str_pro_1, String str_city_1, String str_pro_2, String str_city_2, String key_goodsType_2, String key_packType_2, String key_trafficType, String key_trafficTool, String key_FromPoint1, String key_FromPoint2, String key_ToPoint1, String key_ToPoint2,int int_mainRisks) {
        this.str_goodsName = str_goodsName;
        this.str_goodsNumber = str_goodsNumber;
        this.str_invoiceNo = str_invoiceNo;
        this.str_waybillNo = str_waybillNo;
        this.str_startDate = str_startDate;
        this.str_invoiceAmt = str_invoiceAmt;
        this.str_goodsType_2 = str_goodsType_2;
        this.str_packType_2 = str_packType_2;
        this.str_goodsType_1 = str_goodsType_1;
        this.str_packType_1 = str_packType_1;
        this.str_trafficType = str_trafficType;
        this.str_trafficTool = str_trafficTool;
        this.str_pro_1 = str_pro_1;
        this.str_city_1 = str_city_1;
        this.str_pro_2 = str_pro_2;
        this.str_city_2 = str_city_2;
        this.key_goodsType_2 = key_goodsType_2;
        this.key_packType_2 = key_packType_2;
        this.key_trafficType = key_trafficType;
        this.key_trafficTool = key_trafficTool;
        this.key_FromPoint1 = key_FromPoint1;
        this.key_FromPoint2 = key_FromPoint2;
        this.key_ToPoint1 = key_ToPoint1;
        this.key_ToPoint2 = key_ToPoint2;
        this.int_mainRisks = int_mainRisks;
    }

    public String getStr_goodsName() {
        return str_goodsName;
    }

    /**
     * Setters store the reference exactly as given, with no trimming, null check or validation.
     */
    public void setStr_goodsName(String str_goodsName) {
        this.str_goodsName = str_goodsName;
    }

    public String getStr_goodsNumber() {
        return str_goodsNumber;
    }

    public void setStr_goodsNumber(String str_goodsNumber) {
        this.str_goodsNumber = str_goodsNumber;
    }

    public String getStr_invoiceNo() {
        return str_invoiceNo;
    }

    public void setStr_invoiceNo(String str_invoiceNo) {
        this.str_invoiceNo = str_invoiceNo;
    }

    public String getStr_waybillNo() {
        return str_waybillNo;
    }

    public void setStr_waybillNo(String str_waybillNo) {
        this.str_waybillNo = str_waybillNo;
    }

    public String getStr_startDate() {
        return str_startDate;
    }

    public void setStr_startDate(String str_startDate) {
        this.str_startDate = str_startDate;
    }

    public String getStr_invoiceAmt() {
        return str_invoiceAmt;
    }

    public void setStr_invoiceAmt(String str_invoiceAmt) {
        this.str_invoiceAmt = str_invoiceAmt;
    }

    public String getStr_goodsType_2() {
        return str_goodsType_2;
    }

    public void setStr_goodsType_2(String str_goodsType_2) {
        this.str_goodsType_2 = str_goodsType_2;
    }

    public String getStr_packType_2() {
        return str_packType_2;
    }

    public void setStr_packType_2(String str_packType_2) {
        this.str_packType_2 = str_packType_2;
    }

    public String getStr_goodsType_1() {
        return str_goodsType_1;
    }

    public void setStr_goodsType_1(String str_goodsType_1) {
        this.str_goodsType_1 = str_goodsType_1;
    }

    public String getStr_packType_1() {
        return str_packType_1;
    }

    public void setStr_packType_1(String str_packType_1) {
        this.str_packType_1 = str_packType_1;
    }

    public String getStr_trafficType() {
        return str_trafficType;
    }

    public void setStr_trafficType(String str_trafficType) {
        this.str_trafficType = str_trafficType;
    }

    public String getStr_trafficTool() {
        return str_trafficTool;
    }

    public void setStr_trafficTool(String str_trafficTool) {
        this.str_trafficTool = str_trafficTool;
    }

    public String getStr_pro_1() {
        return str_pro_1;
    }

    public void setStr_pro_1(String str_pro_1) {
        this.str_pro_1 = str_pro_1;
    }

    public String getStr_city_1() {
        return str_city_1;
    }

    public void setStr_city_1(String str_city_1) {
        this.str_city_1 = str_city_1;
    }

    public String getStr_pro_2() {
        return str_pro_2;
    }

    public void setStr_pro_2(String str_pro_2) {
        this.str_pro_2 = str_pro_2;
    }

    public String getStr_city_2() {
        return str_city_2;
    }

    public void setStr_city_2(String str_city_2) {
        this.str_city_2 = str_city_2;
    }

    public String getKey_goodsType_2() {
        return key_goodsType_2;
    }

    /**
     * Changes only the key; str_goodsType_2 keeps its old text until setStr_goodsType_2 is called.
     */
    public void setKey_goodsType_2(String key_goodsType_2) {
        this.key_goodsType_2 = key_goodsType_2;
    }

    public String getKey_packType_2() {
        return key_packType_2;
    }

    public void setKey_packType_2(String key_packType_2) {
        this.key_packType_2 = key_packType_2;
    }

    public String getKey_trafficType() {
        return key_trafficType;
    }

    public void setKey_trafficType(String key_trafficType) {
        this.key_trafficType = key_trafficType;
    }

    public String getKey_trafficTool() {
        return key_trafficTool;
    }

    public void setKey_trafficTool(String key_trafficTool) {
        this.key_trafficTool = key_trafficTool;
    }

    public String getKey_FromPoint1() {
        return key_FromPoint1;
    }

    public void setKey_FromPoint1(String key_FromPoint1) {
        this.key_FromPoint1 = key_FromPoint1;
    }

    public String getKey_FromPoint2() {
        return key_FromPoint2;
    }

    public void setKey_FromPoint2(String key_FromPoint2) {
        this.key_FromPoint2 = key_FromPoint2;
    }

    public String getKey_ToPoint1() {
        return key_ToPoint1;
    }

    public void setKey_ToPoint1(String key_ToPoint1) {
        this.key_ToPoint1 = key_ToPoint1;
    }

    public String getKey_ToPoint2() {
        return key_ToPoint2;
    }

    public void setKey_ToPoint2(String key_ToPoint2) {
        this.key_ToPoint2 = key_ToPoint2;
    }

    /**
     * Returns the value passed to the constructor unless setInt_mainRisks has replaced it.
     */
    public int getInt_mainRisks() {
        return int_mainRisks;
    }

    public void setInt_mainRisks(int int_mainRisks) {
        this.int_mainRisks = int_mainRisks;
    }

    public int getPlanId() {
        return planId;
    }

    /**
     * Any int is kept as given, including 0 or a negative value, because there is no range check.
     */
    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getInsComName() {
        return insComName;
    }

    public void setInsComName(String insComName) {
        this.insComName = insComName;
    }
}
