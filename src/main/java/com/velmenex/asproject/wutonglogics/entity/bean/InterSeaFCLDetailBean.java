/*
 * Holds the full record for one route listing: route ends, sailing date, container type, transit
 * port, payment type, carrier, voyage, remark, a view count, a fuller company profile and four
 * rates. Unlike the list beans, every accessor here, including those of the nested CompanyBean and
 * FreightRateBean, reads or writes its field directly with no formatting. The rates and the
 * company's lat, lng and distance are typed as Object, so whatever is set comes back as the same
 * reference. Callers must check its runtime type before treating it as a number or as text.
 * Primitive fields read as 0 or false when unset.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class InterSeaFCLDetailBean {

    private int id;
    private String fromNation;
    private String fromCity;
    private String toNation;
    private String toCity;
    private String etd;
    /**
     * containerType, transitPort and paymentType are free text. Nothing here limits them to a
     * fixed set of values.
     */
    private String containerType;
    private String transitPort;
    private String billOfLanding;
    private String paymentType;
    private String carrierName;
    /**
     * carrierID, voyage and viewNum are ints that default to 0, so 0 cannot be told apart from a
     * value that was never set.
     */
    private int carrierID;
    private int voyage;
    private String remark;
    private CompanyBean company;
    private FreightRateBean freightRate;
    /**
     * viewNum holds whatever count was last set. Nothing in this class increments or checks it.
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
     * This type has the list beans' identity and VIP fields plus contact details, a summary,
     * location values and pictures. It is still a separate type, so list and detail company
     * objects cannot be assigned to each other.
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
         * lat, lng and distance accept any object. A caller doing arithmetic must first check
         * whether the value is a Number, a String or null.
         */
        private Object lat;
        private Object lng;
        private Object distance;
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

        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
            this.lat = lat;
        }

        public Object getLng() {
            return lng;
        }

        public void setLng(Object lng) {
            this.lng = lng;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        /**
         * This returns the stored list itself, not a copy, so changes made through the returned
         * list show up in this bean and in anyone else holding the same list.
         */
        public List<String> getPicList() {
            return picList;
        }

        /**
         * The caller's list reference is kept as is. A null argument makes getPicList return null,
         * not an empty list.
         */
        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }

    /**
     * Rates are untyped here, so no whole-number formatting happens. A Double 2000.0 comes back as
     * the same Double, whose toString gives "2000.0", not the "2000" the list bean's getter would
     * produce.
     */
    public static class FreightRateBean {

        private Object twentyGP;
        private Object fortyGP;
        private Object fortyHQ;
        private Object fortyfiveGP;

        public Object getTwentyGP() {
            return twentyGP;
        }

        public void setTwentyGP(Object twentyGP) {
            this.twentyGP = twentyGP;
        }

        public Object getFortyGP() {
            return fortyGP;
        }

        public void setFortyGP(Object fortyGP) {
            this.fortyGP = fortyGP;
        }

        public Object getFortyHQ() {
            return fortyHQ;
        }

        public void setFortyHQ(Object fortyHQ) {
            this.fortyHQ = fortyHQ;
        }

        /**
         * Like the other three rate accessors, this returns exactly the object last set, or null
         * if nothing was set.
         */
        public Object getFortyfiveGP() {
            return fortyfiveGP;
        }

        public void setFortyfiveGP(Object fortyfiveGP) {
            this.fortyfiveGP = fortyfiveGP;
        }
    }
}
