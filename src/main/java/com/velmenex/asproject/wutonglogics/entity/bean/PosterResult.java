/*
 * Groups three lists from one result: company entries, and two picture lists whose item types
 * share the id and picurl shape but are separate classes. Every list starts null and is filled
 * only through its setter, so callers must check for null before iterating. Only PiclistDTO and
 * PosterinfoDTO implement Serializable; PosterResult and CominfoDTO do not.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;
import java.util.List;

public class PosterResult {

    /**
     * Null until setCominfo runs. The getter hands back the stored list itself, so changes a
     * caller makes to it show up in this object.
     */
    private List<CominfoDTO> cominfo;
    private List<PiclistDTO> piclist;
    private List<PosterinfoDTO> posterinfo;

    public List<CominfoDTO> getCominfo() {
        return cominfo;
    }

    public void setCominfo(List<CominfoDTO> cominfo) {
        this.cominfo = cominfo;
    }

    public List<PiclistDTO> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<PiclistDTO> piclist) {
        this.piclist = piclist;
    }

    public List<PosterinfoDTO> getPosterinfo() {
        return posterinfo;
    }

    public void setPosterinfo(List<PosterinfoDTO> posterinfo) {
        this.posterinfo = posterinfo;
    }

    /**
     * All eight fields are free-form Strings with no checks. com_name keeps its underscore in its
     * accessor names, getCom_name and setCom_name.
     */
    public static class CominfoDTO {
        private String address;
        private String com_name;
        private String contact;
        private String desc;
        private String pic;
        private String service;
        private String serviceLine;
        private String tel;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getServiceLine() {
            return serviceLine;
        }

        public void setServiceLine(String serviceLine) {
            this.serviceLine = serviceLine;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * id is a primitive int, so an item that was never given an id reads 0.
     */
    public static class PiclistDTO implements Serializable {
        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * Same two fields as PiclistDTO but a distinct type, so one cannot be assigned where the other
     * is expected. Moving items between the lists means copying id and picurl into a new object.
     */
    public static class PosterinfoDTO implements Serializable {
        private int id;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
