/*
 * Holds one goods record read from a JSON object by parser, which copies 49 keys one-to-one into
 * same-named String fields. Each field is exposed read-only through its getter and there are no
 * setters, so parser is the only shown way to fill an instance. One made with new has every field
 * null. Amounts, counts and weights are kept as text, so callers that compute with them must parse
 * each value and cope with "". The class does not implement Serializable, unlike Picking.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import org.json.JSONObject;

public class Print56OnlineGoods {

    /**
     * bank and bankAccount are stored as given; nothing here trims or checks them.
     */
    private String bank;
    private String bankAccount;
    /**
     * The baojia fields, like every amount below, are Strings: a JSON number 12.5 arrives as
     * "12.5" and an absent key as "".
     */
    private String baojiaFee;
    private String baojiaMoney;
    private String baojiaRate;
    private String carNum;
    private String carType;
    private String countUnit;
    private String daishouMoney;
    private String distance;
    private String driver;
    private String driverPhone;
    private String extraServer;
    /**
     * goodsCount is text: a count of 3 in the JSON reads "3", and nothing checks that it is a
     * whole number.
     */
    private String goodsCount;
    private String goodsFrom;
    private String goodsName;
    private String goodsPackging;
    private String goodsRecevicer;
    private String goodsRecevierAddress;
    private String goodsRecevierPhone;
    private String goodsSender;
    private String goodsSenderAddress;
    private String goodsSenderPhone;
    private String goodsTo;
    private String goodsVolume;
    private String goodsWeght;
    private String minAgreePrice;
    private String moneyRecevice;
    private String notication;
    /**
     * orderId is a String even when the JSON holds a number, so an id of 1001 reads "1001".
     * Compare ids as text, not as ints.
     */
    private String orderId;
    private String orderReturnFee;
    private String orderReturnedCount;
    private String orderReturnedType;
    private String orderSignedRequest;
    private String payStandar;
    private String payType;
    /**
     * receiveGoodsAtHome is text rather than a boolean, so a JSON true arrives as "true" and
     * callers must compare strings.
     */
    private String receiveGoodsAtHome;
    private String receviceGoodsFee;
    private String remark;
    private String sendFee;
    private String sendToHomeFee;
    private String signedCardNum;
    /**
     * totailFee is not derived from the other fee fields. It holds whatever the JSON sent, so it
     * need not equal their sum.
     */
    private String totailFee;
    private String websiteFrom;
    private String websiteFromPhone;
    private String websiteTo;
    private String websiteToPhone;
    private String weightUnit;
    /**
     * The key read for this field is "_56Company", underscore included. A payload that uses a
     * different spelling leaves it "".
     */
    private String _56Company;

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBaojiaFee() {
        return baojiaFee;
    }

    public String getBaojiaMoney() {
        return baojiaMoney;
    }

    public String getBaojiaRate() {
        return baojiaRate;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCarType() {
        return carType;
    }

    public String getCountUnit() {
        return countUnit;
    }

    public String getDaishouMoney() {
        return daishouMoney;
    }

    public String getDistance() {
        return distance;
    }

    public String getDriver() {
        return driver;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getExtraServer() {
        return extraServer;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsFrom() {
        return goodsFrom;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPackging() {
        return goodsPackging;
    }

    public String getGoodsRecevicer() {
        return goodsRecevicer;
    }

    public String getGoodsRecevierAddress() {
        return goodsRecevierAddress;
    }

    public String getGoodsRecevierPhone() {
        return goodsRecevierPhone;
    }

    public String getGoodsSender() {
        return goodsSender;
    }

    public String getGoodsSenderAddress() {
        return goodsSenderAddress;
    }

    public String getGoodsSenderPhone() {
        return goodsSenderPhone;
    }

    public String getGoodsTo() {
        return goodsTo;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public String getGoodsWeght() {
        return goodsWeght;
    }

    public String getMinAgreePrice() {
        return minAgreePrice;
    }

    public String getMoneyRecevice() {
        return moneyRecevice;
    }

    public String getNotication() {
        return notication;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderReturnFee() {
        return orderReturnFee;
    }

    public String getOrderReturnedCount() {
        return orderReturnedCount;
    }

    public String getOrderReturnedType() {
        return orderReturnedType;
    }

    public String getOrderSignedRequest() {
        return orderSignedRequest;
    }

    public String getPayStandar() {
        return payStandar;
    }

    public String getPayType() {
        return payType;
    }

    public String getReceiveGoodsAtHome() {
        return receiveGoodsAtHome;
    }

    public String getReceviceGoodsFee() {
        return receviceGoodsFee;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendFee() {
        return sendFee;
    }

    public String getSendToHomeFee() {
        return sendToHomeFee;
    }

    public String getSignedCardNum() {
        return signedCardNum;
    }

    public String getTotailFee() {
        return totailFee;
    }

    public String getWebsiteFrom() {
        return websiteFrom;
    }

    public String getWebsiteFromPhone() {
        return websiteFromPhone;
    }

    public String getWebsiteTo() {
        return websiteTo;
    }

    public String getWebsiteToPhone() {
        return websiteToPhone;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public String get_56Company() {
        return _56Company;
    }

    /**
     * Creates a new instance on each call and only reads from jb. A null jb throws
     * NullPointerException on the first optString. Missing keys never throw: each falls back to
     * "", so after parser returns no getter gives null.
     */
    public static Print56OnlineGoods parser(JSONObject jb) {
        Print56OnlineGoods goods = new Print56OnlineGoods();
        // Each key string below must match the payload's spelling exactly. optString does not
        // report a missing key, so a mismatch shows up only as an empty field at run time, never
        // as an error.
        goods.bank = jb.optString("bank", "");
        goods.bankAccount = jb.optString("bankAccount", "");
        goods.baojiaFee = jb.optString("baojiaFee", "");
        goods.baojiaMoney = jb.optString("baojiaMoney", "");
        goods.baojiaRate = jb.optString("baojiaRate", "");
        goods.carNum = jb.optString("carNum", "");
        goods.carType = jb.optString("carType", "");
        goods.countUnit = jb.optString("countUnit", "");
        goods.daishouMoney = jb.optString("daishouMoney", "");
        goods.distance = jb.optString("distance", "");
        goods.driver = jb.optString("driver", "");
        goods.driverPhone = jb.optString("driverPhone", "");
        goods.extraServer = jb.optString("extraServer", "");
        goods.goodsCount = jb.optString("goodsCount", "");
        goods.goodsFrom = jb.optString("goodsFrom", "");
        goods.goodsName = jb.optString("goodsName", "");
        goods.goodsPackging = jb.optString("goodsPackging", "");
        goods.goodsRecevicer = jb.optString("goodsRecevicer", "");
        goods.goodsRecevierAddress = jb.optString("goodsRecevierAddress", "");
        goods.goodsRecevierPhone = jb.optString("goodsRecevierPhone", "");
        goods.goodsSender = jb.optString("goodsSender", "");
        goods.goodsSenderAddress = jb.optString("goodsSenderAddress", "");
        goods.goodsSenderPhone = jb.optString("goodsSenderPhone", "");
        goods.goodsTo = jb.optString("goodsTo", "");
        goods.goodsVolume = jb.optString("goodsVolume", "");
        goods.goodsWeght = jb.optString("goodsWeght", "");
        goods.minAgreePrice = jb.optString("minAgreePrice", "");
        goods.moneyRecevice = jb.optString("moneyRecevice", "");
        goods.notication = jb.optString("notication", "");
        goods.orderId = jb.optString("orderId", "");
        goods.orderReturnFee = jb.optString("orderReturnFee", "");
        goods.orderReturnedCount = jb.optString("orderReturnedCount", "");
        goods.orderReturnedType = jb.optString("orderReturnedType", "");
        goods.orderSignedRequest = jb.optString("orderSignedRequest", "");
        goods.payStandar = jb.optString("payStandar", "");
        goods.payType = jb.optString("payType", "");
        goods.receiveGoodsAtHome = jb.optString("receiveGoodsAtHome", "");
        goods.receviceGoodsFee = jb.optString("receviceGoodsFee", "");
        goods.remark = jb.optString("remark", "");
        goods.sendFee = jb.optString("sendFee", "");
        goods.sendToHomeFee = jb.optString("sendToHomeFee", "");
        goods.signedCardNum = jb.optString("signedCardNum", "");
        // For example, {"totailFee": 80, "sendFee": 30} makes getTotailFee() return "80" and
        // getSendFee() return "30". A JSON array or object under a key is stored as its JSON text.
        goods.totailFee = jb.optString("totailFee", "");
        goods.websiteFrom = jb.optString("websiteFrom", "");
        goods.websiteFromPhone = jb.optString("websiteFromPhone", "");
        goods.websiteTo = jb.optString("websiteTo", "");
        goods.websiteToPhone = jb.optString("websiteToPhone", "");
        goods.weightUnit = jb.optString("weightUnit", "");
        goods._56Company = jb.optString("_56Company", "");
        return goods;
    }
}
