/*
 * Describes one line with its company, freight rate, from and to endpoints, a lineID and a
 * colorType, all reachable through getters and setters. The outer class and all four nested
 * classes implement Serializable, so a whole SpeLine2 with its nested beans can pass through Java
 * serialization; a nested field left null is written as null. The nested class names repeat those
 * in SeachLineResponse and RelateLineListResult but are different types with different fields.
 * Code that uses more than one must qualify them, as in SpeLine2.CompanyBean.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;

public class SpeLine2 implements Serializable {

    /**
     * The nested beans start null, so getCompany().getCompanyName() on an unset line throws
     * NullPointerException.
     */
    private CompanyBean company;
    private FreightRateBean freightRate;
    private FromBean from;
    /**
     * lineID is a primitive int, so an unset line reads 0.
     */
    private int lineID;
    private ToBean to;
    /**
     * colorType is a plain int with no range check; an unset value reads 0.
     */
    private int colorType;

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

    public FromBean getFrom() {
        return from;
    }

    public void setFrom(FromBean from) {
        this.from = from;
    }

    public int getLineID() {
        return lineID;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * Differs from SeachLineResponse.CompanyBean: it carries lat and lng as doubles but no phone
     * fields, so neither can be assigned to the other.
     */
    public static class CompanyBean implements Serializable {
        private String address;
        private String companyName;
        private int custID;
        private int vipYear;
        private boolean isVip;
        /**
         * lat and lng are doubles that start at 0.0, so an unset position reads as 0.0, 0.0 rather
         * than as missing.
         */
        private double lat;
        private double lng;
        private String custKind;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getCustID() {
            return custID;
        }

        public void setCustID(int custID) {
            this.custID = custID;
        }

        public int getVipYear() {
            return vipYear;
        }

        public void setVipYear(int vipYear) {
            this.vipYear = vipYear;
        }

        /**
         * The getter and setter for isVip are isIsVip and setIsVip, keeping the field's is prefix.
         */
        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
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

        public String getCustKind() {
            return custKind;
        }

        public void setCustKind(String custKind) {
            this.custKind = custKind;
        }
    }

    /**
     * Every value here, rates included, is a String, so a rate must be parsed before arithmetic.
     * For example, heavyGoodsRate "0.8" becomes 0.8 through Double.parseDouble, which throws on
     * null or empty text.
     */
    public static class FreightRateBean implements Serializable {
        /**
         * frequencyNums and frequencyTimes are kept as separate text values; nothing here combines
         * or checks them.
         */
        private String frequencyNums;
        private String frequencyTimes;
        private String heavyGoodsRate;
        private String heavyGoodsUnit;
        private String lightGoodsRate;
        private String lightGoodsUnit;
        private String time;
        private String timeUnit;

        public String getFrequencyNums() {
            return frequencyNums;
        }

        public void setFrequencyNums(String frequencyNums) {
            this.frequencyNums = frequencyNums;
        }

        public String getFrequencyTimes() {
            return frequencyTimes;
        }

        public void setFrequencyTimes(String frequencyTimes) {
            this.frequencyTimes = frequencyTimes;
        }

        public String getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public void setHeavyGoodsRate(String heavyGoodsRate) {
            this.heavyGoodsRate = heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }

        public void setHeavyGoodsUnit(String heavyGoodsUnit) {
            this.heavyGoodsUnit = heavyGoodsUnit;
        }

        public String getLightGoodsRate() {
            return lightGoodsRate;
        }

        public void setLightGoodsRate(String lightGoodsRate) {
            this.lightGoodsRate = lightGoodsRate;
        }

        public String getLightGoodsUnit() {
            return lightGoodsUnit;
        }

        public void setLightGoodsUnit(String lightGoodsUnit) {
            this.lightGoodsUnit = lightGoodsUnit;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }
    }

    /**
     * FromBean and ToBean hold the same four Strings but are distinct types. Putting a from
     * endpoint on the to side means copying area, city, province and town.
     */
    public static class FromBean implements Serializable {
        private String area;
        private String city;
        private String province;
        private String town;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }

    public static class ToBean implements Serializable {
        private String area;
        private String city;
        private String province;
        private String town;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }
}
