/*
 * Holds one push notification as a plain serializable bean. Each @SerializedName ties a field to
 * the JSON key of the same spelling, so Gson can fill it directly, while MyNotificationParse fills
 * the same fields by hand through the setters. String fields stay null and int fields stay 0 until
 * something sets them.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 自定义通知
 */

public class MyNotification implements Serializable {

    @SerializedName("Content")
    private String Content;
    @SerializedName("Type")
    private int Type;
    @SerializedName("Title")
    private String Title;
    @SerializedName("URL")
    private String URL;
    @SerializedName("from_area")
    private String from_area;
    @SerializedName("to_area")
    private String to_area;
    @SerializedName("CustId")
    private String CustId;
    @SerializedName("PassWord")
    private String PassWord;
    @SerializedName("goodsId")
    private String goodsId;

    /**
     * Tuisong_id and Message_id are the two ids the detail screen can send to the server.
     * GoodsSourceNewsDetailActivity picks Tuisong_id when Type is 4 and Message_id when Type is 5.
     */
    @SerializedName("Tuisong_id")
    private int Tuisong_id;
    @SerializedName("Huo_Order_id")
    private int Huo_Order_id;
    @SerializedName("Tui_Kind")
    private String Tui_Kind;
    @SerializedName("Tui_KindID")
    private int Tui_KindID;

    public int getMessage_id() {
        return Message_id;
    }

    public void setMessage_id(int message_id) {
        Message_id = message_id;
    }

    private int Message_id;

    public int getTuisong_id() {
        return Tuisong_id;
    }

    public void setTuisong_id(int tuisong_id) {
        Tuisong_id = tuisong_id;
    }

    public int getHuo_Order_id() {
        return Huo_Order_id;
    }

    public void setHuo_Order_id(int huo_Order_id) {
        Huo_Order_id = huo_Order_id;
    }

    public String getTui_Kind() {
        return Tui_Kind;
    }

    public void setTui_Kind(String tui_Kind) {
        Tui_Kind = tui_Kind;
    }

    public int getTui_KindID() {
        return Tui_KindID;
    }

    public void setTui_KindID(int tui_KindID) {
        Tui_KindID = tui_KindID;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * A non-empty URL makes EasyNavigateActivity treat the notification as type 3 and load this
     * address into its WebView.
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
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

    public String getCustId() {
        return CustId;
    }

    public void setCustId(String custId) {
        CustId = custId;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }


}
