/*
 * Groups a route's place names, a company profile, and two lists of branch contacts for the from
 * and to ends. Every type here has only getters, so values stay at their defaults (null, or 0.0
 * for the coordinates) unless the private fields are written directly. FromBranchesBean and
 * ToBranchesBean have identical fields but are separate types, so a list of one cannot be assigned
 * to the other's field.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class DeliveryDetailBean {

    private AreaBean area;
    private CompanyBean company;
    private List<FromBranchesBean> fromBranches;
    private List<ToBranchesBean> toBranches;

    public AreaBean getArea() {
        return area;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public List<FromBranchesBean> getFromBranches() {
        return fromBranches;
    }

    public List<ToBranchesBean> getToBranches() {
        return toBranches;
    }

    /**
     * AreaBean holds only names, no ids, for the from and to province, city and area, spelled in
     * lowercase field names such as fromarea and tocity.
     */
    public static class AreaBean {
        private String fromarea;
        private String fromcity;
        private String fromprovince;
        private String toarea;
        private String tocity;
        private String toprovince;

        public String getFromarea() {
            return fromarea;
        }

        public String getFromcity() {
            return fromcity;
        }

        public String getFromprovince() {
            return fromprovince;
        }

        public String getToarea() {
            return toarea;
        }

        public String getTocity() {
            return tocity;
        }

        public String getToprovince() {
            return toprovince;
        }
    }

    public static class CompanyBean {
        private String address;
        private String cellphoneNum;
        private String companyName;
        private String companySummary;
        private String contact;
        /**
         * getPicList returns the stored list itself, so a caller that modifies the returned list
         * changes this bean's state.
         */
        private List<String> picList;
        private String telephoneNum;
        private String webUrl;
        /**
         * lat and lng are doubles, so unset coordinates read 0.0, which is also a valid point and
         * cannot be told apart from missing data by value alone.
         */
        private double lat;
        private double lng;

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

        public List<String> getPicList() {
            return picList;
        }

        public String getTelephoneNum() {
            return telephoneNum;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class FromBranchesBean {
        private String address;
        private String cellphone;
        private String connects;
        /**
         * address, cellphone, connects and qq are plain strings with no format check.
         */
        private String qq;

        public String getAddress() {
            return address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getConnects() {
            return connects;
        }

        public String getQq() {
            return qq;
        }
    }

    /**
     * ToBranchesBean has the same field set as FromBranchesBean, but the types are unrelated, so a
     * change to one class does not carry over to the other.
     */
    public static class ToBranchesBean {
        private String address;
        private String cellphone;
        private String connects;
        private String qq;

        public String getAddress() {
            return address;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getConnects() {
            return connects;
        }

        public String getQq() {
            return qq;
        }
    }
}
