/*
 * Holds the detail of one rail listing: route nations and cities, payment, transit area, transport
 * and carriage types, a remark, a view count, a freight rate and an extended company profile.
 * Unlike InterRailListBean, its freightRate is a nested object rather than a String. Its company
 * also adds contact, landline, address, summary, coordinates, distance and a list of picture
 * strings. The nested objects are held by reference and remain null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class InterRailDeTailBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String paymentType;
    private String transitArea;
    private String transportType;
    private String carriageType;
    private String remark;
    /**
     * Null unless set. The nested object's getter, not this class, formats the rate for display.
     */
    private FreightRateBean freightRate;

    /**
     * Returns 0 when the count was never set, which is the int default.
     */
    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * Declared after its accessors. Java does not care about member order, and the field starts at
     * 0 like the other ints.
     */
    private int viewNum;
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

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getTransitArea() {
        return transitArea;
    }

    public void setTransitArea(String transitArea) {
        this.transitArea = transitArea;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getCarriageType() {
        return carriageType;
    }

    public void setCarriageType(String carriageType) {
        this.carriageType = carriageType;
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

    /**
     * Pairs a numeric rate with a unit string. The unit is returned as stored and is never
     * appended to the formatted rate.
     */
    public static class FreightRateBean {

        private double heavyGoodsRate;
        private String heavyGoodsUnit;

        /**
         * A whole value loses its ".0", so 350.0 returns "350" while 350.75 returns "350.75". An
         * unset rate returns "0", and the unit has to be read separately through
         * getHeavyGoodsUnit.
         */
        public String getHeavyGoodsRate() {
            if (heavyGoodsRate % 1 == 0) {
                return (int) heavyGoodsRate + "";
            } else {
                return heavyGoodsRate + "";
            }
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

    /**
     * Extended company profile, a superset of the seven-field summary in the list beans. It adds
     * contact details, address, a summary text, coordinates, a distance and picture strings.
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
        /**
         * Defaults to 0.0 when unset, the same value as a real zero coordinate. The same holds for
         * lng and distance.
         */
        private double lat;
        private double lng;
        private double distance;
        /**
         * Null until set. The getter returns this same list, so callers that modify it change the
         * bean.
         */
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

        /**
         * Returned as stored; nothing in this class computes it from lat and lng.
         */
        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }
}
