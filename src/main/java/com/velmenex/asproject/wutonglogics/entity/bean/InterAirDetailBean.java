/*
 * Read-only record of one air route listing: origin and destination city and nation, carrier,
 * schedule, transit and payment strings, plus a nested company record and a nested rate table. No
 * constructor or setter exists, so each field keeps its Java default (null, 0, 0.0 or false)
 * unless something sets it reflectively. getCompany and getFreightRate can therefore return null,
 * so check them before chaining calls.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class InterAirDetailBean {

    private String carrierName;
    private CompanyBean company;
    private String etd;
    private FreightRateBean freightRate;
    private String fromCity;
    private String fromNation;
    /**
     * Held as text rather than a boolean, so callers must compare its string value.
     */
    private String isTransit;
    private String paymentType;
    private String remark;
    private String toCity;
    private String toNation;
    /**
     * Primitive counts read as 0 when never set, which cannot be told apart from a real zero.
     */
    private int viewNum;
    private int voyage;

    public String getCarrierName() {
        return carrierName;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public String getEtd() {
        return etd;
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

    public String getIsTransit() {
        return isTransit;
    }

    public String getPaymentType() {
        return paymentType;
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

    public int getViewNum() {
        return viewNum;
    }

    public int getVoyage() {
        return voyage;
    }

    /**
     * A separate type from the CompanyBean classes nested in the road and sea beans, even though
     * the fields match, so instances are not interchangeable between them.
     */
    public static class CompanyBean {
        private String address;
        private String cellphoneNum;
        private String companyName;
        private String companySummary;
        private String contact;
        /**
         * Absent coordinates read as 0.0, which is a valid position, so 0.0, 0.0 alone does not
         * prove a location was set.
         */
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

        /**
         * By the JavaBeans rule of dropping the is prefix, this getter maps to a property named
         * isVip.
         */
        public boolean isIsVip() {
            return isVip;
        }

        public boolean isRealNameState() {
            return realNameState;
        }
    }

    /**
     * Six independent rates with no logic relating them; picking one by weight is left to callers,
     * and an unset rate reads as 0.0.
     */
    public static class FreightRateBean {
        private double fiveHundred;
        private double fortyFive;
        private double min;
        private double oneHundred;
        private double oneThousand;
        private double threeHundred;

        public double getFiveHundred() {
            return fiveHundred;
        }

        public double getFortyFive() {
            return fortyFive;
        }

        public double getMin() {
            return min;
        }

        public double getOneHundred() {
            return oneHundred;
        }

        public double getOneThousand() {
            return oneThousand;
        }

        public double getThreeHundred() {
            return threeHundred;
        }
    }
}
