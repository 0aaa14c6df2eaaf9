/*
 * Read-only record of one road route listing: origin and destination city and nation, vehicle and
 * transport type, remark, view count, a nested company record and a nested rate pair. Nothing here
 * assigns a field, so each holds its Java default until set reflectively, and getCompany or
 * getFreightRate may return null.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class InterRoadDetailBean {

    private String carType;
    private CompanyBean company;
    private FreightRateBean freightRate;
    private String fromCity;
    private String fromNation;
    private String remark;
    private String toCity;
    private String toNation;
    private String transportType;
    /**
     * Reads as 0 when never set.
     */
    private int viewNum;

    public String getCarType() {
        return carType;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getFromNation() {
        return fromNation;
    }

    public String getRemark() {
        return remark;
    }

    public String getToCity() {
        return toCity;
    }

    public String getToNation() {
        return toNation;
    }

    public String getTransportType() {
        return transportType;
    }

    public int getViewNum() {
        return viewNum;
    }

    /**
     * Has the same fields as the air and sea CompanyBean classes but is a distinct type;
     * getVipYear returns 0 and both boolean getters return false when the values were never set.
     */
    public static class CompanyBean {
        private String address;
        private String cellphoneNum;
        private String companyName;
        private String companySummary;
        private String contact;
        private double lat;
        private double lng;
        private List<String> picList;
        private String telephoneNum;
        private int vipYear;
        private boolean isVip;
        private boolean realNameState;

        public String getAddress() {
            return address;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanySummary() {
            return companySummary;
        }

        public String getContact() {
            return contact;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public List<String> getPicList() {
            return picList;
        }

        public String getTelephoneNum() {
            return telephoneNum;
        }

        public int getVipYear() {
            return vipYear;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public boolean isRealNameState() {
            return realNameState;
        }
    }

    /**
     * Unlike the air and sea rate classes, both rates here are strings, so any arithmetic needs
     * parsing first and must handle null or non-numeric text.
     */
    public static class FreightRateBean {
        private String heavy;
        private String light;

        public String getHeavy() {
            return heavy;
        }

        public String getLight() {
            return light;
        }
    }
}
