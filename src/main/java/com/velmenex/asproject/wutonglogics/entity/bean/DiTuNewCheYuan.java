/*
 * Holds one record of many fields with plain getters and setters, and is Serializable so it can
 * travel whole through Java serialization. It carries no annotations and no logic. Values enter
 * through setters or field-name based binding and leave unchanged, with no checks, conversion or
 * derived values. Boolean flags default to false and int fields to 0 when never set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Changing the
 * fields breaks reading back copies serialized under the earlier shape.
 */
public class DiTuNewCheYuan implements Serializable {
    /**
     * The two ints share one declaration, but each has its own getter and setter below.
     */
    private int cheid,custId;
    private String chehao;
    private String chexing;
    /**
     * Kept as text, so any suffix or blank value passes through without a numeric parse.
     */
    private String chechang;//车长m
    private String zaizhong;//载重t
    private String shuoming;
    /**
     * Because the field name starts with is, its getter becomes isIsVip. A JavaBeans tool sees the
     * property isVip, and field-name binding uses the key isVip.
     */
    private boolean isVip;//VIP
    /**
     * Follows the same naming as isVip: the getter is isIsPassReadName, and it defaults to false.
     */
    private boolean isPassReadName;//是否实名认证
    private int chelineId;
    private String suichelianxiren;
    private String suichedianhua;
    private String frompro;
    private String fromcity;
    private String fromcounty;
    private String topro;
    private String tocity;
    private String tocounty;
    private String xingming;
    /**
     * Five Strings share one declaration, each with its own accessors. lat and lng stay text and
     * need parsing before any numeric use.
     */
    private String gpsarea,gpscity,gpspro,lat,lng;//GPS信息
    private String domain;
    /**
     * id is separate from cheid, custId and chelineId; no setter copies one into another.
     */
    private int id;
    /**
     * An int here, while CarSourceSearch keeps vyear as a String, so moving a value between the
     * two needs a parse that fails on non-numeric text.
     */
    private int vyear;//车龄
    private String pic;//头像
    /**
     * Set on its own; nothing here keeps it in step with lat or lng.
     */
    private String displayGpsTime;//GPS更新时间显示
    /**
     * updatetime and updatetimeShow are set independently, so changing one leaves the other as it
     * was and callers must set both.
     */
    private String updatetime; // 车辆更新日期
    private String updatetimeShow; // 车辆更新日期 文字类型显示


    /**
     * An int field, so an unset value reads as 0. The same holds for toareaId.
     */
    private int fromareaId;//出发地区编码
    private int toareaId;//目的地区编码

    /**
     * An int, not a boolean, despite the is prefix. Its getter is getIsOften and it defaults to 0.
     */
    private int isOften;
    /**
     * Three Strings share one declaration, each with its own getter and setter.
     */
    private String custKind,comName,huicheng;
    private String custName;

    /**
     * csheng, cshi and cxian are stored separately, and nothing here joins them into one text.
     */
    private String csheng;//常驻地，所属省
    private String cshi;
    private String cxian;

    /**
     * Stored exactly as set; this class does no formatting of it.
     */
    private String displayPrize;//价格显示

    public int getCheid() {
        return cheid;
    }

    public void setCheid(int cheid) {
        this.cheid = cheid;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetimeShow() {
        return updatetimeShow;
    }

    public void setUpdatetimeShow(String updatetimeShow) {
        this.updatetimeShow = updatetimeShow;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    public String getDisplayPrize() {
        return displayPrize;
    }

    public void setDisplayPrize(String displayPrize) {
        this.displayPrize = displayPrize;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getChelineId() {
        return chelineId;
    }

    public void setChelineId(int chelineId) {
        this.chelineId = chelineId;
    }

    public String getFrompro() {
        return frompro;
    }

    public void setFrompro(String frompro) {
        this.frompro = frompro;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getFromcounty() {
        return fromcounty;
    }

    public void setFromcounty(String fromcounty) {
        this.fromcounty = fromcounty;
    }

    public String getTopro() {
        return topro;
    }

    public void setTopro(String topro) {
        this.topro = topro;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getTocounty() {
        return tocounty;
    }

    public void setTocounty(String tocounty) {
        this.tocounty = tocounty;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getSuichedianhua() {
        return suichedianhua;
    }

    public void setSuichedianhua(String suichedianhua) {
        this.suichedianhua = suichedianhua;
    }

    public String getSuichelianxiren() {
        return suichelianxiren;
    }

    public void setSuichelianxiren(String suichelianxiren) {
        this.suichelianxiren = suichelianxiren;
    }

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public String getZaizhong() {
        return zaizhong;
    }

    public void setZaizhong(String zaizhong) {
        this.zaizhong = zaizhong;
    }

    public String getChechang() {
        return chechang;
    }

    public void setChechang(String chechang) {
        this.chechang = chechang;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getGpspro() {
        return gpspro;
    }

    public void setGpspro(String gpspro) {
        this.gpspro = gpspro;
    }

    public String getGpscity() {
        return gpscity;
    }

    public void setGpscity(String gpscity) {
        this.gpscity = gpscity;
    }

    public String getGpsarea() {
        return gpsarea;
    }

    public void setGpsarea(String gpsarea) {
        this.gpsarea = gpsarea;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getVyear() {
        return vyear;
    }

    public void setVyear(int vyear) {
        this.vyear = vyear;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDisplayGpsTime() {
        return displayGpsTime;
    }

    public void setDisplayGpsTime(String displayGpsTime) {
        this.displayGpsTime = displayGpsTime;
    }

    public boolean isIsPassReadName() {
        return isPassReadName;
    }

    public void setIsPassReadName(boolean isPassReadName) {
        this.isPassReadName = isPassReadName;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustKind() {
        return custKind;
    }

    public void setCustKind(String custKind) {
        this.custKind = custKind;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getHuicheng() {
        return huicheng;
    }

    public void setHuicheng(String huicheng) {
        this.huicheng = huicheng;
    }

    public int getIsOften() {
        return isOften;
    }

    public void setIsOften(int isOften) {
        this.isOften = isOften;
    }

    public String getCsheng() {
        return csheng;
    }

    public void setCsheng(String csheng) {
        this.csheng = csheng;
    }

    public String getCshi() {
        return cshi;
    }

    public void setCshi(String cshi) {
        this.cshi = cshi;
    }

    public String getCxian() {
        return cxian;
    }

    public void setCxian(String cxian) {
        this.cxian = cxian;
    }

    public int getFromareaId() {
        return fromareaId;
    }

    public void setFromareaId(int fromareaId) {
        this.fromareaId = fromareaId;
    }

    public int getToareaId() {
        return toareaId;
    }

    /**
     * No range check, so zero or negative values are stored as given.
     */
    public void setToareaId(int toareaId) {
        this.toareaId = toareaId;
    }
}
