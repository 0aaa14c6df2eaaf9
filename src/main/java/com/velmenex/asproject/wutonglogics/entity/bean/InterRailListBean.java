/*
 * Carries one rail listing row: route nations and cities, a badges string, a transport type, a
 * freight rate held as plain text and a nested company summary. The freight rate is returned
 * exactly as set, without the whole-number formatting that the double-based rate classes apply.
 * Its fields match InterListHomeBean.RailTransportsBean, but the two are separate types, so
 * converting between them means copying each field, including the company object.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class InterRailListBean {
    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String badges;
    private String transportType;
    /**
     * No numeric parsing occurs here. The value is whatever text was set, and null if it never
     * was.
     */
    private String freightRate;
    /**
     * Null until set, so the company accessors must be guarded before use.
     */
    private CompanyBean company;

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

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getFreightRate() {
        return freightRate;
    }

    public void setFreightRate(String freightRate) {
        this.freightRate = freightRate;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    /**
     * Seven-field company summary. custID and vipYear default to 0, realNameState and isVip to
     * false, and the three strings to null when not set.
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

        /**
         * Returned as stored, with no formatting or masking applied.
         */
        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public void setCellphoneNum(String cellphoneNum) {
            this.cellphoneNum = cellphoneNum;
        }
    }
}
