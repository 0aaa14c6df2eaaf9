/*
 * Holds the details of one sea freight listing as plain mutable fields: origin and destination
 * nation and city, departure, container, transit, payment and carrier data, plus a nested company
 * record and a nested freight-rate record. There is no constructor, parsing or validation, so each
 * int starts at 0, each double at 0.0, each boolean at false and each reference at null until its
 * setter runs. The two nested types are static, so they can be built and filled on their own and
 * then attached through setCompany and setFreightRate, with no link to an outer instance.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class InterSeaLCLDetailBean {
    /**
     * An unset id reads 0, the same as a real id of 0, so callers cannot tell the two apart from
     * this field alone.
     */
    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    /**
     * Kept as raw text with no date parsing or format check, so the string comes back exactly as
     * it was set.
     */
    private String etd;
    private String containerType;
    private String transitPort;
    private String billOfLanding;
    private String paymentType;
    private String carrierName;
    /**
     * Stored apart from carrierName; nothing here keeps the id and the name consistent with each
     * other.
     */
    private int carrierID;
    private int voyage;
    private String remark;
    private CompanyBean company;
    /**
     * Null until setFreightRate runs, and company is likewise null until setCompany runs, so
     * callers reading nested values must check for null first.
     */
    private FreightRateBean freightRate;
    /**
     * Changes only through setViewNum; there is no increment method, so any counting of views
     * happens in the caller.
     */
    private int viewNum;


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

    public String getContainerType() {
        return containerType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public String getTransitPort() {
        return transitPort;
    }

    public void setTransitPort(String transitPort) {
        this.transitPort = transitPort;
    }

    public String getBillOfLanding() {
        return billOfLanding;
    }

    public void setBillOfLanding(String billOfLanding) {
        this.billOfLanding = billOfLanding;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Company profile attached to a listing. Its fields are independent of one another: for
     * example vipYear is not cleared when isVip is false, and distance is stored as given rather
     * than computed from lat and lng.
     */
    public static class CompanyBean {
        private int custID;
        private String custKind;
        private boolean realNameState;
        private boolean isVip;
        private int vipYear;
        private String companyName;
        private String contact;
        private String cellphoneNum;
        private String telephoneNum;
        private String address;
        private String companySummary;
        private double lat;
        private double lng;
        private double distance;
        private List<String> picList;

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

        /**
         * The accessor is named isIsVip rather than isVip, so code that finds the flag through
         * accessor names must use this form.
         */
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

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public void setCellphoneNum(String cellphoneNum) {
            this.cellphoneNum = cellphoneNum;
        }

        public String getTelephoneNum() {
            return telephoneNum;
        }

        public void setTelephoneNum(String telephoneNum) {
            this.telephoneNum = telephoneNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanySummary() {
            return companySummary;
        }

        public void setCompanySummary(String companySummary) {
            this.companySummary = companySummary;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * Returns the same list object that was passed to setPicList, which may be null; changes
         * made through either reference are visible to both.
         */
        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }

    /**
     * Two rate and unit pairs, one for light goods and one for heavy goods. Each rate is a double
     * and its unit a separate String; nothing links a rate to its unit or checks either value.
     */
    public static class FreightRateBean {
        /**
         * Doubles carry binary rounding, for example 0.1 plus 0.2 gives 0.30000000000000004, so
         * totals built from these rates may need rounding before display.
         */
        private double lightGoodsRate;
        private String lightGoodsUnit;
        private double heavyGoodsRate;
        private String heavyGoodsUnit;

        public double getLightGoodsRate() {
            return lightGoodsRate;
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

        public double getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public void setHeavyGoodsRate(double heavyGoodsRate) {
            this.heavyGoodsRate = heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }

        public void setHeavyGoodsUnit(String heavyGoodsUnit) {
            this.heavyGoodsUnit = heavyGoodsUnit;
        }
    }
}
