/*
 * Groups three lists of listings that come back together: shipping, air transport and rail
 * transport entries. Each element is a nested static class with its own nested company summary.
 * The outer getters return the stored list references themselves, so a caller that mutates a
 * returned list changes the bean, and a list never set is null rather than empty. All three entry
 * types share id, origin, destination, badges and company fields. The shipping and air entries add
 * etd, carrier and voyage values, while the rail entry holds a transport type and a freight rate
 * kept as a plain String. The three company classes have identical fields but are distinct types.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class InterListHomeBean {


    /**
     * Null until set, so consumers must tell a missing list apart from an empty one before
     * iterating.
     */
    private List<ShippingFCLListBean> shippingFCLList;
    private List<AirTransportListBean> airTransportList;
    private List<RailTransportsBean> railTransports;

    /**
     * Returns the stored reference, not a copy.
     */
    public List<ShippingFCLListBean> getShippingFCLList() {
        return shippingFCLList;
    }

    public void setShippingFCLList(List<ShippingFCLListBean> shippingFCLList) {
        this.shippingFCLList = shippingFCLList;
    }

    public List<AirTransportListBean> getAirTransportList() {
        return airTransportList;
    }

    public void setAirTransportList(List<AirTransportListBean> airTransportList) {
        this.airTransportList = airTransportList;
    }

    public List<RailTransportsBean> getRailTransports() {
        return railTransports;
    }

    public void setRailTransports(List<RailTransportsBean> railTransports) {
        this.railTransports = railTransports;
    }

    /**
     * One shipping listing. Its field names match AirTransportListBean's one for one, but the
     * company field's type differs and the two classes are unrelated, so neither can stand in for
     * the other.
     */
    public static class ShippingFCLListBean {

        private int id;
        private String fromNation;
        private String fromCity;
        private String toNation;
        private String toCity;
        private String etd;
        private String carrierName;
        private int carrierID;
        private int voyage;
        private String badges;
        /**
         * Typed as this class's own nested CompanyBean. That class shares its simple name with,
         * but is unrelated to, the CompanyBean classes in other bean files.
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

        /**
         * Kept as a raw String, and no parsing or validation of the date text happens here.
         */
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

        /**
         * An int, so a listing without a voyage value reads as 0 rather than null.
         */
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

        /**
         * Holds custID, custKind, two boolean flags, vipYear, companyName and cellphoneNum. When a
         * value is never set, the booleans read false, the ints 0 and the strings null.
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
    }

    /**
     * One air listing. Unlike InterAirListBean it carries no freight rate table, only the route,
     * schedule, carrier, badges and company fields.
     */
    public static class AirTransportListBean {

        private int id;
        private String fromNation;
        private String fromCity;
        private String toNation;
        private String toCity;
        private String etd;
        private int voyage;
        private int carrierID;
        private String carrierName;
        private String badges;
        /**
         * CompanyBeanX has the same fields as ShippingFCLListBean.CompanyBean but is a distinct
         * type, so a company object cannot be shared between a shipping and an air entry.
         */
        private CompanyBeanX company;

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

        public CompanyBeanX getCompany() {
            return company;
        }

        public void setCompany(CompanyBeanX company) {
            this.company = company;
        }

        /**
         * Field-for-field twin of the other two company types in this file. A change to one is not
         * reflected in the others, so it must be repeated across all three if they are to stay
         * aligned.
         */
        public static class CompanyBeanX {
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
    }

    /**
     * One rail listing. It has no etd, voyage or carrier fields and instead adds transportType and
     * freightRate.
     */
    public static class RailTransportsBean {

        private int id;
        private String fromNation;
        private String fromCity;
        private String toNation;
        private String toCity;
        private String transportType;
        /**
         * Stored as a String, unlike the double-based rate classes in InterAirListBean and
         * InterRailDeTailBean. No whole-number formatting is applied, and getFreightRate returns
         * the text exactly as set.
         */
        private String freightRate;
        private String badges;
        private CompanyBeanXX company;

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

        public CompanyBeanXX getCompany() {
            return company;
        }

        public void setCompany(CompanyBeanXX company) {
            this.company = company;
        }

        /**
         * Third copy of the company summary, nested under the rail entry. It has the same seven
         * fields and the same defaults of 0, false and null.
         */
        public static class CompanyBeanXX {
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
    }
}
