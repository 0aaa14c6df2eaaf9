/*
 * Holds one detailed record in three parts: a ChelineBean with the main fields, an RzinfoBean with
 * one string, and an untyped phtoche value. The outer class and both nested classes implement
 * Serializable, so the whole graph can go through Java serialization, provided that every
 * Object-typed field holds null or a serializable value at that moment. Members are plain fields
 * behind get/set accessors with no logic, defaults or checks; unset references read null, ints 0
 * and the one boolean false.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; a change to
 * its fields or non-private methods changes that value, and objects serialized before the change
 * then fail to deserialize with InvalidClassException.
 */
public class CarNewSourceDetail implements Serializable {

    /**
     * Null until setCheline is called, so a reader must allow for a missing main record.
     */
    private ChelineBean cheline;
    /**
     * Typed Object, so it accepts any value; serializing the outer object throws
     * NotSerializableException if this holds an instance of a class that is not serializable.
     */
    private Object phtoche;
    /**
     * Null until set, like cheline.
     */
    private RzinfoBean rzinfo;

    public ChelineBean getCheline() {
        return cheline;
    }

    public void setCheline(ChelineBean cheline) {
        this.cheline = cheline;
    }

    public RzinfoBean getRzinfo() {
        return rzinfo;
    }

    public void setRzinfo(RzinfoBean rzinfo) {
        this.rzinfo = rzinfo;
    }

    /**
     * The value's runtime type is not known here; a caller has to check it before casting.
     */
    public Object getPhtoche() {
        return phtoche;
    }

    public void setPhtoche(Object phtoche) {
        this.phtoche = phtoche;
    }

    /**
     * Static, so it has no hidden reference to an outer instance, and Serializable, which Java
     * serialization of the outer object needs whenever rzinfo is non-null.
     */
    public static class RzinfoBean implements Serializable {

        /**
         * Independent of ChelineBean's own xingCheHao; nothing copies one into the other, so the
         * two may hold different text.
         */
        private String xingCheHao;

        public String getXingCheHao() {
            return xingCheHao;
        }

        public void setXingCheHao(String xingCheHao) {
            this.xingCheHao = xingCheHao;
        }
    }

    /**
     * Static and Serializable for the same reasons as RzinfoBean; its Object-typed fields state,
     * ispriority, jingGuo and cheHao_id carry the same serialization condition as phtoche.
     */
    public static class ChelineBean implements Serializable {

        private Object state;
        private String jzShiJian;
        private Object ispriority;
        /**
         * Field names mix snake_case (fromarea_id, cheline_id, cust_id, is_often, cust_name,
         * cheHao_id, toarea_id, iswx_mid) with camelCase, and each accessor repeats the field's
         * spelling, as in getFromarea_id, so bean property names keep the underscores.
         */
        private int fromarea_id;
        private Object jingGuo;
        /**
         * lat and lng are strings; any arithmetic needs parsing first, and null or empty values
         * pass through unchanged.
         */
        private String lat;
        private String addTime;
        private String phone;
        private String gpsTime;
        private String address;
        /**
         * rzStatus, verify, vip and is_often are ints, not booleans; no allowed range is checked,
         * so any int is kept.
         */
        private int rzStatus;
        /**
         * cheline_id, id, cheId, cust_id and collectionid are separate ints, each read and written
         * only through its own pair; an unset one reads 0.
         */
        private int cheline_id;
        private String domain;
        private String shuoMing;
        private String userUrl;
        private String cheHao;
        private String comName;
        private String gpspro;
        private String gpsarea;
        private int verify;
        private int viewNum;
        private String gpscity;
        private String jianJie;
        private int vyear;
        private String updateTime;
        /**
         * An int here, so a fractional amount cannot be held and an unset value reads 0.
         */
        private int prize;
        private int is_often;
        private String lng;
        private String hyLeiXing;
        private String cheXing;
        private int id;
        /**
         * The only boolean field; isIswx_mid and setIswx_mid give it the bean property name
         * iswx_mid.
         */
        private boolean iswx_mid;
        private String toPro;
        private String zhuzhi;
        private String zaiZhong;
        private String fromPro;
        private String xingCheHao;
        private String cell;
        private int vip;
        private String contact;
        private int toarea_id;
        private String fromCity;
        private String toCity;
        private int cust_id;
        private String fromCounty;
        private String toCounty;
        private int collectionid;
        private String cshi;
        private int cheId;
        private String cust_name;
        private Object cheHao_id;
        private String huiCheng;
        private String cheChang;


        public String getCshi() {
            return cshi;
        }

        public void setCshi(String cshi) {
            this.cshi = cshi;
        }

        public String getXingCheHao() {
            return xingCheHao;
        }

        public void setXingCheHao(String xingCheHao) {
            this.xingCheHao = xingCheHao;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCollectionid() {
            return collectionid;
        }

        public void setCollectionid(int collectionid) {
            this.collectionid = collectionid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public void setGpsTime(String gpsTime) {
            this.gpsTime = gpsTime;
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

        public int getCheId() {
            return cheId;
        }

        public void setCheId(int cheId) {
            this.cheId = cheId;
        }

        public int getCust_id() {
            return cust_id;
        }

        public void setCust_id(int cust_id) {
            this.cust_id = cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        /**
         * Returns an Object while cheHao is a String; the two fields are unrelated here and the
         * caller must check this one's runtime type.
         */
        public Object getCheHao_id() {
            return cheHao_id;
        }

        public void setCheHao_id(Object cheHao_id) {
            this.cheHao_id = cheHao_id;
        }

        public String getHuiCheng() {
            return huiCheng;
        }

        public void setHuiCheng(String huiCheng) {
            this.huiCheng = huiCheng;
        }

        public String getFromPro() {
            return fromPro;
        }

        public void setFromPro(String fromPro) {
            this.fromPro = fromPro;
        }

        public String getFromCity() {
            return fromCity;
        }

        public void setFromCity(String fromCity) {
            this.fromCity = fromCity;
        }

        public String getFromCounty() {
            return fromCounty;
        }

        public void setFromCounty(String fromCounty) {
            this.fromCounty = fromCounty;
        }

        public String getToPro() {
            return toPro;
        }

        public void setToPro(String toPro) {
            this.toPro = toPro;
        }

        public String getToCity() {
            return toCity;
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }

        public String getToCounty() {
            return toCounty;
        }

        public void setToCounty(String toCounty) {
            this.toCounty = toCounty;
        }

        /**
         * jingGuo is Object-typed, so the getter gives no hint of its shape; callers have to test
         * it before use.
         */
        public Object getJingGuo() {
            return jingGuo;
        }

        public void setJingGuo(Object jingGuo) {
            this.jingGuo = jingGuo;
        }

        public String getShuoMing() {
            return shuoMing;
        }

        public void setShuoMing(String shuoMing) {
            this.shuoMing = shuoMing;
        }

        /**
         * addTime, updateTime, gpsTime and jzShiJian are plain strings; no parsing or ordering
         * between them happens here.
         */
        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returned exactly as assigned, with its type unchecked.
         */
        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getPrize() {
            return prize;
        }

        /**
         * Stores the int as given, with no range check, so negative values are kept.
         */
        public void setPrize(int prize) {
            this.prize = prize;
        }

        public String getCheXing() {
            return cheXing;
        }

        public void setCheXing(String cheXing) {
            this.cheXing = cheXing;
        }

        public String getZaiZhong() {
            return zaiZhong;
        }

        public void setZaiZhong(String zaiZhong) {
            this.zaiZhong = zaiZhong;
        }

        public String getCheChang() {
            return cheChang;
        }

        public void setCheChang(String cheChang) {
            this.cheChang = cheChang;
        }

        public String getCheHao() {
            return cheHao;
        }

        public void setCheHao(String cheHao) {
            this.cheHao = cheHao;
        }

        public String getZhuzhi() {
            return zhuzhi;
        }

        public void setZhuzhi(String zhuzhi) {
            this.zhuzhi = zhuzhi;
        }

        public String getHyLeiXing() {
            return hyLeiXing;
        }

        public void setHyLeiXing(String hyLeiXing) {
            this.hyLeiXing = hyLeiXing;
        }

        /**
         * vip is an int here; this class does not say which values mean set, so callers must
         * decide.
         */
        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCell() {
            return cell;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getJzShiJian() {
            return jzShiJian;
        }

        public void setJzShiJian(String jzShiJian) {
            this.jzShiJian = jzShiJian;
        }

        /**
         * Returns ispriority as an Object; null is a possible result whenever it was never set.
         */
        public Object getIspriority() {
            return ispriority;
        }

        public void setIspriority(Object ispriority) {
            this.ispriority = ispriority;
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

        public int getRzStatus() {
            return rzStatus;
        }

        public void setRzStatus(int rzStatus) {
            this.rzStatus = rzStatus;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }

        public String getJianJie() {
            return jianJie;
        }

        public void setJianJie(String jianJie) {
            this.jianJie = jianJie;
        }

        public int getFromarea_id() {
            return fromarea_id;
        }

        public void setFromarea_id(int fromarea_id) {
            this.fromarea_id = fromarea_id;
        }

        public int getToarea_id() {
            return toarea_id;
        }

        public void setToarea_id(int toarea_id) {
            this.toarea_id = toarea_id;
        }

        /**
         * Returns cheline_id, which is separate from id and cheId.
         */
        public int getCheline_id() {
            return cheline_id;
        }

        public void setCheline_id(int cheline_id) {
            this.cheline_id = cheline_id;
        }

        public int getVyear() {
            return vyear;
        }

        public void setVyear(int vyear) {
            this.vyear = vyear;
        }

        public int getVerify() {
            return verify;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        /**
         * is_often is an int in this bean; the accessor names repeat the underscore spelling.
         */
        public int getIs_often() {
            return is_often;
        }

        public void setIs_often(int is_often) {
            this.is_often = is_often;
        }

        public boolean isIswx_mid() {
            return iswx_mid;
        }

        /**
         * Assigns the flag as given; false is also the value when it is never set.
         */
        public void setIswx_mid(boolean iswx_mid) {
            this.iswx_mid = iswx_mid;
        }
    }
}
