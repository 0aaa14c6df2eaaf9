/*
 * Read-only description of one line, holding its lineID, viewNum, from and to area ids, a company
 * summary, and from/to city and province names. No type here has setters, so every value stays
 * null, 0 or false unless the private fields are written directly.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class FindLogisBean {

    private CompanyBean company;
    private FromBean from;
    private int lineID;
    private ToBean to;
    private int viewNum;
    private int fromAreaID;
    private int toAreaID;

    public CompanyBean getCompany() {
        return company;
    }

    public FromBean getFrom() {
        return from;
    }

    public int getLineID() {
        return lineID;
    }

    public ToBean getTo() {
        return to;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getFromAreaID() {
        return fromAreaID;
    }

    public int getToAreaID() {
        return toAreaID;
    }

    public static class CompanyBean {
        private String cellphoneNum;
        private String companyName;
        private int custID;
        private String custKind;
        private String telephoneNum;
        /**
         * vipYear is an int and isVip, realNameState and superVip are booleans, so unset values
         * read 0 or false and cannot be told apart from explicit ones.
         */
        private int vipYear;
        private boolean isVip;
        private boolean realNameState;
        private boolean superVip;

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public String getCompanyName() {
            return companyName;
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

        public int getVipYear() {
            return vipYear;
        }

        /**
         * The getter is named isIsVip because the boolean prefix is added to the field name as it
         * stands; JavaBeans introspection reads it as a property named isVip, matching the field.
         */
        public boolean isIsVip() {
            return isVip;
        }

        public boolean isRealNameState() {
            return realNameState;
        }

        public boolean isSuperVip() {
            return superVip;
        }
    }

    /**
     * FromBean and ToBean have identical fields but are distinct types; each holds only names,
     * while the matching numeric ids live on the outer class as fromAreaID and toAreaID.
     */
    public static class FromBean {
        private String city;
        private String province;

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }

    public static class ToBean {
        private String city;
        private String province;

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }
}
