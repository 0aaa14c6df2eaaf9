/*
 * Mirrors a result made of a flag, a time string, several int counters and a list of entries, with
 * a nested type for each entry. There are no key annotations, so any field-name based JSON binding
 * needs keys spelled exactly as the fields, such as update_time. Getters and setters pass values
 * through untouched.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

/**
 * Not Serializable, so writing it to an ObjectOutputStream throws NotSerializableException.
 */
public class CouponResult {
    private boolean relationline;
    private String update_time;
    /**
     * The counters are ints, so a missing key leaves 0 and a caller cannot tell that from a real
     * zero.
     */
    private int couponstate;
    private int couponblacklist;
    private int linecount;
    private int couponallcount;
    /**
     * Stays null until it is set, so callers must check for null before looping; a missing key and
     * an empty array differ here.
     */
    private List<ListdataDTO> listdata;

    public boolean isRelationline() {
        return relationline;
    }

    public void setRelationline(boolean relationline) {
        this.relationline = relationline;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getCouponstate() {
        return couponstate;
    }

    public void setCouponstate(int couponstate) {
        this.couponstate = couponstate;
    }

    public int getCouponblacklist() {
        return couponblacklist;
    }

    public void setCouponblacklist(int couponblacklist) {
        this.couponblacklist = couponblacklist;
    }

    public int getLinecount() {
        return linecount;
    }

    public void setLinecount(int linecount) {
        this.linecount = linecount;
    }

    public int getCouponallcount() {
        return couponallcount;
    }

    public void setCouponallcount(int couponallcount) {
        this.couponallcount = couponallcount;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result alter
     * this object.
     */
    public List<ListdataDTO> getListdata() {
        return listdata;
    }

    public void setListdata(List<ListdataDTO> listdata) {
        this.listdata = listdata;
    }

    /**
     * Declared static, so entries can be created without an enclosing CouponResult, which
     * reflective binding needs.
     */
    public static class ListdataDTO {
        private int id;
        private String cell;
        private String name;
        private int clickphone;
        private int verify;
        private String remark;
        private String add_time;
        /**
         * Stored as an int; absent gives 0. add_time above stays text with no date parsing.
         */
        private int yxq;

        public int getId() {
            return id;

        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCell() {
            return cell;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getClickphone() {
            return clickphone;
        }

        public void setClickphone(int clickphone) {
            this.clickphone = clickphone;
        }

        public int getVerify() {
            return verify;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getYxq() {
            return yxq;
        }

        public void setYxq(int yxq) {
            this.yxq = yxq;
        }
    }
}
