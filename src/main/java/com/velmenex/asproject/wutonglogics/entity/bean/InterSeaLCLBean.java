/*
 * Holds one route listing with sailing date, carrier id and name, voyage, badges, the listing
 * company, and separate light-goods and heavy-goods rates, each paired with a unit string. Route,
 * carrier and company fields pass straight through. Each rate getter turns its stored double into
 * text and drops .0 from whole values. The unit getters return their text unchanged, so a display
 * has to join rate and unit itself. The nested types are private to this class and do not
 * interchange with the like-named nested classes of the other listing beans.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class InterSeaLCLBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    /**
     * etd is raw text; it is not parsed or checked here.
     */
    private String etd;
    private String carrierName;
    private int carrierID;
    /**
     * carrierID and voyage are ints, so an unset value reads as 0.
     */
    private int voyage;
    private String badges;
    private CompanyBean company;
    private FreightRateBean freightRate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromNation() {
        return fromNation;
    }

    public void setFromNation(String fromNation) {
        this.fromNation = fromNation;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToNation() {
        return toNation;
    }

    public void setToNation(String toNation) {
        this.toNation = toNation;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public int getCarrierID() {
        return carrierID;
    }

    public void setCarrierID(int carrierID) {
        this.carrierID = carrierID;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public void setFreightRate(FreightRateBean freightRate) {
        this.freightRate = freightRate;
    }

    /**
     * This type has the same seven fields as the other list beans' company types but is a distinct
     * type, so it cannot be reused across them.
     */
    public static class CompanyBean {

        private int custID;
        private String custKind;
        private boolean realNameState;
        private boolean isVip;
        private int vipYear;
        private String companyName;
        private String cellphoneNum;

        public int getCustID() {
            return custID;
        }

        public void setCustID(int custID) {
            this.custID = custID;
        }

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }

        public boolean isRealNameState() {
            return realNameState;
        }

        public void setRealNameState(boolean realNameState) {
            this.realNameState = realNameState;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public int getVipYear() {
            return vipYear;
        }

        public void setVipYear(int vipYear) {
            this.vipYear = vipYear;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public void setCellphoneNum(String cellphoneNum) {
            this.cellphoneNum = cellphoneNum;
        }
    }

    /**
     * Rates and units are independent fields. Setting a rate never touches its unit, so a rate can
     * sit beside a null unit.
     */
    public static class FreightRateBean {

        private double lightGoodsRate;
        private String lightGoodsUnit;
        private double heavyGoodsRate;
        private String heavyGoodsUnit;

        /**
         * For a lightGoodsRate of 35.0 the remainder is 0 and the result is "35". For 35.25 the
         * result is "35.25". An unset rate reads as "0".
         */
        public String getLightGoodsRate() {
            return lightGoodsRate % 1 == 0 ? (int) lightGoodsRate + "":lightGoodsRate + "";

        }

        public void setLightGoodsRate(double lightGoodsRate) {
            this.lightGoodsRate = lightGoodsRate;
        }

        public String getLightGoodsUnit() {
            return lightGoodsUnit;
        }

        public void setLightGoodsUnit(String lightGoodsUnit) {
            this.lightGoodsUnit = lightGoodsUnit;
        }

        /**
         * This follows the same rule as the light-goods getter, so 1200.0 gives "1200" and 1200.75
         * gives "1200.75".
         */
        public String getHeavyGoodsRate() {
            return heavyGoodsRate % 1 ==0?(int)heavyGoodsRate + "":heavyGoodsRate + "";

        }

        public void setHeavyGoodsRate(double heavyGoodsRate) {
            this.heavyGoodsRate = heavyGoodsRate;
        }

        /**
         * The unit is returned as stored and is not tied to how the heavy rate's text was
         * formatted.
         */
        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }

        public void setHeavyGoodsUnit(String heavyGoodsUnit) {
            this.heavyGoodsUnit = heavyGoodsUnit;
        }
    }
}
