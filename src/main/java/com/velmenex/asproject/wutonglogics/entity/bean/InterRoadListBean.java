/*
 * Holds one route listing as plain mutable state: origin and destination nation and city, a badges
 * string, and two nested objects for the listing company and its light and heavy rates. Every
 * accessor reads or writes its field directly, with no checks, conversion or copying. The outer
 * object shares only the references it stores with the nested beans. Unset int and boolean fields
 * read as 0 and false. Unset references, including company and freightRate, read as null, so
 * callers must check them before reaching into the nested beans.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class InterRoadListBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String badges;
    /**
     * A listing built without a company leaves this null, and getCompany().getCompanyName() would
     * then throw a NullPointerException.
     */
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
     * This nested type is scoped to this class. The other listing classes declare their own
     * CompanyBean, so an instance of this one cannot be passed or assigned where theirs is
     * expected, even though the fields match.
     */
    public static class CompanyBean {

        private int custID;
        private String custKind;
        /**
         * realNameState and isVip are primitive booleans, so a listing built without them reports
         * false rather than null, and custID and vipYear report 0.
         */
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
     * Unlike the other listings' rate holders, this one keeps both rates as strings and hands them
     * back exactly as set. Nothing formats or parses them here.
     */
    public static class FreightRateBean {

        /**
         * light and heavy have no unit field beside them, so any unit has to travel inside the
         * text itself.
         */
        private String light;
        private String heavy;

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }

        public String getHeavy() {
            return heavy;
        }

        public void setHeavy(String heavy) {
            this.heavy = heavy;
        }
    }
}
