/*
 * Holds one line-detail response: the company, freight rates, the from and to places with their
 * area IDs and branch lists, a view count, a web URL and a collected flag. The outer class and
 * most nested beans expose getters only, so nothing in this code sets their fields; they keep Java
 * defaults (null, 0, false) until filled from outside. Only the branch beans have setters.
 * changeData uses them to rebuild a ToBranchesBean as a FromBranchesBean, so both branch lists can
 * be handled as one element type.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class SpeLineDetailRP {

    private CompanyBean company;
    private FreightRateBean freightRate;
    private FromBean from;
    /**
     * fromAreaID is a primitive int, so an absent value reads as 0 rather than null; toAreaID
     * behaves the same way.
     */
    private int fromAreaID;
    /**
     * Has no initializer, so this list, like toBranches, is null until filled and callers
     * iterating it need a null check.
     */
    private List<FromBranchesBean> fromBranches;
    private ToBean to;
    private int toAreaID;
    private List<ToBranchesBean> toBranches;
    /**
     * viewNum is a boxed Integer, unlike the int area IDs, so an absent count stays null and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer viewNum;
    private String webUrl;
    private boolean isCollected;

    public CompanyBean getCompany() {
        return company;
    }

    public FreightRateBean getFreightRate() {
        return freightRate;
    }

    public FromBean getFrom() {
        return from;
    }

    public int getFromAreaID() {
        return fromAreaID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this object.
     */
    public List<FromBranchesBean> getFromBranches() {
        return fromBranches;
    }

    public ToBean getTo() {
        return to;
    }

    public int getToAreaID() {
        return toAreaID;
    }

    public List<ToBranchesBean> getToBranches() {
        return toBranches;
    }

    public Integer getViewNum() {
        return viewNum;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Returns false when the field was never filled, since a boolean defaults to false.
     */
    public boolean isIsCollected() {
        return isCollected;
    }

    /**
     * 到达网点转成出发网点的类型，列表里两种网点用同一个 adapter 显示
     */
    public static FromBranchesBean changeData(ToBranchesBean to) {
        // Builds a new FromBranchesBean and copies ten fields one by one from the source, which is
        // left unchanged; the String values are shared, not duplicated. A null argument throws
        // NullPointerException at the first getter. Any field later added to both branch classes
        // must also be copied here, or it is lost in the conversion.
        FromBranchesBean from = new FromBranchesBean();
        from.setName(to.getName());
        from.setWshiName(to.getWshiName());
        from.setConnects(to.getConnects());
        from.setCellphone(to.getCellphone());
        from.setCell(to.getCell());
        from.setTel(to.getTel());
        from.setQq(to.getQq());
        from.setAddress(to.getAddress());
        // Coordinates are copied as doubles, so a to-branch that never had coordinates yields 0.0,
        // 0.0 here.
        from.setLat(to.getLat());
        from.setLng(to.getLng());
        return from;
    }

    /**
     * Company profile nested in the response: contact numbers, name, summary, credit rating,
     * coordinates, banner images and VIP and real-name flags, all read through getters.
     */
    public static class CompanyBean {
        private String address;
        private List<BannerListBean> bannerList;
        private String cellphoneNum;
        private String city;
        private String comCellphoneNum;
        private String comTelephoneNum;
        private String companyName;
        private String companySummary;
        private String contact;
        private String creditRating;
        /**
         * custID is an int, as is vipYear below, so missing values read as 0.
         */
        private int custID;
        private String custKind;
        /**
         * Coordinates are doubles here, while several other beans keep lat and lng as Strings, so
         * moving values between them needs an explicit parse or format.
         */
        private double lat;
        private double lng;
        private String shortName;
        private String telephoneNum;
        private int vipYear;
        private String yyzzPic;
        /**
         * The accessor for isVip is isIsVip; realNameState and superVip are plain booleans that
         * default to false.
         */
        private boolean isVip;
        private boolean realNameState;
        private boolean superVip;

        public String getAddress() {
            return address;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public String getCellphoneNum() {
            return cellphoneNum;
        }

        public String getCity() {
            return city;
        }

        public String getComCellphoneNum() {
            return comCellphoneNum;
        }

        public String getComTelephoneNum() {
            return comTelephoneNum;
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

        public String getCreditRating() {
            return creditRating;
        }

        public int getCustID() {
            return custID;
        }

        public String getCustKind() {
            return custKind;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getShortName() {
            return shortName;
        }

        public String getTelephoneNum() {
            return telephoneNum;
        }

        public int getVipYear() {
            return vipYear;
        }

        public String getYyzzPic() {
            return yyzzPic;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public boolean isRealNameState() {
            return realNameState;
        }

        public boolean isSuperVip() {
            return superVip;
        }

        /**
         * One banner entry, holding only an image URL string.
         */
        public static class BannerListBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }

    /**
     * Freight rates for the line: a starting rate, heavy and light goods rates with their unit
     * strings, a time with its unit, two frequency counts, and three price lists.
     */
    public static class FreightRateBean {
        private int frequencyNums;
        private int frequencyTimes;
        /**
         * Each rate is a double paired with a separate unit String; the code attaches no unit of
         * its own, so a rate only makes sense read together with its unit field.
         */
        private double heavyGoodsRate;
        private String heavyGoodsUnit;
        private double lightGoodsRate;
        private String lightGoodsUnit;
        private double startingRate;
        private String time;
        private String timeUnit;
        /**
         * The three lists are null until filled; nothing here sorts them or checks their length.
         */
        private List<HeavyGoodsLadderBean> heavyGoodsLadder;
        private List<LightGoodsLadderBean> lightGoodsLadder;
        private List<WspricesBean> wsprices;

        public int getFrequencyNums() {
            return frequencyNums;
        }

        public int getFrequencyTimes() {
            return frequencyTimes;
        }

        public double getHeavyGoodsRate() {
            return heavyGoodsRate;
        }

        public String getHeavyGoodsUnit() {
            return heavyGoodsUnit;
        }

        public double getLightGoodsRate() {
            return lightGoodsRate;
        }

        public String getLightGoodsUnit() {
            return lightGoodsUnit;
        }

        public double getStartingRate() {
            return startingRate;
        }

        public String getTime() {
            return time;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public List<HeavyGoodsLadderBean> getHeavyGoodsLadder() {
            return heavyGoodsLadder;
        }

        public List<LightGoodsLadderBean> getLightGoodsLadder() {
            return lightGoodsLadder;
        }

        public List<WspricesBean> getWsprices() {
            return wsprices;
        }

        /**
         * One heavy-goods ladder step, a rate and its unit. LightGoodsLadderBean has the same
         * shape but is a separate type, so the two lists cannot be mixed.
         */
        public static class HeavyGoodsLadderBean {
            private double rate;
            private String unit;

            public double getRate() {
                return rate;
            }

            public String getUnit() {
                return unit;
            }
        }

        public static class LightGoodsLadderBean {
            private double rate;
            private String unit;

            public double getRate() {
                return rate;
            }

            public String getUnit() {
                return unit;
            }
        }

        /**
         * Holds a price and an add_chechang value, both doubles that default to 0.0.
         */
        public static class WspricesBean {
            private double add_chechang;
            private double price;

            public double getAdd_chechang() {
                return add_chechang;
            }

            public double getPrice() {
                return price;
            }
        }
    }

    /**
     * From place as province, city and area strings; ToBean below has the identical shape for the
     * destination.
     */
    public static class FromBean {
        private String area;
        private String city;
        private String province;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * Branch contact and location record; unlike the other nested beans it has a setter for every
     * field, which is what lets changeData fill it.
     */
    public static class FromBranchesBean {
        private String address;
        private String cell;
        private String cellphone;
        private String connects;
        private double lat;
        private double lng;
        private String name;
        private String qq;
        private String tel;
        private String wshiName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCell() {
            return cell;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getConnects() {
            return connects;
        }

        public void setConnects(String connects) {
            this.connects = connects;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWshiName() {
            return wshiName;
        }

        public void setWshiName(String wshiName) {
            this.wshiName = wshiName;
        }
    }

    public static class ToBean {
        private String area;
        private String city;
        private String province;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * Same ten fields as FromBranchesBean but with setters for only some of them; changeData only
     * reads it through getters.
     */
    public static class ToBranchesBean {
        private String address;
        private String cell;
        private String cellphone;
        private String connects;
        private double lat;
        private double lng;
        private String name;
        private String qq;
        private String tel;
        private String wshiName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCell() {
            return cell;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getConnects() {
            return connects;
        }

        public void setConnects(String connects) {
            this.connects = connects;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getTel() {
            return tel;
        }

        public String getWshiName() {
            return wshiName;
        }
    }
}
