/*
 * Holds a result record of two integer counts plus a nested area record, shaped after the sample
 * in the block comment below. It is a plain mutable holder: each getter returns the field as last
 * set, and no method checks or derives anything. The outer object owns one ComAreaDTO reference,
 * which stays null until setComArea is called.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class TghkAddMsgResult {


    /**
     * linecount : 0
     * publishcounts : 0
     * comArea : {"province":"山东","city":"山东市","area":"恒台县","town":"","id":0,"pro_Py":null,"city_Py":null,"area_Py":null,"town_Py":null,"region_division":0,"area_id":0}
     */

    private int linecount;
    /**
     * The counts take the sample's key names linecount and publishcounts. As primitives they read
     * 0 until set, so a 0 cannot tell an unset count from a real zero.
     */
    private int publishcounts;
    /**
     * Null until set, so callers must check getComArea for null before reading province, city or
     * area from it.
     */
    private ComAreaDTO comArea;

    public int getLinecount() {
        return linecount;
    }

    public void setLinecount(int linecount) {
        this.linecount = linecount;
    }

    public int getPublishcounts() {
        return publishcounts;
    }

    public void setPublishcounts(int publishcounts) {
        this.publishcounts = publishcounts;
    }

    public ComAreaDTO getComArea() {
        return comArea;
    }

    public void setComArea(ComAreaDTO comArea) {
        this.comArea = comArea;
    }

    /**
     * Static nested, so it can be built without an outer instance; it carries the sample's area
     * fields one for one.
     */
    public static class ComAreaDTO {
        /**
         * province : 山东
         * city : 山东市
         * area : 恒台县
         * town :
         * id : 0
         * pro_Py : null
         * city_Py : null
         * area_Py : null
         * town_Py : null
         * region_division : 0
         * area_id : 0
         */

        private String province;
        private String city;
        private String area;
        /**
         * The sample shows town as an empty string rather than null, so callers may meet either
         * value.
         */
        private String town;
        private int id;
        /**
         * The four _Py fields are typed Object because the sample only shows null for them, so a
         * caller must check the runtime type or cast before use.
         */
        private Object pro_Py;
        private Object city_Py;
        private Object area_Py;
        private Object town_Py;
        private int region_division;
        private int area_id;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getPro_Py() {
            return pro_Py;
        }

        public void setPro_Py(Object pro_Py) {
            this.pro_Py = pro_Py;
        }

        public Object getCity_Py() {
            return city_Py;
        }

        public void setCity_Py(Object city_Py) {
            this.city_Py = city_Py;
        }

        public Object getArea_Py() {
            return area_Py;
        }

        public void setArea_Py(Object area_Py) {
            this.area_Py = area_Py;
        }

        public Object getTown_Py() {
            return town_Py;
        }

        public void setTown_Py(Object town_Py) {
            this.town_Py = town_Py;
        }

        public int getRegion_division() {
            return region_division;
        }

        public void setRegion_division(int region_division) {
            this.region_division = region_division;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }
    }
}
