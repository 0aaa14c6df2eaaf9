/*
 * Carries one air freight listing: origin and destination nation and city, an etd string, voyage
 * and carrier numbers, a badges string, the posting company and a table of six freight rates. The
 * nested CompanyBean and FreightRateBean are held by reference and stay null until set. The fields
 * carry no serialization annotations, so a name-based mapper binds them by their Java names.
 * FreightRateBean stores each rate as a double, but its getters return display strings that drop a
 * zero fraction.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class InterAirListBean {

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
     * Null unless set, so code reading company details has to check it first.
     */
    private CompanyBean company;
    private FreightRateBean freightRate;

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
     * Per-listing company summary with the same seven fields as the company types in the rail and
     * home-list beans. It is a separate type, so instances are not interchangeable with those.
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

    /**
     * Each setter takes a double while the matching getter returns a String, so every property
     * here has different read and write types.
     */
    public static class FreightRateBean {
        private double min;
        private double fortyFive;
        private double oneHundred;
        private double threeHundred;
        private double fiveHundred;
        private double oneThousand;

        /**
         * The test x % 1 == 0 holds when the value has no fractional part, and then the int cast
         * drops the trailing ".0". So 45.0 gives "45" and 45.5 gives "45.5". The unset default 0.0
         * gives "0". -3.0 gives "-3", because -3.0 % 1 is -0.0, which equals 0. NaN and infinities
         * fail the test and come back as "NaN" or "Infinity".
         */
        public String getMin() {
            if (min % 1 == 0) {
                // The cast narrows to int, so a whole value beyond the int range, such as 1e10,
                // would be clamped to 2147483647.
                return (int) min + "";
            } else {
                return min + "";
            }
        }

        public void setMin(double min) {
            this.min = min;
        }

        /**
         * Same whole-number formatting as getMin, so 12.0 becomes "12".
         */
        public String getFortyFive() {
            if (fortyFive % 1 == 0) {
                return (int) fortyFive + "";
            } else {
                return fortyFive + "";
            }
        }

        public void setFortyFive(double fortyFive) {
            this.fortyFive = fortyFive;
        }

        public String getOneHundred() {
            if (oneHundred % 1 == 0) {
                return (int) oneHundred + "";
            } else {
                return oneHundred + "";
            }
        }

        public void setOneHundred(double oneHundred) {
            this.oneHundred = oneHundred;
        }

        /**
         * Same formatting again, so 300.5 stays "300.5".
         */
        public String getThreeHundred() {
            if (threeHundred % 1 == 0) {
                return (int) threeHundred + "";
            } else {
                return threeHundred + "";
            }
        }

        public void setThreeHundred(double threeHundred) {
            this.threeHundred = threeHundred;
        }

        public String getFiveHundred() {
            if (fiveHundred % 1 == 0) {
                return (int) fiveHundred + "";
            } else {
                return fiveHundred + "";
            }
        }

        public void setFiveHundred(double fiveHundred) {
            this.fiveHundred = fiveHundred;
        }

        /**
         * Last of the six rates, formatted like the others, so 7.25 stays "7.25".
         */
        public String getOneThousand() {
            if (oneThousand % 1 == 0) {
                return (int) oneThousand + "";
            } else {
                return oneThousand + "";
            }
        }

        public void setOneThousand(double oneThousand) {
            this.oneThousand = oneThousand;
        }
    }
}
