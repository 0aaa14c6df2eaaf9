/*
 * Holds one route listing with origin and destination, a transport type string, badges, the
 * listing company, and a single heavy-goods rate with its unit. Every accessor is a plain field
 * read or write except the rate getter, which turns the stored double into display text so that
 * whole numbers show without a trailing .0. The nested CompanyBean and FreightRateBean are types
 * of their own. They are not shared with the like-named nested classes of the other listing beans.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class InterSeaBulkBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String transportType;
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

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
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
     * This type has the same seven fields as the other list beans' company types, but it is a
     * distinct nested class and cannot be swapped for them.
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
     * The rate is stored as a double but read back as a String, so the getter and setter do not
     * form a matching property type. Callers that need the number must keep it themselves or parse
     * the returned text.
     */
    public static class FreightRateBean {

        private double heavyGoodsRate;
        private String heavyGoodsUnit;

        /**
         * A whole value such as 850.0 leaves remainder 0 and is cast to int, giving "850". A value
         * of 850.5 has remainder 0.5 and falls through to Double's own text, "850.5". A negative
         * whole also works: -3.0 % 1 is -0.0, which equals 0, giving "-3". An unset rate reads as
         * "0".
         */
        public String getHeavyGoodsRate() {
            // Fractional values of 10^7 or more take Double's exponent form, so 12345678.5 prints
            // as "1.23456785E7". Whole values take the int path instead, so 12345678.0 prints as
            // "12345678".
            return heavyGoodsRate % 1 ==0 ? (int)heavyGoodsRate + "" : heavyGoodsRate + "";
        }

        public void setHeavyGoodsRate(double heavyGoodsRate) {
            this.heavyGoodsRate = heavyGoodsRate;
        }

        /**
         * The unit is kept apart from the rate and is not appended by getHeavyGoodsRate, so a
         * display has to join the two itself.
         */
        public String getHeavyGoodsUnit() {

            return heavyGoodsUnit;
        }

        public void setHeavyGoodsUnit(String heavyGoodsUnit) {
            this.heavyGoodsUnit = heavyGoodsUnit;
        }


    }
}
