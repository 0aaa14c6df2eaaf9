/*
 * Holds a page of records plus one bottomShowTxt string. Each ListDTO describes one goods entry
 * with ids, company and card names, from/to place names, vehicle and goods fields, and times, all
 * reached through plain getters and setters. Setters store what they are given, including null,
 * and nothing validates or links the fields. huoId and custId, for instance, can be set
 * independently of each other.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class GoodsCallRecordResult {

    /**
     * bottomShowTxt sits beside the list rather than in any item, so there is one value per
     * result, not one per record.
     */
    private String bottomShowTxt;
    /**
     * The list is null until set, so a missing list and an empty list are different states that
     * callers must handle separately.
     */
    private List<ListDTO> list;

    public String getBottomShowTxt() {
        return bottomShowTxt;
    }

    public void setBottomShowTxt(String bottomShowTxt) {
        this.bottomShowTxt = bottomShowTxt;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * ListDTO shares several names with GoodsNewSource.ListDTO but not their types: huounit,
     * is_identify and vip are ints here and strings there, so copying between the two needs
     * conversion.
     */
    public static class ListDTO {
        private String carLength;
        private String carType;
        /**
         * card_Name and company_name keep the underscore spelling in their accessors, so
         * getCard_Name and getCompany_name are the names callers must use.
         */
        private String card_Name;
        private String company_name;
        private int custId;
        private String custKind;
        /**
         * data_time and lastContactTime are both text, so comparing them orders by characters, not
         * by time.
         */
        private String data_time;
        /**
         * Each end of the route is split into province (fromPro/toPro), city and county strings,
         * and any of these may be null independently of the others.
         */
        private String fromCity;
        private String fromCounty;
        private String fromPro;
        private String goods_name;
        private String headpic;
        private int huoId;
        /**
         * huounit is an int here, so a missing value reads 0.
         */
        private int huounit;
        /**
         * is_identify, state, vip and wxtYear are ints, so each reads 0 when unset, and callers
         * cannot tell that apart from an explicit 0.
         */
        private int is_identify;
        private String lastContactTime;
        private String packing;
        /**
         * shuliang, tiji and zaizhong are strings, so any numeric use needs explicit parsing, and
         * a null value must be handled first.
         */
        private String shuliang;
        private int state;
        private String tiji;
        private String toCity;
        private String toCounty;
        private String toPro;
        private int vip;
        private int wxtYear;
        private String zaizhong;

        public String getCarLength() {
            return carLength;
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCard_Name() {
            return card_Name;
        }

        public void setCard_Name(String card_Name) {
            this.card_Name = card_Name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }

        public String getData_time() {
            return data_time;
        }

        public void setData_time(String data_time) {
            this.data_time = data_time;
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

        public String getFromPro() {
            return fromPro;
        }

        public void setFromPro(String fromPro) {
            this.fromPro = fromPro;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public int getHuoId() {
            return huoId;
        }

        public void setHuoId(int huoId) {
            this.huoId = huoId;
        }

        public int getHuounit() {
            return huounit;
        }

        public void setHuounit(int huounit) {
            this.huounit = huounit;
        }

        public int getIs_identify() {
            return is_identify;
        }

        public void setIs_identify(int is_identify) {
            this.is_identify = is_identify;
        }

        public String getLastContactTime() {
            return lastContactTime;
        }

        public void setLastContactTime(String lastContactTime) {
            this.lastContactTime = lastContactTime;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getShuliang() {
            return shuliang;
        }

        public void setShuliang(String shuliang) {
            this.shuliang = shuliang;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTiji() {
            return tiji;
        }

        public void setTiji(String tiji) {
            this.tiji = tiji;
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

        public String getToPro() {
            return toPro;
        }

        public void setToPro(String toPro) {
            this.toPro = toPro;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getWxtYear() {
            return wxtYear;
        }

        public void setWxtYear(int wxtYear) {
            this.wxtYear = wxtYear;
        }

        public String getZaizhong() {
            return zaizhong;
        }

        public void setZaizhong(String zaizhong) {
            this.zaizhong = zaizhong;
        }
    }
}
