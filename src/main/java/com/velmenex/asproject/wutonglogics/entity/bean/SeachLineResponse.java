/*
 * Read-only view of one line result: lineID, badges and areatag text, a clickCutPayment flag, an
 * int px, and two nested beans for the company and the freight rate. There are no setters, so
 * values appear only when something fills the private fields from outside these methods. On a
 * plain new instance, company and freightRate are null.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class SeachLineResponse {

    private CompanyBean company;
    private int lineID;
    private String badges;
    private String areatag;
    private boolean clickCutPayment;
    private int px;
    private FreightRateBean freightRate;

    public CompanyBean getCompany() {
        return company;
    }

    public int getLineID() {
        return lineID;
    }

    public String getBadges() {
        return badges;
    }

    public String getAreatag() {
        return areatag;
    }

    public boolean isClickCutPayment() {
        return clickCutPayment;
    }

    public int getPx() {
        return px;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    /**
     * Shares its name with SpeLine2.CompanyBean but has different fields, such as the phone
     * numbers and superVip, so the two cannot be assigned to each other.
     */
    public static class CompanyBean {
        private String cellphoneNum;
        private int custID;
        private String custKind;
        private String telephoneNum;
        private String companyPic;
        /**
         * The accessor for isVip is named isIsVip(), not isVip().
         */
        private boolean isVip;
        private String companyName;
        private boolean superVip;
        private int vipYear;
        private String address;

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public int getCustID() {
            return custID;
        }

        public String getCustKind() {
            return custKind;
        }

        public String getTelephoneNum() {
            return telephoneNum;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public String getCompanyName() {
            return companyName;
        }

        public boolean isSuperVip() {
            return superVip;
        }

        public int getVipYear() {
            return vipYear;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Unlike SpeLine2.FreightRateBean, whose rates are Strings, the rates here are doubles. An
     * unset rate reads 0.0 rather than null, and a caller cannot tell it from a real 0.
     */
    public static class FreightRateBean {
        private double heavyGoodsRate;
        private double lightGoodsRate;
        private String heavyGoodsUnit;
        private String lightGoodsUnit;
        private String time;
        private String timeUnit;
        private double ochechang;
        private double ozhengcheprice;
        /**
         * add_chechangnum is an int defaulting to 0. Its accessor keeps the underscore, as
         * getAdd_chechangnum.
         */
        private int add_chechangnum;

        public double getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public double getLightGoodsRate() {
            return lightGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }

        public String getLightGoodsUnit() {
            return lightGoodsUnit;
        }

        public String getTime() {
            return time;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public double getOchechang() {
            return ochechang;
        }

        public double getOzhengcheprice() {
            return ozhengcheprice;
        }

        public int getAdd_chechangnum() {
            return add_chechangnum;
        }
    }
}
