/*
 * Holds one route listing with a sailing date string, voyage number, carrier id and name, badges,
 * the listing company and four rates. Route, company and carrier fields pass through unchanged.
 * Each of the four rate getters renders its stored double as text and drops the fractional part
 * when the value is whole. The nested CompanyBean and FreightRateBean are separate types from the
 * like-named nested classes of the other listing beans. They also differ from the detail bean's
 * rate holder, which keeps the same four rates as untyped Objects and returns them unformatted.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class InterSeaFCLBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String badges;
    /**
     * etd is kept as raw text; nothing here parses it or checks it as a date.
     */
    private String etd;
    /**
     * voyage and carrierID are primitive ints, so a missing value reads as 0, and 0 cannot be told
     * apart from an absent value.
     */
    private int voyage;
    private int carrierID;
    private String carrierName;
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

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public int getCarrierID() {
        return carrierID;
    }

    public void setCarrierID(int carrierID) {
        this.carrierID = carrierID;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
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
     * This type has the same fields as the other list beans' company types but is its own class,
     * so instances do not cross between listing kinds.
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
     * All four rates follow one rule: the setters take a double and the getters return a String.
     * The read and write property types therefore differ, and a caller cannot feed a getter's
     * result straight back into a setter.
     */
    public static class FreightRateBean {

        private double twentyGP;
        private double fortyGP;
        private double fortyHQ;
        private double fortyfiveGP;

        /**
         * A rate of 2000.0 has remainder 0 and becomes "2000" through the int cast. A rate of
         * 1999.5 keeps Double's text, "1999.5". An unset rate gives "0".
         */
        public String getTwentyGP() {
            return twentyGP % 1 == 0 ? (int) twentyGP + "":twentyGP + "";
        }

        public void setTwentyGP(double twentyGP) {
            this.twentyGP = twentyGP;
        }

        /**
         * This getter uses the same formatting as getTwentyGP, so changing that display rule means
         * editing all four getters alike.
         */
        public String getFortyGP() {
            return fortyGP % 1 == 0 ? (int) fortyGP + "": fortyGP + "";

        }

        public void setFortyGP(double fortyGP) {
            this.fortyGP = fortyGP;
        }

        public String getFortyHQ() {
            return fortyHQ % 1 == 0 ? (int) fortyHQ + "": fortyHQ + "";
        }

        public void setFortyHQ(double fortyHQ) {
            this.fortyHQ = fortyHQ;
        }

        public String getFortyfiveGP() {
            // NaN fails the remainder test and prints as "NaN". Infinity also gives a NaN
            // remainder, so it prints as "Infinity" rather than going through the int cast.
            return fortyfiveGP % 1 == 0 ? (int) fortyfiveGP + "": fortyfiveGP + "";
        }

        public void setFortyfiveGP(double fortyfiveGP) {
            this.fortyfiveGP = fortyfiveGP;
        }
    }
}
